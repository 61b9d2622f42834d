package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Maximum runtime (MRT) of a task, kept in the RUNTIME element as &lt;MrtTime&gt; (seconds).
 * 0 means no maximum. What happens above it is set in {@link Runtime} (MrtCancel, MrtExecute).
 */
public class MaximumRuntime extends RuntimeValue {

	MaximumRuntime(XMLDocument xml, Element runtime) {
		// The prefix "Mrt" picks the MrtTime element; what happens above the limit stays in
		// Runtime.
		super(xml, runtime, "Mrt");
	}
}

package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Minimum runtime (SRT, shortest runtime) of a task, kept in the RUNTIME element as
 * &lt;SrtTime&gt; (seconds). 0 means no minimum.
 */
public class MinimumRuntime extends RuntimeValue {

	MinimumRuntime(XMLDocument xml, Element runtime) {
		// The prefix "Srt" picks the SrtTime element named above.
		super(xml, runtime, "Srt");
	}
}

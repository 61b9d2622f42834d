package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Estimated runtime (ERT) of a task, kept in the RUNTIME element as &lt;ErtTime&gt; (seconds).
 * 0 means that no fixed estimate is set.
 */
public class EstimatedRuntime extends RuntimeValue {

	EstimatedRuntime(XMLDocument xml, Element runtime) {
		// The prefix "Ert" picks the ErtTime element named above.
		super(xml, runtime, "Ert");
	}
}

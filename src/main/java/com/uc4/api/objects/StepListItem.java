package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * One step of a task's step list: the highest return code that still counts as normal for that
 * step. Written as &lt;row Step="..." RetCode="..."/&gt; inside the MaxRetCode element of RUNTIME.
 * The setters do not mark the {@link Runtime} changed; pass the list to Runtime.setStepList for
 * that.
 */
public class StepListItem {

	private String step;

	private int retCode;

	/**
	 * Constructor
	 *
	 * @param step Name of the step
	 * @param retCode Highest return code that counts as normal for the step
	 */
	public StepListItem(String step, int retCode) {
		this.step = step;
		this.retCode = retCode;
	}

	/**
	 * Reads one row of MaxRetCode. A missing Step attribute reads as "".
	 */
	StepListItem(Element row) {
		step = row.getAttribute("Step");
		// A missing RetCode reads as 0; any other non-number throws NumberFormatException.
		String rc = row.getAttribute("RetCode");
		retCode = rc.length() == 0 ? 0 : Integer.parseInt(rc);
	}

	/**
	 * @return Name of the step
	 */
	public String getStep() {
		return step;
	}

	/**
	 * @param step Name of the step
	 */
	public void setStep(String step) {
		// The step is kept as given. Changing it does not mark the Runtime changed.
		this.step = step;
	}

	/**
	 * @return Highest return code that counts as normal for the step
	 */
	public int getRetCode() {
		return retCode;
	}

	/**
	 * @param retCode Highest return code that counts as normal for the step
	 */
	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

	void store(XMLDocument xml, Element maxRetCode) {
		Element row = xml.createElement("row");
		maxRetCode.appendChild(row);
		row.setAttribute("Step", step);
		// The code is written in decimal form so that the reading constructor parses it back to
		// the same int.
		row.setAttribute("RetCode", Integer.toString(retCode));
	}
}

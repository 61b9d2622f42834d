/*
 * Checks that Runtime writes its RUNTIME block only after a change. The checks cover step rows
 * nested inside MaxRetCode, the new values and the ones left untouched, all read back through a
 * fresh Runtime.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.junit.Test;

import static org.junit.Assert.*;

public class RuntimeTest {

	private static XMLDocument store(Runtime runtime) {
		XMLDocument out = new XMLDocument("<JOBS/>");
		runtime.store(out, out.getDocumentElement());
		return new XMLDocument(out.toXML());
	}

	@Test
	public void changedRuntimeIsWrittenWithStepsInsideMaxRetCode() {
		Runtime runtime = new Runtime(new XMLDocument("<JOBS><RUNTIME><MaxRetCode>4</MaxRetCode>"
				+ "<MrcElseE>0</MrcElseE><MrcExecute/><FcstStatus>1900|ANY_OK</FcstStatus><ErtTime>60</ErtTime>"
				+ "<MrtTime>0</MrtTime><SrtTime>10</SrtTime><MrtCancel>0</MrtCancel><MrtExecute>1</MrtExecute>"
				+ "<MrtExecuteObj>JOBS.ALERT</MrtExecuteObj></RUNTIME></JOBS>"));
		// No StepList is set in the input, so none is read.
		assertNull(runtime.getStepList());
		// Nothing has changed yet, so no RUNTIME element is written.
		assertEquals(0, store(runtime).getElementsByTagName("RUNTIME").getLength());

		// Changing the maximum runtime is enough to make the block be written.
		runtime.maximumRuntime().setSeconds(600);
		assertEquals(1, store(runtime).getElementsByTagName("RUNTIME").getLength());
		runtime.setStepList(new StepListItem[] { new StepListItem("STEP1", 8) });
		runtime.setForecastState(ForecastTaskState.newForecastState(1800));
		runtime.setRetCodeExecuteObject(new UC4ObjectName("JOBS.RC"));

		XMLDocument out = store(runtime);
		// The step rows are written as children of the MaxRetCode element.
		assertEquals("MaxRetCode", out.getElementsByTagName("row").item(0).getParentNode().getNodeName());
		Runtime back = new Runtime(out);
		// With a step list set, MaxRetCode reads back as -1 instead of the loaded 4.
		assertEquals(-1, back.getMaxRetCode());
		assertEquals("STEP1", back.getStepList()[0].getStep());
		assertEquals(8, back.getStepList()[0].getRetCode());
		// The forecast state 1800 replaces the loaded "1900|ANY_OK".
		assertEquals(1800, back.getForecastState().getState());
		assertEquals("JOBS.RC", back.getRetCodeExecuteObject().getName());
		// The execute object and the estimated and minimum runtimes were not touched, so they must
		// keep their loaded values.
		assertEquals("JOBS.ALERT", back.getExecuteObject().getName());
		assertEquals(60, back.estimatedRuntime().getSeconds());
		assertEquals(600, back.maximumRuntime().getSeconds());
		assertEquals(10, back.minimumRuntime().getSeconds());
	}
}

/*
 * Round-trips the mainframe job attributes through XMLDocument. The load helper reads an ATTR_MVS
 * element, and the store helper writes into a fresh JOBS root. Store is expected to emit ATTR_MVS
 * only after a setter has changed something. Every field must survive re-parsing the stored text.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;

import static org.junit.Assert.*;

public class AttributesOS390Test {

	/**
	 * A complete ATTR_MVS block, using the element names the loader reads, such as MVS_PugreJob
	 * for the purge flag.
	 */
	private static final String MVS = "<ATTR_MVS><OutputDb>1</OutputDb><OutputDbErr>0</OutputDbErr>"
			+ "<OutputFile>1</OutputFile><MVS_TypeUC4>0</MVS_TypeUC4><MVS_TypeJCL>1</MVS_TypeJCL>"
			+ "<MVS_TypeMVS>0</MVS_TypeMVS><MVS_JobName>PAYROLL</MVS_JobName><MVS_JobClass>A</MVS_JobClass>"
			+ "<MVS_ProgName>PROG1</MVS_ProgName><MVS_Account>ACC</MVS_Account><MVS_Priority>7</MVS_Priority>"
			+ "<MVS_MsgLevel>U</MVS_MsgLevel><MVS_MsgClass>X</MVS_MsgClass><MVS_Notify>OPER</MVS_Notify>"
			+ "<MVS_Params>P=1</MVS_Params><MVS_FileName>LOG.F</MVS_FileName><MVS_ComplJobOut>1</MVS_ComplJobOut>"
			+ "<MVS_GetMsgClass>A-C</MVS_GetMsgClass><MVS_PugreJob>0</MVS_PugreJob>"
			+ "<MVS_RelMsgClass>1</MVS_RelMsgClass><MVS_RouteMsgClass>R</MVS_RouteMsgClass>"
			+ "<MVS_DetermineRetcode>H</MVS_DetermineRetcode></ATTR_MVS>";

	private static AttributesOS390 load(XMLDocument doc) {
		AttributesOS390 a = new AttributesOS390();
		a.load(doc, doc.getDocumentElement());
		return a;
	}

	private static XMLDocument store(AttributesOS390 a) {
		XMLDocument out = new XMLDocument("<JOBS/>");
		a.store(out, out.getDocumentElement());
		return out;
	}

	@Test
	public void storesOnlyAfterAChangeAndReadsBackEveryField() {
		// A loaded but unchanged object writes no ATTR_MVS element at all.
		AttributesOS390 a = load(new XMLDocument(MVS));
		assertEquals(0, store(a).getElementsByTagName("ATTR_MVS").getLength());
		a.setPurgeJobLog(1);
		try {
			// The value 3 is refused, and the later read-back still shows the loaded value 1.
			a.setRelMsgClass(3);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		XMLDocument out = store(a);
		// The stored output is serialised and parsed again, so the read-back goes through the text
		// form.
		AttributesOS390 b = load(new XMLDocument(out.toXML()));
		assertEquals(1, b.getPurgeJobLog());
		assertTrue(b.isSysoutDatabase() && !b.isSysoutErrorOnly() && b.isSysoutFile() && b.isTypeJCL());
		// Every field is joined into one string so a single assertion covers them all. The loaded
		// values must come back unchanged next to the changed purge flag.
		assertEquals("PAYROLL|A|PROG1|ACC|7|U|X|OPER|P=1|LOG.F|1|A-C|1|R|true",
				String.join("|", b.getJobName(), "" + b.getJobClass(), b.getProgramName(), b.getAccount(),
						b.getPriority(), b.getMsgLevel(), "" + b.getMsgClass(), b.getNotify(), b.getJobParameters(),
						b.getFileName(), "" + b.getCompleteJobLog(), b.getMessageClassesReport(),
						"" + b.getRelMsgClass(), b.getRouteMessageClass(), "" + b.isUseHighestReturncode()));
	}

	@Test
	public void eachOfTheSixSettersMarksDirty() {
		XMLDocument in = new XMLDocument(MVS);
		List<Consumer<AttributesOS390>> setters = List.of(a -> a.setUseHighestReturncode(false),
				a -> a.setRouteMessageClass("Q"), a -> a.setRelMsgClass(0), a -> a.setPurgeJobLog(1),
				a -> a.setMessageClassesReport("B"), a -> a.setCompleteJobLog(0));
		for (Consumer<AttributesOS390> setter : setters) {
			// Each setter gets a freshly loaded object, so only that one change decides whether
			// ATTR_MVS is written.
			AttributesOS390 a = load(in);
			setter.accept(a);
			assertEquals(1, store(a).getElementsByTagName("ATTR_MVS").getLength());
		}
	}
}

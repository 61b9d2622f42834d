/*
 * Round-trips MessageSettings through XML. Values are parsed from a USER/MESSAGES document,
 * changed through setters, written back with store, then parsed again to show that the written
 * form reads back the same.
 */
package com.uc4.communication;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.junit.Test;

import static org.junit.Assert.*;

public class MessageSettingsTest {

	@Test
	public void settingsAreReadChangedAndWrittenBack() {
		MessageSettings settings = new MessageSettings(new XMLDocument("<USER><MESSAGES><OWN>1</OWN><GROUP>OPS</GROUP>"
				+ "<ALL>0</ALL><ADMIN>1</ADMIN><SECUR>0</SECUR><AUTO>1</AUTO><INFO>1</INFO><ERROR>0</ERROR>"
				+ "<MAN>0</MAN><EWONLY>0</EWONLY><DATE>0</DATE><NUM>100</NUM><DAYS>2</DAYS><UNREAD>1</UNREAD>"
				+ "</MESSAGES></USER>"), new ConnectionAttributes());
		// With AUTO and INFO set and ERROR and EWONLY clear, the flags read as INFORMATION.
		assertEquals(MessageSettings.OpenMessages.INFORMATION, settings.getOpenAutomatically());
		settings.setOpenAutomatically(MessageSettings.OpenMessages.NEVER);
		settings.setGroup(new UC4ObjectName("ADMINS"));
		// 999 is accepted and 1000 refused, which puts the upper edge of the maximum number at
		// 999.
		settings.setMaxNumber(999);
		try {
			settings.setMaxNumber(1000);
			fail();
		} catch (IllegalArgumentException expected) {
		}

		XMLDocument out = new XMLDocument("<USER/>");
		settings.store(out, out.getDocumentElement());
		MessageSettings back = new MessageSettings(new XMLDocument(out.toXML()), new ConnectionAttributes());
		assertEquals(MessageSettings.OpenMessages.NEVER, back.getOpenAutomatically());
		assertEquals("ADMINS", back.getGroup().getName());
		assertEquals(999, back.getMaxNumber());
		// Flags no setter touched (ADMIN=1, UNREAD=1, ALL=0) must survive the store and reread.
		assertTrue(back.isAdministratorMessages() && back.isShowUnreadAfterLogon());
		assertFalse(back.isEverythingInClient());
	}
}

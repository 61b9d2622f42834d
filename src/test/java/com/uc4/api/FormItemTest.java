/*
 * Builds a Form from XML text and checks how its list and number items keep to their attributes
 * when values are set.
 */
package com.uc4.api;

import com.uc4.util.XMLDocument;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

public class FormItemTest {

	private static List<IFormItem> items(String form) {
		return new Form(new XMLDocument(form).getDocumentElement()).getItems();
	}

	@Test
	public void upperCaseListMatchesALowerCaseValue() {
		IFormItem list = items("<form><list id=\"L\" upper=\"1\"><itm value=\"abc\"/><itm value=\"def\"/></list></form>").get(0);
		// The value is given in lower case and, with upper="1", is expected back in upper case.
		list.setValue("def");
		assertEquals("DEF", list.getValue());
	}

	@Test
	public void listsWithoutEntriesAreBuiltAndIterateNothing() {
		// One list has no itm children and the other names a source but no entries; both must
		// build with nothing to iterate.
		List<IFormItem> lists = items("<form><list id=\"E\"/><list id=\"H\" src=\"host\"/></form>");
		assertEquals(0, ((FormItemList) lists.get(0)).listSize());
		assertFalse(((FormItemList) lists.get(1)).iterator().hasNext());
	}

	@Test
	public void numberKeepsToItsRangeAndLength() {
		FormItemNumber number = (FormItemNumber) items("<form><number id=\"N\" min=\"1\" max=\"500\" len=\"3\"/></form>").get(0);
		assertFalse(number.isValid());
		number.setValue("500");
		assertEquals("500", number.getValue());
		assertTrue(number.isValid());
		assertThrows(IllegalArgumentException.class, () -> number.setValue("501"));
		assertThrows(IllegalArgumentException.class, () -> number.setValue("0"));
		// "0100" is within 1 to 500 as a number but has four characters, more than len allows.
		assertThrows(IllegalArgumentException.class, () -> number.setValue("0100"));
		// Refused values leave the last accepted value in place.
		assertEquals("500", number.getValue());
	}
}

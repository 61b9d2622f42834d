/*
 * Checks the prompt element classes. Constructors validate the variable name and reference, reset
 * links between elements refuse loops and clear values down the chain, and time bounds are
 * inclusive. A mixed set of elements is written into a readpanel, loaded back through the object
 * factory, and written again to identical XML.
 */
package com.uc4.api.prompt;

import com.uc4.api.DateTime;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.ObjectFactory;
import com.uc4.api.objects.PromptElement;
import com.uc4.util.XMLDocument;

import java.util.List;

import org.junit.Test;
import org.w3c.dom.Element;

import static org.junit.Assert.*;

public class PromptElementTest {

	private static final UC4ObjectName REF = new UC4ObjectName("VARA.VALUES");

	/** Reaches the protected loader the way the object classes do. */
	private static class Loader extends ObjectFactory {
		/**
		 * Calls the protected loadPromptElements with false as its second argument.
		 */
		List<PromptElement> load(Element readpanel) {
			return loadPromptElements(readpanel, false);
		}
	}

	@Test
	public void constructorsRefuseEmptyReferenceAndInvalidVariable() {
		assertThrows(IllegalArgumentException.class, () -> new TextElement("&NAME#", new UC4ObjectName("")));
		assertThrows(IllegalArgumentException.class, () -> new TimeElement("&AT#", new UC4ObjectName("")));
		assertThrows(IllegalArgumentException.class, () -> new ComboElement("BAD NAME", REF));
		// The name is "&" followed by 32 characters, which the constructor rejects as too long.
		assertThrows(IllegalArgumentException.class, () -> new NumberElement("&" + "N".repeat(32), REF));
	}

	@Test
	public void newTextAndCheckGroupElementsAreNotRequired() {
		TextElement text = new TextElement("&NAME#", REF);
		assertFalse(text.isValueRequired());
		// A new text element has an empty regular expression rather than null.
		assertEquals("", text.getRegExp());
		assertFalse(new CheckGroupElement("&CHECKS#", REF).isValueRequired());
	}

	@Test
	public void resetLinksRefuseLoopsAndClearDownTheChain() {
		ComboElement a = new ComboElement("&A#", REF);
		CheckGroupElement b = new CheckGroupElement("&B#", REF);
		TextElement c = new TextElement("&C#", REF);
		a.addOnChangeResetElement(b);
		b.addOnChangeResetElement(c);
		// Linking c back to a would close the a→b→c chain into a loop, and a self-link is refused
		// too.
		assertThrows(IllegalArgumentException.class, () -> c.addOnChangeResetElement(a));
		assertThrows(IllegalArgumentException.class, () -> a.addOnChangeResetElement(a));

		a.setValue("X");
		b.setValues(new String[] {"1", "2"});
		b.setValue("1");
		c.setValue("text");
		// The reset clears b's value and item list and c's value, even though c is reached only
		// through b. a's own value stays.
		a.resetAllSubValues();
		assertEquals("X", a.getProperty("value"));
		assertEquals("", b.getProperty("value"));
		assertTrue(b.getItemList().isEmpty());
		assertEquals("", c.getProperty("value"));
	}

	@Test
	public void timeElementRefusesValuesOutsideItsBounds() {
		TimeElement time = new TimeElement("&AT#", REF);
		time.setMinimumValue("08:00");
		time.setMaximumValue("17:00");
		time.setValue("08:00");
		time.setValue("17:00");
		// Both bounds are inclusive. The refused values leave the last accepted 17:00 in place.
		assertThrows(IllegalArgumentException.class, () -> time.setValue("07:59"));
		assertThrows(IllegalArgumentException.class, () -> time.setValue("17:01"));
		assertEquals("17:00", time.getProperty("value"));
	}

	@Test
	public void elementsAreWrittenAndReadBackIntoTheSameClasses() {
		LabelElement label = new LabelElement("&INFO");
		label.setCaption("Pick a run");
		DateElement date = new DateElement("&DAY#", REF);
		date.setMinimumValue(new DateTime("2024-01-01"));
		TextElement text = new TextElement("&NAME#", REF);
		text.setValueRequired(true);
		text.setMaxLength(8);
		NumberElement number = new NumberElement("&COUNT#", REF);
		number.setMaxValue(9);
		TimeElement time = new TimeElement("&AT#", REF);
		time.setMinimumValue("08:00");
		ComboElement combo = new ComboElement("&CHOICE#", REF);
		combo.setValues(new String[] {"A", "B"});
		combo.setValue("B");
		combo.addOnChangeResetElement(text);
		RadioGroupElement radio = new RadioGroupElement("&MODE#", REF);
		CheckGroupElement checks = new CheckGroupElement("&CHECKS#", REF);
		checks.setMultiSelect(true);

		String xml = write(label, date, text, number, time, combo, radio, checks);
		// Time, date and check-group attributes are written under the plain names min and
		// multiselect, not with a class prefix.
		assertTrue(xml, xml.contains(" min=\"08:00\"") && xml.contains(" min=\"2024-01-01\"") && xml.contains(" multiselect=\"1\""));
		assertFalse(xml, xml.contains("timin=") || xml.contains(" dmin=") || xml.contains("cgmultiselect="));
		// The combo's items are followed by an onchange command whose target is the variable of
		// the element it resets.
		assertTrue(xml, xml.contains("<item>A</item><item>B</item><onchange><command request=\"_internal\" target=\"&amp;NAME#\""));

		List<PromptElement> loaded = new Loader().load(new XMLDocument(xml).getDocumentElement());
		Class<?>[] classes = {LabelElement.class, DateElement.class, TextElement.class, NumberElement.class,
				TimeElement.class, ComboElement.class, RadioGroupElement.class, CheckGroupElement.class};
		assertEquals(classes.length, loaded.size());
		for (int i = 0; i < classes.length; i++) {
			// The loader rebuilds each element as its own class, in the written order.
			assertEquals(classes[i], loaded.get(i).getClass());
		}
		assertEquals("08:00", ((TimeElement) loaded.get(4)).getMinimumValue());
		assertEquals("2024-01-01", ((DateElement) loaded.get(1)).getMinimumValue().getDate());
		assertTrue(((CheckGroupElement) loaded.get(7)).hasMultiSelect());
		// The reset link is resolved to the loaded text element instance itself, not to a copy.
		assertSame(loaded.get(2), ((ComboElement) loaded.get(5)).onChangeResetElementIterator().next());
		// Writing the loaded elements again must give exactly the same XML.
		assertEquals(xml, write(loaded.toArray(new PromptElement[0])));
	}

	/**
	 * Builds a readpanel root and lets each element append itself in order.
	 */
	private static String write(PromptElement... elements) {
		XMLDocument doc = new XMLDocument();
		Element panel = doc.createElement("readpanel");
		doc.appendChild(panel);
		for (PromptElement element : elements) {
			element.store(doc, panel);
		}
		return doc.toXML();
	}
}

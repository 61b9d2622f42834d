/*
 * Holds one message number and its insert text. These are either read from the first message
 * element of a document or given directly, in which case the current time is used. The type and
 * text are resolved lazily through the Message translator and then cached.
 */
package com.uc4.communication;

import com.uc4.api.DateTime;
import com.uc4.translate.Message;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AsyncMessage {

	private DateTime date;

	private int number;

	private String insert;

	private char type;

	private String text;

	private Message translator;

	public AsyncMessage(Document doc, Message trans) {
		Element msg = (Element)doc.getElementsByTagName("message").item(0);
		date = new DateTime(msg.getAttribute("date"));
		number = Integer.parseInt(msg.getAttribute("nr"));
		insert = msg.getAttribute("insert");
		translator = trans;
	}

	public AsyncMessage(int number, String insert, Message trans) {
		this.date = DateTime.now();
		this.number = number;
		this.insert = insert;
		translator = trans;
	}

	public DateTime getDate() {
		return date;
	}

	public String getInsert() {
		return insert;
	}

	public int getNumber() {
		return number;
	}

	public char getType() {
		this.init();
		return type;
	}

	public String getText() {
		this.init();
		return text;
	}

	private void init() {
		if (text == null) {
			// The translator result carries the type as its first character and the text after it;
			// a result EFailed gives type E and text Failed. Once text is set, later calls skip
			// the translator.
			String composite = translator.message(number, insert);
			type = composite.charAt(0);
			text = composite.substring(1);
		}
	}

}

package com.uc4.api.objects;

import org.w3c.dom.Element;

/**
 * Documentation of type "text": plain text, stored as it is.
 */
public class TextDocumentation extends AbstractDocumentation {

	/**
	 * This stays null until load or setText runs.
	 */
	private String text;

	private boolean changed;

	TextDocumentation(Element el, String type) {
		super(el, type);
	}

	/**
	 * @return The text of the documentation
	 */
	public String getText() {
		return text;
	}

	/**
	 * Replaces the text; the documentation is written back on the next store.
	 *
	 * @param text The new text
	 */
	public void setText(String text) {
		this.text = text;
		changed = true;
	}

	@Override
	boolean hasChanged() {
		return changed;
	}

	@Override
	void load(String content) {
		text = content;
		// Loading counts as no change, so text read from the server is not written back unless
		// setText is called.
		changed = false;
	}

	@Override
	String createDocuString() {
		return text;
	}
}

package com.uc4.api;

/**
 * One input item of a {@link Form}. The item tells its kind (label, text, number or list) and
 * holds the value entered for it.
 */
public interface IFormItem {

	/**
	 * The kind checks let a caller choose how to show and fill an item without testing its class.
	 */
	public boolean isLabel();
	public boolean isText();
	public boolean isNumber();
	public boolean isList();
	public String getLabel();
	public String getId();
	public String getValue();

	/**
	 * @throws IllegalArgumentException if the value is not valid for this item
	 */
	public void setValue(String value);
	public boolean isRequired();
	public boolean isValid();
}

package com.uc4.api.objects;

/**
 * Attribute of an XML documentation element: its DTD definition (default value, enum values) and
 * the value it has on one node. Two attributes are equal when their names are equal, so a set
 * holds one definition per name.
 */
class XMLDocuAttribute {

	private final String name;

	private String defaultValue = "";

	/**
	 * Null means a CDATA attribute.
	 */
	private String[] enumValues;

	private String value = "";

	XMLDocuAttribute(String name) {
		this.name = name;
	}

	/**
	 * Copies name, definition and value.
	 */
	XMLDocuAttribute(XMLDocuAttribute other) {
		name = other.name;
		defaultValue = other.defaultValue;
		// The enum array is shared with other, not copied, so changing its elements affects both
		// attributes.
		enumValues = other.enumValues;
		value = other.value;
	}

	/**
	 * @return The attribute name
	 */
	String getName() {
		return name;
	}

	/**
	 * @return The DTD default value, "" if none
	 */
	String getDefaultValue() {
		return defaultValue;
	}

	void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * @return The allowed values, or <code>null</code> for a CDATA attribute
	 */
	String[] getEnumValues() {
		return enumValues;
	}

	void setEnumValues(String[] enumValues) {
		this.enumValues = enumValues;
	}

	/**
	 * @return The value on the node
	 */
	String getValue() {
		return value;
	}

	void setValue(String value) {
		this.value = value;
	}

	/**
	 * Only the name is compared. Value, default and enum values are ignored, so a set keeps the
	 * first definition added for each name.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof XMLDocuAttribute)) {
			return false;
		}
		return name.equals(((XMLDocuAttribute) obj).name);
	}

	@Override
	public int hashCode() {
		// This matches equals by hashing only the name.
		return name.hashCode();
	}
}

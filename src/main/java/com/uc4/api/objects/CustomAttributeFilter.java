package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.NoRemoveIterator;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Filters the activity list by the values of one custom attribute. Two filters are equal when
 * attribute name, filter text, exclude flag and selected values (in order) are equal.
 */
public class CustomAttributeFilter {
	private final UC4ObjectName customAttribute;
	private final String filter;
	private final boolean exclude;
	private final List<String> selectedValues;

	/**
	 * Creates a filter.
	 * 
	 * @param customAttribute Name of the custom attribute
	 * @param filter Filter text
	 * @param exclude True to exclude the tasks that match
	 * @param selectedValues Selected values of the attribute
	 */
	public CustomAttributeFilter(UC4ObjectName customAttribute, String filter, boolean exclude, String... selectedValues) {
		this.customAttribute = customAttribute;
		this.filter = filter;
		this.exclude = exclude;
		// The array is copied so that later changes by the caller do not reach the filter; a null
		// array throws NullPointerException.
		this.selectedValues = Arrays.asList(selectedValues.clone());
	}

	/**
	 * @return Name of the custom attribute
	 */
	public UC4ObjectName getCustomAttribute() {
		return customAttribute;
	}

	/**
	 * @return Filter text
	 */
	public String getFilter() {
		return filter;
	}

	/**
	 * @return True if the tasks that match are excluded
	 */
	public boolean isExclude() {
		return exclude;
	}

	/**
	 * Returns an iterator over the selected values; it does not support remove.
	 * 
	 * @return an iterator over the selected values
	 */
	public Iterator<String> selectedValuesIterator() {
		// Wrapped so that callers cannot remove values through the iterator.
		return new NoRemoveIterator<String>(selectedValues.iterator());
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof CustomAttributeFilter)) {
			return false;
		}
		CustomAttributeFilter other = (CustomAttributeFilter) obj;
		// The attribute is compared by its normalised name and the values in order, so ("A","B")
		// differs from ("B","A").
		return customAttribute.getName().equals(other.customAttribute.getName()) && Objects.equals(filter, other.filter)
				&& exclude == other.exclude && selectedValues.equals(other.selectedValues);
	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals, so equal filters get the same hash.
		return Objects.hash(customAttribute.getName(), filter, exclude, selectedValues);
	}
}

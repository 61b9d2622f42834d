package com.uc4.util;

import java.util.Iterator;

/**
 * An iterator over a list that the caller must not change: it passes hasNext and next to the
 * wrapped iterator, and remove throws UnsupportedOperationException.
 */
public class NoRemoveIterator<T> implements Iterator<T> {

	/**
	 * Only remove is blocked. Everything else, including how the wrapped iterator reacts to a
	 * changed list, passes through.
	 */
	private final Iterator<T> iterator;

	public NoRemoveIterator(Iterator<T> iterator) {
		this.iterator = iterator;
	}

	@Override
	public boolean hasNext() {
		return iterator.hasNext();
	}

	@Override
	public T next() {
		return iterator.next();
	}

	/**
	 * @throws UnsupportedOperationException
	 *             always
	 */
	@Override
	public void remove() {
		throw new UnsupportedOperationException("remove is not supported");
	}
}

// Part of the db4o stand-in (com.db4o): the ObjectSet that the stand-in's queries return.
package com.db4o;

import java.util.ArrayList;
import java.util.Collection;
import java.util.NoSuchElementException;

class ResultSet<T> extends ArrayList<T> implements ObjectSet<T> {

	private int cursor;

	ResultSet(Collection<T> found) {
		super(found);
	}

	public boolean hasNext() {
		return cursor < size();
	}

	public T next() {
		if (!hasNext())
			throw new NoSuchElementException("no more results");
		return get(cursor++);
	}
}

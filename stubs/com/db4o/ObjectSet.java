// Stand-in for db4o's com.db4o.ObjectSet: a query result, a List that can also be walked with next().
package com.db4o;

import java.util.List;

public interface ObjectSet<T> extends List<T> {

	boolean hasNext();

	/** The next result; NoSuchElementException when there is none. */
	T next();
}

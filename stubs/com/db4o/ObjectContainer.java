// Stand-in for db4o's com.db4o.ObjectContainer: the members DataStoreHelper calls on an open store.
package com.db4o;

import com.db4o.query.Predicate;

public interface ObjectContainer {

	/** Commits what is pending, then closes the store. Returns true if it was open. */
	boolean close();

	/** Adds the object, or updates it when this very object is stored already. */
	void store(Object obj);

	/** Makes every store and delete since the last commit durable in the file. */
	void commit();

	/** Removes the stored object (the same instance); an object not stored is ignored. */
	void delete(Object obj);

	/** Every stored object of the class (subclasses included). */
	<T> ObjectSet<T> query(Class<T> clazz);

	/** Every stored object of the predicate's type for which match returns true. */
	<T> ObjectSet<T> query(Predicate<T> predicate);

	/**
	 * Every stored object of the example's class whose fields equal each field of the example
	 * that is set, a field being unset when it is null, zero or false (primitive or boxed).
	 */
	<T> ObjectSet<T> queryByExample(Object example);
}

// Stand-in for db4o's com.db4o.query.Predicate: a native query, subclassed with match(T); the store
// passes it every stored object of the type that match takes.
package com.db4o.query;

import java.lang.reflect.Method;

public abstract class Predicate<ExtentType> {

	public abstract boolean match(ExtentType candidate);

	/** The type of the parameter of the subclass's match method. */
	public Class<?> extentType() {
		for (Method method : getClass().getMethods())
			if (method.getName().equals("match") && method.getParameterTypes().length == 1
					&& method.getParameterTypes()[0] != Object.class)
				return method.getParameterTypes()[0];
		return Object.class;
	}
}

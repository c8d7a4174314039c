// Stand-in for db4o's com.db4o.constraints.UniqueFieldValueConstraintViolationException: unchecked, as
// in db4o. The stand-in store sets no unique-field constraints, so it never throws this.
package com.db4o.constraints;

public class UniqueFieldValueConstraintViolationException extends RuntimeException {

	public UniqueFieldValueConstraintViolationException(String message) {
		super(message);
	}
}

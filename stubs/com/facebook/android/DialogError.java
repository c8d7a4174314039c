// Stand-in for the old Facebook Android SDK's com.facebook.android.DialogError: a sign-in that could
// not be done.
package com.facebook.android;

public class DialogError extends Exception {

	/**
	 * The SDK's DialogError constructor also takes an error code and the failing URL.
	 */
	public DialogError(String message) {
		super(message);
	}
}

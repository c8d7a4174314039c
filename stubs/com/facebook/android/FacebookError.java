// Stand-in for the old Facebook Android SDK's com.facebook.android.FacebookError: an error answered by
// Facebook (unchecked).
package com.facebook.android;

public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}

// Stand-in for com.facebook.android.SessionEvents (from the old Facebook SDK's sample code): tells
// session listeners that a logout begins. Nothing in the app registers one, so there is none to tell.
package com.facebook.android;

public class SessionEvents {

	public static void onLogoutBegin() {
	}
}

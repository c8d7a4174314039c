// Stand-in for com.facebook.android.SessionStore (from the old Facebook SDK's sample code, in the
// project's three-argument form): keeps a Facebook session's access token in the app's
// SharedPreferences.
package com.facebook.android;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionStore {

	private static final String KEY = "facebook-session";

	/**
	 * With clear, what was kept before is dropped first; then the session's token is kept
	 * when session is not null. Returns whether the preferences were written.
	 */
	public static boolean save(Facebook session, Context context, boolean clear) {
		SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		if (clear)
			editor.clear();
		if (session != null) {
			// Only the token is kept; the SDK sample also keeps the expiry time.
			editor.putString(Facebook.TOKEN, session.getAccessToken());
		}
		return editor.commit();
	}
}

// Stand-in for the old Facebook Android SDK's com.facebook.android.Facebook (served by no registry
// here): a sign-in stand-in. authorize signs in the account that the start or a test gave through
// setTestProfile, completing through the caller's listener with a fresh access token; the "me"
// request answers that account's profile; logout ends the session. Nothing goes over the network.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Facebook {

	public static final String TOKEN = "access_token";
	public static final String EXPIRES = "expires_in";

	/** The profile (Graph "me" JSON text) of the account signed in on this device; null: none. */
	private static volatile String testProfile;

	private final String appId;
	private volatile String accessToken;

	public Facebook(String appId) {
		this.appId = appId;
	}

	/**
	 * Entry point for the start and for tests: the Graph "me" object (JSON text, e.g. with id, name,
	 * first_name, last_name, link, birthday, gender, email, timezone, locale, updated_time) of the
	 * account that signs in from now on; null leaves no account to sign in with.
	 */
	public static void setTestProfile(String profileJson) {
		testProfile = profileJson;
	}

	/**
	 * Signs in the account given through setTestProfile. On the main thread, afterwards, the listener
	 * gets onComplete with the access token (expires_in 0: no expiry), or onError when no account was
	 * given.
	 */
	public void authorize(Activity activity, String[] permissions, final DialogListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (testProfile == null) {
					listener.onError(new DialogError("No Facebook account to sign in with"));
					return;
				}
				// A random hex token, not one Facebook issued; no dialog opens, and
				// onFacebookError and onCancel are never called, unlike the SDK.
				accessToken = UUID.randomUUID().toString().replace("-", "");
				Bundle values = new Bundle();
				values.putString(TOKEN, accessToken);
				values.putString(EXPIRES, "0");
				listener.onComplete(values);
			}
		});
	}

	/** Sign-in never goes through another activity here, so there is nothing to finish. */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public String getAccessToken() {
		return accessToken;
	}

	public boolean isSessionValid() {
		// The SDK also checks the expiry time; here any token counts.
		return accessToken != null;
	}

	/** Ends the session; answers "true". */
	public String logout(Context context) {
		// The SDK also expires the session at Facebook and clears cookies, returning the server's
		// answer; here the token is just dropped.
		accessToken = null;
		return "true";
	}

	/**
	 * Answers a Graph request as JSON text: "me" gives the signed-in account's profile; without a valid
	 * session, or for another path, an object with an "error".
	 */
	public String request(String graphPath) {
		String profile = testProfile;
		if (!isSessionValid() || profile == null)
			return error("OAuthException", "An active access token must be used to query information about the current user.");
		if (!"me".equals(graphPath))
			return error("GraphMethodException", "Unsupported get request: " + graphPath);
		return profile;
	}

	private static String error(String type, String message) {
		try {
			return new JSONObject().put("error", new JSONObject().put("type", type).put("message", message)).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public interface DialogListener {

		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}
}

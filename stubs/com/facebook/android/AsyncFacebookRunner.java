// Stand-in for the old Facebook Android SDK's com.facebook.android.AsyncFacebookRunner: runs Facebook's
// logout and Graph requests on a background thread and reports to a RequestListener from there.
package com.facebook.android;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner {

	private final Facebook fb;

	public AsyncFacebookRunner(Facebook fb) {
		this.fb = fb;
	}

	public void logout(final Context context, final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				listener.onComplete(fb.logout(context), null);
			}
		}.start();
	}

	/** Answers the Graph path through listener.onComplete, or onFacebookError when Facebook answers an error. */
	public void request(final String graphPath, final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				String response = fb.request(graphPath);
				JSONObject error = null;
				try {
					error = new JSONObject(response).optJSONObject("error");
				} catch (JSONException e) {
					// not an object: handed on as it is
				}
				// The SDK hands every response to onComplete for the listener to parse; here an
				// "error" object goes to onFacebookError, and this runner never calls the
				// exception callbacks.
				if (error != null)
					listener.onFacebookError(new FacebookError(error.optString("message")), null);
				else
					listener.onComplete(response, null);
			}
		}.start();
	}

	public interface RequestListener {

		void onComplete(String response, Object state);

		void onIOException(IOException e, Object state);

		void onFileNotFoundException(FileNotFoundException e, Object state);

		void onMalformedURLException(MalformedURLException e, Object state);

		void onFacebookError(FacebookError e, Object state);
	}
}

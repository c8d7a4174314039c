// Stand-in for the Flurry analytics SDK's com.flurry.android.FlurryAgent (served by no registry here):
// starting a session records nothing.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {

	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
	}
}

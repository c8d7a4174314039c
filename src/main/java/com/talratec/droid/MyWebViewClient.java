/*
 * Watches every finished page load and calls Twitt.twitterPinCodeDialog the first time a URL shows
 * the authorize page or carries an oauth_verifier parameter.
 */
package com.talratec.droid;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Follows Twitt's Twitter sign-in in its WebView. The sign-in uses the out-of-band ("oob") flow:
 * once the user has authorised the app, Twitter shows its PIN page at .../oauth/authorize, and
 * Twitt then exchanges its request token for the access token (twitterPinCodeDialog).
 */
public class MyWebViewClient extends WebViewClient {

	private Twitt twitt;
	/**
	 * Set on the first match, so the dialog opens at most once per client even if several matching
	 * pages finish.
	 */
	private boolean authorised = false;

	public MyWebViewClient(Twitt twitt, Context context) {
		this.twitt = twitt;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (!authorised && url != null
				&& (url.contains("/oauth/authorize") || url.contains("oauth_verifier="))) {
			authorised = true;
			twitt.twitterPinCodeDialog();
		}
	}
}

/*
 * Setting it on a WebView makes links load inside that view. Its two callbacks toggle one progress
 * bar: visible when a page starts, gone when it finishes.
 */
package com.talratec.droid;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Keeps pages in their WebView and shows the progress bar while one loads.
 */
public class MyWebClint extends WebViewClient {

	private ProgressBar progressBar;

	/**
	 * A null progressBar is accepted; both callbacks then do nothing beyond the defaults.
	 */
	public MyWebClint(Context context, ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}
}

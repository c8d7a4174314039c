/*
 * Loads one page with JavaScript on, keeps its links inside the WebView and shows progressBar1
 * while each page loads.
 */
package com.talratec.droid;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows the page of the "Url" extra (the event's edit page for artist logins).
 */
public class ProfileWebView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_webview);
		WebView webView = (WebView) findViewById(R.id.webview);
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		// Switched on before the first load, so the page's scripts run from the start.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new MyWebClint(this, progressBar));
		webView.loadUrl(getIntent().getStringExtra("Url"));
	}
}

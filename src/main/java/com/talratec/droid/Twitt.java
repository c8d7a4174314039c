/*
 * Runs a Twitter OAuth login inside this activity. A worker thread gets a request token and posts
 * the authentication page back to the main thread, which shows it in a WebView added to the
 * layout. twitterPinCodeDialog then exchanges the request token for an access token and saves it.
 * It finishes with result 1 on success or 0 otherwise. On destroy, a worker thread reports the
 * account's screen name and user id to the server when a token exists.
 */
package com.talratec.droid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talratec.UserService.UserService;
import com.talratec.connection.NetworkCall;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;
import twitter4j.http.AccessToken;
import twitter4j.http.RequestToken;
import twitter4j.internal.logging.Logger;

public class Twitt extends Activity {

	private static String CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	private static final String CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
	private Twitter twitterConnection = null;
	
	private OAuthHelp oHelper = null;
	/**
	 * Set by the getTwitter worker and read by twitterPinCodeDialog; accessToken stays null until
	 * the exchange succeeds, which onDestroy and the main-thread step check.
	 */
	private RequestToken requestToken = null;
	private AccessToken accessToken = null;
	private WebView webView = null;
	EditText editPinCode;
	LinearLayout lin;
	private Context context;
	private Handler handleEvent = null;
	String nug_name, res_data;
	/**
	 * Static, so it outlives this activity: true once the token is saved, false when saving
	 * throws.
	 */
	static boolean twitt_ = false;
	String url = "Crowdstream";
	String TWITTER_POST="";
	UserService userService;
	/**
	 * "oob" asks for the out-of-band OAuth flow, where the provider shows a PIN instead of
	 * redirecting.
	 */
	private String CALLBACK_URL = "oob";
	LinearLayout container;
	public Logger slr;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.twitt);
		userService= new UserService(this);
		Bundle bndle=getIntent().getExtras();
		 // The activity must be started with extras; a null bundle throws here, outside any try.
		 TWITTER_POST = bndle.getString("TWITTER_POST");
		
		try {
			url = bndle.getString("URL");
			url = "http://" + url;
		} catch (Exception e) {
			url = "Crowdstream";
		}
		
			// Whatever the URL extra holds, url ends as Crowdstream after this line.
			url = "Crowdstream";

		editPinCode = new EditText(this);
		
		lin = (LinearLayout) findViewById(R.id.LinearLayout01);
		// Created on the main thread, so runnables posted from worker threads run there and may
		// touch views.
		handleEvent = new Handler();
		Log.e("inside oncreate ot Twitt", "inside oncreate ot Twitt");
		// Twitter's own addresses over https; addresses set in the settings stay as set.
		twitterConnection = new TwitterFactory(new ConfigurationBuilder().setUseSSL(true).build()).getInstance();
	
		context = this;
		oHelper = new OAuthHelp(this);
		getTwitter(context);

	}

	/**
	 * Fetches the request token on a worker thread and posts the login page back to the
	 * main-thread handler. Any failure is only printed, which leaves the screen without a login
	 * page.
	 */
	public void getTwitter(final Context context) {
		Log.e("inside oncreate ot getTwitter", "inside oncreate ot getTwitter");
		
		new Thread(new Runnable() {
			public void run() {
				try {

					twitterConnection.setOAuthConsumer(CONSUMER_KEY,CONSUMER_SECRET);
					requestToken = twitterConnection
							.getOAuthRequestToken(CALLBACK_URL);

					// With request token abc this yields the authentication URL followed by
					// ?force_login=true&oauth_token=abc, so the login form shows even if a session
					// exists.
					final String authUrl = twitterConnection.getConfiguration().getOAuthAuthenticationURL()
							+ "?force_login=true&oauth_token=" + requestToken.getToken();
					handleEvent.post(new Runnable() {
						public void run() {
							webViewDialog(authUrl, 0);
						}
					});
				} catch (Throwable e) {
					e.printStackTrace();
				}

			}

		}).start();

	}

	/**
	 * Each call adds a new container holding a WebView (minimum 200 by 380) to lin; JavaScript is
	 * enabled for the login page and MyWebViewClient receives this activity and its context.
	 */
	private void webViewDialog(String aUrl, int aDismiss) {
		container = new LinearLayout(Twitt.this);
		container.setMinimumWidth(200);
		container.setMinimumHeight(320);

		webView = new WebView(Twitt.this);
		webView.setMinimumWidth(200);
		webView.setMinimumHeight(320 + 60);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new MyWebViewClient(Twitt.this, context));
		webView.loadUrl(aUrl);
		container.addView(webView);
		lin.addView(container);

	}

	/**
	 * Exchanges the request token for an access token on a worker thread, then, on the main
	 * thread, saves it in both OAuthHelp and UserService. A failed exchange saves nothing; it and
	 * a save step that throws (after which the catch stores the token anyway) finish with
	 * result 0.
	 */
	public void twitterPinCodeDialog() {
		new Thread() {
			public void run() {

		try {

			accessToken = twitterConnection.getOAuthAccessToken(requestToken);
			// Recorded only when the exchange did not throw.
			userService.addTwitrSession(true);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		handleEvent.post(new Runnable() {
			public void run() {
		try {
			if (accessToken == null) {
				setResult(0);
				finish();
				return;
			}

			Log.e("ACCESS TOKEN", String.valueOf(accessToken.getUserId()));
			if (accessToken != null) {
				oHelper.storeAccessToken(accessToken);
			}

			userService.setTwitter(accessToken.getTokenSecret(), accessToken.getToken());
			
			twitt_ = true;
			// The WebView is destroyed before its container is emptied; this runs only on the
			// success path.
			webView.destroy();
			webView.removeAllViews();
			container.removeAllViews();
			setResult(1);
			finish();
		} catch (Throwable e) {

			oHelper.storeAccessToken(accessToken);
			twitt_ = false;
			setResult(0);
			finish();
			System.gc();

		}
			}
		});
			}
		}.start();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return null;
	}

	/**
	 * Ends the whole process with System.exit(0), not just this activity.
	 */
	public void dismiss() {
		
		try {
			

			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onSearchRequested() {
		return super.onSearchRequested();
	}



	/**
	 * The report runs on a new thread because the server call is a network request; with no access
	 * token nothing is sent, and the numeric user id goes as text, e.g. 12345 becomes "12345".
	 */
	protected void onDestroy() {
		super.onDestroy();
		try {
			
			Thread auth = new Thread() {
				public void run() {
if (accessToken!= null){
						NetworkCall callToServer = new NetworkCall(Twitt.this);
						callToServer.twitterHandler(userService.getU_id(), accessToken.getScreenName(), accessToken.getUserId()+"");
 }
			}
			};
			auth.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

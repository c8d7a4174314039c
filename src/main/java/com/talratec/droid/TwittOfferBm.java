/*
 * Posts a status text to Twitter from this activity. A worker thread checks OAuthHelp for a stored
 * access token. With one, it configures the connection, posts the text, shows a toast on the main
 * thread and finishes with result 1. Otherwise it fetches a request token and passes its
 * authorization URL to webViewDialog. twitterPinCodeDialog exchanges that request token, stores
 * the access token and posts the same text.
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
import android.widget.Toast;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;
import twitter4j.http.AccessToken;
import twitter4j.http.RequestToken;
import twitter4j.internal.logging.Logger;

public class TwittOfferBm extends Activity{

	private static String CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	private static final String CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
	private Twitter twitterConnection = null;
	
	private OAuthHelp oHelper = null;
	private RequestToken requestToken = null;
	private AccessToken accessToken = null;
	private WebView webView = null;
	EditText editPinCode;
	LinearLayout lin;
	private Context context;
	private Handler handleEvent = null;
	String nug_name, res_data;
	static boolean twitt_ = false;
	/**
	 * The status text sent by updateStatus; it ends as the TWITTER_POST extra.
	 */
	String url = "OfferBeam";
	String TWITTER_POST="";
	
	LinearLayout container;
	public Logger slr;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.twitt);

		Bundle bndle=getIntent().getExtras();
		 // A launch without extras throws here, outside any try.
		 TWITTER_POST = bndle.getString("TWITTER_POST");
		
		try {
			url = bndle.getString("URL");
			url = "http://" + url;
		} catch (Exception e) {
			url = "OfferBeam";
		}
		
			// The URL extra only sets url before this line; the posted text is always
			// TWITTER_POST.
			url = TWITTER_POST;

		editPinCode = new EditText(this);
		
		lin = (LinearLayout) findViewById(R.id.LinearLayout01);
		handleEvent = new Handler();
		Log.e("inside oncreate ot Twitt", "inside oncreate ot Twitt");
		// Twitter's own addresses over https; addresses set in the settings stay as set.
		twitterConnection = new TwitterFactory(new ConfigurationBuilder().setUseSSL(true).build()).getInstance();
	
		context = this;
		oHelper = new OAuthHelp(this);
		getTwitter(context);

	}

	public void getTwitter(final Context context) {
		Log.e("inside oncreate ot getTwitter", "inside oncreate ot getTwitter");
		
		// Twitter is called on a worker thread; what touches the screen is posted back to the
		// main-thread handler.
		new Thread(new Runnable() {
			public void run() {
				
				// A stored token lets the post go out without showing any login.
				if(oHelper.hasAccessToken()){
					try {
						 oHelper.configureOAuth(twitterConnection);
						 // A failed post throws TwitterException, which ends the activity with
						 // result 0 and twitt_ false.
						 twitterConnection.updateStatus(url);
						 twitt_ = true;
						 setResult(1);
						 // Only the toast is posted to the main thread; setResult and finish are
						 // called from this worker thread.
						 handleEvent.post(new Runnable() {
							public void run() {
						 Toast.makeText(TwittOfferBm.this, "Twitted Successfully", Toast.LENGTH_SHORT).show();
							}
						 });
						 finish();
					} catch (TwitterException e) {
						setResult(0);
						twitt_ = false;
						e.printStackTrace();
						finish();
					}
					
				}
				else{
				try {

					twitterConnection.setOAuthConsumer(CONSUMER_KEY,CONSUMER_SECRET);
					requestToken = twitterConnection
							.getOAuthRequestToken("");
					handleEvent.post(new Runnable() {
						public void run() {
							webViewDialog(requestToken.getAuthorizationURL(), 0);
						}
					});
				} catch (TwitterException e) {
					e.printStackTrace();
				}}

			}

		}).start();

	}

	private void webViewDialog(String aUrl, int aDismiss) {
		
	}

	/**
	 * Exchanges the request token, stores the access token and then posts url. A failed exchange
	 * finishes with result 0. If a later step throws, the catch stores the token again and retries
	 * the post once. Only a failed retry finishes with result 0.
	 */
	public void twitterPinCodeDialog() {

		try {

			// Any failed exchange ends the activity with result 0 before anything is stored.
			accessToken = twitterConnection.getOAuthAccessToken(requestToken);

		} catch (Exception e) {
			e.printStackTrace();
			setResult(0);
			finish();
			return;
		}
		try {

			Log.e("ACCESS TOKEN", String.valueOf(accessToken.getUserId()));
			if (accessToken != null) {
				oHelper.storeAccessToken(accessToken);
			}

			// Uses the connection on which the access token was just obtained.
			twitterConnection.updateStatus(url);
			Toast.makeText(TwittOfferBm.this, "Twitted Successfully", Toast.LENGTH_SHORT).show();
			twitt_ = true;
			// The WebView is torn down only if one was set; container is cleared with it.
			if (webView != null) {
				webView.destroy();
				webView.removeAllViews();
				container.removeAllViews();
			}
			setResult(1);
			finish();
		} catch (Exception e) {

			oHelper.storeAccessToken(accessToken);
			twitt_ = false;
			try {
				twitterConnection.updateStatus(url);
				Toast.makeText(TwittOfferBm.this, "Twitted Successfully", Toast.LENGTH_SHORT).show();
				twitt_ = true;
			} catch (TwitterException e1) {e1.printStackTrace();
				twitt_ = false;
				setResult(0);
				finish();
				System.gc();
			}

		}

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

}

/*
 * Token storage is split: storeAccessToken writes through UserService.addTwittr, while
 * hasAccessToken and configureOAuth read the preferences file Constant.sharePrefrence under
 * Constant.twitter_token and Constant.twitter_secret. Reading the token back therefore relies on
 * addTwittr writing those keys of that file.
 */
package com.talratec.droid;

import android.content.Context;
import android.content.SharedPreferences;

import com.talratec.UserService.UserService;
import com.talratec.constant.Constant;

import twitter4j.Twitter;
import twitter4j.http.AccessToken;

/**
 * Keeps the Twitter access token in the app's preferences and hands it to a Twitter connection.
 */
public class OAuthHelp {

	private static final String CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	private static final String CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
	private Context context;
	private SharedPreferences preferences;

	public OAuthHelp(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences(Constant.sharePrefrence, Context.MODE_PRIVATE);
	}

	/**
	 * Stores the token and its secret; a null token stores nothing.
	 */
	public void storeAccessToken(AccessToken accessToken) {
		if (accessToken != null) {
			new UserService(context).addTwittr(accessToken.getToken(), accessToken.getTokenSecret());
		}
	}

	public boolean hasAccessToken() {
		// A missing key reads as empty, so a token without a secret, or a secret without a token,
		// counts as not signed in.
		return preferences.getString(Constant.twitter_token, "").length() > 0
				&& preferences.getString(Constant.twitter_secret, "").length() > 0;
	}

	/**
	 * Sets the app's consumer key and the stored access token on twitter.
	 */
	public void configureOAuth(Twitter twitter) {
		twitter.setOAuthConsumer(CONSUMER_KEY, CONSUMER_SECRET);
		// Call only after hasAccessToken returns true, since missing values are read here as empty
		// text.
		twitter.setOAuthAccessToken(new AccessToken(preferences.getString(
				Constant.twitter_token, ""), preferences.getString(Constant.twitter_secret, "")));
	}
}

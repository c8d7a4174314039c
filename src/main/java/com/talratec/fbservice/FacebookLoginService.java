/*
 * A lazily made singleton that holds only the application context of its latest caller.
 * facebookLogin runs in two stages. First, the sign-in dialog's onComplete marks the session in
 * UserService and SessionStore. Then an AsyncFacebookRunner request for "me" returns on another
 * thread, where the reply is parsed with the token into a FacebookBean and spread to UserService
 * and the DataStoreHelper before the sign-in screen is told. Errors at either stage are only
 * logged.
 */
package com.talratec.fbservice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionStore;
import com.talratec.Bean.FacebookBean;
import com.talratec.DbHelper.DataStoreHelper;
import com.talratec.Parser.Parser;
import com.talratec.UserService.UserService;
import com.talratec.constant.Constant;
import com.talratec.droid.CrowdStreamActivity;
import com.talratec.facebook.LoginButton;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Signs in to Facebook (Constant.facebook, Constant.PERMISSIONS) and keeps the session where the
 * app reads it: the session flag, token, Facebook id and name/e-mail in UserService, the profile as
 * a FacebookBean in the DataStoreHelper. On the sign-in screen it then goes on with the Facebook
 * sign-in to the app (CrowdStreamActivity.callCheckFaceBookId).
 */
public class FacebookLoginService {

	private static FacebookLoginService instance;
	private Context context;

	public static FacebookLoginService getInstance(Activity activity) {
		// Created by the first caller; every call then swaps in that caller's application context,
		// which outlives the activity.
		if (instance == null) {
			instance = new FacebookLoginService();
		}
		instance.context = activity.getApplicationContext();
		return instance;
	}

	public void facebookLogin(final Activity activity, LoginButton loginButton) {
		// Copied into a final local, so the callbacks use this call's context even if getInstance
		// later changes the field.
		final Context context = this.context;
		loginButton.init(activity, Constant.facebook, Constant.PERMISSIONS);
		loginButton.authorize(new Facebook.DialogListener() {
			public void onComplete(Bundle values) {
				// Read right after the dialog completes, and used both for the profile parse and
				// for UserService.setFacebook.
				final String token = Constant.facebook.getAccessToken();
				final UserService userService = new UserService(context);
				userService.setfacebookSession(true);
				SessionStore.save(Constant.facebook, context, true);
				// The profile is read on a background thread, where the sign-in screen's
				// callCheckFaceBookId expects to be called.
				new AsyncFacebookRunner(Constant.facebook).request("me",
						new AsyncFacebookRunner.RequestListener() {
							public void onComplete(String response, Object state) {
								FacebookBean fbBean = new Parser().parseSignInFB(response, token);
								// A reply the parser cannot turn into a bean stops here: the
								// session flag and SessionStore stay saved, but no id or profile
								// is stored.
								if (fbBean == null) {
									return;
								}
								userService.setFacebook(token, fbBean.getId());
								userService.setFacebookDetail(fbBean.getFirst_name(),
										fbBean.getLast_name(), fbBean.getEmail());
								List<FacebookBean> fbList = new ArrayList<FacebookBean>();
								fbList.add(fbBean);
								// Passed as a one-item list, the form saveSignInFacebook takes.
								DataStoreHelper.getInstance(context).saveSignInFacebook(fbList);
								if (activity instanceof CrowdStreamActivity) {
									((CrowdStreamActivity) activity).callCheckFaceBookId();
								}
							}

							public void onIOException(IOException e, Object state) {
								e.printStackTrace();
							}

							public void onFileNotFoundException(FileNotFoundException e,
									Object state) {
								e.printStackTrace();
							}

							public void onMalformedURLException(MalformedURLException e,
									Object state) {
								e.printStackTrace();
							}

							public void onFacebookError(FacebookError e, Object state) {
								e.printStackTrace();
							}
						});
			}

			public void onFacebookError(FacebookError e) {
				e.printStackTrace();
			}

			public void onError(DialogError e) {
				e.printStackTrace();
			}

			// A cancelled dialog stores nothing and calls nothing.
			public void onCancel() {
			}
		});
	}
}

/*
 * A Button that stores the activity, Facebook session and permissions passed to init and forwards
 * them to Facebook.authorize. init must come before authorize, or fb is still null.
 */
package com.talratec.facebook;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import com.facebook.android.Facebook;

/**
 * The Facebook sign-in control: once init has given it the activity, the Facebook session and the
 * permissions to ask for, authorize signs in with them.
 */
public class LoginButton extends Button {

	private Activity activity;
	private Facebook fb;
	private String[] permissions;

	public LoginButton(Context context) {
		super(context);
	}

	public void init(Activity activity, Facebook fb, String[] permissions) {
		this.activity = activity;
		this.fb = fb;
		this.permissions = permissions;
	}

	/**
	 * Signs in to Facebook; listener hears how it ended.
	 */
	public void authorize(Facebook.DialogListener listener) {
		// Uses the activity, session and permissions exactly as the last init set them.
		fb.authorize(activity, permissions, listener);
	}
}

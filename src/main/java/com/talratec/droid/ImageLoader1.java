/*
 * A thin subclass that calls the inherited load without a progress bar, either through the caches
 * or as a forced reload. It keeps its own caches per instance and uses the pool shared by all
 * loaders.
 */
package com.talratec.droid;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

/**
 * ImageLoader for views shown without a progress bar.
 */
public class ImageLoader1 extends ImageLoader {

	public ImageLoader1(Context context) {
		super(context);
	}

	public void DisplayImage(String url, Activity activity, ImageView imageView) {
		load(url, activity, imageView, null, true);
	}

	/**
	 * Fetches the image again even when one is kept, for a picture that may have changed under
	 * the same URL (the user's own profile picture).
	 */
	public void reloadImage(String url, Activity activity, ImageView imageView) {
		load(url, activity, imageView, null, false);
	}
}

/*
 * Plain holder of a title, an icon and an intent, all public fields.
 */
package com.talratec.droid;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class CropOption {
	public CharSequence title;
	public Drawable icon;
	public Intent appIntent;
}

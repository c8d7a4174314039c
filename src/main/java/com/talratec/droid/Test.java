/*
 * The chooser reaches Profile only through two static fields, set in onActivityResult. Camera
 * shots land directly in the prepared file, while gallery picks are copied into it from their
 * content URI, so Profile always reads a file of the app.
 */
package com.talratec.droid;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.talratec.constant.Constant;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Profile's picture chooser: a picture from the gallery, or with the "isCamera" extra a new one
 * from the camera. The chosen picture is copied to a file of the app; Profile reads it from
 * imageFilePath on its next resume, when IS_RESULT_OK is set.
 */
public class Test extends Activity {

	/**
	 * Static, so the value outlives this activity; it is set only on success and never cleared
	 * here.
	 */
	public static boolean IS_RESULT_OK = false;
	public static String imageFilePath = "";
	private static final int PICK = 1;
	private static final int CAPTURE = 2;
	private String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			path = savedInstanceState.getString("path");
			// On recreation the camera or gallery is already open, so nothing is launched again.
			return;
		}
		File file = TakePicture.newPictureFile(this);
		path = file.getPath();
		try {
			if (getIntent().getBooleanExtra(Constant.isCamera, false)) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
				startActivityForResult(intent, CAPTURE);
			} else {
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK);
			}
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("path", path);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The order of the condition matters: copy runs only for a successful PICK, and a failed
		// copy leaves both statics unchanged.
		if (resultCode == RESULT_OK
				&& (requestCode == CAPTURE || (requestCode == PICK && copy(data, path)))) {
			// The path is written before the flag, so a reader that sees the flag set finds the
			// new path.
			imageFilePath = path;
			IS_RESULT_OK = true;
		}
		finish();
	}

	/**
	 * Copies the picture the gallery picked into the file at to; false when it cannot be read.
	 */
	private boolean copy(Intent data, String to) {
		try {
			// data.getData() is the content URI the gallery returned; a null data throws here and
			// ends as false.
			ImageLoader.copyStream(getContentResolver().openInputStream(data.getData()), new FileOutputStream(to));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}

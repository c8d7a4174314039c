/*
 * Works in two passes. onCreate creates a target file and hands it to the camera app through
 * EXTRA_OUTPUT; onActivityResult then routes the result by caller and always finishes. The file
 * path survives recreation of the activity while the camera is in front, through
 * onSaveInstanceState. getCallingActivity is set only when the caller used startActivityForResult,
 * which is how CheckIn is told apart.
 */
package com.talratec.droid;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Takes a picture with the device's camera into a new file. CheckIn gets the file back as the
 * "path" extra of its result; for the other callers (the event feed, the Camera tab), which send
 * the event's "NAME" and "e_id", the picture goes on to AddVideoPhotoComment to be posted to the
 * event.
 */
public class TakePicture extends Activity {

	private static final int CAPTURE = 1;
	private String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			path = savedInstanceState.getString("path");
			// On recreation the camera is already running, so returning here avoids launching it
			// again with a new path.
			return;
		}
		File file = newPictureFile(this);
		path = file.getPath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full picture to this file, so the data intent in onActivityResult
		// is not read.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		try {
			startActivityForResult(intent, CAPTURE);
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
		// A cancelled or failed shot skips both branches; the activity still finishes below.
		if (requestCode == CAPTURE && resultCode == RESULT_OK) {
			ComponentName caller = getCallingActivity();
			if (caller != null && caller.getClassName().equals(CheckIn.class.getName())) {
				setResult(RESULT_OK, new Intent().putExtra("path", path));
			} else {
				Intent intent = new Intent(this, AddVideoPhotoComment.class);
				intent.putExtra("from", 1);
				intent.putExtra("Add", 2);
				intent.putExtra("path", path);
				intent.putExtra("eid", getIntent().getStringExtra("e_id"));
				intent.putExtra("NAME", getIntent().getStringExtra("NAME"));
				startActivity(intent);
				// Reports success without data to a caller waiting for a result, after
				// AddVideoPhotoComment has been launched.
				setResult(RESULT_OK);
			}
		}
		finish();
	}

	/**
	 * A new, not yet existing .jpg file in the app's picture directory.
	 */
	static File newPictureFile(Context context) {
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			// getExternalFilesDir gives null when shared storage is not available, so internal
			// storage is used instead.
			dir = context.getFilesDir();
		}
		dir.mkdirs();
		// Named by the current time in milliseconds, for example crowd_1700000000000.jpg.
		return new File(dir, "crowd_" + System.currentTimeMillis() + ".jpg");
	}
}

/*
 * An activity whose onCreate only calls the base method, setting no content view.
 */
package com.talratec.droid;

import android.app.Activity;
import android.os.Bundle;

public class Comment extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}

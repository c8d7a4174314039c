/*
 * Starts BandProfileDescription as this tab group's first child. It copies the event list, origin
 * code and user coordinates from the launching intent and marks the start as not from a push.
 */
package com.talratec.droid;

import android.content.Intent;
import android.os.Bundle;

import com.talratec.constant.Constant;

public class EventHostTab1 extends TabGroupActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent must carry extras; a null bundle fails on the first copy below.
		Bundle extras = getIntent().getExtras();
		Intent bandProfileDescriptionIntent = new Intent(getParent(),
				BandProfileDescription.class);
		Bundle lBundle = new Bundle();
		lBundle.putSerializable("key", extras.getSerializable("key"));
		lBundle.putInt("from", extras.getInt("from"));
		lBundle.putString("l_latitude", extras.getString("l_latitude"));
		lBundle.putString("l_longitude", extras.getString("l_longitude"));
		bandProfileDescriptionIntent.putExtra(Constant.is_push,false);
		bandProfileDescriptionIntent.putExtras(lBundle);
		startChildActivity("BandProfileDescription",
				bandProfileDescriptionIntent);
	}

}

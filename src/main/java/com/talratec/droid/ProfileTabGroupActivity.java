/*
 * Opens its tab on Profile under the id "Profile"; screens that Profile starts through
 * startChildActivity stack above it in the same tab.
 */
package com.talratec.droid;

import android.content.Intent;
import android.os.Bundle;

/**
 * Tab 4 of Tab: a tab group whose first child is Profile.
 */
public class ProfileTabGroupActivity extends TabGroupActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startChildActivity("Profile", new Intent(this, Profile.class));
	}
}

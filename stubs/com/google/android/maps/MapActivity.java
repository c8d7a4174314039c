// Stand-in for Google Maps v1 com.google.android.maps.MapActivity (the Maps add-on is served by no
// registry here): a plain Activity for screens holding a MapView.
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {

	/** Whether the screen shows a route; asked by the maps service (not by this stand-in). */
	protected abstract boolean isRouteDisplayed();
}

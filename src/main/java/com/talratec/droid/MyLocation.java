/*
 * Each instance is both the locator and the LocationListener it registers. startGPS stops the
 * listener stored in Constant.activeLocator, takes its place, seeds the position from the freshest
 * last known fix and subscribes to every enabled provider. Every fix then goes through
 * onLocationChanged into UserService.saveLatLon as two strings.
 */
package com.talratec.droid;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.talratec.UserService.UserService;
import com.talratec.constant.Constant;

/**
 * Finds the device's position and keeps it where UserService.getLat/getLon read it. Only one
 * locator listens at a time: Constant.activeLocator holds it.
 */
public class MyLocation implements LocationListener {

	private LocationManager locationManager;
	private UserService userService;

	public MyLocation(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		userService = new UserService(context);
	}

	/**
	 * Keeps the newest last known position of the enabled providers, then listens to them for
	 * updates in place of the locator started before. Without a provider, or without the location
	 * permission, the stored position stays as it is.
	 */
	public void startGPS() {
		if (Constant.activeLocator != null) {
			// Unregisters the earlier locator from its own LocationManager, so repeated startGPS
			// calls do not pile up listeners writing the position.
			Constant.activeLocator.locationManager.removeUpdates(Constant.activeLocator);
		}
		Constant.activeLocator = this;
		Location best = null;
		for (String provider : locationManager.getProviders(true)) {
			try {
				Location last = locationManager.getLastKnownLocation(provider);
				// Fix times are compared across providers: a fix with time 5000 beats one with
				// 4000, whichever provider came first.
				if (last != null && (best == null || last.getTime() > best.getTime())) {
					best = last;
				}
				// 60000 ms and 50 m are the minimum time and distance between updates, so a fix
				// comes at most once a minute and only after a move of 50 metres.
				locationManager.requestLocationUpdates(provider, 60000, 50, this);
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}
		if (best != null) {
			onLocationChanged(best);
		}
	}

	public void onLocationChanged(Location location) {
		userService.saveLatLon(String.valueOf(location.getLatitude()),
				String.valueOf(location.getLongitude()));
	}
}

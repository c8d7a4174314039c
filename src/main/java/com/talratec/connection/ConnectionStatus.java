package com.talratec.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionStatus {

	private Context context;

	public ConnectionStatus(Context con) {
		context = con;
	}

	/**
	 * Returns true when the mobile or wifi network is connected or still
	 * connecting, so a link that is only being set up already counts as online. Every other state
	 * gives false.
	 */
	public final boolean isInternetOn() {

		// get Connectivity Manager object to check connection
		ConnectivityManager connec = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// Check mobile and wifi network connections; a device without one has no info for it
		if (mobile != null && (mobile.getState() == NetworkInfo.State.CONNECTED
				|| mobile.getState() == NetworkInfo.State.CONNECTING)
				|| wifi != null && (wifi.getState() == NetworkInfo.State.CONNECTING
				|| wifi.getState() == NetworkInfo.State.CONNECTED)) {

			// if connected with internet
			return true;

		} else if (mobile != null && mobile.getState() == NetworkInfo.State.DISCONNECTED
				|| wifi != null && wifi.getState() == NetworkInfo.State.DISCONNECTED) {

			return false;

		}
		return false;
	}
}

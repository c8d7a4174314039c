// Stand-in for the in-app billing sample's com.InAppBilling.test.BillingService (the Market billing
// service cannot be had here): an Android Service that the screens start; purchases go through
// BillingHelper and are answered there.
package com.InAppBilling.test;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BillingService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

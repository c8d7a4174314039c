// Stand-in for the in-app billing sample's com.InAppBilling.test.BillingHelper (the Market billing
// service cannot be had here): a requested purchase completes at once, unpaid, through the handler the
// screen set. Only a test's own call to payNextPurchase() makes the next one paid; a paid purchase
// fills Constant's request id and purchase time, which FinishPayment sends.
package com.InAppBilling.test;

import android.content.Context;
import android.os.Handler;

import com.talratec.constant.Constant;

import java.security.SecureRandom;

public class BillingHelper {

	/** The outcome of the last requested purchase; null before the first. */
	public static Purchase latestPurchase;

	private static Handler completedHandler;
	private static boolean payNext;

	public static void setCompletedHandler(Handler handler) {
		completedHandler = handler;
	}

	public static boolean isBillingSupported() {
		return true;
	}

	/** For tests only: the next requested purchase completes paid. */
	public static void payNextPurchase() {
		payNext = true;
	}

	public static void requestPurchase(Context context, String productId) {
		boolean paid = payNext;
		payNext = false;
		latestPurchase = new Purchase(paid);
		if (paid) {
			Constant.m_android_request_id = new SecureRandom().nextLong() & Long.MAX_VALUE;
			Constant.m_purchase_time = System.currentTimeMillis();
		}
		if (completedHandler != null)
			completedHandler.sendEmptyMessage(0);
	}
}

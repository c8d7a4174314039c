// Part of the in-app billing stand-in (com.InAppBilling.test): the outcome of one requested purchase,
// the type of BillingHelper.latestPurchase.
package com.InAppBilling.test;

public class Purchase {

	private final boolean purchased;

	Purchase(boolean purchased) {
		this.purchased = purchased;
	}

	public boolean isPurchased() {
		return purchased;
	}
}

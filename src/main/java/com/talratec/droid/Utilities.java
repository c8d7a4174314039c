/*
 * A static helper that asks the PackageManager for every installed application, with no extra
 * flags (0).
 */
package com.talratec.droid;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.List;

public class Utilities {

	/**
	 * The applications installed on the device.
	 */
	public static List<ApplicationInfo> getInstalledApplication(Context context) {
		return context.getPackageManager().getInstalledApplications(0);
	}
}

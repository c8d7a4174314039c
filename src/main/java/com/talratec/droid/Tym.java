/*
 * Re-formats a timestamp string between two fixed US-locale patterns. Both the parse and the
 * format use the device's default time zone, so the clock time stays the same.
 */
package com.talratec.droid;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns an event's *_datetime_lit value ("yyyy-MM-dd HH:mm:ss", as the server sends it) into the
 * date text shown on the event screens.
 */
public class Tym {

	/**
	 * "2013-03-09 20:00:00" gives "Sat, Mar 9, 2013 at 8:00 PM". A value in any other form is
	 * returned as it is.
	 */
	public String newDt(String datetime) {
		try {
			Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(datetime);
			return new SimpleDateFormat("EEE, MMM d, yyyy 'at' h:mm a", Locale.US).format(date);
		} catch (Exception e) {
			// Covers null as well as text that does not parse.
			return datetime;
		}
	}
}

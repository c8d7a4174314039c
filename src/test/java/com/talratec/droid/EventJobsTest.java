/*
 * Tests the Events tab's lists, its map and an event's page, and supplies navigation helpers to
 * the other test classes. at places the device and resets statics the app keeps between screens;
 * events opens the tab; list taps a list button and waits for the names; open taps a row. child
 * reaches the screen shown inside the current tab's activity group. found and collect walk the
 * view tree depth first, so names come back in layout order.
 */
package com.talratec.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.talratec.constant.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** J12-J14: the Events tab's lists, their map and an event's page. */
@RunWith(RobolectricTestRunner.class)
public class EventJobsTest {

	@Before
	public void setUp() {
		Backend.start();
		at(30.2700, -97.7360); // at The Mohawk, where "Live at The Mohawk" happens now
	}

	@After
	public void settle() {
		App.settle();
	}

	/** The device's position as its location provider reports it (a new process's statics too). */
	static void at(double lat, double lon) {
		// Constant.CameraOff and Tab.lastTab are static, so values left by an earlier test in the
		// same sandbox would carry over; they are reset here together with the position.
		Constant.CameraOff = false;
		Tab.lastTab = "Home";
		// The permission is granted so that the app can read the position set below.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setTime(System.currentTimeMillis());
		LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
	}

	/** The screen on show in the current tab's group. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T child(Tab tab) {
		// Tab hosts an ActivityGroup for each tab, and that group hosts the screen on show; the
		// cast to T is unchecked, so a wrong expected type fails at the caller's assignment.
		ActivityGroup group = (ActivityGroup) tab.getLocalActivityManager().getCurrentActivity();
		return (T) group.getLocalActivityManager().getCurrentActivity();
	}

	/** Opens the Events tab and waits for its first list (or message). */
	static Events events(Tab tab) {
		tab.findViewById(R.id.secondButton).performClick();
		Events e = child(tab);
		// The progress bar goes once the first load answers, with either a list or a message.
		App.waitFor(() -> e.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
		return e;
	}

	/** Taps tab (btnNow, btnUpcoming, btnPast) and waits until the list shows these events. */
	static void list(Events e, int tab, String... names) {
		App.settle(); // a load the screen started itself (on resume) has answered
		e.findViewById(tab).performClick();
		List<String> want = Arrays.asList(names);
		try {
			// If waitFor times out, the finally block's assert replaces its bare message with one
			// showing the wanted and the shown names.
			App.waitFor(() -> want.equals(found(e.findViewById(R.id.list_linear), R.id.textView1)));
		} finally {
			assertEquals(want, found(e.findViewById(R.id.list_linear), R.id.textView1));
		}
	}

	/** Taps the row of the named event. */
	static void open(Events e, String name) {
		List<View> rows = new ArrayList<View>();
		collect(e.findViewById(R.id.list_linear), R.id.relativeLayout1, rows);
		// Every row whose name matches is tapped, so two rows with the same name would both be
		// clicked; no match taps nothing.
		for (View row : rows)
			if (((TextView) row.findViewById(R.id.textView1)).getText().toString().equals(name))
				row.performClick();
	}

	/** The texts of the views with this id under v. */
	static List<String> found(View v, int id) {
		List<View> l = new ArrayList<View>();
		collect(v, id, l);
		List<String> s = new ArrayList<String>();
		for (View x : l)
			s.add(((TextView) x).getText().toString());
		return s;
	}

	private static void collect(View v, int id, List<View> l) {
		// The view is checked before its children, which gives depth-first order, the order of the
		// layout.
		if (v.getId() == id)
			l.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), id, l);
	}

	/** The titles of the markers on a map. */
	static List<String> markers(MapView map) {
		List<String> l = new ArrayList<String>();
		// createItem(0) is called on each overlay by reflection, so the list holds the first
		// item's title of every overlay, one per overlay.
		for (Overlay o : map.getOverlays())
			l.add(((OverlayItem) ReflectionHelpers.callInstanceMethod(o, "createItem",
					ClassParameter.from(int.class, 0))).getTitle());
		return l;
	}

	@Test
	public void j12NowUpcomingAndPastLists() {
		Tab tab = App.signIn("jamie", "fanpass1");
		Events e = events(tab);
		list(e, R.id.btnNow, "Soundcheck Session", "Live at The Mohawk");
		list(e, R.id.btnUpcoming, "Zilker Park Festival", "Stubbs Summer Show");
		list(e, R.id.btnPast, "Spring Tour Opener", "Winter Warmup");
		tab.findViewById(R.id.thirdButton).performClick(); // Past turned the camera tab off
		// Index 1 is the Events tab; with the camera off, the Camera tap leaves the tab there.
		assertEquals(1, tab.getTabHost().getCurrentTab());
	}

	@Test
	public void j12ArtistSeesItsOwnEvents() throws Exception {
		// The new host, user and event are copies of existing records with new ids, so every other
		// field matches a record the app already handles; the new user is tied to host 3046 and so
		// is the event.
		Backend.start(HomeJobsTest.seed(o -> { // a second artist, 3046, with one upcoming event
			o.getJSONArray("hosts").put(new JSONObject(o.getJSONArray("hosts").getJSONObject(0).toString()).put("h_id", "3046"));
			o.getJSONArray("users").put(new JSONObject(o.getJSONArray("users").getJSONObject(1).toString())
					.put("u_id", "104").put("u_name", "daylarks").put("u_assoc_host_id", "3046"));
			o.getJSONArray("events").put(new JSONObject(o.getJSONArray("events").getJSONObject(2).toString())
					.put("e_id", "507").put("e_name", "Day Larks Matinee").put("hosts", new JSONArray().put("3046")));
		}));
		// Only the new event is listed under Upcoming, so an artist's list holds just its own
		// host's events.
		list(events(App.signIn("daylarks", "bandpass1")), R.id.btnUpcoming, "Day Larks Matinee");
	}

	@Test
	public void j12NoEventsMessage() throws Exception {
		// Removing the events array entirely gives the app an answer with no events at all.
		Backend.start(HomeJobsTest.seed(o -> o.remove("events")));
		Events e = events(App.signIn("jamie", "fanpass1"));
		assertEquals(View.VISIBLE, e.findViewById(R.id.textViewMsg).getVisibility());
		assertEquals(e.getString(R.string.msg_no_events), ((TextView) e.findViewById(R.id.textViewMsg)).getText().toString());
	}

	@Test
	public void j13MapOfTheListedEvents() {
		Tab tab = App.signIn("jamie", "fanpass1");
		Events e = events(tab);
		list(e, R.id.btnUpcoming, "Zilker Park Festival", "Stubbs Summer Show");
		e.findViewById(R.id.btnMap).performClick();
		EventLocationOnMap m = child(tab);
		MapView map = m.findViewById(R.id.mapview);
		// Three overlays: the two listed events and the device's current position.
		App.waitFor(() -> map.getOverlays().size() == 3);
		List<String> titles = markers(map);
		assertTrue(titles.toString(), titles.containsAll(Arrays.asList("Stubbs Summer Show", "Zilker Park Festival", "Current Location")));
	}

	@Test
	public void j14EventPageAndTickets() {
		Tab tab = App.signIn("jamie", "fanpass1");
		Events e = events(tab);
		list(e, R.id.btnNow, "Soundcheck Session", "Live at The Mohawk");
		open(e, "Live at The Mohawk");
		BandDescription page = child(tab);
		assertEquals("Live at The Mohawk", ((TextView) page.findViewById(R.id.textView1)).getText().toString());
		assertEquals("The Mohawk", ((TextView) page.findViewById(R.id.textView2)).getText().toString());
		assertEquals("Austin, TX", ((TextView) page.findViewById(R.id.textView3)).getText().toString());
		// The date is matched by its shape, for example a three-letter day and month, a day, a
		// four-digit year, then "at" and a time.
		assertTrue(((TextView) page.findViewById(R.id.textView4)).getText().toString().matches("\\w{3}, \\w{3} \\d+, \\d{4} at .*"));
		MapView map = page.findViewById(R.id.mapview1);
		App.waitFor(() -> map.getOverlays().size() == 1);
		assertEquals(Arrays.asList("Live at The Mohawk"), markers(map));
		// A current event's page offers Check In; an upcoming event's page offers Get Tickets
		// instead, as checked below.
		assertEquals("Check In", ((TextView) page.findViewById(R.id.btnCheckIn)).getText().toString());

		// Back returns to the Events screen e, which is still in the tab's group, so list can run
		// on it again.
		page.findViewById(R.id.btnBack).performClick();
		list(e, R.id.btnUpcoming, "Zilker Park Festival", "Stubbs Summer Show");
		open(e, "Stubbs Summer Show");
		BandDescription upcoming = child(tab);
		assertEquals("Get Tickets", ((TextView) upcoming.findViewById(R.id.btnCheckIn)).getText().toString());
		upcoming.findViewById(R.id.btnCheckIn).performClick();
		// The ticket button opens the event's ticket URL through a view intent.
		Intent browser = App.nextStarted();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://tickets.example/503", browser.getDataString());
	}
}

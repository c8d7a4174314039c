/*
 * Drives the Tab activity after sign-in: the five-button bar and the tab each button selects, the
 * next event found for a user, Tab instances opened from a push intent, and links inside Stream
 * rows. setUp starts the seeded backend and grants fine location with an enabled GPS provider and
 * a simulated fix, all before any test signs in. Button states are checked by the drawable
 * resource id that Robolectric records for a background.
 */
package com.talratec.droid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import com.talratec.Bean.EventBean;
import com.talratec.UserService.UserService;
import com.talratec.constant.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J6-J8: the Tab shell, its button bar, pushes and links. */
@RunWith(RobolectricTestRunner.class)
public class TabJobsTest {

	@After
	public void settle() {
		App.settle();
	}

	private Application app;

	@Before
	public void setUp() {
		Backend.start();
		app = RuntimeEnvironment.getApplication();
		// the device stands at The Mohawk, where event 501 is on now
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(30.2700);
		here.setLongitude(-97.7360);
		here.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(here);
	}

	private static int background(View v) {
		// Comparing resource ids lets a background be checked against R.drawable constants rather
		// than against drawable objects.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	@Test
	public void j6TabsAndButtonBar() {
		Tab tab = App.signIn("jamie", "fanpass1");
		int[] buttons = { R.id.firstButton, R.id.secondButton, R.id.thirdButton, R.id.forthButton, R.id.fifthButton };
		int[] selected = { R.drawable.tab_home_hvr, R.drawable.icon_events_hvr, R.drawable.tab_camera,
				R.drawable.tab_stream_hvr, R.drawable.icon_profile_hvr };
		// The test clicks Events, Camera, Stream, Profile and then Home, so every index is checked
		// after a different tab was selected.
		int[] order = { 1, 2, 3, 4, 0 };
		for (int i : order) {
			tab.findViewById(buttons[i]).performClick();
			assertEquals(i, tab.getTabHost().getCurrentTab());
			assertEquals(selected[i], background(tab.findViewById(buttons[i])));
		}
		// Back on Home, the profile button must show its unselected drawable again.
		assertEquals(R.drawable.icon_profile_up, background(tab.findViewById(R.id.fifthButton)));
		UserService user = new UserService(app);
		// The id may arrive after sign-in returns, so UserService is polled until it reads 501.
		App.waitFor(() -> "501".equals(user.getEvent_ID_For_message_button()));
	}

	@Test
	public void j6ArtistNextEvent() {
		// The field is static, so it is cleared first; otherwise a value left by an earlier test
		// could satisfy the wait at once.
		Tab.eventId = "";
		App.signIn("nightowls", "bandpass1");
		App.waitFor(() -> "501".equals(Tab.eventId));
	}

	@Test
	public void j7OpenedByPush() {
		App.signIn("jamie", "fanpass1");
		Tab events = Robolectric.buildActivity(Tab.class, push("cdstme://events/upcoming/content?e_id=503", "events")).setup().get();
		// Index 1 is the Events tab, the same index the second button selects in j6.
		assertEquals(1, events.getTabHost().getCurrentTab());
		// The wait lets the pushed event's screen open over the Upcoming list before its intent is
		// read.
		App.waitFor(() -> RowActionJobsTest.current(events) instanceof BandDescription); // the pushed event, over Upcoming
		assertEquals("503", ((EventBean) RowActionJobsTest.current(events).getIntent().getSerializableExtra("key")).getE_id());
		Tab profile = Robolectric.buildActivity(Tab.class, push("cdstme://profile", "profile")).setup().get();
		// A profile push selects index 4, the fifth button's tab.
		assertEquals(4, profile.getTabHost().getCurrentTab());
	}

	private static Intent push(String link, String section) {
		// The Tab reads isPush, push_string and push_for; the link carries the section and, for
		// events, the e_id.
		return new Intent(RuntimeEnvironment.getApplication(), Tab.class).putExtra("isPush", true)
				.putExtra("push_string", link).putExtra("push_for", section);
	}

	/** The text (with its link) of the Stream row at position pos: tvComment, tagged "pos*". */
	private static View row(View v, int pos) {
		// Every row reuses the tvComment id, so the tag picks the row: position 2 is tagged "2*".
		if (v.getId() == R.id.tvComment && (pos + "*").equals(v.getTag()))
			return v;
		// Depth-first search; for a leaf view the loop condition fails at once and null is
		// returned.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View r = row(((ViewGroup) v).getChildAt(i), pos);
			if (r != null)
				return r;
		}
		return null;
	}

	@Test
	public void j8LinksInRows() {
		Tab tab = App.signIn("jamie", "fanpass1");
		tab.findViewById(R.id.forthButton).performClick();
		Stream stream = (Stream) tab.getLocalActivityManager().getCurrentActivity();
		View list = stream.getWindow().getDecorView();
		// Waiting for the row at position 2 ensures the rows clicked below are shown.
		App.waitFor(() -> row(list, 2) != null); // rows: 9006, 9005 (https link), 9004 (events link)
		row(list, 1).performClick();
		// A web link leaves the app, so its click shows up as the next started VIEW intent.
		Intent browser = App.nextStarted();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://nightowls.example/tour", browser.getDataString());
		row(list, 2).performClick();
		// An events link switches this same Tab to index 1 and sets Constant.push_event to 2.
		assertEquals(1, tab.getTabHost().getCurrentTab());
		assertEquals(2, Constant.push_event);
		new TestUrl("cdstme://profile", "profile", stream).openLink(); // no seeded row links to a profile
		// openLink called from inside the Stream child switches the enclosing Tab to the Profile
		// index.
		assertEquals(4, tab.getTabHost().getCurrentTab());
	}
}

/*
 * Tests the check-in screen and the Camera tab, driving the signed-in app against the stub backend
 * with the device placed at a venue. checkInScreen chains EventJobsTest's helpers to reach the
 * check-in screen of a current event. takePicture plays the camera app by writing PICTURE into the
 * file that TakePicture asks for and answering OK. setUp resets the backend and the location
 * before each test, and settle afterwards waits out the app's threads so that no answer reaches
 * the next test.
 */
package com.talratec.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.talratec.UserService.UserService;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** J15 check-in and J23 the Camera tab. */
@RunWith(RobolectricTestRunner.class)
public class CheckInJobsTest {

	/** A 16x16 PNG: what the device's camera app writes. */
	static final byte[] PICTURE = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mPQWGBDEmIY1TCqYfhqAAAmYgQQVW0gCAAAAABJRU5ErkJggg==");

	@Before
	public void setUp() {
		Backend.start();
		EventJobsTest.at(30.2700, -97.7360); // at The Mohawk
	}

	@After
	public void settle() {
		App.settle();
	}

	/** The activity the app starts next, once it has. */
	static Intent waitStarted() {
		// A one-element array lets the lambda hand out the intent it read; nextStarted removes
		// that intent from the queue, so a second call would return null or a later intent.
		Intent[] i = new Intent[1];
		App.waitFor(() -> (i[0] = App.nextStarted()) != null);
		return i[0];
	}

	/**
	 * Runs TakePicture as started by caller (for a result when forResult) and plays the camera app:
	 * writes a picture into the file asked for and answers OK. Returns TakePicture, finished.
	 */
	static TakePicture takePicture(Activity caller, Intent intent, boolean forResult) throws Exception {
		// Fails early if the caller started some other screen.
		assertEquals(TakePicture.class.getName(), intent.getComponent().getClassName());
		ActivityController<TakePicture> c = Robolectric.buildActivity(TakePicture.class, intent);
		// A calling activity makes getCallingActivity non-null, as after startActivityForResult;
		// without one, TakePicture runs as from a plain start, as the feed does it.
		if (forResult)
			shadowOf(c.get()).setCallingActivity(new ComponentName(caller, caller.getClass()));
		TakePicture tp = c.setup().get();
		// TakePicture starts the camera app for a result as soon as it is set up; the test reads
		// that request back instead of running a camera.
		Intent capture = shadowOf(tp).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The output extra is a file URI, and the picture is written at its path so that
		// TakePicture finds a real file when the OK arrives.
		Files.write(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), PICTURE);
		// receiveResult delivers the OK as onActivityResult would; TakePicture must finish in
		// answer.
		shadowOf(tp).receiveResult(capture, Activity.RESULT_OK, null);
		assertTrue(tp.isFinishing());
		return tp;
	}

	/** Opens the named Now event's page and taps its Check In: the CheckIn screen. */
	static CheckIn checkInScreen(Tab tab, String event) {
		Events e = EventJobsTest.events(tab);
		EventJobsTest.list(e, R.id.btnNow, "Soundcheck Session", "Live at The Mohawk");
		// The static flag is cleared first so that only this event's presence check can satisfy
		// the wait below.
		Events.isCHECKED_IN = false;
		EventJobsTest.open(e, event);
		App.waitFor(() -> Events.isCHECKED_IN); // the presence check: at the venue
		BandDescription page = EventJobsTest.child(tab);
		// Check In is tapped only once the flag is set, that is, once the page knows the device is
		// at the venue.
		page.findViewById(R.id.btnCheckIn).performClick();
		return App.started(CheckIn.class);
	}

	@Test
	public void j15CheckInWithCommentAndPhotoOpensTheFeed() throws Exception {
		Tab tab = App.signIn("jamie", "fanpass1");
		new UserService(tab).addTwitrSession(true); // Twitter connected before (J29)
		CheckIn c = checkInScreen(tab, "Live at The Mohawk");
		App.type(c, R.id.txtComment1, "Front row tonight");
		((TextView) c.findViewById(R.id.txtComment1)).onEditorAction(EditorInfo.IME_ACTION_GO); // the keyboard's Go key
		assertEquals("98", ((TextView) c.findViewById(R.id.tvCharLimit)).getText().toString());
		c.findViewById(R.id.btnTwtr).performClick(); // on from the session, tapped off
		// The background's source resource shows the button's state: the normal drawable means
		// posting to Twitter is off.
		assertEquals(R.drawable.twitter_normal, shadowOf(c.findViewById(R.id.btnTwtr).getBackground()).getCreatedFromResId());

		c.findViewById(R.id.btnCamera).performClick();
		// The intent is read once and reused: takePicture builds TakePicture from it, and
		// receiveResult needs the same request to route the answer.
		Intent take = App.nextStarted();
		TakePicture tp = takePicture(c, take, true);
		// TakePicture's result code and data are handed back to the check-in screen by hand, since
		// nothing else delivers them here.
		shadowOf(c).receiveResult(take, shadowOf(tp).getResultCode(), shadowOf(tp).getResultIntent());
		// A drawable on the camera button shows that the photo was attached.
		assertNotNull(((ImageView) c.findViewById(R.id.btnCamera)).getDrawable());

		c.findViewById(R.id.btnPostToStream).performClick();
		App.waitFor(c::isFinishing);
		// Posting finishes the check-in screen; back resumes the Tab so that its group shows the
		// feed that was opened in its place.
		App.back(tab);
		BandProfileDescription feed = EventJobsTest.child(tab);
		assertEquals("Live at The Mohawk", ((TextView) feed.findViewById(R.id.tvBandName)).getText().toString());
		// The comment is read from the feed's rows, so the wait lasts until the feed's load has
		// answered.
		App.waitFor(() -> FeedJobsTest.texts(feed).contains("Front row tonight"));
	}

	@Test
	public void j15EventNotOpenForCheckIn() {
		Tab tab = App.signIn("jamie", "fanpass1");
		CheckIn c = checkInScreen(tab, "Soundcheck Session");
		// Posting on an event the backend does not accept for check-in still finishes the screen,
		// but with a toast and with CheckIn.checkedIn left false.
		c.findViewById(R.id.btnPostToStream).performClick();
		App.waitFor(c::isFinishing);
		assertEquals(c.getString(R.string.msg_event_not_avail_for_checkin), ShadowToast.getTextOfLatestToast());
		assertFalse(CheckIn.checkedIn);
	}

	@Test
	public void j23CameraTabOpensTakePictureWhenPresent() {
		Tab tab = App.signIn("jamie", "fanpass1");
		// Home is tapped before the Camera tab, so the Camera tab is opened from Home.
		tab.findViewById(R.id.firstButton).performClick();
		tab.findViewById(R.id.thirdButton).performClick();
		Intent take = waitStarted();
		assertEquals(TakePicture.class.getName(), take.getComponent().getClassName());
		// The extras carry the id and name of the current event found from the device's position.
		assertEquals("501", take.getStringExtra("e_id"));
		assertEquals("Live at The Mohawk", take.getStringExtra("NAME"));
	}

	@Test
	public void j23CameraTabMustBeCheckedIn() {
		EventJobsTest.at(40.7128, -74.0060); // far from every event
		// a wifi-only tablet: no mobile network at all
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		Tab tab = App.signIn("jamie", "fanpass1");
		EventJobsTest.events(tab);
		tab.findViewById(R.id.thirdButton).performClick();
		// the dialog follows the progress dialogs of the look-ups
		App.waitFor(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())
				.startsWith("You must be checked in and physically present"));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming the alert returns the user to the Home tab, index 0, and Tab.lastTab records
		// it.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		App.waitFor(() -> tab.getTabHost().getCurrentTab() == 0);
		assertEquals("Home", Tab.lastTab);
	}
}

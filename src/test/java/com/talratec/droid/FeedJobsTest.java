/*
 * Tests an event's feed: its tabs, paging and refresh, posting a message, a photo and a video, and
 * an artist's edit page. setUp seeds a check-in for the fan and twelve more posts at the event, so
 * the feed holds more than one page. feed reaches the feed through EventJobsTest's helpers and
 * waits for the first ten rows. texts and rows read the feed's views, tap waits for a row count,
 * and post and clip play the add screen and the video recorder.
 */
package com.talratec.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.talratec.UserService.UserService;
import com.talratec.connection.NetworkCall;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** J16 the event feed, J22 posting to it, J32 an artist's edit page. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {

	/** The seed plus: jamie checked in to "Live at The Mohawk" (501), and 12 more posts there. */
	@Before
	public void setUp() throws Exception {
		Backend.start(HomeJobsTest.seed(seed -> {
			seed.getJSONArray("checkins").put(new JSONObject().put("u_id", "101").put("e_id", "501"));
			// The posts get ids 9301 to 9312 and hours_ago values from 0.39 down to 0.28, so Post
			// 12 is the newest; for example, i = 3 gives c_id 9303 and 0.37.
			for (int i = 1; i <= 12; i++)
				seed.getJSONArray("content").put(new JSONObject().put("c_id", String.valueOf(9300 + i)).put("c_type_id", "7")
						.put("e_id", "501").put("c_creator_id", "101").put("c_creator_type", "u").put("c_desc", "Post " + i)
						.put("hours_ago", 0.4 - i / 100.0));
		}));
		EventJobsTest.at(30.2700, -97.7360); // at The Mohawk
	}

	@After
	public void settle() {
		App.settle();
	}

	/** All the texts the feed's rows show. */
	static String texts(BandProfileDescription feed) {
		return texts(feed.findViewById(R.id.scroll_linear1));
	}

	/** All the texts shown under v. */
	static String texts(View v) {
		if (v instanceof TextView)
			return ((TextView) v).getText() + "\n";
		StringBuilder b = new StringBuilder();
		// A view that is neither a TextView nor a group adds nothing.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			b.append(texts(((ViewGroup) v).getChildAt(i)));
		return b.toString();
	}

	/** The number of content rows the feed shows. */
	static int rows(BandProfileDescription feed) {
		ViewGroup list = feed.findViewById(R.id.scroll_linear1);
		// The rows are the children of the list's first child; an empty list counts as zero
		// instead of failing on getChildAt.
		return list.getChildCount() == 0 ? 0 : ((ViewGroup) list.getChildAt(0)).getChildCount();
	}

	/** Taps a control of the feed and waits for it to show n rows. */
	static void tap(BandProfileDescription feed, int id, int n) {
		feed.findViewById(id).performClick();
		try {
			// On a timeout, the assert in finally reports the row count actually shown.
			App.waitFor(() -> rows(feed) == n);
		} finally {
			assertEquals(n, rows(feed));
		}
	}

	/** Opens the feed of "Live at The Mohawk" from the Now list. */
	static BandProfileDescription feed(Tab tab) {
		Events e = EventJobsTest.events(tab);
		EventJobsTest.list(e, R.id.btnNow, "Soundcheck Session", "Live at The Mohawk");
		EventJobsTest.open(e, "Live at The Mohawk");
		BandProfileDescription feed = EventJobsTest.child(tab);
		// Ten rows is the first page of All; Load More adds the rest later.
		App.waitFor(() -> rows(feed) == 10);
		return feed;
	}

	@Test
	public void j16FeedTabsRefreshAndLoadMore() {
		Tab tab = App.signIn("jamie", "fanpass1");
		// The feed is opened only once the app's look-up has found the event the fan is checked in
		// to.
		App.waitFor(() -> new UserService(tab).getEvent_ID_For_message_button().equals("501")); // jamie is there
		BandProfileDescription feed = feed(tab);
		assertEquals(View.VISIBLE, feed.findViewById(R.id.button3_nav_post).getVisibility());
		tap(feed, R.id.btnArtists, 1);
		assertTrue(texts(feed).contains("Doors are open"));
		tap(feed, R.id.btnStore, 2);
		assertTrue(texts(feed).contains("Night Owls T-Shirt"));
		feed.findViewById(R.id.relativeLayout1).performClick(); // a fan's header opens nothing
		// No activity was started, so nextStarted returns null.
		assertEquals(null, App.nextStarted());
		((ViewGroup) ((ViewGroup) feed.findViewById(R.id.scroll_linear1)).getChildAt(0)).getChildAt(0).findViewById(R.id.btnBuy)
				.performClick(); // the poster links out
		assertEquals("https://store.example/poster", App.nextStarted().getDataString());
		feed.findViewById(R.id.btnBack).performClick();
		// feed waits for ten rows, so a reopened feed shows All even though Store was the last tab
		// chosen.
		assertEquals(10, rows(feed(tab))); // a feed opened again starts on All
		feed = EventJobsTest.child(tab);
		tap(feed, R.id.btnStore, 2);
		tap(feed, R.id.btnAll, 10);
		// Load More adds four rows to the ten, 14 in all.
		tap(feed, R.id.btnMoreEvent, 14);
		// This post is made straight through NetworkCall, as another client would make it, so only
		// a refresh can show it.
		new NetworkCall(feed).ShareComments(false, "501", "", "103", "", "", "Late arrival", "", "", "", "");
		tap(feed, R.id.btn_refresh, 15);
		// The new post is newer than every seeded post, so it comes before Post 12, the newest of
		// them.
		assertTrue(texts(feed).indexOf("Late arrival") < texts(feed).indexOf("Post 12\n"));
	}

	/** Load More on empty Artists and Store tabs; a server out of reach; a feed opened with no event. */
	@Test
	public void j16EmptyTabsNoServerNoEvent() throws Exception {
		Backend.start(HomeJobsTest.seed(seed -> {
			seed.getJSONArray("checkins").put(new JSONObject().put("u_id", "101").put("e_id", "501"));
			// With no merch and with the artist's post at 501 removed, the Artists and Store tabs
			// have nothing to show.
			seed.remove("merch");
			seed.getJSONArray("content").remove(4); // 9005, the artist's post at 501
		}));
		Tab tab = App.signIn("jamie", "fanpass1");
		Events e = EventJobsTest.events(tab);
		EventJobsTest.list(e, R.id.btnNow, "Soundcheck Session", "Live at The Mohawk");
		EventJobsTest.open(e, "Live at The Mohawk");
		BandProfileDescription feed = EventJobsTest.child(tab);
		for (int id : new int[] { R.id.btnArtists, R.id.btnStore }) {
			feed.findViewById(id).performClick();
			App.settle();
			feed.findViewById(R.id.btnMoreEvent).performClick();
			App.settle();
			// Load More's button is clickable again once its request has answered, even when
			// nothing was added.
			assertTrue(feed.findViewById(R.id.btnMoreEvent).isClickable()); // its answer came
		}

		HttpServer server = ReflectionHelpers.getStaticField(Backend.class, "server");
		// The server stops at once, so the refresh below finds no backend.
		server.stop(0);
		try {
			feed.findViewById(R.id.btn_refresh).performClick();
			App.settle();
		} finally {
			// The server is restarted on the same port because the app's URLs already hold that
			// port; it is set by reflection because start only reloads a running server.
			ReflectionHelpers.setStaticField(Backend.class, "server", StubServer.start(server.getAddress().getPort(), Backend.SEED));
		}
		// A refresh with the server out of reach ends in this alert.
		assertEquals("No Data Found.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		TabGroupActivity group = (TabGroupActivity) tab.getLocalActivityManager().getCurrentActivity();
		// A feed started with no extras must still open; the group then shows a new screen, not
		// the old feed.
		group.startChildActivity("Feed", new Intent(group, BandProfileDescription.class)); // no extras
		assertTrue(EventJobsTest.child(tab) != feed);
	}

	/** Posts text from the AddVideoPhotoComment screen the app started; the feed, on return, shows it. */
	static void post(Tab tab, BandProfileDescription feed, int textBox, String text, String toast) {
		// The feed's button started the add screen; started takes its intent from the queue.
		AddVideoPhotoComment add = App.started(AddVideoPhotoComment.class);
		App.type(add, textBox, text);
		add.findViewById(R.id.button41).performClick();
		App.waitFor(add::isFinishing);
		// The toast's text tells which kind of upload succeeded.
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// Back resumes the Tab, and the wait lasts until the feed shows the posted text.
		App.back(tab);
		App.waitFor(() -> texts(feed).contains(text));
	}

	/** What the recorder writes for the take on now: a clip with its size, length and a frame. */
	static String clip(CrowdVideoRecording rec) throws Exception {
		// The path is the one the app gave its MediaRecorder, read from the recorder's shadow.
		String clip = shadowOf((MediaRecorder) ReflectionHelpers.getField(rec, "prMediaRecorder")).getOutputPath();
		// Any bytes will do for the file; the retriever's answers come from the metadata
		// registered below.
		Files.write(Paths.get(clip), CheckInJobsTest.PICTURE);
		ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
		ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
		ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
		// The frame is registered at 1,000,000 microseconds, one second into the 2000 ms clip.
		ShadowMediaMetadataRetriever.addFrame(clip, 1000000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
		return clip;
	}

	@Test
	public void j22PostMessagePhotoAndVideo() throws Exception {
		Tab tab = App.signIn("jamie", "fanpass1");
		BandProfileDescription feed = feed(tab);
		feed.findViewById(R.id.button3).performClick();
		post(tab, feed, R.id.editText11, "Great show", "Comment uploaded successfully");

		feed.findViewById(R.id.button1).performClick();
		CheckInJobsTest.takePicture(feed, App.nextStarted(), false);
		post(tab, feed, R.id.editText1, "My photo", "Image file uploaded successfully");

		feed.findViewById(R.id.button2).performClick();
		CrowdVideoRecording rec = App.started(CrowdVideoRecording.class);
		SurfaceHolder holder = ((SurfaceView) rec.findViewById(R.id.surface_camera)).getHolder();
		rec.surfaceCreated(holder); // the device's surface and camera
		rec.surfaceChanged(holder, PixelFormat.OPAQUE, 320, 480);
		rec.surfaceDestroyed(holder); // the user leaves and comes back
		rec.surfaceCreated(holder);
		rec.surfaceChanged(holder, PixelFormat.OPAQUE, 320, 480);
		rec.findViewById(R.id.button2).performClick(); // Start
		String first = clip(rec);
		MediaRecorder recorder = ReflectionHelpers.getField(rec, "prMediaRecorder");
		// The max-duration event is sent to the app's info listener by hand, as the recorder would
		// send it at its limit.
		shadowOf(recorder).getInfoListener().onInfo(recorder, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
		assertNotEquals(first, clip(rec)); // the take after two minutes keeps the first
		rec.findViewById(R.id.button2).performClick(); // Stop
		rec.findViewById(R.id.button3).performClick(); // Retake
		clip(rec);
		rec.findViewById(R.id.button2).performClick(); // Stop
		// The preview image shows once recording has stopped.
		assertEquals(View.VISIBLE, rec.findViewById(R.id.imageView1).getVisibility());
		rec.findViewById(R.id.button4).performClick(); // Play
		// Play opens the recorded clip through a file URI.
		assertEquals("file", App.nextStarted().getData().getScheme());
		rec.findViewById(R.id.button5).performClick(); // Use
		post(tab, feed, R.id.editText1, "My video", "Video file uploaded successfully");
	}

	@Test
	public void j32ArtistHeaderOpensTheEditPage() {
		BandProfileDescription feed = feed(App.signIn("nightowls", "bandpass1"));
		feed.findViewById(R.id.relativeLayout1).performClick();
		ProfileWebView page = App.started(ProfileWebView.class);
		// The edit URL carries 501, the id of the event whose feed the artist opened.
		assertEquals("https://events.example/w/edit_event.php?m=1&show_event=yes&e_id=501",
				shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
		// The artist's user id reaches the page as the U_id extra.
		assertEquals("102", page.getIntent().getStringExtra("U_id"));
	}
}

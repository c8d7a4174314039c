/*
 * Exercises the first tab's Home screen against a seeded stub backend. Each test builds a seed,
 * signs a fan in and finds Home inside the tab's nested activity groups. It then clicks the header
 * buttons (photos, videos, music, store) and checks the rows the adapters put on screen. seed()
 * copies the backend's seed JSON, applies an edit and writes it to a temp file whose path
 * Backend.start takes. home(), rows() and text() are also used by RowActionJobsTest.
 */
package com.talratec.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.InAppBilling.test.BillingHelper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** Home, the artist's page (first tab): header counts, photos, videos, music, store. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	@After
	public void settle() {
		App.settle();
	}

	/**
	 * A lambda that changes the parsed seed in place; it may throw because JSONObject's put and
	 * getJSONArray throw the checked JSONException.
	 */
	interface Edit {
		void on(JSONObject seed) throws Exception;
	}

	/** A copy of the seed, edited. */
	static String seed(Edit edit) throws Exception {
		// Parses the seed fresh on every call, so an edit never reaches the shared file at
		// Backend.SEED.
		JSONObject o = new JSONObject(new String(Files.readAllBytes(Paths.get(Backend.SEED)), "UTF-8"));
		edit.on(o);
		// Each call writes a new temp file, removed when the JVM exits, so every test's backend
		// gets its own seed without cleanup.
		File f = File.createTempFile("seed", ".json");
		f.deleteOnExit();
		Files.write(f.toPath(), o.toString().getBytes("UTF-8"));
		return f.getPath();
	}

	/** The seed with n more photos by the artist at event 506, older than the seed's own (ids 8901...). */
	static String morePhotos(int n) throws Exception {
		return seed(o -> {
			// Ids run from 8901 to 8900+n and hours_ago from 401 to 400+n, so with n=7 the added
			// photos are 8901-8907, aged 401 to 407 hours, all older than the seed's own.
			for (int i = 1; i <= n; i++)
				o.getJSONArray("content").put(new JSONObject().put("c_id", String.valueOf(8900 + i)).put("c_type_id", "1")
						.put("e_id", "506").put("c_creator_id", "3045").put("c_creator_type", "h").put("hours_ago", 400 + i));
		});
	}

	/** The fan signs in against the seed; Home shows its first photos. */
	static Home home(String seed) throws Exception {
		// The backend must be running on the edited seed before sign-in sends its first request.
		Backend.start(seed);
		Tab tab = App.signIn("jamie", "fanpass1");
		// Tab hosts an ActivityGroup per tab and Home is that group's current child, hence the two
		// getLocalActivityManager hops.
		Home home = (Home) ((ActivityGroup) tab.getLocalActivityManager().getCurrentActivity()).getLocalActivityManager()
				.getCurrentActivity();
		// Returns only once the photo container has rows, so callers can index them straight away.
		App.waitFor(() -> rows(home, R.id.linearLayout14).getChildCount() > 0);
		return home;
	}

	/** The rows the adapter put into the container id. */
	static ViewGroup rows(View screen, int id) {
		ViewGroup c = screen.findViewById(id);
		// The adapter adds one inner layout that holds the rows; until it does, the empty
		// container itself is returned, so getChildCount reads 0 instead of failing on a missing
		// child.
		return c.getChildCount() == 0 ? c : (ViewGroup) c.getChildAt(0);
	}

	static ViewGroup rows(Home home, int id) {
		return rows(home.getWindow().getDecorView(), id);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void j9HeaderPhotosVideosLoadMore() throws Exception {
		Home home = home(morePhotos(7)); // 11 photos: one more than a page
		View screen = home.getWindow().getDecorView();
		App.waitFor(() -> text(screen, R.id.tvphotoNum).equals("11"));
		// Row 9 is the last row of the first page and one of the added photos by creator 3045, so
		// its icon comes from the artist's picture.
		ImageView avatar = rows(home, R.id.linearLayout14).getChildAt(9).findViewById(R.id.imageViewIcon);
		App.waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable); // the artist's picture
		assertEquals(16, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
		assertEquals(0, screen.findViewById(R.id.imageView11).getHeight()); // no picture, no band
		assertEquals(1, ((TextView) screen.findViewById(R.id.tvFollowing)).getLineCount());
		// songs, videos, merch
		assertEquals("3 1 2", text(screen, R.id.tvEvtnum) + " " + text(screen, R.id.tvFollowingNum) + " " + text(screen, R.id.tvFollowerNum));
		// The seed's 4 photos come first, then the added ones; only the first page of 10 is shown
		// before Load More is pressed.
		assertEquals(10, rows(home, R.id.linearLayout14).getChildCount());
		home.findViewById(R.id.button2).performClick();
		App.waitFor(() -> rows(home, R.id.linearLayout14).getChildCount() == 11);
		// The eleventh row should be the oldest added photo, 407 hours old: 407 / 24 ≈ 16.96,
		// which the expected label shows as 16 days.
		assertEquals("16 days ago", text(rows(home, R.id.linearLayout14).getChildAt(10), R.id.textView1));

		// followingBtnLay switches the same container to videos; the seed has one video, matching
		// the header's middle count, and its row shows the linearLayout4 block.
		home.findViewById(R.id.followingBtnLay).performClick();
		App.waitFor(() -> rows(home, R.id.linearLayout14).getChildCount() == 1);
		View video = rows(home, R.id.linearLayout14).getChildAt(0);
		assertEquals(View.VISIBLE, video.findViewById(R.id.linearLayout4).getVisibility());
	}

	@Test
	public void j10MusicAlbumAndPlayPause() throws Exception {
		// the album has its thumbnail, and no hi-res one
		Home home = home(seed(o -> o.getJSONArray("albums").getJSONObject(0).put("a_thumb_hi_uri", "{base}/files/none.png")));
		// eventBtnLay fills linearLayout13 with the album's songs; 3 rows match the header's song
		// count.
		home.findViewById(R.id.eventBtnLay).performClick();
		App.waitFor(() -> rows(home, R.id.linearLayout13).getChildCount() == 3);
		View song = rows(home, R.id.linearLayout13).getChildAt(0);
		assertEquals("Night Moves Red River", text(song, R.id.info1) + " " + text(song, R.id.info3));
		// This wait passes only if a picture loads even though the hi-res address points at
		// none.png.
		App.waitFor(() -> ((ImageView) song.findViewById(R.id.thumbnail)).getDrawable() instanceof BitmapDrawable);
		song.findViewById(R.id.buy_album).performClick();
		assertEquals("https://music.example/night-moves", App.nextStarted().getDataString());
		song.findViewById(R.id.buy_song).performClick();
		assertEquals("https://music.example/701", App.nextStarted().getDataString());

		String uri = System.getProperty("backend.url") + "/files/701.mp3";
		// Robolectric's MediaPlayer shadow only plays data sources registered beforehand; this one
		// gets a 180000 ms (three-minute) duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri), new ShadowMediaPlayer.MediaInfo(180000, 0));
		View play = song.findViewById(R.id.play);
		play.performClick();
		// The player is Home's private field mp, read by reflection; its state tells whether the
		// click started playback.
		App.waitFor(() -> ReflectionHelpers.<MediaPlayer>getField(home, "mp").isPlaying());
		assertEquals(R.drawable.pause_btn, shadowOf(play.getBackground()).getCreatedFromResId());
		play.performClick();
		assertFalse(ReflectionHelpers.<MediaPlayer>getField(home, "mp").isPlaying());
		assertEquals(R.drawable.play_btn, shadowOf(play.getBackground()).getCreatedFromResId());
		// The paused player is kept so the test can check that the next click releases it (END
		// state) instead of resuming it.
		MediaPlayer first = ReflectionHelpers.getField(home, "mp");
		play.performClick(); // plays again on a new player
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
	}

	@Test
	public void j10ArtistWithoutAlbumsGetsToast() throws Exception {
		// With no albums key, the music button shows a toast instead of rows.
		Home home = home(seed(o -> o.remove("albums")));
		home.findViewById(R.id.eventBtnLay).performClick();
		App.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("This artist doesn't have any available album content", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void j11StoreLinkOutAndUnpaidBuy() throws Exception {
		// The unedited seed has two merch items: the poster links out to a web store, the shirt is
		// sold in-app.
		Home home = home(Backend.SEED);
		home.findViewById(R.id.followerBtnLay).performClick();
		App.waitFor(() -> rows(home, R.id.linearLayout16).getChildCount() == 2);
		View poster = rows(home, R.id.linearLayout16).getChildAt(0), shirt = rows(home, R.id.linearLayout16).getChildAt(1);
		assertEquals("Tour Poster", text(poster, R.id.tvprice));

		poster.findViewById(R.id.btnBuy).performClick();
		Intent browser = App.nextStarted();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://store.example/poster", browser.getDataString());

		// The in-app item starts a billing purchase that stays unpaid, so the backend must record
		// no purchase.
		shirt.findViewById(R.id.btnBuy).performClick();
		App.waitFor(() -> BillingHelper.latestPurchase != null);
		assertFalse(BillingHelper.latestPurchase.isPurchased());
		assertTrue(StubServer.purchases().isEmpty());
	}

	@Test
	public void j11EmptyStoreLoadMore() throws Exception {
		// With no merch the store list is empty; settle after each click lets the request answer
		// before the label is read.
		Home home = home(seed(o -> o.remove("merch")));
		home.findViewById(R.id.followerBtnLay).performClick();
		App.settle();
		home.findViewById(R.id.button2).performClick(); // Load More stays shown
		App.settle();
		assertEquals("Load More", text(home.getWindow().getDecorView(), R.id.button2));
	}
}

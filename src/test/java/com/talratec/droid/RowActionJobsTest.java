/*
 * Checks the actions on content rows (like, comment, share, view all comments and delete), each on
 * a screen that shows them: Home, an event feed (BandProfileDescription) or Stream. It reuses
 * HomeJobsTest's seed, home, rows and text helpers. signIn restarts the backend on the plain seed.
 * feed walks from the Events tab to a past event's feed. current descends through nested
 * ActivityGroups to the visible screen. Results are confirmed by reloading lists from the server.
 */
package com.talratec.droid;

import static com.talratec.droid.HomeJobsTest.rows;
import static com.talratec.droid.HomeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.facebook.android.Facebook;
import com.talratec.UserService.UserService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The actions of a content row (MyNewListAdapter), each on one of the screens that shows rows. */
@RunWith(RobolectricTestRunner.class)
public class RowActionJobsTest {

	@After
	public void settle() {
		App.settle();
	}

	/**
	 * Recurses while the current child is itself an ActivityGroup; from a Tab that is two hops,
	 * the tab's group and then its screen.
	 */
	static Activity current(Activity group) {
		Activity a = ((ActivityGroup) group).getLocalActivityManager().getCurrentActivity();
		return a instanceof ActivityGroup ? current(a) : a;
	}

	/** The fan opens, from the Events tab, the feed of the past event 505: rows 9004, 9003 and 9002, the fan's photo. */
	static BandProfileDescription feed(Tab tab) {
		tab.findViewById(R.id.secondButton).performClick();
		Activity events = current(tab);
		// btnPast lists past events; clicking relativeLayout1 in the first row opens that event's
		// feed.
		events.findViewById(R.id.btnPast).performClick();
		App.waitFor(() -> rows(events.getWindow().getDecorView(), R.id.list_linear).getChildCount() > 0);
		rows(events.getWindow().getDecorView(), R.id.list_linear).getChildAt(0).findViewById(R.id.relativeLayout1).performClick();
		// Waits for the screen change and for the feed's first rows, because the rows are filled
		// in after the activity appears.
		App.waitFor(() -> current(tab) instanceof BandProfileDescription && feedRows(current(tab)).getChildCount() > 0);
		return (BandProfileDescription) current(tab);
	}

	static Tab signIn() {
		Backend.start();
		return App.signIn("jamie", "fanpass1");
	}

	static ViewGroup feedRows(Activity feed) {
		return rows(feed.getWindow().getDecorView(), R.id.scroll_linear1);
	}

	@Test
	public void j17LikeAndUnlikeOnHome() throws Exception {
		Home home = HomeJobsTest.home(Backend.SEED);
		// The first pass likes the top row and the second unlikes it, so the count goes 0 → 1 → 0
		// and each label must survive a reload.
		for (String label : new String[] { "1 Like", "0 Likes" }) {
			View row = rows(home, R.id.linearLayout14).getChildAt(0);
			row.findViewById(R.id.btnLike).performClick();
			App.waitFor(() -> text(row, R.id.tvLike).equals(label));
			home.findViewById(R.id.photoBtnLay).performClick(); // the list again, from the server
			// The seed has 4 photos; requiring a different first row object proves the list was
			// rebuilt, not just the old row read again.
			App.waitFor(() -> rows(home, R.id.linearLayout14).getChildCount() == 4 && rows(home, R.id.linearLayout14).getChildAt(0) != row);
			assertEquals(label, text(rows(home, R.id.linearLayout14).getChildAt(0), R.id.tvLike));
		}
	}

	/** Comments on a feed row and returns to the feed. */
	static void comment(Tab tab, View row, String text) {
		row.findViewById(R.id.btnComment).performClick();
		Share share = App.started(Share.class);
		App.type(share, R.id.editText11, text);
		share.findViewById(R.id.button41).performClick();
		App.waitFor(share::isFinishing);
		// Returns the tab to the feed, where the caller checks the same row view.
		App.back(tab);
	}

	@Test
	public void j18CommentCountFollowsInFeed() {
		Tab tab = signIn();
		BandProfileDescription feed = feed(tab);
		View row = feedRows(feed).getChildAt(2); // one comment so far
		comment(tab, row, "Nice shot");
		// With two comments the view-all link appears and shows the latest comment under the row.
		assertEquals(View.VISIBLE, row.findViewById(R.id.tvViewAllcmnts).getVisibility());
		assertEquals("View all 2 comments", text(row, R.id.tvViewAllcmnts));
		assertEquals("jamie : Nice shot", text(row, R.id.tvCmntByUserName));

		// btnArtists switches the feed to the artists' posts, which are commented on the same way.
		feed.findViewById(R.id.btnArtists).performClick();
		App.waitFor(() -> feedRows(feed).getChildCount() == 2);
		View artists = feedRows(feed).getChildAt(1);
		comment(tab, artists, "Encore!");
		assertEquals("jamie : Encore!", text(artists, R.id.tvCmntByUserName));
	}

	@Test
	public void j19ShareToSelectedNetworksFromStream() throws Exception {
		Tab tab = signIn();
		tab.findViewById(R.id.forthButton).performClick();
		Stream stream = (Stream) current(tab);
		// Stream shows 6 rows; row 1 is content 9005, whose share is logged below.
		App.waitFor(() -> rows(stream.getWindow().getDecorView(), R.id.linearLayout5).getChildCount() == 6);
		rows(stream.getWindow().getDecorView(), R.id.linearLayout5).getChildAt(1).findViewById(R.id.btnShare).performClick();
		Share share = App.started(Share.class);
		// Posting before any network is chosen is refused with a toast, and Share stays open.
		share.findViewById(R.id.button41).performClick();
		assertEquals("You didn't select a share button.", ShadowToast.getTextOfLatestToast());

		// Written with single quotes, which are turned into double quotes to make the JSON.
		Facebook.setTestProfile(("{'id':'100555','name':'Jamie Reyes','first_name':'Jamie','last_name':'Reyes','link':'',"
				+ "'birthday':'','gender':'','email':'jamie@example.com','timezone':-6,'locale':'en_US','updated_time':''}").replace('\'', '"'));
		share.findViewById(R.id.button2).performClick(); // signs in to Facebook
		App.waitFor(() -> new UserService(share).getFacebookUserId().equals("100555"));
		share.findViewById(R.id.button2).performClick(); // selects it
		share.findViewById(R.id.button41).performClick();
		App.waitFor(share::isFinishing);
		// Exactly one share is logged: user 101, content 9005, a Facebook target.
		assertEquals(1, StubServer.shares().size());
		JSONObject logged = StubServer.shares().get(0);
		assertEquals("101 9005 Posted to Facebook.", logged.get("u_id") + " " + logged.get("c_id") + " " + logged.get("to"));
	}

	@Test
	public void j20ViewAllCommentsOnHome() throws Exception {
		// Adds a second comment to content 9005 by user 101, so its Home row, index 1, has two
		// comments.
		Home home = HomeJobsTest.home(HomeJobsTest.seed(o -> o.getJSONArray("comments").put(new JSONObject().put("c_comment_id", "9103")
				.put("c_id", "9005").put("c_comment", "Save me a spot").put("c_comment_creator_id", "101")
				.put("c_comment_creator_type", "u").put("hours_ago", 0.7))));
		View row = rows(home, R.id.linearLayout14).getChildAt(1);
		assertEquals("View all 2 comments", text(row, R.id.tvViewAllcmnts));
		row.findViewById(R.id.tvViewAllcmnts).performClick();
		// Waits until ViewAllComments has been requested; its list holds both comments, with the
		// added one second.
		App.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		ListView list = App.started(ViewAllComments.class).getListView();
		assertEquals(2, list.getChildCount());
		assertEquals("Save me a spot", text(list.getChildAt(1), R.id.tvComment));
	}

	@Test
	public void j21DeleteOwnPostInFeed() {
		Tab tab = signIn();
		BandProfileDescription feed = feed(tab);
		View own = feedRows(feed).getChildAt(2);
		// Delete is hidden on rows by other people and shown on the user's own row at index 2.
		assertEquals(View.GONE, feedRows(feed).getChildAt(0).findViewById(R.id.btn_cancel).getVisibility());
		own.findViewById(R.id.btn_cancel).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure,you want to delete?", shadowOf(confirm).getMessage());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming hides the row at once.
		App.waitFor(() -> own.getVisibility() == View.GONE);
		// btnBack leaves the feed; reopening it reloads from the server, so 2 rows show the
		// deletion was saved.
		feed.findViewById(R.id.btnBack).performClick();
		assertEquals(2, feedRows(feed(tab)).getChildCount()); // opened again, from the server
	}
}

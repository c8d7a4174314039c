/*
 * Checks the Stream tab's paging against a live Stream activity. stream() seeds the backend with
 * extra photos, signs in and opens the fourth tab, then waits until the first page of ten rows is
 * shown. rows() and loaded() are package-visible helpers that find the list and wait for a load to
 * end. App.settle runs after each test, whatever its outcome.
 */
package com.talratec.droid;

import static com.talratec.droid.HomeJobsTest.rows;
import static com.talratec.droid.HomeJobsTest.text;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.Button;

import com.talratec.connection.NetworkCall;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Stream tab: the list, Refresh and Load More (the row actions: RowActionJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class StreamJobsTest {

	@After
	public void settle() {
		App.settle();
	}

	private Tab tab;

	/** The fan signs in against the seed with 5 more photos (11 items) and opens the Stream tab. */
	private Stream stream() throws Exception {
		Backend.start(HomeJobsTest.morePhotos(5));
		tab = App.signIn("jamie", "fanpass1");
		tab.findViewById(R.id.forthButton).performClick();
		Stream stream = (Stream) tab.getLocalActivityManager().getCurrentActivity();
		// Eleven items are seeded but only ten rows appear, so the first page holds ten.
		App.waitFor(() -> rows(stream).getChildCount() == 10);
		return stream;
	}

	static ViewGroup rows(Stream stream) {
		return HomeJobsTest.rows(stream.getWindow().getDecorView(), R.id.linearLayout5);
	}

	static void loaded(Stream stream) {
		// Tests take the label reading Load More again as the sign that a page load has ended.
		App.waitFor(() -> ((Button) stream.findViewById(R.id.btnMoreEvent)).getText().toString().equals("Load More"));
	}

	@Test
	public void j24StreamRefreshLoadMore() throws Exception {
		Stream stream = stream();
		assertEquals("jamie 30 min ago", text(rows(stream).getChildAt(0), R.id.tvName) + " "
				+ text(rows(stream).getChildAt(0), R.id.textView1));
		// The call runs on its own thread and is joined before Refresh, so the new comment exists
		// on the backend before the list is reloaded.
		Thread other = new Thread(() -> new NetworkCall(stream).ShareComments(false, "501", "3045", "102", "", "", "Encore!",
				"", "", "", "")); // the artist posts from another device
		other.start();
		other.join();
		stream.findViewById(R.id.btnBack).performClick(); // Refresh
		App.waitFor(() -> rows(stream).getChildCount() == 11);
		// The new comment is the newest item, so it sorts to row 0.
		assertEquals("Encore!", text(rows(stream).getChildAt(0), R.id.tvComment));
		stream.findViewById(R.id.btnMoreEvent).performClick();
		loaded(stream);
		// Twelve rows: the eleven seeded items plus the new comment.
		assertEquals(12, rows(stream).getChildCount());
		assertEquals("16 days ago", text(rows(stream).getChildAt(11), R.id.textView1));
	}

	@Test
	public void j24StreamShowsFirstPageAgainAfterCameraTab() throws Exception {
		Stream stream = stream();
		tab.findViewById(R.id.thirdButton).performClick();
		tab.findViewById(R.id.forthButton).performClick();
		// The count is read only after loaded(), so a reload started by coming back from the
		// camera tab has ended.
		loaded(stream);
		assertEquals(10, rows(stream).getChildCount());
	}
}

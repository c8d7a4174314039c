/*
 * Runs an events screen with Now, Upcoming and Past tabs and a map button, hosted inside a
 * TabGroupActivity parent. Each tab's call method highlights its button, frees the old row
 * bitmaps, shows progress dialog 1111 and starts a worker thread. That thread fetches through
 * NetworkCall into the tab's own list field and posts only a tag to handler on the main thread.
 * The handler filters that list into shownEventList, sorts it, rebuilds the rows with
 * MyNewListAdapter, and may open a detail screen for a pushed event id. A second path reads the
 * local DataStoreHelper on dbThread and reports through messageHandler, while the static
 * currentTab tells onResume which tab to reload.
 */
package com.talratec.droid;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.talratec.Adapter.MyNewListAdapter;
import com.talratec.Bean.CheckPresentBean;
import com.talratec.Bean.EventBean;
import com.talratec.DbHelper.DataStoreHelper;
import com.talratec.UserService.UserService;
import com.talratec.connection.NetworkCall;
import com.talratec.constant.Constant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Events extends Activity implements View.OnClickListener {

	private Button btnMap;
	private Button btnNow;
	private Button btnUpcoming;
	private Button btnPast;
	private ProgressBar progressbar;
	private TextView tvnoevents;
	private List<EventBean> shownEventList;
	private LinearLayout scroll_linear;
	/**
	 * Text forms of the user's position, read once in onCreate and passed to every network and
	 * distance call; nothing in this class reads them again.
	 */
	private String lat;
	private String lng;
	private MyNewListAdapter myArrayAdapter;
	private ImageLoader mImageLoader;
	private ScrollView scrollView;
	private ReleaseRootBitmap release;
	private UserService userService;
	/**
	 * Latest network fetch thread. Each run() compares this field with itself before posting, so
	 * only the most recently started fetch reaches handler.
	 */
	private Thread thread;
	private String u_id;
	/**
	 * Static so other screens can read it; in this class only checkCurrentEvent writes it, and
	 * only with true.
	 */
	public static boolean isCHECKED_IN = false;
	/**
	 * Per-tab results, replaced as a whole by a worker thread and read by handler after that
	 * thread's message arrives. A fetch may leave one null, which handler checks before use.
	 */
	private List<EventBean> eventNowList = new ArrayList<EventBean>();
	private List<EventBean> eventUpcomingList = new ArrayList<EventBean>();
	private List<EventBean> eventpastList = new ArrayList<EventBean>();
	private boolean isAnyButtonClicked = false;
	private DataStoreHelper dataStoreHlpr;
	private Thread dbThread;
	/**
	 * Tab in use: 1 Now, 2 Upcoming, 3 Past. It is static, so its value carries over to a new
	 * instance of this activity, which onResume then reloads; it is also sent as "from" to detail
	 * screens.
	 */
	private static int currentTab = 1;
	private static boolean flag = true;
	String isLogin_user;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so
	 * handleMessage runs on the UI thread and may touch views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			// The fetch thread has already made its call by now, so this only sets its interrupt
			// flag.
			thread.interrupt();
			progressbar.setVisibility(View.GONE);
			tvnoevents.setVisibility(View.GONE);
			// dismissDialog then removeDialog drops the cached dialog, so the next
			// showDialog(1111) builds a new one through onCreateDialog and prgDialog points at it.
			if (prgDialog.isShowing()) {
				dismissDialog(1111);
				removeDialog(1111);
			}
			// shownEventList is shared by all three tabs and by the map button. It is cleared
			// here so the results of one tab never mix into another.
			if (shownEventList != null) {
				shownEventList.clear();
			}
			// The tag is "eventnow", "eventupcoming" or "eventpast", matching the fetch thread
			// that posted it.
			String from = msg.getData().getString("from");

			// Now keeps only events that pass both the distance check against lat/lng and
			// dateDiffForNow. A null or empty Now result falls through to an Upcoming fetch.
			if (from.equalsIgnoreCase("eventnow")) {
				if (eventNowList != null) {
					boolean isFromPush = false;
					EventBean evt = new EventBean();
					if (eventNowList.size() > 0) {
						for (int i = 0; i < eventNowList.size(); i++) {
							if (userService.distance(lat, lng, eventNowList
									.get(i).getL_latitude(), eventNowList
									.get(i).getL_longitude())
									&& userService.dateDiffForNow(String
											.valueOf(eventNowList.get(i)
													.getE_start_datetime_lit()))) {
								shownEventList.add(eventNowList.get(i));
							}
							// The push match runs over every fetched event, not only the ones
							// shown, so a pushed event is opened even if the filters dropped it.
							// Ids compare without case; if two events match, the later one wins.
							if (Constant.push_event == 11
									|| Constant.push_event == 12
									|| Constant.push_event == 13
									|| Constant.push_event == 14) {//for now event push
								if (eventNowList.get(i).getE_id()
										.equalsIgnoreCase(
												Constant.push_event_id)) {
									isFromPush = true;
									evt = eventNowList.get(i);
								}
							}

						}
						if (shownEventList.size() > 0) {
							// Sorting uses DateComparator, so rows come out in descending order of
							// start value.
							Collections.sort(shownEventList, comparator);

							// The 1 tells the adapter which tab built these rows; Upcoming passes
							// 2 and Past 3.
							myArrayAdapter = new MyNewListAdapter<EventBean>(
									Events.this, shownEventList, "event", 1,
									Events.this);

							// Old rows are removed first; adding without this would stack the new
							// rows under the previous tab's rows.
							scroll_linear.removeAllViews();
							scroll_linear.addView(myArrayAdapter
									.getView(shownEventList));
							tvnoevents.setVisibility(View.GONE);

						} else {
							tvnoevents.setVisibility(View.VISIBLE);
						}
					} else {
						// callUpcomingEvents sets currentTab to 2 and highlights the Upcoming
						// button, so an empty Now result leaves the screen on Upcoming.
						callUpcomingEvents(u_id, lat, lng);
					}

					if (isFromPush) {//for now event push
						// The cast requires this activity to run as a child of a TabGroupActivity;
						// startChildActivity then shows the new screen inside that parent under
						// the given id.
						final TabGroupActivity parentActivity = (TabGroupActivity) getParent();
						// An event with check-in flag 1, or whose host id equals the logged-in
						// user's associated host id, opens the profile screen; any other event
						// opens the plain description screen.
						if (evt.getE_is_checked_in_flag() == 1
								|| (evt.getHost().getH_id()
										.equalsIgnoreCase(userService
												.getU_assoc_host_id()))) {

							Intent intent = new Intent(getParent(),
									BandProfileDescription.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("key", evt);
							bundle.putInt("from", currentTab);
							bundle.putString("l_latitude",
									String.valueOf(userService.getLat()));
							bundle.putString("l_longitude",
									String.valueOf(userService.getLon()));
							intent.putExtra(Constant.is_push, true);
							intent.putExtras(bundle);
							intent.putExtra("CLASS", "BandProfileDescription");
							parentActivity.startChildActivity(
									"BandProfileDescription", intent);
						} else {
							Intent intent = new Intent(getParent(),
									BandDescription.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("key", evt);
							bundle.putInt("from", currentTab);
							bundle.putString("l_latitude",
									String.valueOf(userService.getLat()));
							bundle.putString("l_longitude",
									String.valueOf(userService.getLon()));
							intent.putExtra(Constant.is_push, true);
							intent.putExtras(bundle);
							intent.putExtra("CLASS", "EventLocationOnMap");
							parentActivity.startChildActivity("BandDescription",
									intent);
						}

					}
				} else {
					callUpcomingEvents(u_id, lat, lng);
				}
			} else if (from.equalsIgnoreCase("eventupcoming")) {
				// Upcoming filters only by dateDiffForUpcoming, with no distance check, and an
				// empty result shows the message rather than falling over to another tab.
				if (eventUpcomingList != null) {
					boolean isFromPush = false;
					EventBean evt = new EventBean();
					if (eventUpcomingList.size() > 0) {
						for (int i = 0; i < eventUpcomingList.size(); i++) {
							if (userService.dateDiffForUpcoming(String
									.valueOf(eventUpcomingList.get(i)
											.getE_start_datetime_lit()))) {
								// shownEventList collects the date-filtered events. Its size
								// decides whether anything is shown, and the map button passes
								// this list on.
								shownEventList.add(eventUpcomingList.get(i));
							}
							// Only push code 21 is looked up in the Upcoming results.
							if (Constant.push_event == 21) {//for upcoming event push
								if (eventUpcomingList.get(i).getE_id()
										.equalsIgnoreCase(
												Constant.push_event_id)) {
									isFromPush = true;
									evt = eventUpcomingList.get(i);
								}
							}

						}
						if (shownEventList.size() > 0) {
							Collections.sort(shownEventList, comparator);
							myArrayAdapter = new MyNewListAdapter<EventBean>(
									Events.this, shownEventList, "event", 2,
									Events.this);
							scroll_linear.removeAllViews();
							scroll_linear.addView(myArrayAdapter
									.getView(shownEventList));
						} else {
							tvnoevents.setVisibility(View.VISIBLE);
						}
					} else {
						tvnoevents.setVisibility(View.VISIBLE);
					}
					if (isFromPush) {//for upcoming event push
						final TabGroupActivity parentActivity = (TabGroupActivity) getParent();
						Intent intent = new Intent(getParent(),
								BandDescription.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("key", evt);
						bundle.putInt("from", currentTab);
						bundle.putString("l_latitude",
								String.valueOf(userService.getLat()));
						bundle.putString("l_longitude",
								String.valueOf(userService.getLon()));
						// Here the push flag goes into the bundle rather than straight onto the
						// intent; putExtras copies the bundle's entries into the intent, so the
						// receiver finds the same key either way.
						bundle.putBoolean(Constant.is_push, true);
						intent.putExtras(bundle);
						intent.putExtra("CLASS", "EventLocationOnMap");
						parentActivity.startChildActivity("BandDescription",
								intent);
					}

				} else {
					tvnoevents.setVisibility(View.VISIBLE);
				}
			} else if (from.equalsIgnoreCase("eventpast")) {
				if (eventpastList != null) {
					boolean isFromPush = false;
					EventBean evt = new EventBean();
					if (eventpastList.size() > 0) {
						for (int i = 0; i < eventpastList.size(); i++) {
							if (userService.dateDiffForPast(String
									.valueOf(eventpastList.get(i)
											.getE_start_datetime_lit()))) {
								shownEventList.add(eventpastList.get(i));
							}
							// Only push code 31 is looked up in the Past results, and a match
							// always opens the profile screen.
							if (Constant.push_event == 31) {//for past event push
								if (eventpastList.get(i).getE_id()
										.equalsIgnoreCase(
												Constant.push_event_id)) {
									isFromPush = true;
									evt = eventpastList.get(i);
								}
							}

						}
						if (shownEventList.size() > 0) {
							Collections.sort(shownEventList, comparator);
							myArrayAdapter = new MyNewListAdapter<EventBean>(
									Events.this, shownEventList, "event", 3,
									Events.this);
							scroll_linear.removeAllViews();
							scroll_linear.addView(myArrayAdapter
									.getView(shownEventList));
						} else {
							tvnoevents.setVisibility(View.VISIBLE);
						}
					} else {
						tvnoevents.setVisibility(View.VISIBLE);
					}
					if (isFromPush) {//for past event push
						final TabGroupActivity parentActivity = (TabGroupActivity) getParent();
						Intent intent = new Intent(getParent(),
								BandProfileDescription.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("key", evt);
						bundle.putInt("from", currentTab);
						bundle.putString("l_latitude",
								String.valueOf(userService.getLat()));
						bundle.putString("l_longitude",
								String.valueOf(userService.getLon()));
						intent.putExtra(Constant.is_push, true);
						intent.putExtras(bundle);
						intent.putExtra("CLASS", "BandProfileDescription");
						parentActivity.startChildActivity(
								"BandProfileDescription", intent);
					}
				}

				else {
					tvnoevents.setVisibility(View.VISIBLE);
				}

			} else {

				// An unknown tag leaves the cleared list empty and shows the message.
				tvnoevents.setVisibility(View.VISIBLE);
			}

		}
	};

	/**
	 * Built by onCreateDialog for id 1111; it stays null until the first showDialog(1111) call.
	 */
	ProgressDialog prgDialog;

	/**
	 * This handler takes the results of the local database reads on dbThread. "key" is true only
	 * when the reader put rows into shownEventList.
	 */
	Handler messageHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dbThread.interrupt();
			tvnoevents.setVisibility(View.GONE);
			progressbar.setVisibility(View.GONE);
			boolean isfillwithdata = msg.getData().getBoolean("key");
			// Reached with key true and an empty list when the Past or Upcoming reader found rows
			// but none passed its date check; then the message stays hidden and scroll_linear
			// keeps whatever rows it had.
			if (isfillwithdata == true) {
				if (shownEventList.size() > 0) {
					Collections.sort(shownEventList, comparator);
					// This constructor takes no tab index, unlike the three network paths in
					// handler.
					myArrayAdapter = new MyNewListAdapter<EventBean>(Events.this,
							shownEventList, "event", Events.this);
					scroll_linear.removeAllViews();
					scroll_linear.addView(myArrayAdapter
							.getView(shownEventList));
				} else {
					tvnoevents.setVisibility(View.GONE);
				}
			} else {
				tvnoevents.setVisibility(View.VISIBLE);
			}

		}

	};

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the platform throws when the
		// feature is requested.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.events);

		btnMap = (Button) findViewById(R.id.btnMap);
		btnNow = (Button) findViewById(R.id.btnNow);
		btnUpcoming = (Button) findViewById(R.id.btnUpcoming);
		btnPast = (Button) findViewById(R.id.btnPast);
		progressbar = (ProgressBar) findViewById(R.id.progressBar1);
		tvnoevents = (TextView) findViewById(R.id.textViewMsg);
		scroll_linear = (LinearLayout) findViewById(R.id.list_linear);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);

		btnNow.setOnClickListener(this);
		btnMap.setOnClickListener(this);
		btnUpcoming.setOnClickListener(this);
		btnPast.setOnClickListener(this);
		mImageLoader = new ImageLoader(this);
		userService = new UserService(this);
		shownEventList = new ArrayList<EventBean>();

		// If reading the position throws, lat and lng stay null and are passed on as null to every
		// fetch.
		try {
			lat = String.valueOf(userService.getLat());
			lng = String.valueOf(userService.getLon());
		} catch (Exception e) {e.printStackTrace();}
		u_id = userService.getUserId();

		// A missing or blank user id is stored through saveUserId and read back, so fetches below
		// get the stored value.
		if (u_id == null || u_id.trim().length() == 0) {
			userService.saveUserId();
			u_id = userService.getUserId();
		}
		progressbar.setVisibility(View.VISIBLE);
		// Push codes map to tabs as follows: 0, 1 and 11 to 14 open Now; 2 and 21 open Upcoming; 3
		// and 31 open Past. Any other code starts no fetch here. onResume runs right after
		// onCreate and reloads the tab in currentTab, so a push-started fetch is followed by
		// a second one for the same tab.
		if(Constant.isFromPush){
			if (Constant.push_event == 0) {
				currentTab = 1;
				callNowEvents(u_id, lat, lng);
			} else if (Constant.push_event == 1) {
				currentTab = 1;
				callNowEvents(u_id, lat, lng);
			} else if (Constant.push_event == 2) {
				currentTab = 2;
				callUpcomingEvents(u_id, lat, lng);
			} else if (Constant.push_event == 3) {
				currentTab = 3;
				callPastEvents(u_id, lat, lng);
			} else if (Constant.push_event == 11) {
				currentTab = 1;
				callNowEvents(u_id, lat, lng);
			} else if (Constant.push_event == 12) {
				currentTab = 1;
				callNowEvents(u_id, lat, lng);
			} else if (Constant.push_event == 13) {
				currentTab = 1;
				callNowEvents(u_id, lat, lng);
			} else if (Constant.push_event == 14) {
				currentTab = 1;
				callNowEvents(u_id, lat, lng);
			} else if (Constant.push_event == 21) {
				currentTab = 2;
				callUpcomingEvents(u_id, lat, lng);
			} else if (Constant.push_event == 31) {
				currentTab = 3;
				callPastEvents(u_id, lat, lng);
			}
		}
		
		// Only isFromPush is reset here; Constant.push_event and Constant.push_event_id keep their
		// values, and handler compares them on every later fetch of a matching tab.
		Constant.isFromPush=false;
		
	}

	@Override
	public void onClick(View v) {
		// The three tab buttons always go to the network; the local database path is reached only
		// through refreshView and callNowButton.
		if (v.equals(btnNow)) {
			callNowEvents(u_id, lat, lng);

		} else if (v.equals(btnUpcoming)) {
			callUpcomingEvents(u_id, lat, lng);

		} else if (v.equals(btnPast)) {
			callPastEvents(u_id, lat, lng);

		} else if (v.equals(btnMap)) {

			// The map button takes the selected look and the three tabs return to their plain
			// look, while currentTab keeps the last tab.
			btnNow.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_left_up));
			btnUpcoming.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_mid_up));
			btnPast.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_right_up));
			btnMap.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.map_selected));
			final TabGroupActivity parentActivity = (TabGroupActivity) getParent();
			Intent intent = new Intent(getParent(), EventLocationOnMap.class);
			Bundle bundle = new Bundle();
			// The cast needs an ArrayList of events. shownEventList is created as an
			// ArrayList in onCreate and holds whatever the last tab filtered.
			bundle.putSerializable("key",
					(ArrayList<EventBean>) shownEventList);
			// The map screen gets the same position strings the lists were filtered with.
			bundle.putString("l_latitude", lat);
			bundle.putString("l_longitude", lng);
			intent.putExtras(bundle);
			intent.putExtra("CLASS", "EventLocationOnMap");
			parentActivity.startChildActivity("EventLocationOnMap", intent);

		}
	}

	/**
	 * Unlike the Upcoming and Past methods, this one does not clear shownEventList or interrupt
	 * earlier threads itself; handler clears the list when the result arrives, and the thread ==
	 * this check keeps an older fetch from posting.
	 */
	public void callNowEvents(String u_id, String lat, String lng) {
		// Constant.CameraOff is false for Now and Upcoming and true for Past.
		Constant.CameraOff = false;
		btnNow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_left_hvr));

		btnUpcoming.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_mid_up));
		btnPast.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_right_up));
		btnMap.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.map_up));

		currentTab = 1;

		try {
			// Drawables of the current rows are unbound and the image cache cleared before the new
			// rows load, so the old bitmaps can be reclaimed.
			ViewGroup view = (ViewGroup) findViewById(R.id.list_linear);
			release = new ReleaseRootBitmap();
			release.unbindDrawables(view);
			System.gc();
			mImageLoader.clearCache();
			// The dialog is built on the parent activity by onCreateDialog and is cancelable, so
			// the user can close it while the fetch keeps running.
			showDialog(1111);
			thread = new Thread() {
				@Override
				public void run() {
					Message msg = Message.obtain();

					// "u" selects the user endpoint. Any other login type takes the host endpoint
					// with the host's own id, which u_id holds for a host login.
					if (userService.isLogin_is_user()
							.equalsIgnoreCase("u")) {
						eventNowList = new NetworkCall(Events.this)
								.eventsNow_User(u_id, lat, lng);
					} else {
						// The host call always asks with show-all "1" and the occurrence word for
						// its tab: "Now", "upcoming" or "past".
						String e_show_all = "1";
						String e_occurs = "Now";
						eventNowList = new NetworkCall(Events.this)
								.eventsNow_Host(u_id, e_show_all,
										e_occurs);
					}
					Bundle bundle = new Bundle();
					bundle.putString("from", "eventnow");
					msg.setData(bundle);
					// Only the tag travels in the message; the list itself is left in
					// eventNowList. A fetch that a later one replaced sends nothing.
					if (thread == this)
						handler.sendMessage(msg);
				}
			};
			thread.start();
		} catch (Exception e) {e.printStackTrace();
			Toast.makeText(Events.this, R.string.msg_conn_failed,
					Toast.LENGTH_SHORT).show();
		}
	}

	public void callUpcomingEvents(String u_id, String lat, String lng) {

		Constant.CameraOff = false;
		btnNow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_left_up));

		btnUpcoming.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_mid_hvr));
		btnPast.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_right_up));
		btnMap.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.map_up));
		currentTab = 2;

		// isAnyButtonClicked is set here and in the other tab paths but is not read in this class.
		isAnyButtonClicked = true;
		if (shownEventList != null) {
			shownEventList.clear();
		}
		progressbar.setVisibility(View.VISIBLE);
		tvnoevents.setVisibility(View.GONE);

		// Interrupt only sets a flag on the older fetch thread. If that thread still finishes its
		// call, it sees that thread now names the newer fetch and posts nothing.
		if (dbThread != null) {
			if (dbThread.isAlive()) {
				dbThread.interrupt();
			}
		}
		if (thread != null) {
			if (thread.isAlive()) {
				thread.interrupt();
			}
		}

		try {
			ViewGroup view = (ViewGroup) findViewById(R.id.list_linear);
			release = new ReleaseRootBitmap();
			release.unbindDrawables(view);
			System.gc();
			mImageLoader.clearCache();
			// The login type is read here on the main thread and used inside run(); the Now and
			// Past threads read it inside run().
			isLogin_user = userService.isLogin_is_user();
			showDialog(1111);

			thread = new Thread() {
				@Override
				public void run() {
					Message msg = Message.obtain();

					if (isLogin_user.equalsIgnoreCase("u")) {
						eventUpcomingList = new NetworkCall(Events.this)
								.eventsUpcoming_User(u_id, lat, lng);
					} else {
						String e_show_all = "1";
						String e_occurs = "upcoming";
						eventUpcomingList = new NetworkCall(Events.this)
								.eventsUpcoming_Host(u_id, e_show_all,
										e_occurs);
					}
					Bundle bundle = new Bundle();
					bundle.putString("from", "eventupcoming");
					msg.setData(bundle);
					if (thread == this)
						handler.sendMessage(msg);
				}
			};
			thread.start();
		} catch (Exception e) {e.printStackTrace();
			Toast.makeText(Events.this, R.string.msg_conn_failed,
					Toast.LENGTH_SHORT).show();
		}
	}

	public void callPastEvents(String u_id, String lat, String lng) {
		Constant.CameraOff = true;
		btnNow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_left_up));
		btnUpcoming.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_mid_up));
		btnPast.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_right_hvr));
		btnMap.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.map_up));

		isAnyButtonClicked = true;
		currentTab = 3;

		if (shownEventList != null)
			shownEventList.clear();
		progressbar.setVisibility(View.VISIBLE);
		tvnoevents.setVisibility(View.GONE);

		if (dbThread != null) {
			if (dbThread.isAlive())
				dbThread.interrupt();
		}
		if (thread != null) {
			if (thread.isAlive())
				thread.interrupt();
		}

		try {
			ViewGroup view = (ViewGroup) findViewById(R.id.list_linear);
			release = new ReleaseRootBitmap();
			release.unbindDrawables(view);
			System.gc();
			mImageLoader.clearCache();
			showDialog(1111);

			thread = new Thread() {
				@Override
				public void run() {
					Message msg = Message.obtain();
					// The user endpoint takes the position; the host endpoint takes the id with
					// the fixed show-all and occurrence values instead.
					if (userService.isLogin_is_user()
							.equalsIgnoreCase("u")) {
						eventpastList = new NetworkCall(Events.this)
								.eventsPast_User(u_id, lat, lng);
					} else {
						String e_show_all = "1";
						String e_occurs = "past";
						eventpastList = new NetworkCall(Events.this)
								.eventsPast_Host(u_id, e_show_all,
										e_occurs);
					}
					Bundle bundle = new Bundle();
					bundle.putString("from", "eventpast");
					msg.setData(bundle);
					if (thread == this)
						handler.sendMessage(msg);

				}
			};
			thread.start();
		} catch (Exception e) {e.printStackTrace();
		Toast.makeText(Events.this, R.string.msg_conn_failed,
				Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		Log.e("", "======= CurrentActivity value : " + currentTab);
		// A location update is started, but lat and lng are not re-read here, so the fetch below
		// still uses the values from onCreate.
		MyLocation myLoc = new MyLocation(getApplicationContext());
		myLoc.startGPS();

		if (CheckIn.checkedIn == true) {// true when checked in from checkin
										// activity and it should be false in
										// every case
			CheckIn.checkedIn = false;
			// The checked-in event and its coordinates come from static fields on CheckIn and go
			// straight onto the intent, not through a bundle.
			final TabGroupActivity parentActivity = (TabGroupActivity) getParent();
			EventBean evt = CheckIn.checkedEvnt;
			Intent intent = new Intent(getParent(), BandProfileDescription.class);
			intent.putExtra("key", evt);
			intent.putExtra("l_latitude", CheckIn.checkedevntLatitude);
			intent.putExtra("l_longitude", CheckIn.checkedevntLongitude);
			intent.putExtra("CLASS", "BandProfileDescription");
			parentActivity.startChildActivity("BandProfileDescription", intent);

		} else {
			// reload the current tab
			if (currentTab == 1) {
				btnNow.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab_left_hvr));
				btnUpcoming.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab_mid_up));
				btnPast.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab_right_up));
				currentTab = 1;
				callNowEvents(u_id, lat, lng);
			} else if (currentTab == 2) {
				btnNow.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab_left_up));
				btnUpcoming.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab_mid_hvr));
				btnPast.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab_right_up));
				btnMap.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.map_up));
				currentTab = 2;

				isAnyButtonClicked = true;
				if (shownEventList != null) {
					shownEventList.clear();
				}
				progressbar.setVisibility(View.VISIBLE);
				tvnoevents.setVisibility(View.GONE);

				if (dbThread != null) {
					if (dbThread.isAlive()) {
						dbThread.interrupt();
					}
				}
				if (thread != null) {
					if (thread.isAlive()) {
						thread.interrupt();
					}
				}
				// callUpcomingEvents repeats the same clearing, interrupting and highlighting at
				// its own start.
				callUpcomingEvents(u_id, lat, lng);
			} else if (currentTab == 3) {
				btnNow.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab_left_up));
				btnUpcoming.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab_mid_up));
				btnPast.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.tab_right_hvr));
				btnMap.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.map_up));

				isAnyButtonClicked = true;
				currentTab = 3;
				if (shownEventList != null)
					shownEventList.clear();
				progressbar.setVisibility(View.VISIBLE);
				tvnoevents.setVisibility(View.GONE);

				if (dbThread != null) {
					if (dbThread.isAlive())
						dbThread.interrupt();
				}
				if (thread != null) {
					if (thread.isAlive())
						thread.interrupt();
				}
				callPastEvents(u_id, lat, lng);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// flag is written here but not read in this class.
		flag = false;
	}

	/**
	 * This reloads from the local database instead of the network. Any currentTab other than
	 * 1 or 2 takes the Past path.
	 */
	public void refreshView() {
		// Each fetchFromDB method sets the progress bar visible again right after this.
		progressbar.setVisibility(View.GONE);
		if (currentTab == 1) {
			fetchFromDBNow();
		} else if (currentTab == 2) {
			fetchFromDBUpcoming();
		} else {
			fetchFromDBPast();

		}
	}

	/**
	 * Now from the database filters by distance only, with no date check. key is true only when at
	 * least one row is within range.
	 */
	private void fetchFromDBNow() {

		dataStoreHlpr = DataStoreHelper.getInstance(this);
		tvnoevents.setVisibility(View.GONE);
		btnNow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_left_hvr));
		btnUpcoming.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_mid_up));
		btnPast.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_right_up));

		if (shownEventList != null && shownEventList.size() > 0) {
			shownEventList.clear();

		}
		progressbar.setVisibility(View.VISIBLE);

		dbThread = new Thread() {
			@Override
			public void run() {
				Message msg = Message.obtain();
				Bundle bundle = new Bundle();
				// fetchEventsNowDetails has to return a list rather than null, or size() throws on
				// this worker thread.
				List<EventBean> list = dataStoreHlpr.fetchEventsNowDetails();
				if (list.size() > 0) {

					for (int i = 0; i < list.size(); i++) {
						if (userService.distance(lat, lng,
								list.get(i).getL_latitude(), list.get(i)
										.getL_longitude())) {
							// shownEventList is filled here on dbThread and read by messageHandler
							// on the UI thread once the message arrives.
							shownEventList.add(list.get(i));
						}
					}
					if (shownEventList.size() > 0) {
						bundle.putBoolean("key", true);
					} else {
						bundle.putBoolean("key", false);
					}
				} else {
					bundle.putBoolean("key", false);
				}
				msg.setData(bundle);
				messageHandler.sendMessage(msg);

			}
		};
		dbThread.start();

	}

	/**
	 * Past from the database reads the same rows as Now and keeps those that pass dateDiffForPast.
	 */
	private void fetchFromDBPast() {
		progressbar.setVisibility(View.VISIBLE);
		tvnoevents.setVisibility(View.GONE);
		btnNow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_left_up));
		btnUpcoming.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_mid_up));
		btnPast.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_right_hvr));
		dataStoreHlpr = DataStoreHelper.getInstance(this);
		if (shownEventList != null && shownEventList.size() > 0)
			shownEventList.clear();

		dbThread = new Thread() {
			@Override
			public void run() {
				Message msg = Message.obtain();
				Bundle bundle = new Bundle();

				// Every row read that passes the past-date check is kept, with no distance filter.
				List<EventBean> list = dataStoreHlpr.fetchEventsNowDetails();

				if (list.size() > 0) {
					shownEventList.clear();
					for (int i = 0; i < list.size(); i++) {
						if (userService.dateDiffForPast(String.valueOf(list
								.get(i).getE_start_datetime_lit())))
							shownEventList.add(list.get(i));
					}
					// key is true whenever any row was read, even if no row passed the date check.
					bundle.putBoolean("key", true);
				} else {
					bundle.putBoolean("key", false);
				}
				msg.setData(bundle);
				messageHandler.sendMessage(msg);

			}
		};
		dbThread.start();
	}

	/**
	 * Upcoming from the database reads the same rows as Now, keeps those that pass
	 * dateDiffForUpcoming, and sets key true whenever any row was read.
	 */
	private void fetchFromDBUpcoming() {
		progressbar.setVisibility(View.VISIBLE);
		tvnoevents.setVisibility(View.GONE);
		dataStoreHlpr = DataStoreHelper.getInstance(this);
		btnNow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_left_up));
		btnUpcoming.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_mid_hvr));
		btnPast.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_right_up));
		if (shownEventList != null && shownEventList.size() > 0)
			shownEventList.clear();
		dbThread = new Thread() {
			@Override
			public void run() {
				Message msg = Message.obtain();
				Bundle bundle = new Bundle();
				List<EventBean> list = dataStoreHlpr.fetchEventsNowDetails();
				if (list.size() > 0) {
					shownEventList.clear();
					for (int i = 0; i < list.size(); i++) {
						if (userService.dateDiffForUpcoming(String.valueOf(list
								.get(i).getE_start_datetime_lit())))
							shownEventList.add(list.get(i));
					}
					bundle.putBoolean("key", true);
				} else {
					bundle.putBoolean("key", false);
				}
				msg.setData(bundle);
				messageHandler.sendMessage(msg);
			}
		};
		dbThread.start();
	}

	/**
	 * Switches to the Now tab but loads it from the local database instead of the network.
	 */
	public void callNowButton() {
		btnNow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_left_hvr));
		btnUpcoming.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_mid_up));
		btnPast.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.tab_right_up));
		btnMap.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.map_up));

		currentTab = 1;
		isAnyButtonClicked = true;
		if (shownEventList != null) {
			shownEventList.clear();
		}
		// fetchFromDBNow assigns its new reader to dbThread before the checks below run, so those
		// checks act on that reader and on the last network fetch thread.
		fetchFromDBNow();
		progressbar.setVisibility(View.VISIBLE);
		tvnoevents.setVisibility(View.GONE);

		// Interrupt only sets a flag, and the reader's run() never checks it, so the reader still
		// posts its result.
		if (dbThread != null) {
			if (dbThread.isAlive()) {
				dbThread.interrupt();
			}
		}
		if (thread != null) {
			if (thread.isAlive()) {
				thread.interrupt();
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Release starts at the screen's root layout rather than the list, so every drawable under
		// it is unbound before the image cache is cleared.
		ViewGroup view = (ViewGroup) findViewById(R.id.LinearLayout_event);
		release = new ReleaseRootBitmap();
		release.unbindDrawables(view);
		System.gc();
		mImageLoader.clearCache();
	}

	public String getDeviceId_2() {
		// getDeviceId needs the phone-state permission, and the platform throws a
		// SecurityException without it.
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();

	}

	/**
	 * Orders events by start value in descending order. For start values A and B with B greater,
	 * compare(A, B) returns a positive number, so B sorts first; a null start value throws.
	 */
	public class DateComparator implements Comparator<EventBean> {

		@Override
		public int compare(EventBean obj1, EventBean obj2) {
			return obj2.getE_start_datetime_lit().compareTo(
					obj1.getE_start_datetime_lit());
		}
	}

	/**
	 * Shared by handler and messageHandler for every sort.
	 */
	DateComparator comparator = new DateComparator();

	@Override
	public Dialog onCreateDialog(int id) {
		switch (id) {
		case 1111:
			prgDialog = new ProgressDialog(getParent());
			prgDialog.setMessage("Loading data....");
			prgDialog.setIndeterminate(true);
			prgDialog.setCancelable(true);
			return prgDialog;
		default:
			return null;
		}
	}

	/**
	 * Asks the server in the background whether the user is present at the given event, using the
	 * stored user id and the current location. It posts nothing; when the reply's present flag is
	 * 1 it sets isCHECKED_IN, which callers read later.
	 */
	public void checkCurrentEvent(final String event_id) {
		// This local variable hides the thread field, so this check never replaces the tab fetch
		// thread and is not affected by the thread == this checks.
		Thread thread = new Thread() {
			@Override
			public void run() {

				CheckPresentBean checkPresentBean = new NetworkCall(Events.this)
						.checkPresent(userService.getU_id(), event_id,
								userService.getLat(), userService.getLon());
				// A null reply or a flag other than 1 leaves isCHECKED_IN as it was.
				if (checkPresentBean != null) {
					if (checkPresentBean.getE_present_flag() == 1) {
						isCHECKED_IN = true;
					}
				}
			}
		};
		thread.start();
	}

}

/*
 * Shows one event's details on a map screen. onCreate reads an EventBean and coordinate strings
 * from the launching intent's extras, fills two matching sets of labels and thumbnails, and passes
 * the venue to showOnMap, whose worker thread posts it to mapHandler to draw a marker. Depending
 * on the "from" extra, the main button opens a ticket link or the CheckIn screen. The
 * post-to-stream button queries check-in status on a worker thread. handler then either starts a
 * network check-in, whose outcome reaches checkInHandler, or records the check-in locally; both
 * success paths replace this screen with BandProfileDescription through the parent
 * TabGroupActivity.
 */
package com.talratec.droid;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.talratec.Bean.CheckedInBean;
import com.talratec.Bean.EventBean;
import com.talratec.Bean.FacebookBean;
import com.talratec.DbHelper.DataStoreHelper;
import com.talratec.Overlay.MyItemizedOverlay;
import com.talratec.UserService.UserService;
import com.talratec.connection.NetworkCall;
import com.talratec.constant.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * This class display holds of event
 *
 */

public class BandDescription extends MapActivity {

	/**
	 * Event being shown, deserialized from the "key" extra; every later step reads its name, venue
	 * and coordinates.
	 */
	private EventBean evnt;
	/**
	 * Loader whose cache onDestroy clears; the images themselves are loaded through imageLoader.
	 */
	private ImageLoader mImageLoader;

	private MapView mapView;
	private MapController mapController;
	private Bitmap bitmap;
	private TranslateAnimation slide_up;
	private TranslateAnimation slide_down;

	private UserService userService;
	/**
	 * Request code passed with the CheckIn screen intent in openCheckIn.
	 */
	private final int POST_TO_STREAM = 501;
	/**
	 * Holds whichever worker thread was started last: the status query from the post button, then
	 * the check-in call started by handler.
	 */
	private Thread thread;
	private String bndname;
	/**
	 * Comment text, read on the UI thread before the status thread starts so the later check-in
	 * call can send it.
	 */
	private String cmmnt;
	private String bndcity;
	/**
	 * Raw coordinate strings from the extras, forwarded unchanged to BandProfileDescription.
	 */
	private String lats, lngs;
	private Bundle bundle;
	private DataStoreHelper dataStoreHlpr;
	private ProgressBar fakeProgrsBar;
	private ImageLoader imageLoader;
	private ProgressBar progressbar;

	private Button btnBack, btnCheckIn;
	private ScrollView scrollview;
	private RelativeLayout relativeTop, relativeLayoutslideupdown;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.event_profile);
		// Resets shared static flags each time this screen is created, before any of its own work
		// starts.
		CheckIn.checkedIn = false;
		fakeProgrsBar = (ProgressBar) findViewById(R.id.fakeProgressabr);
		scrollview = (ScrollView) findViewById(R.id.Scroll1);
		relativeTop = (RelativeLayout) findViewById(R.id.relativeLayout33);
		btnBack = (Button) findViewById(R.id.btnBack);
		btnCheckIn = (Button) findViewById(R.id.btnCheckIn);
		final ImageView imgView = (ImageView) findViewById(R.id.imageView1);
		ImageView imgViewthumb = (ImageView) findViewById(R.id.imageViewthumb);
		TextView bandName = (TextView) findViewById(R.id.textView1);
		TextView bandAddress = (TextView) findViewById(R.id.textView2);
		TextView bandcity = (TextView) findViewById(R.id.textView3);
		TextView bandDatetm = (TextView) findViewById(R.id.textView4);

		relativeLayoutslideupdown = (RelativeLayout) findViewById(R.id.relativeLayout10);

		ImageView imgViewthumb_slide = (ImageView) findViewById(R.id.imageViewthumb1);
		TextView bandName_slide = (TextView) findViewById(R.id.textView11);
		TextView bandAddress_slide = (TextView) findViewById(R.id.textView21);
		TextView bandcity_slide = (TextView) findViewById(R.id.textView31);
		TextView bandDatetm_slide = (TextView) findViewById(R.id.textView41);
		final TextView tvCharLimit = (TextView) findViewById(R.id.tvCharLimit);

		Button btnBack_slide = (Button) findViewById(R.id.btnBackProfile);

		final Button btnPostStream_slide = (Button) findViewById(R.id.btnPostToStream);

		final EditText txtComment = (EditText) findViewById(R.id.txtComment1);

		progressbar = (ProgressBar) findViewById(R.id.progressBarbandChecked);

		mImageLoader = new ImageLoader(BandDescription.this);

		// Animation
		slide_up = new TranslateAnimation(0, 0, 800, 0);
		slide_up.setDuration(1200);
		slide_up.setFillAfter(true);

		// Reverse slide down by 800 px; without fill-after the view returns to its layout position
		// when the animation ends.
		slide_down = new TranslateAnimation(0, 0, 0, 800);
		slide_down.setDuration(1200);
		slide_down.setFillAfter(false);

		// Initialize the userservice
		userService = new UserService(BandDescription.this);

		// Get a bundle from the previous intent
		bundle = getIntent().getExtras();
		Constant.push_event = 0;
		// Labels, images and the map are filled only when extras are present.
		if (bundle != null) {
			evnt = (EventBean) bundle.getSerializable("key");

			lats = bundle.getString("l_latitude");
			lngs = bundle.getString("l_longitude");

			// Get thumbnail image from URL
			imageLoader = new ImageLoader(BandDescription.this);

			// Get data from bundle
			bndname = evnt.getE_name();

			bndcity = evnt.getL_city();

			/**
			 * Section of show on map
			 * */

			mapView = (MapView) findViewById(R.id.mapview1);
			mapController = mapView.getController();
			// Starting zoom; mapHandler sets it again after centring on the marker.
			mapController.setZoom(10);

			showOnMap();

			/** End of show on map */
			String bndaddress = evnt.getL_name();
			String datetime = evnt.getE_start_datetime_lit();
			String state = evnt.getL_state_abr();
			String url = evnt.getE_thumb_hi_uri();
			String promoUrl = evnt.getE_promo_hi_uri();
			// Display texts on label
			bandName.setText(bndname);
			bandAddress.setText(bndaddress);
			// Adds the state abbreviation only when it is non-empty, e.g. "Austin, TX" versus just
			// "Austin".
			if (state != null && !state.equalsIgnoreCase("")) {
				bandcity.setText(bndcity + ", " + state);
				bandcity_slide.setText(bndcity + ", " + state);
			} else {
				bandcity.setText(bndcity);
				bandcity_slide.setText(bndcity);
			}

			// The raw start datetime is reformatted by Tym.newDt before display.
			bandDatetm.setText(new Tym().newDt(datetime));
			bandName_slide.setText(bndname);
			bandAddress_slide.setText(bndaddress);
			bandDatetm_slide.setText(new Tym().newDt(datetime));

			// Set Event thumbnail image
			imageLoader.DisplayImage(url, BandDescription.this,
					imgViewthumb, fakeProgrsBar);
			imageLoader.DisplayImage(url, BandDescription.this,
					imgViewthumb_slide, fakeProgrsBar);

			// Hide the image view if promo img url is not available.
			RelativeLayout promoLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
			// A null URL and an empty URL are handled alike: the whole promo layout is hidden
			// rather than left blank.
			if (promoUrl != null) {
				if (!promoUrl.equalsIgnoreCase(""))
					imageLoader.DisplayImage(promoUrl, BandDescription.this,
							imgView, fakeProgrsBar);
				else
					promoLayout.setVisibility(View.GONE);
			} else
				promoLayout.setVisibility(View.GONE);

			// A missing "from" extra reads as 0, so only an explicit 2 turns the button into a
			// ticket link.
			if (bundle.getInt("from") == 2) {
				btnCheckIn.setText("Get Tickets");
				// With no ticket URL the button is hidden, so its click handler never runs for a
				// missing link.
				if (evnt.getE_ticket_url() == null
						|| String.valueOf(evnt.getE_ticket_url())
								.equalsIgnoreCase("")) {
					btnCheckIn.setVisibility(View.GONE);
				}
			}
		}

		/**
		 * This click listener call when any btn Clicked
		 */
		btnBack.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Finish this activity
				BandDescription.this.finish();

			}
		});
		btnBack_slide.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				slideDown();
			}
		});
		btnPostStream_slide.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// Shows progress and disables the post button so a second tap cannot start another
				// query while one is running.
				progressbar.setVisibility(View.VISIBLE);
				cmmnt = String.valueOf(txtComment.getText());
				btnPostStream_slide.setClickable(false);
				thread = new Thread() {
					@Override
					public void run() {

						Message msg = Message.obtain();
						// The network call runs off the UI thread; its integer result is carried
						// back in the message bundle under "key" and read in handler.
						int is_check = new NetworkCall(BandDescription.this)
								.eventCheckInStatus(userService.getUserId(),
										evnt.getE_id(), evnt.getL_latitude(),
										evnt.getL_longitude());
						Bundle bundle = new Bundle();
						bundle.putInt("key", is_check);
						msg.setData(bundle);
						handler.sendMessage(msg);
					}
				};
				thread.start();

			}
		});
		btnCheckIn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// Branches on the same "from" flag that relabelled the button in onCreate.
				if (bundle.getInt("from") == 2) {

					// Any failure to build or launch the browser intent is caught and printed, and
					// the screen still closes below.
					try {
						String url = evnt.getE_ticket_url();
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						startActivity(i);
					} catch (Exception e) {

						e.printStackTrace();
					}
				} else {
					openCheckIn();
				}
				// Runs after either branch, so this screen always closes once the button is
				// pressed.
				BandDescription.this.finish();

			}
		});
		TextWatcher mTextEditorWatcher = new TextWatcher() {

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Shows characters left out of 115: a 20-character comment shows 95, and longer
				// text shows negative numbers, since nothing here blocks further typing.
				tvCharLimit.setText("" + (115 - s.length()));

			}

			public void afterTextChanged(Editable s) {
			}

		};
		txtComment.addTextChangedListener(mTextEditorWatcher);
	}

	/**
	 * This fun start new activity
	 */
	private void startNewActivity() {
		((TabGroupActivity) (BandDescription.this.getParent()))
				.startChildActivity(
						"BandProfileDescription",
						new Intent(BandDescription.this.getParent(),
								BandProfileDescription.class)
								.putExtra("key", evnt)
								.putExtra("l_latitude", lats)
								.putExtra("l_longitude", lngs)
								.putExtra("CLASS",
										"BandProfileDescription"));
	}

	/** This fun display the event location on the map
	 * */
	private void showOnMap() {
		mapThread = new Thread() {
			@Override
			public void run() {
				try {
					Message msg = Message.obtain();
					// mapHandler draws the marker only when obj reads "True", in any letter case;
					// anything else shows the connection-failed toast.
					msg.obj = "True";

					Bundle bundle = new Bundle();
					bundle.putString("band_name", bndname);
					bundle.putString("band_city", bndcity);
					// If either coordinate fails to parse as a double, the catch below swallows it
					// and no message is sent, so neither marker nor toast appears.
					bundle.putDouble("band_lati", Double.valueOf(evnt.getL_latitude()));
					bundle.putDouble("band_longi", Double.valueOf(evnt.getL_longitude()));
					msg.setData(bundle);
					mapHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		mapThread.start();
	}

	/**
	 * Handler for the check-in status result
	 */
	private Handler handler = new Handler() {
		// Runs on the UI thread. It first closes the comment panel and hides progress whatever the
		// status result is.
		public void handleMessage(Message msg) {
			slideDown();
			progressbar.setVisibility(View.GONE);
			int is_check = msg.getData().getInt("key");
			// A status of 0 leads to a network check-in; any other value skips the network and
			// records the check-in locally.
			if (is_check == 0) {
				dataStoreHlpr = DataStoreHelper.getInstance(BandDescription.this);
					thread = new Thread() {
					@Override
					public void run() {
						// The database read and the check-in request both run on this worker
						// thread.
						List<FacebookBean> list = dataStoreHlpr
								.fetchSignInFacebookDetails();
						Message msg = Message.obtain();
						// Sends the last stored Facebook record's id and access token, so at least
						// one record must exist; the result goes to checkInHandler.
						boolean ischeckedin = new NetworkCall(
								BandDescription.this).eventCheckIn(
								userService.getUserId(), evnt.getE_id(),
								evnt.getL_latitude(), evnt.getL_longitude(),
								cmmnt, "", list.get(list.size() - 1).getId(),
								list.get(list.size() - 1).getAccess_token(), "",
								"");
						Bundle bundle = new Bundle();
						bundle.putBoolean("key", ischeckedin);
						msg.setData(bundle);
						checkInHandler.sendMessage(msg);
					}
				};
				thread.start();

			} else {
				// Builds a single-item list because saveCheckInUser takes a list.
				CheckedInBean chkIn = new CheckedInBean();
				dataStoreHlpr = DataStoreHelper.getInstance(BandDescription.this);

				List<CheckedInBean> checkList = new ArrayList<CheckedInBean>();

				chkIn.setE_id(evnt.getE_id());
				chkIn.setU_id(userService.getUserId());
				chkIn.setL_latitude(evnt.getL_latitude());
				chkIn.setL_longitude(evnt.getL_longitude());
				checkList.add(chkIn);

				// Inserts a new row the first time this event id is seen and updates the existing
				// row otherwise, so repeated check-ins do not duplicate it.
				if (!dataStoreHlpr.isEventAlreadyChecked(chkIn.getE_id())) {
					dataStoreHlpr.saveCheckInUser(checkList);
					Log.e("===", "============= Data Stored............ in bandstream");
				} else {
					dataStoreHlpr.updateCheckInBean(chkIn);
				}
				BandDescription.this.finish();
				startNewActivity();

			}
		}
	};
	private Handler checkInHandler = new Handler() {
		public void handleMessage(Message msg) {
			// On success, opens BandProfileDescription with the push flag set to false. On
			// failure, shows a toast and closes this screen with no profile opened.
			boolean isCheck = msg.getData().getBoolean("key");
			if (isCheck) {

				BandDescription.this.finish();
				((TabGroupActivity) BandDescription.this.getParent())
						.startChildActivity(
								"BandProfileDescription",
								new Intent(BandDescription.this.getParent(),
										BandProfileDescription.class)
										.putExtra("key", evnt)
										.putExtra("l_latitude", lats)
										.putExtra("l_longitude", lngs)
										.putExtra(Constant.is_push, false)
										.putExtra("CLASS",
												"BandProfileDescription"));
			} else {
				Toast.makeText(BandDescription.this,
						R.string.msg_event_not_avail_for_checkin,
						Toast.LENGTH_SHORT).show();
				BandDescription.this.finish();
			}

		}
	};
	private Thread mapThread;
	Handler mapHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			// The posting thread has already sent its one message, so interrupting it here only
			// marks that thread.
			mapThread.interrupt();

			if (msg.obj.toString().equalsIgnoreCase("True")) {

				Bundle bd = msg.getData();
				String band = bd.getString("band_name");
				String city = bd.getString("band_city");
				double lat = bd.getDouble("band_lati");
				double lon = bd.getDouble("band_longi");

				Location location = new Location(city);
				location.setLongitude(lon);
				location.setLatitude(lat);

				// The marker overlay is appended to the map's existing overlay list.
				List<Overlay> mapOverlays = mapView.getOverlays();
				Bitmap bMap = BitmapFactory.decodeResource(getResources(),
						R.drawable.marker);
				Drawable drawable = new BitmapDrawable(bMap);

				MyItemizedOverlay itemizedOverlay = new MyItemizedOverlay(
						drawable, mapView);

				// GeoPoint takes integer microdegrees, so 40.7128 becomes 40712800, and the cast
				// drops any digits beyond the sixth decimal.
				OverlayItem overlayitem = new OverlayItem(new GeoPoint(
						(int) (location.getLatitude() * 1E6),
						(int) (location.getLongitude() * 1E6)), band, city);

				itemizedOverlay.addOverlay(overlayitem);

				mapOverlays.add(itemizedOverlay);
				mapController.animateTo(new GeoPoint((int) (location
						.getLatitude() * 1E6),
						(int) (location.getLongitude() * 1E6)));
				mapController.setZoom(10);

			} else {
				Toast.makeText(getApplicationContext(),
						R.string.msg_conn_failed, Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onResume() {

		super.onResume();

	}

	@Override
	protected boolean isRouteDisplayed() {
		// Required by MapActivity; this screen never draws a route.
		return false;
	}

	/**
	 * @param status
	 *            for all button status
	 */
	public void status(boolean status) {
		// Enables or disables the back and check-in buttons together.
		btnBack.setClickable(status);
		btnCheckIn.setClickable(status);
	}

	/**
	 * This fun slide down screen for comment
	 */
	private void slideDown() {
		// Clears any running animation before starting the slide-down. The panel is set to GONE
		// straight after, and the scroll and top areas are shown again.
		relativeLayoutslideupdown.clearAnimation();
		relativeLayoutslideupdown.startAnimation(slide_down);
		relativeLayoutslideupdown.setVisibility(View.GONE);
		scrollview.setVisibility(View.VISIBLE);
		relativeTop.setVisibility(View.VISIBLE);
		status(true);
	}
	
	/**
	 * This fun opens the CheckIn screen
	 */
	private void openCheckIn() {
		// Sends the whole event plus its separate fields as extras, including the event id under
		// "l_id".
		Intent i = new Intent(BandDescription.this, CheckIn.class);
		i.putExtra("key", evnt);
		i.putExtra("l_id", evnt.getE_id());
		i.putExtra("l_latitude", evnt.getL_latitude());
		i.putExtra("l_longitude", evnt.getL_longitude());
		i.putExtra("e_name", evnt.getE_name());
		i.putExtra("l_name", evnt.getL_name());
		i.putExtra("l_city", evnt.getL_city());
		i.putExtra("l_state_abr", evnt.getL_state_abr());
		i.putExtra("e_start_datetime_lit", evnt.getE_start_datetime_lit());
		i.putExtra("e_sm_thumb_hi_uri", evnt.getE_thumb_hi_uri());
		startActivityForResult(i, POST_TO_STREAM);
	}

	/** -------------------------recycle image -------------------------- **/
	@Override
	protected void onDestroy() {
		// Releases views under the root layout before the activity is destroyed, then clears the
		// loader cache and requests garbage collection.
		ViewGroup view = (ViewGroup) findViewById(R.id.LinearLayout12345);
		unbindDrawables(view);
		mImageLoader.clearCache();
		System.gc();
		super.onDestroy();
	}

	/**
	 * this fun used to release the image memory
	 */
	private void unbindDrawables(View view) {
		try {
			// Detaches the background drawable's callback so it no longer refers back to its view.
			if (view.getBackground() != null) {
					view.getBackground().setCallback(null);
			}
			// Recurses only into LinearLayout children, removing them after their own drawables
			// are released; other view types only have their background detached.
			if (view instanceof LinearLayout) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					unbindDrawables(((ViewGroup) view).getChildAt(i));
				}
				((ViewGroup) view).removeAllViews();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

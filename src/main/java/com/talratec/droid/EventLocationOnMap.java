/*
 * Shows events and the user's own position as markers on a Google map. Each location is handed to
 * a short-lived worker thread, which parses the coordinate strings into doubles and posts them as
 * a Message to oHandler. The handler adds a one-item marker overlay and recentres the map, so the
 * final view follows whichever message it handles last. On destroy, background drawable callbacks
 * in the layout tree are cleared.
 */
package com.talratec.droid;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.talratec.Bean.EventBean;
import com.talratec.Overlay.MyItemizedOverlay;

import java.util.List;

public class EventLocationOnMap extends MapActivity {

	private Button btnBack;
	private MapView mapView;
	private MapController mapController;
	private Thread thread;
	private List<EventBean> evntLocList;
	private String lats,lngs;
	private double lat, lon;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.event_place_on_map);

		btnBack = (Button) findViewById(R.id.btnBack);
		mapView = (MapView) findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(true);
		this.mapController = mapView.getController();
		mapController.setZoom(10);

		Bundle bundle = getIntent().getExtras();
		// "key" must hold a serializable List of EventBean; if the extra is missing, evntLocList
		// is null and the size check throws.
		evntLocList = (List<EventBean>) bundle.getSerializable("key");
		lats = bundle.getString("l_latitude");
		lngs = bundle.getString("l_longitude");
		if (evntLocList.size() > 0) {

			locateOnMap();
		}
		// The user's position is requested after the event markers, but each comes from its own
		// thread, so the handler may receive them in any order.
		locateMeOnMap(lats,lngs);
		// get the back button Click in order to process the click event
		btnBack.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				status(false);
				finish();
			}
		});

	}

	/**
	 * set status of buttons
	 * 
	 * @param bln
	 *            clickable state of the back button
	 */
	private void status(boolean bln) {
		// The back button is disabled before finish so a second tap does nothing; onResume enables
		// it again.
		btnBack.setClickable(bln);

	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * Posts one marker per event with its name, city and string coordinates. A coordinate that
	 * cannot be parsed is caught inside that worker thread, and only that marker is skipped.
	 */
	public void locateOnMap() {
		if (evntLocList.size() > 0) {
			for (int i = 0; i < evntLocList.size(); i++) {
				String bndname = evntLocList.get(i).getE_name();
				String bndcity = evntLocList.get(i).getL_city();
				String bndaddress = evntLocList.get(i).getL_name();
				String lat = evntLocList.get(i).getL_latitude();
				String lng = evntLocList.get(i).getL_longitude();

				locationOnMap(bndname,bndcity,bndaddress, lat, lng);

			}
		}

	}

	/**
	 * Posts a marker titled "Current Location" with an empty city. A null or non-numeric
	 * coordinate makes Double.valueOf throw inside the thread, so no marker appears.
	 */
	public void locateMeOnMap( final String lt ,final String lng) {

		// Each call overwrites the thread field, so it refers only to the most recent worker
		// started by either method.
		thread = new Thread() {

			public void run() {

				Message msg;
				Bundle mbundle;

				try {
					msg = Message.obtain();
					// The handler checks for "True" and shows a connection-failed toast for any
					// other value.
					msg.obj = "True";
					mbundle = new Bundle();
					
					mbundle.putString("band_name", "Current Location");
					mbundle.putString("band_city", "");
					mbundle.putDouble("band_lati", Double.valueOf(lt));
					mbundle.putDouble("band_longi", Double.valueOf(lng));
					
					msg.setData(mbundle);
					oHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};
		thread.start();

	}
	public void locationOnMap(final  String bname,final String bndcity,final String bndaddress, final String lat, final String lng) {

		thread = new Thread() {

			public void run() {

				Message msg;
				Bundle mbundle;

				try {
					msg = Message.obtain();
					msg.obj = "True";
					mbundle = new Bundle();
					
					mbundle.putString("band_name", bname);
					mbundle.putString("band_city", bndcity);
					mbundle.putDouble("band_lati", Double.valueOf(lat));
					mbundle.putDouble("band_longi", Double.valueOf(lng));
					
					msg.setData(mbundle);
					oHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};
		thread.start();

	}

	/**
	 * The handler is created with the activity on the main thread, so overlay and map changes run
	 * there.
	 */
	Handler oHandler = new Handler() {

		public void handleMessage(Message oMessage) {

			//stop the thread
			thread.interrupt();
			OverlayItem overlayitem;

			if (oMessage.obj.toString().equalsIgnoreCase("True")) {

				Bundle mbundle = oMessage.getData();
				String band = mbundle.getString("band_name");
				String city = mbundle.getString("band_city");
				lat = mbundle.getDouble("band_lati");
				lon = mbundle.getDouble("band_longi");

				// to get the location information of band using latitude and
				// longitude
				Location location = new Location(city);
				
				location.setLongitude(lon);
				location.setLatitude(lat);

				List<Overlay> mapOverlays = mapView.getOverlays();
				Bitmap bMap = BitmapFactory.decodeResource(getResources(),
						R.drawable.marker);
				Drawable drawable = new BitmapDrawable(bMap);

				MyItemizedOverlay itemizedoverlay = new MyItemizedOverlay(
						drawable, mapView);

				// GeoPoint takes integer microdegrees. For example, a latitude of 45.4642 becomes
				// (int)(45.4642 * 1E6) = 45464200, and any fraction is truncated toward zero.
				GeoPoint point = new GeoPoint(
						(int) (location.getLatitude() * 1E6),
						(int) (location.getLongitude() * 1E6));

				overlayitem = new OverlayItem(point, band, city);

				itemizedoverlay.addOverlay(overlayitem);
				// Every message adds a separate overlay, so the overlay list grows by one per
				// marker.
				mapOverlays.add(itemizedoverlay);

				// Every marker recentres the map at zoom 10, so the last message handled decides
				// the view.
				mapController.animateTo(new GeoPoint(
						(int) (location.getLatitude() * 1E6),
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
		status(true);
		super.onResume();
	}

	/*
	 * destroying drawables
	 */
	@Override
	protected void onDestroy() {
		// System.gc below is only a request; the unbinding is what drops the drawable callbacks.
		ViewGroup view = (ViewGroup) findViewById(R.id.LinearLayout12345);
		unbindDrawables(view);
		System.gc();
		super.onDestroy();
	}

	/**
	 * unbinding drawables
	 * 
	 * @param view
	 *            for which drawables has to be unbinded
	 */
	private void unbindDrawables(View view) {

		try {
			if (view.getBackground() != null) {
				view.getBackground().setCallback(null);
			}
			// Only LinearLayouts are recursed into and emptied; other views just have their
			// background callback cleared. A null root throws inside the try, and the error is
			// only printed.
			if (view instanceof LinearLayout) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					unbindDrawables(((ViewGroup) view).getChildAt(i));
				}
				((ViewGroup) view).removeAllViews();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}

/*
 * Decides, each time this tab screen resumes, whether the user may take a photo now, and if so
 * opens TakePicture for an event. onResume starts location tracking. It then branches on the login
 * type and Tab.lastTab. Depending on the branch, it starts a background thread for a current-event
 * lookup or a presence check, or it opens the camera directly. Each worker posts its result to
 * handler, tagged with "from", and handler either starts TakePicture or shows dialog 1113 with the
 * check-in message. The shared thread field lets onPause interrupt a pending check so that it
 * posts nothing, and onActivityResult returns the tab host to the tab named in Tab.lastTab.
 */
package com.talratec.droid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talratec.Bean.CheckPresentBean;
import com.talratec.Bean.EventBean;
import com.talratec.UserService.UserService;
import com.talratec.connection.ConnectionStatus;
import com.talratec.connection.NetworkCall;
import com.talratec.constant.Constant;

public class Camera extends Activity {
	private Thread thread;
	private UserService userService;
	private ProgressDialog prgDialog;
	private Dialog dialog;
	/**
	 * Request code for TakePicture. onActivityResult does not check it, so any returning result
	 * restores the last tab.
	 */
	final int	OPEN_CAMERA			= 1200;
	/**
	 * Read only when dialog 1113 is first built, so it must be set before showDialog(1113).
	 */
	private String dialogMessage;
	private boolean flag = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera);
		userService =new UserService(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Location tracking starts on every resume, ahead of the checks below that send
		// userService.getLat and getLon.
		MyLocation myLoc = new MyLocation(Camera.this);
		myLoc.startGPS();

			// A "u" login coming from Home, Stream or Profile looks up its current event by
			// location. Coming from Events, it checks presence at the event already chosen. Any
			// other lastTab value starts no check.
			if(userService.isLogin_is_user().equalsIgnoreCase("u")){
				if(Tab.lastTab.equalsIgnoreCase("Home") ||Tab.lastTab.equalsIgnoreCase("Stream")||Tab.lastTab.equalsIgnoreCase("Profile")){
					checkEventsOnOtherTab();
				}else if(Tab.lastTab.equalsIgnoreCase("Events")){
					checkCurrentEvent();
				}
			}else if(userService.isLogin_is_user().equalsIgnoreCase("h") && "3045".equals(userService.getu_id_host_tym())){
				Intent intent = new Intent(getApplicationContext(), TakePicture.class);
				intent.putExtra("NAME", BandProfileDescription.CURRENT_EVENT_NAME);
				intent.putExtra("e_id", BandProfileDescription.CURRENT_EVENT_ID);
				startActivityForResult(intent, OPEN_CAMERA);
			}else{
				checkCurrentEvent();
			}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// thread is null until a check starts, and the empty catch absorbs the exception that
			// raises. Interrupting makes a still-running check skip sending its message.
			if (!thread.isInterrupted()) {
				thread.interrupt();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public Dialog onCreateDialog(int id) {
		switch (id) {
		case 1111:
			// Both dialogs are built on getParent(), the activity hosting this one, not on this
			// activity itself.
			this.prgDialog = new ProgressDialog(getParent());
			this.prgDialog.setMessage("Loading data....");
			this.prgDialog.setIndeterminate(true);
			this.prgDialog.setCancelable(true);
			return this.prgDialog;
		case 1113:
			Dialog alertDialog = new AlertDialog.Builder(getParent())
				.setMessage(dialogMessage)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							// Removing the dialog as well as dismissing it makes the next
							// showDialog(1113) rebuild it. The message is only set at creation, so
							// this is what lets a new dialogMessage appear. The rest returns the
							// tab bar to Home.
							try {
								dismissDialog(1113);
								removeDialog(1113);
								Tab.lastTab = "Home";
								Tab.firstButton.setBackgroundResource(R.drawable.tab_home_hvr);
								Tab.secondButton.setBackgroundResource(R.drawable.icon_events_up);
								Tab.forthButton.setBackgroundResource(R.drawable.tab_stream_up);
								Tab.fifthButton.setBackgroundResource(R.drawable.icon_profile_up);
								Tab.tabHost.setCurrentTab(0);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
			}).create();
			return alertDialog;
		default:
			return null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Switches back to the tab that lastTab names: Events 1, Stream 3, Profile 4, Home 0.
			// Any other value leaves the current tab as is, and an exception falls back to Home.
			if (Tab.lastTab.equalsIgnoreCase("Events")) {
				Tab.tabHost.setCurrentTab(1);

			} else if (Tab.lastTab.equalsIgnoreCase("Stream")) {
				Tab.tabHost.setCurrentTab(3);

			} else if (Tab.lastTab.equalsIgnoreCase("Profile")) {
				Tab.tabHost.setCurrentTab(4);

			} else if (Tab.lastTab.equalsIgnoreCase("Home")) {
				Tab.tabHost.setCurrentTab(0);
			}
		} catch (Exception e) {
			Tab.tabHost.setCurrentTab(0);
			e.printStackTrace();
		}
	}

	// "from" is "1" for a presence check result and "2" for a current event lookup
	private Handler handler = new Handler() {
		// The no-argument Handler constructor binds to the thread that builds the activity, the
		// main thread, so this runs where it may start activities and show dialogs.
		@Override
		public void handleMessage(Message msg) {
			try {
				if (msg.getData().getString("from").equalsIgnoreCase("1")) {
					CheckPresentBean evBn = (CheckPresentBean) msg.getData().getSerializable(Constant.response);
					if (evBn != null) {
						// Only a present flag of exactly 1 opens the camera. Any other value, like
						// a null bean, shows the check-in message.
						if (evBn.getE_present_flag() == 1) {
							Intent intent = new Intent(getApplicationContext(), TakePicture.class);
							intent.putExtra("NAME", BandProfileDescription.CURRENT_EVENT_NAME);
							intent.putExtra("e_id", BandProfileDescription.CURRENT_EVENT_ID);
							startActivityForResult(intent, OPEN_CAMERA);
						} else {
							dialogMessage = "You must be checked in and physically present at the event to take photos.Tap on the Events icon to check in to an event.";
							showDialog(1113);
						}
					} else {
						dialogMessage = "You must be checked in and physically present at the event to take photos.Tap on the Events icon to check in to an event.";
						showDialog(1113);
					}
				} else if (msg.getData().getString("from").equalsIgnoreCase("2")) {
					// "2" is a current event lookup. A non-empty e_id opens the camera for that
					// event. A bean whose e_id is null shows nothing.
					EventBean evBn = (EventBean) msg.getData().getSerializable(Constant.response);
					if (evBn != null) {
						if (evBn.getE_id() != null) {
							if (!evBn.getE_id().equalsIgnoreCase("")) {
								Intent intent = new Intent(getApplicationContext(), TakePicture.class);
								intent.putExtra("NAME", evBn.getE_name());
								intent.putExtra("e_id", evBn.getE_id());
								startActivityForResult(intent,OPEN_CAMERA );
							}else{
								dialogMessage = "You must be checked in and physically present at the event to take photos.Tap on the Events icon to check in to an event.";
								showDialog(1113);
							}
						}
					}else{
						dialogMessage = "You must be checked in and physically present at the event to take photos.Tap on the Events icon to check in to an event.";
						showDialog(1113);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Runs CurrentEvent off the UI thread with the stored user id and coordinates. Keeping the new
	 * thread in the field lets onPause interrupt it.
	 */
	public void checkEventsOnOtherTab(){
		thread = new Thread() {
			@Override
			public void run() {
				// If CurrentEvent throws, the message is sent as "2" with no event, and the
				// handler shows the check-in message. A check that onPause interrupted sends nothing.
				Message msg = Message.obtain();
				EventBean eventBean = null;
				try {

					eventBean = new NetworkCall(Camera.this).CurrentEvent(
							userService.getU_id(), userService.getLat(),
							userService.getLon());
					Bundle bundle = new Bundle();
					bundle.putString("from", "2");
					bundle.putSerializable(Constant.response, eventBean);
					msg.setData(bundle);
				} catch (Exception e) {
					e.printStackTrace();
					msg.getData().putString("from", "2");
				}

				if (!isInterrupted())
					handler.sendMessage(msg);
			}
		};
		thread.start();

	}
	private void checkCurrentEvent() {
		// Offline, only a toast is shown and no thread starts, so the thread field keeps any
		// earlier value.
		if (!(new ConnectionStatus(Camera.this)).isInternetOn()) {
			Toast.makeText(Camera.this, "It looks like you're not connected to the internet.  Please connect and try again.", Toast.LENGTH_SHORT).show();
		} else {
			thread = new Thread() {
				@Override
				public void run() {
					Message msg = Message.obtain();
					// Presence is checked against BandProfileDescription.CURRENT_EVENT_ID, the
					// same event the host branch opens directly.
					CheckPresentBean checkPresentBean =new NetworkCall(Camera.this).checkPresent(userService.getU_id(),
 BandProfileDescription.CURRENT_EVENT_ID, userService.getLat(), userService.getLon());
					Bundle bundle = new Bundle();
					bundle.putString("from", "1");
					bundle.putSerializable(Constant.response, checkPresentBean);
					msg.setData(bundle);
					if (!isInterrupted())
						handler.sendMessage(msg);
				}
			};
			thread.start();
			}
	}
}

/*
 * Shows one event's details, passed in as intent extras, and submits a check-in for it. The
 * check-in can carry a comment, an optional photo and optional Facebook or Twitter sharing.
 * Tapping the share buttons either starts a login or flips isFb/isTwtr, and callOnProfile resets
 * both from the stored sessions on every resume. The camera button runs TakePicture, and its
 * result is decoded into a rotated thumbnail while its path is kept in imagePath. postToStream
 * sends everything through eventCheckIn on a worker thread, blanking credentials for networks that
 * are off. checkInHandler then closes the progress dialog, stores a successful check-in in the
 * public static fields and finishes the activity either way.
 */
package com.talratec.droid;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.facebook.android.Facebook;
import com.talratec.Bean.EventBean;
import com.talratec.UserService.UserService;
import com.talratec.connection.NetworkCall;
import com.talratec.constant.Constant;
import com.talratec.facebook.LoginButton;
import com.talratec.fbservice.FacebookLoginService;

public class CheckIn extends Activity implements OnClickListener {
	private LoginButton	mLoginButton;
	private Button		back, twtrBtn, postStreamBtn;
	private ImageView	camera;
	private TextView	bandName;
	private TextView	address;
	private TextView	bandCity;
	private TextView	dateTime;
	private EditText	comntBox;
	private Facebook	fb;
	/**
	 * Public static, so it is reachable from other classes, and it is reassigned each time
	 * onCreate runs.
	 */
	public static Button fbBtn;
	private Bundle		bundle;
	private Thread		thread;
	private TextView	charLmt;
	private ProgressDialog	prgDialog;
	/**
	 * Set, together with checkedEvnt, the two coordinates and checkedEvntClass, only after a
	 * successful check-in. Nothing in this class clears them.
	 */
	public static boolean checkedIn = false;
	public static EventBean	checkedEvnt;
	private String evntEid;
	public static String checkedevntLatitude;
	public static String checkedevntLongitude;
	public static String checkedEvntClass;
	/**
	 * Share toggles, read by the check-in thread at the moment it runs. callOnProfile overwrites
	 * them from the stored sessions.
	 */
	private boolean isTwtr = false;
	private boolean isFb = false;
	private final static int	TWTR		= 501;
	private static String		imageFilePath;
	private EventBean			eventBn;
	private String	evntLatitude;
	private String	evntLongitude;
	private UserService userService;
	private ImageLoader1 imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_in);
		back = (Button) findViewById(R.id.btnBack);
		fbBtn = (Button) findViewById(R.id.btnShareFB);
		twtrBtn = (Button) findViewById(R.id.btnTwtr);
		postStreamBtn = (Button) findViewById(R.id.btnPostToStream);
		camera = (ImageView) findViewById(R.id.btnCamera);
		postStreamBtn.setText("Check In");
		back.setOnClickListener(this);
		fbBtn.setOnClickListener(this);
		twtrBtn.setOnClickListener(this);
		postStreamBtn.setOnClickListener(this);
		camera.setOnClickListener(this);
		bandName = (TextView) findViewById(R.id.textView11);
		address = (TextView) findViewById(R.id.textView21);
		bandCity = (TextView) findViewById(R.id.textView31);
		dateTime = (TextView) findViewById(R.id.textView41);
		charLmt = (TextView) findViewById(R.id.tvCharLimit);
		comntBox = (EditText) findViewById(R.id.txtComment1);
		ImageView imageView = (ImageView) findViewById(R.id.imageViewthumb1);
		camera.setBackgroundResource(R.drawable.check_in_photo_button);
		fb = Constant.facebook;
		mLoginButton = new LoginButton(this);
		userService = new UserService(this);
		imageLoader = new ImageLoader1(this);
		bundle = getIntent().getExtras();
		// The check-in id comes from the "l_id" extra, and onClick passes that same extra to
		// TakePicture as e_id.
		evntEid = bundle.getString("l_id");
		evntLatitude = bundle.getString("l_latitude");
		evntLongitude = bundle.getString("l_longitude");
		eventBn = (EventBean) bundle.getSerializable("key");
		bandName.setText(bundle.getString("e_name"));
		address.setText(bundle.getString("l_name"));
		// l_state_abr must be present, because a missing extra makes getString return null and
		// this call throw. An empty value shows the city alone, and the date line is the same in
		// both branches.
		if(!(bundle.getString("l_state_abr").equalsIgnoreCase(""))) {
			bandCity.setText(bundle.getString("l_city") + ", " + bundle.getString("l_state_abr"));
			dateTime.setText(new Tym().newDt(bundle.getString("e_start_datetime_lit")));
		} else {
			bandCity.setText(bundle.getString("l_city"));
			dateTime.setText(new Tym().newDt(bundle.getString("e_start_datetime_lit")));
		}
		// The camera button shows only if Events.isCHECKED_IN was set before this screen opened.
		// Clearing it right after makes the flag apply to a single opening.
		if(Events.isCHECKED_IN) {
			camera.setVisibility(View.VISIBLE);
		} else {
			camera.setVisibility(View.GONE);
		}
		Events.isCHECKED_IN = false;
		imageLoader.DisplayImage(bundle.getString("e_sm_thumb_hi_uri"), this, imageView);
		TextWatcher mTextEditorWatcher = new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Remaining count is 115 minus the text length, so 20 typed characters show 95.
				// Nothing here stops input past 115, where the count goes negative.
				charLmt.setText(String.valueOf(115 - s.length()));
			}
			public void afterTextChanged(Editable s) {
			}
		};
		
		comntBox.addTextChangedListener(mTextEditorWatcher);
		comntBox.setOnEditorActionListener(new OnEditorActionListener() {
			public boolean onEditorAction(TextView exampleView, int actionId, KeyEvent event) {
				boolean handled = false;
				// event is only read when actionId is neither DONE nor IME_NULL; an action key gives none.
				if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(comntBox.getWindowToken(), 0);
					handled = true;
				}
				return handled;
			}
		});

	}

	public void onClick(View v) {
		// Views are matched by identity. The photo request uses code 121, which onActivityResult
		// turns into imagePath and the thumbnail.
		if (v.equals(camera)) {
		Intent intent = new Intent(getApplicationContext(), TakePicture.class);
		intent.putExtra("NAME", bundle.getString("e_name"));
		intent.putExtra("e_id", bundle.getString("l_id"));
		startActivityForResult(intent, 121);

		} else if (v.equals(back)) {
			finish();
		} else if (v.equals(fbBtn)) {
			// Without a valid Facebook session the tap starts a login instead of toggling. With a
			// valid session, it flips isFb and its icon.
			if (!userService.isfacebookSessionValid()) {
				FacebookLoginService.getInstance(CheckIn.this).facebookLogin(CheckIn.this, mLoginButton);
			} else {
				if (isFb == true) {
					isFb = false;
					fbBtn.setBackgroundResource(R.drawable.fb_normal);
				} else {
					isFb = true;
					fbBtn.setBackgroundResource(R.drawable.fb_active);
				}
			}
		} else if (v.equals(twtrBtn)) {
			// Twitter works the same way, except that login runs Twitt for request code TWTR,
			// which onActivityResult handles.
			if (!userService.getTwitterSession()) {
				Intent twitterIntent = new Intent(this, Twitt.class);
				twitterIntent.putExtra("STRING", "crowdstream");
				startActivityForResult(twitterIntent, TWTR);
			} else {
				if (isTwtr == true) {
					isTwtr = false;
					twtrBtn.setBackgroundResource(R.drawable.twitter_normal);
				} else {
					isTwtr = true;
					twtrBtn.setBackgroundResource(R.drawable.twitter_active);
				}
			}
		} else if (v.equals(postStreamBtn)) {
			postToStream();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the toggles follow the sessions. For example, a Facebook toggle
		// turned off comes back on after returning from the camera if the session is still valid.
		callOnProfile();
	}

	public void postToStream() {
		// The progress dialog is shown before the thread starts, and checkInHandler dismisses it.
		showDialog(1111);
		thread = new Thread() {
			@Override
			public void run() {
				String fbId = userService.getFacebookUserId();
				String accsToken = userService.getFacebookAccessToken();
				String twtrToken = userService.getTwitterToken();
				String twtrTokenSecret = userService.getTwitterTokenSecret();
				// For a network whose toggle is off, empty strings are sent in place of its
				// credentials.
				if (isTwtr == false) {
					twtrToken = "";
					twtrTokenSecret = "";
				}
				if (isFb == false) {
					fbId = "";
					accsToken = "";
		}
	Message msg = Message.obtain();
	// imagePath is still "" unless a photo came back from TakePicture. The comment text is read on
	// this worker thread when it runs.
	boolean isCheckedIn = new NetworkCall(CheckIn.this).eventCheckIn(userService.getUserId(),
		evntEid, evntLatitude, evntLongitude, String.valueOf(comntBox.getText()), imagePath,
		fbId, accsToken, twtrToken, twtrTokenSecret);
	Bundle bundle = new Bundle();
	bundle.putBoolean("key", isCheckedIn);
	msg.setData(bundle);
	// There is no interrupt check here, so the result is posted even after the activity has
	// paused.
	checkInHandler.sendMessage(msg);
	}
	};
		thread.start();
		}

		private Handler checkInHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				thread.interrupt();
				try {
					// prgDialog is null if dialog 1111 was never built, and the catch absorbs
					// that. Removing the dialog makes the next showDialog(1111) build a fresh one.
					if (prgDialog.isShowing()) {
						dismissDialog(1111);
						removeDialog(1111);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				boolean isCheck = msg.getData().getBoolean("key");
				if (isCheck) {
					// Success records the event, its coordinates and a class name as a plain
					// string in static fields, where code outside this activity can read them
					// after it finishes.
					checkedIn = true;
					checkedEvnt = eventBn;
					checkedevntLatitude = evntLatitude;
					checkedevntLongitude = evntLongitude;
					checkedEvntClass = "BandProfileDescription";
					finish();
				} else {
					Toast.makeText(CheckIn.this, R.string.msg_event_not_avail_for_checkin, Toast.LENGTH_SHORT).show();
				}
				// Failure also ends the screen, right after the toast.
				finish();
			}
		};

	/**
	 * Sets both toggles and their icons only from the stored sessions, discarding any choice made
	 * by tapping.
	 */
	public void callOnProfile() {
		if (userService.isfacebookSessionValid()) {
			isFb = true;
			fbBtn.setBackgroundResource(R.drawable.fb_active);
		} else {
			isFb = false;
			fbBtn.setBackgroundResource(R.drawable.fb_normal);
		}	
		if(userService.getTwitterSession()){
			isTwtr = true;
			twtrBtn.setBackgroundResource(R.drawable.twitter_active);
		}else{
			isTwtr = false;
			twtrBtn.setBackgroundResource(R.drawable.twitter_normal);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A Twitter login returning RESULT_OK refreshes the toggles and launches Twitt again with
		// the post extras under the same code. When that run returns resultCode 1, this activity
		// reports RESULT_OK to its own caller.
		if (requestCode == TWTR && resultCode == RESULT_OK) {
			callOnProfile();
			Intent intnt = new Intent(getBaseContext(), Twitt.class);
			intnt.putExtra("URL", "http://www.devshop.example");
			intnt.putExtra("TWITTER_POST", TWTR);
			startActivityForResult(intnt, TWTR);
		} else if (requestCode == TWTR && resultCode == 1) {
			this.setResult(RESULT_OK);
			callOnProfile();
		} else if (requestCode == 121) {
			try {
				// A null data throws here, and the catch leaves imagePath and the thumbnail
				// unchanged. A null path skips only the thumbnail.
				imagePath = data.getStringExtra("path");

				if (imagePath != null) {
					// The earlier thumbnail is recycled to free its pixels before a new one is
					// decoded.
					if (bitmap != null) {
						bitmap.recycle();
						bitmap = null;
					}
					options = new BitmapFactory.Options();
					// This first pass fills only outWidth and outHeight, without decoding pixels.
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(imagePath, options);
					int width_tmp = options.outWidth, height_tmp = options.outHeight;
					int scale = 1;
					// Pick a sample size for a thumbnail of roughly 70px
					while (true) {
						// scale grows by one per halving, not by doubling. A 640x480 photo halves
						// to 320x240 (scale 2), then to 160x120 (scale 3), then stops because
						// 120/2 is below 70.
						if (width_tmp / 2 < 70 || height_tmp / 2 < 70) {
							break;
						}
						width_tmp /= 2;
						height_tmp /= 2;
						scale++;
					}
					options.inSampleSize = scale;
					options.inJustDecodeBounds = false;
					options.inTempStorage = new byte[16 * 1024];
					int orientation = 0;
					try {
						String exifOrientation = new ExifInterface(imagePath).getAttribute(ExifInterface.TAG_ORIENTATION);
						// A missing orientation tag makes Integer.valueOf throw. The catch leaves
						// orientation at 0, so no rotation is applied.
						orientation = Integer.valueOf(exifOrientation);

						Log.v("ExifInterface", "*    " + exifOrientation + "    *");
					} catch (Exception e) {
						Log.v("ExifInterface", "Error");
					}

					bitmap = BitmapFactory.decodeFile(imagePath, options);
					Matrix matrix = new Matrix();
					// Only the three rotation codes change the matrix. Normal, 0 and any flip
					// value leave it as identity.
					if (orientation == ExifInterface.ORIENTATION_NORMAL) {
						Log.v("ORIENTATION", "1111");
						matrix.postRotate(0);
					} else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
						Log.v("ORIENTATION", "2222");
						matrix.postRotate(90);

					} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
						Log.v("ORIENTATION", "3333");
						matrix.postRotate(270);
					} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
						Log.v("ORIENTATION", "4444");
						matrix.postRotate(180);
					}

					// Applies the rotation while copying the decoded bitmap, then shows the result
					// on the camera button.
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
					camera.setImageBitmap(bitmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public Dialog onCreateDialog(int id) {
		switch (id) {
		case 1111:
			prgDialog = new ProgressDialog(this);
			prgDialog.setMessage("Please wait....");
			prgDialog.setIndeterminate(true);
			// Cancelling only hides the dialog. The check-in thread keeps running, and its handler
			// still finishes the activity.
			prgDialog.setCancelable(true);
			return prgDialog;
		default:
			return null;
		}
	}

	/**
	 * Current thumbnail, recycled when a new photo replaces it.
	 */
	Bitmap bitmap = null;
	BitmapFactory.Options options;
	/**
	 * Stays "" until a photo result arrives, and postToStream sends whatever value it holds.
	 */
	String imagePath = "";
}

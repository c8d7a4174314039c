/*
 * Lets the user share content or post a comment to a stream, optionally also to Facebook and
 * Twitter. onCreate reads the "from" extra to pick one of two layouts and which views feed the
 * comment field and share buttons, then wires every button to the one onClick. The Facebook and
 * Twitter buttons toggle the isFb and isTwtr flags once a session exists, or start a login
 * otherwise; onResume and onActivityResult resync those flags from the stored sessions through
 * callOnProfile. Posting runs callShareWS, which shows dialog 1111, makes a NetworkCall on a
 * worker thread and passes the result to handlerForInflate, which closes the dialog, records a
 * comment result in Constant and finishes the screen.
 */
package com.talratec.droid;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.Facebook;
import com.talratec.Bean.FacebookBean;
import com.talratec.DbHelper.DataStoreHelper;
import com.talratec.UserService.UserService;
import com.talratec.connection.NetworkCall;
import com.talratec.constant.Constant;
import com.talratec.facebook.LoginButton;
import com.talratec.fbservice.FacebookLoginService;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Share extends Activity implements OnClickListener {
	/*
	 * VARIABLE DECLARATION
	 */
	private static final int FB = 303;
	private static final int TWTR = 301;
	private static final int VIDEO_SHARE = 304;
	/**
	 * Public and static, so it refers to the Facebook button of the most recently created instance
	 * of this screen.
	 */
	public static Button b_Fb;
	private Button b_Cancel;
	private Button b_Twtr;
	private EditText comnt;
	private ImageView image;
	/**
	 * Read from the "is_image" extra in modes 2 and 4 only; in other modes it stays false.
	 */
	private boolean isImage;
	private Button postToStrm;
	private String FB_POST = "Test Facebook Post";
	private String TWITTER_POST = "Test Twitter Post";

	/**
	 * When false, callShareWS sends empty strings in place of that network's credentials, so only
	 * selected networks get tokens.
	 */
	private boolean isTwtr = false;
	private boolean isFb = false;
	private Bundle bundle;
	private UserService userService;
	Facebook fb;
	/**
	 * Worker thread started by the latest callShareWS or callVideoShareWs; the handlers interrupt
	 * it when its message arrives.
	 */
	private Thread thread;
	/**
	 * Built by onCreateDialog the first time showDialog(1111) runs, so it is null until then.
	 */
	private ProgressDialog prgDialog;
	/** A Facebook Login Button. */
	private LoginButton mLoginButton;

	private ImageLoader imageLoader;

	Bitmap bm;

	String img_path = "";
	ProgressBar prg;

	/**
	 * These four credential fields are refilled from userService on every callShareWS and blanked
	 * for any unselected network.
	 */
	String u_fb_id;

	String u_fb_access_token;

	String u_tw_token;

	String u_tw_token_secret;

	/**
	 * Called when activity is created.
	 * 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		prg = new ProgressBar(this.getBaseContext());

		mLoginButton = new LoginButton(this.getBaseContext());
		imageLoader = new ImageLoader(this);

		bundle = getIntent().getExtras();
		userService = new UserService(this);

		fb = Constant.facebook;
		// Modes 1 and 4 load an image into a WebView, mode 2 can show a thumbnail, and modes 3 and
		// 5 show only the text section, which uses its own ids (editText11, button21, button31)
		// for the comment field and share buttons.
		if (bundle.getInt("from") == 1) {
			setContentView(R.layout.share_image);

			RelativeLayout rel2 = (RelativeLayout) findViewById(R.id.relativeLayout2);
			LinearLayout img_comnt = (LinearLayout) findViewById(R.id.linearLayout1);
			LinearLayout _comnt = (LinearLayout) findViewById(R.id.linearLayout21);
			postToStrm = (Button) findViewById(R.id.button41);
			img_comnt.setVisibility(View.VISIBLE);

			postToStrm.setText("Share Content");
			WebView image = (WebView) findViewById(R.id.imageView1);

			comnt = (EditText) findViewById(R.id.editText1);
			b_Fb = (Button) findViewById(R.id.button2);
			b_Twtr = (Button) findViewById(R.id.button3);
			img_path = bundle.getString("path");

			Display display = getWindowManager().getDefaultDisplay();
			int width = display.getWidth();
			int height = display.getHeight();

			// setInitialScale takes a percentage: a 720x1280 display gets 120, while a 480x800
			// display gets 80.
			if (width >= 700 && height >= 1280) {
				image.setInitialScale(120);

			} else {
				image.setInitialScale(80);

			}

			image.setHorizontalScrollBarEnabled(false);
			// Consuming ACTION_MOVE stops drags from scrolling the WebView, while taps and other
			// actions still reach it.
			image.setOnTouchListener(new OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {
					return (event.getAction() == MotionEvent.ACTION_MOVE);
				}
			});
			image.loadUrl(img_path);

		} else if (bundle.getInt("from") == 2) {

			setContentView(R.layout.share);
			RelativeLayout rel2 = (RelativeLayout) findViewById(R.id.relativeLayout2);
			LinearLayout img_comnt = (LinearLayout) findViewById(R.id.linearLayout1);
			LinearLayout _comnt = (LinearLayout) findViewById(R.id.linearLayout21);
			postToStrm = (Button) findViewById(R.id.button41);
			img_comnt.setVisibility(View.VISIBLE);

			postToStrm.setText("Share Content");

			image = (ImageView) findViewById(R.id.imageView1);
			comnt = (EditText) findViewById(R.id.editText1);
			b_Fb = (Button) findViewById(R.id.button2);
			b_Twtr = (Button) findViewById(R.id.button3);
			isImage = bundle.getBoolean("is_image");
			if (isImage) {

				// The image area is shown only when "is_image" is true, and it always shows the
				// same placeholder drawable rather than the content itself.
				rel2.setVisibility(View.VISIBLE);
				image.setImageResource(R.drawable.video_temp_thumbnail);
			}
		} else if (bundle.getInt("from") == 3) {

			setContentView(R.layout.share);

			RelativeLayout rel2 = (RelativeLayout) findViewById(R.id.relativeLayout2);
			LinearLayout img_comnt = (LinearLayout) findViewById(R.id.linearLayout1);
			LinearLayout _comnt = (LinearLayout) findViewById(R.id.linearLayout21);
			postToStrm = (Button) findViewById(R.id.button41);
			postToStrm.setText("Post to Stream");
			_comnt.setVisibility(View.VISIBLE);
			rel2.setVisibility(View.GONE);
			comnt = (EditText) findViewById(R.id.editText11);
			b_Fb = (Button) findViewById(R.id.button21);
			b_Twtr = (Button) findViewById(R.id.button31);

			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			if (imm != null) {
				// SHOW_FORCED opens the keyboard straight away, since in this mode the comment
				// field is the only input.
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			}

		} else if (bundle.getInt("from") == 4) {
			setContentView(R.layout.share_image);

			RelativeLayout rel2 = (RelativeLayout) findViewById(R.id.relativeLayout2);
			LinearLayout img_comnt = (LinearLayout) findViewById(R.id.linearLayout1);
			LinearLayout _comnt = (LinearLayout) findViewById(R.id.linearLayout21);
			postToStrm = (Button) findViewById(R.id.button41);
			img_comnt.setVisibility(View.VISIBLE);

			postToStrm.setText("Share Content");
			WebView image = (WebView) findViewById(R.id.imageView1);
			comnt = (EditText) findViewById(R.id.editText1);
			b_Fb = (Button) findViewById(R.id.button2);
			b_Twtr = (Button) findViewById(R.id.button3);
			isImage = bundle.getBoolean("is_image");

			Display display = getWindowManager().getDefaultDisplay();
			int width = display.getWidth();
			int height = display.getHeight();
			if (isImage) {

				rel2.setVisibility(View.VISIBLE);
				// The "url" extra is read and loaded only when "is_image" is true; otherwise the
				// WebView stays empty.
				String url = bundle.getString("url");
				if (width >= 700 && height >= 1280) {
					image.setInitialScale(120);

				} else {
					image.setInitialScale(80);

				}
				image.setHorizontalScrollBarEnabled(false);
				image.setOnTouchListener(new OnTouchListener() {

					public boolean onTouch(View v, MotionEvent event) {
						return (event.getAction() == MotionEvent.ACTION_MOVE);
					}
				});
				image.loadUrl(url);

			}
		}

		else if (bundle.getInt("from") == 5) {

			setContentView(R.layout.share);

			RelativeLayout rel2 = (RelativeLayout) findViewById(R.id.relativeLayout2);
			LinearLayout img_comnt = (LinearLayout) findViewById(R.id.linearLayout1);
			LinearLayout _comnt = (LinearLayout) findViewById(R.id.linearLayout21);
			postToStrm = (Button) findViewById(R.id.button41);

			_comnt.setVisibility(View.VISIBLE);
			postToStrm.setText("Post to Stream");
			img_comnt.setVisibility(View.GONE);
			rel2.setVisibility(View.GONE);
			comnt = (EditText) findViewById(R.id.editText11);
			b_Fb = (Button) findViewById(R.id.button21);
			b_Twtr = (Button) findViewById(R.id.button31);

			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

			}

		}

		// Displays how many characters are left out of 140.
		final TextView counter = (TextView) findViewById(R.id.textView1);
		b_Cancel = (Button) findViewById(R.id.button1);
		/*
		 * Assign Listeners
		 */
		b_Fb.setOnClickListener(this);
		b_Twtr.setOnClickListener(this);
		b_Cancel.setOnClickListener(this);
		postToStrm.setOnClickListener(this);

		TextWatcher mTextEditorWatcher = new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// For example, 25 typed characters show "115"; nothing here clamps the value, so
				// 150 characters would show "-10".
				counter.setText("" + (140 - s.length()));
			}

			public void afterTextChanged(Editable s) {

			}
		};
		comnt.addTextChangedListener(mTextEditorWatcher);
		comnt.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showKeyboard(comnt);
			}
		});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		/* Hide keyboard. */
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Hides the keyboard using the comment field's window token, because modes 3 and 5 may
		// have forced it open.
		imm.hideSoftInputFromWindow(comnt.getWindowToken(), 0);
	}

	/**
	 * Show the soft keyboard for the given edit text.
	 * 
	 * @param et
	 *            an edit text.
	 */
	public void showKeyboard(EditText et) {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
	}

	public void onClick(View v) {
		if (v.equals(b_Fb)) {
			// Without a valid Facebook session the tap starts a login and leaves isFb unchanged;
			// callOnProfile selects Facebook later once the session exists.
			if (!userService.isfacebookSessionValid()) {

				FacebookLoginService.getInstance(this).facebookLogin(this,
						mLoginButton);

			} else {
				if (isFb) {
					isFb = false;
					b_Fb.setBackgroundResource(R.drawable.fb_normal);
				} else {
					isFb = true;
					b_Fb.setBackgroundResource(R.drawable.fb_active);
				}
			}

		} else if (v.equals(b_Twtr)) {

			// Without a Twitter session the Twitt screen is launched under request code TWTR, and
			// onActivityResult handles its outcome.
			if (!userService.getTwitterSession()) {
				Intent i = new Intent(this, Twitt.class);
				i.putExtra("STRING", "crowdstream");
				startActivityForResult(i, TWTR);
			} else {
				if (isTwtr) {
					isTwtr = false;
					b_Twtr.setBackgroundResource(R.drawable.twitter_normal);
				} else {
					isTwtr = true;
					b_Twtr.setBackgroundResource(R.drawable.twitter_active);
				}
			}

		} else if (v.equals(postToStrm)) {
			/* WebService called to make stream and post on facebook. */
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(comnt.getWindowToken(), 0);

			// Modes 1, 2 and 4 need at least one network selected before sharing; modes 3 and 5
			// post to the stream even with neither selected.
			if ((bundle.getInt("from") == 1
					|| bundle.getInt("from") == 2
					|| bundle.getInt("from") == 4)
					&& (isTwtr == false && isFb == false)) {
				Toast.makeText(this, "You didn't select a share button.",
						Toast.LENGTH_SHORT).show();
			} else {
				callShareWS();
			}

		} else if (v.equals(b_Cancel)) {
			/* Function call to close these activity. */
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(comnt.getWindowToken(), 0);
			finish();
		}
	}

	/** A Handler for Service Call. */
	Handler handlerForInflate = new Handler() {

		// Runs on the thread that created the handler, so it can touch dialogs and views; by this
		// point the worker has already finished.
		public void handleMessage(Message msg) {
			thread.interrupt();

			try {
				// removeDialog as well as dismissDialog makes onCreateDialog build a fresh dialog
				// next time; the try block covers prgDialog being null or the dialog already being
				// gone.
				if (prgDialog.isShowing()) {
					dismissDialog(1111);
					removeDialog(1111);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// A successful comment stores the posted text in Constant.global_comment and sets
			// Constant.isResultOk, while a failed one clears the flag; either way the screen
			// finishes without showing an error.
			if (msg.getData().getString("from").equalsIgnoreCase("comment")) {
				boolean saved = msg.getData().getBoolean("key");
				if (saved) {
					Constant.isResultOk = true;
					Constant.global_comment = String.valueOf(comnt.getText());

				}

				else
					Constant.isResultOk = false;
			}

			finish();

		}
	};

	public void callShareWS() {
		final String u_id = userService.getUserId();
		final String h_id = userService.getU_assoc_host_id();
		final String c_id = bundle.getString("cid");
		final String e_id = bundle.getString("eid");
		// String.valueOf never yields null here, so an empty field gives "" and selects
		// shareContent below.
		final String c_comment = String.valueOf(comnt.getText());
		u_fb_id = userService.getFacebookUserId();
		u_fb_access_token = userService.getFacebookAccessToken();
		u_tw_token = userService.getTwitterToken();
		u_tw_token_secret = userService.getTwitterTokenSecret();

		if (!isTwtr) {
			u_tw_token = "";
			u_tw_token_secret = "";
		}

		if (!isFb) {

			u_fb_id = "";
			u_fb_access_token = "";
		}

		// The dialog is shown before the worker starts so that handlerForInflate always has a
		// dialog to dismiss.
		showDialog(1111);

		thread = new Thread() {
			public void run() {
				Message msg = Message.obtain();

				boolean saved = false;
				// Non-empty text goes to CommentStream with the event and host ids, while an empty
				// comment goes to shareContent, which takes neither.
				if (c_comment != null
						&& !c_comment.equalsIgnoreCase("")) {
					saved = new NetworkCall(Share.this)
							.CommentStream(u_id, c_id, e_id, h_id,
									c_comment, u_fb_id,
									u_fb_access_token, u_tw_token,
									u_tw_token_secret);

				} else {
					saved = new NetworkCall(Share.this).shareContent(
							u_id, c_id, c_comment, u_fb_id,
							u_fb_access_token, u_tw_token,
							u_tw_token_secret);

				}

				Bundle data = new Bundle();
				data.putBoolean("key", saved);
				// A share (no comment text) is not a comment: it must not set Constant.isResultOk.
				data.putString("from", c_comment.equalsIgnoreCase("") ? "share" : "comment");
				msg.setData(data);
				handlerForInflate.sendMessage(msg);
			}
		};
		thread.start();
	}

	/** A Handler for Service Call. */
	Handler handlerForVideo = new Handler() {

		public void handleMessage(Message msg) {
			thread.interrupt();

			// String.valueOf turns a null obj into "null", so only a message whose obj reads
			// "true" (ignoring case) shows the toast.
			if (String.valueOf(msg.obj).equalsIgnoreCase("true")) {
				Toast.makeText(Share.this, "Video file uploaded successfully",
						Toast.LENGTH_SHORT).show();
			}

		}
	};

	public void callVideoShareWs(String filePath) {
		ArrayList<String> nameValuePairs = new ArrayList<String>();
		DataStoreHelper mDataStoreHelper = DataStoreHelper
				.getInstance(Share.this);
		String fbId = "";
		List<FacebookBean> fb_details = mDataStoreHelper
				.fetchSignInFacebookDetails();
		if (fb_details != null) {
			// Takes the id from the first stored Facebook sign-in record.
			fbId = fb_details.get(0).getId();
		}
		final Facebook fb = Constant.facebook;
		final String e_id = bundle.getString("eid");
		String h_id = userService.getU_assoc_host_id();
		final String c_lat = String.valueOf(userService.getLat());
		final String c_lon = String.valueOf(userService.getLon());
		String c_comment = String.valueOf(comnt.getText());
		final String u_tw_token = userService.getTwitterToken();
		final String u_tw_token_secret = userService.getTwitterTokenSecret();
		final String u_fb_access_token = fb.getAccessToken();

		thread = new Thread() {
			public void run() {
				Message msg = Message.obtain();
				handlerForVideo.sendMessage(msg);
			}
		};
		thread.start();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// After a successful Twitter login the buttons are resynced and Twitt is launched again
		// under TWTR, this time with the comment text as TWITTER_POST.
		if (requestCode == TWTR && resultCode == Activity.RESULT_OK) {
			callOnProfile();
			Intent intent = new Intent(getBaseContext(), Twitt.class);
			intent.putExtra("URL", "http://www.studio.example");
			intent.putExtra("TWITTER_POST", String.valueOf(comnt.getText()));
			startActivityForResult(intent, TWTR);

		} else if (requestCode == TWTR && resultCode == 1) {
			setResult(RESULT_OK);
			callOnProfile();

		}

	}

	/** A Function to Post on Wall. */
	public void postOnWall() {

		// Starts the same Facebook login that the Facebook button uses when no session exists.
		FacebookLoginService.getInstance(this).facebookLogin(this, mLoginButton);

	}

	/**
	 * Tears down dialog 1111 the same way handlerForInflate does, then closes the screen.
	 */
	public void callFinish() {
		try {
			if (prgDialog.isShowing()) {
				dismissDialog(1111);
				removeDialog(1111);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		finish();
	}

	public void fbWall() {
		/** A Function for get user profile. */
		callOnProfile();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreateDialog(int)
	 */
	@Override
	public Dialog onCreateDialog(int id) {
		switch (id) {

		// Cancelable, so back dismisses the dialog while the worker keeps running;
		// handlerForInflate still finishes the screen when the result arrives.
		case 1111:
			prgDialog = new ProgressDialog(this);

			prgDialog.setMessage("Please wait...");
			prgDialog.setIndeterminate(true);
			prgDialog.setCancelable(true);
			return prgDialog;

		default:
			return null;
		}
	}

	/** A Function to show progress dialog. */
	public void callDialog() {

		showDialog(1111);
	}

	/**
	 * Decodes the file in two passes: the first reads only the bounds, and the second decodes with
	 * a sample size chosen from them, recycling the previous bitmap first.
	 */
	private Bitmap bitmapOption(String path) {

		if (bm != null) {

			bm.recycle();
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		// Estimates size at 2 bytes per pixel: a 640x480 image gives 614400, and since both sides
		// exceed 200 it uses sample 4 (160x120); a 1500x150 image gives 450000, but one side is
		// 200 or less, so it uses sample 2; a 1000x150 image gives 300000 and is not sampled.
		if ((options.outHeight * options.outWidth * 2) >= 400000) {

			if (options.outHeight > 200 && options.outWidth > 200) {
				options.inSampleSize = 4;

			} else
				options.inSampleSize = 2;
		}

		options.inJustDecodeBounds = false;
		// A 16 KB scratch buffer for the decoder to use during the full decode.
		options.inTempStorage = new byte[16 * 1024];
		bm = BitmapFactory.decodeFile(path, options);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return bm;
	}

	/**
	 * Sets both flags from the stored sessions, so a network the user switched off is switched
	 * back on whenever a session exists.
	 */
	public void callOnProfile() {

		/*
		 * Update the share buttons from the Facebook and Twitter sessions.
		 */

		if (userService.isfacebookSessionValid()) {
			isFb = true;
			b_Fb.setBackgroundResource(R.drawable.fb_active);
		} else {
			isFb = false;
			b_Fb.setBackgroundResource(R.drawable.fb_normal);
		}

		if (userService.getTwitterSession()) {
			isTwtr = true;
			b_Twtr.setBackgroundResource(R.drawable.twitter_active);
		} else {
			isTwtr = false;
			b_Twtr.setBackgroundResource(R.drawable.twitter_normal);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resyncing on resume selects a network as soon as the user returns from a login screen.
		callOnProfile();
	}

}

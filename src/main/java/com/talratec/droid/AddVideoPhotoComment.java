/*
 * Lets a user write a short text for an event and upload it as a video, a photo or a plain
 * comment, optionally sharing it through Facebook and Twitter. onCreate reads the launch extras,
 * picks one of two layouts by "from" and keeps the chosen text field and share buttons in fields.
 * onResume syncs the share toggles with the stored sessions. Pressing post shows a progress dialog
 * and dispatches on "Add" to one of three upload methods. Each upload method gathers ids, location
 * and tokens, then runs its network call on a worker thread whose result goes to a main-thread
 * Handler that closes the dialog, shows a toast and finishes the activity.
 */
package com.talratec.droid;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.Facebook;
import com.talratec.UserService.UserService;
import com.talratec.connection.NetworkCall;
import com.talratec.constant.Constant;
import com.talratec.facebook.LoginButton;
import com.talratec.fbservice.FacebookLoginService;

import java.io.File;

public class AddVideoPhotoComment extends Activity implements View.OnClickListener{
	/**
	 * Request code passed to startActivityForResult when the Twitt screen is opened for sign-in.
	 */
	private static final int TWTR = 301;
	private static final int FB = 303;
	private static final int VIDEO_SHARE = 304;
	/**
	 * Static, so it points at the button of whichever instance ran onCreate last.
	 */
	public static Button b_Fb;
	private ImageView image;
	private Button b_Twtr,b_Cancel;
	private EditText comnt;
	private ProgressDialog prgDialog;
	private Bundle bundle;
	private Button postToStrm;
	private UserService userService;
	private Thread	thread;
	private LoginButton mLoginButton;
	/**
	 * Read only when "from" is 2; true reveals the image panel with a fixed placeholder thumbnail
	 * instead of a decoded preview.
	 */
	private boolean isImage;
	String file_path = "";
	Facebook fb;
	String fb_id;
	String u_tw_token,u_tw_token_secret,u_fb_access_token,u_fb_id;
	/**
	 * Taken from the "Add" extra: 1 uploads a video, 2 a photo, 3 a comment.
	 */
	int uploadKind = 0;
	// set when several event ids are given as a comma-separated list
	boolean isEidArray = false;
	/**
	 * Whether each network is switched on for sharing; onResume reloads them from the stored
	 * sessions and button clicks flip them, and the upload methods blank a network's credentials
	 * when its flag is false.
	 */
	private boolean isTwtr = false,isFb = false;
	private String e_id = "";
	Bitmap bm;
	private ImageLoader1 imageLoader;
	/**
	 * Set to true on the video and photo worker threads and cleared by their handlers; the comment
	 * path never touches it.
	 */
	public static boolean isFileUploading = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share);
		mLoginButton = new LoginButton(getBaseContext());
		imageLoader=new ImageLoader1(AddVideoPhotoComment.this);
		// Kept as a field because the upload methods read "eid" from it long after creation.
		bundle=getIntent().getExtras();
		userService=new UserService(AddVideoPhotoComment.this);
		RelativeLayout imagePanel=(RelativeLayout)findViewById(R.id.relativeLayout2);
		
		TextView head = (TextView) findViewById(R.id.textView2); 
		head.setText(bundle.getString("NAME"));
		LinearLayout img_comnt = (LinearLayout)findViewById(R.id.linearLayout1);
		LinearLayout comntOnly = (LinearLayout)findViewById(R.id.linearLayout21);
		postToStrm = (Button)findViewById(R.id.button41);
		fb = Constant.facebook;
		 uploadKind = bundle.getInt("Add");
		if(bundle.getInt("from") == 1){
			img_comnt.setVisibility(View.VISIBLE);
			postToStrm.setText("Post to Stream");
			image = (ImageView)findViewById(R.id.imageView1);
			comnt = (EditText)findViewById(R.id.editText1);
			b_Fb = (Button)findViewById(R.id.button2);
			b_Twtr = (Button)findViewById(R.id.button3);
			file_path = bundle.getString("path");
			
				// A decode failure is only printed, leaving the preview blank;
				// BitmapFactory.decodeFile returns null for an unreadable file, so the ImageView
				// gets null.
				try {
					
					File file = new File(file_path);
					if(file.exists()){
						
						bm = decodeBitmap(file_path);
						image.setImageBitmap(bm);
						
					}
				    
				} catch (Exception e) {
					e.printStackTrace();
				}
			
		}
		else if(bundle.getInt("from") == 2){
			img_comnt.setVisibility(View.VISIBLE);
			postToStrm.setText("Post to Stream");
			image = (ImageView)findViewById(R.id.imageView1);
			comnt = (EditText)findViewById(R.id.editText1);
			b_Fb = (Button)findViewById(R.id.button2);
			b_Twtr = (Button)findViewById(R.id.button3);
			isImage = bundle.getBoolean("is_image");
			file_path = bundle.getString("path");
			if(isImage){
				imagePanel.setVisibility(View.VISIBLE);
				image.setImageResource(R.drawable.video_temp_thumbnail);
			}
		}
		else if(bundle.getInt("from") == 3){
			comntOnly.setVisibility(View.VISIBLE);
			postToStrm.setText("Share Content");
			img_comnt.setVisibility(View.GONE);
			imagePanel.setVisibility(View.GONE);
			comnt = (EditText)findViewById(R.id.editText11);
			b_Fb = (Button)findViewById(R.id.button21);
			b_Twtr = (Button)findViewById(R.id.button31);
			
		}
		// setlayout Counter
		final TextView countr = (TextView)findViewById(R.id.textView1);
		b_Cancel = (Button)findViewById(R.id.button1);
		
		//setOnClickListener
		b_Fb.setOnClickListener(this);
		b_Twtr.setOnClickListener(this);
		b_Cancel.setOnClickListener(this);
		postToStrm.setOnClickListener(this);
		TextWatcher mTextEditorWatcher = new TextWatcher() {
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	        }

	        // Shows how many of 140 characters remain: 25 typed characters display "115", and 145
	        // display "-5", since nothing here stops typing.
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	            countr.setText(String.valueOf(140-(s.length())));
	        }

	        public void afterTextChanged(Editable s) {
	        }
	    };
	    comnt.addTextChangedListener(mTextEditorWatcher);
	    // A tap on the field explicitly asks for the soft keyboard.
	    comnt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showKeyboard(comnt);
				}
			});
	}

	
	public void showKeyboard(EditText ed){
        InputMethodManager  imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(ed, InputMethodManager.SHOW_IMPLICIT);
	}

	
	/**
	 * Recycles any previously decoded bitmap before replacing it so its pixel memory is freed; the
	 * new bitmap is stored in bm and also returned.
	 */
	private Bitmap decodeBitmap(String fpath){
		if (bm!=null) {
			bm.recycle();
		}
		
		bm = BitmapFactory.decodeFile(fpath);
		return bm;
	}
	/**
	 * Runs on first start and after every return, e.g. from the login screens, so the toggles
	 * reflect sessions created meanwhile.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MyLocation myLoc = new MyLocation(getApplicationContext());
		myLoc.startGPS();
		callOnProfile();
	}
	/**
	 * Overwrites any manual choice: a user who switched Facebook off while its session is valid
	 * sees it active again after leaving and returning.
	 */
	public void callOnProfile(){
		
		// check whether fb is connected or not
		if(userService.isfacebookSessionValid()){
			isFb = true;
			b_Fb.setBackgroundResource(R.drawable.fb_active);
		}else{
			isFb = false;
			b_Fb.setBackgroundResource(R.drawable.fb_normal);
		}
		if(userService.getTwitterSession()){
			isTwtr = true;
			b_Twtr.setBackgroundResource(R.drawable.twitter_active);
		}
		else{
			isTwtr = false;
			b_Twtr.setBackgroundResource(R.drawable.twitter_normal);
		}
			
	}
	/**
	 * Only id 1111 builds a dialog; it cannot be cancelled, so it stays up until an upload handler
	 * dismisses it, and prgDialog is kept so the handlers can ask whether it is showing.
	 */
	public Dialog onCreateDialog(int id) {
		switch (id) {
		case 1111:
			prgDialog = new ProgressDialog(AddVideoPhotoComment.this);
			prgDialog.setMessage("Please wait...");
			prgDialog.setIndeterminate(true);
			prgDialog.setCancelable(false);
			return prgDialog;
		default:
			return null;
		}
	}
	public void callDialog(){
    	showDialog(1111);
	}
    /**
     * Buttons are matched by identity against the fields assigned in onCreate.
     */
    public void onClick(View v) {
		if(v.equals(b_Fb)){
			
			// Without a valid session the click starts a Facebook login instead of toggling, and
			// isFb is left unchanged here.
			if(!userService.isfacebookSessionValid()){
				FacebookLoginService.getInstance(AddVideoPhotoComment.this).facebookLogin(AddVideoPhotoComment.this, mLoginButton);
			} else{
				// if connected, the click toggles sharing on or off
				if(isFb){
					isFb=false;
					b_Fb.setBackgroundResource(R.drawable.fb_normal);
				}else{
					isFb=true;
					b_Fb.setBackgroundResource(R.drawable.fb_active);
				}
			}
		}
		else if(v.equals(b_Twtr)){
			
			// Without a Twitter session the click opens the Twitt screen for a result under
			// request code TWTR instead of toggling.
			if(!userService.getTwitterSession()){
				Intent i = new Intent(AddVideoPhotoComment.this,Twitt.class);
				i.putExtra("STRING", "crowdstream");
				startActivityForResult(i, TWTR);
			}else{
				if(isTwtr){
					isTwtr=false;
					b_Twtr.setBackgroundResource(R.drawable.twitter_normal);
				}else{
					isTwtr=true;
					b_Twtr.setBackgroundResource(R.drawable.twitter_active);
				}
			}
		}
		else if(v.equals(postToStrm)){
			InputMethodManager  imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			  imm.hideSoftInputFromWindow(comnt.getWindowToken(), 0);
			  // The dialog goes up before the upload starts; each of the three handlers takes it
			  // down again.
			  showDialog(1111);
			 
			  if (uploadKind == 1) {
				
				callVideoWS();
				
			} else if(uploadKind == 2){
				callPhotosWS();
			}
			else if(uploadKind == 3){
				
				callCommntWS();
			}
		}
		
		else if(v.equals(b_Cancel)){
			InputMethodManager  imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			  imm.hideSoftInputFromWindow(comnt.getWindowToken(), 0);
			finish();
		}
	}
    /**
     * Built during construction on the main thread, so handleMessage runs there and may touch
     * views and dialogs sent from the worker thread.
     */
    Handler handlerForVideo = new Handler(){

	@Override
	public void handleMessage(Message msg) {
		// dismissDialog throws if no dialog with that id was shown, and prgDialog may be null, so
		// failures are caught and printed rather than stopping the toast and finish.
		try {
		    if (prgDialog.isShowing()) {
		    	dismissDialog(1111);
		    	removeDialog(1111);
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
	  
		thread.interrupt();
		isFileUploading = false;
		// The worker sends the strings "true" or "false"; any failure of the call, whatever its
		// cause, produces the same location message.
		if(String.valueOf(msg.obj).equalsIgnoreCase("true"))
			Toast.makeText(AddVideoPhotoComment.this,"Video file uploaded successfully", Toast.LENGTH_SHORT).show();
		else 
			Toast.makeText(AddVideoPhotoComment.this,"User must be physically present at event location to post content", Toast.LENGTH_SHORT).show();
		
		finish();
	}
    	
    };
	
	/**
	 * Collects every argument on the main thread, since it reads widgets and flags, then hands
	 * them to a worker thread that calls shareVideo.
	 */
	private void callVideoWS() {
		e_id = bundle.getString("eid");
		// A blank "eid" falls back to the event id held by Tab.
		if(e_id.trim().equalsIgnoreCase("")){
			e_id = Tab.eventId;
		}
		// A list such as "12,15" sets isEidArray, and isEidArray is never cleared within this activity.
		if (e_id != null && e_id.contains(",")) {
			isEidArray = true;
		} 
		final String h_id = userService.getU_assoc_host_id();
		// Users whose login type is not "u" upload under their temporary id.
		final String u_id = (!userService.isLogin_is_user().equalsIgnoreCase("u")) ? userService.getTemp_u_id() : userService.getUserId();
		final String latitude = String.valueOf(userService.getLat());
		final String longitude = String.valueOf(userService.getLon());
		final String text =  String.valueOf(comnt.getText());
		fb_id = userService.getFacebookUserId();
		u_fb_access_token = userService.getFacebookAccessToken();
		u_tw_token = userService.getTwitterToken();
		u_tw_token_secret = userService.getTwitterTokenSecret();
		// Missing stored credentials become empty strings so the network call never receives null.
		if(fb_id==null)
			fb_id ="";
		if(u_tw_token==null)
			u_tw_token="";
		if(u_tw_token_secret==null)
			u_tw_token_secret="";
		if(u_fb_access_token==null)
			u_fb_access_token="";
		// A network switched off is sent empty credentials even when a session exists.
		if(!isTwtr){
			u_tw_token="";
			u_tw_token_secret="";
		}
		if(!isFb){
			fb_id="";
			u_fb_access_token="";
		}
		
		// Reads the fields as they stand when it runs, so the values set above must be in place
		// before start.
		thread = new Thread(){
			@Override
			public void run() {
				Message msg=Message.obtain();
				isFileUploading = true;
				boolean status=new NetworkCall(AddVideoPhotoComment.this).shareVideo(isEidArray,file_path,e_id,u_id, h_id,latitude, longitude,text,"1",fb_id,u_tw_token,u_tw_token_secret,u_fb_access_token);
				
				if(status){
					msg.obj="true";
				}else{
					msg.obj="false";
				}
				handlerForVideo.sendMessage(msg);
			}
			
		};
		thread.start();
	}
    /**
     * Same flow as the video handler but interrupts the worker first and reports an image upload.
     */
    Handler handlerForPhotos = new Handler(){

	@Override
	public void handleMessage(Message msg) {
		thread.interrupt();
		try {
		    if (prgDialog.isShowing()) {
		    	dismissDialog(1111);
		    	removeDialog(1111);
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
		isFileUploading = false;
		if(String.valueOf(msg.obj).equalsIgnoreCase("true"))
			Toast.makeText(AddVideoPhotoComment.this,"Image file uploaded successfully", Toast.LENGTH_SHORT).show();
		else 
			Toast.makeText(AddVideoPhotoComment.this,"User must be physically present at event location to post content", Toast.LENGTH_SHORT).show();
		
		finish();
	}
    	
    };
	/**
	 * Same preparation as callVideoWS; only the network call differs, sharePhotos, which takes no
	 * extra literal argument.
	 */
	private void callPhotosWS() {
		e_id = bundle.getString("eid");
		if(e_id.trim().equalsIgnoreCase("")){
			e_id = Tab.eventId;
		}
		if (e_id != null && e_id.contains(",")) {
			isEidArray = true;
		} 

		final String h_id = userService.getU_assoc_host_id();
		final String u_id = (!userService.isLogin_is_user().equalsIgnoreCase("u")) ? userService.getTemp_u_id() : userService.getUserId();
		final String latitude = String.valueOf(userService.getLat());
		final String longitude = String.valueOf(userService.getLon());
		final String text =  String.valueOf(comnt.getText());
		fb_id = userService.getFacebookUserId();
		u_fb_access_token = userService.getFacebookAccessToken();
		u_tw_token = userService.getTwitterToken();
		u_tw_token_secret = userService.getTwitterTokenSecret();
		if(fb_id==null)
			fb_id ="";
		if(u_tw_token==null)
			u_tw_token="";
		if(u_tw_token_secret==null)
			u_tw_token_secret="";
		if(u_fb_access_token==null)
			u_fb_access_token="";
		if(!isTwtr){
			u_tw_token="";
			u_tw_token_secret="";
		}
		if(!isFb){
			fb_id="";
			u_fb_access_token="";
		}
		
		thread = new Thread(){
			@Override
			public void run() {
				Message msg=Message.obtain();
				isFileUploading = true;
				boolean status=new NetworkCall(AddVideoPhotoComment.this).sharePhotos(isEidArray,file_path,e_id,u_id, h_id,latitude, longitude,text,fb_id,u_tw_token,u_tw_token_secret,u_fb_access_token);
				
				if(status){
					msg.obj="true";
				}else{
					msg.obj="false";
				}
				handlerForPhotos.sendMessage(msg);
			}
			
		};
		thread.start();
	}
	/**
	 * Unlike the file handlers it reads a boolean from the message data and leaves isFileUploading
	 * unchanged.
	 */
	Handler handlerForComment = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			thread.interrupt();
			try {
			    if (prgDialog.isShowing()) {
			    	dismissDialog(1111);
			    	removeDialog(1111);
			    }
			} catch (Exception e) {
				e.printStackTrace();
			}
			// the comment thread reports its result in the message data
			if(msg.getData().getBoolean("key"))
				Toast.makeText(AddVideoPhotoComment.this,"Comment uploaded successfully", Toast.LENGTH_SHORT).show();
			else 
				Toast.makeText(AddVideoPhotoComment.this,"User must be physically present at event location to post content", Toast.LENGTH_SHORT).show();
			
			finish();
		}
	};

	/**
	 * Needs no file path; note that ShareComments takes the Facebook token before the Twitter
	 * token and secret, an argument order unlike shareVideo and sharePhotos.
	 */
	public void callCommntWS() {
		final String u_id = (!userService.isLogin_is_user().equalsIgnoreCase("u")) ? userService.getTemp_u_id() : userService.getUserId();
		final String h_id = userService.getU_assoc_host_id();
		e_id = bundle.getString("eid");
		if(e_id.trim().equalsIgnoreCase("")){
			e_id = Tab.eventId;
		}
		if (e_id != null && e_id.contains(",")) {
			isEidArray = true;
		} 
		final String c_desc = String.valueOf(comnt.getText());
		fb_id = userService.getFacebookUserId();
		u_fb_access_token = userService.getFacebookAccessToken();
		u_tw_token = userService.getTwitterToken();
		u_tw_token_secret = userService.getTwitterTokenSecret();
		final String l_latitude = String.valueOf(userService.getLat());
		final String l_longitude = String.valueOf(userService.getLon());
		if(fb_id==null)
			fb_id ="";
		if(u_tw_token==null)
			u_tw_token="";
		if(u_tw_token_secret==null)
			u_tw_token_secret="";
		if(u_fb_access_token==null)
			u_fb_access_token="";
		if(!isTwtr){
			u_tw_token="";
			u_tw_token_secret="";
		}
		if(!isFb){
			fb_id="";
			u_fb_access_token="";
		}

		thread = new Thread(){
			public void run() {
				Message msg=Message.obtain();
			boolean	status=new NetworkCall(AddVideoPhotoComment.this).ShareComments(isEidArray,e_id,h_id,u_id,l_latitude,l_longitude,c_desc,fb_id,u_fb_access_token,u_tw_token,u_tw_token_secret);
				// This local bundle shadows the activity field; its "from" entry is not read by
				// handlerForComment.
				Bundle bundle = new Bundle();
				bundle.putBoolean("key", status);
				bundle.putString("from", "comment");
				msg.setData(bundle);
				handlerForComment.sendMessage(msg);
			}
		};
		thread.start();
	}
}

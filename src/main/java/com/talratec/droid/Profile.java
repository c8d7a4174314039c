/*
 * Runs the profile screen inside a parent activity. It shows the signed-in user's name and photo.
 * It lets the user edit the profile, change or remove the photo, send feedback, and log in or out
 * of Facebook, Twitter and the app. Network work runs on plain threads that report to Handlers on
 * the UI thread; each start stores its thread in the shared thread field, which the handlers
 * interrupt when their message arrives. A picked photo path reaches changePicture through onResume
 * or onActivityResult, and changePicHandler then decodes, shrinks and rotates the file before
 * showing it.
 */
package com.talratec.droid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionEvents;
import com.facebook.android.SessionStore;
import com.talratec.Adapter.MyNewListAdapter;
import com.talratec.Bean.CommentBean;
import com.talratec.Bean.CrowdProfileBean;
import com.talratec.Bean.EventBean;
import com.talratec.Bean.ProfileView;
import com.talratec.Bean.SignInBean;
import com.talratec.Bean.StreamBean;
import com.talratec.DbHelper.DataStoreHelper;
import com.talratec.UserService.UserService;
import com.talratec.connection.NetworkCall;
import com.talratec.constant.Constant;
import com.talratec.facebook.LoginButton;
import com.talratec.fbservice.FacebookLoginService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * onClick routes each click by comparing the clicked view with the stored row and button fields,
 * so those fields must be assigned in onCreate before any click can arrive.
 */
public class Profile extends Activity implements View.OnClickListener {
	ImageView profileIcon;
	TextView bandName;
	TextView userName;
	LinearLayout change_Photo;
	LinearLayout edit_Layout;
	LinearLayout send_Feedback;
	LinearLayout logout;
	/**
	 * Request code for the comment screen opened by commentSlideUp; onActivityResult matches it to
	 * increase the comment count of the photo at CommentPos.
	 */
	private final int COMMENT=101;
	private final int SHARE=102;
	private LinearLayout events;
	private LinearLayout photos;
	private LinearLayout following;
	private LinearLayout followers;
	private ScrollView proflView;
	private ScrollView scrollView;
	private ListView lv;
	private MyNewListAdapter myNewListAdapter;
	ProgressDialog prgDialog;
	private List<EventBean> eventList =new ArrayList<EventBean>();
	private List<StreamBean> photoList =new ArrayList<StreamBean>();
	private List<CrowdProfileBean> crowdFollowinglist=new ArrayList<CrowdProfileBean>();
	private List<CrowdProfileBean> crowdFollowersList=new ArrayList<CrowdProfileBean>();
	private ProfileView profileView=new ProfileView();
	private boolean isUser=false;
	private Button btn,btnTw;
	/**
	 * Static, so the button can be reached without a Profile reference; onCreate reassigns it each
	 * time the activity is created.
	 */
	public static Button btnFb;
	private String id=null;
	RelativeLayout headr;
	private int butoonClicked=0;
	private String c_before_id="";
	Bundle bundle;
	private List<CommentBean> commentList=new ArrayList<CommentBean>();
	private String login_user_Id;
	BitmapFactory.Options options;
	
	Bitmap bm=null;
	private OAuthHelp oHelper=null;
	private ReleaseRootBitmap release;
	private LoginButton mLoginButton;
	LinearLayout version;
	/**
	 * Holds whichever background thread was started last; every starter overwrites it and every
	 * handler interrupts it, so the thread interrupted is the latest one, not necessarily the
	 * sender.
	 */
	private Thread thread;
	
	private boolean isProfile=false;
	private boolean flag=false;
	private boolean profilepage=true;
	private List<NameValuePair> params=new ArrayList<NameValuePair>();
	private boolean isButtonClicked=false;
	/**
	 * Request codes that onActivityResult checks for gallery and camera results.
	 */
	private static final int REQUEST_CODE_GALLERY       = 2000;
	private static final int REQUEST_CODE_CAMERA       = 20001;
	/**
	 * Static path of the image to upload. onCreate sets it to a temporary file on external
	 * storage, and a gallery result or Test.imageFilePath replaces it before changePicture reads
	 * it.
	 */
	private static String imageFilePath;
	private static final int UpdateProfileName=103;
	
	private String commentId="";
	private String c_last_id="";
	private ImageLoader mImageLoader;
	private int scrollPositionY=0;
	private UserService userservice;
	/**
	 * Senders must put a "from" string in the message's data bundle, because it is compared
	 * without a null check. Only "like" and "unlike" act, refreshing the adapter's button
	 * backgrounds; "comment" and "allcomments" do nothing.
	 */
	Handler handlerForInflate=new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			thread.interrupt();
			String from=msg.getData().getString("from");
			
			if(from.equalsIgnoreCase("comment"))
			{
				
			}
			else if(from.equalsIgnoreCase("like"))
			{
				//not creating a list in like object, so in case of like
				myNewListAdapter.btnBackground();
			}
			else if(from.equalsIgnoreCase("unlike"))
			{
				//not creating a list in like object, so in case of like
				myNewListAdapter.btnBackground();
			}
			else if(from.equalsIgnoreCase("allcomments"))
			{
				
			}
		}
	};
	/**
	 * Receives the upload outcome from changePicture as msg.obj "true" or "false". On "true" it
	 * decodes the uploaded file into a small bitmap, rotates it upright and shows it in
	 * profileIcon.
	 */
	Handler changePicHandler=new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			// Target thumbnail size; the sampling loop below stops shrinking before either side
			// would drop under these values.
			int ImageHeight=70;
			int ImageWidth=70;
			thread.interrupt();
			try
			{
				// Dialog 1111 is the progress dialog. Removing it as well as dismissing it makes
				// the next showDialog(1111) call onCreateDialog again, which builds a fresh
				// prgDialog.
				if(prgDialog.isShowing())
				{
					dismissDialog(1111);
					removeDialog(1111);
				}
				
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			String result=String.valueOf(msg.obj);
			if(result.equalsIgnoreCase("true"))
			{
				// Recycles the previous thumbnail before the new decode, so its pixels are
				// released first.
				if(bm!=null)
				{
					bm.recycle();
					bm=null;
				}
				options = new BitmapFactory.Options();
				// This first pass only reads the image's dimensions into options; no pixels are
				// allocated.
				options.inJustDecodeBounds = true;
				
				BitmapFactory.decodeFile(imageFilePath, options);
				int width_tmp = options.outWidth, 
				height_tmp = options.outHeight;
				int scale = 1;
				// Halves both sides while both halves stay at or above 70, adding one to scale for
				// each halving. Example: 640x480 becomes 320x240 (scale 2), then 160x120 (scale
				// 3), then stops because 120/2 is 60, below 70, so inSampleSize is 3.
				while (true)
				{
					if ((width_tmp / 2 < ImageWidth) || (height_tmp / 2 < ImageHeight))
					{
						break;
					}
					width_tmp /= 2;
					height_tmp /= 2;
					scale++;
				}
				options.inSampleSize = scale;
				options.inJustDecodeBounds = false;
				// Gives the decoder a 16 KB scratch buffer.
				options.inTempStorage = new byte[16 * 1024];
				int orientation = 0;
	            try {
	            	
	                // Reads the EXIF orientation tag. If the tag is missing or the file cannot be
	                // read, the exception leaves orientation at 0, and no rotation is applied.
	                ExifInterface exif = new ExifInterface(imageFilePath);
	                 String orientationTag = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
	                 orientation=Integer.valueOf(orientationTag) ;
	                Log.v( "ExifInterface", "*    " + orientationTag+ "    *" );
	            } catch (Exception e1) {
	            	Log.v( "ExifInterface", "Error");
	            }
	            bm = BitmapFactory.decodeFile(imageFilePath, options);
	            Matrix mat = new Matrix();
	            // Under the EXIF standard, values 6, 8 and 3 mean the camera was turned, so the
	            // matrix rotates by 90, 270 or 180 degrees. A value of 1 or any other value keeps
	            // the image as decoded.
	            if(orientation==1)
	            {
	            	Log.v("ORIENTATION","1111");
	            	mat.postRotate(0);
	            }
	            else if(orientation==6)
	            {
	            	Log.v("ORIENTATION","2222");
	            	mat.postRotate(90);
	            }
	            else if(orientation==8)
	            {
	            	Log.v("ORIENTATION","3333");
	            	mat.postRotate(270);
	            }
	            else if(orientation==3)
	            {
	            	Log.v("ORIENTATION","4444");
	            	mat.postRotate(180);
	            }
	            // Applies the matrix to the whole decoded bitmap, with filtering, and replaces bm
	            // with the result.
	            bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), mat, true);
				
				profileIcon.setImageBitmap(bm);
				
			}
			else
			{
				// Shown for "false", which comes from a failed server call or from a login type
				// that is neither "h" nor "u".
				Toast.makeText(Profile.this,"Due to some technical difficulties , Picture can not be changed",Toast.LENGTH_SHORT).show();
			}
			
		}
	};
	/**
	 * Receives removePicture's outcome. msg.obj is Boolean true only on success and null
	 * otherwise; String.valueOf turns null into "null", so a failure only closes the dialog, with
	 * no message.
	 */
	Handler removePicHandler =new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			thread.interrupt();
			try
			{
				if(prgDialog.isShowing())
				{
					dismissDialog(1111);
					removeDialog(1111);
				}
				
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			String result=String.valueOf(msg.obj);
			if(result.equalsIgnoreCase("true"))
			{
				 profileIcon.setImageBitmap(null);
				Toast.makeText(Profile.this,"Profile Picture removed successfully",Toast.LENGTH_SHORT).show();
				
			}
			
		}
	};
	/**
	 * Receives results from callSignIn and callCheckFaceBookId. Both branches only call
	 * saveUserId; the SignInBean placed in the bundle is not read here.
	 */
	private Handler signInHandler=new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			thread.interrupt();
			
			if(msg.getData().getBoolean(Constant.is_FB))
			{
				
				
				userservice.saveUserId();
				
			}
			else
			{
				userservice.saveUserId();
			}
		}
	};
	private int CommentPos=0;
	/**
	 * Base directory whose cache/webviewCache subfolder onTwittLogout empties.
	 */
	private static String DB_PATH="/data/data/com.talratec/databases/";
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile);
		mImageLoader=new ImageLoader(this);
		// UserService and LoginButton are built on the parent activity, as are the dialogs, so
		// this screen expects to run embedded in a parent.
		userservice = new UserService(getParent());
		oHelper = new OAuthHelp(this);
		mLoginButton = new LoginButton(getParent());
		// Default upload target; a gallery pick or the Test picker replaces it before an upload.
		imageFilePath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"tmp_image.jpg";
		btnTw = (Button)findViewById(R.id.btntw);
		btnFb = (Button)findViewById(R.id.btnFb);
		scrollView=(ScrollView)this.findViewById(R.id.scrollView1);
		
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.relativeLayout2);
		edit_Layout = (LinearLayout)findViewById(R.id.linearLayout2);
		change_Photo= (LinearLayout)findViewById(R.id.linearLayout3);
		send_Feedback=  (LinearLayout)findViewById(R.id.linearLayout6);
		logout =  (LinearLayout)findViewById(R.id.linearLayout7);
		edit_Layout.setOnClickListener(this);
		change_Photo.setOnClickListener(this);
		send_Feedback.setOnClickListener(this);
		logout.setOnClickListener(this);
		btnTw.setOnClickListener(this);
		btnFb.setOnClickListener(this);
		headr=(RelativeLayout)findViewById(R.id.relativeLayout1);			
		proflView=(ScrollView)findViewById(R.id.scrollView);
		login_user_Id=userservice.getUserId();
		
	try
	{
		headr.setVisibility(View.VISIBLE);
		proflView.setVisibility(View.VISIBLE);
			TextView editProfileLabel=(TextView)findViewById(R.id.textView1);
			TextView changePhotoLabel=(TextView)findViewById(R.id.textView2);
			TextView feedbackLabel=(TextView)findViewById(R.id.textView4);
			TextView logoutLabel=(TextView)findViewById(R.id.textView5);
			TextView versionLabel=(TextView)findViewById(R.id.textView6);
			bandName=(TextView)findViewById(R.id.tvBandName);
			userName=(TextView)findViewById(R.id.tvUserName);
			// An empty associated host id gives the plain labels; any other value switches both
			// labels to the user and artist wording.
			if(userservice.getU_assoc_host_id().equalsIgnoreCase(""))
			{
				editProfileLabel.setText("Edit Profile");
				changePhotoLabel.setText("Change Profile Photo");
			}
			else
			{
				editProfileLabel.setText("Edit User Profile");
				changePhotoLabel.setText("Change Artist Profile Photo");
			}
			
			feedbackLabel.setText("Send Feedback");
			logoutLabel.setText("Log Out");
			versionLabel.setText("Version: 1.0.8");
			
			Log.e("userservice",""+userservice.getU_name());
			bandName.setText(userservice.getU_name());
			
			profileIcon=(ImageView)findViewById(R.id.imageView1);
			ImageLoader1 img=new ImageLoader1(this);
			// Loads the small thumbnail from its stored URI into profileIcon.
			img.reloadImage(userservice.getU_sm_thumb_uri(), this, profileIcon);
			
			// Only "u" marks a user login; every other value, including "h", leaves isUser false.
			if(userservice.isLogin_is_user().equalsIgnoreCase("u"))
			{
				isUser=true;
			}
			else
			{
				isUser=false;
			}
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
	
	}
	@Override
	protected void onResume() {
		super.onResume();
		try
		{
			// Rebuilt on every resume, so values changed by other screens are read afresh.
			userservice = new UserService(getParent());
			// Refreshes the Facebook and Twitter button images from the current session state.
			callOnProfile();
			Constant.isResultOk=false;
			
				if(Constant.isResultok_Update) // Update userservice so that current user information can be displayed
				{
					Log.e("RESULT_OK","RESULT_OK");
					callSignIn(userservice.getUserName(),userservice.getPassword());
					
					if(userservice.isLogin_is_user().equalsIgnoreCase("u"))
					{
						bandName.setText(Constant.band);
						userName.setText(Constant.bandname);
					}
					else
					{
						bandName.setText(Constant.band);
						userName.setVisibility(View.GONE);
					}
				}
				
				
			
				// These lines run on every resume, so the names set here replace the ones set from
				// Constant in the block above. A second sign-in thread is also started.
				Log.e("",userservice.getU_first_name()+" AND "+userservice.getU_last_name());
				callSignIn(userservice.getUserName(),userservice.getPassword());
				
				if(userservice.isLogin_is_user().equalsIgnoreCase("u"))
				{
					bandName.setText(userservice.getU_first_name()+" "+userservice.getU_last_name());
					userName.setText(userservice.getU_name());
				}
				else
				{
					bandName.setText(userservice.getU_first_name());
					userName.setVisibility(View.GONE);
				}
				
			// Test is the picker opened by the Gallery and Camera dialog buttons. Its chosen path
			// is uploaded only when one of those buttons was pressed and Test reported success,
			// and clearing both flags stops the same image from being uploaded again on a later
			// resume.
			if(isButtonClicked&&Test.IS_RESULT_OK)
			{
				Test.IS_RESULT_OK=false;
				imageFilePath=Test.imageFilePath;
				bitmapOption();
				Test.imageFilePath ="";
			}
			isButtonClicked=false;
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	@Override
	public void onClick(View v) 
	{
			 // Opens CrowdStreamActivity with the current profile values under UpdateProfileName;
			 // a RESULT_OK for that code makes onActivityResult refresh the shown names.
			 if(v.equals(edit_Layout)){
				 Intent intent=new Intent(this,CrowdStreamActivity.class);
				 intent.putExtra("isLogin",false);
				 intent.putExtra(Constant.fName,userservice.getU_first_name());
				 intent.putExtra(Constant.userName,userservice.getU_name());
				 intent.putExtra("l_name",userservice.getU_last_name());
				 intent.putExtra("u_email",userservice.getU_email());
				 intent.putExtra("u_zip",userservice.getZip());
				 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				 startActivityForResult(intent,UpdateProfileName);
			}
			 else if(v.equals(change_Photo)){
				 showDialog(1000);
			}
			 else if(v.equals(send_Feedback))
			 {
				 doMail("Feedback", "", "feedback@app.example", "");
			 }
			 else if (v.equals(logout))
			 {
				showDialog(1113);
			 }
			 else if (v.equals(btnTw))
			 {
				// The Twitter button toggles: an active session is logged out, and otherwise the
				// Twitt login screen opens.
				if(userservice.getTwitterSession())
				{
					twitterLogout();
				
				}
				else
				{
					Intent i=new Intent(Profile.this,Twitt.class);
					i.putExtra("STRING","crowdstream");
					startActivity(i);
				}
			 }
			 else if (v.equals(btnFb))
			 {
				 // With a valid Facebook session, a Facebook-based app login asks, through dialog
				 // 1113, to log out of the whole app, while any other login only ends the Facebook
				 // session. Without a valid session a Facebook login starts.
				 if(Constant.facebook.isSessionValid())
				 {
					 if (userservice.isFbLoggedIn()) {
							showDialog(1113);
					} else {				
						fbLogout();			
					}
				 }
				 else
				 {
					 FacebookLoginService.getInstance(getParent()).facebookLogin(getParent(), mLoginButton);
				 }
			 }
			 else if(v.equals(btn))
			 {	
			 }
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Clears drawable callbacks under the root layout so the destroyed views are not kept
		// alive through their drawables.
		ViewGroup view = (ViewGroup) findViewById(R.id.LinearLayout12345);
		unbindDrawables(view);
		System.gc();
	}
	/**
	 * Recursion descends only into LinearLayout children. Other ViewGroups still have their own
	 * background callback cleared, but their children are left alone.
	 */
	private void unbindDrawables(View view) {
		try
		{
			if (view.getBackground() != null) {
				view.getBackground().setCallback(null);
		
			}
	
			if (view instanceof LinearLayout) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					unbindDrawables(((ViewGroup) view).getChildAt(i));
				}
				((ViewGroup) view).removeAllViews();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Builds dialogs by id: 100 is the delete confirmation, 1000 the photo source choice, 1111 the
	 * progress dialog and 1113 the logout confirmation; any other id returns null.
	 */
	public Dialog onCreateDialog(int id) 
	{
		switch(id)
		{
			case 100:
				// Both buttons only close the dialog.
				return new AlertDialog.Builder(getParent())
				.setMessage("Are you sure,you want to delete?")
				
				.setPositiveButton("OK", new DialogInterface.OnClickListener() 
				{
					 
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						dialog.dismiss();
						
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						//User clicked Cancel button -> do nothng
						
						dialog.dismiss();
					}
				})
				.create();
			
			case 1000:
				final AlertDialog myDialog = new AlertDialog.Builder(getParent()).create();
				myDialog.setTitle("Choose Image");
				myDialog.setMessage("Take a picture ");
				myDialog.setCancelable(true);
				
				// Gallery and Camera both open Test and differ only in isCamera; isButtonClicked
				// tells onResume to upload the picked image on return.
				myDialog.setButton("Gallery", new DialogInterface.OnClickListener() 
				{
						public void onClick(DialogInterface dialog, int which) 
				    	{
							isButtonClicked=true;
							Intent i = new Intent(Profile.this, Test.class);
							 i.putExtra("isCamera", false);
						     startActivity(i);
						}
				}	
						);
				myDialog.setButton2("Remove Existing Photo", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Starts the removal thread before the progress dialog is shown;
						// removePicHandler closes that dialog when the result arrives.
						removePicture();
						dialog.dismiss();
						showDialog(1111);
					}
				});
				myDialog.setButton3("Camera", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						isButtonClicked=true;
						 Intent i = new Intent(Profile.this, Test.class);
						 i.putExtra("isCamera", true);
					     startActivity(i);
					}
				});
				myDialog.setCancelable(true);	
				return myDialog;
				
			case 1111:
			{
				// Reassigns prgDialog, which both picture handlers check before dismissing dialog
				// 1111.
				prgDialog = new ProgressDialog(getParent());
					// Set Progress Dialog Text
				prgDialog.setMessage("Loading data....");
				prgDialog.setIndeterminate(true);
				prgDialog.setCancelable(true);
				return prgDialog;
			}
			case 1113:
			{
				return new AlertDialog.Builder(getParent())
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle("Attention")
				.setMessage("Are you sure you want to logout?")
				
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
				{
					 
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						// Logs out in order: mark logged out, clear sessions and stored data,
						// finish the tab activity and this one, then open CrowdStreamActivity.
						dismissDialog(1113);
						
						userservice.saveLoginStatus(false);
						appLogout();
						if(Tab.mActivity!=null)
						{
							Tab.mActivity.finish();
						}
						finish();
						Intent i = new Intent(Profile.this, CrowdStreamActivity.class);
						startActivity(i);
											
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						//User clicked Cancel button -> do nothng
						
						dismissDialog(1113);
					}
				})
				.create();
			}
		}
		return null;
	}
	
	/**
	 * Opens Share for an image with "from" 4 and request code 11, sliding it in from below.
	 */
	public void Share(String c_hi_uri, String cid,String eid){
		Intent myIntent = new Intent(this,Share.class);
		myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		myIntent.putExtra("url", c_hi_uri);
		myIntent.putExtra("cid", cid);
		myIntent.putExtra("eid", eid);
		myIntent.putExtra("is_image", true);
		myIntent.putExtra("from", 4);
			startActivityForResult(myIntent,11);
			overridePendingTransition(R.anim.slide_in_up,R.anim.slide_out_up);
	}
	
	/**
	 * Called when an activity you launched exits, giving you the requestCode
	 * you started it with, the resultCode it returned, and any additional data
	 * from it. The <var>resultCode</var> will be
	 * {@link #RESULT_CANCELED} if the activity explicitly returned that, didn't
	 * return any result, or crashed during its operation.
	 * <p/>
	 * <p>You will receive this call immediately before onResume() when your
	 * activity is re-starting.
	 * <p/>
	 *
	 * @param requestCode The integer request code originally supplied to
	 *                    startActivityForResult(), allowing you to identify who this
	 *                    result came from.
	 * @param resultCode  The integer result code returned by the child activity
	 *                    through its setResult().
	 * @param data        An Intent, which can return result data to the caller
	 *                    (various data can be attached to Intent "extras").
	 * @see #startActivityForResult
	 * @see #createPendingResult
	 * @see #setResult(int)
	 */
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    super.onActivityResult(requestCode, resultCode, data);
	    
	    Toast.makeText(Profile.this,"OnActivity result",Toast.LENGTH_SHORT).show();
	    if (requestCode ==COMMENT && resultCode == RESULT_OK)
	    {
	    	// The count is stored as a string, so it is parsed, incremented and written back; for
	    	// example "4" becomes "5". CommentPos must still be a valid index into photoList.
	    	int cmnt = Integer.parseInt(photoList.get(CommentPos).getC_num_comments())+1;
	        photoList.get(CommentPos).setC_num_comments(cmnt+"");
	    }
	    // A gallery result is queried for its file path column, which becomes imageFilePath before
	    // the upload. A null intent or URI skips the upload.
	    if (requestCode == REQUEST_CODE_GALLERY)
        {
        	Uri _uri;
    	    if (data!= null)
    	    {      //data is identified by Uri

    	        _uri = data.getData();
    	         
	    	     if (_uri != null) 
	    	     { 
	    	         //User had pick an image.
	    	         Cursor cursor = getContentResolver().query(_uri, new String[] { android.provider.MediaStore.Images.ImageColumns.DATA }, null, null, null);
	    	         cursor.moveToFirst(); 
	    	          
	    	         //Link to the image
	    	         imageFilePath = cursor.getString(0);
	    	         cursor.close();
	    	         bitmapOption();
	    	      }
    	    }
        }
        else if (requestCode == REQUEST_CODE_CAMERA)
        {
        	// A camera result uploads whatever imageFilePath currently holds.
        	if (resultCode == Activity.RESULT_OK)
        	{
        		bitmapOption();
        	}
        }
         else if(requestCode==UpdateProfileName&&resultCode == Activity.RESULT_OK)
        {
        	Log.e("RESULT_OK","RESULT_OK");
			callSignIn(userservice.getUserName(),userservice.getPassword());
			
			
			if(userservice.isLogin_is_user().equalsIgnoreCase("u"))
			{
				bandName.setText(userservice.getU_first_name()+" "+userservice.getU_last_name());
				userName.setText(userservice.getU_name());
			}
			else
			{
				bandName.setText(userservice.getU_first_name());
				userName.setVisibility(View.GONE);
			}
        }
	    
	}

	/**
	 * Remembers which photo is being commented on, so onActivityResult can update that photo's
	 * count when Share returns RESULT_OK.
	 */
	public void commentSlideUp(String cid,String e_id, int position)
	{
		CommentPos=position;
		Intent i = new Intent(this, Share.class);
    	i.putExtra("is_image", false);
    	i.putExtra("cid", cid);
    	i.putExtra("eid", e_id);
    	i.putExtra("from", 5);
    	startActivityForResult(i, COMMENT);
	}
	
	
	/**
	 * Marks only the item at position with anim 0 and every other item with -1. For example,
	 * position 1 in three items gives -1, 0, -1, and a position outside the list sets every item
	 * to -1.
	 */
	public void changeInflater(int position, String ani)
	{
		
		for (int i = 0; i < crowdFollowinglist.size(); i++)
		{
			if (i != position)
				crowdFollowinglist.get(i).setAnim(-1);
			else
				crowdFollowinglist.get(position).setAnim(0);

		}
	}
	
	public void removePicture()
	{
		// The result goes to removePicHandler, which closes progress dialog 1111 opened by the "Remove
		// Existing Photo" button.
		thread=new Thread()
		{
			@Override
			public void run()
			{
				Message msg=Message.obtain();
				NetworkCall call=new NetworkCall(getParent());
				boolean response=call.callRemovePhoto(userservice.getUserId());
				if(response)
				{
					msg.obj=response;
				}
				removePicHandler.sendMessage(msg);
			}
		};
		thread.start();
	}
	/**
	 * path is the local file to upload; the thread sends only a success flag back to
	 * changePicHandler.
	 */
	public void changePicture(final String path)
	{
		// The progress dialog shown here is closed by changePicHandler when the upload thread
		// reports back.
		showDialog(1111);
		thread=new Thread()
		{
			@Override
			public void run() {
				Message msg=Message.obtain();
				boolean changed=false;
				// "h" logins change the photo through the host id and "u" logins through the user
				// id. Any other value leaves changed false, and the handler shows the failure toast.
				if(userservice.isLogin_is_user().equalsIgnoreCase("h"))
				{
					NetworkCall call=new NetworkCall(getParent());
					changed=call.callChangePhotoHost(userservice.getu_id_host_tym(),path);
				}
				else if(userservice.isLogin_is_user().equalsIgnoreCase("u"))
				{
					NetworkCall call=new NetworkCall(getParent());
					changed=call.callChangePhotoUser(userservice.getUserId(),path);
				}
				// The handler compares text, so the flag is sent as the string "true" or "false".
				if(changed)
				{
					msg.obj="true";
				}
				else
				{
					msg.obj="false";
				}
				changePicHandler.sendMessage(msg);
			}
		};
		thread.start();
	}
	
	/**
	 * Only starts the upload of imageFilePath; decoding and display happen later in
	 * changePicHandler.
	 */
	private void bitmapOption() {
		changePicture(imageFilePath);
			
	}
	/**
	 * Initialises the login button with the shared Facebook object, then logs out asynchronously.
	 * IDRequestListener clears the stored session when the logout completes, and any throwable is
	 * only printed.
	 */
	public void fbLogout()
	{
		try {
			mLoginButton.init(getParent(),Constant.facebook,Constant.PERMISSIONS);
			AsyncFacebookRunner asyncRunner;
			SessionEvents.onLogoutBegin();
			asyncRunner = new AsyncFacebookRunner(Constant.facebook);
			asyncRunner.logout(getParent(), new IDRequestListener());
		
		}catch(Throwable e)
		{
			e.printStackTrace();
		}
		
	}  

	public void twitterLogout()
	{
		onTwittLogout();
	}  

	/**
	 * Clears stored user data, ends the Facebook and Twitter sessions, and deletes the local
	 * database file, the sign-in record and the shared preferences. clearAll runs a second time
	 * after the other steps.
	 */
	public void appLogout()
	{
		userservice.clearAll();
		fbLogout();
		twitterLogout();
		try{
			File f = new File("/data/data/com.talratec.droid/crowdStream.db4o");
			if (f.exists()) {
				f.delete();
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		DataStoreHelper dataStore=DataStoreHelper.getInstance(this);
		dataStore.deleteSignIN();
		userservice.clearAll();
		deletePrefFile();
	}
	/**
	 * The body is converted from HTML, and the chooser uses request code 11. When no app handles
	 * ACTION_SEND, a toast is shown instead.
	 */
	public void doMail(String subject, String body, String mail, String filePath) {
		// EXTRA_EMAIL takes an array of addresses.
		Intent i = new Intent(android.content.Intent.ACTION_SEND);
		i.setType("text/html");
		i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { mail });   
		
		i.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		i.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(body));
		try {
			startActivityForResult(Intent.createChooser(i, "Send mail..."), 11);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(getParent(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**
	 * Updates the Facebook and Twitter button backgrounds to match the current
	 * session state, starting the Facebook login if no Facebook object exists.
	 */
	public void callOnProfile()
	 {
		 // Posts the work to the UI thread, so this may be called from any thread, including
		 // logout callbacks.
		 runOnUiThread(new Runnable() {
			
			public void run() {
				// When no Facebook object exists, a login starts instead of the Facebook button
				// being updated.
				if(Constant.facebook!=null)
				{
					
					if(userservice.isfacebookSessionValid())
					{
						btnFb.setBackgroundResource(R.drawable.fb_logout);
					}
					else
					{
						btnFb.setBackgroundResource(R.drawable.fb_login);
					}
				}
				else
				{
					FacebookLoginService.getInstance(Profile.this).facebookLogin(Profile.this, mLoginButton);		
				}
				if(userservice.getTwitterSession())
				{
					btnTw.setBackgroundResource(R.drawable.twitter_logout);					
				}
				else
				{
					btnTw.setBackgroundResource(R.drawable.twitter_login);
				}
				
				
			}
		});
	 }
	 /**
	  * Deletes the shared preferences files on logout.
	  */
	 protected void deletePrefFile()
		{
			// Deletes only the files directly inside the folder, not subfolders. If listing or
			// deleting throws, the exception is printed and the rest is skipped.
			File prefsDir=new File("/data/data/com.crowdstream/shared_prefs");
			boolean exist=prefsDir.exists();
			try{
				if(exist)
				{
					File[] file = prefsDir.listFiles();
					for(int i=0 ;i < file.length ;i++)
					{
						file[i].delete();
					}
				}	
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	 
	 
	 /**
	  * Clears the stored Twitter credentials, empties the web view cache folder, marks the session
	  * off and then refreshes the buttons.
	  */
	 protected void onTwittLogout() {
			userservice.setTwitter("", "");
			File webViewCacheDir=new File(DB_PATH+"cache/webviewCache");
			boolean exist=webViewCacheDir.exists();
			if(exist)
			{
				try {
					File[] file = webViewCacheDir.listFiles();
					for(int i=0 ;i < file.length ;i++)
					{
						file[i].delete();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}		
			userservice.addTwitrSession(false);
			callOnProfile();	
	 }

	
	
	/**
	 * Stores the comment id and shows dialog 100.
	 */
	public void deleteConfirm(String comment_Id)
  	{
	  commentId=comment_Id;
	  showDialog(100);
  	}
	
	/**
	 * Signs in again in the background with the given user name, password and the device id.
	 */
	public void callSignIn(final String userName, final String pwd)
	{
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// The device id is read on the calling thread and passed to the server with the
		// credentials.
		final String u_iphone_device_id= telephonyManager.getDeviceId();
		thread=new Thread()
		{
			@Override
			public void run() {
				Message msg=Message.obtain();
				NetworkCall call=new NetworkCall(Profile.this);
				// The bundle marks this as a non-Facebook sign-in, so signInHandler takes its else
				// branch.
				SignInBean signBn=call.signInWS(userName,u_iphone_device_id,pwd);
				Bundle bundle=new Bundle();
				bundle.putSerializable("OBJECT", signBn);
				bundle.putString("from","SignIn");
				bundle.putBoolean(Constant.is_FB, false);
				msg.setData(bundle);
				signInHandler.sendMessage(msg);
			}
		};
		thread.start();
	}
	
	/**
	 * Checks the stored Facebook user id and access token with the server in the background.
	 */
	public void callCheckFaceBookId()
	{
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Reads the device id on the calling thread, as callSignIn does.
		final String u_iphone_device_id= telephonyManager.getDeviceId();
		thread=new Thread()
		{
			@Override
			public void run() {
				Message msg=Message.obtain();
				SignInBean signBn = null;
				Bundle bundle=new Bundle();
				NetworkCall call=new NetworkCall(Profile.this);
				signBn=call.checkFollowerUpdate(userservice.getFacebookUserId(), userservice.getFacebookAccessToken(),u_iphone_device_id);
				// Marks the result as coming from Facebook, which selects the first branch of
				// signInHandler.
				bundle.putBoolean(Constant.is_FB, true);
				bundle.putSerializable("OBJECT", signBn);
				msg.setData(bundle);
				signInHandler.sendMessage(msg);
			
			}
		};
		thread.start();
	}
	/**
	 * RequestListener for Facbook Logout .
	 * 
	 */
	private class IDRequestListener implements AsyncFacebookRunner.RequestListener {
	
	
		/**
		 * Marks the Facebook session off, saves an empty session, refreshes the buttons and clears
		 * the stored Facebook credentials.
		 */
		public void onComplete(String response, final Object state) {
			
			Log.e("Facebook logout successully", "Facebook logout successully");
			userservice.setfacebookSession(false);
			SessionStore.save(null,Profile.this,true);
			callOnProfile();
			userservice.setFacebook("","");
		}
	

		/**
		 * Error callbacks do nothing, so a failed logout leaves the stored session and button
		 * state unchanged.
		 */
		public void onIOException(IOException e, final Object state) {
		}
	
	
		public void onFileNotFoundException(FileNotFoundException e,
				final Object state) {
		}
	
	
		public void onMalformedURLException(MalformedURLException e,
				final Object state) {
		}
	
	
		public void onFacebookError(FacebookError e, final Object state) {
		}
	}
}

/*
 * Shows one event passed in as a serialized EventBean under "key": a header with name, venue, city
 * and start time, and a content feed split into three tabs (all, artist, store) chosen by btnNo 1,
 * 2 or 3. Every request runs NetworkCall on a new background Thread, writes its reply into the
 * shared field allContentListResponse and posts a Message whose "from" and "loadmore" extras tell
 * a main-thread Handler how to apply it. handler merges feed replies into the matching tab list
 * and rebuilds scroll_linear through MyNewListAdapter. Like, comment and purchase replies go to
 * handlerForInflate, and deletes go to delHandler. Dialogs are built on getParent(), so the
 * activity must run inside a parent activity.
 */
package com.talratec.droid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.InAppBilling.test.BillingHelper;
import com.InAppBilling.test.BillingService;
import com.talratec.Adapter.MyNewListAdapter;
import com.talratec.Bean.AllContentsBean;
import com.talratec.Bean.CommentBean;
import com.talratec.Bean.EventBean;
import com.talratec.Bean.FacebookBean;
import com.talratec.DbHelper.DataStoreHelper;
import com.talratec.SHAencoding.SHAEncoding;
import com.talratec.UserService.UserService;
import com.talratec.connection.NetworkCall;
import com.talratec.constant.Constant;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * One onClick serves every button, telling them apart by comparing the clicked view against each
 * stored field.
 */
public class BandProfileDescription extends Activity implements View.OnClickListener{
	
	private ImageLoader imageLoader;
	
	private UserService userService;
	
	private ReleaseRootBitmap release;
	
	private EventBean evnt;
	
	/**
	 * Selected tab: 1 all, 2 artist, 3 store. Refresh, load more, onResume and updateList all
	 * branch on it, so it must be set before their threads start.
	 */
	private int btnNo=1;
	
	private Button cameraBtn,videoBtn,messageBtn,btn_refresh,message_header_button;
	
	private List<EventBean> eventnearbyList;
	
private String deleteCommentId;
	
	Thread moveThread;
	private int all_event_size=10;
	private int store_size=10;
	private int artist_size=10;
	
	
	private ProgressDialog prgDialog;
	private Button btnBack,btnLoadmoreEvent,btnAll,btnArtist,btnStore;
	
	private RelativeLayout layoutShare,layoutlist,layouttopback;
	
	private String cmntString;
	
	private LinearLayout scroll_linear;
	
	
	private ScrollView scrollView;
	
	private TranslateAnimation slide_up;
	private TranslateAnimation slide_down;
	
	
	private ImageLoader mImageLoader;
	
	/**
	 * Static, so the value is shared by every instance and outlives this one; onCreate overwrites
	 * it from the incoming event, and the layoutlist click builds its page address from it.
	 */
	public  static String CURRENT_EVENT_ID="";
	public  static String CURRENT_EVENT_NAME="";
	
	private DataStoreHelper dataStoreHlpr;
	
	private List<AllContentsBean> allContentList;
	private List<AllContentsBean> allArtistList;
	private List<AllContentsBean> allStoreList;
	/**
	 * Written by the worker thread and read by handler on the main thread, so each worker must
	 * assign it before posting its Message. Null means the call returned nothing, and handler then
	 * shows an alert instead of drawing rows.
	 */
	private List<AllContentsBean> allContentListResponse;
	
	private Button btnCommentGlobal;
	
	private String last_all_id;
	private String last_Artist_id;
	private String last_Store_id;
	
	
	private String lats,lngs;
	
	private String C_id;
	
	private MyNewListAdapter adapter;
	
	
	private String bndname,bndcity;
	
	private ProgressBar fakePrgrBar;
	
	private Thread thread;     //THREAD DECLARE
	
	private List<FacebookBean> list=new ArrayList<FacebookBean>();
	
	private int commenttype=0;
	
	/**
	 * Request code that commentSlideUp passes to startActivityForResult when it opens Share.
	 */
	private final int COMMENT=101;
	
	/**
	 * Shared request parameters for deletePost; they are cleared at the start of each delete, so
	 * two deletes running at once would write into the same list.
	 */
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	
	private int deletePost;
	
	private int deletedPos=0;
	/**
	 * Hold the c_id of the first item of the latest reply for each tab. Refresh, callAllWs,
	 * callArtistWs and callStoreWs pass them as the third argument, while a tab press sends an
	 * empty string.
	 */
	private String lastAllId="";
	private String lastArtistId="";
	private String lastStoreId="";
	/**
	 * c_ids used to drop duplicates when a fresh reply is merged with rows already shown;
	 * existingFromResponse refills it for each merge.
	 */
	private List<String> existingList=new ArrayList<String>();
	
	/**
	 * Scroll offset saved before a load more and restored by moveH once the longer list is drawn;
	 * a tab press resets it to 0 so the new tab starts at the top.
	 */
	private int scrollPositionY=0;

	int hgt=0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // Must be called before setContentView; Android rejects window features requested after
	    // the content is set.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    
	    setContentView(R.layout.band_profile_descripton);
	    mImageLoader =new ImageLoader(BandProfileDescription.this);
		
	    userService = new UserService(BandProfileDescription.this);
	    
	    btnBack=(Button)findViewById(R.id.btnBack);
	    
	    btnCommentGlobal=(Button)findViewById(R.id.btnCommentGlobal);
	    btn_refresh=(Button)findViewById(R.id.btn_refresh);
	    message_header_button = (Button)findViewById(R.id.button3_nav_post);
	    fakePrgrBar=(ProgressBar)findViewById(R.id.fakeProgressabr);
	    
	    layoutShare=(RelativeLayout)findViewById(R.id.relativeLayout10);
	    layoutlist=(RelativeLayout)findViewById(R.id.relativeLayout1);
	    layouttopback=(RelativeLayout)findViewById(R.id.relativeLayout3);
	    
	    scroll_linear=(LinearLayout)findViewById(R.id.scroll_linear1);
	    
	    scrollView = (ScrollView) findViewById(R.id.scrollView1);
	   	
	   	
	   	slide_up = new TranslateAnimation(0, 0, 800, 0);
		slide_up.setDuration(500);
		slide_up.setFillAfter(true);
	   
	   	// Moves the share panel 800 pixels down over 1200 ms, and the view is not kept at the end
	   	// position.
	   	slide_down = new TranslateAnimation(0, 0, 0, 800);
	  	slide_down.setDuration(1200);
	  	slide_down.setFillAfter(false);
	  	
	  	LinearLayout linearLayout11 = (LinearLayout)findViewById(R.id.linearLayout1);
	  	linearLayout11.setVisibility(View.VISIBLE);
	  	cameraBtn=(Button) findViewById(R.id.button1);
		videoBtn=(Button) findViewById(R.id.button2);
		messageBtn=(Button) findViewById(R.id.button3);
		btnAll=(Button)findViewById(R.id.btnAll);
		btnArtist=(Button)findViewById(R.id.btnArtists);
		btnStore=(Button)findViewById(R.id.btnStore);
		// Built on the parent's context because this activity is hosted inside another.
		// onCreateDialog hands this same instance back for Constant.PROGRESS_DIALOG.
		prgDialog = new ProgressDialog(BandProfileDescription.this.getParent());
		btnLoadmoreEvent=(Button)findViewById(R.id.btnMoreEvent);
		
		
		ImageView imgView = (ImageView)findViewById(R.id.imageView1);
		
		TextView bandName = (TextView)findViewById(R.id.tvBandName);
		TextView bandAddress = (TextView)findViewById(R.id.tvBandAddress);
		TextView bandCity = (TextView)findViewById(R.id.tvBandCity);
		TextView bandDatetm = (TextView)findViewById(R.id.tvDateTime);
		
		evnt =new EventBean();
		
		eventnearbyList=new ArrayList<EventBean>();
		
		allContentList=new ArrayList<AllContentsBean>();
		allArtistList=new ArrayList<AllContentsBean>();
		allStoreList=new ArrayList<AllContentsBean>();
		allContentListResponse = new ArrayList<AllContentsBean>();
		
		Bundle bundle = this.getIntent().getExtras();

	   btnLoadmoreEvent.setText("Load More");
		 // The header message button stays hidden unless the stored event id for the message
		 // button equals this event's id.
		 message_header_button.setVisibility(View.GONE);
	   
	   LinearLayout linearLayout1 = (LinearLayout)findViewById(R.id.linearLayout1);
		linearLayout1.setVisibility(View.GONE);
		
	   if (bundle != null) {
			evnt =(EventBean) bundle.getSerializable("key");
			 if(userService.getEvent_ID_For_message_button().equalsIgnoreCase(evnt.getE_id())){
				 message_header_button.setVisibility(View.VISIBLE);
			 }
			
			lats=bundle.getString("l_latitude");
			lngs=bundle.getString("l_longitude");
			
			eventnearbyList.add((EventBean)bundle.getSerializable("key"));
			
			imageLoader =  new ImageLoader(BandProfileDescription.this);
						
			  CURRENT_EVENT_ID=evnt.getE_id();
			  CURRENT_EVENT_NAME=evnt.getE_name();
			  
			 bndname= evnt.getE_name();
			 bndcity=evnt.getL_city();
			 String state=evnt.getL_state_abr();
			String bndaddress=evnt.getL_name();
			String datetime=evnt.getE_start_datetime_lit();
			
			String url = evnt.getE_thumb_hi_uri();
			
			
			bandName.setText(bndname);
			bandAddress.setText(bndaddress);			
			
			
			// A state abbreviation is appended after a comma, so city "Austin" with state "TX"
			// shows "Austin, TX"; a null or empty state shows the city alone.
			if(state!=null && !(state.equalsIgnoreCase(""))){
			bandCity.setText(bndcity +", "+state);
			}else{
				bandCity.setText(bndcity);
			}
			Tym tym=new Tym();

			bandDatetm.setText(tym.newDt(datetime));
		      
		       imageLoader.DisplayImage(url, BandProfileDescription.this, imgView, fakePrgrBar);
		}
		
		
		btnBack.setOnClickListener(this);
		
		btnAll.setOnClickListener(this);
		btnArtist.setOnClickListener(this);
		btnStore.setOnClickListener(this);
		btnLoadmoreEvent.setOnClickListener(this);
		
		btnCommentGlobal.setOnClickListener(this);
		
		
		
		btn_refresh.setOnClickListener(this);
		btnAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_left_hvr));
  		btnArtist.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_mid_up));
		btnStore.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_right_up));
		
		layoutlist.setOnClickListener(this);
		cameraBtn.setOnClickListener(this);
		videoBtn.setOnClickListener(this);
		messageBtn.setOnClickListener(this);
		message_header_button.setOnClickListener(this);
		
		dataStoreHlpr = DataStoreHelper.getInstance(BandProfileDescription.this);
		showProgress(true);
		
		
		// Opened from a push: Constant.push_event 11, 12 or 31 selects the all tab, 13 the artist
		// tab and 14 the store tab; any other value starts no fetch here. onResume runs after
		// onCreate and also requests the current tab when Constant.isResultOk is false.
		if(bundle != null && bundle.getBoolean(Constant.is_push)) {
			if(Constant.push_event == 11){
				buttonAllPressed();
			}
			else if(Constant.push_event == 12){
				buttonAllPressed();
			}
			else if(Constant.push_event == 13){
				buttonArtistPressed();
			}
			else if(Constant.push_event == 14){
				buttonStorePressed();
			}
			else if(Constant.push_event == 31){
				buttonAllPressed();
			}
		}
		
		// Cleared so a later launch without a push does not replay the same tab choice.
		Constant.push_event = 0;
	}
	
	private Handler handler1 = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			fakePrgrBar.setVisibility(View.GONE);
			status(true);
			thread.interrupt();
			
			String from=msg.getData().getString("from");
			if(!from.equalsIgnoreCase("all") && !from.equalsIgnoreCase("artist"))
			{
				from.equalsIgnoreCase("store");
			}
		}
	};
	
	/** Sets existingList to the ids of the fresh reply, before the shown items it lacks are merged in. */
	private void existingFromResponse() {
		// Cleared first so ids from an earlier merge, possibly of another tab, do not count as
		// present.
		existingList.clear();
		for(int i=0;i<allContentListResponse.size();i++)
			existingList.add(allContentListResponse.get(i).getC_id());
	}

	Handler handler = new Handler()
	{	
		// Runs on the main thread after a feed worker posts. It hides the spinner, re-enables the
		// tab and load-more buttons through status(true), closes the progress dialog and then
		// applies allContentListResponse to the list named by "from".
		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			
			fakePrgrBar.setVisibility(View.GONE);
			status(true);
			
			thread.interrupt();
			eventnearbyList.clear();
			
			// dismissDialog throws if the managed dialog was never shown through showDialog, so it
			// is wrapped. removeDialog drops the cached instance so onCreateDialog sets it up
			// again next time.
			try
			{
				if (prgDialog.isShowing()) {
					dismissDialog(Constant.PROGRESS_DIALOG);
					removeDialog(Constant.PROGRESS_DIALOG);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			String from=msg.getData().getString("from");
			boolean isLoadmore=false;
			if(from.equalsIgnoreCase("all"))
			{
				isLoadmore=msg.getData().getBoolean("loadmore");
				// A fresh load or refresh merges the reply with the rows already shown. With shown
				// [A,B,C] and reply [D,A], existingList becomes {D,A}, B and C are appended, and
				// the tab shows [D,A,B,C].
				if(!isLoadmore)
				{
					if(allContentListResponse!=null)
					{
						if(allContentList!=null)
						{
							// The newest item is first in the reply, so its id becomes the marker
							// the next refresh sends.
							if(allContentListResponse.size()>0)
								lastAllId=allContentListResponse.get(0).getC_id();
							
							// keep already shown items that the fresh response does not contain
							existingFromResponse();
							for(int i=0;i<allContentList.size();i++)
							{
								if(!existingList.contains(allContentList.get(i).getC_id()))
									allContentListResponse.add(allContentList.get(i));
							}
						}
						// From here the tab list and the response field refer to the same list
						// object until the next request assigns the field again.
						allContentList = allContentListResponse;
						
						// Adds the merged ids on top of those existingFromResponse already put in,
						// so some ids appear twice; contains() checks are unaffected.
						for(int i=0;i<allContentListResponse.size();i++)
						{
							existingList.add(allContentListResponse.get(i).getC_id());
						}
						
						// When both the reply and the old list are empty, the old rows are left on
						// screen and nothing is rebuilt.
						if(allContentList.size()>0)
						{
							adapter=new MyNewListAdapter(BandProfileDescription.this,allContentList,"bandprofile",1);
						
							scroll_linear.removeAllViews();
							scroll_linear.addView(adapter.getView(allContentList));
						}
						
					}
					else
					{
						showDialog("No Data Found.");
					}
				}
				else
				{
					// A load more appends the whole reply with no duplicate check and moves
					// lastAllId to the reply's first item. With shown [A,B] and reply [C,D], the
					// list becomes [A,B,C,D] and the marker becomes C.
					if(allContentListResponse!=null)
					{
						for(int i=0;i<allContentListResponse.size();i++)
						{
							if(i==0)
							{
								lastAllId=allContentListResponse.get(i).getC_id();
							}
							allContentList.add(allContentListResponse.get(i));
						}
						// The whole view is rebuilt from the full list rather than adding only the
						// new rows; the last argument matches btnNo for this tab.
						adapter=new MyNewListAdapter(BandProfileDescription.this,allContentList,"bandprofile",1);
						
						scroll_linear.removeAllViews();
						scroll_linear.addView(adapter.getView(allContentList));
					}
					else
					{
						showDialog("No more data found.");
					}
				}
			}
			
			else if(from.equalsIgnoreCase("artist"))
			{
				isLoadmore=msg.getData().getBoolean("loadmore");
				if(!isLoadmore)
				{
					if(allContentListResponse!=null)
					{
						if(allArtistList!=null)
						{
							if(allContentListResponse.size()>0)
								lastArtistId=allContentListResponse.get(0).getC_id();
							
							existingFromResponse();
							for(int i=0;i<allArtistList.size();i++)
							{
								if(!existingList.contains(allArtistList.get(i).getC_id()))
									allContentListResponse.add(allArtistList.get(i));
							}
						}
						allArtistList = allContentListResponse;
						
						for(int i=0;i<allContentListResponse.size();i++)
						{
							existingList.add(allContentListResponse.get(i).getC_id());
						}
						
						
						if(allArtistList.size()>0)
						{
							adapter=new MyNewListAdapter(BandProfileDescription.this,allArtistList,"bandprofile",2);
							scroll_linear.removeAllViews();
							scroll_linear.addView(adapter.getView(allArtistList));
						}
						
					}
					else
					{
						showDialog("No Data Found.");
						// For the artist and store tabs, a null reply also hides the load-more
						// button, and this class never calls showFooterOfList to bring it back.
						hideFooterOfList();
					}
				}
				else
				{
					if(allContentListResponse!=null)
					{
						for(int i=0;i<allContentListResponse.size();i++)
						{
							if(i==0)
							{
								lastArtistId=allContentListResponse.get(i).getC_id();
							}
							allArtistList.add(allContentListResponse.get(i));
						}
						adapter=new MyNewListAdapter(BandProfileDescription.this,allArtistList,"bandprofile",2);
						scroll_linear.removeAllViews();
						scroll_linear.addView(adapter.getView(allArtistList));
					}
					else
					{
						showDialog("No more data found.");
						hideFooterOfList();
					}
				}
			}
			else if(from.equalsIgnoreCase("store"))
			{
				isLoadmore=msg.getData().getBoolean("loadmore");
				if(!isLoadmore)
				{
					if(allContentListResponse!=null)
					{
						if(allStoreList!=null)
						{
							if(allContentListResponse.size()>0)
								lastStoreId=allContentListResponse.get(0).getC_id();
							
							existingFromResponse();
							for(int i=0;i<allStoreList.size();i++)
							{
								if(!existingList.contains(allStoreList.get(i).getC_id()))
								allContentListResponse.add(allStoreList.get(i));
							}
						}
						allStoreList = allContentListResponse;
						
						for(int i=0;i<allContentListResponse.size();i++)
						{
							existingList.add(allContentListResponse.get(i).getC_id());
						}
						
						
						if(allStoreList.size()>0)
						{
							adapter=new MyNewListAdapter(BandProfileDescription.this,allStoreList,"bandprofile",3);
							scroll_linear.removeAllViews();
							scroll_linear.addView(adapter.getView(allStoreList));
						}
						
					}
					else
					{
						showDialog("No Data Found.");
						hideFooterOfList();
					}
				}
				else
				{
					if(allContentListResponse!=null)
					{
						for(int i=0;i<allContentListResponse.size();i++)
						{
							if(i==0)
							{
								lastStoreId=allContentListResponse.get(i).getC_id();
							}
							allStoreList.add(allContentListResponse.get(i));
						}
						adapter=new MyNewListAdapter(BandProfileDescription.this,allStoreList,"bandprofile",3);
						scroll_linear.removeAllViews();
						scroll_linear.addView(adapter.getView(allStoreList));
					}
					else
					{
						showDialog("No more data found.");
						hideFooterOfList();
					}
				}
			}
			else
			{
				// Any other "from" value only reads the flag, so no list or view changes.
				isLoadmore=msg.getData().getBoolean("loadmore");
			}
			if(isLoadmore)
			{
				// Only a load more puts back the saved scroll offset; a fresh load leaves the
				// ScrollView where the rebuilt view puts it.
				moveToCenter();
			}
			
		}
	};
	
	/**
	 * Requests the first page of the all tab with empty marker and cursor and a count of "10",
	 * showing the progress dialog; onResume uses it when btnNo is 1.
	 */
	public void callAll()
	{
		try{
			
			showDialog(Constant.PROGRESS_DIALOG);
			
		    thread = new Thread()
		    { 
		    	@Override
		    	public void run() 
		    	{
		    		Message msg=Message.obtain();
		    			
		    		allContentListResponse = new NetworkCall(BandProfileDescription.this).
		    		AllContents(userService.getUserId(),evnt.getE_id(),"","","10");
		    		
		    		Bundle bundle=new Bundle();
	    			bundle.putBoolean("loadmore", false);
	    				bundle.putString("from", "all");
	    					msg.setData(bundle);
	    			handler.sendMessage(msg);
	    			}
		    	};
		    	thread.start();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		
	}
	
	
	@Override
	public void onClick(View v) {
		
		if (v.equals(layoutlist)){
			
		// The page opens only for logins whose type is not "u". Inside this branch the type is
		// therefore never "u", so the U_id extra comes from getu_id_host_tym.
		if(!userService.isLogin_is_user().equalsIgnoreCase("u")){
			String URL="https://events.example/w/edit_event.php?m=1&show_event=yes&e_id="+CURRENT_EVENT_ID;
			  try
			  {
				  Intent intent = new Intent(BandProfileDescription.this,ProfileWebView.class);
				  intent.putExtra("Url", URL);
				  if(userService.isLogin_is_user().equalsIgnoreCase("u")){
				  intent.putExtra("U_id", userService.getU_id());
				  }else{
				  intent.putExtra("U_id", userService.getu_id_host_tym());
				  }
				  
				
					startActivity(intent);
				}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			}
		}
			else if(v.equals(cameraBtn))
	    {
		// AddVideoPhotoComment.isFileUploading is a static flag, so while any upload is running no
		// new photo or video capture can start from this screen.
		if (AddVideoPhotoComment.isFileUploading == true) {
	    	Toast.makeText(
	  				BandProfileDescription.this,
	  				"You currently have a file upload in progress. Please wait "+
	  				"until the upload has completed before adding anoter file.",
	  				Toast.LENGTH_SHORT).show();
	    }else{
	    	Intent i=new Intent(BandProfileDescription.this, TakePicture.class);
			i.putExtra("NAME", evnt.getE_name());
			i.putExtra("e_id", evnt.getE_id());
			startActivity(i);
	    }		
	   }
	   else if (v.equals(videoBtn)){
	    if (AddVideoPhotoComment.isFileUploading == true) {
	    	Toast.makeText(
	  				BandProfileDescription.this,
	  				"You currently have a file upload in progress. Please wait "+
	  				"until the upload has completed before adding anoter file.",
	  				Toast.LENGTH_SHORT).show();
	    }else{
		 Intent vi=new Intent(BandProfileDescription.this, CrowdVideoRecording.class);
		

			vi.putExtra("eid", evnt.getE_id());
			vi.putExtra("NAME", evnt.getE_name());
			startActivity(vi);
	    }	
	   }
	   else if(v.equals(messageBtn)){
		   // The footer and header message buttons start the same screen with the same extras.
		   Intent in = new Intent(BandProfileDescription.this, AddVideoPhotoComment.class);
		   in.putExtra("eid", evnt.getE_id());
		   in.putExtra("NAME", evnt.getE_name());
		   in.putExtra("from", 3);
		   in.putExtra("Add", 3);
		   startActivity(in);
	   }
	   else if(v.equals(message_header_button)){
		   Intent in = new Intent(BandProfileDescription.this, AddVideoPhotoComment.class);
		   in.putExtra("eid", evnt.getE_id());
		   in.putExtra("NAME", evnt.getE_name());
		   in.putExtra("from", 3);
		   in.putExtra("Add", 3);
		   startActivity(in);
	   }

		else if(v.equals(btnBack))
		{
			finish();
		}
		
		else if(v.equals(btnCommentGlobal))
		{
			// Opens Share as a text comment with eid "0" and position 0, so updateList would later
			// target the first row of the current tab.
			commentSlideUp(C_id, "0", 0);
			commenttype=2;
		}
		else if(v.equals(btn_refresh))
		{
			// Refresh sends each tab's newest-item marker with loadmore false, so handler merges
			// the reply and drops duplicates instead of appending.
			showDialog(Constant.PROGRESS_DIALOG);
			
			if(btnNo ==1)
			{
				thread = new Thread()
			    { 
			    	@Override
			    	public void run() 
			    	{
			    		Message msg=Message.obtain();
			    			
			    		allContentListResponse = new NetworkCall(BandProfileDescription.this).
			    		AllContents(userService.getUserId(),evnt.getE_id(),lastAllId,"","10");
			    		
			    		Bundle bundle=new Bundle();
		    			bundle.putBoolean("loadmore", false);
		    				bundle.putString("from", "all");
		    					msg.setData(bundle);
		    			handler.sendMessage(msg);
		    			}
			    	};
			    	thread.start();
			}
			else if(btnNo ==2)
			{
				thread = new Thread()
			    { 
			    	@Override
			    	public void run() 
			    	{
			    		Message msg=Message.obtain();
			    			
			    		allContentListResponse = new NetworkCall(BandProfileDescription.this).
			    		ArtistContent(userService.getUserId(),evnt.getE_id(),lastArtistId,"");

			    		Bundle bundle=new Bundle();
		    			bundle.putBoolean("loadmore", false);
		    				bundle.putString("from", "artist");
		    					msg.setData(bundle);
		    			handler.sendMessage(msg);
		    			}
			    	};
			    	thread.start();
			}
			
			else if(btnNo ==3)
			{
				thread = new Thread()
			    { 
			    	@Override
			    	public void run() 
			    	{
			    		Message msg=Message.obtain();
			    			
			    		allContentListResponse = new NetworkCall(BandProfileDescription.this).
			    		StoreContent(userService.getUserId(),evnt.getE_id(),"h",lastStoreId,"");
						
			    		Bundle bundle=new Bundle();
		    			bundle.putBoolean("loadmore", false);
		    				bundle.putString("from", "store");
		    					msg.setData(bundle);
		    			handler.sendMessage(msg);
		    			}
			    	};
			    	thread.start();
			}
			
		}
		
		else if(v.equals(btnAll))
		{
			scrollPositionY=0;
			buttonAllPressed();
			
		}
		
		else if(v.equals(btnArtist))
		{
			scrollPositionY=0;
			buttonArtistPressed();
			
		}
		
		else if(v.equals(btnStore))
		{
			scrollPositionY=0;
			buttonStorePressed();
			
		}
		
		else if(v.equals(btnLoadmoreEvent))
		{
			// The offset is saved before the list grows so moveH can scroll back to it. The button
			// stays unclickable until handler calls status(true), which blocks a second tap while
			// a page is loading.
			scrollPositionY=scrollView.getScrollY();
			
			btnLoadmoreEvent.setClickable(false);
			fakePrgrBar.setVisibility(View.GONE);
			
			if(btnNo == 1)
			{	
				all_event_size+=10;
				try
				{
			     	showDialog(Constant.PROGRESS_DIALOG);
				    thread = new Thread()
				    { 
				    	@Override
				    	public void run() 
				    	{
				    		String lastCid="";
				    		Message msg=Message.obtain();
				    		
				    		// The cursor is the c_id of the last row shown; an empty list sends an
				    		// empty cursor. The worker reads the list from its own thread while
				    		// the main thread may still change it.
				    		if(allContentList.size()>0)
				    			lastCid=allContentList.get(allContentList.size()-1).getC_id();
				    		allContentListResponse=new NetworkCall(BandProfileDescription.this).
		    				AllContents(userService.getUserId(),evnt.getE_id(),"",lastCid,"10");
				    		Bundle bundle=new Bundle();    				
			    				bundle.putBoolean("loadmore", true);
			    					bundle.putString("from", "all");
			    						msg.setData(bundle);
			    				handler.sendMessage(msg); 
			    			}
				    	};
				    	thread.start();  
				}
				catch(Exception e)
				{	
					e.printStackTrace();
				}
			}
			
			else if(btnNo == 2)
			{
				artist_size+=10;
				try
				{	
					showDialog(Constant.PROGRESS_DIALOG);
				    thread = new Thread()
					{ 
						 
					    @Override
					    public void run() 
					    {
					    	Message msg=Message.obtain();
				    		String lastCid="";
				    		if(allArtistList.size()>0)
				    			lastCid=allArtistList.get(allArtistList.size()-1).getC_id();
				    		allContentListResponse = new NetworkCall(BandProfileDescription.this).
				    		ArtistContent(userService.getUserId(),evnt.getE_id(),"",lastCid);
						    		
					    	Bundle bundle=new Bundle();
					    		
				    			bundle.putBoolean("loadmore", true);
			    					bundle.putString("from", "artist");
			    						msg.setData(bundle);
					    				handler.sendMessage(msg);  		
							}
				    	};
				    	thread.start();     
				}
				catch(Exception e)
				{	
					e.printStackTrace();
				}
			}
			
			else if(btnNo==3)
			{
				store_size+=10;
				try
				{		
					showDialog(Constant.PROGRESS_DIALOG);
				    thread=new Thread()
					{ 
					    @Override
					    public void run() 
					    	{
					    	Message msg=Message.obtain();
					    	String lastCid="";
				    		if(allStoreList.size()>0)
				    			lastCid=allStoreList.get(allStoreList.size()-1).getC_id();
				    		allContentListResponse = new NetworkCall(BandProfileDescription.this).
				    		StoreContent(userService.getUserId(),evnt.getE_id(),"h","",lastCid);
					    		
					    	Bundle bundle=new Bundle();
					    		bundle.putBoolean("loadmore", true);
				    				bundle.putString("from", "store");
				    					msg.setData(bundle);
					    					handler.sendMessage(msg);
							}
				    	};
				    	thread.start();
				    
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	
	
	public void buttonAllPressed(){
		
		// Before switching tabs, the old rows' drawables are released and the image cache is
		// cleared so bitmaps from the previous tab are not kept.
		ViewGroup view = (ViewGroup) findViewById(R.id.scroll_linear1);
	    release =new ReleaseRootBitmap();
	    release.unbindDrawables(view);
	    System.gc();
	    
	    mImageLoader.clearCache();
		
		btnAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_left_hvr));
		btnArtist.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_mid_up));
		btnStore.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_right_up));
		btnAll.setClickable(false);
		btnNo =1;
		all_event_size=10;
		// interrupt only flags the old worker; a request already in progress still posts its
		// message, and handler applies it according to its own "from" value.
		if(thread !=null)
		{
			if(thread.isAlive())
			{
				thread.interrupt();
			}
		}
	     
	    showAllTabSelected();
	    
		showDialog(Constant.PROGRESS_DIALOG);
	    thread=new Thread()
		{ 
		    @Override
		    public void run() 
		    {
		    Message msg=Message.obtain();
		    	// This empty list is replaced at once by the network result, so the handler sees
		    	// only what AllContents returned.
		    	allContentListResponse = new ArrayList<AllContentsBean>();
		    	allContentListResponse = new NetworkCall(BandProfileDescription.this).
	    		AllContents(userService.getUserId(),evnt.getE_id(),"","","10");
		    	Bundle bundle=new Bundle();
		    		bundle.putBoolean("loadmore", false);
	    				bundle.putString("from", "all");
	    					msg.setData(bundle);
			    				handler.sendMessage(msg);
					}
		    	};
		    	
		    	thread.start();
	}
	
	public void buttonArtistPressed(){
		
		ViewGroup view = (ViewGroup) findViewById(R.id.scroll_linear1);
	    release =new ReleaseRootBitmap();
	    release.unbindDrawables(view);
	    System.gc();
	    
	    mImageLoader.clearCache();
		
		btnAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_left_up));
		btnArtist.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_mid_hvr));
		btnStore.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_right_up));
		
		if(thread !=null)
		{
			if(thread.isAlive())
			{
				thread.interrupt();
			}
		}
		btnArtist.setClickable(false);
		btnNo=2;
		artist_size=10;
		
		Log.e("","========== Event Id [bandprofiledesc.java] : "+evnt.getE_id());
		
		showDialog(Constant.PROGRESS_DIALOG);
	    thread=new Thread()
		{ 
		    @Override
		    public void run() 
		    {
		    Message msg=Message.obtain();
		    	allContentListResponse = new ArrayList<AllContentsBean>();	
	    		allContentListResponse = new NetworkCall(BandProfileDescription.this).
	    		ArtistContent(userService.getUserId(),evnt.getE_id(),"","");
		    	Bundle bundle=new Bundle();
	    			bundle.putBoolean("loadmore", false);
	    				bundle.putString("from", "artist");
	    					msg.setData(bundle);
	    			handler.sendMessage(msg);
					}
		    	};
		    	
		    	thread.start();
	}
	
	
	public void buttonStorePressed(){
		ViewGroup view = (ViewGroup) findViewById(R.id.scroll_linear1);
	    release =new ReleaseRootBitmap();
	    release.unbindDrawables(view);
	    System.gc();
	    
	    // Only the store tab starts BillingService and registers mTransactionHandler, so purchase
	    // completions reach FinishPurchase only after this tab has been opened.
	    Intent intent = new Intent(this, BillingService.class);
	    startService(intent);
	    BillingHelper.setCompletedHandler(mTransactionHandler);
	    
	    mImageLoader.clearCache();
		
		btnAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_left_up));
		btnArtist.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_mid_up));
		btnStore.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_right_hvr));
		
		if(thread !=null)
		{
			if(thread.isAlive())
			{
				thread.interrupt();
			}
		}
		btnStore.setClickable(false);
		btnNo=3;
		store_size=10;
		
		showDialog(Constant.PROGRESS_DIALOG);
	    thread=new Thread()
		{ 
		    @Override
		    public void run() 
		    {
		    Message msg=Message.obtain();
		    	allContentListResponse = new ArrayList<AllContentsBean>();
	    		allContentListResponse = new NetworkCall(BandProfileDescription.this).
	    		StoreContent(userService.getUserId(),evnt.getE_id(),"h","","");
		        Bundle bundle=new Bundle();
		    	bundle.putBoolean("loadmore", false);
	    				bundle.putString("from", "store");
	    					msg.setData(bundle);
	    			handler.sendMessage(msg);
					}
		    	};
		    	
		    	thread.start();
	}
	
	
	/**
	 * Posts a comment on content C_id only when a Facebook sign-in is stored, using the id and
	 * access token of the last stored entry. The reply goes to handlerForInflate as "global",
	 * which slides the comment panel down.
	 */
	public void addMoreComment()
	{
		final List<FacebookBean> fbList = dataStoreHlpr.fetchSignInFacebookDetails();
		if(fbList==null || fbList.size()==0)
		{
			Toast.makeText(getApplicationContext(), "Please Login through facebook for post comment.", Toast.LENGTH_SHORT).show();
		}
		else
		{
			try
			{	
				thread = new Thread()
			    {	
			    	@Override
			    	public void run() 
			    	{
			    		Message msg=Message.obtain();
			    		new NetworkCall(BandProfileDescription.this).addCommentForContentList(userService.getUserId(),
								C_id,evnt.getE_id(),"","new comment",evnt.getL_latitude(), evnt.getL_longitude(),
								fbList.get(fbList.size()-1).getId(),fbList.get(fbList.size()-1).getAccess_token(),"","");
							    		
						Bundle bundle=new Bundle();
				    	bundle.putBoolean("loadmore", false);
				    		bundle.putString("from", "global");
				    			msg.setData(bundle);
						handlerForInflate.sendMessage(msg);
							
			    	};
			    	
			    };
		    	thread.start();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
		}
	}
	
	
	/**
	 * Sends the like result under "key" with "from" set to "like"; handlerForInflate ignores the
	 * boolean and only refreshes the adapter's button backgrounds.
	 */
	public void callLike(final String c_id)
	{
		thread = new Thread()
	    {	
	    	@Override
	    	public void run() 
	    	{
	    		Message msg=Message.obtain();
	    		boolean isLiked = new NetworkCall(BandProfileDescription.this).Like(userService.getUserId(), c_id);
					    		
				Bundle bundle=new Bundle();
		    	bundle.putBoolean("key", isLiked);
		    		bundle.putString("from", "like");
		    			msg.setData(bundle);
				handlerForInflate.sendMessage(msg);
					
	    	};
	    	
	    };
    	thread.start();
	}
	
	private List<CommentBean> commentList;
	/**
	 * The list is replaced on the worker thread, and handlerForInflate reads it after the message
	 * arrives, so it must not be read before then.
	 */
	public void viewAllComments(final String c_id)
	{
		commentList=new ArrayList<CommentBean>();
		thread = new Thread()
	    {	
	    	@Override
	    	public void run() 
	    	{
	    		Message msg=Message.obtain();
	    		commentList = new NetworkCall(BandProfileDescription.this).viewAllComments(c_id);
			    		
				Bundle bundle=new Bundle();
		    		bundle.putString("from", "allcomments");
		    			msg.setData(bundle);
				handlerForInflate.sendMessage(msg);
					
	    	};
	    	
	    };
    	thread.start();
	}
	/**
	 * Posts with "from" "like" as well, so handlerForInflate handles an unlike reply through the
	 * same branch as a like.
	 */
	public void callUnlike(final String c_id)
	{
		thread = new Thread()
	    {	
	    	@Override
	    	public void run() 
	    	{
	    		Message msg=Message.obtain();
	    		boolean isLiked = new NetworkCall(BandProfileDescription.this).Unlike(userService.getUserId(), c_id);
					    		
				Bundle bundle=new Bundle();
		    	bundle.putBoolean("key", isLiked);
		    		bundle.putString("from", "like");
		    			msg.setData(bundle);
				handlerForInflate.sendMessage(msg);
					
	    	};
	    	
	    };
    	thread.start();
	}
	
	/**
	 * Main-thread side of the like, unlike, comment, all-comments and purchase workers. A
	 * "FinishPurchase" message matches none of the branches, so it only hides the spinner.
	 */
	Handler handlerForInflate = new Handler()
	{	
		@Override
		public void handleMessage(final Message msg) 
		{
			super.handleMessage(msg);
			
			fakePrgrBar.setVisibility(View.GONE);
			
			thread.interrupt();
			
			String from=msg.getData().getString("from");
			if(from.equalsIgnoreCase("comment") || from.equalsIgnoreCase("global"))
			{
				commentSlideDown();
			}
			if(from.equalsIgnoreCase("like")){
			
				adapter.btnBackground();
			}
			
			else if(from.equalsIgnoreCase("unlike")){
				
				adapter.btnBackground();
			}
			
			else if(from.equalsIgnoreCase("allcomments")){
				
				// Cast to TabGroupActivity so ViewAllComments opens as a child inside the same
				// tab. The serializable cast needs commentList to be an ArrayList, which
				// viewAllComments always creates.
				TabGroupActivity parentActivity = (TabGroupActivity) getParent();
				Intent intent = new Intent(getParent(),ViewAllComments.class);
				Bundle b=new Bundle();
				b.putSerializable("key", (ArrayList<CommentBean>) commentList);
				intent.putExtras(b);
				intent.putExtra("CLASS", "ViewAllComments");
				parentActivity.startChildActivity("ViewAllComments", intent);
				
			}
		}
		
	};
	
	/**
	 * Stores the row position for updateList and opens Share in text mode (is_image false, from
	 * 5). The typed comment comes back through Constant.isResultOk and Constant.global_comment,
	 * which onResume reads; onActivityResult adds nothing.
	 */
	public void commentSlideUp(String cid, String eid, int pos){
		CommentPos = pos;
		Intent i = new Intent(BandProfileDescription.this, Share.class);
		i.putExtra("is_image", false);
		i.putExtra("cid", cid);
		i.putExtra("eid", eid);
		i.putExtra("from", 5);
		startActivityForResult(i, COMMENT);

	    
	}
	
	int CommentPos = 0;
	/**
	 * Image share with "from" 4 and request code 11; the default transition is turned off and
	 * replaced by the slide-up pair.
	 */
	public void Share(String c_hi_uri, String cid, String eid){

		Intent myIntent = new Intent(BandProfileDescription.this, Share.class);
		myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		myIntent.putExtra("url", c_hi_uri);
		myIntent.putExtra("cid", cid);
		myIntent.putExtra("eid", eid);
		myIntent.putExtra("is_image", true);
		myIntent.putExtra("from", 4);
		startActivityForResult(myIntent, 11);
		overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
	
	}
	
	/**
	 * The slide-down animation is started and the panel is set GONE right away; the list and top
	 * bar are shown again and the buttons re-enabled.
	 */
	public void commentSlideDown(){
		layoutShare.clearAnimation();
        layoutShare.startAnimation(slide_down);
		layoutShare.setVisibility(View.GONE);
		layoutlist.setVisibility(View.VISIBLE);
		layouttopback.setVisibility(View.VISIBLE);
		
		status(true);
	}
	

	/**
	 * Compares c_id case-insensitively and stops at the first match. A null or empty list gives
	 * false; the item itself must not be null.
	 */
	private boolean isItemExistsInList(List<AllContentsBean> list, AllContentsBean item)
	{
		boolean flag=false;
		
		if(list!=null && list.size()!=0)
		{
			for(int i=0;i<list.size();i++)
			{
				
				if((item.getC_id()).equalsIgnoreCase(list.get(i).getC_id()))
				{
					flag=true;
					break;
				}
			}
			
		}
		else
		{
			return false;
		}
		
		return flag;
	}
	
	
	/**
	 * Builds a local CommentBean for the comment the user just posted, with placeholder id "0000"
	 * and age "0 sec ago", and attaches it to the row at CommentPos in the current tab's list; no
	 * request is sent. Both thumbnail fields get the same hi uri.
	 */
	public void updateList()
	{
		
		CommentBean cmBn=new CommentBean();
		cmBn.setC_comment(Constant.global_comment);
		cmBn.setC_comment_creator_id(userService.getU_id());
		cmBn.setC_comment_creator_name(userService.getU_name());
		cmBn.setC_comment_creator_sm_thumb_hi_uri(userService.getU_sm_thumb_hi_uri());
		cmBn.setC_comment_creator_sm_thumb_uri(userService.getU_sm_thumb_hi_uri());
		if(userService.isLogin_is_user().equalsIgnoreCase("u")){
			cmBn.setC_comment_creator_type("u");
		}
		else{
			cmBn.setC_comment_creator_type("h");
		}
		
		cmBn.setC_comment_id("0000");
		cmBn.setC_comment_time_since_post("0 sec ago");
		
		if(btnNo==1)
		{
			allContentList.get(CommentPos).setComment(cmBn);
		}	
		else if(btnNo==2)
		{
			allArtistList.get(CommentPos).setComment(cmBn);
		}	
		else if(btnNo==3)
		{
			allStoreList.get(CommentPos).setComment(cmBn);
		}
		
	}
	
	
	@Override
	protected void onPause()
	{	
		super.onPause();
		
		// Rows are unbound only when the host tab is not tab 1, so switching away from that tab
		// frees the feed's drawables.
		if(Tab.tabHost.getCurrentTab() !=1)
		{
			unbindDrawables(scroll_linear);
		}
	
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Without a returned comment the current tab is reloaded: all through callAll with the
		// progress dialog, artist and store through their marker-based refresh calls.
		if(Constant.isResultOk == false)
		{
			if(btnNo == 1)
			{
				callAll();
			}
			else if(btnNo == 2)
			{	
				callArtistWs();
			}
			else if(btnNo == 3)
			{	
				callStoreWs();
			}
		}
		// After a comment returns, the row is updated in place from Constant.global_comment
		// instead of fetching again.
		if(Constant.isResultOk == true)
		{
			adapter.updateTotalComment(Constant.global_comment, userService.getU_name());
			updateList();
		}
		// Reset so the next resume without a new comment reloads the tab.
		Constant.isResultOk = false;
	}

	private void showAllTabSelected()
    {
    	btnAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_left_hvr));
		btnArtist.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_mid_up));
		btnStore.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_right_up));
    }
    
    /**
     * Callers pass false one button at a time; the feed handlers restore all five with true when a
     * reply arrives.
     */
    public void status(boolean status)
    {
    	btnBack.setClickable(status);
    	btnAll.setClickable(status);
    	btnArtist.setClickable(status);
    	btnStore.setClickable(status);
    	btnLoadmoreEvent.setClickable(status);
    }
	
		
    public void showKeyboard(EditText ed)
    {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(ed, InputMethodManager.SHOW_IMPLICIT);
    }
    
    
    public void hideFooterOfList()
    {
    	btnLoadmoreEvent.setVisibility(View.GONE);
    }
    
    public void showFooterOfList()
    {
    	btnLoadmoreEvent.setVisibility(View.VISIBLE);
    }
    
    /**
     * Overloads Activity.showDialog(int) by parameter type; a String builds a one-off alert on the
     * parent's context, and both buttons only close it.
     */
    private void showDialog(String msg)
    {
			AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage(msg)
		.setCancelable(true)
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		@Override
		public void onClick(final DialogInterface dialog,	final int id) {
			dialog.cancel();
		}	
		})
		.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.cancel();	
			}
		}).show();
    }
	
	@Override
	protected void onDestroy() 
	{
		// The cache is cleared and the root layout's drawables released before super.onDestroy.
		mImageLoader.clearCache();
		ViewGroup view = (ViewGroup) findViewById(R.id.LinearLayout12345);
	    release =new ReleaseRootBitmap();
	    release.unbindDrawables(view);
	    System.gc();
	    
		super.onDestroy();
	}
	
	/**
	 * Detaches each background's callback so the drawable no longer holds the view. It recurses
	 * only into LinearLayouts and then removes their children, so children of other ViewGroup
	 * types are left in place. Exceptions are printed and ignored.
	 */
	private void unbindDrawables(View view) 
	{
		try
		{
			if (view.getBackground() != null) 
			{
			        view.getBackground().setCallback(null);
			}
			if (view instanceof LinearLayout) 
			{
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				{
					unbindDrawables(((ViewGroup) view).getChildAt(i));
				}
				((ViewGroup) view).removeAllViews();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
/**
 * Registered with BillingHelper in buttonStorePressed. Any message triggers a check of
 * BillingHelper.latestPurchase, and only a purchased state goes on to FinishPurchase.
 */
public Handler mTransactionHandler = new Handler() 
	{
        
		@Override
		public void handleMessage(Message msg) 
		{ 
      
			if(BillingHelper.latestPurchase.isPurchased()){
				Log.e("Helllllllllllllllllo", "Helllllllllllo");
				FinishPurchase();
			}
        }
    };
    
	/**
	 * Refresh without the progress dialog: sends the newest-item marker with loadmore false, so
	 * handler merges and drops duplicates.
	 */
	public void callAllWs(){

		thread    = new Thread()
		{ 
			@Override
			public void run()
			{
				Message msg=Message.obtain();
				allContentListResponse = new NetworkCall(BandProfileDescription.this).
				AllContents(userService.getUserId(),evnt.getE_id(),lastAllId,"","10");
				Bundle bundle=new Bundle();

				bundle.putBoolean("loadmore", false);

				bundle.putString("from", "all");

				msg.setData(bundle);
				handler.sendMessage(msg);
			}

		};

		thread.start();


	}
	
public void callArtistWs(){

	thread    = new Thread()
		{ 
			@Override
			public void run()
			{
				Message msg=Message.obtain();
				allContentListResponse = new NetworkCall(BandProfileDescription.this).
				ArtistContent(userService.getUserId(),evnt.getE_id(),lastArtistId,"");
				Bundle bundle=new Bundle();

				bundle.putBoolean("loadmore", false);

				bundle.putString("from", "artist");

				msg.setData(bundle);
				handler.sendMessage(msg);
			}

		};

		thread.start();


	}

public void callStoreWs(){

	thread   = new Thread()
		{ 
			@Override
			public void run()
			{
				Message msg=Message.obtain();
				allContentListResponse = new NetworkCall(BandProfileDescription.this).
				StoreContent(userService.getUserId(),evnt.getE_id(),"h",lastStoreId,"");
				Bundle bundle=new Bundle();

				bundle.putBoolean("loadmore", false);

				bundle.putString("from", "store");

				msg.setData(bundle);
				handler.sendMessage(msg);
			}

		};

		thread.start();


	}	

/**
 * Despite its name it runs the marker-based refresh for the current tab, not the cursor-based load
 * more from onClick.
 */
public void callForLoadMore(){

	if(btnNo == 1)
	{
		callAllWs();
	}
	else if(btnNo == 2)
	{
		callArtistWs();
	}
	else if(btnNo == 3)
	{	
		callStoreWs();
	}
}

/**
 * Turns on the window's indeterminate progress indicator.
 */
public void showProgress(boolean show){
		setProgressBarIndeterminateVisibility(true);
	}
	
@Override
public Dialog onCreateDialog(int id) {
	Dialog dialog = null;
	switch (id) { 
    case 100:
        AlertDialog alertDialog = new AlertDialog.Builder(BandProfileDescription.this.getParent())
        .setMessage("Are you sure,you want to delete?")
        .setPositiveButton("OK", new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int whichButton)
        {	
        	deletePost(deleteCommentId);
        }
        })
        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
    
        }
        }).create();
        dialog = alertDialog;
        break; 
		case Constant.PROGRESS_DIALOG:
			prgDialog.setMessage("Loading data....");
			prgDialog.setIndeterminate(true);
			prgDialog.setCancelable(true);
			dialog = prgDialog;
			break; 
		default:
			dialog = null;
			break;
		}
	return dialog;
}

/**
 * Stores the id before showing dialog 100, because the dialog's OK handler reads it from the
 * field.
 */
public void deleteConfirm(final String comment_Id)
{
	deleteCommentId=comment_Id;
	Log.e("", "deleteCommentId******"+deleteCommentId+"deletedPos*****"+deletedPos+"*********user_id"+userService.getU_id());
	
	showDialog(100);
	
	
}


/**
 * The API key is SHA-1 hashed through SHAEncoding before sending, and if hashing throws the
 * unhashed string is sent instead. "u" logins send getU_id and others send getTemp_u_id; the same
 * five parameters are sent in a different order.
 */
public void deletePost(final String comment_Id){
	thread = new Thread() 
	{	
		@Override
		public void run() 
		{
			Message msg=Message.obtain();
			
			String api_key="YOUR_API_KEY";
			String SHAHash=api_key;
			try {
				SHAHash = SHAEncoding.SHA1Conversion(api_key);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			params.clear();
			if(userService.isLogin_is_user().equalsIgnoreCase("u"))
			{
				params.add(new BasicNameValuePair("api_key",SHAHash));
				params.add(new BasicNameValuePair("u_id",userService.getU_id()));
				params.add(new BasicNameValuePair(Constant.c_id,String.valueOf(comment_Id)));
				params.add(new BasicNameValuePair("format", "json"));
				params.add(new BasicNameValuePair("app_id", "YOUR_APP_ID"));
				
			}
			else
			{
				params.add(new BasicNameValuePair("api_key",SHAHash));
				params.add(new BasicNameValuePair("u_id",userService.getTemp_u_id()));
				params.add(new BasicNameValuePair(Constant.c_id,String.valueOf(comment_Id)));
				params.add(new BasicNameValuePair("app_id", "YOUR_APP_ID"));
				params.add(new BasicNameValuePair("format", "json"));
				
			}	
			
			boolean deleted =new NetworkCall(BandProfileDescription.this).deletePost(params);
			Bundle bundle = new Bundle();
			
			bundle.putBoolean(Constant.response, deleted);
			
			msg.setData(bundle);
			delHandler.sendMessage(msg);
		}
			
	};
	thread.start();
		
}
	/**
	 * A true result asks the adapter to remove the content from scroll_linear; a false or missing
	 * result leaves the rows unchanged.
	 */
	Handler delHandler=new Handler(){

	
	@Override
	public void handleMessage(Message msg) {
	    thread.interrupt();
	    boolean resp=msg.getData().getBoolean(Constant.response);
	    if(resp)
	    {
	    adapter.deleteContent(scroll_linear);
	    }
	    
	}
};



public void hideThisChild(final int pos){
	// An index outside the children makes getChildAt return null, and this line then throws.
	scroll_linear.getChildAt(pos).setVisibility(View.GONE);
}



/**
 * Restores scroll through two thread-to-handler hops: movetocenter calls move, and moveH then
 * posts the scroll to the ScrollView. The posted Runnable runs on the main thread after the
 * handler message that rebuilt the rows has finished.
 */
public void moveToCenter()
{
	thread=new Thread()
	{
		@Override
		public void run() 
		{
			Message msg=Message.obtain();
			movetocenter.sendMessage(msg);
		}
	};
	thread.start();
}

Handler movetocenter=new Handler()
{
	@Override
	public void handleMessage(Message msg) 
	{
		super.handleMessage(msg);
		thread.interrupt();
		move();
	}
};




public void move()
{
	moveThread=new Thread()
	{
		@Override
		public void run() 
		{
			Message msg=Message.obtain();
			moveH.sendMessage(msg);
		}
	};
	moveThread.start();
}




Handler moveH=new Handler()
{
	@Override
	public void handleMessage(Message msg) 
	{
		super.handleMessage(msg);
		moveThread.interrupt();
		scrollView.post(new Runnable() 
		{ 
	        @Override
	        public void run() 
	        { 
	        	// scrollTo uses the offset saved when load more was tapped, so the rows seen
	        	// before the tap stay in view after the list grows.
	        	scrollView.scrollTo(0, scrollPositionY);
	        } 
	    });
	}

};




public void openBrowser(String link)
{
	if(link!=null && !link.equalsIgnoreCase(""))
	{
		String finalLink=link;
		
		if(!link.startsWith("http://") && !link.startsWith("https://"))
		{
			finalLink="http://"+link;
			
		}
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri uri = Uri.parse(finalLink);
		intent.setData(uri);
		startActivity(intent);
	}
	
}


public void FinishPurchase(){

	thread   = new Thread()
	{ 
		@Override
		public void run()
		{
			Message msg=Message.obtain();
			
			// Reports the store item at Constant.pos in allStoreList, which must still hold that
			// item when the purchase completes. The result goes to handlerForInflate as
			// "FinishPurchase".
			boolean purchase = new NetworkCall(BandProfileDescription.this).FinishPayment(userService.getUserId(), allStoreList.get(Constant.pos).getC_id(),"apple_receipt");
			Bundle bundle=new Bundle();

			bundle.putString("from", "FinishPurchase");
			
			bundle.putBoolean("purchase", purchase);

			msg.setData(bundle);
			handlerForInflate.sendMessage(msg);
		}

	};

	thread.start();


}

	
}

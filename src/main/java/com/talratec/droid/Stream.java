/*
 * Shows a paged feed of stream items in a scroll view. The items are fetched on worker threads and
 * drawn by MyNewListAdapter into a single container. onResume builds the layout and loads the
 * first page when the static flag is set or the list is empty. callStreamTab runs
 * NetworkCall.Stream, and handler merges the result into streamList and redraws it. Like, unlike,
 * comment posting, comment listing and delete also run on worker threads and report back through
 * handlerForInflate or deleteHandler, using "from" or "key" entries in the message bundle.
 * last_C_Id and the first item's id serve as cursors for older and newer pages.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.talratec.Adapter.MyNewListAdapter;
import com.talratec.Bean.CommentBean;
import com.talratec.Bean.FacebookBean;
import com.talratec.Bean.StreamBean;
import com.talratec.DbHelper.DataStoreHelper;
import com.talratec.SHAencoding.SHAEncoding;
import com.talratec.UserService.UserService;
import com.talratec.connection.NetworkCall;
import com.talratec.constant.Constant;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Stream extends Activity implements View.OnClickListener{
	
	/**
	 * Facebook sign-in records read from DataStoreHelper when a comment is posted; the last record
	 * supplies the id and access token sent with it.
	 */
	private List<FacebookBean> list;
	
	private ProgressDialog prgDialog;
	
	String u_id = null;
	/**
	 * Every item shown, in display order. handler merges new pages into it, and onPause clears it
	 * when tab index 2 is current.
	 */
	private List<StreamBean> streamList = new ArrayList<StreamBean>();
	private Button btnRfrsh,btnBackShare, btnpostToStream;
	Boolean hitService = false;
	RelativeLayout layoutShare,layoutlist;
	private Button btnLoadmoreEvent;
	private ScrollView scrollView;
	private LinearLayout ScrollChild;
	
	private ImageLoader mImageLoader;
	ProgressBar fakePrgrBar;
	RelativeLayout Imgshare;
	ImageView imageview_share;
	LinearLayout lin7;
	ListView lv;
	TranslateAnimation slide_up, slide_down;
	EditText txtComment;
	RelativeLayout layoutTop;
	TextView tvCharLimit;
	String C_id;
	String E_id;
	String cmntString;
	/**
	 * Latest batch from NetworkCall.Stream. It is written on the worker thread and read by handler
	 * on the main thread once the message arrives.
	 */
	private List<StreamBean> Full_Stream_List;
	MyNewListAdapter myArrayAdapter;
	private List<CommentBean> commentList;
	private UserService userService;
	private int commenttype = 0;
	/**
	 * Cursor for older items, sent as c_last_id by Load More. It is empty on the first load and is
	 * reset on pause.
	 */
	private String last_C_Id = "";
	/**
	 * Request parameters reused by deletePost and cleared at the start of each delete run.
	 */
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	private String commentId = "";
	/**
	 * True while a Load More request is pending, so handler restores the saved scroll offset
	 * instead of jumping to the top.
	 */
	private boolean isLoadMoreWorking =  false;
	/**
	 * Scroll offset captured when Load More is pressed and reapplied by movetocenter.
	 */
	private int scrollPositionY =	 0;
	/**
	 * Static, so its value carries over to new instances of this activity. True makes the next
	 * onResume rebuild the layout and fetch the first page.
	 */
	private static boolean flag=true;

	private ReleaseRootBitmap release;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	
	/**
	 * Inflates the stream layout, binds the views, resets the lists and wires the click listeners.
	 * onResume calls it before the first fetch, so the view fields stay null until then.
	 */
	private void drawView() {
		setContentView(R.layout.stream);
		mImageLoader = new ImageLoader(Stream.this);
		userService = new UserService(this);
		 u_id = userService.getUserId();
		btnRfrsh = (Button) this.findViewById(R.id.btnBack);
		 btnBackShare = (Button) this.findViewById(R.id.btnBackShare);
		 btnpostToStream = (Button) this.findViewById(R.id.btnPostToStream);
			fakePrgrBar = (ProgressBar) findViewById(R.id.fakeProgressabr);
		layoutShare = (RelativeLayout) this.findViewById(R.id.relativeLayout10);
		layoutlist = (RelativeLayout) this.findViewById(R.id.relativeLayout1);
		Imgshare = (RelativeLayout) this.findViewById(R.id.share);
		layoutTop = (RelativeLayout) this.findViewById(R.id.relativeLayout3);
		txtComment= (EditText) this.findViewById(R.id.txtComment);
		tvCharLimit= (TextView) this.findViewById(R.id.tvCharLimit);
		imageview_share = (ImageView) this.findViewById(R.id.image_share);
		
		streamList = new ArrayList<StreamBean>();
		Full_Stream_List = new ArrayList<StreamBean>();
		list = new ArrayList<FacebookBean>();
		
		scrollView = (ScrollView) this.findViewById(R.id.scrollView1);
		scrollView.setFocusable(true);
		lin7 = (LinearLayout) this.findViewById(R.id.linearLayout7);

		
		// Both slides travel 800 pixels vertically: up over 500 ms and held at the end position,
		// down over 1200 ms and not held.
		slide_up = new TranslateAnimation(0, 0, 800, 0);
		  slide_up.setDuration(500);
		  
		  slide_up.setFillAfter(true);
		  slide_down = new TranslateAnimation(0, 0, 0, 800);
		  slide_down.setDuration(1200);
		  slide_down.setFillAfter(false);
		
		imageLoader = new ImageLoader(Stream.this);
		ScrollChild = (LinearLayout)this.findViewById(R.id.linearLayout5);
		
		btnLoadmoreEvent = (Button) this.findViewById(R.id.btnMoreEvent);
		btnLoadmoreEvent.setText("Load More");
		btnLoadmoreEvent.setOnClickListener(this);
		
		
		btnRfrsh.setOnClickListener(this);
		btnBackShare.setOnClickListener(this);
		btnpostToStream.setOnClickListener(this);
		
		
		// Recomputes the counter on every text change. For example, 25 typed characters show 115.
		final TextWatcher mTextEditorWatcher = new TextWatcher() {
	        public void beforeTextChanged(CharSequence s, int start,
	                int count, int after) {
	        }

	        public void onTextChanged(CharSequence s, int start,
	                int before, int count) {
	            // Remaining characters of the 140-character comment limit
	            tvCharLimit.setText(String.valueOf(140 - s.length()));
	        }

	        public void afterTextChanged(Editable s) {
	        }
	    };
	    txtComment.addTextChangedListener(mTextEditorWatcher);
	    
	    // Tapping the field asks the input method manager to show the soft keyboard.
	    txtComment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showKeyboard(txtComment);
				
			}
		});
	}
	 
	 
	
	/**
	 * Most recently started worker. Each request overwrites it, and the handlers interrupt
	 * whatever it points to when their message arrives.
	 */
	Thread thread;
	
	/**
	 * Fetches up to 10 items. Pass c_last_id to page to older items, or c_before_id to fetch newer
	 * ones, leaving the other empty. The button text switches to loading and a progress dialog
	 * opens before the worker starts; handler reverses both.
	 */
	public void callStreamTab(final String c_last_id, final String c_before_id) {
		
        final String c_num_content = "10";
        final String show_user_stream = "1";
		loadButtonTextChange(true);
		showDialog(Constant.PROGRESS_DIALOG);
		thread = new Thread() {
			@Override
			public void run() {
				Message msg = Message.obtain();
				
				Full_Stream_List = new ArrayList<StreamBean>();
				Full_Stream_List = new NetworkCall(Stream.this).Stream(u_id, u_id, c_last_id, c_before_id, c_num_content, show_user_stream);
				Bundle bundle = new Bundle();
				bundle.putString("from", "Stream");
				// A non-empty c_before_id marks the request as a Refresh, so handler prepends the
				// batch instead of appending it.
				bundle.putBoolean("refresh", !c_before_id.equals(""));
				// A null result is reported as response false; handler then leaves the list
				// unchanged and only adjusts scrolling.
				if(Full_Stream_List!=null)
				{
					bundle.putBoolean(Constant.response, true);
					hitService = true;
				}
				else
					bundle.putBoolean(Constant.response, false);
				
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
		};
		thread.start();
	}


	/**
	 * Runs on the main thread once for each stream fetch and merges the batch into streamList.
	 */
	private Handler handler = new Handler() {

		
		public void handleMessage(android.os.Message msg) {
			
				thread.interrupt();
				// The dialog is dismissed and also removed, so the next showDialog goes through
				// onCreateDialog again and builds a fresh ProgressDialog.
				if(prgDialog.isShowing())
				{
					dismissDialog(Constant.PROGRESS_DIALOG);
					removeDialog(Constant.PROGRESS_DIALOG);
				}
				loadButtonTextChange(false);
				
				
				boolean response = msg.getData().getBoolean(Constant.response);
				
				if(response){
					if(Full_Stream_List != null && Full_Stream_List.size() >0)
					{
						// Items are appended, so last_C_Id ends as the id of the batch's last item
						// and is the cursor the next Load More sends. For example, a batch whose
						// items have ids 7, 6, 5 leaves last_C_Id at "5". A Refresh batch holds
						// newer items: they go on top and the cursor stays.
						if (msg.getData().getBoolean("refresh")) {
							streamList.addAll(0, Full_Stream_List);
						} else {
							for(int i=0; i<Full_Stream_List.size(); i++){
								
								streamList.add(Full_Stream_List.get(i));
								last_C_Id = Full_Stream_List.get(i).getC_id();
							}
						}
						// The adapter is rebuilt over the whole list and its view replaces
						// everything in ScrollChild, so every page load redraws all items, not
						// only the new ones.
						if(streamList.size()>0){
							myArrayAdapter = new MyNewListAdapter<StreamBean>(Stream.this, streamList, "Stream",Stream.this );
							ScrollChild.removeAllViews();
							
							ScrollChild.addView(myArrayAdapter.getView(streamList));
							
						}
					}
						
				}
				// A first load or Refresh scrolls to the top, while Load More keeps the reader's
				// place through moveToCenter. The flag is cleared afterwards, ready for the next
				// request.
				if(!isLoadMoreWorking){
				
					scrollView.fullScroll(ScrollView.FOCUS_UP);
					moveToTop();
				
				}
				else
					moveToCenter();
				
				isLoadMoreWorking = false;
				}
	};

	/**
	 * Dispatches on the "from" string set by the worker. "comment" calls commentSlideDown, "like"
	 * and "unlike" ask the adapter to refresh button backgrounds, and "allcomments" opens
	 * ViewAllComments.
	 */
	Handler handlerForInflate = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			thread.interrupt();
			
			String from = msg.getData().getString("from");
			
			if(from.equalsIgnoreCase("comment")){
			
			commentSlideDown();
			
			}
			else if(from.equalsIgnoreCase("like"))
			{
				myArrayAdapter.btnBackground();
			}
			else if(from.equalsIgnoreCase("unlike"))
			{
				
				myArrayAdapter.btnBackground();
			
			}
			else if(from.equalsIgnoreCase("allcomments")){
				
				
				Intent intent = new Intent(Stream.this, ViewAllComments.class);
				 
			    Bundle b=new Bundle();
			    
			    // The fetched comments travel to ViewAllComments as a Serializable ArrayList under
			    // "key".
			    b.putSerializable("key", (ArrayList<CommentBean>) commentList);
			   
			    intent.putExtras(b);
			 
			    intent.putExtra("CLASS", ViewAllComments.class.getSimpleName());
			     
			    startActivity(intent);
				
			}
		}
	};
	
	/**
	 * Sends a like for item c_id with the current user id on a worker thread. The result reaches
	 * handlerForInflate tagged "like".
	 */
	public void callLike(final String c_id, final int pos) {
		
		thread = new Thread() {
			@Override
			public void run() {
				Message msg = Message.obtain();
				
				boolean isLiked = new NetworkCall(Stream.this).LikeStream(userService.getUserId(), c_id);

				Bundle bundle = new Bundle();
				bundle.putBoolean("key", isLiked);
				bundle.putString("from", "like");
				
				msg.setData(bundle);
				handlerForInflate.sendMessage(msg);
			}
		};
		thread.start();
	}
	
	/**
	 * commentList is emptied before the fetch. The worker then replaces it with the fetched list,
	 * which handlerForInflate passes on to ViewAllComments.
	 */
	public void viewAllComments(final String c_id) {
		commentList = new ArrayList<CommentBean>();
		thread = new Thread() {
			@Override
			public void run() {
				Message msg = Message.obtain();
				
				commentList = new NetworkCall(Stream.this).viewAllComments(c_id);

				Bundle bundle = new Bundle();
				bundle.putString("from", "allcomments");
				
				msg.setData(bundle);
				handlerForInflate.sendMessage(msg);
			}
		};
		thread.start();
	}
	
	/**
	 * Works like callLike but sends an unlike, and also puts pos in the bundle under "Position".
	 */
	public void callUnlike(final String c_id, final int pos) {
		
		thread = new Thread() {
			@Override
			public void run() {
				
				
				Message msg = Message.obtain();
				
				boolean isLiked = new NetworkCall(Stream.this).UnlikeStream(userService.getUserId(), c_id);

				Bundle bundle = new Bundle();
				bundle.putBoolean("key", isLiked);
				bundle.putString("from", "unlike");
				bundle.putInt("Position", pos);
				
				msg.setData(bundle);
				handlerForInflate.sendMessage(msg);
			}
		};
		thread.start();
	}
	public void commentSlideDown(){
	}

	private int posCommnt = 0;
	
	/**
	 * Records the position and ids so that updateList and a comment post know their target. It
	 * then opens Share for text only (from 5, no image) with request code 11.
	 */
	public void commentSlideUp (String cid, String e_id, int pos) {
		
		posCommnt = pos;
		C_id = cid;
		E_id = e_id;
		Intent myIntent = new Intent(this, Share.class);
	myIntent.putExtra( "cid", cid );
	myIntent.putExtra( "eid", e_id );
	myIntent.putExtra("from", 5);
	myIntent.putExtra("is_image", false);
	startActivityForResult( myIntent, 11 );
	
	}
	
	
	/**
	 * When the delete worker reports true under "key", the adapter removes the item's view from
	 * ScrollChild.
	 */
	Handler deleteHandler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			
			if(msg.getData().getBoolean("key"))
				myArrayAdapter.deleteContent(ScrollChild);
		}
		
	};
	
	
	@Override
	public void onClick(View v) {
		if (v.equals(btnRfrsh)) {
			
			
			// Refresh asks for items newer than the first one shown, whose id is the top cursor;
			// with an empty list nothing is requested.
			if(streamList != null && streamList.size() >0)
			{
				final String c_before_id = streamList.get(0).getC_id();
				callStreamTab("", c_before_id);
			}
			
		}
		else if (v.equals(btnBackShare)) {
			commentSlideDown();
		}
		
		else if(v.equals(btnpostToStream)){
			fakePrgrBar.setVisibility(View.VISIBLE);
			// A running worker is interrupted before the comment thread replaces it in the shared
			// field.
			if(thread!=null && thread.isAlive()){
				
				thread.interrupt();
				}
			
			btnpostToStream.setClickable(false);
			cmntString = String.valueOf(txtComment.getText());
			cmntString = cmntString.trim();
			if(cmntString.length() == 0){
				Toast.makeText(Stream.this,R.string.msg_comment_needed,  Toast.LENGTH_SHORT).show();
			}
			// Posting needs a stored Facebook sign-in, and the most recent record is used.
			list = DataStoreHelper.getInstance(Stream.this).fetchSignInFacebookDetails();
			if(list.size() == 0)
			{
				Toast.makeText(getApplicationContext(), "Please Login through facebook for post comment.", Toast.LENGTH_SHORT).show();
			}
			else
			{
				thread = new Thread() {
					@Override
					public void run() {
						Message msg = Message.obtain();
						// C_id and E_id are those recorded by the last commentSlideUp call.
						Boolean posted = new NetworkCall(Stream.this).CommentStream(userService.getUserId(), C_id, E_id, "", cmntString, list.get(list.size()-1).getId(), list.get(list.size()-1).getAccess_token(), "", "");
						Bundle bundle = new Bundle();
						
						bundle.putSerializable("key", posted);
						bundle.putString("from", "comment");
						msg.setData(bundle);
						handlerForInflate.sendMessage(msg);
						
					}
					
				};
				thread.start();
			}
			
		}
		else if(v.equals(btnLoadmoreEvent)) {
			// Load More saves the scroll offset first, then fetches items older than last_C_Id.
			isLoadMoreWorking =  true;
			scrollPositionY = scrollView.getScrollY();
			Log.e("----scrollYposition",scrollPositionY + "------------");
			callStreamTab(last_C_Id, "");
				
			}
		}
		
		public void showKeyboard(EditText ed){
			InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.showSoftInput(ed, InputMethodManager.SHOW_IMPLICIT);
			}
	
	/**
	 * Opens Share with the image address, both ids, from 4 and is_image true under request code
	 * 11, sliding up with no default animation.
	 */
	public void Share(String c_hi_uri, String cid, String eid ) {
		Intent myIntent = new Intent(this, Share.class);
		myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		myIntent.putExtra( "url", c_hi_uri );
		myIntent.putExtra( "cid", cid );
		myIntent.putExtra( "eid", eid );
		myIntent.putExtra("from", 4);
		myIntent.putExtra("is_image", true);
		startActivityForResult( myIntent, 11 );
		overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult( requestCode, resultCode, data );
		
		

	}
	private ImageLoader imageLoader;
	
	
	
	@Override
	public Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {

		
		case Constant.PROGRESS_DIALOG:
			
			prgDialog = new ProgressDialog(getParent());
			prgDialog.setMessage("Loading data....");
			prgDialog.setIndeterminate(true);
			prgDialog.setCancelable(true);
			dialog = prgDialog;
			
			break;
		
		case 100:
				
				dialog = new AlertDialog.Builder(getParent())
	            .setMessage("Are you sure,you want to delete?")
	            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int whichButton) {

	                    // OK deletes the post whose id deleteConfirm stored in commentId.
	                    deletePost(commentId);
	                    dialog.dismiss();
	                }
	            })
	            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int whichButton) {

	                    /* User clicked Cancel */
	                	dialog.dismiss();
	                }
	            })
	            .create();
			break;
		}
		
		return dialog;
	}
	
	public void loadButtonTextChange(boolean loading){
		if(loading)
		{
			btnLoadmoreEvent.setText("Loading....");
		}
		else
		{
			btnLoadmoreEvent.setText("Load More");
		}
	}
	
	public void deleteConfirm(String comment_Id)
	{
		// The stored id is read later by the OK button of dialog 100.
		commentId = comment_Id;
		showDialog(100);
	}
	
	public void deletePost(final String commentId)
	{
		thread = new Thread()
		{
			@Override
			public void run() {
				
				Message msg = Message.obtain();
				// The seed is hashed with SHA1Conversion; if that throws, the unhashed string is
				// sent as api_key instead.
				String SHAhash = "API_KEY_SEED";
				
				try {
					SHAhash = SHAEncoding.SHA1Conversion("API_KEY_SEED");
					
				} 
				catch (Throwable e) {
					
					e.printStackTrace();
				}
				 params.clear();
				
				
				// Parameters are added only when the login type is "u"; for any other type
				// deletePost receives an empty list.
				if(userService.isLogin_is_user().equalsIgnoreCase("u"))
				{
					params.add(new BasicNameValuePair(
							"api_key", SHAhash));

					params.add(new BasicNameValuePair(
							"u_id", userService.getU_id()));
					params.add(new BasicNameValuePair(
							Constant.c_id, String.valueOf(commentId)));
					params.add(new BasicNameValuePair(
							"format", "json"));

					params.add(new BasicNameValuePair(
							"app_id", "1"));
				}
				boolean deleted = new NetworkCall(Stream.this).deletePost(params);
				Bundle bundle = new Bundle();
				bundle.putSerializable("key", deleted);
				msg.setData(bundle);
				deleteHandler.sendMessage(msg);	
			}
		};
		thread.start();
	
	}
	/**
	 * Sends a message to movetoup from a new thread, so the scroll runs as a later main-thread
	 * message, after the redrawn views have been added.
	 */
	public void moveToTop() {
		 thread = new Thread() {
			@Override
			public void run() {
				Message msg = Message.obtain();
				
				movetoup.sendMessage(msg);
			}
		};
		thread.start();
	}
	
	Handler movetoup = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			thread.interrupt();
			scrollView.fullScroll(ScrollView.FOCUS_UP);
		}
	};	
	
	/**
	 * Same pattern as moveToTop, but movetocenter restores the Load More offset instead of staying
	 * at the top.
	 */
	public void moveToCenter() {
		
		 thread = new Thread() {
			@Override
			public void run() {
				Message msg = Message.obtain();
				movetocenter.sendMessage(msg);
			}
		};
		thread.start();
		

		
	}
	
	Handler movetocenter = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			
			super.handleMessage(msg);
			thread.interrupt();
			// The scrollTo is posted rather than called directly, so it runs after the rebuilt
			// content is laid out and the saved offset falls within the new height.
			scrollView.fullScroll(ScrollView.FOCUS_UP);
			// Restore the scroll position saved before loading more items
			scrollView.post(new Runnable() {
				      public void run() {
				    	  scrollView.scrollTo(0,scrollPositionY);
				      }
				  });
			
		}
	};
	
	
	public void openBrowser(String link) {

		if(!(link != null && !link.equalsIgnoreCase("")))
			return;

		String url = link;
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}
	
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds the view and loads the first page when flag is set or nothing is listed. After
		// a pause on tab 2, last_C_Id is empty again, so the fetch starts from the newest items.
		if (flag || streamList.size() == 0) {
			flag =false;
			drawView();
		callStreamTab(last_C_Id, "");
		}
		// When Constant.isResultOk is set, Constant.global_comment is added to the adapter's
		// comment total and to the item at posCommnt. The flag is then cleared, so each result is
		// applied once.
		if(Constant.isResultOk){
		
		
		myArrayAdapter.updateTotalComment(Constant.global_comment, userService.getU_name());
		
		updateList();
		
		}
		Constant.isResultOk = false;
	}

	/**
	 * Builds a local CommentBean for the current user's comment, with placeholder id "0000" and "0
	 * sec ago", and attaches it to the item at posCommnt chosen by commentSlideUp.
	 */
	public void updateList()
	{
		CommentBean cmBn = new CommentBean();
			cmBn.setC_comment(Constant.global_comment);
			cmBn.setC_comment_creator_id(userService.getU_id());
			cmBn.setC_comment_creator_name(userService.getU_name());
			cmBn.setC_comment_creator_sm_thumb_hi_uri(userService.getU_sm_thumb_hi_uri());
			cmBn.setC_comment_creator_sm_thumb_uri(userService.getU_sm_thumb_hi_uri());
			// The creator type is "u" for user logins and "h" for any other login type.
			if(userService.isLogin_is_user().equalsIgnoreCase("u"))
				cmBn.setC_comment_creator_type("u");
			else
				cmBn.setC_comment_creator_type("h");
			cmBn.setC_comment_id("0000");
			cmBn.setC_comment_time_since_post("0 sec ago");
		streamList.get(posCommnt).setComment(cmBn);
	}
	
	

	@Override
	protected void onPause() {
		super.onPause();
		
		// Leaving while tab index 2 is current clears the list, unbinds drawables under R.id.root
		// and empties the image cache. That frees bitmap memory, and setting flag makes the next
		// resume rebuild everything from the first page.
		if (Tab.tabHost.getCurrentTab() == 2) {
			flag = true;
			streamList.clear();
			last_C_Id = "";
			ViewGroup view = (ViewGroup) findViewById(R.id.root);   
      		release = new ReleaseRootBitmap();
      		release.unbindDrawables(view);
      		System.gc();
      		mImageLoader.clearCache();  
		}
	}
	
	
	
}

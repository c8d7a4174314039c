/*
 * Shows one fixed profile screen with music, photo, video and store tabs. Each tab is filled by a
 * background thread that calls NetworkCall and hands its result to a Handler on the main thread.
 * onCreate builds the header, asks callArtistProfile for the counts and loads the first photo
 * page. onClick switches tabs through btnNo and the four child layouts, and the load-more button
 * appends the next page to the active tab. The shared field thread holds the most recently started
 * worker, and each handler interrupts it when its message arrives; the list adapter calls back
 * into the public methods for likes, comments, sharing, song playback and links.
 */
package com.talratec.droid;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.InAppBilling.test.BillingHelper;
import com.InAppBilling.test.BillingService;
import com.talratec.Adapter.MyNewListAdapter;
import com.talratec.Bean.AllContentsBean;
import com.talratec.Bean.CommentBean;
import com.talratec.Bean.CrowdProfileBean;
import com.talratec.Bean.MusicBean;
import com.talratec.Bean.ProfileView;
import com.talratec.Bean.StreamBean;
import com.talratec.UserService.UserService;
import com.talratec.connection.NetworkCall;
import com.talratec.constant.Constant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Listens for clicks on the four tab layouts and the load-more button, and passes itself to each
 * MyNewListAdapter so rows can call the public callbacks further down.
 */
public class Home extends Activity implements View.OnClickListener {
	/**
	 * Request code that commentSlideUp passes to startActivityForResult; onActivityResult matches
	 * it to raise the comment count of the chosen row.
	 */
	private final int COMMENT=101;
	private final int SHARE=102;

	Boolean btnshare;
	RelativeLayout headr;
	private LinearLayout music;
	private LinearLayout photos;
	private LinearLayout videos;
	private LinearLayout store;
	
	private TextView eventOrMusic;
	private ListView lv;
	
	private Button loadMoreButton;	
	
	private ImageLoader mImageLoader;
	private ImageLoader1 mImageLoader1;
	private ReleaseRootBitmap release;
	private ScrollView scrollView;
	LinearLayout childEvents,childPhotos,childFollowing,childFollowers,option;
	private MyNewListAdapter myNewListAdapter;
	
	private List<Object> eventnearbyList;
	
	private List<MusicBean> musicList = new ArrayList<MusicBean>(); 
	private List<StreamBean> photoList = new ArrayList<StreamBean>();
	private List<CrowdProfileBean> crowdFollowinglist = new ArrayList<CrowdProfileBean>();
	private List<CrowdProfileBean> crowdFollowersList = new ArrayList<CrowdProfileBean>();

	/**
	 * Receives the content ids of each first store page in handlerStore and is only ever appended
	 * to.
	 */
	private List<String> existingList = new ArrayList<String>();
	
	private ProfileView profileView = new ProfileView();
	private List<AllContentsBean> allStoreList;
	/**
	 * Active tab: 1 music, 2 photos, 3 store, 4 videos. Only the value 3 changes what load more
	 * fetches; any other value pages photos or videos through photosClicked.
	 */
	private int btnNo = 1;
	private boolean isUser = false;
	private String id=null;
	
	/**
	 * Never reassigned in this class, so every photo request sends it as an empty string.
	 */
	private String c_before_id="";
	UserService userService;
	private List<CommentBean> commentList=new ArrayList<CommentBean>();
	private String lastStoreId="";
	private List<NameValuePair> params = new ArrayList<NameValuePair>();
	private TextView eventsCount,photosCount,followingCount,followersCount;
	private ImageView imgView;
	private List<AllContentsBean> allContentListResponse;
	/**
	 * Set by handler to the id of the last item of each appended page, then passed to
	 * photosClicked when load more is pressed.
	 */
	private String c_last_id="";
	/**
	 * Scroll offset saved when load more is pressed, so the view can return there after the list
	 * is rebuilt.
	 */
	private int scrollPositionY=0;
	/**
	 * True while the photo tab is showing and false for videos. It picks content type "1" or "2"
	 * when load more asks for the next page.
	 */
	private boolean photoClicked = true;
	/**
	 * Set by load more and cleared only in movetoup. It tells the handlers to restore
	 * scrollPositionY instead of leaving the view at the top.
	 */
	boolean loadMoreClicked = false;
	/**
	 * Registered with BillingHelper when the store tab opens. On any message it reports the
	 * purchase to the server, but only if BillingHelper says the latest purchase is purchased.
	 */
	public Handler mTransactionHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
        	
        	if (BillingHelper.latestPurchase.isPurchased()) 
			{
        	 FinishPurchase();
			}
        }
    };
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.profile);
		
		mImageLoader = new ImageLoader(Home.this);
		eventnearbyList = new ArrayList<Object>();
		allContentListResponse = new ArrayList<AllContentsBean>();
		userService=new UserService(this);
		
		scrollView = (ScrollView)findViewById(R.id.scrollView1); 
		RelativeLayout base   = (RelativeLayout)findViewById(R.id.relativeLayout2);
		childEvents =(LinearLayout)findViewById(R.id.linearLayout13);
		childPhotos =(LinearLayout)findViewById(R.id.linearLayout14);
		childFollowing = (LinearLayout)findViewById(R.id.linearLayout15);
		childFollowers = (LinearLayout)findViewById(R.id.linearLayout16);
		
		loadMoreButton = (Button) findViewById(R.id.button2);
		
		headr = (RelativeLayout)findViewById(R.id.relativeLayout1); 
		option = (LinearLayout)findViewById(R.id.linearLayout1);
		// A second UserService, built on the hosting parent activity. The login_user_Id read here
		// is sent as the requesting user in the profile and photo calls.
		userservice=new UserService(getParent());
		login_user_Id=userservice.getUserId();
		
		// If any step in this block throws, the trace is printed and execution continues to the
		// listener setup below.
		try {
				headr.setVisibility(View.GONE);
				// Fixed profile id used by callArtistProfile, photosClicked and musicOnlyForHost.
				id="3045";
				isUser=false;
				LayoutInflater vi = getLayoutInflater();
				// lv is still null here, so the header is inflated without a parent and attached
				// to base by hand on the next line.
				ViewGroup header = (ViewGroup)vi.inflate(R.layout.crowd_profile_desc, lv, false);
				base.addView(header);
				music = (LinearLayout)header.findViewById(R.id.eventBtnLay);
				photos = (LinearLayout)header.findViewById(R.id.photoBtnLay);
				videos = (LinearLayout)header.findViewById(R.id.followingBtnLay);
				store = (LinearLayout)header.findViewById(R.id.followerBtnLay);
				eventOrMusic = (TextView)findViewById(R.id.textView3);
				TextView followCrowd =(TextView)findViewById(R.id.tvFollowing);
				eventsCount = (TextView)findViewById(R.id.tvEvtnum);
				photosCount = (TextView)findViewById(R.id.tvphotoNum);
				followingCount = (TextView)findViewById(R.id.tvFollowingNum);
				followersCount = (TextView)findViewById(R.id.tvFollowerNum);
				imgView = (ImageView)header.findViewById(R.id.imageView11);
				// The count views keep their event/following ids, but here they label music and
				// videos; handler case 5 fills them with song, photo, video and merch counts.
				eventOrMusic.setText("Music");
				followCrowd.setText("Videos");
					// Both this call and photosClicked start workers right away. The field thread
					// ends up holding the photo worker, and whichever reply arrives first
					// dismisses the progress dialog.
					callArtistProfile();
		        	// This local shadows the field, so the first page is requested from an empty
		        	// last id.
		        	String c_last_id="";
		        	String c_num_content="10";
					loadMoreButton.setVisibility(View.VISIBLE);
					// Keeps a later load more on content type "1".
					photoClicked = true;
					photosClicked(login_user_Id,id,c_last_id,c_before_id,c_num_content,"1");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		music.setOnClickListener(this);
		photos.setOnClickListener(this);
		videos.setOnClickListener(this);
		store.setOnClickListener(this);
		loadMoreButton.setOnClickListener(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Constant.isResultOk is set outside this class. When it is true, the adapter's comment
		// total is refreshed with Constant.global_comment. Resetting the flag makes the update
		// apply only once, and myNewListAdapter must already exist by then.
		if (Constant.isResultOk) {
			myNewListAdapter.updateTotalComment(Constant.global_comment, userservice.getU_name());
		}
		Constant.isResultOk=false;
	}
	/**
	 * Fetches the profile on a worker thread and reports case 5 to handler, which writes the four
	 * counts when the profile is not null.
	 */
	public void callArtistProfile() {
		showDialog(Constant.PROGRESS_DIALOG);
		thread = new Thread() {  

			public void run() {
				Message msg = Message.obtain();
					profileView =new NetworkCall(Home.this).ProfileSingle(id,login_user_Id,false);
				if (profileView!=null) {
					msg.obj=true;
				}else{
					msg.obj=false;
				}
				Bundle bundle = new Bundle();
				bundle.putInt("from", 5);
				// msg.obj holds a Boolean; concatenating it with "" yields "true" or "false",
				// which Boolean.valueOf turns back into the flag.
				bundle.putBoolean(Constant.response, Boolean.valueOf(msg.obj+""));
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
		};

		thread.start();
	}
	Thread moveThread;
	private Thread thread;
	private UserService userservice;
	@Override
	public void onClick(View v) {
		try {
			// Stops any playing song before the click is handled. Before the first song mp is
			// null, and the resulting exception is caught and printed.
			mp.stop();			
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (v.equals(loadMoreButton)) {
			loadMoreClicked = true;
			scrollPositionY=scrollView.getScrollY();
			// The button reads "Loading...." until handler or handlerStore sets it back to "Load
			// More".
			loadButtonTextChange(true);
			// The store tab pages by the c_id of its last loaded item; every other tab pages
			// photos or videos.
			if (btnNo==3) {
				try {

					showDialog(Constant.PROGRESS_DIALOG);
					thread = new Thread() {  

						public void run() {
							Message msg = Message.obtain();
							
							String last_c_id="";
							// With an empty store list the last id stays "", which is the same
							// request as the first store page.
							if (allStoreList.size()>0)
								last_c_id=allStoreList.get(allStoreList.size()-1).getC_id();
							// The result goes into the shared field allContentListResponse, which
							// handlerStore reads once this message arrives.
							allContentListResponse = new NetworkCall(Home.this).StoreContent(userService.getUserId(),"","3045","",last_c_id);
							Bundle bundle = new Bundle();
							// loadmore true makes handlerStore append to allStoreList instead of
							// replacing it.
							bundle.putBoolean("loadmore", true);
							bundle.putString("from", "store");
							msg.setData(bundle);
							handlerStore.sendMessage(msg);
						}
					};

					thread.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				if (photoList!=null) {
		        	String c_num_content="10";
			        	if (photoClicked) {
			        		photosClicked(login_user_Id,id,c_last_id,c_before_id,c_num_content,"1");
						}else{
							photosClicked(login_user_Id,id,c_last_id,c_before_id,c_num_content,"2");
						}
	        	}
						
			}
		}else if(v.equals(music))
		{ 
			
				 // Music is not paged, so load more is hidden on this tab.
				 btnNo=1;
				 loadMoreButton.setVisibility(View.GONE);
				 childEvents.setVisibility(View.VISIBLE);
				 childPhotos.setVisibility(View.GONE);
				 childFollowing.setVisibility(View.GONE);
				 childFollowers.setVisibility(View.GONE);
			// Detaches the drawables of the music rows and clears the image cache before the list
			// is rebuilt.
			ViewGroup view = (ViewGroup)findViewById(R.id.linearLayout13); // Your mainLayout containing all your views
			release = new ReleaseRootBitmap();
			release.unbindDrawables(view);
			
			System.gc();
			mImageLoader.clearCache();
			if (musicList!=null) {
					// Clearing first means the size check below passes, so the songs are fetched
					// again on every tap.
					musicList.clear();
					childEvents.setBackgroundResource(R.drawable.bg_cell);
					if (musicList!=null) {
						if (musicList.size()==0) {
							musicOnlyForHost(id);
						}else{
							Toast.makeText(Home.this, "This artist doesn't have any available album content", Toast.LENGTH_SHORT).show();
						}
					}else {
						Toast.makeText(Home.this, "This artist doesn't have any available album content", Toast.LENGTH_SHORT).show();
					}
			}else {
				Toast.makeText(Home.this, "This artist doesn't have any available album content", Toast.LENGTH_SHORT).show();
			}
		}
		else	if(v.equals(photos))
		{
				// The photo tab starts over with an empty photoList, and a new first page is
				// requested.
				btnNo=2;
				photoClicked = true;
				ViewGroup view = (ViewGroup)findViewById(R.id.linearLayout14); // Your mainLayout containing all your views
				release = new ReleaseRootBitmap();
				release.unbindDrawables(view);
				System.gc();
				mImageLoader.clearCache();
				loadMoreButton.setVisibility(View.VISIBLE);
				childEvents.setVisibility(View.GONE);
				childPhotos.setVisibility(View.VISIBLE);
				childFollowing.setVisibility(View.GONE);
				childFollowers.setVisibility(View.GONE);
				photoList.clear();
				if (photoList!=null) {
					if (photoList.size()==0) {
						// These locals shadow the fields, so the request starts from an empty last
						// id.
						String c_last_id="";
						String c_num_content="10";
			        	photosClicked(login_user_Id,id,c_last_id,c_before_id,c_num_content,"1");
		        	} 
			}
		}else	if(v.equals(videos))
		{
				// The video tab reuses childPhotos and photoList. It differs from photos only in
				// content type "2" and photoClicked false.
				btnNo=4;
				photoClicked = false;
				ViewGroup view = (ViewGroup)findViewById(R.id.linearLayout14); // Your mainLayout containing all your views
				release = new ReleaseRootBitmap();
				release.unbindDrawables(view);
				System.gc();
				mImageLoader.clearCache();
				loadMoreButton.setVisibility(View.VISIBLE);
				childEvents.setVisibility(View.GONE);
				childPhotos.setVisibility(View.VISIBLE);
				childFollowing.setVisibility(View.GONE);
				childFollowers.setVisibility(View.GONE);
				photoList.clear();
				if (photoList!=null) {
					if (photoList.size()==0) {
						String c_last_id="";
						String c_num_content="10";
			        	photosClicked(login_user_Id,id,c_last_id,c_before_id,c_num_content,"2");
		        	} 
			
					
				}
		}else if(v.equals(store))
		{
			// Starts the billing service and registers mTransactionHandler before the store list
			// loads, so a purchase from a store row can be completed.
			startService(new Intent(Home.this, BillingService.class));
			BillingHelper.setCompletedHandler(mTransactionHandler);
			loadMoreButton.setVisibility(View.VISIBLE);
			childFollowers.setVisibility(View.VISIBLE);
			childEvents.setVisibility(View.GONE);
			childPhotos.setVisibility(View.GONE);
			childFollowing.setVisibility(View.GONE);
			btnNo=3;
				showDialog(Constant.PROGRESS_DIALOG);
				thread = new Thread() {  

					public void run() {
						Message msg = Message.obtain();
						// First store page, requested with an empty last id.
						allContentListResponse = new NetworkCall(Home.this).StoreContent(userService.getUserId(),"","3045","","");
						Bundle bundle = new Bundle();
						bundle.putBoolean("loadmore", false);
						bundle.putString("from", "store");
						bundle.putBoolean(Constant.response, true);
						msg.setData(bundle);
						handlerStore.sendMessage(msg);
					}
				};

				thread.start();
				
		}
	}
	/**
	 * Reports the purchase of the store item at Constant.pos to the server. That index must point
	 * into allStoreList. The result goes to handlerForInflate under from "FinishPurchase".
	 */
	public void FinishPurchase() {
		thread = new Thread() {

			public void run() {
				Message msg = Message.obtain();
				boolean purchase =new NetworkCall(Home.this).FinishPayment( userService.getUserId(), allStoreList.get(Constant.pos).getC_id(),"apple_receipt");
				Bundle bundle = new Bundle();
				bundle.putString("from", "FinishPurchase");
				bundle.putBoolean("purchase", purchase);
				msg.setData(bundle);
				handlerForInflate.sendMessage(msg);
			}
		};
		thread.start();
	}

	/**
	 * Runs on the main thread for every profile and photo worker. It always interrupts the worker,
	 * resets the button text and closes the dialog, then branches on the int under "from".
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			int from = msg.getData().getInt("from");
			boolean response = msg.getData().getBoolean(Constant.response);
				thread.interrupt();
				loadButtonTextChange(false);
				// prgDialog is created in onCreateDialog the first time showDialog runs, so
				// showDialog must come before the worker that leads here.
				if (prgDialog.isShowing()) {
					dismissDialog(Constant.PROGRESS_DIALOG);
					removeDialog(Constant.PROGRESS_DIALOG);
				}

			// Appends the fetched page to photoList, and c_last_id ends as the id of its final
			// item. The adapter is then rebuilt over the whole list. For example, 10 new items
			// after 10 existing ones give 20 rows and the 20th item's id.
			if (from==2) {
				if (response) {
					if (photoListTemp!=null) {
						for (int i = 0; i < photoListTemp.size(); i++) {
							photoList.add(photoListTemp.get(i));
							c_last_id=photoListTemp.get(i).getC_id();
						}
						
						myNewListAdapter = new MyNewListAdapter<StreamBean>(Home.this, photoList, Constant.Photos, Home.this);
						childPhotos.removeAllViews();
						childPhotos.addView(myNewListAdapter.getView(photoList));
					}
				}
			}else if (from==3) {
				
				// Case 3, sent by photosClicked, ignores the response flag and checks only that
				// photoListTemp is not null.
				if (photoListTemp!=null) {
					for (int i = 0; i < photoListTemp.size(); i++) {
						photoList.add(photoListTemp.get(i));
						c_last_id=photoListTemp.get(i).getC_id();
					}
					
					myNewListAdapter = new MyNewListAdapter<StreamBean>(Home.this, photoList, "Stream", Home.this);
					childPhotos.removeAllViews();
					childPhotos.addView(myNewListAdapter.getView(photoList));
				}
				
			}else if (from==4) {
				if (response) {
					
						myNewListAdapter = new MyNewListAdapter<CrowdProfileBean>(Home.this, crowdFollowersList,Constant.Profile_Followers,Home.this) ;
						childFollowers.removeAllViews();
						childFollowers.addView(myNewListAdapter.getView(crowdFollowersList));
					
				}
			}else if (from==5) {
				// Artist profile: songs, photos, videos and merch counts go into the four header
				// numbers.
				if (response) {
					eventsCount.setText(profileView.getA_num_songs());
					photosCount.setText(profileView.getC_num_photos());
					followingCount.setText(profileView.getC_num_videos());
					followersCount.setText(profileView.getM_num_merch());
				}
			}else if (from==6) {
				if (response) {
					eventsCount.setText(profileView.getE_num_events());
					photosCount.setText(profileView.getC_num_photos());
					followingCount.setText(profileView.getF_num_followees());
					followersCount.setText(profileView.getF_num_followers());
					mImageLoader1 = new ImageLoader1(Home.this);
					mImageLoader1.DisplayImage(profileView.getH_thumb_uri(), Home.this, imgView);
				}
			}
			// After load more, the view goes to the top first. moveToTop then starts the chain
			// through movetoup and movetocntr that returns to scrollPositionY.
			if (loadMoreClicked) {
					scrollView.fullScroll(ScrollView.FOCUS_UP);
					moveToTop();
			}else
				scrollView.fullScroll(ScrollView.FOCUS_UP);
		}
	};
	/**
	 * Each step of the scroll chain is posted from a fresh thread, so it runs in a later pass of
	 * the main loop after the rebuilt list has been laid out.
	 */
	Handler movetoup = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			thread.interrupt();
			scrollView.fullScroll(ScrollView.FOCUS_UP);
			// The flag is checked before it is cleared, so the saved offset is restored once per
			// load-more press.
			if (loadMoreClicked) {
				moveToCntr();
			}
			loadMoreClicked=false;
			
		}
	};
	/**
	 * Last step of the photo load-more chain: jumps back to the offset saved when the button was
	 * pressed.
	 */
	Handler movetocntr = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			thread.interrupt();
			scrollView.scrollTo(0, scrollPositionY);
		}
	};
	/**
	 * Receives the results of like, unlike, all comments and finish purchase, chosen by the string
	 * under "from". All senders set it, and it must be non-null for equalsIgnoreCase.
	 */
	Handler handlerForInflate = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			super.handleMessage(msg);
			thread.interrupt();
			String from = msg.getData().getString("from");
			if (from.equalsIgnoreCase("like")) 
			{
				// Liking and unliking both just make the adapter redraw its button background.
				myNewListAdapter.btnBackground();
				
			}else if (from.equalsIgnoreCase("unlike")) 
			{
				myNewListAdapter.btnBackground();
				
			}else if (from.equalsIgnoreCase("allcomments")) 
			{
				Intent intent = new Intent(Home.this, ViewAllComments.class);
				Bundle bundle = new Bundle();
				// The cast requires the list returned by viewAllComments to be an ArrayList so it
				// can be stored as Serializable.
				bundle.putSerializable("key", (ArrayList<CommentBean>) commentList);
				intent.putExtras(bundle);
				intent.putExtra("CLASS", "ViewAllComments");
				startActivity(intent);
			}
		}
	};	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the drawables under the root layout and clears the image cache as the activity
		// is destroyed.
		ViewGroup view = (ViewGroup)findViewById(R.id.root); // Your mainLayout containing all your views
		release = new ReleaseRootBitmap();
		release.unbindDrawables(view);
		System.gc();
		mImageLoader.clearCache();
	}

	

	/**
	 * Recurses only into LinearLayout children. It detaches each background's callback and then
	 * removes the children; any failure is printed.
	 */
	private void unbindDrawables(View view) {
		   try {
		        if (view.getBackground() != null) {
		                view.getBackground().setCallback(null);
		        }

		        if (view instanceof LinearLayout) {
		            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
		                unbindDrawables(((ViewGroup) view).getChildAt(i));
		            }
		            ((ViewGroup) view).removeAllViews();
		        }
			}catch (Exception e) {
				e.printStackTrace();
			}

		}
	/**
	 * Written by the photosClicked worker and read by handler after the case 3 message arrives.
	 */
	private List<StreamBean> photoListTemp = new ArrayList<StreamBean>();
	
	/**
	 * c_type "1" asks for photos and "2" for videos. The request list params is a shared field
	 * cleared at the start of each run, and the result is reported to handler as case 3.
	 */
	public void photosClicked(final String u_id_r,final String u_id,final String c_last_id,final String c_before_id,final String c_num_content,final String c_type) {
		
		
		showDialog(Constant.PROGRESS_DIALOG);
		thread = new Thread() {  
			public void run() {
				Message msg = Message.obtain();
				params.clear();
				params.add(new BasicNameValuePair(Constant.u_id_r, u_id_r));
		        params.add(new BasicNameValuePair("h_id", "3045"));
		        params.add(new BasicNameValuePair(Constant.c_last_id, c_before_id));
		        params.add(new BasicNameValuePair(Constant.c_before_id, c_last_id));
		        params.add(new BasicNameValuePair(Constant.c_num_content, c_num_content));
		        params.add(new BasicNameValuePair("format", "json"));
		        params.add(new BasicNameValuePair(Constant.c_type_id, c_type));
		        params.add(new BasicNameValuePair("app_id", "1"));
				photoListTemp =new NetworkCall(Home.this).crowdPhotosClicked(params,c_type);
				if (photoListTemp!=null) {
					msg.obj=true;
				}else{
					msg.obj=false;
				}
				Bundle bundle = new Bundle();
				bundle.putInt("from", 3);
				bundle.putBoolean(Constant.response, Boolean.valueOf(msg.obj+""));
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
		};

		thread.start();

	}
	/**
	 * Posts to movetoup from a worker thread rather than scrolling straight away.
	 */
	public void moveToTop() {

		thread = new Thread() {  

			public void run() {
				Message msg = Message.obtain();
				movetoup.sendMessage(msg);
			}
		};

		thread.start();

	}
	public void moveToCntr() {

		thread = new Thread() {  

			public void run() {
				Message msg = Message.obtain();
				movetocntr.sendMessage(msg);
			}
		};

		thread.start();

	}
	
	ProgressDialog prgDialog;
	/**
	 * The dialog is built on the parent activity, so this screen must run inside a hosting
	 * activity for getParent to be usable. The dialog is cancelable.
	 */
	@Override
	public Dialog onCreateDialog(int id) {
		switch(id) {
		case Constant.PROGRESS_DIALOG:
			prgDialog = new ProgressDialog(this.getParent());
			prgDialog.setMessage("Loading data....");
			prgDialog.setIndeterminate(true);
			prgDialog.setCancelable(true);
			return prgDialog;
		default:
			return null;
		}
	}
	/**
	 * commentList is replaced by the worker's result before the "allcomments" message opens
	 * ViewAllComments.
	 */
	public void viewAllComments(final String c_id) 
	{
		commentList=new ArrayList<CommentBean>();
		thread = new Thread() {

			public void run() {
				Message msg = Message.obtain();
				commentList =new NetworkCall(Home.this).viewAllComments(c_id);
				Bundle bundle = new Bundle();
				bundle.putString("from", "allcomments");
				msg.setData(bundle);
				handlerForInflate.sendMessage(msg);
			}
		};
		thread.start();
	}
	/**
	 * Opens Share as an image share with from 4 and request code 11, which onActivityResult does
	 * not match. The slide-up animation replaces the default transition.
	 */
	public void Share(String c_hi_uri,String cid,String eid) {
		Intent myIntent = new Intent(Home.this,Share.class);
		myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		myIntent.putExtra("url", c_hi_uri);
		myIntent.putExtra("cid", cid);
		myIntent.putExtra("eid", eid);
		myIntent.putExtra("is_image", true);
		myIntent.putExtra("from", 4);
		
		startActivityForResult(myIntent,11);
		overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
	}
	/**
	 * Sends the like for c_id under the logged-in user and lets handlerForInflate refresh the
	 * button.
	 */
	public void callLike(final String c_id,final int pos)
	{
		
		
		thread = new Thread() {

			public void run() {
				Message msg = Message.obtain();
				boolean isLiked =new NetworkCall(Home.this).LikeStream( userService.getUserId(), c_id);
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
	 * Same as callLike but unlikes, and also sends the row position in the bundle.
	 */
	public void callUnlike(final String c_id, final int pos)
	{
		thread = new Thread() {

			public void run() {
				Message msg = Message.obtain();
				boolean isLiked =new NetworkCall(Home.this).UnlikeStream( userService.getUserId(), c_id);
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
	@Override
	   protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	   {
	        super.onActivityResult(requestCode, resultCode, data);

	        // Only a successful comment result adds one to the stored count at CommentPos; for
	        // example "4" becomes "5". A count that is not numeric makes parseInt throw.
	        if (requestCode == COMMENT) 
	        {
	            if (resultCode == RESULT_OK) 
	            {
	            	int cmnt = Integer.parseInt(photoList.get(CommentPos).getC_num_comments())+1;
	            	photoList.get(CommentPos).setC_num_comments(cmnt+"");
	            }
	        }
	    }

	/**
	 * Builds a local comment from Constant.global_comment and the logged-in user, and attaches it
	 * to the row at CommentPos. It uses the id "0000" and the age "0 sec ago", and sets creator
	 * type "u" or "h" from the login type.
	 */
	public void updateList() {
		CommentBean cmBn= new CommentBean();
		cmBn.setC_comment(Constant.global_comment);
		cmBn.setC_comment_creator_id(userservice.getU_id());
		cmBn.setC_comment_creator_name(userservice.getU_name());
		cmBn.setC_comment_creator_sm_thumb_hi_uri(userservice.getU_sm_thumb_hi_uri());
		cmBn.setC_comment_creator_sm_thumb_uri(userservice.getU_sm_thumb_hi_uri());
		if (userservice.isLogin_is_user().equalsIgnoreCase("u")) {
			cmBn.setC_comment_creator_type("u");
		}else	cmBn.setC_comment_creator_type("h");
		
		cmBn.setC_comment_id("0000");
		cmBn.setC_comment_time_since_post("0 sec ago");
		photoList.get(CommentPos).setComment(cmBn);
	}

	
	/**
	 * Row index remembered by commentSlideUp so onActivityResult and updateList update the same
	 * row.
	 */
	private int CommentPos=0;
	public void commentSlideUp(String cid,String e_id, int position) {
		CommentPos=position;
		Intent i = new Intent(Home.this,Share.class);
		i.putExtra("is_image", false);
		i.putExtra("cid", cid);
		i.putExtra("eid", e_id);
		i.putExtra("from", 5);
		startActivityForResult(i, COMMENT);
	}

	/**
	 * Marks only the row at position with anim 0 and sets every other row in crowdFollowinglist to
	 * -1.
	 */
	public void changeInflater(int position,String ani) 
	{
		for (int i = 0; i < crowdFollowinglist.size(); i++) {
			if (i!=position) {
				crowdFollowinglist.get(i).setAnim(-1);
			}else{
				crowdFollowinglist.get(i).setAnim(0);
			}
		}
	}
	 
	public void loadButtonTextChange(boolean loading) {
		if (loading) {
			loadMoreButton.setText("Loading....");
		}else	loadMoreButton.setText("Load More");
	}

	 /**
	  * Closes the dialog and builds the music list when songs came back. An empty or null
	  * musicList shows the no-album toast instead.
	  */
	 private Handler musicHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				try {
					if (prgDialog.isShowing()) {
						dismissDialog(Constant.PROGRESS_DIALOG);
						
							removeDialog(Constant.PROGRESS_DIALOG);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				boolean response = msg.getData().getBoolean(Constant.response);
				if (response) {
					if (musicList!=null) {
						if (musicList.size()>0) {
							myNewListAdapter = new MyNewListAdapter<MusicBean>(Home.this, musicList, Constant.music, Home.this);
							childEvents.removeAllViews();
							childEvents.addView(myNewListAdapter.getView(musicList));
						}else{
							Toast.makeText(Home.this, "This artist doesn't have any available album content", Toast.LENGTH_SHORT).show();
						}
						
					}else {
						Toast.makeText(Home.this, "This artist doesn't have any available album content", Toast.LENGTH_SHORT).show();
					}
				}
			}
			};
	/**
	 * Asks for the songs of host h_id with followee type "h". musicList is replaced by the result,
	 * and the response flag is always sent as true.
	 */
	public void musicOnlyForHost(final String h_id) {
			
		
				showDialog(Constant.PROGRESS_DIALOG);
				thread = new Thread() {  
					public void run() {
						Message msg = Message.obtain();
						params.clear();
						params.add(new BasicNameValuePair("h_id", h_id));
				        params.add(new BasicNameValuePair(Constant.f_followee_type, "h"));
				        params.add(new BasicNameValuePair("format", "json"));
				        params.add(new BasicNameValuePair("app_id", "1"));
						musicList =new NetworkCall(Home.this).musicClicked(params,false);
						Bundle bundle = new Bundle();
						bundle.putBoolean(Constant.response, true);
						msg.setData(bundle);
						musicHandler.sendMessage(msg);
					}
				};

				thread.start();

			
			
		}
	
	
	 /**
	  * Null until the first song is played; each new song replaces it with a fresh player.
	  */
	 private MediaPlayer mp;
	 private Button last_playingBtn=null,current_playingBtn=null;
	 private boolean playing =false;
	 private String login_user_Id;
	/**
	 * Toggles playback for the tapped row button. For example, tapping A plays it and shows pause.
	 * Tapping A again stops it and shows play. Tapping B while A plays switches A to play, B to
	 * pause and starts B in a new player.
	 */
	public void updateButton(Button btn, String songUrl) {
			// Spaces in the url are encoded as %20 before trimming.
			final String song_path=songUrl.replace(" ", "%20").trim();
			
			if (current_playingBtn==null)
			{
				playing=true;
				current_playingBtn = btn;
				current_playingBtn.setBackgroundResource(R.drawable.pause_btn);
			}else 
				if (current_playingBtn==btn) 
				{
					last_playingBtn=btn;
					if (playing) 
					{
						playing=false;
					}else
						playing=true;
				}else 
				{//current_playingBtn!=btn
					playing=true;
					last_playingBtn = current_playingBtn;
					current_playingBtn = btn;
					current_playingBtn.setBackgroundResource(R.drawable.pause_btn);
					last_playingBtn.setBackgroundResource(R.drawable.play_btn);
				}
			
			if (playing)
			{
				current_playingBtn=btn;
				current_playingBtn.setBackgroundResource(R.drawable.pause_btn);
				// The old player is stopped and released; on the first play mp is null and the
				// exception is only printed.
				try {
					if (mp.isPlaying()) {
						mp.stop();
					}
					mp.release();
				} catch (Exception e) {
					e.printStackTrace();
				}
				 mp = new MediaPlayer();
				// setDataSource and prepare block while the stream loads, so they run on their own
				// thread; every error is printed and playback is skipped.
				new Thread() {  

					public void run() 
					{
						try {
						if (mp.isPlaying()) {
							mp.stop();
						}
						mp.setDataSource(song_path);
						
						mp.prepare();
						
						mp.start();	
						} catch (IllegalArgumentException e) {

					        e.printStackTrace();

					    } catch (IllegalStateException e) {

					        e.printStackTrace();

					    } catch (IOException e) {

					        e.printStackTrace();

					    }catch (Throwable e) {
					    	e.printStackTrace();
						}

						
					}
				}.start();
			}else
			{
				// Pause path: the button reverts to play, and the player stops only when the
				// tapped button is the one that was playing.
				last_playingBtn.setBackgroundResource(R.drawable.play_btn);
				if (last_playingBtn==btn) {
					mp.stop();
				}
				last_playingBtn=null;
			}
		}
	
	public void hideFooterOfList() {
		loadMoreButton.setVisibility(View.GONE);
	}
	public void showFooterOfList() {
		loadMoreButton.setVisibility(View.VISIBLE);
	}	
	public void openBrowser(String link) 
	{
		if (link!=null) {
			if (!link.equalsIgnoreCase("")) {
				if(!link.startsWith("http://") && !link.startsWith("https://")){
					link = "http://" + link;
				}

				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(link));
				startActivity(intent);
			}else
				Toast.makeText(Home.this,"Sorry, we can't open the link.", Toast.LENGTH_SHORT).show();
		}else
			Toast.makeText(Home.this,"Sorry, we can't open the link.", Toast.LENGTH_SHORT).show();
		
	}
	/**
	 * Handles both store requests. A first page replaces allStoreList and records its ids in
	 * existingList; a load-more page is appended. A null response hides the load-more button.
	 */
	Handler handlerStore = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadButtonTextChange(false);
			thread.interrupt();
			// eventnearbyList is emptied on every store reply.
			eventnearbyList.clear();
			
			try {
				if (prgDialog.isShowing()) 
				{
					dismissDialog(Constant.PROGRESS_DIALOG);
					removeDialog(Constant.PROGRESS_DIALOG);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
				if (msg.getData().getString("from").equalsIgnoreCase("store")) 
				{
					if (!msg.getData().getBoolean("loadmore"))
					{
						if (allContentListResponse!=null) 
						{
							allStoreList = allContentListResponse;
							for (int i = 0; i < allContentListResponse.size(); i++) {
								existingList.add(allContentListResponse.get(i).getC_id());
							}
							
							// An empty first page leaves the previous store view in place.
							if (allStoreList.size() > 0) {
								myNewListAdapter = new MyNewListAdapter<AllContentsBean>(Home.this, allStoreList, "Home_Store", 3);
								childFollowers.removeAllViews();
								childFollowers.addView(myNewListAdapter.getView(allStoreList));
							}
						} else {
							Toast.makeText(Home.this, " List is null ", Toast.LENGTH_SHORT).show();
							hideFooterOfList();
						}
					}
		        	else 
		        	{
		        		if (allContentListResponse!=null) 
		        		{	
		        			for (int i = 0; i < allContentListResponse.size(); i++) {
		        				if (i==0) 
		        				{
									// lastStoreId keeps the id of the first item of each appended
									// page.
									lastStoreId=allContentListResponse.get(i).getC_id();
								}
		        				allStoreList.add(allContentListResponse.get(i));
							}
		        			myNewListAdapter = new MyNewListAdapter<AllContentsBean>(Home.this, allStoreList, "Home_Store", 3);
							childFollowers.removeAllViews();
							childFollowers.addView(myNewListAdapter.getView(allStoreList));
		        		}else 
		        		{
		        			hideFooterOfList();
		        		}
		        	}
				}
			// After a store load more, moveToCenter starts the chain through movetocenter, move
			// and moveH that restores the saved offset.
			if (loadMoreClicked) {
				moveToCenter();
			}
				
		}
	};
	/**
	 * Posts to movetocenter from a worker thread, so the scroll happens after the rebuilt list is
	 * laid out.
	 */
	public void moveToCenter() {
		
		thread = new Thread() {  

			public void run() {
				Message msg = Message.obtain();
				movetocenter.sendMessage(msg);
			}
		};

		thread.start();
	}
	Handler movetocenter = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			thread.interrupt();
			move();
		}
	};
	/**
	 * moveThread is kept separate from thread so moveH can interrupt it without touching the field
	 * thread.
	 */
	public void move() {
		
		moveThread = new Thread()  
		{  

			public void run() 
			{  


				Message msg = Message.obtain();
				moveH.sendMessage(msg);
			}
		};

		moveThread.start();

	}
	Handler moveH = new Handler()  
	{  

		@Override

		public void handleMessage(Message msg) {

		super.handleMessage(msg);  
		moveThread.interrupt();
		// Posting to the scroll view defers scrollTo until pending layout is done, so the offset
		// applies to the list at its new height.
		scrollView.post(new Runnable() {  

			public void run() {  
				scrollView.scrollTo(0, scrollPositionY);  

			}  
		});  


		}  

		};
}

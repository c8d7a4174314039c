/*
 * Renders several unrelated list screens with one ListView adapter, choosing the row type in
 * getView from the `from` string and, for band profile screens, from the integer `allcontent`.
 * Each constructor fills one backing list (all-contents beans, store beans, comment beans or a
 * generic object list), and getCount and getItem choose which list to read from `allcontent`, so
 * the constructor used must match the branch getView takes. getView reuses or inflates a row
 * layout, binds text and images through ImageLoader, and wires buttons whose taps cast the Context
 * to the hosting activity (Events, BandProfileDescription, ViewAllComments or Stream) and call
 * back into it. Like buttons keep their state in their tag, "Like" or "Unlike", and after a tap
 * both like buttons stay unclickable until getView binds that row again.
 */
package com.talratec.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.talratec.Bean.AllContentsBean;
import com.talratec.Bean.CommentBean;
import com.talratec.Bean.CrowdHostBean;
import com.talratec.Bean.EventBean;
import com.talratec.Bean.StoreBean;
import com.talratec.Bean.StreamBean;
import com.talratec.DbHelper.DataStoreHelper;
import com.talratec.UserService.UserService;
import com.talratec.constant.Constant;
import com.talratec.droid.BandProfileDescription;
import com.talratec.droid.Events;
import com.talratec.droid.ImageLoader;
import com.talratec.droid.ImageLoader1;
import com.talratec.droid.R;
import com.talratec.droid.Stream;
import com.talratec.droid.Tym;
import com.talratec.droid.ViewAllComments;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are bound without a view holder: every bind looks up each child view with findViewById and
 * replaces every click listener, so nothing from an earlier position is carried over through
 * listeners.
 */
public class MyListAdapter<T> extends BaseAdapter implements OnClickListener {

	/**
	 * Filled only by the constructor that takes a List<CommentBean>. getView reads it when `from`
	 * matches Constant.viewcomment, and getCount and getItem read it when allcontent equals
	 * Constant.ALLCOMMENTS.
	 */
	private List<CommentBean> commentList;
	private List<StoreBean> allStoreList;
	/**
	 * Backing list for band profile modes 1, 2 and 3; getView, getCount and getItem all index it
	 * by the ListView position.
	 */
	private List<AllContentsBean> mAllContentList;
	/**
	 * Backing list for event and Stream rows. getView casts its elements to EventBean or
	 * StreamBean depending on `from`, so the element type must match the screen the adapter was
	 * built for.
	 */
	private List<Object> mlist;
	Dialog dialog;
	private int test_position; 
	/**
	 * Set only by the constructor that takes an Activity; nextView uses its parent activity as the
	 * context for loading flip animations.
	 */
	Activity mActivity ;
	
	private UserService userService;
	private LayoutInflater mInflater;
	private ImageLoader imageLoader;
	private ImageLoader1 imageLoader1;
	/**
	 * In band profile rows, 1, 2 and 3 pick the row layout and 0 gives a hidden blank row;
	 * getCount and getItem also read this value to choose their backing list.
	 */
	private int allcontent;
	private Context ctx;
	/**
	 * Compared case-insensitively in getView to pick the row type; a value that matches no branch
	 * returns convertView unchanged.
	 */
	private String from;
	private int clickedposition;
	private View view;	
	Boolean FlagUser = false;
	/**
	 * Taken from DataStoreHelper.getInstance, so the event branch works through the instance that
	 * getInstance returns rather than a helper owned by this adapter.
	 */
	private DataStoreHelper dataStoreHlpr;
	
	View view1;
	/**
	 * The flipper that the returnRes runnable advances; it must be assigned before that runnable
	 * runs.
	 */
	ViewFlipper switcherGlob;

	private List<Integer> alreadyCreatdVw;
	CrowdHostBean CHost;

	

/**
 * Band profile constructor. allcontent 1, 2 or 3 makes getCount and getItem read this list, and
 * the stored reference means later changes by the caller show up after notifyDataSetChanged.
 */
public MyListAdapter(Context ctx, List<AllContentsBean> list, String from, int allcontent) {

		mAllContentList = list;
		this.ctx = ctx;
		this.from = from;
		this.allcontent = allcontent;
		imageLoader=new ImageLoader(ctx);
		imageLoader1=new ImageLoader1(ctx);
		mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dataStoreHlpr = DataStoreHelper.getInstance(this.ctx);
		alreadyCreatdVw = new ArrayList<Integer>();
		
	}


/**
 * Store constructor; unlike the other constructors it leaves imageLoader1 unset and fills only
 * allStoreList.
 */
public MyListAdapter(Context ctx, List<StoreBean> list, String from, String from1, int allcontent) {

	allStoreList = list;
	this.ctx = ctx;
	this.from = from;
	this.allcontent = allcontent;
	imageLoader=new ImageLoader(ctx);
	mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	this.dataStoreHlpr = DataStoreHelper.getInstance(this.ctx);
	alreadyCreatdVw = new ArrayList<Integer>();
	
}


	/**
	 * Comment list constructor; pair it with `from` equal to Constant.viewcomment and allcontent
	 * equal to Constant.ALLCOMMENTS so that getView, getCount and getItem all read commentList.
	 */
	public MyListAdapter(Context ctx, String from, List<CommentBean> list, int allcontent) {

	commentList = list;
	this.ctx = ctx;
	this.from = from;
	this.allcontent = allcontent;
	imageLoader=new ImageLoader(ctx);
	imageLoader1=new ImageLoader1(ctx);
	mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	this.dataStoreHlpr = DataStoreHelper.getInstance(this.ctx);
	alreadyCreatdVw = new ArrayList<Integer>();
	
}

/**
 * Generic constructor for event and Stream screens. allcontent is fixed at 0, so the branches for
 * modes 1 to 3 are skipped in getCount and getItem. It is the only constructor that sets
 * mActivity, which nextView needs, and the only one that creates userService.
 */
public MyListAdapter(Context ctx, List<Object> list, String from, Activity mactivity) {

	mlist = list;
	this.ctx = ctx;
	this.mActivity = mactivity;
	this.from = from;
	imageLoader=new ImageLoader(ctx);
	imageLoader1 = new ImageLoader1(ctx);
	mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	allcontent=0;
	userService=new UserService(this.ctx);
	this.dataStoreHlpr = DataStoreHelper.getInstance(this.ctx);
	alreadyCreatdVw = new ArrayList<Integer>();
	
}
     
/**
 * Binds one row. Branches that inflate only when convertView is null reuse the recycled row, so
 * they reset visibilities, clickability and listeners on every call to clear what the previous
 * position left behind. The allcontent 0 and Artists_Profile branches inflate a fresh view every
 * time and drop the recycled one. Listeners capture the final position and read the list again at
 * click time.
 */
@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View v = convertView;
		
		// Event rows use the events_now_listitem layout; image loading casts ctx to Events, so
		// this branch requires that activity as the host.
		if(from.equalsIgnoreCase("event")){
		
			if(v==null){
				LayoutInflater inflater = LayoutInflater.from(ctx);
	
				v=inflater.inflate(R.layout.events_now_listitem, null);
			}
			
			ImageView imgView=(ImageView)v.findViewById(R.id.imageView1);
			ImageView imgViewrightmark=(ImageView)v.findViewById(R.id.imageViewRightMark);
			TextView eventName= (TextView)v.findViewById(R.id.textView1);
			TextView locationName= (TextView)v.findViewById(R.id.textView2);
			TextView locationCity= (TextView)v.findViewById(R.id.textView3);
			TextView eventDate= (TextView)v.findViewById(R.id.textView4);
			ProgressBar fakePrgrBar = (ProgressBar)v.findViewById(R.id.fakeProgressabr);
			
			// Any failure while loading the thumbnail, including a failed cast of the list item,
			// is printed here and binding continues with the text fields below.
			try{
				
				String url = ((EventBean)mlist.get(position)).getE_thumb_uri();
				url.trim();
				
				if(null != url && url.length()>0){
				
				imageLoader.DisplayImage(url, (Events)this.ctx, imgView, fakePrgrBar);
			}
			}catch(Exception e){
				e.printStackTrace();
			}
			
			// Runs once on every row bind, so its cost repeats for each row shown while scrolling.
			dataStoreHlpr.fetchCheckedInDetails();
			
			int checkedFlag = ((EventBean)mlist.get(position)).getE_is_checked_in_flag();
			
			// A flag of 1 shows the check mark and any other value hides it, which also clears a
			// mark left on a recycled row.
			if(checkedFlag==1)
			imgViewrightmark.setVisibility(View.VISIBLE);
			
			else
			imgViewrightmark.setVisibility(View.GONE);
				
			eventName.setText(((EventBean)mlist.get(position)).getE_name());
			locationName.setText(((EventBean)mlist.get(position)).getL_name());
			locationCity.setText(((EventBean)mlist.get(position)).getL_city());
			// The start datetime is formatted by Tym.newDt, with a new Tym created on each bind.
			eventDate.setText(new Tym().newDt(((EventBean)mlist.get(position)).getE_start_datetime_lit()));
			
			}else if(from.equalsIgnoreCase("bandprofile")){
			
			 // Band profile rows split on allcontent: 1 for user content, 2 for artist content, 3
			 // for store items and 0 for a hidden blank row. Modes 1 to 3 cast ctx to
			 // BandProfileDescription for image loading and every callback, so that activity must
			 // host the list.
			 String url="";
			 Log.e("bandprofile","====== values in bandprofile");
					
					// Mode 1 uses the user_comment layout and asks the host to show the list
					// footer on every bind.
					if(allcontent==1){
						
						((BandProfileDescription)ctx).showFooterOfList();
						
						if(v==null){
							LayoutInflater inflater = LayoutInflater.from(ctx);
							v=inflater.inflate(R.layout.user_comment, null);
						}
						
						ImageView imgViewUserPic=(ImageView)v.findViewById(R.id.imageViewIcon);
						ImageView imgViewMain=(ImageView)v.findViewById(R.id.imageViewLargeIcon);
						ProgressBar prgbar=(ProgressBar)v.findViewById(R.id.progressBarProfileImg);
						TextView createrName= (TextView)v.findViewById(R.id.tvName);
						TextView noOfLikes= (TextView)v.findViewById(R.id.tvLike);
						TextView time = (TextView)v.findViewById(R.id.tvtime);
						final TextView viewallcmnt=(TextView)v.findViewById(R.id.tvViewAllcmnts);
						TextView comment=(TextView)v.findViewById(R.id.tvComment);
						RelativeLayout relativeLayoutComment=(RelativeLayout)v.findViewById(R.id.relativeLayoutComment);
						Button btncmnt=(Button)v.findViewById(R.id.btnCommentIcon);
						Button btnlike =(Button)v.findViewById(R.id.btnLikeIcon);
						Button btncmnt2=(Button)v.findViewById(R.id.btnComment);
						Button btnlike2 =(Button)v.findViewById(R.id.btnLike);
						Button btnshare=(Button)v.findViewById(R.id.btnShareIcon);
						Button btnshare2=(Button)v.findViewById(R.id.btnShare);
						// Resets that undo a recycled row's state: a like tap left both like
						// buttons unclickable, and a text-only post hid the main image and showed
						// the description.
						btnlike.setClickable(true);
						btnlike2.setClickable(true);
						comment.setVisibility(View.GONE);
						imgViewMain.setVisibility(View.VISIBLE);
						prgbar.setVisibility(View.VISIBLE);
				
						
						try{
							
							if((mAllContentList.size())>0){
								
								url = mAllContentList.get(position).getC_hi_uri();
								String creatorThumbUrl = mAllContentList.get(position).getC_creator_sm_thumb_hi_uri();
								
								// A blank avatar URL skips the load, so the avatar view is not
								// updated for that row.
								if(null != creatorThumbUrl && creatorThumbUrl.trim().length() > 0){
									imageLoader.DisplayImage(creatorThumbUrl, (BandProfileDescription)this.ctx, imgViewUserPic, prgbar);	
								}
								time.setText(mAllContentList.get(position).getC_time_since_post());
								noOfLikes.setText(mAllContentList.get(position).getC_num_likes()+" Likes");
								createrName.setText(mAllContentList.get(position).getC_creator_name());
								
								// Null becomes empty so the trim test below treats a missing URL
								// and a blank one the same way. A post with no image shows its
								// description text and hides both share buttons, and an image post
								// shows them and loads the image.
								if(url==null){
									url="";
								}
								if(url.trim().length() == 0){
									
									prgbar.setVisibility(View.GONE);
									imgViewMain.setVisibility(View.GONE);
									comment.setVisibility(View.VISIBLE);
									comment.setText(mAllContentList.get(position).getC_desc());
									btnshare.setVisibility(View.GONE);
									btnshare2.setVisibility(View.GONE);
								
								}else{
									
									btnshare.setVisibility(View.VISIBLE);
									btnshare2.setVisibility(View.VISIBLE);
									// The main image, the avatar and the preview commenter image
									// all report progress through the same prgbar.
									imageLoader.DisplayImage(url, (BandProfileDescription)this.ctx, imgViewMain, prgbar);	
								}
								
								try{
									
									// In band profile modes the header and preview appear only for
									// more than one comment; "5" gives "View all 5 comments". A
									// count of 1 hides the link and preview area. A non-numeric count
									// throws into the catch below and leaves the comment area as
									// the recycled row had it.
									if(Integer.parseInt(mAllContentList.get(position).getC_num_comments())>1){
									
										viewallcmnt.setVisibility(View.VISIBLE);
										viewallcmnt.setText("View all "+mAllContentList.get(position).getC_num_comments()+" comments");
										// Replaced on each bind, so the link opens the comments
										// for the content at this row's current position.
										viewallcmnt.setOnClickListener(new OnClickListener() {
											public void onClick(View v) {
												
												((BandProfileDescription)MyListAdapter.this.ctx).viewAllComments(mAllContentList.get(position).getC_id());
												
											}
										});
										
										// Holds only the preview comment. When it is null the
										// preview area is hidden, but the "View all" link stays
										// visible.
										CommentBean objcmntBean = mAllContentList.get(position).getComment();
									
										if(objcmntBean != null){
											
											ImageView imgViewUser=(ImageView)v.findViewById(R.id.imageViewUserPic);
											TextView byUserName= (TextView)v.findViewById(R.id.tvCmntByUserName);
											TextView tvdaysago= (TextView)v.findViewById(R.id.tvDaysAgo);
											relativeLayoutComment.setVisibility(View.VISIBLE);
											byUserName.setText(objcmntBean.getC_comment_creator_name()+" : "+objcmntBean.getC_comment());
											tvdaysago.setText(objcmntBean.getC_comment_time_since_post());					
											String commenterThumbUrl = objcmntBean.getC_comment_creator_sm_thumb_hi_uri();
											imageLoader.DisplayImage(commenterThumbUrl, (BandProfileDescription)this.ctx, imgViewUser, prgbar);										
										}else{								
											relativeLayoutComment.setVisibility(View.GONE);							
										}
									
									}else{
										
										viewallcmnt.setVisibility(View.GONE);
										relativeLayoutComment.setVisibility(View.GONE);
									}
									
								}catch(Exception e){
									e.printStackTrace();
								}

							}
							
						}catch (Exception e) {
							e.printStackTrace();
						}
		
						// A c_u_r_likes value of "0" means the user has not liked the post: tag
						// "Like" and plain backgrounds. Any other number gives tag "Unlike" and
						// highlighted backgrounds. The click handlers read these tags. This parse
						// sits outside the try, so the value must be numeric.
						if(Integer.parseInt(mAllContentList.get(position).getC_u_r_likes())==0){
							
							btnlike.setTag("Like");
							btnlike2.setTag("Like");
							btnlike.setBackgroundResource(R.drawable.like);
							btnlike2.setBackgroundResource(R.drawable.btn_like_text_up);
						}else{
							btnlike.setTag("Unlike");
							btnlike2.setTag("Unlike");
							btnlike.setBackgroundResource(R.drawable.like_hl);
							btnlike2.setBackgroundResource(R.drawable.btn_like_text_hvr);

						}
						
						// Picks singular or plural and overwrites the text set earlier: "1" gives
						// "1 Like", while "0" or "7" give "0 Likes" or "7 Likes".
						if(Integer.parseInt(mAllContentList.get(position).getC_num_likes())==1){
							noOfLikes.setText(mAllContentList.get(position).getC_num_likes()+" Like");
						}else{
							noOfLikes.setText(mAllContentList.get(position).getC_num_likes()+" Likes");
						}
						
						// A tap sends callLike or callUnlike depending on the icon's tag, then
						// makes both like buttons unclickable so a second tap cannot send another
						// request before the row is bound again. It also replaces the shared
						// userService field on each tap.
						btnlike.setOnClickListener( new OnClickListener() {
							
							public void onClick(View v) {
								
								userService=new UserService(ctx);
								
							
								if(String.valueOf(btnlike.getTag()).equalsIgnoreCase("Like")){
									((BandProfileDescription)ctx).callLike( mAllContentList.get(position).getC_id());
								}else{ 
									
									((BandProfileDescription)ctx).callUnlike(mAllContentList.get(position).getC_id());
								}
								
								btnlike.setClickable(false);
								btnlike2.setClickable(false);
							}
						});
						
						// Same flow for the text like button; it reads its own tag, which getView
						// always sets to the same value as the icon's tag.
						btnlike2.setOnClickListener( new OnClickListener() {
							
							public void onClick(View v) {
							
								userService = new UserService(ctx);
								
								
								if(String.valueOf(btnlike2.getTag()).equalsIgnoreCase("Like")){
									
									((BandProfileDescription)ctx).callLike(mAllContentList.get(position).getC_id());
								}else{
								
									((BandProfileDescription)ctx).callUnlike(mAllContentList.get(position).getC_id());
								}
								
								btnlike.setClickable(false);
								btnlike2.setClickable(false);
							}
						});
						
						// Both comment buttons pass the content id, the event id and the row
						// position to commentSlideUp.
						btncmnt.setOnClickListener(new OnClickListener() {
							
							public void onClick(View v) {
								
								
								((BandProfileDescription)ctx).commentSlideUp(mAllContentList.get(position).getC_id(),mAllContentList.get(position).getE_id(),position);
								
							}
						});
						
						btncmnt2.setOnClickListener(new OnClickListener() {
							
							public void onClick(View v) {
								((BandProfileDescription)ctx).commentSlideUp(mAllContentList.get(position).getC_id(),mAllContentList.get(position).getE_id(),position);
								
								
							}
						});
						
						// The image URL is read from the list at tap time, not when the row was
						// bound.
						btnshare.setOnClickListener(new OnClickListener() {
							
							public void onClick(View v) {
								
								((BandProfileDescription)ctx).Share(mAllContentList.get(position).getC_hi_uri(),mAllContentList.get(position).getC_id(),mAllContentList.get(position).getE_id());
								
								
							}
						});
						
						btnshare2.setOnClickListener(new OnClickListener() {
							
							public void onClick(View v) {
								
								((BandProfileDescription)ctx).Share(mAllContentList.get(position).getC_hi_uri(),mAllContentList.get(position).getC_id(),mAllContentList.get(position).getE_id());
								
								
							}
						});
					
					
				}else if(allcontent==2){
					
					((BandProfileDescription)this.ctx).showFooterOfList();
					
					// Mode 2 reads the same fields as mode 1 but uses the inflate_artists layout.
					if(v==null){
						LayoutInflater inflater = LayoutInflater.from(this.ctx);
						v=inflater.inflate(R.layout.inflate_artists, null);
					}
					
					// Mode 2 puts the preview comment's text and time into tvCmntByUserName and
					// tvDaysAgo, and its like parsing and listener setup sit inside the try rather
					// than after it.
					ImageView imgViewUserPic=(ImageView)v.findViewById(R.id.imageViewIcon);
					ImageView imgViewUser=(ImageView)v.findViewById(R.id.imageViewUserPic);
					ImageView imgViewMain=(ImageView)v.findViewById(R.id.imageViewLargeIcon);
					TextView userName= (TextView)v.findViewById(R.id.tvCmntByUserName);
					TextView noOfLikes= (TextView)v.findViewById(R.id.tvLike);
					TextView time = (TextView)v.findViewById(R.id.tvDaysAgo);
					TextView comment=(TextView)v.findViewById(R.id.tvComment);
					TextView viewallcmnt=(TextView)v.findViewById(R.id.tvViewAllcmnts);
					TextView createrName= (TextView)v.findViewById(R.id.tvName);
					RelativeLayout relativeLayoutComment=(RelativeLayout)v.findViewById(R.id.relativeLayoutComment);
					Button btncmnt=(Button)v.findViewById(R.id.btnCommentIcon);
					Button btnlike =(Button)v.findViewById(R.id.btnLikeIcon);
					Button btncmnt2=(Button)v.findViewById(R.id.btnComment);
					Button btnlike2 =(Button)v.findViewById(R.id.btnLike);
					Button btnshare=(Button)v.findViewById(R.id.btnShareIcon);
					Button btnshare2=(Button)v.findViewById(R.id.btnShare);
					ProgressBar prgbar=(ProgressBar)v.findViewById(R.id.progressBarProfileImg);
					prgbar.setVisibility(View.VISIBLE);
					
					btnlike.setClickable(true);
					btnlike2.setClickable(true);
					comment.setVisibility(View.GONE);
					imgViewMain.setVisibility(View.VISIBLE);
					
					try{
						
						if((mAllContentList.size())>0){
							
							url = mAllContentList.get(position).getC_hi_uri();
							
							String creatorThumbUrl = mAllContentList.get(position).getC_creator_sm_thumb_hi_uri();
							
							// Unlike mode 1, the avatar is loaded without first checking that the
							// URL is non-blank.
							imageLoader.DisplayImage(creatorThumbUrl, (BandProfileDescription)this.ctx, imgViewUserPic, prgbar);	
							
							noOfLikes.setText(mAllContentList.get(position).getC_num_likes()+" Likes");
							
							if(url==null){
								url="";
							}
							if(url.trim().length()==0){
								prgbar.setVisibility(View.GONE);
								imgViewMain.setVisibility(View.GONE);
								comment.setVisibility(View.VISIBLE);
								comment.setText(mAllContentList.get(position).getC_desc());
								btnshare.setVisibility(View.GONE);
								btnshare2.setVisibility(View.GONE);
							}else{
								
								btnshare.setVisibility(View.VISIBLE);
								btnshare2.setVisibility(View.VISIBLE);
								imageLoader.DisplayImage(url, (BandProfileDescription)this.ctx, imgViewMain, prgbar);	
							}
							
							try{
								
								// As in mode 1, the preview and the "View all" link need more than
								// one comment: "1" hides both and "4" shows "View all 4 comments".
								if(Integer.parseInt(mAllContentList.get(position).getC_num_comments())>1){
								
									viewallcmnt.setVisibility(View.VISIBLE);
									viewallcmnt.setText("View all "+mAllContentList.get(position).getC_num_comments()+" comments");
									viewallcmnt.setOnClickListener(new OnClickListener() {
										public void onClick(View v) {
											
											((BandProfileDescription)MyListAdapter.this.ctx).viewAllComments(mAllContentList.get(position).getC_id());
											
										}
									});
									
									CommentBean objcmntBean = mAllContentList.get(position).getComment();
									
									if(objcmntBean != null){
										relativeLayoutComment.setVisibility(View.VISIBLE);
									
									userName.setText(objcmntBean.getC_comment_creator_name()+" : "+objcmntBean.getC_comment());
									time.setText(objcmntBean.getC_comment_time_since_post());
									
									String commenterThumbUrl = objcmntBean.getC_comment_creator_sm_thumb_hi_uri();
									
									imageLoader.DisplayImage(commenterThumbUrl, (BandProfileDescription)this.ctx, imgViewUser, prgbar);
										
									}else{
										relativeLayoutComment.setVisibility(View.GONE);
									}
								
								}else{
									
									viewallcmnt.setVisibility(View.GONE);
									relativeLayoutComment.setVisibility(View.GONE);
								}
								
							}catch(Exception e){
								e.printStackTrace();
							}
							
							// Inside the try here, a non-numeric like value stops binding at this
							// point, leaving the creator name and the click listeners as the
							// recycled row had them.
							if(Integer.parseInt(mAllContentList.get(position).getC_u_r_likes())==0){
								btnlike.setTag("Like");
								btnlike2.setTag("Like");
								btnlike.setBackgroundResource(R.drawable.like);
								btnlike2.setBackgroundResource(R.drawable.btn_like_text_up);
							}else{
								btnlike.setTag("Unlike");
								btnlike2.setTag("Unlike");
								btnlike.setBackgroundResource(R.drawable.like_hl);
								btnlike2.setBackgroundResource(R.drawable.btn_like_text_hvr);

							}
							
							if(Integer.parseInt(mAllContentList.get(position).getC_num_likes())==1){
								noOfLikes.setText(mAllContentList.get(position).getC_num_likes()+" Like");
							}else{
								noOfLikes.setText(mAllContentList.get(position).getC_num_likes()+" Likes");
							}
							
							// The creator name is set only after both like counts parse, which is
							// a different order from mode 1.
							createrName.setText(mAllContentList.get(position).getC_creator_name());
							
							// Same like and unlike flow as mode 1: the tag picks the call, and
							// both buttons stay unclickable until the row is bound again.
							btnlike.setOnClickListener( new OnClickListener() {
								
								public void onClick(View v) {
									
									userService=new UserService(ctx);
									
								
									if(String.valueOf(btnlike.getTag()).equalsIgnoreCase("Like")){
										((BandProfileDescription)ctx).callLike( mAllContentList.get(position).getC_id());
									}else{ 
										
										((BandProfileDescription)ctx).callUnlike(mAllContentList.get(position).getC_id());
									}
									
									btnlike.setClickable(false);
									btnlike2.setClickable(false);
								}
							});
							
							btnlike2.setOnClickListener( new OnClickListener() {
								
								public void onClick(View v) {
								
									userService = new UserService(ctx);
									
									
									if(String.valueOf(btnlike2.getTag()).equalsIgnoreCase("Like")){
										
										((BandProfileDescription)ctx).callLike( mAllContentList.get(position).getC_id());
									}else{
									
										((BandProfileDescription)ctx).callUnlike( mAllContentList.get(position).getC_id());
									}
									
									btnlike.setClickable(false);
									btnlike2.setClickable(false);
								}
							});
							
							btncmnt.setOnClickListener(new OnClickListener() {
								
								public void onClick(View v) {
									
									
									((BandProfileDescription)ctx).commentSlideUp(mAllContentList.get(position).getC_id(),mAllContentList.get(position).getE_id(),position);
									
								}
							});
							
							btncmnt2.setOnClickListener(new OnClickListener() {
								
								public void onClick(View v) {
									((BandProfileDescription)ctx).commentSlideUp(mAllContentList.get(position).getC_id(),mAllContentList.get(position).getE_id(),position);
									
								}
							});
							
							// As in mode 1, either share button shares the row's image.
							OnClickListener shareListener = new OnClickListener() {
								
								public void onClick(View v) {
									((BandProfileDescription)ctx).Share(mAllContentList.get(position).getC_hi_uri(),mAllContentList.get(position).getC_id(),mAllContentList.get(position).getE_id());
								}
							};
							btnshare.setOnClickListener(shareListener);
							btnshare2.setOnClickListener(shareListener);
							
						}
						
					}catch (Exception e) {
						e.printStackTrace();
					}
			}else if(allcontent==3){
				
				((BandProfileDescription)this.ctx).showFooterOfList();
				
				// Mode 3 shows store items with the inflate_store layout, reusing the recycled row
				// when there is one.
				if(v==null){
					LayoutInflater inflater = LayoutInflater.from(this.ctx);
					v=inflater.inflate(R.layout.inflate_store, null);
					
				}
				
				ImageView imgViewUserPic=(ImageView)v.findViewById(R.id.imageViewIcon);
				ImageView imgViewMain=(ImageView)v.findViewById(R.id.imageViewLargeIcon);
				TextView commentprc=(TextView)v.findViewById(R.id.tvprice);
				TextView createrName= (TextView)v.findViewById(R.id.tvName);
				Button btnbuy =(Button)v.findViewById(R.id.btnBuy);
				ProgressBar prgbar=(ProgressBar)v.findViewById(R.id.progressBarProfileImg);
				prgbar.setVisibility(View.VISIBLE);
				
				
				// Only a null link hides the buy button, and any other shows it again on a
				// recycled row; the tap opens the link read at click time.
				if(mAllContentList.get(position).getC_linkout_uri() == null){
					btnbuy.setVisibility(View.GONE);
				}else{
					btnbuy.setVisibility(View.VISIBLE);
				}
				btnbuy.setOnClickListener( new OnClickListener() {
					
					public void onClick(View v) {
										
						((BandProfileDescription)ctx).openBrowser(mAllContentList.get(position).getC_linkout_uri());
					}
				});
	
				try{
					
					// The main image and the creator thumbnail share one progress bar; this mode
					// reads getC_creator_sm_thumb_uri, not the hi variant used by the other modes.
					if((mAllContentList.size())>0){
					
						url = mAllContentList.get(position).getC_hi_uri();
						String creatorThumbUrl = mAllContentList.get(position).getC_creator_sm_thumb_uri();
						

						imageLoader.DisplayImage(url, (BandProfileDescription)this.ctx, imgViewMain, prgbar);	
						imageLoader.DisplayImage(creatorThumbUrl, (BandProfileDescription)this.ctx, imgViewUserPic, prgbar);
						
						createrName.setText(mAllContentList.get(position).getC_creator_name());
						// The item name from getC_name is shown in the tvprice text view.
						commentprc.setText(mAllContentList.get(position).getC_name());
						
						
					}		
							
				}catch (Exception e) {
					e.printStackTrace();
				}
		
			
			 }else if(allcontent==0){
				
				// Always inflates a new blank view and hides it, ignoring convertView, and asks
				// the host to hide the list footer on every such bind.
				LayoutInflater inflater = LayoutInflater.from(this.ctx);
				v=inflater.inflate(R.layout.blank, null);
				v.setVisibility(View.GONE);
				((BandProfileDescription)this.ctx).hideFooterOfList();
			}		
			
		}else if(from.equalsIgnoreCase(Constant.viewcomment)){
			
			// Comment rows use the inflate_all_comments layout; image loading casts ctx to
			// ViewAllComments, so that activity must host the list.
			if(v==null){
				
				LayoutInflater inflater = LayoutInflater.from(this.ctx);
				v=inflater.inflate(R.layout.inflate_all_comments, null);
			}
			
			ImageView imgViewUserPic=(ImageView)v.findViewById(R.id.imageViewIcon);
			TextView time = (TextView)v.findViewById(R.id.tvtime);
			TextView comment=(TextView)v.findViewById(R.id.tvComment);
			TextView createrName= (TextView)v.findViewById(R.id.tvName);
			ProgressBar fakePrgrBar = (ProgressBar)v.findViewById(R.id.fakeProgressabr);
			
			try{
				
				// Any exception while binding is printed, and the row keeps whatever text the
				// recycled view held.
				if((commentList.size())>0){
					
					String commenterThumbUrl = commentList.get(position).getC_comment_creator_sm_thumb_hi_uri();
					
					imageLoader.DisplayImage(commenterThumbUrl, (ViewAllComments)this.ctx, imgViewUserPic, fakePrgrBar);	
								
				
					
					createrName.setText(commentList.get(position).getC_comment_creator_name());
				
					time.setText(commentList.get(position).getC_comment_time_since_post());
					comment.setText(commentList.get(position).getC_comment());
					
					
				}		
						
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			
			
			
		}else if(from.equalsIgnoreCase("Crowd_Artists") ||  from.equalsIgnoreCase("Users")
				||  from.equalsIgnoreCase("EventHost") || from.equalsIgnoreCase("EventUser") ||
				from.equalsIgnoreCase("EventUserItem")){
			
			// no row setup for these list types; the recycled view is returned as is
			
		}else if(from.equalsIgnoreCase("Artists_Profile")){
			
			// Inflates a new user_comment view on every call and binds no data to it.
			LayoutInflater inflater = LayoutInflater.from(this.ctx);

			v=inflater.inflate(R.layout.user_comment, null);
			
    		
		}else if(from.equalsIgnoreCase("Stream")){
			
			// Stream rows inflate with mInflater, set up in the constructor, while the other
			// branches call LayoutInflater.from on each inflate.
			if(v==null){
				
				v = mInflater.inflate(R.layout.inflate_stream, null);
			}
			
			ImageView imgViewUserPic=(ImageView)v.findViewById(R.id.imageViewIcon);
			ImageView imgViewUser=(ImageView)v.findViewById(R.id.imageViewUserPic);
			ImageView imgViewMain=(ImageView)v.findViewById(R.id.imageViewLargeIcon);
			TextView userName= (TextView)v.findViewById(R.id.tvCmntByUserName);
			TextView noOfLikes= (TextView)v.findViewById(R.id.tvLike);
			TextView time = (TextView)v.findViewById(R.id.tvDaysAgo);
			TextView time_up = (TextView)v.findViewById(R.id.textView1);
			TextView comment=(TextView)v.findViewById(R.id.tvComment);
			final TextView viewallcmnt=(TextView)v.findViewById(R.id.tvViewAllcmnts);
			TextView createrName= (TextView)v.findViewById(R.id.tvName);
			RelativeLayout relativeLayoutComment=(RelativeLayout)v.findViewById(R.id.relativeLayoutComment);
			Button btncmnt=(Button)v.findViewById(R.id.btnCommentIcon);
			Button btnlike =(Button)v.findViewById(R.id.btnLikeIcon);
			Button btncmnt2=(Button)v.findViewById(R.id.btnComment);
			Button btnlike2 =(Button)v.findViewById(R.id.btnLike);
			Button btnshare=(Button)v.findViewById(R.id.btnShareIcon);
			Button btnshare2=(Button)v.findViewById(R.id.btnShare);	
			ProgressBar prgbar=(ProgressBar)v.findViewById(R.id.progressBarProfileImg);
			prgbar.setVisibility(View.VISIBLE);
			btnlike.setClickable(true);
			btnlike2.setClickable(true);
			comment.setVisibility(View.GONE);
			imgViewMain.setVisibility(View.VISIBLE);
			
			try{
				
				
				// Items in mlist are cast to StreamBean, so this branch needs the fourth
				// constructor with a list of stream beans and a Stream activity as ctx.
				if((mlist.size())>0){

					String url = ((StreamBean)mlist.get(position)).getC_hi_uri();
					
					
					String creatorThumbUrl = ((StreamBean)mlist.get(position)).getC_creator_sm_thumb_hi_uri();
					imageLoader.DisplayImage(creatorThumbUrl, (Stream)this.ctx, imgViewUserPic, prgbar);					
					noOfLikes.setText(((StreamBean)mlist.get(position)).getC_num_likes()+" Likes");	
			
								
					// Null and blank URLs are handled alike: the row shows the description text
					// and hides both share buttons.
					if(url == null || url.trim().length() == 0){
						
						prgbar.setVisibility(View.GONE);
						imgViewMain.setVisibility(View.GONE);
						comment.setVisibility(View.VISIBLE);
						comment.setText(((StreamBean)mlist.get(position)).getC_desc());
						
						btnshare.setVisibility(View.GONE);
						btnshare2.setVisibility(View.GONE);
					}else{
						
						btnshare.setVisibility(View.VISIBLE);
						btnshare2.setVisibility(View.VISIBLE);
						
						imageLoader.DisplayImage(url, (Stream)this.ctx, imgViewMain, prgbar);	
					}
					
					try{
						
						// Logs the raw comment count at error level on every bind.
						Log.e("Get C_Num Comments ", ""+((StreamBean)mlist.get(position)).getC_num_comments());
						// The threshold is 0 here, unlike the band profile modes: "1" shows "View
						// all 1 comments" along with the preview.
						if(Integer.parseInt(((StreamBean)mlist.get(position)).getC_num_comments())>0){
						
							viewallcmnt.setVisibility(View.VISIBLE);
							viewallcmnt.setText("View all "+((StreamBean)mlist.get(position)).getC_num_comments()+" comments");
							viewallcmnt.setOnClickListener(new OnClickListener() {		
								public void onClick(View v) {
									((Stream)MyListAdapter.this.ctx).viewAllComments(((StreamBean)mlist.get(position)).getC_id());							
								}
							});
							
							
							CommentBean objcmntBean = ((StreamBean)mlist.get(position)).getComment();
						
							if(objcmntBean != null){
								relativeLayoutComment.setVisibility(View.VISIBLE);
													
							userName.setText(objcmntBean.getC_comment_creator_name()+" : "+objcmntBean.getC_comment());
							time.setText(objcmntBean.getC_comment_time_since_post());
							// The preview comment's age goes into two views, tvDaysAgo and
							// textView1.
							time_up.setText(objcmntBean.getC_comment_time_since_post());
							
							String commenterThumbUrl = objcmntBean.getC_comment_creator_sm_thumb_hi_uri();
							
							imageLoader.DisplayImage(commenterThumbUrl, (Stream)this.ctx, imgViewUser, prgbar);
								
							}else{
								relativeLayoutComment.setVisibility(View.GONE);
							}
						
						}else{
							
							viewallcmnt.setVisibility(View.GONE);
							relativeLayoutComment.setVisibility(View.GONE);
						}
												
					}catch(Exception e){
						e.printStackTrace();
					}
										
					
					// Same like-state rule as the band profile rows: "0" gives tag "Like" and any
					// other number gives "Unlike". It sits inside the outer try, so a non-numeric
					// value skips the rest of the row's binding.
					if(Integer.parseInt(((StreamBean)mlist.get(position)).getC_u_r_likes())==0){
						btnlike.setTag("Like");
						btnlike2.setTag("Like");
						btnlike.setBackgroundResource(R.drawable.like);
						btnlike2.setBackgroundResource(R.drawable.btn_like_text_up);
					}else{
						btnlike.setTag("Unlike");
						btnlike2.setTag("Unlike");
						btnlike.setBackgroundResource(R.drawable.like_hl);
						btnlike2.setBackgroundResource(R.drawable.btn_like_text_hvr);

					}
					
					// For example, "1" shows "1 Like" and "3" shows "3 Likes", replacing the text
					// set earlier from the same field.
					if(Integer.parseInt(((StreamBean)mlist.get(position)).getC_num_likes())==1){
						noOfLikes.setText(((StreamBean)mlist.get(position)).getC_num_likes()+" Like");
					}else{
						noOfLikes.setText(((StreamBean)mlist.get(position)).getC_num_likes()+" Likes");
					}
					
					createrName.setText(((StreamBean)mlist.get(position)).getC_creator_name());
					
					
					
					// Either share button passes the image URL, the content id and the event id,
					// read at tap time, to Stream.Share.
					btnshare.setOnClickListener(new OnClickListener() {
						
						public void onClick(View v) {
										
										
							((Stream)MyListAdapter.this.ctx).Share(((StreamBean)mlist.get(position)).getC_hi_uri(),((StreamBean)mlist.get(position)).getC_id(),((StreamBean)mlist.get(position)).getE_id());
							
							
						}
					});
					
					btnshare2.setOnClickListener(new OnClickListener() {
						
						public void onClick(View v) {
										
										
							((Stream)MyListAdapter.this.ctx).Share(((StreamBean)mlist.get(position)).getC_hi_uri(),((StreamBean)mlist.get(position)).getC_id(),((StreamBean)mlist.get(position)).getE_id());
							
							
						}
					});
					
	
					// Stream's like calls also pass the row position along with the content id.
					// Both like buttons become unclickable after a tap until the row is bound
					// again.
					btnlike.setOnClickListener( new OnClickListener() {
						
						public void onClick(View v) {
							
							userService=new UserService(ctx);
							
						
							if(String.valueOf(btnlike.getTag()).equalsIgnoreCase("Like")){
			
								((Stream)ctx).callLike(((StreamBean)mlist.get(position)).getC_id(),position);
							}else{ 
								
								((Stream)ctx).callUnlike(((StreamBean)mlist.get(position)).getC_id(),position);
								
								
							}
							
							btnlike.setClickable(false);
							btnlike2.setClickable(false);
						}
					});
					
					btnlike2.setOnClickListener( new OnClickListener() {
						
						public void onClick(View v) {
						
							userService = new UserService(ctx);
				
							
							if(String.valueOf(btnlike2.getTag()).equalsIgnoreCase("Like")){
								
								((Stream)ctx).callLike(((StreamBean)mlist.get(position)).getC_id(),position);
								
							}else{
							
								((Stream)ctx).callUnlike(((StreamBean)mlist.get(position)).getC_id(),position);
							}
							
							btnlike.setClickable(false);
							btnlike2.setClickable(false);
						}
					});
					
					
					// Both comment buttons pass the content id, the event id and the row position
					// to Stream.commentSlideUp.
					btncmnt.setOnClickListener(new OnClickListener() {
						
						public void onClick(View v) {
								
							((Stream)MyListAdapter.this.ctx).commentSlideUp(((StreamBean)mlist.get(position)).getC_id(),((StreamBean)mlist.get(position)).getE_id(),position);
							
						}
					});
					
					btncmnt2.setOnClickListener(new OnClickListener() {
						
						public void onClick(View v) {
							
							((Stream)MyListAdapter.this.ctx).commentSlideUp(((StreamBean)mlist.get(position)).getC_id(),((StreamBean)mlist.get(position)).getE_id(),position);
						}
					});	
					
					
				}		
						
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			
		}
		else if(from.equalsIgnoreCase(Constant.Profile_Following)){
			
		}
		else if(from.equalsIgnoreCase(Constant.Profile_Followers)){

		}
		// May be null when the chosen branch binds nothing and no recycled view was passed in.
		return v;
	}

	/**
	 * Reads mAllContentList for modes 1 to 3, commentList when allcontent equals
	 * Constant.ALLCOMMENTS, and mlist otherwise. For example, an adapter built for allcontent 2
	 * with 8 items reports 8. Any exception, such as reading a list that no constructor filled, is
	 * printed and gives 0 rows.
	 */
	@Override
	public int getCount() {
		
		int size = 0;
		try{
			
		    if(allcontent == 1 || allcontent == 2 || allcontent == 3){
		    	
				size =  mAllContentList.size();
			}else if(allcontent == Constant.ALLCOMMENTS){	
				
				size = commentList.size();
				
			}else{
				
				size = mlist.size();	
			}
			
		}catch(Exception e){
			
			e.printStackTrace();
		}
		
		return size;
	}

	/**
	 * Uses the same list choice as getCount; an out-of-range position or an unfilled list is
	 * printed and returns null.
	 */
	@Override
	public Object getItem(int position) {
		
		Object object= null;
		try{
			
		    if(allcontent == 1 || allcontent == 2 || allcontent == 3){
				
				object =  mAllContentList.get(position);

			}else if(allcontent == Constant.ALLCOMMENTS){	
	
				object =  commentList.get(position);
				
			}else{
				
				object = mlist.get(position);	
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return object;
	}

	/**
	 * Every row reports id 0, so item ids cannot tell rows apart.
	 */
	@Override
	public long getItemId(int position) {
		
		
		return 0;
	}
	
	private static int currentActivity = 1;

	static class ViewHolder {

		ImageView imgView;
		ImageView imgView1;
		TextView bandName;
		TextView bandName1;
		Button Follow;
		String is_Following;
		Button Following;
		Button Alerts;
		String url;
		ImageView side_arrow;
		ViewFlipper switcher;
	}

	
	private List<ViewFlipper> listSwitcher = new ArrayList<ViewFlipper>();

	/**
	 * Taps delivered to the adapter itself do nothing; each button in getView gets its own
	 * anonymous listener.
	 */
	public void onClick(View v) {


	}

	private Thread thread;
	/**
	 * Advances switcherGlob by one child. It touches views, so it has to run on the UI thread, and
	 * switcherGlob and mActivity must both be set before it does.
	 */
	private Runnable returnRes = new Runnable() {
		public void run() {

			nextView(switcherGlob);

		}



	} ;
	
	/**
	 * Loads the in and out animations with mActivity's parent activity as the context, then shows
	 * the next child; ViewFlipper wraps back to the first child after the last one.
	 */
	private void nextView(ViewFlipper flipper) {
		Log.e("Next View","Next View");
		flipper.setInAnimation(mActivity.getParent(), R.anim.in_animation);
		flipper.setOutAnimation(mActivity.getParent(), R.anim.out_animation);
		flipper.showNext();
	}
		
}

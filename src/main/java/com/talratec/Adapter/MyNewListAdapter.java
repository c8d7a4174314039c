/*
 * Builds each content screen as one LinearLayout that holds a row view per item, choosing the kind
 * of row from the from string: events, band-profile content, home store items, stream posts, photo
 * posts or music albums. getView inflates the container and calls one builder. That builder
 * inflates a row per item, fills it from the item's bean and wires click handlers that call back
 * into the hosting screen, which it reaches by casting ctx. Handlers find their item by parsing a
 * position tag stored on the clicked view, and many of them record it in posG. The stream, photo
 * and band-profile builders also keep each row's like, comment and root views in parallel lists.
 * btnBackground, updateTotalLike, updateTotalComment, deleteContent and updateCrowdList then act
 * on the row last recorded, so they must be called after that click and on the same adapter
 * instance.
 */
package com.talratec.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.InAppBilling.test.BillingHelper;
import com.talratec.Bean.AllContentsBean;
import com.talratec.Bean.CommentBean;
import com.talratec.Bean.CrowdHostBean;
import com.talratec.Bean.EventBean;
import com.talratec.Bean.MusicBean;
import com.talratec.Bean.StoreBean;
import com.talratec.Bean.StreamBean;
import com.talratec.UserService.UserService;
import com.talratec.constant.Constant;
import com.talratec.droid.BandDescription;
import com.talratec.droid.BandProfileDescription;
import com.talratec.droid.Events;
import com.talratec.droid.Home;
import com.talratec.droid.ImageLoader;
import com.talratec.droid.ImageLoader1;
import com.talratec.droid.MyWebClint;
import com.talratec.droid.Profile;
import com.talratec.droid.R;
import com.talratec.droid.Stream;
import com.talratec.droid.TabGroupActivity;
import com.talratec.droid.TestUrl;
import com.talratec.droid.Tym;

import java.util.ArrayList;
import java.util.List;

public class MyNewListAdapter<T> {
	/**
	 * Static, so every adapter instance shares it. The constructor that takes current_activity
	 * overwrites it for all of them, and callForEvent reads it when a row is clicked, not when the
	 * row is built, to choose among 1, 2 and 3. The other constructors keep whatever value was
	 * last written, which starts at 1.
	 */
	private static int currentActivity = 1;
	static int pp = 0;
	Boolean FlagUser = false;
	/**
	 * Serves both as a Context and, through casts, as the hosting screen. Each builder assumes one
	 * or more host classes, and a cast to the wrong one throws ClassCastException. Where the call
	 * sits inside a try block, that exception is printed and the row stays partly filled.
	 */
	private Context ctx;
	private ImageLoader imageLoader;
	private ImageLoader1 imageLoader1;
	/**
	 * Set by the two generic constructors and again by getView on every call. The builders read
	 * the login type, user ids, location and YouTube availability from it. The band-profile and
	 * stream builders need it to be non-null, which getView ensures.
	 */
	private UserService userservice;
	private List<CommentBean> commentList;
	/**
	 * Raw list used by the event, stream, photo and music builders. getView replaces it with its
	 * argument for those four. Items are cast to the bean type each builder expects: EventBean,
	 * StreamBean or MusicBean, and CrowdHostBean in updateCrowdList. An item of another type
	 * throws ClassCastException.
	 */
	private List<Object> mlist;
	private LayoutInflater mInflater;
	/**
	 * Only the two generic constructors set it. Builders test it with instanceof to pick which
	 * host to call. When it is null, every such test is false and each dispatch falls through to
	 * its last branch, if it has one.
	 */
	Activity mActivity;
	View inflatedView;
	View view1;
	/**
	 * Items for the "bandprofile" and "Home_Store" builders. Only the all-content constructor sets
	 * it. Those two builders read it instead of the list passed to getView.
	 */
	private List<AllContentsBean> mAllContentList;
	private List<StoreBean> allStorList;
	/**
	 * Per-row view lists. They are appended in row order while rows are built and read back by
	 * posG in btnBackground, updateTotalLike, updateTotalComment and deleteContent, so index i
	 * must be row i in each of them. They are only ever appended to.
	 */
	private List<ViewFlipper> listSwitcher = new ArrayList<ViewFlipper>();
	private List<Button> likeIconBtns = new ArrayList<Button>();
	private List<Button> likeTextBtns = new ArrayList<Button>();
	private List<TextView> likeCountTv = new ArrayList<TextView>();
	List<TextView> viewAllCmntTv = new ArrayList<TextView>();
	List<TextView> userNameTv = new ArrayList<TextView>();
	List<TextView> totalTymTv = new ArrayList<TextView>();
	List<RelativeLayout> cmntLayout = new ArrayList<RelativeLayout>();
	List<View> viewLayout = new ArrayList<View>();
	private Thread thread;
	/**
	 * Row index of the last like, comment, share or delete click in the stream, photo and
	 * band-profile rows. It indexes the parallel per-row lists and mlist in the update methods, so
	 * it must name a row that was built and appended by this same adapter.
	 */
	private int posG;
	/**
	 * Row index of the last link click in band-profile rows. Because it is kept apart from posG,
	 * following a link does not move the row that the update methods act on.
	 */
	private int poscom;
	private int followercount = 0;
	/**
	 * Mode selector. callForBandDescription builds a hidden placeholder for 0, user-content rows
	 * for 1, artist rows for 2 and store rows for 3. callForHome_Store builds rows only for 3. The
	 * generic constructors set it to 0, and after construction nothing here changes it.
	 */
	private int allcontent;
	CrowdHostBean CHost;
	private List<Integer> alreadyCreatdVw;
	int StorePos = 0;
	/**
	 * Loop counters of callForMusic, kept as fields. When a build ends they hold the list sizes,
	 * not a current row. Click handlers never read them: they decode the album and song indexes
	 * from the view tag.
	 */
	int position = 0;
	int songIndex = 0;

	private String from;

	/**
	 * The stream, photo and home-store builders reassign several of these view fields for each
	 * row, so after a build they point at the views of the last row only. Handlers therefore
	 * locate their row through tags and the per-row lists, never through these fields.
	 */
	ViewFlipper switcherGlob;
	ImageView playVideoImage;
	LinearLayout playVideoLayout;
	WebView imgViewMain;
	ImageView imgViewUserPic;
	ImageView imgViewUser;

	TextView userName;
	TextView noOfLikes;
	TextView time;
	TextView time_up;
	TextView comment;
	TextView viewallcmnt;
	TextView createrName;
	TextView tvdaysago;
	ProgressBar prgbar;
	Dialog dialog;
	ProgressBar progressBar;
	RelativeLayout relativeLayoutComment;
	Button btncmnt;
	Button btnlike;
	Button btncmnt2;
	Button btnlike2;
	Button btnshare;
	Button btnshare2;
	RelativeLayout share;
	Button content_delete;

	/**
	 * Comment-list constructor. It sets from and allcontent but leaves mlist, mAllContentList,
	 * mActivity and userservice unset; getView creates userservice later.
	 */
	public MyNewListAdapter(Context context, String mString,
			List<CommentBean> commentList, int allcontent) {
		this.commentList = commentList;
		this.ctx = context;
		this.from = mString;
		this.allcontent = allcontent;
		imageLoader = new ImageLoader(context);
		imageLoader1 = new ImageLoader1(context);
		mInflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		alreadyCreatdVw = new ArrayList<Integer>();

	}

	/**
	 * All-content constructor for the "bandprofile" and "Home_Store" screens. Both read
	 * mAllContentList, and allcontent picks the row mode described on that field.
	 */
	public MyNewListAdapter(Context context,
			List<AllContentsBean> mAllContentList, String mString,
			int allcontent) {
		this.mAllContentList = mAllContentList;
		this.ctx = context;
		this.from = mString;
		this.allcontent = allcontent;
		imageLoader = new ImageLoader(context);
		imageLoader1 = new ImageLoader1(context);
		mInflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		alreadyCreatdVw = new ArrayList<Integer>();

	}

	/**
	 * Generic constructor for the event, stream, photo and music screens. Writing current_activity
	 * through this still changes the static field seen by every instance.
	 */
	public MyNewListAdapter(Context context, List allcnntList,
			String from, int current_activity, Activity act) {
		this.mlist = allcnntList;
		this.ctx = context;
		this.mActivity = act;
		this.currentActivity = current_activity;
		this.from = from;
		imageLoader = new ImageLoader(context);
		imageLoader1 = new ImageLoader1(context);
		mInflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		allcontent = 0;
		userservice = new UserService(ctx);
		alreadyCreatdVw = new ArrayList<Integer>();
	}

	/**
	 * Same as the constructor above, except that currentActivity keeps its previous static value,
	 * which is 1 if nothing has set it yet.
	 */
	public MyNewListAdapter(Context context, List allcnntList,
			String from, Activity act) {
		this.mlist = allcnntList;
		this.ctx = context;
		this.mActivity = act;
		this.from = from;
		imageLoader = new ImageLoader(context);
		imageLoader1 = new ImageLoader1(context);
		mInflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		allcontent = 0;
		userservice = new UserService(ctx);
		alreadyCreatdVw = new ArrayList<Integer>();
	}

	/**
	 * Store-list constructor. It does not create imageLoader1, which only callForMusic uses.
	 */
	public MyNewListAdapter(Context context,
			List<StoreBean> allStoreList,String from, String from1,
			int allcontent) {
		this.allStorList = allStoreList;
		this.ctx = context;
		this.from = from;
		this.allcontent = allcontent;
		imageLoader = new ImageLoader(context);
		mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		alreadyCreatdVw = new ArrayList<Integer>();
	}

	/**
	 * Creates a new UserService and inflates a new "child" container on each call, so every call
	 * returns a fresh tree. Matching on from ignores case. A value that matches no branch returns
	 * the empty container, and a null from throws NullPointerException. The band-profile and
	 * home-store branches ignore the argument. The other four store the argument in mlist before
	 * building, so click handlers look items up in the list last passed here.
	 */
	public View getView(List<Object> allcnntList) {

		userservice = new UserService(ctx);
		view1 = mInflater.inflate(R.layout.child, null);
		LinearLayout lin = (LinearLayout) view1.findViewById(R.id.child);

		if (from.equalsIgnoreCase("event")) {
			this.mlist = allcnntList;
			lin = callForEvent(lin);
		} else if (from.equalsIgnoreCase("bandprofile")) {
			lin = callForBandDescription(lin);
		} else if (from.equalsIgnoreCase("Home_Store")) {
			lin = callForHome_Store(lin, allcontent);
		} else if (from.equalsIgnoreCase("Stream")) {
			this.mlist = allcnntList;
			lin = callForStream(lin);
		} else if (from.equalsIgnoreCase(Constant.Photos)) {
			this.mlist = allcnntList;
			lin = callForOnlyPhotos(lin);
		} else if (from.equalsIgnoreCase(Constant.music)) {
			this.mlist = allcnntList;
			lin = callForMusic(lin);
		}	
		
		return lin;
	}


	
	/**
	 * Builds store rows for the Home screen. ctx must be a Home, because it is cast for the
	 * footer, the image loader and opening links. Rows are built only when the field allcontent is
	 * 3. Otherwise the loop adds nothing and the container comes back unchanged. getView passes
	 * that same field as allcontent2, so inside the loop allcontent2 is 3 as well.
	 */
	private LinearLayout callForHome_Store(LinearLayout lin, int allcontent2) {
		for (int i = 0; i < mAllContentList.size(); i++) {
			// The footer is shown once for each item, but only while this store mode is active.
			if (allcontent == 3) {
				((Home) ctx).showFooterOfList();
				LayoutInflater layoutInflater = LayoutInflater.from(ctx);
				inflatedView = layoutInflater.inflate(
						R.layout.inflate_store_forweb, null);
				ImageView imgViewUserPic = (ImageView) inflatedView
						.findViewById(R.id.imageViewIcon);
				imgViewMain = (WebView) inflatedView	.findViewById(R.id.imageViewLargeIcon);
				imgViewMain.setBackgroundColor(Color.parseColor("#6E6E6E"));
				TextView commentprc = (TextView) inflatedView	.findViewById(R.id.tvprice);
				TextView createrName = (TextView) inflatedView.findViewById(R.id.tvName);
				Button btnbuy = (Button) inflatedView.findViewById(R.id.btnBuy);
				ProgressBar prgbar = (ProgressBar) inflatedView.findViewById(R.id.progressBarProfileImg);
				ProgressBar progressBar = (ProgressBar) inflatedView.findViewById(R.id.progressBar1);
				playVideoImage = (ImageView) inflatedView.findViewById(R.id.imageView1);
				LinearLayout playVideoLayout = (LinearLayout) inflatedView.findViewById(R.id.linearLayout1);
				// Each row's views carry "<position>*" so click handlers can find their item
				imgViewUserPic.setTag(new StringBuilder(i + "").append("*").toString());
				imgViewMain.setTag(new StringBuilder(i + "").append("*").toString());

				commentprc.setTag(new StringBuilder(i + "").append("*").toString());
				btnbuy.setTag(new StringBuilder(i + "").append("*").toString());
				prgbar.setTag(new StringBuilder(i + "").append("*").toString());
				createrName.setTag(new StringBuilder(i + "").append("*").toString());
				playVideoImage.setTag(new StringBuilder(i + "").append("*").toString());
				prgbar.setVisibility(View.VISIBLE);
				playVideoLayout.setTag(new StringBuilder(i + "").append("*").toString());

				// Purchase flow. An item with a product id goes to in-app billing when the device
				// supports it; otherwise the handler only logs. An item without a product id opens
				// its Android link-out, then its generic link-out, and shows a toast if both are
				// empty. Constant.pos is a static, so it keeps the clicked index after this
				// handler returns. A null product id or link throws NullPointerException inside
				// the handler.
				btnbuy.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(final View v) {
						// The tag is "<row>*", so removing the star leaves the index: "3*" gives
						// 3.
						final int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
						Constant.pos = po;
						String product_id = mAllContentList.get(po).getM_android_product_id();
						if (product_id.equalsIgnoreCase("")) {
							String str1 = mAllContentList.get(po).getC_android_linkout_uri();
							String str2 = mAllContentList.get(po).getC_linkout_uri();
							if (!str1.equalsIgnoreCase("")) {
								((Home) ctx).openBrowser(mAllContentList.get(po).getC_android_linkout_uri());
							} else if (!str2.equalsIgnoreCase("")) {
								((Home) ctx).openBrowser(mAllContentList.get(po).getC_linkout_uri());
							} else {
								Toast.makeText(ctx, "Item Not available", Toast.LENGTH_SHORT).show();
							}
						} else {
							if (BillingHelper.isBillingSupported()) {
								BillingHelper.requestPurchase(ctx, product_id);
							} else {
								Log.i("Billing Service",
										"Can't purchase on this device");
							}
						}

					}
				});

				// A tap on the product image runs the same purchase flow as the buy button, keyed
				// on the same tag.
				imgViewMain.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(final View v) {
						final int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
						Constant.pos = po;
						String product_id = mAllContentList.get(po).getM_android_product_id();
						if (product_id.equalsIgnoreCase("")) {
							String str1 = mAllContentList.get(po).getC_android_linkout_uri();
							String str2 = mAllContentList.get(po).getC_linkout_uri();
							if (!str1.equalsIgnoreCase("")) {
								((Home) ctx).openBrowser(mAllContentList.get(po).getC_android_linkout_uri());
							} else if (!str2.equalsIgnoreCase("")) {
								((Home) ctx).openBrowser(mAllContentList.get(po).getC_linkout_uri());
							} else {
								Toast.makeText(ctx, "Item Not available", Toast.LENGTH_SHORT).show();
							}
						} else {
							if (BillingHelper.isBillingSupported()) {
								BillingHelper.requestPurchase(ctx, product_id);
							} else {
								Log.i("Billing Service", "Can't purchase on this device");
							}
						}
					}
				});
				// Video items (type "2") show the play area. In this store mode, every other item
				// also gets it, as a centred band 320 pixels high with its image cleared; its own
				// click listener runs the purchase flow.
				if (mAllContentList.get(i).getC_type_id().equalsIgnoreCase("2")) {
					playVideoLayout.setVisibility(View.VISIBLE);
				} else {
					try {
						if (allcontent2 == 3) {
							playVideoLayout.setVisibility(View.VISIBLE);
							playVideoImage.setImageBitmap(null);
							// RelativeLayout.LayoutParams takes raw pixels, so the band is 320
							// pixels high whatever the screen density.
							LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 320);
							lp.addRule(RelativeLayout.CENTER_IN_PARENT);
							playVideoLayout.setLayoutParams(lp);
						} else {
							playVideoLayout.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						playVideoLayout.setVisibility(View.GONE);
						e.printStackTrace();
					}
				}

				// allcontent2 is 3 for every row here, so every row's play area gets the purchase
				// handler.
				if (allcontent2 == 3) {
					playVideoLayout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(final View v) {
							final int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
							Constant.pos = po;
							String product_id = mAllContentList.get(po).getM_android_product_id();
							if (product_id.equalsIgnoreCase("")) {
								String str1 = mAllContentList.get(po).getC_android_linkout_uri();
								String str2 = mAllContentList.get(po).getC_linkout_uri();
								if (!str1.equalsIgnoreCase("")) {
									((Home) ctx).openBrowser(mAllContentList.get(po).getC_android_linkout_uri());
								} else if (!str2.equalsIgnoreCase("")) {
									((Home) ctx).openBrowser(mAllContentList.get(po).getC_linkout_uri());
								} else {
									Toast.makeText(ctx, "Item Not available", Toast.LENGTH_SHORT).show();
								}
							} else {
								if (BillingHelper.isBillingSupported()) {
									BillingHelper.requestPurchase(ctx, product_id);
								} else {
									Log.i("Billing Service",
											"Can't purchase on this device");
								}
							}
						}
					});
				}

				try {

					// With allcontent2 at 3, a tap opens the Android link-out, or else the generic
					// link-out. If both are empty nothing happens and no toast is shown. The video
					// branch below applies to other modes.
					playVideoImage.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(final View v) {

							if (allcontent2 == 3) {
								final int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
								String ss1 = mAllContentList.get(po).getC_android_linkout_uri();
								String ss2 = mAllContentList.get(po).getC_linkout_uri();

								if (!ss1.equalsIgnoreCase("")) {
									((Home) ctx).openBrowser(mAllContentList.get(po).getC_android_linkout_uri());
								} else if (!ss2.equalsIgnoreCase("")) {
									((Home) ctx).openBrowser(mAllContentList.get(po).getC_linkout_uri());
								}

							} else {
								final int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
								String videoUrl = mAllContentList.get(po).getC_mp4_uri();
								if (!videoUrl.startsWith("http")) {
									videoUrl = "http://" + videoUrl;
								}
								if (videoUrl.toLowerCase()
										.contains("youtube")
										&& userservice.isYouTubeExist()) {
									Intent i = new Intent(Intent.ACTION_VIEW,
											Uri.parse(videoUrl));
									ctx.startActivity(i);
								} else {
									Intent i = new Intent(Intent.ACTION_VIEW);
									i.setDataAndType(Uri.parse(videoUrl),"video/*");
									ctx.startActivity(i);
								}

							}

						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					if (mAllContentList.size() > 0) {
						String url = mAllContentList.get(i).getC_hi_uri();
						String creatorThumbUrl = mAllContentList.get(i).getC_creator_sm_thumb_uri();
						// The size check needs ctx to be an Activity. Display.getWidth and
						// getHeight give pixels in the current orientation, so the same device can
						// fall on either side of the 700 by 1280 test.
						Display display = ((Activity)ctx).getWindowManager().getDefaultDisplay();
						int width = display.getWidth(); // deprecated
						int height = display.getHeight(); // deprecated
						// Example: a 720 by 1280 portrait screen gets scale 120 and the wrapped
						// HTML page; in landscape it reports 1280 by 720, fails the height test
						// and gets scale 80 with the raw image URL.
						if (width >= 700 && height >= 1280) {
							imgViewMain.setInitialScale(120);
						} else {
							imgViewMain.setInitialScale(80);
						}
						imgViewMain.setHorizontalScrollBarEnabled(false);
						imgViewMain.setWebViewClient(new MyWebClint(ctx, progressBar));

						// Returning true consumes only ACTION_MOVE, so the WebView never pans the
						// image. Down, up and other events pass through to it.
						imgViewMain.setOnTouchListener(new OnTouchListener() {
							@Override
							public boolean onTouch(final View v, final MotionEvent event) {

								return (event.getAction() == MotionEvent.ACTION_MOVE);
							}
						});
						if (width >= 700 && height >= 1280) {
							// The stylesheet's "100%25" becomes 100% after loadData decodes
							// percent escapes, so the image fills the WebView's width.
							imgViewMain.loadData("<html><head><style type='text/css'>body{margin:auto auto;text-align:center;} img{width:100%25;} </style></head><body><img src='"	+ htmlAttribute(url) + "'/></body></html>", "text/html", "UTF-8");
							imgViewMain.setBackgroundColor(Color.TRANSPARENT);
						} else {
							imgViewMain.loadUrl(url);
						}
						// Both the thumbnail and the name come after the WebView setup inside the
						// same try, so a failure there also leaves the name and price empty.
						imageLoader.DisplayImage(creatorThumbUrl, (Home) ctx, 	imgViewUserPic, prgbar);
						createrName.setText(mAllContentList.get(i)	.getC_creator_name());
						String name = mAllContentList.get(i).getC_name();

						// Drops a single trailing space: "Tour Shirt " shows as "Tour Shirt"; two
						// trailing spaces still leave one. An empty name throws
						// StringIndexOutOfBoundsException, which the catch prints.
						if (name.substring(name.length() - 1, name.length()).equalsIgnoreCase(" ")) {
							commentprc.setText(name.substring(0, name.length() - 1));
						} else {
							commentprc.setText(name);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The row is added even when filling it failed, so the row count always equals the
				// item count in this mode.
				lin.addView(inflatedView);

			}
		}
		return lin;
	}

	/**
	 * Builds one row per song, not per album. The first song of each album also shows the album
	 * header with its name, info line, thumbnail and buy-album button. Example: albums of 3 and 2
	 * songs give 5 rows, with headers on rows 0 and 3. ctx must be a Home, and imageLoader1 must
	 * exist, which the store constructor does not provide.
	 */
	public LinearLayout callForMusic(LinearLayout lin) {
	List<MusicBean> musicList = new ArrayList<MusicBean>();
		
		
		// The copy is a new list, and the handlers below capture it, so replacing mlist later does
		// not change which album a click reads. Any item that is not a MusicBean throws
		// ClassCastException here, and that exception is not caught.
		for (int i = 0; i < mlist.size(); i++) {
			musicList.add((MusicBean)mlist.get(i));
		}		
	
		// These loops use the position and songIndex fields as counters; the handlers read indexes
		// from tags instead.
		for ( position = 0; position < musicList.size(); position++) {
		
					
			for (  songIndex = 0; songIndex < musicList.get(position).getSongs().size(); songIndex++) {
			
				inflatedView = mInflater.inflate(
						R.layout.inflate_songs_2, null);
				LinearLayout topLinear = (LinearLayout)inflatedView.findViewById(R.id.linearLayout1);
				Button buyAlbum = (Button)inflatedView.findViewById(R.id.buy_album);
				Button play = (Button)inflatedView.findViewById(R.id.play);
				Button buySongs = (Button)inflatedView.findViewById(R.id.buy_song);
				TextView info1 = (TextView)inflatedView.findViewById(R.id.info1);
				TextView info2 = (TextView)inflatedView.findViewById(R.id.info2);
				TextView info3 = (TextView)inflatedView.findViewById(R.id.info3);
				ImageView thumbNail = (ImageView)inflatedView.findViewById(R.id.thumbnail);				
				
				// Song rows are tagged "<album>#<song>"
				buySongs.setTag(new StringBuilder(position+"").append("#").append(songIndex).toString());
				play.setTag(new StringBuilder(position+"").append("#").append(songIndex).toString());
				info3.setTag(new StringBuilder(position+"").append("#").append(songIndex).toString());
				
				// Only the first song's row sets the album tag and the buy-album handler. Rows for
				// later songs hide the header, along with its button.
				if(songIndex==0){
					buyAlbum.setTag(new StringBuilder(position+"").append("*").toString());
					topLinear.setVisibility(View.VISIBLE);					
					info1.setText(musicList.get(position).getA_name());
					info2.setText(musicList.get(position).getA_info_line());
					String url = musicList.get(position).getA_thumb_uri();
					// The album thumbnail goes through imageLoader1, which takes no progress bar,
					// unlike the other builders' imageLoader calls.
					imageLoader1.DisplayImage(url, (Home) ctx, thumbNail);						
					
					buyAlbum.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(final View v) {
							
							// The album tag is "<album>*", so removing the star leaves the album
							// index. The link-out comes from the album, not from a song.
							int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
							String link = musicList.get(po).getA_android_linkout_uri();
							if (link != null && !link.equalsIgnoreCase("")) {
								if (!link.startsWith("http://") && !link.startsWith("https://")) {
									link = "http://" + link;
								}
								Intent intent = new Intent();
								intent.setAction(Intent.ACTION_VIEW);
								intent.setData(Uri.parse(link));
								ctx.startActivity(intent);
							} else {
								Toast.makeText(ctx,	"Sorry, we can't open the link.", Toast.LENGTH_SHORT).show();
							}
						}
					});
					
				}else{
					topLinear.setVisibility(View.GONE);	
				}
				
				info3.setText(musicList.get(position).getSongs().get(songIndex).getSg_name());
				// Buys the single song through that song's own Android link-out, under the same
				// null, empty and prefix rules as the album button.
				buySongs.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(final View v) {	
						// "1#2" splits into album 1 and song 2. The local songIndex hides the
						// field of the same name.
						String tag[] = String.valueOf(v.getTag()).split("#");
						int po =  Integer.parseInt(tag[0]);
						int songIndex =  Integer.parseInt(tag[1]);
						String link = musicList.get(po).getSongs().get(songIndex).getSg_android_linkout_uri();
						if (link != null && !link.equalsIgnoreCase("")) {
							if (!link.startsWith("http://") && !link.startsWith("https://")) {
								link = "http://" + link;
							}
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							intent.setData(Uri.parse(link));
							ctx.startActivity(intent);
						} else {
							Toast.makeText(ctx,	"Sorry, we can't open the link.", Toast.LENGTH_SHORT).show();
						}
					}
				});
				// Hands this row's own play button and the song URI to Home.updateButton. The
				// button is the local captured when the row was built, so the host gets the button
				// of the clicked row.
				play.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(final View v) {
						String tag[] = String.valueOf(v.getTag()).split("#");
						int po =  Integer.parseInt(tag[0]);
						int songIndex =  Integer.parseInt(tag[1]);
						String song_path = musicList.get(po).getSongs().get(songIndex).getSg_uri();
						((Home)ctx).updateButton(play, song_path);  							
					}
				});
				
				
				// Tapping the song title acts like the play button and passes the same row's play
				// button.
				info3.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(final View v) {
						String tag[] = String.valueOf(v.getTag()).split("#");
						int po =  Integer.parseInt(tag[0]);
						int songIndex =  Integer.parseInt(tag[1]);
						String song_path = musicList.get(po).getSongs().get(songIndex).getSg_uri();
						((Home)ctx).updateButton(play,song_path); 
					}
				});
				
				
				lin.addView(inflatedView);
			}		
		
		}
		return lin;
	}
	
	
	
	/**
	 * Builds one row per EventBean. Thumbnails load only when mActivity is a Profile or an Events
	 * screen, with ctx cast to match. Row clicks open event details as child activities inside the
	 * tab group that hosts mActivity.
	 */
	private LinearLayout callForEvent(LinearLayout lin) {
		for (int i = 0; i < mlist.size(); i++) {
			inflatedView = mInflater.inflate(R.layout.events_now_listitem, null);
			RelativeLayout rel1 = (RelativeLayout) inflatedView	.findViewById(R.id.relativeLayout1);
			ImageView imgView = (ImageView) inflatedView.findViewById(R.id.imageView1);
			ImageView imgViewrightmark = (ImageView) inflatedView.findViewById(R.id.imageViewRightMark);

			TextView eventName = (TextView) inflatedView.findViewById(R.id.textView1);
			TextView locationName = (TextView) inflatedView.findViewById(R.id.textView2);
			TextView locationCity = (TextView) inflatedView.findViewById(R.id.textView3);
			TextView eventDate = (TextView) inflatedView.findViewById(R.id.textView4);
			ProgressBar fakePrgrBar = (ProgressBar) inflatedView	.findViewById(R.id.fakeProgressabr);

			try {
				// A null thumbnail URL throws at trim, and a failed load throws too. The catch
				// prints the error and leaves the image empty; the row is still filled and added.
				String url = ((EventBean) mlist.get(i)).getE_thumb_uri();
				url.trim();
				if (url != null && url.length() > 0) {
					if(mActivity instanceof Profile){
						 imageLoader.DisplayImage(url,(Profile) ctx, imgView, fakePrgrBar);
					}else if(mActivity instanceof Events){
						 imageLoader.DisplayImage(url,(Events) ctx, imgView, fakePrgrBar);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A check-in flag of exactly 1 shows the check mark; any other value hides it.
			if (((EventBean) mlist.get(i)).getE_is_checked_in_flag() == 1) {
				imgViewrightmark.setVisibility(View.VISIBLE);
			} else {
				imgViewrightmark.setVisibility(View.GONE);
			}

			imgView.setTag(new StringBuilder(i + "").append("*").toString());
			imgViewrightmark.setTag(new StringBuilder(i + "").append("*").toString());
			eventName.setTag(new StringBuilder(i + "").append("*").toString());
			locationName.setTag(new StringBuilder(i + "").append("*").toString());
			locationCity.setTag(new StringBuilder(i + "").append("*").toString());
			eventDate.setTag(new StringBuilder(i + "").append("*").toString());
			rel1.setTag(new StringBuilder(i + "").append("*").toString());

			// The row click reads the event again from mlist using the tag, so it opens whatever
			// item is at that index when the click happens.
			rel1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(final View v) {
					int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
					// mActivity's parent is cast to TabGroupActivity before any branch. Without
					// such a parent the click throws ClassCastException, and nothing catches it.
					TabGroupActivity parentActivityNew = (TabGroupActivity) mActivity.getParent();
					EventBean evt = (EventBean) mlist.get(po);
					// This call needs ctx to be an Events screen. On another host the cast fails,
					// the error is printed, and navigation still goes on.
					try {
						((Events) ctx).checkCurrentEvent(evt.getE_id());
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The static currentActivity picks the target. 2 opens BandDescription tagged
					// as the map view. 1 decides per event, as below. 3 always opens
					// BandProfileDescription. Any other value opens nothing. Every branch passes
					// the event under "key", along with the mode, the user's latitude and
					// longitude as strings, and a push flag of false.
					if (currentActivity == 2) {
						Intent i = new Intent(mActivity.getParent(), BandDescription.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("key", evt);
						bundle.putInt("from", currentActivity);
						bundle.putString("l_latitude", String.valueOf(userservice.getLat()));
						bundle.putString("l_longitude", String.valueOf(userservice.getLon()));
						i.putExtra(Constant.is_push, false);
						i.putExtras(bundle);
						i.putExtra("CLASS", "EventLocationOnMap");
						parentActivityNew.startChildActivity("BandDescription", i);
					} else if (currentActivity == 1) {
						// Mode 1 opens the profile description when the user has checked in, with
						// a flag of 1, or when the event's host id equals the user's associated
						// host id. Example: flag 0 with matching ids opens BandProfileDescription;
						// flag 0 with different ids opens BandDescription.
						if (((EventBean) mlist.get(po)).getE_is_checked_in_flag() == 1	|| ((EventBean) mlist.get(po)).getHost().getH_id().	equalsIgnoreCase(userservice.getU_assoc_host_id())) {
								Intent i = new Intent(mActivity.getParent(), 	BandProfileDescription.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("key", evt);
								bundle.putInt("from", currentActivity);
								bundle.putString("l_latitude", String.valueOf(userservice.getLat()));
								bundle.putString("l_longitude",	String.valueOf(userservice.getLon()));
								i.putExtra(Constant.is_push, false);
								i.putExtras(bundle);
								i.putExtra("CLASS", "BandProfileDescription");
								parentActivityNew.startChildActivity("BandProfileDescription", i);					
						} else {
							Intent i = new Intent(mActivity.getParent(), BandDescription.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("key", evt);
							bundle.putInt("from", currentActivity);
							bundle.putString("l_latitude",String.valueOf(userservice.getLat()));
							bundle.putString("l_longitude", String.valueOf(userservice.getLon()));
							i.putExtra(Constant.is_push, false);
							i.putExtras(bundle);
							i.putExtras(bundle);
							i.putExtra("CLASS", "EventLocationOnMap");
							parentActivityNew.startChildActivity("BandDescription", i);
						}
					} else if (currentActivity == 3) {
						Intent i = new Intent(mActivity.getParent(),
								BandProfileDescription.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("key", evt);
						bundle.putInt("from", currentActivity);
						bundle.putString("l_latitude",
								String.valueOf(userservice.getLat()));
						bundle.putString("l_longitude",
								String.valueOf(userservice.getLon()));
						i.putExtra(Constant.is_push, false);
						i.putExtras(bundle);
						i.putExtra("CLASS", "BandProfileDescription");
						parentActivityNew.startChildActivity(
								"BandProfileDescription", i);
					}
				}
			});

			// Giving the check mark a listener makes it clickable, so a tap on it is consumed
			// there and does not open the event the way a tap elsewhere on the row does.
			imgViewrightmark.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(final View v) {
				
				}
			});

			eventName.setText(((EventBean) mlist.get(i)).getE_name());
			locationName.setText(((EventBean) mlist.get(i)).getL_name());
			// An empty state abbreviation shows only the city. Otherwise the text reads "City,
			// ST".
			if (((EventBean) mlist.get(i)).getL_state_abr().equalsIgnoreCase("")) {
				locationCity.setText(((EventBean) mlist.get(i)).getL_city());
			} else {
				locationCity.setText(((EventBean) mlist.get(i)).getL_city() + ", " + ((EventBean) mlist.get(i)).getL_state_abr());
			}
			// The start date is shown as Tym.newDt formats it. Unlike the thumbnail, this line is
			// not inside a try, so a failure here stops the whole build.
			eventDate.setText(new Tym().newDt(((EventBean) mlist.get(i)).getE_start_datetime_lit()));
			lin.addView(inflatedView);
			
		}
		return lin;
	}

	/**
	 * Builds one row per StreamBean and adds each row to the per-row lists that the update methods
	 * index with posG. mActivity decides which host, Home, Profile or Stream, receives likes,
	 * comments, shares and deletes. Items of type "7" are text posts. All others show their image
	 * in a WebView.
	 */
	public LinearLayout callForStream(LinearLayout lin) {
		for (int i = 0; i < mlist.size(); i++) {
		
			// Every row is inflated new, and its views are assigned to the shared fields, which
			// are overwritten again by the next row.
			inflatedView = mInflater.inflate(R.layout.inflate_stream_forweb, null);
	
			imgViewUserPic = (ImageView) inflatedView.findViewById(R.id.imageViewIcon);
			imgViewUser = (ImageView) inflatedView.findViewById(R.id.imageViewUserPic);
			imgViewMain = (WebView) inflatedView.findViewById(R.id.imageViewLargeIcon);
			imgViewMain.setBackgroundColor(Color.parseColor("#6e6e6e"));
			
			playVideoImage = (ImageView) inflatedView.findViewById(R.id.video_image);
			playVideoLayout = (LinearLayout) inflatedView.findViewById(R.id.linearLayout4);
			userName =  (TextView) inflatedView.findViewById(R.id.tvCmntByUserName);
			noOfLikes = (TextView) inflatedView.findViewById(R.id.tvLike);
			time = (TextView) inflatedView.findViewById(R.id.tvDaysAgo);
			time_up = (TextView) inflatedView.findViewById(R.id.textView1);
			comment = (TextView) inflatedView.findViewById(R.id.tvComment);
			viewallcmnt = (TextView) inflatedView.findViewById(R.id.tvViewAllcmnts);
			createrName = (TextView) inflatedView.findViewById(R.id.tvName);
			relativeLayoutComment = (RelativeLayout) inflatedView.findViewById(R.id.relativeLayoutComment);

			btncmnt = (Button) inflatedView.findViewById(R.id.btnCommentIcon);
			btnlike = (Button) inflatedView.findViewById(R.id.btnLikeIcon);
			btncmnt2 = (Button) inflatedView.findViewById(R.id.btnComment);
			btnlike2 = (Button) inflatedView.findViewById(R.id.btnLike);
			btnshare = (Button) inflatedView.findViewById(R.id.btnShareIcon);
			btnshare2 = (Button) inflatedView.findViewById(R.id.btnShare);
			share = (RelativeLayout) inflatedView.findViewById(R.id.share);
			content_delete = (Button) inflatedView.findViewById(R.id.btn_cancel);
			prgbar = (ProgressBar) inflatedView.findViewById(R.id.progressBarProfileImg);
			progressBar = (ProgressBar) inflatedView.findViewById(R.id.progressBar1);
			prgbar.setVisibility(View.VISIBLE);
			btnlike.setClickable(true);
			btnlike2.setClickable(true);
			
			btnshare.setTag(new StringBuilder(i + "").append("*").toString());
			btnshare2.setTag(new StringBuilder(i + "").append("*").toString());
			btnlike.setTag(new StringBuilder(i + "").append("*").toString());
			btnlike2.setTag(new StringBuilder(i + "").append("*").toString());
			btncmnt.setTag(new StringBuilder(i + "").append("*").toString());
			btncmnt2.setTag(new StringBuilder(i + "").append("*").toString());
			viewallcmnt.setTag(new StringBuilder(i + "").append("*").toString());
			playVideoImage.setTag(new StringBuilder(i + "").append("*").toString());
			content_delete.setTag(new StringBuilder(i + "").append("*").toString());
			comment.setTag(new StringBuilder(i + "").append("*").toString());

			// These five lists gain this row's entry before any bean data is read. The like
			// buttons and the root view are added after the try blocks. A failure caught inside
			// those blocks therefore still leaves one entry per row in every list.
			likeCountTv.add(noOfLikes);
			viewAllCmntTv.add(viewallcmnt);
			userNameTv.add(userName);
			totalTymTv.add(time);
			cmntLayout.add(relativeLayoutComment);
			
			// This line and the video-type check below sit outside the try blocks. A bean that is
			// not a StreamBean, or a null type id, stops the whole build.
			time_up.setText(((StreamBean) mlist.get(i)).getC_time_since_post());
			
			try {
				// The delete button shows only when the session's login type is "u" and the post's
				// creator id equals the user's id. Every other session hides it.
				if (userservice.isLogin_is_user().equalsIgnoreCase("u")) {
					if (((StreamBean) mlist.get(i)).getC_creator_id().equalsIgnoreCase(userservice.getU_id())) {
						content_delete.setVisibility(View.VISIBLE);
					} else {
						content_delete.setVisibility(View.GONE);
					}

				} else {
					content_delete.setVisibility(View.GONE);
				}
				// Records the row in posG before asking the host to confirm, so a later
				// deleteContent hides this row. Only Stream and Profile hosts get the call.
				content_delete.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(final View v) {
						final int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
						posG = po;
						if (mActivity instanceof Stream) {
							((Stream) ctx).deleteConfirm(((StreamBean) mlist	.get(po)).getC_id());
						} else if (mActivity instanceof Profile) {
							((Profile) ctx).deleteConfirm(((StreamBean) mlist	.get(po)).getC_id());
						}

					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Only video items, type "2", show the play overlay.
			if (((StreamBean) mlist.get(i)).getC_type_id().equalsIgnoreCase("2")) {
				playVideoLayout.setVisibility(View.VISIBLE);
			} else {
				playVideoLayout.setVisibility(View.GONE);
			}

			try {
				playVideoImage.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(final View v) {

						final int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
						String videoUrl = ((StreamBean) mlist.get(po)).getC_mp4_uri();
						if (!videoUrl.startsWith("http")) {
							videoUrl = "http://" + videoUrl;
						}
						if (videoUrl.toLowerCase().contains("youtube")&& userservice.isYouTubeExist()) {
							Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(videoUrl));
							ctx.startActivity(i);
						} else {
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setDataAndType(Uri.parse(videoUrl), "video/*");
							ctx.startActivity(i);
						}

					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (mlist.size() > 0) {
					String url = ((StreamBean) mlist.get(i)).getC_hi_uri();
					Log.e("My Url", "" + url);
					String creatorThumbUrl = ((StreamBean) mlist.get(i)).getC_creator_sm_thumb_hi_uri();
					// Catching Throwable also catches errors from image decoding, such as
					// OutOfMemoryError, and cast failures, so the rest of the row is still filled.
					try {
						if (mActivity instanceof Home) {
							imageLoader.DisplayImage(creatorThumbUrl,
									(Home) ctx, imgViewUserPic, prgbar);
						} else if (mActivity instanceof Profile) {
							imageLoader.DisplayImage(creatorThumbUrl, (Profile) ctx,
									imgViewUserPic, prgbar);
						} else {
							imageLoader.DisplayImage(creatorThumbUrl, (Stream) ctx,
									imgViewUserPic, prgbar);
						}
					} catch (Throwable err) {
						err.printStackTrace();
					}
					// A provisional label that the singular or plural text set further down
					// replaces.
					noOfLikes.setText(((StreamBean) mlist.get(i)).getC_num_likes()	+ " Likes");

					// Text posts (type "7") hide the WebView and its progress, show the
					// description as the body and hide both share buttons. Other types show the
					// share buttons and load the image.
					if (((StreamBean) mlist.get(i)).getC_type_id().equalsIgnoreCase("7")) {	
						prgbar.setVisibility(View.GONE);
						imgViewMain.setVisibility(View.GONE);
						comment.setVisibility(View.VISIBLE);
						comment.setText(((StreamBean) mlist.get(i)).getC_desc());
						btnshare.setVisibility(View.GONE);
						btnshare2.setVisibility(View.GONE);
					} else {
						btnshare.setVisibility(View.VISIBLE);
						btnshare2.setVisibility(View.VISIBLE);							
						try {
							
							Display display =((Activity) ctx).getWindowManager().getDefaultDisplay();
							int width = display.getWidth(); // deprecated
							int height = display.getHeight(); // deprecated
							
							if (width >= 700 && height >= 1280) {
								imgViewMain.setInitialScale(120);
								Log.e("480", width + "");
							} else {
								imgViewMain.setInitialScale(80);
							}
							// Among the builders here, only this one enables JavaScript in the
							// image WebView.
							imgViewMain.getSettings().setJavaScriptEnabled(true);
							imgViewMain.setHorizontalScrollBarEnabled(false);				
							imgViewMain.setWebViewClient(new MyWebClint(ctx, progressBar));
							imgViewMain.setOnTouchListener(new OnTouchListener() {
								@Override
								public boolean onTouch(final View v, 	final MotionEvent event) {
									return (event.getAction() == MotionEvent.ACTION_MOVE);
								}
							});
							if (width >= 700 && height >= 1280) {
								String data = "<html><head><style type='text/css'>body{margin:auto auto;text-align:center;} img{width:100%25;} </style></head><body><img src='"
										+ htmlAttribute(url) + "'/></body></html>";
								imgViewMain.loadData(data, "text/html", "UTF-8");
								imgViewMain.setBackgroundColor(Color.TRANSPARENT);
							} else {
								imgViewMain.loadUrl(url);
							}

						} catch (Throwable err) {
							err.printStackTrace();
						}
					}

					try {

						Log.e("Get C_Num Comments ", "" + ((StreamBean) mlist.get(i)).getC_num_comments());
						viewallcmnt.setVisibility(View.VISIBLE);
						// Home and Stream hosts open the full comment list. A Profile host does
						// nothing. Any other host is cast to Stream.
						viewallcmnt
								.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(final View v) {
										int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
										if (mActivity instanceof Home) {
											((Home) ctx).viewAllComments(((StreamBean) mlist.get(po)).getC_id());
										} else if (mActivity instanceof Profile) {
										} else {
											((Stream) ctx).viewAllComments(((StreamBean) mlist.get(po)).getC_id());
										}
									}
								});

						// The latest comment, when present, is shown as "name : text" with its
						// age. Without one, the preview area is hidden.
						CommentBean objcmntBean = ((StreamBean) mlist.get(i)).getComment();
						
						if (objcmntBean!= null) {
							relativeLayoutComment.setVisibility(View.VISIBLE);							
							userName.setText(objcmntBean.getC_comment_creator_name() + " : "+ objcmntBean.getC_comment());
							time.setText(objcmntBean.getC_comment_time_since_post());
							String commenterThumbUrl = objcmntBean.getC_comment_creator_sm_thumb_hi_uri();
							try {
								imageLoader.DisplayImage(commenterThumbUrl, (Stream) ctx,imgViewUser, prgbar);
							} catch (Throwable e) {
								Log.e("callForStream", "Image out of memory");
							}
						}else{
							relativeLayoutComment.setVisibility(View.GONE);
						}
						
						// The link reads "View all N comments" and shows only when N is more than 1.
						// updateTotalComment parses this exact wording back, so the two must
						// change together. A non-numeric count throws here, and the catch leaves
						// the link visible.
						viewallcmnt.setText("View all "	+ ((StreamBean) mlist.get(i)).getC_num_comments() + " comments");
						if (Integer.parseInt(((StreamBean) mlist.get(i)).getC_num_comments()) > 1){
							viewallcmnt.setVisibility(View.VISIBLE);
						}else{
							viewallcmnt.setVisibility(View.GONE);
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}

					// The tag suffix records the like state that the like handlers and
					// btnBackground read: "*Like" means not yet liked and "*Unlike" means liked. A
					// non-numeric value jumps to the outer catch and skips every listener set
					// after this point, so such a row gets no link, share, like or comment
					// handlers.
					if (Integer.parseInt(((StreamBean) mlist.get(i))	.getC_u_r_likes()) == 0) {

						Log.e("Likes", "0");
						btnlike.setTag(new StringBuilder(i+"").append("*Like").toString());
						btnlike2.setTag(new StringBuilder(i+"").append("*Like").toString());
						btnlike.setBackgroundResource(R.drawable.like);
						btnlike2.setBackgroundResource(R.drawable.btn_like_text_up);
					} else {

						Log.e("Likes", "!=0");
						btnlike.setTag(new StringBuilder(i+"").append("*Unlike").toString());
						btnlike2.setTag(new StringBuilder(i+"").append("*Unlike").toString());
						btnlike.setBackgroundResource(R.drawable.like_hl);
						btnlike2.setBackgroundResource(R.drawable.btn_like_text_hvr);

					}

					// Exactly 1 reads "1 Like"; every other count, 0 included, reads "N Likes".
					// updateTotalLike writes the same forms.
					if (Integer.parseInt(((StreamBean) mlist.get(i))
							.getC_num_likes()) == 1) {
						noOfLikes.setText(((StreamBean) mlist.get(i))
								.getC_num_likes() + " Like");
					} else {
						noOfLikes.setText(((StreamBean) mlist.get(i))	.getC_num_likes() + " Likes");
					}

					createrName.setText(((StreamBean) mlist.get(i))
							.getC_creator_name());
					// With a link-out the body text is clickable. Without one it is disabled, and
					// a disabled view does not deliver the click below.
					if (((StreamBean) mlist.get(i)).getC_linkout_uri() != null
							&& !((StreamBean) mlist.get(i)).getC_linkout_uri()	.equalsIgnoreCase("")) {

						Log.e("((StreamBean)mlist.get(posG)).getC_linkout_uri()","" + ((StreamBean) mlist.get(posG)).getC_linkout_uri());
						comment.setClickable(true);
					} else {
						comment.setEnabled(false);
					}
					// Records the row in posG and opens the post's link-out through TestUrl. The
					// section passed along is chosen from words in the link.
					comment.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(final View v) {
							int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
							posG = po;
							String link = ((StreamBean) mlist.get(posG)).getC_linkout_uri();
							String section = "";
							try {
								// The first match wins, in this order: events, stream, profile. A
								// link containing both "stream" and "profile" gets "stream", and
								// one with none of the three gets an empty section.
								if (link.contains("events")) {
									section = "events";
								} else if (link.contains("stream")) {
									section = "stream";
								} else if (link.contains("profile")) {
									section = "profile";
								} else {
									section = "";
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							TestUrl testUrl = new TestUrl(link, section, ctx);
							testUrl.openLink();
						}
					});

					btnshare.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(final View v) {

							int po = Integer
									.parseInt(String.valueOf(v.getTag()).replace("*", ""));
							posG = po; // a share with a text is a comment on this row
							if (mActivity instanceof Home) {
								((Home) ctx).Share(((StreamBean) mlist.get(po)).getC_hi_uri(), ((StreamBean) mlist.get(po)).getC_id(),((StreamBean) mlist.get(po)).getE_id());
							} else if (mActivity instanceof Profile) {
								((Profile) ctx).Share(((StreamBean) mlist.get(po)).getC_hi_uri(), ((StreamBean) mlist.get(po)).getC_id(),((StreamBean) mlist.get(po)).getE_id());
							} else {
								((Stream) ctx).Share(((StreamBean) mlist.get(po)).getC_hi_uri(), ((StreamBean) mlist.get(po)).getC_id(),((StreamBean) mlist.get(po)).getE_id());
							}
						}
					});

					btnshare2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(final View v) {

							int po = Integer
									.parseInt(String.valueOf(v.getTag()).replace("*", ""));
							posG = po; // a share with a text is a comment on this row
							if (mActivity instanceof Home) {
								((Home) ctx).Share(((StreamBean) mlist.get(po)).getC_hi_uri(), ((StreamBean) mlist.get(po)).getC_id(),((StreamBean) mlist.get(po)).getE_id());
							} else if (mActivity instanceof Profile) {
								((Profile) ctx).Share(((StreamBean) mlist.get(po)).getC_hi_uri(), ((StreamBean) mlist.get(po)).getC_id(),((StreamBean) mlist.get(po)).getE_id());
							} else {
								((Stream) ctx).Share(((StreamBean) mlist.get(po)).getC_hi_uri(), ((StreamBean) mlist.get(po)).getC_id(),((StreamBean) mlist.get(po)).getE_id());
							
							}

						}
					});

					// Removing "*Unlike" and then "*Like" leaves the index: "4*Unlike" and
					// "4*Like" both give 4. The handler then records posG so that btnBackground
					// later updates this row.
					btnlike.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(final View v) {
							
							userservice = new UserService(ctx);
							int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*Unlike", "").replace("*Like", ""));
							
							posG = po;

							Log.e("====Clicked--position====", posG + " **");

							// contains is case-sensitive, and "Unlike" holds only a lowercase
							// "like". So only a "*Like" tag calls callLike; "*Unlike" calls
							// callUnlike. A Profile host gets neither call.
							if (String.valueOf(v.getTag()).contains("Like")) {
								if (mActivity instanceof Home) {
									((Home) ctx).callLike(((StreamBean) mlist.get(po)).getC_id(),po);
								} else if (mActivity instanceof Profile) {
								} else {
									((Stream) ctx).callLike(((StreamBean) mlist.get(po)).getC_id(),po);
								}
							} else {
								if (mActivity instanceof Home) {
									((Home) ctx).callUnlike(((StreamBean) mlist.get(po)).getC_id(),po);
								} else if (mActivity instanceof Profile) {
								} else {
									((Stream) ctx).callUnlike(((StreamBean) mlist.get(po)).getC_id(),po);
								}
							}
						}
					});

					// The text button runs the same logic as the icon. Both carry the same tag, so
					// either one reflects the row's state.
					btnlike2.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(final View v) {
							
							userservice = new UserService(ctx);
							int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*Unlike", "").replace("*Like", ""));
							posG = po;
							Log.e("====Clicked--position====", posG + " **");

							if (String.valueOf(v.getTag()).contains("Like")) {
								if (mActivity instanceof Home) {
									((Home) ctx).callLike(((StreamBean) mlist.get(po)).getC_id(),po);
								} else if (mActivity instanceof Profile) {
								} else {
									((Stream) ctx).callLike(((StreamBean) mlist.get(po)).getC_id(),po);
								}
							} else {
								if (mActivity instanceof Home) {
									((Home) ctx).callUnlike(((StreamBean) mlist.get(po)).getC_id(),po);									
								} else if (mActivity instanceof Profile) {
								} else {
									((Stream) ctx).callUnlike(((StreamBean) mlist.get(po)).getC_id(),po);
								}
							}
						
						}
					});

					// Records posG so that a later updateTotalComment writes the new comment into
					// this row, then hands the content id, event id and row index to the host's
					// commentSlideUp.
					btncmnt.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(final View v) {
							int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
							posG = po;
							if (mActivity instanceof Home) {
								((Home) ctx).commentSlideUp(((StreamBean) mlist.get(po)).getC_id(),((StreamBean) mlist.get(po)).getE_id(),po);
							} else if (mActivity instanceof Profile) {
								((Profile) ctx).commentSlideUp(((StreamBean) mlist.get(po)).getC_id(),((StreamBean) mlist.get(po)).getE_id(),po);
							} else {
								((Stream) ctx).commentSlideUp(((StreamBean) mlist.get(po)).getC_id(),((StreamBean) mlist.get(po)).getE_id(),po);
							}
						}
					});

					btncmnt2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(final View v) {
							int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
							posG = po;
							if (mActivity instanceof Home) {
								((Home) ctx).commentSlideUp(((StreamBean) mlist.get(po)).getC_id(),((StreamBean) mlist.get(po)).getE_id(),po);
							} else if (mActivity instanceof Profile) {
								((Profile) ctx).commentSlideUp(((StreamBean) mlist.get(po)).getC_id(),((StreamBean) mlist.get(po)).getE_id(),po);
							} else {
								((Stream) ctx).commentSlideUp(((StreamBean) mlist.get(po)).getC_id(),((StreamBean) mlist.get(po)).getE_id(),po);
							}
						}

					});

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Added after the try blocks, so these lists stay the same length as the five filled
			// at the top of the row.
			likeIconBtns.add(btnlike);
			likeTextBtns.add(btnlike2);
			viewLayout.add(inflatedView);
			lin.addView(inflatedView);
		}
		return lin;
	}

	/**
	 * Builds the same rows as callForStream, from the same layout and beans, with these
	 * differences: video items have their play area hidden; text posts also hide their body, so
	 * they show only the header and counts; JavaScript is not enabled; the screen size comes from
	 * mActivity; share clicks do not set posG; and comment buttons do nothing on a Profile host.
	 */
	public LinearLayout callForOnlyPhotos(LinearLayout lin) {
		for (int i = 0; i < mlist.size(); i++) {
			inflatedView = mInflater.inflate(R.layout.inflate_stream_forweb, null);
			imgViewUserPic = (ImageView) inflatedView.findViewById(R.id.imageViewIcon);
			imgViewUser = (ImageView) inflatedView.findViewById(R.id.imageViewUserPic);
			imgViewMain = (WebView) inflatedView.findViewById(R.id.imageViewLargeIcon);
			imgViewMain.setBackgroundColor(Color.parseColor("#6E6E6E"));
			playVideoImage = (ImageView) inflatedView.findViewById(R.id.video_image);
			playVideoLayout = (LinearLayout) inflatedView.findViewById(R.id.linearLayout4);

			userName = (TextView) inflatedView.findViewById(R.id.tvCmntByUserName);
			noOfLikes = (TextView) inflatedView.findViewById(R.id.tvLike);
			time = (TextView) inflatedView.findViewById(R.id.tvDaysAgo);
			time_up = (TextView) inflatedView.findViewById(R.id.textView1);
			comment = (TextView) inflatedView.findViewById(R.id.tvComment);
			viewallcmnt = (TextView) inflatedView.findViewById(R.id.tvViewAllcmnts);
			createrName = (TextView) inflatedView.findViewById(R.id.tvName);
			relativeLayoutComment = (RelativeLayout) inflatedView.findViewById(R.id.relativeLayoutComment);
			btncmnt = (Button) inflatedView.findViewById(R.id.btnCommentIcon);
			btnlike = (Button) inflatedView.findViewById(R.id.btnLikeIcon);
			btncmnt2 = (Button) inflatedView.findViewById(R.id.btnComment);
			btnlike2 = (Button) inflatedView.findViewById(R.id.btnLike);
			btnshare = (Button) inflatedView.findViewById(R.id.btnShareIcon);
			btnshare2 = (Button) inflatedView.findViewById(R.id.btnShare);
			share = (RelativeLayout) inflatedView.findViewById(R.id.share);
			content_delete = (Button) inflatedView.findViewById(R.id.btn_cancel);
			prgbar = (ProgressBar) inflatedView.findViewById(R.id.progressBarProfileImg);
			progressBar = (ProgressBar) inflatedView.findViewById(R.id.progressBar1);
			prgbar.setVisibility(View.VISIBLE);
			btnlike.setClickable(true);
			btnlike2.setClickable(true);
			
			
			// Like callForStream, each action view carries "<row>*", and the like buttons get
			// their state suffix further down.
			comment.setTag(new StringBuilder(i + "").append("*").toString());
			btnshare.setTag(new StringBuilder(i + "").append("*").toString());
			btnshare2.setTag(new StringBuilder(i + "").append("*").toString());
			btnlike.setTag(new StringBuilder(i + "").append("*").toString());
			btnlike2.setTag(new StringBuilder(i + "").append("*").toString());
			btncmnt.setTag(new StringBuilder(i + "").append("*").toString());
			btncmnt2.setTag(new StringBuilder(i + "").append("*").toString());
			viewallcmnt.setTag(new StringBuilder(i + "").append("*").toString());
			playVideoImage.setTag(new StringBuilder(i + "").append("*").toString());
			content_delete.setTag(new StringBuilder(i + "").append("*").toString());

			// Filled in the same order as in callForStream, so posG indexes these lists the same
			// way.
			likeCountTv.add(noOfLikes);
			viewAllCmntTv.add(viewallcmnt);
			userNameTv.add(userName);
			totalTymTv.add(time);
			cmntLayout.add(relativeLayoutComment);

			time_up.setText(((StreamBean) mlist.get(i)).getC_time_since_post());

			try {
				if (userservice.isLogin_is_user().equalsIgnoreCase("u")) {
					if (((StreamBean) mlist.get(i)).getC_creator_id()
							.equalsIgnoreCase(userservice.getU_id())) {
						content_delete.setVisibility(View.VISIBLE);
					} else {
						content_delete.setVisibility(View.GONE);
					}

				} else {
					content_delete.setVisibility(View.GONE);
				}
				content_delete.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(final View v) {
						final int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
						posG = po;
						if (mActivity instanceof Stream) {
							((Stream) ctx).deleteConfirm(((StreamBean) mlist.get(po)).getC_id());
						} else if (mActivity instanceof Profile) {
							((Profile) ctx).deleteConfirm(((StreamBean) mlist.get(po)).getC_id());
						}

					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Only video rows have their play area hidden here. Other types keep the visibility
			// the layout gives them.
			if (((StreamBean) mlist.get(i)).getC_type_id().equalsIgnoreCase("2")) {
				playVideoLayout.setVisibility(View.GONE);
			}

			try {
				if (mlist.size() > 0) {
					String url = ((StreamBean) mlist.get(i)).getC_hi_uri();
					String creatorThumbUrl = ((StreamBean) mlist.get(i)).getC_creator_sm_thumb_hi_uri();
					try {
						if (mActivity instanceof Home) {
							imageLoader.DisplayImage(creatorThumbUrl,
									(Home) ctx, imgViewUserPic,
									prgbar);
						} else if (mActivity instanceof Profile) {
							imageLoader.DisplayImage(creatorThumbUrl, (Profile) ctx,
									imgViewUserPic, prgbar);
						} else {
							imageLoader.DisplayImage(creatorThumbUrl, (Stream) ctx,
									imgViewUserPic, prgbar);
						}
					} catch (Throwable err) {
						err.printStackTrace();
					}
					noOfLikes.setText(((StreamBean) mlist.get(i)).getC_num_likes()	+ " Likes");

					// A text post hides the image, the body and the share buttons. The description
					// is still set, but it stays hidden.
					if (((StreamBean) mlist.get(i)).getC_type_id().equalsIgnoreCase("7")) {
						prgbar.setVisibility(View.GONE);
						imgViewMain.setVisibility(View.GONE);
						comment.setVisibility(View.GONE);
						comment.setText(((StreamBean) mlist.get(i)).getC_desc());
						btnshare.setVisibility(View.GONE);
						btnshare2.setVisibility(View.GONE);
					} else {
						btnshare.setVisibility(View.VISIBLE);
						btnshare2.setVisibility(View.VISIBLE);							
						try {
							
							// Reads the display through mActivity. When mActivity is null this
							// throws, the Throwable catch prints it, and the image is not loaded.
							Display display = mActivity.getWindowManager().getDefaultDisplay();
							int width = display.getWidth(); // deprecated
							int height = display.getHeight(); // deprecated
							
							if (width >= 700 && height >= 1280) {
								imgViewMain.setInitialScale(120);
								Log.e("480", width + "");
							} else {
								imgViewMain.setInitialScale(80);
							}
							imgViewMain.setHorizontalScrollBarEnabled(false);				
							imgViewMain.setWebViewClient(new MyWebClint(ctx, progressBar));
							imgViewMain.setOnTouchListener(new OnTouchListener() {
								@Override
								public boolean onTouch(final View v, 	final MotionEvent event) {
									return (event.getAction() == MotionEvent.ACTION_MOVE);
								}
							});
							if (width >= 700 && height >= 1280) {
								String data = "<html><head><style type='text/css'>body{margin:auto auto;text-align:center;} img{width:100%25;} </style></head><body><img src='"
										+ htmlAttribute(url) + "'/></body></html>";
								imgViewMain.loadData(data, "text/html", "UTF-8");
								imgViewMain.setBackgroundColor(Color.TRANSPARENT);
							} else {
								imgViewMain.loadUrl(url);
							}

						} catch (Throwable err) {
							err.printStackTrace();
						}
					}

					try {

						Log.e("Get C_Num Comments ", "" + ((StreamBean) mlist.get(i)).getC_num_comments());
						viewallcmnt.setVisibility(View.VISIBLE);
						viewallcmnt
								.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(final View v) {
										int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
										if (mActivity instanceof Home) {
											((Home) ctx).viewAllComments(((StreamBean) mlist.get(po)).getC_id());
										} else if (mActivity instanceof Profile) {
										} else {
											((Stream) ctx).viewAllComments(((StreamBean) mlist.get(po)).getC_id());
										}
									}
								});

						CommentBean objcmntBean = ((StreamBean) mlist.get(i)).getComment();
						
						if (objcmntBean!= null) {
							relativeLayoutComment.setVisibility(View.VISIBLE);							
							userName.setText(objcmntBean.getC_comment_creator_name() + " : "+ objcmntBean.getC_comment());
							time.setText(objcmntBean.getC_comment_time_since_post());
							String commenterThumbUrl = objcmntBean.getC_comment_creator_sm_thumb_hi_uri();
							try {
								imageLoader.DisplayImage(commenterThumbUrl, (Stream) ctx,imgViewUser, prgbar);
							} catch (Throwable e) {
								Log.e("callForStream", "Image out of memory");
							}
						}else{
							relativeLayoutComment.setVisibility(View.GONE);
						}
						
						// Written in the same "View all N comments" form that updateTotalComment
						// parses back.
						viewallcmnt.setText("View all "	+ ((StreamBean) mlist.get(i)).getC_num_comments() + " comments");
						if (Integer.parseInt(((StreamBean) mlist.get(i)).getC_num_comments()) > 1){
							viewallcmnt.setVisibility(View.VISIBLE);
						}else{
							viewallcmnt.setVisibility(View.GONE);
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (Integer.parseInt(((StreamBean) mlist.get(i)).getC_u_r_likes()) == 0) {
						btnlike.setTag(new StringBuilder(i+"").append("*Like").toString());
						btnlike2.setTag(new StringBuilder(i+"").append("*Like").toString());
						btnlike.setBackgroundResource(R.drawable.like);
						btnlike2.setBackgroundResource(R.drawable.btn_like_text_up);
					} else {
						btnlike.setTag(new StringBuilder(i+"").append("*Unlike").toString());
						btnlike2.setTag(new StringBuilder(i+"").append("*Unlike").toString());
						btnlike.setBackgroundResource(R.drawable.like_hl);
						btnlike2.setBackgroundResource(R.drawable.btn_like_text_hvr);

					}

					if (Integer.parseInt(((StreamBean) mlist.get(i))
							.getC_num_likes()) == 1) {
						noOfLikes.setText(((StreamBean) mlist.get(i))
								.getC_num_likes() + " Like");
					} else {
						noOfLikes.setText(((StreamBean) mlist.get(i))	.getC_num_likes() + " Likes");
					}

					createrName.setText(((StreamBean) mlist.get(i)).getC_creator_name());

					if (((StreamBean) mlist.get(i)).getC_linkout_uri() != null && 
							!((StreamBean) mlist.get(i)).getC_linkout_uri()	.equalsIgnoreCase("")) {
						
						comment.setClickable(true);
					} else {
						comment.setEnabled(false);
					}
					comment.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(final View v) {
							int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
							posG = po;
							String link = ((StreamBean) mlist.get(posG)).getC_linkout_uri();
							String section = "";
							try {
								if (link.contains("events")) {
									section = "events";
								} else if (link.contains("stream")) {
									section = "stream";
								} else if (link.contains("profile")) {
									section = "profile";
								} else {
									section = "";
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							TestUrl testUrl = new TestUrl(link, section, ctx);
							testUrl.openLink();
						}
					});

					// Unlike callForStream, sharing here leaves posG unchanged.
					btnshare.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(final View v) {

							int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));

							if (mActivity instanceof Home) {
								((Home) ctx).Share(((StreamBean) mlist.get(po)).getC_hi_uri(), ((StreamBean) mlist.get(po)).getC_id(),((StreamBean) mlist.get(po)).getE_id());
							} else if (mActivity instanceof Profile) {
								((Profile) ctx).Share(((StreamBean) mlist.get(po)).getC_hi_uri(), ((StreamBean) mlist.get(po)).getC_id(),((StreamBean) mlist.get(po)).getE_id());
							} else {
								((Stream) ctx).Share(((StreamBean) mlist.get(po)).getC_hi_uri(), ((StreamBean) mlist.get(po)).getC_id(),((StreamBean) mlist.get(po)).getE_id());
							}
						}
					});

					btnshare2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(final View v) {

							int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));

							if (mActivity instanceof Home) {
								((Home) ctx).Share(((StreamBean) mlist.get(po)).getC_hi_uri(), ((StreamBean) mlist.get(po)).getC_id(),((StreamBean) mlist.get(po)).getE_id());
							} else if (mActivity instanceof Profile) {
								((Profile) ctx).Share(((StreamBean) mlist.get(po)).getC_hi_uri(), ((StreamBean) mlist.get(po)).getC_id(),((StreamBean) mlist.get(po)).getE_id());
							} else {
								((Stream) ctx).Share(((StreamBean) mlist.get(po)).getC_hi_uri(), ((StreamBean) mlist.get(po)).getC_id(),((StreamBean) mlist.get(po)).getE_id());
							}

						}
					});

					btnlike.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(final View v) {
							
					
							userservice = new UserService(ctx);
							int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*Unlike", "").replace("*Like", ""));
							
							posG = po;

							Log.e("====Clicked--position====", posG + " **");

							if (String.valueOf(v.getTag()).contains("Like")) {
								if (mActivity instanceof Home) {
								
									((Home) ctx).callLike(((StreamBean) mlist.get(po)).getC_id(),po);
								} else if (mActivity instanceof Profile) {
								} else {
									((Stream) ctx).callLike(((StreamBean) mlist.get(po)).getC_id(),po);
								}
							} else {
								if (mActivity instanceof Home) {
									((Home) ctx).callUnlike(((StreamBean) mlist.get(po)).getC_id(),po);
								} else if (mActivity instanceof Profile) {
								} else {
						        	((Stream) ctx).callUnlike(((StreamBean) mlist.get(po)).getC_id(),po);
								}
							}
						}
					});

					btnlike2.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(final View v) {
							userservice = new UserService(ctx);
							int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*Unlike", "").replace("*Like", ""));
							posG = po;
							Log.e("====Clicked--position====", posG + " **");

							if (String.valueOf(v.getTag()).contains("Like")) {
								if (mActivity instanceof Home) {
									((Home) ctx).callLike(((StreamBean) mlist.get(po)).getC_id(),po);
								} else if (mActivity instanceof Profile) {
								} else {
									((Stream) ctx).callLike(((StreamBean) mlist.get(po)).getC_id(),po);
								}
							} else {
								if (mActivity instanceof Home) {
									((Home) ctx).callUnlike(((StreamBean) mlist.get(po)).getC_id(),po);
								} else if (mActivity instanceof Profile) {
								} else {
						        	((Stream) ctx).callUnlike(((StreamBean) mlist.get(po)).getC_id(),po);
								}
							}

						}
					});

					// Home and non-Profile hosts open the comment panel, the latter cast to
					// Stream; a Profile host gets no call.
					btncmnt.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(final View v) {
							int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
							posG = po;
							if (mActivity instanceof Home) {

								((Home) ctx).commentSlideUp(((StreamBean) mlist.get(po)).getC_id(),((StreamBean) mlist.get(po)).getE_id(),po);
							} else if (!(mActivity instanceof Profile)) {
								((Stream) ctx).commentSlideUp(((StreamBean) mlist.get(po)).getC_id(),((StreamBean) mlist.get(po)).getE_id(),po);
							}
						}
					});

					btncmnt2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(final View v) {
							int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
							posG = po;
							if (mActivity instanceof Home) {
								((Home) ctx).commentSlideUp(((StreamBean) mlist.get(po)).getC_id(),((StreamBean) mlist.get(po)).getE_id(),po);
							} else if (!(mActivity instanceof Profile)) {
								((Stream) ctx).commentSlideUp(((StreamBean) mlist.get(po)).getC_id(),((StreamBean) mlist.get(po)).getE_id(),po);
							}
						}

					});

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Appended after the try blocks, for the same reason as in callForStream.
			likeIconBtns.add(btnlike);
			likeTextBtns.add(btnlike2);
			viewLayout.add(inflatedView);
			lin.addView(inflatedView);
		}
		return lin;
	}

	/**
	 * Builds rows from mAllContentList according to allcontent: 1 gives user-content rows, 2
	 * artist rows, 3 store rows, and 0 a hidden placeholder per item with the footer hidden. Any
	 * other value adds nothing. ctx must be a BandProfileDescription. allcontent is the same for
	 * every row of one call, so the parallel lists gain either one entry per row, in modes 1 and
	 * 2, or none.
	 */
	private LinearLayout callForBandDescription(LinearLayout lin) {

		for (int i = 0; i < mAllContentList.size(); i++) {
			// Mode 1: user comment rows. Like clicks pass only the content id to the host, and
			// posG tells btnBackground which row to change.
			if (allcontent == 1) {
				((BandProfileDescription) ctx).showFooterOfList();
				LayoutInflater layoutInflater = LayoutInflater.from(ctx);
				inflatedView = layoutInflater.inflate(R.layout.user_comment_forweb, null);
				ImageView imgViewUserPic = (ImageView) inflatedView	.findViewById(R.id.imageViewIcon);
				ImageView imgViewThumb = (ImageView) inflatedView.findViewById(R.id.imageViewThumb);

				
				WebView imgViewMain = (WebView) inflatedView.findViewById(R.id.imageViewLargeIcon);
				imgViewMain.setBackgroundColor(Color.parseColor("#6E6E6E"));
				
				ProgressBar prgbar = (ProgressBar) inflatedView
						.findViewById(R.id.progressBarProfileImg);
				ProgressBar progressBar = (ProgressBar) inflatedView.findViewById(R.id.progressBar1);
								
				TextView createrName = (TextView) inflatedView.findViewById(R.id.tvName);
				TextView noOfLikes = (TextView) inflatedView.findViewById(R.id.tvLike);
				TextView time = (TextView) inflatedView.findViewById(R.id.tvtime);
				TextView viewallcmnt = (TextView) inflatedView.findViewById(R.id.tvViewAllcmnts);
				TextView comment = (TextView) inflatedView.findViewById(R.id.tvComment);
				RelativeLayout relativeLayoutComment = (RelativeLayout) inflatedView.findViewById(R.id.relativeLayoutComment);
				Button btncmnt = (Button) inflatedView.findViewById(R.id.btnCommentIcon);
				Button btnlike = (Button) inflatedView.findViewById(R.id.btnLikeIcon);
				Button btncmnt2 = (Button) inflatedView.findViewById(R.id.btnComment);
				Button btnlike2 = (Button) inflatedView.findViewById(R.id.btnLike);
				Button btnshare = (Button) inflatedView.findViewById(R.id.btnShareIcon);
				Button btnshare2 = (Button) inflatedView.findViewById(R.id.btnShare);
				ImageView playVideoImage = (ImageView) inflatedView.findViewById(R.id.imageView1);
				LinearLayout playVideoLayout = (LinearLayout) inflatedView.findViewById(R.id.linearLayout6);
				Button content_delete = (Button) inflatedView.findViewById(R.id.btn_cancel);
				TextView byUserName = (TextView) inflatedView.findViewById(R.id.tvCmntByUserName);
				TextView tvdaysago = (TextView) inflatedView.findViewById(R.id.tvDaysAgo);

				imgViewUserPic.setTag(new StringBuilder(i + "").append("*").toString());
				imgViewThumb.setTag(new StringBuilder(i + "").append("*").toString());
				imgViewMain.setTag(new StringBuilder(i + "").append("*").toString());
				prgbar.setTag(new StringBuilder(i + "").append("*").toString());
				createrName.setTag(new StringBuilder(i + "").append("*").toString());
				noOfLikes.setTag(new StringBuilder(i + "").append("*").toString());
				time.setTag(new StringBuilder(i + "").append("*").toString());
				viewallcmnt.setTag(new StringBuilder(i + "").append("*")	.toString());
				comment.setTag(new StringBuilder(i + "").append("*").toString());
				relativeLayoutComment.setTag(new StringBuilder(i + "").append("*").toString());
				btncmnt.setTag(new StringBuilder(i + "").append("*").toString());
				btnlike.setTag(new StringBuilder(i + "").append("*").toString());
				btncmnt2.setTag(new StringBuilder(i + "").append("*").toString());
				btnlike2.setTag(new StringBuilder(i + "").append("*").toString());
				btnshare.setTag(new StringBuilder(i + "").append("*").toString());
				btnshare2.setTag(new StringBuilder(i + "").append("*").toString());
				content_delete.setTag(new StringBuilder(i + "").append("*").toString());
				playVideoImage.setTag(new StringBuilder(i + "").append("*").toString());

				// Added before the rest of the row is filled, while the other per-row lists get
				// their entries at the end of the row.
				likeCountTv.add(noOfLikes);

				// A "u" session compares the creator id with the user id. Any other session
				// compares it with the temporary user id, so either kind of session sees the
				// delete button on its own posts.
				if (userservice.isLogin_is_user().equalsIgnoreCase("u")) {
					if (mAllContentList.get(i).getC_creator_id().equalsIgnoreCase(userservice.getU_id())) {
						content_delete.setVisibility(View.VISIBLE);
					} else {
						content_delete.setVisibility(View.GONE);
					}
				} else {
					if (mAllContentList.get(i).getC_creator_id().equalsIgnoreCase(userservice.getTemp_u_id())) {
						content_delete.setVisibility(View.VISIBLE);
					} else {
						content_delete.setVisibility(View.GONE);
					}
				}

				// Records posG so that deleteContent can hide this row once the host confirms.
				content_delete.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(final View v) {
						final int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
						posG = po;
						((BandProfileDescription) ctx).deleteConfirm(mAllContentList.get(po).getC_id());

					}
				});

				if (mAllContentList.get(i).getC_type_id().equalsIgnoreCase("2")) {
					playVideoLayout.setVisibility(View.VISIBLE);
				} else {					
					playVideoLayout.setVisibility(View.GONE);
				}

			
				try {

					playVideoImage.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							final int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
							String videoUrl = mAllContentList.get(po).getC_mp4_uri();
							if (!videoUrl.startsWith("http")) {
								videoUrl = "http://" + videoUrl;
							}
							if (videoUrl.toLowerCase()
									.contains("youtube")
									&& userservice.isYouTubeExist()) {
								Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl));
								ctx.startActivity(i);
							} else {
								Intent i = new Intent(Intent.ACTION_VIEW);
								i.setDataAndType(Uri.parse(videoUrl), "video/*");
								ctx.startActivity(i);
							}

						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Defaults before the type check: body hidden, image shown and its progress bar
				// visible. The text-post branch below reverses them.
				btnlike.setClickable(true);
				btnlike2.setClickable(true);
				comment.setVisibility(View.GONE);
				imgViewMain.setVisibility(View.VISIBLE);

				prgbar.setVisibility(View.VISIBLE);
				try {
					if (mAllContentList.size() > 0) {
						String url = mAllContentList.get(i).getC_hi_uri();
						String creatorThumbUrl = mAllContentList.get(i).getC_creator_sm_thumb_hi_uri();
						// The creator thumbnail loads only for a non-blank URL. Otherwise its
						// progress bar stays visible.
						if (creatorThumbUrl != null && creatorThumbUrl.trim().length() > 0) {
							imageLoader.DisplayImage(creatorThumbUrl,(BandProfileDescription) ctx, imgViewUserPic, prgbar);
						}
						time.setText(mAllContentList.get(i).getC_time_since_post());
						noOfLikes.setText(mAllContentList.get(i).getC_num_likes()	+ " Likes");
						createrName.setText(mAllContentList.get(i).getC_creator_name());
						// Text posts (type "7") show the description as the body and hide the
						// WebView and the share buttons. Other types load the image, scaled as in
						// the other builders.
						if (mAllContentList.get(i).getC_type_id().equalsIgnoreCase("7")) {
							prgbar.setVisibility(View.GONE);
							imgViewMain.setVisibility(View.GONE);
							comment.setVisibility(View.VISIBLE);
							comment.setText(mAllContentList.get(i).getC_desc());
							btnshare.setVisibility(View.GONE);
							btnshare2.setVisibility(View.GONE);
						} else {
							btnshare.setVisibility(View.VISIBLE);
							btnshare2.setVisibility(View.VISIBLE);							
							
							Display display = ((Activity) ctx).getWindowManager().getDefaultDisplay(); 
						    int width = display.getWidth();  // deprecated
						    int height = display.getHeight();  // deprecated
							
						    if (width >= 700 && height >= 1280) {
								imgViewMain.setInitialScale(120);
								Log.e("480", width + "");
							} else {
								imgViewMain.setInitialScale(80);
							}
							imgViewMain.setHorizontalScrollBarEnabled(false);
							imgViewMain.setWebViewClient(new MyWebClint(ctx,progressBar));
							imgViewMain.setOnTouchListener(new OnTouchListener() {
								@Override
								public boolean onTouch(final View v,final MotionEvent event) {
									return (event.getAction() == MotionEvent.ACTION_MOVE);
								}
							});
							if (width >= 700 && height >= 1280) {
								String data = "<html><head><style type='text/css'>body{margin:auto auto;text-align:center;} img{width:100%25;} </style></head><body><img src='" + htmlAttribute(url) + "'/></body></html>";
								imgViewMain.loadData(data, "text/html", "UTF-8");
								imgViewMain.setBackgroundColor(Color.TRANSPARENT);
							} else {
								imgViewMain.loadUrl(url);
							}
						}
						try {
							// The link gets its "View all N comments" text and listener for any N, so
							// that updateTotalComment can count on from it; it shows only for N > 1.
							// With one comment or none the preview area is hidden here, but the
							// block after this try decides its final visibility.
							viewallcmnt.setText("View all "	+ mAllContentList.get(i).getC_num_comments() + " comments");
							viewallcmnt.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(final View v) {
									int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
									((BandProfileDescription) ctx).viewAllComments(mAllContentList.get(po).getC_id());
								}
							});
							if (Integer.parseInt(mAllContentList.get(i)	.getC_num_comments()) > 1) {
								viewallcmnt.setVisibility(View.VISIBLE);
							} else {
								relativeLayoutComment.setVisibility(View.GONE);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}catch (Exception e) {
					e.printStackTrace();
				}

				// This choice overrides the hide above. A non-empty description on a non-text post
				// shows as "creator : description" with the post age. Failing that, the latest
				// comment is shown. With neither, the area is hidden. Example: a photo with the
				// description "Soundcheck" and no comments still shows the preview.
				CommentBean objcmntBean = mAllContentList.get(i).getComment();
				if (mAllContentList.get(i).getC_desc()!=null && !mAllContentList.get(i).getC_desc().equalsIgnoreCase("") && !mAllContentList.get(i).getC_type_id().equalsIgnoreCase("7")){
					relativeLayoutComment.setVisibility(View.VISIBLE);
					byUserName.setText(mAllContentList.get(i).getC_creator_name()+ " : " + mAllContentList.get(i).getC_desc());
					tvdaysago.setText(mAllContentList.get(i).getC_time_since_post());
				}else if (objcmntBean!= null) {
					relativeLayoutComment.setVisibility(View.VISIBLE);
					byUserName.setText(objcmntBean.getC_comment_creator_name()+ " : " + objcmntBean.getC_comment());
					tvdaysago.setText(objcmntBean.getC_comment_time_since_post());
				}else{
					relativeLayoutComment.setVisibility(View.GONE);
				}
				// This parse sits outside any try. A non-numeric value propagates out of
				// callForBandDescription and getView, and the remaining rows are not built.
				int C_u_r_likes = Integer.parseInt(mAllContentList.get(i).getC_u_r_likes());				
				Log.e(" This is Value of C_u_r_likes", C_u_r_likes + "");

				if (C_u_r_likes == 0) {
					btnlike.setTag(new StringBuilder(i+"").append("*Like").toString());
					btnlike2.setTag(new StringBuilder(i+"").append("*Like").toString());
					btnlike.setBackgroundResource(R.drawable.like);
					btnlike2.setBackgroundResource(R.drawable.btn_like_text_up);
				} else {
					btnlike.setTag(new StringBuilder(i+"").append("*Unlike").toString());
					btnlike2.setTag(new StringBuilder(i+"").append("*Unlike").toString());
					btnlike.setBackgroundResource(R.drawable.like_hl);
					btnlike2.setBackgroundResource(R.drawable.btn_like_text_hvr);

				}

				if (Integer.parseInt(mAllContentList.get(i).getC_num_likes()) == 1) {
					noOfLikes.setText(mAllContentList.get(i).getC_num_likes() + " Like");
				} else {
					noOfLikes.setText(mAllContentList.get(i).getC_num_likes() + " Likes");
				}

				if (mAllContentList.get(i).getC_linkout_uri() != null
						&& !mAllContentList.get(i).getC_linkout_uri()
								.equalsIgnoreCase("")) {					
					comment.setClickable(true);
				} else {
					comment.setEnabled(false);
				}
				// Uses poscom, not posG, so following a link leaves the row the update methods act
				// on unchanged.
				comment.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
						poscom = po;
						String link =  mAllContentList.get(poscom).getC_linkout_uri();
						String section= "";
						try{
							if(link.contains("events")){
								section ="events";
							}else if(link.contains("stream")){
								section ="stream";
							}else if(link.contains("profile")){
								section="profile";
							}else{
								section="";
							}
						}catch(Exception e){
							e.printStackTrace();
						}
						TestUrl testUrl = new TestUrl(link,section,ctx);
						testUrl.openLink();
					}
				});

				// Tag handling matches the stream rows: "*Like" calls callLike and "*Unlike" calls
				// callUnlike. Only the content id goes to the host.
				btnlike.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(final View v) {
						int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*Unlike", "").replace("*Like", ""));
						posG = po;
						userservice = new UserService(ctx);
						if (String.valueOf(v.getTag()).contains("Like")) {
							((BandProfileDescription) ctx).callLike(mAllContentList.get(po).getC_id());
						} else {
							((BandProfileDescription) ctx).callUnlike(mAllContentList.get(po).getC_id());
						}

					}
				});

				btnlike2.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(final View v) {
						int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*Unlike", "").replace("*Like", ""));
						posG = po;
						userservice = new UserService(ctx);
						if (String.valueOf(v.getTag()).contains("Like")) {
							((BandProfileDescription) ctx).callLike(mAllContentList.get(po).getC_id());
						} else {
							((BandProfileDescription) ctx).callUnlike(mAllContentList.get(po).getC_id());
						}

					}
				});

				// Records posG so that updateTotalComment later writes into this row's preview.
				btncmnt.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
						posG = po;
						((BandProfileDescription) ctx)	.commentSlideUp(mAllContentList.get(po).getC_id(),mAllContentList.get(po).getE_id(),po);
					}
				});

				btncmnt2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
						posG = po;
						((BandProfileDescription) ctx)	.commentSlideUp(mAllContentList.get(po).getC_id(),mAllContentList.get(po).getE_id(),po);
					}

				});

				// Sharing also records posG, so a comment made through the share goes into this
				// row.
				btnshare.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
						posG = po;
						((BandProfileDescription) ctx).Share(mAllContentList.get(po).getC_hi_uri(), mAllContentList.get(po).getC_id(),mAllContentList.get(po).getE_id());
					}
				});

				btnshare2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
						posG = po;
						((BandProfileDescription) ctx).Share(mAllContentList.get(po).getC_hi_uri(), mAllContentList.get(po).getC_id(),mAllContentList.get(po).getE_id());
					}
				});

				// These appends make index i in every list mean row i, matching likeCountTv, which
				// was filled earlier.
				likeIconBtns.add(btnlike);
				likeTextBtns.add(btnlike2);
				viewAllCmntTv.add(viewallcmnt);
				userNameTv.add(byUserName);
				totalTymTv.add(tvdaysago);
				cmntLayout.add(relativeLayoutComment);
				viewLayout.add(inflatedView);
				lin.addView(inflatedView);

			} else if (allcontent == 2) {
				((BandProfileDescription) ctx).showFooterOfList();
				LayoutInflater layoutInflater = LayoutInflater.from(ctx);
				// Mode 2: artist rows in their own layout. Almost all filling sits in a single
				// try, so a failure part way through skips every listener set after it. The share
				// listeners are attached in a separate try and survive such a failure.
				inflatedView = layoutInflater.inflate(R.layout.inflate_artist_forweb, null);
				ImageView imgViewUserPic = (ImageView) inflatedView.findViewById(R.id.imageViewIcon);
				ImageView imgViewUser = (ImageView) inflatedView.findViewById(R.id.imageViewUserPic);
				WebView imgViewMain = (WebView) inflatedView.findViewById(R.id.imageViewLargeIcon);
				imgViewMain.setBackgroundColor(Color.parseColor("#6E6E6E"));				
				TextView userName = (TextView) inflatedView.findViewById(R.id.tvCmntByUserName);
				TextView noOfLikes = (TextView) inflatedView.findViewById(R.id.tvLike);
				TextView time = (TextView) inflatedView.findViewById(R.id.tvDaysAgo);
				TextView comment = (TextView) inflatedView.findViewById(R.id.tvComment);
				TextView viewallcmnt = (TextView) inflatedView.findViewById(R.id.tvViewAllcmnts);
				TextView createrName = (TextView) inflatedView.findViewById(R.id.tvName);
				RelativeLayout relativeLayoutComment = (RelativeLayout) inflatedView.findViewById(R.id.relativeLayoutComment);
				Button btncmnt = (Button) inflatedView.findViewById(R.id.btnCommentIcon);
				Button btnlike = (Button) inflatedView.findViewById(R.id.btnLikeIcon);
				Button btncmnt2 = (Button) inflatedView.findViewById(R.id.btnComment);
				Button btnlike2 = (Button) inflatedView.findViewById(R.id.btnLike);
				Button btnshare = (Button) inflatedView.findViewById(R.id.btnShareIcon);
				Button btnshare2 = (Button) inflatedView.findViewById(R.id.btnShare);
				Button content_delete = (Button) inflatedView.findViewById(R.id.btn_cancel);
				ProgressBar progressBar = (ProgressBar) inflatedView.findViewById(R.id.progressBar1);

				ImageView playVideoImage = (ImageView) inflatedView.findViewById(R.id.imageView1);
				LinearLayout playVideoLayout = (LinearLayout) inflatedView.findViewById(R.id.linearLayout3);
				imgViewUserPic.setTag(new StringBuilder(i + "").append("*").toString());
				imgViewUser.setTag(new StringBuilder(i + "").append("*").toString());
				imgViewMain.setTag(new StringBuilder(i + "").append("*").toString());
				userName.setTag(new StringBuilder(i + "").append("*").toString());
				noOfLikes.setTag(new StringBuilder(i + "").append("*").toString());
				time.setTag(new StringBuilder(i + "").append("*").toString());
				viewallcmnt.setTag(new StringBuilder(i + "").append("*").toString());
				comment.setTag(new StringBuilder(i + "").append("*").toString());
				relativeLayoutComment.setTag(new StringBuilder(i + "").append("*").toString());
				btncmnt.setTag(new StringBuilder(i + "").append("*").toString());
				btnlike.setTag(new StringBuilder(i + "").append("*").toString());
				btncmnt2.setTag(new StringBuilder(i + "").append("*").toString());
				createrName.setTag(new StringBuilder(i + "").append("*").toString());

				btnlike2.setTag(new StringBuilder(i + "").append("*").toString());
				btnshare.setTag(new StringBuilder(i + "").append("*").toString());
				btnshare2.setTag(new StringBuilder(i + "").append("*").toString());

				playVideoImage.setTag(new StringBuilder(i + "").append("*").toString());

				content_delete.setTag(new StringBuilder(i + "").append("*").toString());
				ProgressBar prgbar = (ProgressBar) inflatedView.findViewById(R.id.progressBarProfileImg);
				prgbar.setVisibility(View.VISIBLE);
				btnlike.setClickable(true);
				btnlike2.setClickable(true);
				likeCountTv.add(noOfLikes);
				// Same rule as mode 1: the user id for "u" sessions, the temporary id otherwise.
				if (userservice.isLogin_is_user().equalsIgnoreCase("u")) {
					if (mAllContentList.get(i).getC_creator_id().equalsIgnoreCase(userservice.getU_id())) {
						content_delete.setVisibility(View.VISIBLE);
					} else {
						content_delete.setVisibility(View.GONE);
					}
				} else {
					if (mAllContentList.get(i).getC_creator_id()	.equalsIgnoreCase(userservice.getTemp_u_id())) {
						content_delete.setVisibility(View.VISIBLE);
					} else {
						content_delete.setVisibility(View.GONE);
					}
				}

				content_delete.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
						posG = po;
						((BandProfileDescription) ctx)	.deleteConfirm(mAllContentList.get(po).getC_id());
					}
				});
				try {
					if (mAllContentList.get(i).getC_type_id()	.equalsIgnoreCase("2")) {
						playVideoLayout.setVisibility(View.VISIBLE);
					} else {
						playVideoLayout.setVisibility(View.GONE);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				try {

					playVideoImage.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(final View v) {

							final int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
							String videoUrl = mAllContentList.get(po).getC_mp4_uri();
							if (!videoUrl.startsWith("http")) {
								videoUrl = "http://" + videoUrl;
							}
							if (videoUrl.toLowerCase().contains("youtube") && userservice.isYouTubeExist()) {
								Intent i = new Intent(Intent.ACTION_VIEW,
										Uri.parse(videoUrl));
								ctx.startActivity(i);
							} else {
								Intent i = new Intent(Intent.ACTION_VIEW);
								i.setDataAndType(Uri.parse(videoUrl),
										"video/*");
								ctx.startActivity(i);
							}

						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					if (mAllContentList.size() > 0) {
						String url = mAllContentList.get(i).getC_hi_uri();
						String creatorThumbUrl = mAllContentList.get(i).getC_creator_sm_thumb_hi_uri();
						// Unlike mode 1, the thumbnail loads without a blank-URL check. A load
						// failure jumps to the outer catch and skips the rest of the row's setup.
						imageLoader.DisplayImage(creatorThumbUrl,(BandProfileDescription) ctx, imgViewUserPic, prgbar);
						noOfLikes.setText(mAllContentList.get(i).getC_num_likes()+ " Likes");
						
						// Text posts here leave the share buttons with the visibility the layout
						// gives them.
						if (mAllContentList.get(i).getC_type_id().equalsIgnoreCase("7")) {
							prgbar.setVisibility(View.GONE);
							imgViewMain.setVisibility(View.GONE);
							comment.setVisibility(View.VISIBLE);
							comment.setText(mAllContentList.get(i).getC_desc());
							
						} else {
							btnshare.setVisibility(View.VISIBLE);
							btnshare2.setVisibility(View.VISIBLE);	
							
							Display display = ((Activity) ctx).getWindowManager().getDefaultDisplay();
							int width = display.getWidth(); // deprecated
							int height = display.getHeight(); // deprecated
							
							if (width >= 700 && height >= 1280) {
								imgViewMain.setInitialScale(120);
							} else {
								imgViewMain.setInitialScale(80);
							}
							imgViewMain.setHorizontalScrollBarEnabled(false);
							imgViewMain.setWebViewClient(new MyWebClint(ctx,progressBar));
							imgViewMain.setOnTouchListener(new OnTouchListener() {
								@Override
								public boolean onTouch(final View v,	final MotionEvent event) {
									return (event.getAction() == MotionEvent.ACTION_MOVE);
								}
							});
							if (width >= 700 && height >= 1280) {
								String data = "<html><head><style type='text/css'>body{margin:auto auto;text-align:center;} img{width:100%25;} </style></head><body><img src='" + htmlAttribute(url) + "'/></body></html>";
								imgViewMain.loadData(data, "text/html", "UTF-8");
								imgViewMain.setBackgroundColor(Color.TRANSPARENT);
							} else {
								imgViewMain.loadUrl(url);
							}
						}

						try {
							// As in mode 1: text and listener for any count, shown only for more than one.
							viewallcmnt.setText("View all " + mAllContentList.get(i).getC_num_comments()+ " comments");
							viewallcmnt.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
									((BandProfileDescription) ctx)	.viewAllComments(mAllContentList.get(po).getC_id());
								}
							});
							if (Integer.parseInt(mAllContentList.get(i).getC_num_comments()) > 1) {
								viewallcmnt.setVisibility(View.VISIBLE);
							} else {
								relativeLayoutComment.setVisibility(View.GONE);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Same priority as mode 1: description first, then the latest comment,
						// then hidden.
						CommentBean objcmntBean = mAllContentList.get(i).getComment();
						if (mAllContentList.get(i).getC_desc()!=null && !mAllContentList.get(i).getC_desc().equalsIgnoreCase("") && !mAllContentList.get(i).getC_type_id().equalsIgnoreCase("7")){
							relativeLayoutComment.setVisibility(View.VISIBLE);
							userName.setText(mAllContentList.get(i).getC_creator_name()+ " : " + mAllContentList.get(i).getC_desc());
							time.setText(mAllContentList.get(i).getC_time_since_post());
						}else if (objcmntBean!= null) {
							relativeLayoutComment.setVisibility(View.VISIBLE);
							userName.setText(objcmntBean.getC_comment_creator_name()+ " : " + objcmntBean.getC_comment());
							time.setText(objcmntBean.getC_comment_time_since_post());
						}else{
							relativeLayoutComment.setVisibility(View.GONE);
						}

						if (Integer.parseInt(mAllContentList.get(i).getC_u_r_likes()) == 0) {

							btnlike.setTag(new StringBuilder(i+"").append("*Like").toString());
							btnlike2.setTag(new StringBuilder(i+"").append("*Like").toString());
							btnlike.setBackgroundResource(R.drawable.like);
							btnlike2.setBackgroundResource(R.drawable.btn_like_text_up);
						} else {

							btnlike.setTag(new StringBuilder(i+"").append("*Unlike").toString());
							btnlike2.setTag(new StringBuilder(i+"").append("*Unlike").toString());
							btnlike.setBackgroundResource(R.drawable.like_hl);
							btnlike2.setBackgroundResource(R.drawable.btn_like_text_hvr);

						}

						if (Integer.parseInt(mAllContentList.get(i).getC_num_likes()) == 1) {
							noOfLikes.setText(mAllContentList.get(i).getC_num_likes() + " Like");
						} else {
							noOfLikes.setText(mAllContentList.get(i).getC_num_likes() + " Likes");
						}

						createrName.setText(mAllContentList.get(i).getC_creator_name());
						if (mAllContentList.get(i).getC_linkout_uri() != null && !mAllContentList.get(i).getC_linkout_uri().equalsIgnoreCase("")) {

							comment.setClickable(true);
						} else {
							comment.setEnabled(false);
						}
						comment.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(final View v) {
								int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
								poscom = po;
								
								String link =  mAllContentList.get(poscom).getC_linkout_uri();
								String section= "";
								try{
									if(link.contains("events")){
										section ="events";
									}else if(link.contains("stream")){
										section ="stream";
									}else if(link.contains("profile")){
										section="profile";
									}else{
										section="";
									}
								}catch(Exception e){
									e.printStackTrace();
								}
								TestUrl testUrl = new TestUrl(link,section,ctx);
								testUrl.openLink();
							}
						});

						btnlike.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(final View v) {

								int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*Unlike", "").replace("*Like", ""));
								posG = po;
								userservice = new UserService(ctx);
								// The captured btnlike is the clicked view, so its tag is the same
								// as v's tag.
								if (String.valueOf(btnlike.getTag()).contains("Like")) {
									((BandProfileDescription) ctx).callLike(mAllContentList.get(po).getC_id());
								} else {
									((BandProfileDescription) ctx).callUnlike(mAllContentList.get(po).getC_id());
								}

							}
						});

						btnlike2.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(final View v) {

								int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*Unlike", "").replace("*Like", ""));
								posG = po;
								userservice = new UserService(ctx);

								if (String.valueOf(btnlike2.getTag()).contains(
										"Like")) {
									((BandProfileDescription) ctx)	.callLike(mAllContentList.get(po).getC_id());
								} else {
									((BandProfileDescription) ctx)	.callUnlike(mAllContentList.get(po).getC_id());
								}

							}
						});

						btncmnt.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(final View v) {
								int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
								posG = po;
								
								((BandProfileDescription) ctx)	.commentSlideUp(mAllContentList.get(po).getC_id(), mAllContentList.get(po).getE_id(),po);
							}
						});

						btncmnt2.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(final View v) {
								int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
								posG = po;
								((BandProfileDescription) ctx)	.commentSlideUp(mAllContentList.get(po).getC_id(),mAllContentList.get(po).getE_id(),po);
							}

						});

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// In its own try, so sharing works even when filling the row failed above.
				try {
					btnshare.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

							int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
							posG = po;
							((BandProfileDescription) ctx).Share(mAllContentList.get(po).getC_hi_uri(),mAllContentList.get(po).getC_id(),mAllContentList.get(po).getE_id());
						}
					});

					btnshare2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

							int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
							posG = po;
							((BandProfileDescription) ctx).Share(mAllContentList.get(po).getC_hi_uri(),mAllContentList.get(po).getC_id(),mAllContentList.get(po).getE_id());
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Appended outside both try blocks, so mode 2 rows always add one entry per list.
				likeIconBtns.add(btnlike);
				likeTextBtns.add(btnlike2);
				viewAllCmntTv.add(viewallcmnt);
				userNameTv.add(userName);
				totalTymTv.add(time);
				cmntLayout.add(relativeLayoutComment);
				viewLayout.add(inflatedView);

				lin.addView(inflatedView);

			}

			else if (allcontent == 3) {
				((BandProfileDescription) ctx).showFooterOfList();
				LayoutInflater layoutInflater = LayoutInflater.from(ctx);
				// Mode 3: store rows with the same purchase, link-out and layout rules as
				// callForHome_Store, except that links open through BandProfileDescription. These
				// rows are not added to the per-row lists, so the update methods cannot address
				// them.
				inflatedView = layoutInflater.inflate(R.layout.inflate_store_forweb, null);
				ImageView imgViewUserPic = (ImageView) inflatedView.findViewById(R.id.imageViewIcon);
				WebView imgViewMain = (WebView) inflatedView.findViewById(R.id.imageViewLargeIcon);
				imgViewMain.setBackgroundColor(Color.parseColor("#6E6E6E"));
				TextView commentprc = (TextView) inflatedView.findViewById(R.id.tvprice);
				TextView createrName = (TextView) inflatedView.findViewById(R.id.tvName);
				Button btnbuy = (Button) inflatedView.findViewById(R.id.btnBuy);
				ProgressBar prgbar = (ProgressBar) inflatedView.findViewById(R.id.progressBarProfileImg);
				ProgressBar progressBar = (ProgressBar) inflatedView.findViewById(R.id.progressBar1);
				ImageView playVideoImage = (ImageView) inflatedView.findViewById(R.id.imageView1);
				LinearLayout playVideoLayout = (LinearLayout) inflatedView.findViewById(R.id.linearLayout1);
				imgViewUserPic.setTag(new StringBuilder(i + "").append("*").toString());
				imgViewMain.setTag(new StringBuilder(i + "").append("*").toString());
				commentprc.setTag(new StringBuilder(i + "").append("*").toString());
				btnbuy.setTag(new StringBuilder(i + "").append("*").toString());
				prgbar.setTag(new StringBuilder(i + "").append("*").toString());
				createrName.setTag(new StringBuilder(i + "").append("*").toString());
				playVideoImage.setTag(new StringBuilder(i + "").append("*").toString());
				playVideoLayout.setTag(new StringBuilder(i + "").append("*").toString());
				prgbar.setVisibility(View.VISIBLE);

				// Same resolution order as on the Home store rows: product id through billing,
				// then the Android link-out, then the generic link-out, then a toast.
				btnbuy.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(final View v) {
						final int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
						Constant.pos = po;
						String product_id = mAllContentList.get(po).getM_android_product_id();
						if (product_id.equalsIgnoreCase("")) {
							String str1 = mAllContentList.get(po).getC_android_linkout_uri();
							String str2 = mAllContentList.get(po).getC_linkout_uri();
							if (!str1.equalsIgnoreCase("")) {

								((BandProfileDescription) ctx).openBrowser(mAllContentList.get(po).getC_android_linkout_uri());

							} else if (!str2.equalsIgnoreCase("")) {

								((BandProfileDescription) ctx).openBrowser(mAllContentList.get(po).getC_linkout_uri());

							} else {
								Toast.makeText(ctx, "Item Not available", Toast.LENGTH_SHORT).show();
							}
						} else {
							if (BillingHelper.isBillingSupported()) {
								BillingHelper.requestPurchase(ctx, product_id);
							} else {
								Log.i("Billing Service", "Can't purchase on this device");
							}
						}
					}
				});

				imgViewMain.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(final View v) {
						final int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
						Constant.pos = po;
						String product_id = mAllContentList.get(po).getM_android_product_id();
						if (product_id.equalsIgnoreCase("")) {
							String str1 = mAllContentList.get(po).getC_android_linkout_uri();
							String str2 = mAllContentList.get(po).getC_linkout_uri();
							if (!str1.equalsIgnoreCase("")) {

								((BandProfileDescription) ctx).openBrowser(mAllContentList.get(po).getC_android_linkout_uri());

							} else if (!str2.equalsIgnoreCase("")) {

								((BandProfileDescription) ctx).openBrowser(mAllContentList.get(po).getC_linkout_uri());

							} else {
								Toast.makeText(ctx, "Item Not available", Toast.LENGTH_SHORT).show();
							}
						} else {
							if (BillingHelper.isBillingSupported()) {
								BillingHelper.requestPurchase(ctx, product_id);
							} else {
								Log.i("Billing Service", "Can't purchase on this device");
							}
						}
					}
				});
				// The checks below read the field allcontent, which holds 3 in this branch.
				// Non-video items therefore get the same 320-pixel overlay as on the Home store
				// rows.
				if (mAllContentList.get(i).getC_type_id().equalsIgnoreCase("2")) {
					playVideoLayout.setVisibility(View.VISIBLE);
				} else {
					try {
						if (allcontent == 3) {
							playVideoLayout.setVisibility(View.VISIBLE);
							playVideoImage.setImageBitmap(null);
							LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 320);
							lp.addRule(RelativeLayout.CENTER_IN_PARENT);
							playVideoLayout.setLayoutParams(lp);
						} else {
							playVideoLayout.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						playVideoLayout.setVisibility(View.GONE);
						e.printStackTrace();
					}
				}

				if (allcontent == 3) {
					playVideoLayout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(final View v) {
							final int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
							Constant.pos = po;
							String product_id = mAllContentList.get(po).getM_android_product_id();
							if (product_id.equalsIgnoreCase("")) {
								String str1 = mAllContentList.get(po).getC_android_linkout_uri();
								String str2 = mAllContentList.get(po).getC_linkout_uri();
								if (!str1.equalsIgnoreCase("")) {

									((BandProfileDescription) ctx).openBrowser(mAllContentList.get(po).getC_android_linkout_uri());

								} else if (!str2.equalsIgnoreCase("")) {

									((BandProfileDescription) ctx).openBrowser(mAllContentList.get(po).getC_linkout_uri());

								} else {
									Toast.makeText(ctx, "Item Not available", Toast.LENGTH_SHORT).show();
								}
							} else {
								if (BillingHelper.isBillingSupported()) {
									BillingHelper.requestPurchase(ctx, product_id);
								} else {
									Log.i("Billing Service", "Can't purchase on this device");
								}
							}
						}
					});
				}

				try {

					playVideoImage.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(final View v) {

							// Reads the field when the click happens. Only the constructors assign
							// allcontent, so it is still 3 and the link-out branch runs.
							if (allcontent == 3) {
								final int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
								String ss1 = mAllContentList.get(po).getC_android_linkout_uri();
								String ss2 = mAllContentList.get(po).getC_linkout_uri();

								if (!ss1.equalsIgnoreCase("")) {
									((BandProfileDescription) ctx).openBrowser(mAllContentList.get(po).getC_android_linkout_uri());
								} else if (!ss2.equalsIgnoreCase("")) {

									((BandProfileDescription) ctx).openBrowser(mAllContentList.get(po).getC_linkout_uri());
								}

							} else {
								final int po = Integer.parseInt(String.valueOf(v.getTag()).replace("*", ""));
								String videoUrl = mAllContentList.get(po).getC_mp4_uri();
								if (!videoUrl.startsWith("http")) {
									videoUrl = "http://" + videoUrl;
								}
								if (videoUrl.toLowerCase()
										.contains("youtube")
										&& userservice.isYouTubeExist()) {
									Intent i = new Intent(Intent.ACTION_VIEW,
											Uri.parse(videoUrl));
									ctx.startActivity(i);
								} else {
									Intent i = new Intent(Intent.ACTION_VIEW);
									i.setDataAndType(Uri.parse(videoUrl),
											"video/*");
									ctx.startActivity(i);
								}

							}

						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					if (mAllContentList.size() > 0) {
						String url = mAllContentList.get(i).getC_hi_uri();
						// Store rows use the small creator thumbnail, not the larger one that the
						// content rows use.
						String creatorThumbUrl = mAllContentList.get(i).getC_creator_sm_thumb_uri();
						Display display = ((Activity)ctx).getWindowManager().getDefaultDisplay();
						int width = display.getWidth(); // deprecated
						int height = display.getHeight(); // deprecated
						if (width >= 700 && height >= 1280) {
							imgViewMain.setInitialScale(120);
							Log.e("480", width + "");
						} else {
							imgViewMain.setInitialScale(80);
						}
						imgViewMain.setHorizontalScrollBarEnabled(false);
						imgViewMain.setWebViewClient(new MyWebClint(ctx, progressBar));

						imgViewMain.setOnTouchListener(new OnTouchListener() {
							@Override
							public boolean onTouch(final View v, final MotionEvent event) {

								return (event.getAction() == MotionEvent.ACTION_MOVE);
							}
						});
						if (width >= 700 && height >= 1280) {
							imgViewMain.loadData("<html><head><style type='text/css'>body{margin:auto auto;text-align:center;} img{width:100%25;} </style></head><body><img src='"	+ htmlAttribute(url) + "'/></body></html>", "text/html", "UTF-8");
							imgViewMain.setBackgroundColor(Color.TRANSPARENT);
						} else {
							imgViewMain.loadUrl(url);
						}
						imageLoader.DisplayImage(creatorThumbUrl, (BandProfileDescription) ctx, 	imgViewUserPic, prgbar);
						createrName.setText(mAllContentList.get(i)	.getC_creator_name());
						String name = mAllContentList.get(i).getC_name();

						if (name.substring(name.length() - 1, name.length()).equalsIgnoreCase(" ")) {
							commentprc.setText(name.substring(0, name.length() - 1));
						} else {
							commentprc.setText(name);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Added even if filling failed, matching the Home store rows.
				lin.addView(inflatedView);

			} else if(allcontent == 0){
				// Mode 0: one hidden, empty view per item keeps the container's child count equal
				// to the item count, and the footer is hidden for each one.
				LayoutInflater layoutInflater = LayoutInflater.from(ctx);
				inflatedView = layoutInflater.inflate(R.layout.blank, null);
				inflatedView.setVisibility(View.GONE);
				((BandProfileDescription) ctx).hideFooterOfList();
				lin.addView(inflatedView);
			}
		}
		
		return lin;

	}

	/**
	 * Writes followercount to userservice as text. userservice must be non-null, which getView and
	 * the two generic constructors ensure.
	 */
	public void updateCounter() {
		userservice.setFollowers(String.valueOf(followercount));
		
	}

	/**
	 * Flips the like state of row posG, normally after a like click has set posG. A posG past the
	 * end of the lists throws IndexOutOfBoundsException.
	 */
	public void btnBackground() {
		Button btn = likeIconBtns.get(posG);
		Button btn2 = likeTextBtns.get(posG);
		// Only the icon's tag is tested, and both buttons are rewritten, so they stay in step.
		// Example: tag "2*Like" with the label "4 Likes" becomes "2*Unlike", gets the highlighted
		// drawables and reads "5 Likes".
		if (String.valueOf(btn.getTag()).contains("Like")) {		
			btn2.setTag(new StringBuilder(posG + "").append("*Unlike").toString());
			btn.setTag(new StringBuilder(posG + "").append("*Unlike").toString());
			btn2.setBackgroundResource(R.drawable.btn_like_text_hvr);
			btn.setBackgroundResource(R.drawable.like_hl);
			updateTotalLike(true);
		} else {			
		    btn2.setTag(new StringBuilder(posG + "").append("*Like").toString());
			btn.setTag(new StringBuilder(posG + "").append("*Like").toString());									  
			btn2.setBackgroundResource(R.drawable.btn_like_text_up);
			btn.setBackgroundResource(R.drawable.like);
			updateTotalLike(false);
		}
		// Leaves both buttons clickable for the next toggle.
		btn.setClickable(true);
		btn2.setClickable(true);
	}

	/**
	 * Reads the count back from the row's label, not from the bean. "5 Likes" and "1 Like" both
	 * strip to a bare number. The new text is written as the rows write it, "1 Like" or "N Likes",
	 * so liking "0 Likes" gives "1 Like". A label that does not parse throws
	 * NumberFormatException to the caller.
	 */
	public void updateTotalLike(boolean flag) {
		// The same posG indexes likeCountTv, so it needs the same row order as the like-button
		// lists.
		TextView tv = likeCountTv.get(posG);
		String s = String.valueOf(tv.getText()).replace("Likes", "").replace("Like", "").trim();
		int val = Integer.parseInt(s);		
		if (flag) {
			tv.setText((val + 1) + (val + 1 == 1 ? " Like" : " Likes"));
		} else {
			tv.setText((val - 1) + (val - 1 == 1 ? " Like" : " Likes"));
		}
	}

	/**
	 * Shows a comment just posted in row posG without rebuilding the row: it reveals the preview
	 * area, writes "creator : text" with the age "0 Sec Ago" and adds one to the count in the
	 * link. Example: "View all 5 comments" becomes "View all 6 comments" and stays visible.
	 */
	public void updateTotalComment(String commentText, String creatorname) {
		try {
			TextView vwAllCmnt = viewAllCmntTv.get(posG);
			TextView userNm = userNameTv.get(posG);
			TextView ttlTm = totalTymTv.get(posG);
			RelativeLayout cmntLay = cmntLayout.get(posG);
			int val = 0;
			try {
				// Stripping "View", "all" and "comments" leaves the number: "View all 5 comments"
				// gives 5. A label that does not parse leaves val at 0, so the link then reads 1
				// and stays hidden.
				String s = String.valueOf(vwAllCmnt.getText()).replace("View", "").replace("all", "")
						.replace("comments", "").trim();
				val = Integer.parseInt(s);
			} catch (Exception e) {
				e.printStackTrace();
			}
			cmntLay.setVisibility(View.VISIBLE);
			ttlTm.setText("0 Sec Ago");
			userNm.setText(creatorname+" : "+commentText);
			vwAllCmnt.setText("View all " + (val + 1) + " comments");
			// This matches the builders' rule: the link shows only for more than one comment, so
			// going from 0 to 1 keeps it hidden.
			if (val + 1 > 1) {
				vwAllCmnt.setVisibility(View.VISIBLE);
			} else {
				vwAllCmnt.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Hides row posG instead of removing it, so later rows keep their indexes and their tags and
	 * the per-row lists stay valid.
	 */
	public void deleteContent(LinearLayout lin) {
		View vw = viewLayout.get(posG);
		vw.setVisibility(View.GONE);
	}

	
	/**
	 * Stores the flag, as text, on the item at posG in mlist. An item that is not a CrowdHostBean,
	 * or an index out of range, is caught and printed, leaving nothing changed.
	 */
	public void updateCrowdList(int push_notify_flag) {
		try{
		((CrowdHostBean) mlist.get(posG)).setF_push_notify_flag(push_notify_flag+"");
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Escapes a URL for the single-quoted src attribute of the HTML given to loadData. '%' becomes
	 * "%25" first because loadData treats its markup as percent-encoded, so a raw '%' would start
	 * an escape sequence. '&' is replaced before '<', '>' and the quotes so the entities added
	 * later are not escaped a second time. A null value becomes the text "null". Example: a'b%c
	 * becomes a&apos;b%25c.
	 */
	private static String htmlAttribute(String value) {
		return String.valueOf(value).replace("%", "%25").replace("&", "&amp;")
				.replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
	
	
}

/*
 * Fetches a page of stream entries for the signed-in user on a worker thread and shows them in a
 * list with a "load more" footer. onCreate wires the views and starts callStreamTab with an empty
 * cursor. The worker stores the network result in Full_Stream_List, builds row views through
 * createView and posts a Bundle carrying a success flag to handler. On the main thread, handler
 * restores the footer text, appends the entries to streamList, keeps the last entry's c_id as the
 * next cursor and installs a fresh MyListAdapter. Full_Stream_List, last_C_Id and hitService are
 * shared between the worker and the UI thread, and handler reads the list only after the worker's
 * message arrives.
 */
package com.talratec.droid;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talratec.Adapter.MyListAdapter;
import com.talratec.Bean.CommentBean;
import com.talratec.Bean.FacebookBean;
import com.talratec.Bean.StreamBean;
import com.talratec.UserService.UserService;
import com.talratec.connection.NetworkCall;
import com.talratec.constant.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the list screen and the click listener for its buttons, so every registered
 * button routes to the single onClick below.
 */
public class StreamNew extends ListActivity implements View.OnClickListener {

	// buttons
	private Button btnRfrsh, btnBackShare, btnpostToStream;
	RelativeLayout layoutShare, layoutlist, Imgshare, layoutTop;
	ProgressBar fakePrgrBar;
	EditText txtComment;

	TextView tvCharLimit;
	ImageView imageview_share;
	// list
	private List<StreamBean> streamList;

	/**
	 * Holds the latest page returned by the worker thread; it is replaced on each fetch, and
	 * handler copies it into streamList.
	 */
	private List<StreamBean> Full_Stream_List;
	private List<FacebookBean> list;

	String u_id = null;

	private UserService userService;
	
	/**
	 * Becomes true once a fetch returns a non-null list; onCreate fetches only while it is false.
	 */
	Boolean hitService = false;
	private int commenttype = 0;

	/**
	 * Paging cursor: the c_id of the last entry received. An empty value means the next successful
	 * response replaces streamList instead of appending to it.
	 */
	private String last_C_Id = "";
	/**
	 * Shared loop counter for createView, kept as a field rather than a local.
	 */
	private int position = 0;
	LayoutInflater mInflater;
	List<View> viewFullList;
	private ProgressDialog prgDialog;
	Thread thread;
	MyListAdapter adapter;
	ListView lv;
	TranslateAnimation slide_up;
	TranslateAnimation slide_down;
	View v;
	private ImageLoader imageLoader;
	private List<CommentBean> commentList;
	private Button btnLoadmoreEvent;
	String cmntString, E_id, C_id;

	/**
	 * Initialises viewFullList here so it is non-empty-safe before any fetch has run.
	 */
	public StreamNew() {
		viewFullList = new ArrayList<View>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInflater = LayoutInflater.from(this);
		setContentView(R.layout.stream_new);
		userService = new UserService(StreamNew.this);
		u_id = userService.getUserId();
		btnRfrsh = (Button) findViewById(R.id.btnBack);
		btnBackShare = (Button) findViewById(R.id.btnBackShare);
		btnpostToStream = (Button) findViewById(R.id.btnPostToStream);
		fakePrgrBar = (ProgressBar) findViewById(R.id.fakeProgressabr);
		layoutShare = (RelativeLayout) findViewById(R.id.relativeLayout10);
		layoutlist = (RelativeLayout) findViewById(R.id.relativeLayout1);
		Imgshare = (RelativeLayout) findViewById(R.id.share);
		layoutTop = (RelativeLayout) findViewById(R.id.relativeLayout3);
		txtComment = (EditText) findViewById(R.id.txtComment);
		tvCharLimit = (TextView) findViewById(R.id.tvCharLimit);
		imageview_share = (ImageView) findViewById(R.id.image_share);

		streamList = new ArrayList<StreamBean>();
		Full_Stream_List = new ArrayList<StreamBean>();
		list = new ArrayList<FacebookBean>();
		lv = getListView();
		LayoutInflater inflater = getLayoutInflater();
		// Slides from 800 pixels below into place over 500 ms and keeps its end position;
		// slide_down does the reverse over 1200 ms and does not hold its end state.
		slide_up = new TranslateAnimation(0.0f, 0.0f, 800.0f, 0.0f);
		slide_up.setDuration(500);
		slide_up.setFillAfter(true);
		slide_down = new TranslateAnimation(0.0f, 0.0f, 0.0f, 800.0f);
		slide_down.setDuration(1200);
		slide_down.setFillAfter(false);
		imageLoader = new ImageLoader(StreamNew.this);
		// The footer holds the load-more button, so it must be added before any adapter is set,
		// which happens later in handler.
		ViewGroup footerView = (ViewGroup) inflater.inflate(
				R.layout.footer_band_profile_desc, lv, false);
		lv.addFooterView(footerView);
		btnLoadmoreEvent = (Button) footerView.findViewById(R.id.btnMoreEvent);

		btnLoadmoreEvent.setOnClickListener(this);
		btnRfrsh.setOnClickListener(this);
		btnBackShare.setOnClickListener(this);
		btnpostToStream.setOnClickListener(this);
		// On a fresh instance hitService is false, so the first page is requested with last_C_Id
		// still empty.
		if (!hitService) {

			callStreamTab(last_C_Id);
			
		}
		// Shows how many of the 140 allowed characters remain
		TextWatcher mTextEditorWatcher = new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// For example, 25 typed characters show "115".
				tvCharLimit.setText(String.valueOf(140 - s.length()));
			}

			public void afterTextChanged(Editable s) {
			}
		};
		txtComment.addTextChangedListener(mTextEditorWatcher);
		txtComment.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showKeyboard(txtComment);
			}
		});

		// streamList is still empty here because the fetch runs asynchronously; the adapter for
		// fetched data is set in handler.
		if (streamList.size() > 0) {
			adapter = new MyListAdapter(StreamNew.this,
					streamList, "Stream", StreamNew.this);

			setListAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Starts one background fetch after setting the footer to its loading text and showing the
	 * progress dialog; the result comes back only through handler.
	 */
	public void callStreamTab(final String c_last_id) {

		// Request parameters: ask for the user's own stream, no upper bound id, and at most 10
		// entries after c_last_id.
		final String show_user_stream = "1";
		final String c_before_id = "";
		final String c_num_content = "10";
		loadButtonTextChange(true);
		 showDialog(Constant.PROGRESS_DIALOG);
		thread = new Thread() {

			@Override
			public void run() {
				
				Message msg = Message.obtain();

				// The user id is passed as both the viewer and the stream owner, so the stream
				// shown is the user's own.
				Full_Stream_List = new NetworkCall(StreamNew.this).StreamNew(
						u_id,
						u_id,
						c_last_id,
						c_before_id, c_num_content,
						show_user_stream);
				Bundle bundle = new Bundle();
				bundle.putString("from", "Stream");

				// A null result means the call failed; row views are built only for a non-null
				// list, and the flag tells handler which case occurred.
				if (Full_Stream_List != null) {
					viewFullList = createView(Full_Stream_List);
					hitService = true;
					bundle.putBoolean(Constant.response, true);

				} else {
					bundle.putBoolean(Constant.response, false);

				}
				// The Bundle carries only the success flag and the source tag; the entries
				// themselves travel through the shared Full_Stream_List field.
				msg.setData(bundle);
				// Send message
				handler.sendMessage(msg);
			}
		};
		thread.start();
	}

	/**
	 * Created with the activity on the main thread, so handleMessage runs on the UI thread and may
	 * touch views.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			// The worker has already sent its message by this point, so interrupting it only marks
			// the finished thread.
			thread.interrupt();
			// Dismisses the dialog only when prgDialog references one that is showing.
			if (prgDialog != null && prgDialog.isShowing()) {
				dismissDialog(Constant.PROGRESS_DIALOG);
				removeDialog(Constant.PROGRESS_DIALOG);
			}
			loadButtonTextChange(false);
			// A missing key reads as false, which is treated as a failed fetch.
			boolean response = msg.getData().getBoolean(Constant.response);
			if (response) {
				// On the first page the old entries are discarded; with a non-empty cursor the new
				// page is appended after them.
				if (last_C_Id.equalsIgnoreCase("")) {
					streamList.clear();
				}
				// A successful but empty page changes nothing and shows no toast.
				if (Full_Stream_List != null) {
					if (Full_Stream_List.size() > 0) {
						for (int i = 0; i < Full_Stream_List.size(); i++) {
							streamList.add(Full_Stream_List.get(i));
							// After the loop, last_C_Id is the last entry's id; for example, with
							// 10 entries it becomes the 10th entry's c_id.
							if (i == Full_Stream_List.size() - 1) {
								last_C_Id = Full_Stream_List.get(i).getC_id();
							}
						}
						// A new adapter is built over the whole accumulated streamList each time
						// instead of notifying the old one.
						if (streamList.size() > 0) {
							adapter = new MyListAdapter(StreamNew.this,
									streamList, "Stream", StreamNew.this);
							setListAdapter(adapter);
						} else {
							Toast.makeText(StreamNew.this,
									R.string.msg_no_listed_events,
									Toast.LENGTH_SHORT).show();

						}

					}

				} else {
					Toast.makeText(StreamNew.this,
							R.string.msg_no_listed_events, Toast.LENGTH_SHORT)
							.show();
				}

			} else {
				Toast.makeText(StreamNew.this, R.string.msg_no_listed_events,
						Toast.LENGTH_SHORT).show();

			}
		}
	};

	@Override
	public void onClick(View view) {

	}

	/**
	 * Requests the soft keyboard for the given field, using an implicit request that the system
	 * may choose to ignore.
	 */
	public void showKeyboard(EditText ed) {
		InputMethodManager mgr = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		mgr.showSoftInput(ed, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Shows "Loading...." while a fetch is in flight and restores the label once handler runs.
	 */
	public void loadButtonTextChange(boolean loading) {
		if (loading) {
			btnLoadmoreEvent.setText("Loading....");
		} else {
			btnLoadmoreEvent.setText("Load More Events");
		}

	}

	/**
	 * Inflates and fills one row view per entry, in list order. A failure while binding one entry
	 * is printed and that entry's partly filled view is still added, so the result keeps one view
	 * per input item.
	 */
	private List<View> createView(List<StreamBean> mlist) {

		List<View> viewList = new ArrayList<View>();

		for (position = 0; position < mlist.size(); position++) {

			v = mInflater.inflate(R.layout.inflate_stream, null);
			final ImageView imgViewUserPic = (ImageView) v
					.findViewById(R.id.imageViewIcon);
			final ImageView imgViewUser = (ImageView) v
					.findViewById(R.id.imageViewUserPic);
			final ImageView imgViewMain = (ImageView) v
					.findViewById(R.id.imageViewLargeIcon);
			final TextView userName = (TextView) v
					.findViewById(R.id.tvCmntByUserName);
			final TextView noOfLikes = (TextView) v.findViewById(R.id.tvLike);
			final TextView time = (TextView) v.findViewById(R.id.tvDaysAgo);
			final TextView time_up = (TextView) v.findViewById(R.id.textView1);
			final TextView comment = (TextView) v.findViewById(R.id.tvComment);
			final TextView viewallcmnt = (TextView) v
					.findViewById(R.id.tvViewAllcmnts);

			final TextView createrName = (TextView) v.findViewById(R.id.tvName);
			final RelativeLayout relativeLayoutComment = (RelativeLayout) v
					.findViewById(R.id.relativeLayoutComment);
			final Button btncmnt = (Button) v
					.findViewById(R.id.btnCommentIcon);
			final Button btnlike = (Button) v.findViewById(R.id.btnLikeIcon);
			final Button btncmnt2 = (Button) v.findViewById(R.id.btnComment);
			final Button btnlike2 = (Button) v.findViewById(R.id.btnLike);
			final Button btnshare = (Button) v.findViewById(R.id.btnShareIcon);
			final Button btnshare2 = (Button) v.findViewById(R.id.btnShare);
			RelativeLayout Imgshare = (RelativeLayout) v
					.findViewById(R.id.share);

			final ProgressBar prgbar = (ProgressBar) v
					.findViewById(R.id.progressBarProfileImg);
			// The spinner starts visible and is passed to each image load; it is hidden directly
			// only when the entry has no main image.
			prgbar.setVisibility(View.VISIBLE);
			btnlike.setClickable(true);
			btnlike2.setClickable(true);
			try {
				if (mlist.size() > 0) {
					// GETTING POST IMAGE
					String url = mlist.get(position).getC_hi_uri();
					// GETTING USER IMAGE
					String userPicUrl = mlist.get(position)
							.getC_creator_sm_thumb_hi_uri();
					// The creator thumbnail is loaded for every entry, whether or not it has a
					// post image.
					imageLoader.DisplayImage(userPicUrl, StreamNew.this, imgViewUserPic,
							prgbar);
					noOfLikes.setText(mlist.get(position).getC_num_likes()
							+ " Likes");

					// An entry without an image URL is shown as text only, with its description
					// and without share buttons; an entry with a URL shows the image and the share
					// buttons.
					if (url == null || url.trim().length() == 0) {
						prgbar.setVisibility(View.GONE);
						imgViewMain.setVisibility(View.GONE);
						comment.setVisibility(View.VISIBLE);
						comment.setText(mlist.get(position).getC_desc());
						btnshare.setVisibility(View.GONE);
						btnshare2.setVisibility(View.GONE);
					} else {

						btnshare.setVisibility(View.VISIBLE);
						btnshare2.setVisibility(View.VISIBLE);
						imageLoader.DisplayImage(url, StreamNew.this, imgViewMain,
								prgbar);
					}
					// A non-numeric comment count throws here and is caught, leaving the comment
					// section in its inflated state.
					try {
						Log.e("Get C_Num Comments ", mlist.get(position)
								.getC_num_comments()
								+ "");
						// Only a positive count shows the "View all N comments" link and, if the
						// entry carries a comment, a preview line of "name : text".
						if (Integer.parseInt(mlist.get(position)
								.getC_num_comments()) > 0) {
							viewallcmnt.setVisibility(View.VISIBLE);
							viewallcmnt.setText("View all "
									+ mlist.get(position).getC_num_comments()
									+ " comments");
							viewallcmnt
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
								

										}
									});
							CommentBean objcmntBean = mlist.get(position)
									.getComment();
							if (objcmntBean != null) {
								relativeLayoutComment
										.setVisibility(View.VISIBLE);
								userName.setText(objcmntBean
										.getC_comment_creator_name()
										+ " : "
										+ objcmntBean.getC_comment());
								time.setText(objcmntBean
										.getC_comment_time_since_post());
								time_up.setText(objcmntBean
										.getC_comment_time_since_post());
								String commenterPicUrl = objcmntBean
										.getC_comment_creator_sm_thumb_hi_uri();
								imageLoader.DisplayImage(commenterPicUrl, StreamNew.this,
										imgViewUser, prgbar);
							} else {
								relativeLayoutComment.setVisibility(View.GONE);

							}

						} else {
							relativeLayoutComment.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A value of 0 marks the entry as not liked yet, so the like buttons are
					// tagged "Like"; any other number tags them "Unlike" with the highlighted
					// drawables.
					if (Integer.parseInt(mlist.get(position).getC_u_r_likes()) == 0) {
						btnlike.setTag("Like");
						btnlike2.setTag("Like");
						btnlike.setBackgroundResource(R.drawable.like);
						btnlike2.setBackgroundResource(R.drawable.btn_like_text_up);
					} else {
						btnlike.setTag("Unlike");
						btnlike2.setTag("Unlike");
						btnlike.setBackgroundResource(R.drawable.like_hl);
						btnlike2.setBackgroundResource(R.drawable.btn_like_text_hvr);
					}

					// Overwrites the earlier label with the correct plural; for example, "1" gives
					// "1 Like" and "3" gives "3 Likes".
					if (Integer.parseInt(mlist.get(position).getC_num_likes()) == 1) {
						noOfLikes.setText(mlist.get(position).getC_num_likes()
								+ " Like");
					} else {
						noOfLikes.setText(mlist.get(position).getC_num_likes()
								+ " Likes");
					}

					createrName.setText(mlist.get(position)
							.getC_creator_name());
					btnshare.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
						}
					});
					btnshare2.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
						}
					});
					btnlike.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {

						}
					});
					btnlike2.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {

							

						}
					});
					btncmnt.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {

						}
					});
				
					btncmnt2.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {

						}
					});
				

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Added even when binding threw, so list positions stay aligned with mlist.
			viewList.add(v);

		}
		return viewList;
	}
}

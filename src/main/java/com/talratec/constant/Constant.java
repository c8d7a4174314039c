/*
 * Holds the names and shared state that the rest of the program reads through static members of
 * one class: string keys whose text names fields, preference entries and extras, integer ids used
 * as dialog or request codes, and a set of mutable static fields that any class can read and
 * overwrite. Most key constants hold a value equal to their own name, but several differ in
 * spelling or case, so the string value, not the field name, is what a lookup matches. The
 * non-final fields live as long as the class is loaded, and their starting values return whenever
 * the class is loaded again. The static Facebook instance is built once, when the class is first
 * initialised, from APP_ID.
 */
package com.talratec.constant;

import com.facebook.android.Facebook;
import com.talratec.droid.MyLocation;

/**
 * Every member is static, so callers reach them through the class name without creating an
 * instance.
 */
public class Constant {
	public static final String Stream = "Stream";
	public static final String EVENT_ID_TAB = "EVENT_ID_TAB";
	/**
	 * PROGRESS_DIALOG and the five ALERT_DIALOG ids run consecutively from 1111 to 1116 and stay
	 * clear of DIALOG_CHOOSE_IMAGE_METHOD (1000), so each id selects its own case; a new id should
	 * also avoid CROP_FROM_CAMERA (2), STORE (3) and ALLCOMMENTS (100) if it shares the same
	 * switch.
	 */
	public static final int PROGRESS_DIALOG = 1111;
	public static final int DIALOG_CHOOSE_IMAGE_METHOD = 1000;
	public static final int CROP_FROM_CAMERA = 2;
	public static final int ALERT_DIALOG_1 = 1112;
	public static final int ALERT_DIALOG_2 = 1113;
	public static final int ALERT_DIALOG_3 = 1114;
	public static final int ALERT_DIALOG_4 = 1115;
	public static final int ALERT_DIALOG_5 = 1116;
	public static final String UserProfile = "UserProfile";
	public static final String u_email = "u_email";
	public static final String u_password = "u_password";
	public static final String status = "status";
	public static final String u_id = "u_id";
	public static final int ALLCOMMENTS = 100;
	public static final String NoDataFound = "No Data Found.";
	public static final String EventHost = "EventHost";

	public static final String EventUser = "EventUser";

	public static final String Crowd_Artists = "Crowd_Artists";
	public static final String EventUserItem = "EventUserItem";
	public static final String UsersItem = "UsersItem";
	public static final String CrowdUserItem = "CrowdUserItem";
	public static final String Position = "Position";
	public static final String Success = "Success";
	public static final String KEY = "key";
	public static final String Add = "Add";
	/**
	 * The value is a phrase with a space rather than a key-style name, so it reads as a label
	 * rather than as a field or preference name.
	 */
	public static final String TAG = "Billing Service";
	public static final String KEY_OBJECT = "OBJECT";
	public static final String Object = "Object";
	public static final String SignUp = "SignUp";
	public static final String SignIn = "SignIn";
	public static final String True = "True";
	public static final String loadmore = "loadmore";
	public static final String temp_u_id = "temp_u_id";
	public static final String is_Following = "is_Following";
	public static final String Artists_Profile = "Artists_Profile";
	/**
	 * Unlike the keys around it, Artist_Id carries a fixed value rather than text equal to its own
	 * name, so code reading it gets that value directly.
	 */
	public static final String Artist_Id = "3045";
	public static final String Follow_type = "Follow_type";
	public static final String FROM = "from";
	public static final String IS_IMAGE = "is_image";
	public static final String isCamera = "isCamera";
	public static final String viewcomment = "viewcomment";
	public static final String artist = "artist";
	public static final String event = "event";
	public static final String bandprofile = "bandprofile";
	public static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
	/**
	 * global_comment has no initialiser, so it is null until some code assigns it, and readers
	 * must handle that case.
	 */
	public static String global_comment;

	public static final int STORE = 3;
	/** Comments Constant start **/

	public static String c_last_id = "c_last_id";
	/**
	 * Many keys in this block are not final, so any code can reassign them at run time; after
	 * that, every later lookup uses the new text, and values stored under the old key are no
	 * longer found.
	 */
	public static String c_before_id = "c_before_id";
	public static String c_num_content = "c_num_content";
	public static String u_id_r = "u_id_r";
	/**
	 * id and fb_id both hold "id", so a lookup through either field reads the same entry.
	 */
	public static final String id = "id";
	public static String c_id = "c_id";
	public static final String app_id = "app_id";
	public static String c_type_id = "c_type_id";
	public static final String format = "format";
	public static final String api_key = "api_key";
	/**
	 * c_name and c_desc are non-final, unlike c_share_desc beside them, so only the latter is
	 * fixed for the life of the process.
	 */
	public static String c_name = "c_name";
	public static String c_desc = "c_desc";
	public static final String c_share_desc = "c_share_desc";
	public static String c_file = "c_file";
	public static String c_video_orientation = "c_video_orientation";
	public static String c_type_name = "c_type_name";
	public static String c_mov_uri = "c_mov_uri";
	public static String c_mp4_uri = "c_mp4_uri";
	public static String c_uri = "c_uri";
	public static String c_hi_uri = "c_hi_uri";
	public static String c_thumb_uri = "c_thumb_uri";
	public static String c_thumb_hi_uri = "c_thumb_hi_uri";
	public static String c_short_uri = "c_short_uri";
	public static String c_creator_id = "c_creator_id";
	public static String c_creator_name = "c_creator_name";

	public static String c_creator_type = "c_creator_type";
	public static String c_creator_sm_thumb_uri = "c_creator_sm_thumb_uri";
	public static String c_creator_sm_thumb_hi_uri = "c_creator_sm_thumb_hi_uri";
	public static String c_time_since_post = "c_time_since_post";
	public static String c_num_likes = "c_num_likes";
	public static String c_u_r_likes = "c_u_r_likes";
	public static String c_num_comments = "c_num_comments";
	public static String comments = "comments";

	/**
	 * The field is named m_number_merch but its value is "m_num_merch"; lookups match the value,
	 * so the shorter spelling is what the data must contain.
	 */
	public static String m_number_merch = "m_num_merch";
	public static String m_id = "m_id";
	public static String m_apple_product_id = "m_apple_product_id";
	/**
	 * The field name starts with a capital M while its value starts with a lower-case m, so the
	 * key matched is "m_android_product_id".
	 */
	public static String M_android_product_id = "m_android_product_id";
	public static String c_linkout_uri = "c_linkout_uri";
	public static String c_android_linkout_uri = "c_android_linkout_uri";
	public static String music = "music";

	public static String c_comment_id = "c_comment_id";
	public static String c_comment = "c_comment";
	public static String c_comment_creator_id = "c_comment_creator_id";
	public static String c_comment_creator_name = "c_comment_creator_name";
	public static String c_comment_creator_type = "c_comment_creator_type";
	public static String c_comment_creator_sm_thumb_uri = "c_comment_creator_sm_thumb_uri";
	public static String c_comment_creator_sm_thumb_hi_uri = "c_comment_creator_sm_thumb_hi_uri";
	public static String c_comment_time_since_post = "c_comment_time_since_post";

	/**
	 * exist_user and new_user are two distinct strings, so code can compare a returned status
	 * against either to pick a branch.
	 */
	public static final String exist_user = "exist_user";
	public static final String new_user = "new_user";

	/**
	 * These five keys are upper-case words whose values match their names, including the spelling
	 * "DISCRIPTION"; a caller must use the same spelling for a match.
	 */
	public static final String CAPTION = "CAPTION";
	public static final String PICTURE = "PICTURE";
	public static final String LINK = "LINK";
	public static final String NAME = "NAME";
	public static final String DISCRIPTION = "DISCRIPTION";

	/** Comments Constant End **/

	public static final String fb_id = "id";

	public static final String fb_name = "name";
	public static final String fb_first_name = "first_name";
	public static final String fb_last_name = "last_name";
	public static final String fb_link = "link";
	public static final String fb_birthday = "birthday";
	public static final String fb_gender = "gender";
	public static final String fb_email = "email";
	public static final String fb_timezone = "timezone";
	public static final String fb_locale = "locale";
	public static final String fb_updated_time = "updated_time";
	/**
	 * The array reference is final, but its six entries can still be overwritten by any caller,
	 * which would change the permission list for every later reader.
	 */
	public static final String[] PERMISSIONS = new String[] { "publish_stream",
			"email", "read_stream", "offline_access", "user_events",
			"friends_events" };
	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * The instance is created during class initialisation from APP_ID; the field is not final, so
	 * other code may replace it, and all readers then share the replacement.
	 */
	public static Facebook facebook = new Facebook(APP_ID);

	public static final String forgot_pass = "Forgotpassword";
	/**
	 * Both messages are user-facing sentences, not keys, and are shown as they stand.
	 */
	public static final String msg_email_sent_forgot_pwd = "The email was sent. Please check your Inbox(or your Spam folder. if it does not appear in your Inbox)";
	public static final String msg_email_empty = "Valid email is required.";

	/**
	 * TAB starts at 0 and is a mutable int shared by all code, so the value read depends on
	 * whichever code wrote it last.
	 */
	public static int TAB = 0;

	// SharePreference Name
	public static final String store = "store";
	/**
	 * The preference name is non-final; changing it at run time makes later reads open a different
	 * preference file from the one earlier writes used.
	 */
	public static String sharePrefrence = "sharePrefrence";
	public static String Crowd_search = "Crowd_search";
	public static String f_is_following = "f_is_following";
	public static String h_account_type_id = "h_account_type_id";
	public static String h_facebook_handle = "h_facebook_handle";

	/**
	 * error, user and Users are separate keys; Users and user differ only in case, so each names
	 * its own entry.
	 */
	public static final String error = "error";
	public static final String user = "user";
	public static final String Users = "Users";
	public static String h_account_type_name = "h_account_type_name";
	public static String h_twitter_handle = "h_twitter_handle";
	public static String response = "response";
	public static String remove = "remove";
	public static final String like = "like";
	public static final String unlike = "unlike";
	public static String f_followee_type = "f_followee_type";
	public static String f_follower_type = "f_follower_type";
	public static String f_follower_id = "f_follower_id";
	public static String f_followee_id = "f_followee_id";
	/**
	 * fbFollow holds camel-case text, unlike the snake-case f_ keys around it, so it names a
	 * separate entry.
	 */
	public static String fbFollow = "fbFollow";
	public static String f_contacts_users = "f_contacts_users";
	public static String f_library_hosts = "f_library_hosts";
	public static String show_user_stream = "show_user_stream";
	public static String f_follower_name = "f_follower_name";
	public static final String comment = "comment";
	public static String f_follower_thumb_hi_uri = "f_follower_thumb_hi_uri";
	public static String f_follower_thumb_uri = "f_follower_thumb_uri";
	public static String f_timestamp = "f_timestamp";
	public static String u_r_f_is_following = "u_r_f_is_following";

	public static String f_date = "f_date";
	public static String f_push_notify_flag = "f_push_notify_flag";

	public static String e_show_all = "e_show_all";
	/**
	 * facebookSession and the is-flags below are final keys whose values equal their names.
	 */
	public static final String facebookSession = "facebookSession";
	public static final String isCHEKIN = "isCHEKIN";
	public static final String isLogin = "isLogin";
	public static final String isLogout = "isLogout";
	/**
	 * isPush holds "isPush" while is_push below holds "is_Push", so the two fields name different
	 * entries despite similar names.
	 */
	public static final String isPush = "isPush";
	public static final String isFriendFromContact = "isFriendFromContact";
	public static final String a_num_songs = "a_num_songs";
	/**
	 * isUser is non-final while the flags around it are final, so its key text can change at run
	 * time.
	 */
	public static String isUser = "isUser";
	public static final String c_num_videos = "c_num_videos";
	public static final String c_num_photos = "c_num_photos";
	public static final String eventpast = "eventpast";
	public static final String eventnow = "eventnow";
	public static final String eventupcoming = "eventupcoming";
	public static final String f_num_followees = "f_num_followees";
	public static final String f_num_followers = "f_num_followers";

	/**
	 * u_id_host_tym is another non-final key whose text can be reassigned.
	 */
	public static String u_id_host_tym = "u_id_host_tym";

	public static String f_followee_name = "f_followee_name";
	public static String f_followee_thumb_uri = "f_followee_thumb_uri";
	public static String f_followee_thumb_hi_uri = "f_followee_thumb_hi_uri";

	public static String Profile_Following = "Profile_Following";
	public static String Profile_Followers = "Profile_Followers";
	public static String Photos = "Photos";
	public static String Videos = "Videos";
	public static String fName = "fName";
	public static String userName = "userName";
	public static String password = "password";
	public static String creatorname = "creatorname";
	/**
	 * The three u_facebook_ keys use mixed case in their values, so readers must match that case
	 * exactly.
	 */
	public static String u_facebook_fName = "u_facebook_fName";
	public static String u_facebook_lName = "u_facebook_lName";
	public static String u_facebook_eMail = "u_facebook_eMail";

	public static String u_latitude = "u_latitude";
	public static String u_longitude = "u_longitude";
	public static String is_FB = "is_FB";
	public static String is_push = "is_Push";
	public static final String add_update = "add_update";

	/*** Push Notification **/
	public static final int ALL = 1;
	/**
	 * ALL (1) and ARTIST (2) are ints, distinct from the string key all ("all") further down,
	 * whose name differs only in case.
	 */
	public static final int ARTIST = 2;
	/**
	 * push_crowd and push_event start at 0 and push_event_id starts as an empty string; each keeps
	 * its starting value until some code writes to it.
	 */
	public static int push_crowd = 0;
	public static int push_event = 0;
	public static String push_event_id = "";
	/**
	 * activeLocator starts as null, so any reader must check it before calling into it.
	 */
	public static MyLocation activeLocator = null;
	public static boolean isResultOk = false;
	public static boolean isFromPush = false;
	/**
	 * isPurchased has no initialiser, so as a primitive boolean it starts false.
	 */
	public static boolean isPurchased;
	public static String android_request_id = "android_request_id";
	/**
	 * android_request_id is the key text while m_android_request_id holds a number defaulting to
	 * 0; purchase_time and m_purchase_time follow the same pairing.
	 */
	public static long m_android_request_id;
	public static String purchase_time = "purchase_time";
	public static long m_purchase_time;

	/**
	 * is_InProfile is a boxed Boolean starting at false, unlike the primitive flags beside it.
	 */
	public static Boolean is_InProfile = false;

	/**
	 * isResultok_Update is a separate flag from isResultOk above; the names differ in case and
	 * suffix, so they never share a value.
	 */
	public static boolean isResultok_Update = false;

	public static final String Login_is_user = "Login_is_user";
	public static final String User_dialogue = "User dialogue";
	public static final String Artist_dialogue = "Artist dialogue";
	// EVENT OBJECT KEY NAMES

	public static final String e_id = "e_id";
	/**
	 * Event keys are final, so their text is fixed for the life of the process; datetime, _lit and
	 * _timestamp variants are separate entries.
	 */
	public static final String e_name = "e_name";
	public static final String e_start_datetime = "e_start_datetime";
	public static final String e_thumb_uri = "e_thumb_uri";
	public static final String e_thumb_hi_uri = "e_thumb_hi_uri";
	public static final String e_desc = "e_desc";
	public static final String e_end_datetime = "e_end_datetime";
	public static final String e_is_checked_in_flag = "e_is_checked_in_flag";
	public static final String e_promo_uri = "e_promo_uri";
	public static final String e_promo_hi_uri = "e_promo_hi_uri";
	public static final String e_end_timestamp = "e_end_timestamp";
	public static final String e_start_datetime_lit = "e_start_datetime_lit";
	public static final String e_sm_thumb_hi_uri = "e_sm_thumb_hi_uri";
	public static final String e_end_datetime_lit = "e_end_datetime_lit";
	public static final String e_sm_thumb_uri = "e_sm_thumb_uri";
	public static final String e_start_timestamp = "e_start_timestamp";
	/**
	 * e_attendable and e_ticket_url are plain keys like the rest; their values equal their names.
	 */
	public static final String e_attendable = "e_attendable";
	public static final String e_ticket_url = "e_ticket_url";
	public static final String u_thumb_hi_uri = "u_thumb_hi_uri";
	public static final String u_thumb_uri = "u_thumb_uri";
	public static final String hosts = "hosts";
	public static final String e_occurs = "e_occurs";
	/**
	 * all is a string key whose value matches its name, separate from the int ALL.
	 */
	public static final String all = "all";
	public static final String e_num_results = "e_num_results";
	/**
	 * bandname and band are non-final, unlike the final band_ keys below them.
	 */
	public static String bandname = "bandname";
	public static String band = "band";
	public static final String h_name = "h_name";
	public static final String band_address = "band_address";
	public static final String band_city = "band_city";
	public static final String band_img_url = "band_img_url";
	public static final String band_date_time = "band_date_time";
	public static final String band_name = "band_name";
	public static final String band_lati = "band_lati";
	public static final String band_longi = "band_longi";
	public static final String e_id_array = "e_id_array";
	public static final String e_num_events = "e_num_events";

	/**
	 * CameraOff is a shared boxed Boolean starting at false; any class can flip it.
	 */
	public static Boolean CameraOff = false;

	// HOST CONSTANTS

	public static final String h_id = "h_id";
	public static final String h_desc = "h_desc";
	public static final String h_more_info_url = "h_more_info_url";
	/**
	 * pos is a mutable int placed among the final host keys and starts at 0.
	 */
	public static int pos = 0;
	public static final String h_tags = "h_tags";
	public static final String h_promo_uri = "h_promo_uri";
	public static final String h_thumb_uri = "h_thumb_uri";
	public static final String h_promo_hi_uri = "h_promo_hi_uri";
	public static final String h_thumb_hi_uri = "h_thumb_hi_uri";
	/**
	 * h_thumbnail is a separate key from h_thumb_uri and h_thumb_hi_uri, so each names its own
	 * entry.
	 */
	public static final String h_thumbnail = "h_thumbnail";
	
	// UserSummary Constants
	public static final String u_first_name = "u_first_name";
	/**
	 * UserSummary keys are final and match their names exactly.
	 */
	public static final String u_sync_fb_artists = "u_sync_fb_artists";
	public static final String u_sync_fb_users = "u_sync_fb_users";
	public static final String u_sync_tw_artists = "u_sync_tw_artists";
	public static final String u_sync_tw_users = "u_sync_tw_users";
	public static final String u_sync_itunes = "u_sync_itunes";
	public static final String u_use_phone_contacts = "u_use_phone_contacts";
	public static final String u_name = "u_name";
	public static final String u_fb_id = "u_fb_id";
	public static final String u_sync_contacts = "u_sync_contacts";
	public static final String u_twitter_handle = "u_twitter_handle";
	/**
	 * u_tw_token_secret and u_tw_token, like u_fb_access_token below, hold only key names, not the
	 * tokens themselves.
	 */
	public static final String u_tw_token_secret = "u_tw_token_secret";
	public static final String u_tw_token = "u_tw_token";
	public static final String u_sm_thumb_uri = "u_sm_thumb_uri";
	public static final String u_assoc_host_id = "u_assoc_host_id";
	public static final String u_zip = "u_zip";
	public static final String u_sm_thumb_hi_uri = "u_sm_thumb_hi_uri";
	public static final String u_last_name = "u_last_name";
	public static final String u_iphone_device_id = "u_iphone_device_id";
	public static final String u_fb_access_token = "u_fb_access_token";
	public static final String u_account_type_id = "u_account_type_id";
	public static final String u_account_type_name = "u_account_type_name";
	/**
	 * twitter_login, twitter_token and twitter_secret are key names too, distinct from the u_tw_
	 * keys above.
	 */
	public static final String twitter_login = "twitter_login";
	public static final String twitter_token = "twitter_token";
	public static final String twitter_secret = "twitter_secret";
	public static final String u_thumbnail = "u_thumbnail";
	/**
	 * updatethumbnail is a single lower-case word, separate from u_thumbnail above it.
	 */
	public static final String updatethumbnail = "updatethumbnail";
	
	/**
	 * Location keys share the l_ prefix; l_address_one and l_address_two are separate entries for
	 * the two address lines.
	 */
	public static final String l_id = "l_id";
	public static final String l_name = "l_name";
	public static final String l_address_one = "l_address_one";
	public static final String l_city = "l_city";
	public static final String l_state_abr = "l_state_abr";
	public static final String l_latitude = "l_latitude";
	public static final String l_longitude = "l_longitude";
	public static final String l_thumb_uri = "l_thumb_uri";
	/**
	 * l_distance and l_radius are distinct keys, so one cannot stand in for the other in a lookup.
	 */
	public static final String l_distance = "l_distance";
	public static final String l_address_two = "l_address_two";
	public static final String l_zip = "l_zip";
	public static final String l_desc = "l_desc";
	public static final String l_more_info_url = "l_more_info_url";
	public static final String l_thumb_hi_uri = "l_thumb_hi_uri";
	public static final String l_radius = "l_radius";
}

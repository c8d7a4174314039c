/*
 * Wraps every request this Android client makes to one backend as a separate public method, each
 * returning a bean, list, flag or string to its caller. A method appends form pairs to the shared
 * params list, hands that list and a URL to NetworkConnection.networkHit, and passes a non-null
 * response string to a fresh Parser. Several methods then write the parsed beans into
 * DataStoreHelper, inserting new rows and updating existing ones. Photo, video and thumbnail
 * uploads skip networkHit and post multipart bodies straight through an Apache HttpClient.
 * Failures usually end in networkErrorMessage, which needs the Context passed to the constructor
 * to be an Activity.
 */
package com.talratec.connection;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.talratec.Bean.AllContentsBean;
import com.talratec.Bean.CheckPresentBean;
import com.talratec.Bean.CheckedInBean;
import com.talratec.Bean.CommentBean;
import com.talratec.Bean.CrowdUserBean;
import com.talratec.Bean.EventBean;
import com.talratec.Bean.MusicBean;
import com.talratec.Bean.ProfileUserBean;
import com.talratec.Bean.ProfileView;
import com.talratec.Bean.SignInBean;
import com.talratec.Bean.SignUpBean;
import com.talratec.Bean.StreamBean;
import com.talratec.DbHelper.DataStoreHelper;
import com.talratec.Parser.Parser;
import com.talratec.SHAencoding.SHAEncoding;
import com.talratec.UserService.UserService;
import com.talratec.constant.Constant;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Not thread-safe: every request method except the upload, deletePost, musicClicked and the two
 * *Clicked methods writes into the same params field and reassigns parserTemp and dataStoreHlpr,
 * so one instance should not run two requests at once.
 */
public class NetworkCall {

	/**
	 * URLS
	 */

	private final static String  Backend_Url =  System.getProperty("backend.url", "https://backend.example");
	/**
	 * Each endpoint is the base URL plus a fixed path, resolved once when the class loads. Several
	 * constants share a path (for example /a/users/profile for sign-up, Facebook login, profile
	 * update, thumbnail and removal), and the calls differ only in the pairs they send, such as
	 * add_update.
	 */
	private final static String  SignIn_Url =  Backend_Url + "/a/users/authenticate";
	private final static String  EventsNow_Url =  Backend_Url + "/a/events/following_nearby";
	private final static String  Event_User_Url =  Backend_Url + "/a/content/available";
	private final static String  EventsUpcoming_Url =  Backend_Url + "/a/events/following_nearby";
	private final static String  EventsPast_Url =  Backend_Url + "/a/events/following";
	private final static String  SignUp_Url =  Backend_Url + "/a/users/profile";
	private final static String  User_Item_Url =  Backend_Url + "/a/events/host";
	private final static String  Crowd_Event =  Backend_Url + "/a/events/host";
	private final static String  Crowd_Photo =  Backend_Url + "/a/content";
	
	private final static String  fb_login_Url =  Backend_Url + "/a/users/profile";
	private final static String  host_event_url =  Backend_Url + "/a/events/host";
	private final static String  checkCheckInornot =  Backend_Url + "/a/events/present";
	private final static String  Event_Host_Url =  Backend_Url + "/a/events/host";
	private final static String  checkins_Url =  Backend_Url + "/a/checkins/add";
	private final static String  event_checkin_Url =  Backend_Url + "/a/events/present";
	private final static String  forgot_password_url =  Backend_Url + "/a/users/forgot_password";

    private final static String  purchase_finish_url =  Backend_Url + "/a/merch/log_merch_purchase";

	
	private final static String  update_profile =  Backend_Url + "/a/users/profile";

	private final static String  Like_url =Backend_Url + "/a/likes/add";
	private final static String  Unlike_url =Backend_Url + "/a/likes/remove";
	private final static String  Share_url =Backend_Url + "/a/share";
	private final static String  Comment_url =Backend_Url + "/a/content/addcomment";
	private final static String  Artist_url =Backend_Url + "/a/content";
	private final static String  Content_url =Backend_Url + "/a/content";
	private final static String  Store_url =Backend_Url + "/a/merch";
	private final static String  View_All_comments_url =Backend_Url + "/a/content/comments";
	private final static String  Add_comment_list_url =Backend_Url + "/a/content/addupdate";
	private final static String Remove_picture=Backend_Url + "/a/users/profile";
	private final static String Alert_Url=Backend_Url + "/a/follows/update_push_notifications";
	private final static String Users_Url=Backend_Url + "/a/users";
	private final static String CheckInStatusUrl = Backend_Url + "//a/events/present_checked_in";
	

	private final static String Stream_Url=Backend_Url + "/a/content";
	private final static String Profile_Host_Url = Backend_Url + "/a/hosts";
	private final static String update_Profile_pic = Backend_Url + "/a/hosts/profile";
	private final static String twitterHandle_Url = Backend_Url + "/a/users/profile_update_twitter";
	private final static String update_Profile_picUser = Backend_Url + "/a/users/profile";
	private final static String album = Backend_Url + "/a/album";
	private final static String push = Backend_Url + "/a/users/profile_ua_token";
	private final static String removePost = Backend_Url + "/a/content/removecontent";
    private final static String removeCmnt = Backend_Url + "/a/content/removecomment";


	private static String SHAHash = "API_KEY_SEED_PLACEHOLDER"; //replaced by its SHA-1 hash in the constructor
	/**
	 * Every request method appends to this list and sends all of it. Nothing in this class clears
	 * it, so pairs added by an earlier call on the same instance are still in the list when a
	 * later call is sent; a new NetworkCall starts empty.
	 */
	List<NameValuePair> params = new ArrayList<NameValuePair>();	
	/**
	 * Replaced by a new Parser on each successful response; no parser state carries over between
	 * calls.
	 */
	private Parser parserTemp;
	/**
	 * Used for storage, preferences and toasts; networkErrorMessage casts it to Activity, so it
	 * must be one whenever a failure path runs.
	 */
	private Context context;
	private DataStoreHelper dataStoreHlpr;
	private UserService userService;


	/**
	 * Recomputes the static SHAHash on every construction, so all instances share the same value.
	 * Because the catch takes any Throwable, a hashing failure leaves SHAHash at its initial text
	 * and also skips creating userService; methods that then call userService.getLat() outside a
	 * try will throw.
	 */
	public NetworkCall(Context context) {
		this.context = context;
		try {
			SHAHash = SHAEncoding.SHA1Conversion("API_KEY_SEED_PLACEHOLDER");
			// This UserService supplies the stored location, password and login type; some methods
			// build their own local UserService instead, which hides this field inside them.
			this.userService = new UserService(this.context);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when the network gives no response or when any exception is thrown (for
	 * instance a null u_name), otherwise whatever parseSignIn returns. A parsed result replaces
	 * the stored sign-in: deleteSignIN runs first so only the new user is kept.
	 */
	public SignInBean signInWS(String u_name,
			String u_android_device_id, String u_password) {
		SignInBean signIn = null;
		try {
			String format = "json";

			// Both fields must be non-empty for any pairs to be added; with either empty the
			// request is still sent, carrying only what params already holds, and the reply is
			// parsed like any other.
			if(!(u_name.equalsIgnoreCase("")) && !(u_password.equalsIgnoreCase(""))){
				params.add(new BasicNameValuePair("api_key", SHAHash));
				params.add(new BasicNameValuePair("u_name", u_name));
				// the stored password (Profile's sign-in again) is already its SHA-1: sent as it is
				params.add(new BasicNameValuePair("u_password", u_password.equals(userService.getPassword()) ? u_password : SHAEncoding.SHA1Conversion(u_password)));
				params.add(new BasicNameValuePair("u_android_device_id", u_android_device_id));
				params.add(new BasicNameValuePair("format", format));
				params.add(new BasicNameValuePair("l_latitude", userService.getLat()));
				params.add(new BasicNameValuePair("l_longitude", userService.getLon()));
				params.add(new BasicNameValuePair("app_id", "1"));
			}

			// networkHit returning null is the only case treated here as a connection failure;
			// server error replies come back as text and go through the parser.
			String response = NetworkConnection.networkHit(params,
					SignIn_Url);
			// This placeholder is overwritten in both branches below, by the parser result or by
			// null.
			signIn = new SignInBean();
			if (response != null) {
				/**
				 * Call the Parser Methods
				 */
				parserTemp = new Parser();
				signIn = parserTemp.parseSignIn(response);
				if(signIn != null){
					dataStoreHlpr = DataStoreHelper.getInstance(context);
					// Clearing first keeps exactly one signed-in record; CheckFb_Id and FB_login
					// save without clearing.
					dataStoreHlpr.deleteSignIN();
						List<SignInBean> signinList = new ArrayList<SignInBean>();
						signinList.add(signIn);
						dataStoreHlpr.saveSignInUser(signinList);
				}
			} else {
				signIn = null;
				networkErrorMessage();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return signIn;
	}

	/**
	 * Registers a new account with add_update set to add and the password hashed before sending.
	 * The parsed bean is saved locally only when it carries no error, but is returned to the
	 * caller either way so the error text can be shown; null means no response or an exception.
	 */
	public SignUpBean signUpWS(
			String u_first_name, String u_last_name, String u_email,
			String u_zip, String u_name, String u_iphone_device_id,
			String u_password) {
		SignUpBean signUp = null;
		try {
			String add = "add"; String format = "json";
			params.add(new BasicNameValuePair("api_key", SHAHash));
			params.add(new BasicNameValuePair("add_update", add));
			params.add(new BasicNameValuePair("u_first_name", u_first_name));
			params.add(new BasicNameValuePair("u_last_name", u_last_name));
			params.add(new BasicNameValuePair("u_email", u_email));
			params.add(new BasicNameValuePair("u_zip", u_zip));
			params.add(new BasicNameValuePair("u_name", u_name));
			params.add(new BasicNameValuePair("u_android_device_id", u_iphone_device_id));
			params.add(new BasicNameValuePair("u_password", SHAEncoding.SHA1Conversion(u_password)));
			params.add(new BasicNameValuePair("format", format));
			params.add(new BasicNameValuePair("app_id", "1"));
			params.add(new BasicNameValuePair("l_latitude", userService.getLat()));
			params.add(new BasicNameValuePair("l_longitude", userService.getLon()));

			String response = NetworkConnection.networkHit(params, SignUp_Url);
			signUp = new SignUpBean();
			if (response != null) {
				/**
				 * Call the Parser Methods
				 */
				parserTemp = new Parser();
				signUp = parserTemp.parseSignUp(response);
				if(signUp != null){
					// A reply that parses but reports an error (for example a taken user name)
					// must not be stored as the current account, so saving is limited to
					// error-free results.
					if(signUp.getError() == null){
						dataStoreHlpr = DataStoreHelper.getInstance(context);
						List<SignUpBean> signupList = new ArrayList<SignUpBean>();
						signupList.add(signUp);
						dataStoreHlpr.saveSignUpUser(signupList);
					}
				}
			} else {
				signUp = null;
				networkErrorMessage();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return signUp;
	}

	/**
	 * Signs in with a Facebook id and access token instead of a password, against the same
	 * authenticate endpoint as signInWS. The response is parsed without a null check; any
	 * exception, including one from a null response, shows the connection toast and returns the
	 * empty bean created on entry.
	 */
	public SignInBean CheckFb_Id(String u_fb_id, String u_fb_access_token, String u_iphone_device_id) {
		SignInBean signIn = new SignInBean();
		String format = "json";
		Log.e("", "======= Facebook Id : "+u_fb_id);
		params.add(new BasicNameValuePair("api_key", SHAHash));
		params.add(new BasicNameValuePair("u_fb_id", u_fb_id));
		params.add(new BasicNameValuePair("u_android_device_id", u_iphone_device_id));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("u_fb_access_token", u_fb_access_token));
		params.add(new BasicNameValuePair("app_id", "1"));
		
		params.add(new BasicNameValuePair("l_latitude", userService.getLat()));
		params.add(new BasicNameValuePair("l_longitude", userService.getLon()));


		// Called outside the try block, so an exception thrown inside networkHit itself would
		// reach the caller rather than the catch below.
		String response = NetworkConnection.networkHit(params, SignIn_Url);
		Log.e("Response :", "==== RESPONSE FACEBOOK ID CHECKING : "+response);
		try {
			/**
			 * Call the Parser Methods
			 */
			parserTemp = new Parser();
			// A non-null result is appended to stored sign-ins without deleting the previous
			// record first, unlike signInWS.
			signIn = parserTemp.parseSignIn(response);
			if(signIn != null ){
				dataStoreHlpr = DataStoreHelper.getInstance(context);
				List<SignInBean> signinList = new ArrayList<SignInBean>();
				signinList.add(signIn);
				dataStoreHlpr.saveSignInUser(signinList);
			}
		} catch (Exception e) {
			e.printStackTrace();
			networkErrorMessage();
		}
		return signIn;
	}

	/**
	 * Sends the same Facebook sign-in request as CheckFb_Id but without location and returns the
	 * parsed bean without saving anything, so the stored sign-in stays unchanged.
	 */
	public SignInBean checkFollowerUpdate(String u_fb_id, String u_fb_access_token, String u_iphone_device_id) {
		SignInBean signIn = new SignInBean();
		String format = "json";
		params.add(new BasicNameValuePair("api_key", SHAHash));
		params.add(new BasicNameValuePair("u_fb_id", u_fb_id));
		params.add(new BasicNameValuePair("u_android_device_id", u_iphone_device_id));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));
		params.add(new BasicNameValuePair("u_fb_access_token", u_fb_access_token));
		
		String response = NetworkConnection.networkHit(params, SignIn_Url);
		Log.e("Response :", "==== RESPONSE FACEBOOK ID CHECKING : "+response);
		try {
			/**
			 * Call the Parser Methods
			 */
			parserTemp = new Parser();
			signIn = parserTemp.parseSignIn(response);
		} catch (Exception e) {
			e.printStackTrace();
			networkErrorMessage();
		}
		return signIn;
	}

	/**
	 * Fetches events happening now near the given point for the artist fixed in
	 * Constant.Artist_Id. Returns an empty list when there is no response (after the toast) and
	 * otherwise whatever parseEventNow returns.
	 */
	public List<EventBean> eventsNow_User(String u_id,
			String l_latitude, String l_longitude) {
		String format = "json";
		// Search radius is always 30 in whatever unit the server uses; the _User event methods all
		// hard-code it.
		String radius = "30";
		String occurs = "now";
		params.add(new BasicNameValuePair("u_id", u_id));
		params.add(new BasicNameValuePair("h_id", Constant.Artist_Id));
		params.add(new BasicNameValuePair("l_latitude", l_latitude));
		params.add(new BasicNameValuePair("l_longitude", l_longitude));
		params.add(new BasicNameValuePair("l_radius", radius));
		params.add(new BasicNameValuePair("e_occurs", occurs));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));


		String response = NetworkConnection.networkHit(params, EventsNow_Url);
		List<EventBean> listevents = new ArrayList<EventBean>();
		Log.e("", "======== RESPONSE EVENTS NOW"+response);
		if (response != null) {
			parserTemp = new Parser();
			listevents = parserTemp.parseEventNow(response, context);
		} else {
			networkErrorMessage();
		}
		return listevents;
	}

	/**
	 * Host-side listing: unlike the _User variants it sends no location or radius, and the caller
	 * chooses e_occurs and the show-all flag. eventsUpcoming_Host sends identical pairs, so the
	 * two differ only by the arguments their callers pass.
	 */
	public List<EventBean> eventsNow_Host(String h_id, String e_show_all, String e_occurs) {
		String format = "json";
		params.add(new BasicNameValuePair("h_id", h_id));
		params.add(new BasicNameValuePair(Constant.e_show_all, e_show_all));
		params.add(new BasicNameValuePair("e_occurs", e_occurs));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));


		String response = NetworkConnection.networkHit(params, Event_Host_Url);
		List<EventBean> listevents = new ArrayList<EventBean>();
		Log.e("", "======== RESPONSE EVENTS NOW"+response);
		if (response != null) {
			parserTemp = new Parser();
			listevents = parserTemp.parseEventNow(response, context);
		} else {
			networkErrorMessage();
		}
		return listevents;
	}

	/**
	 * Same request as eventsNow_User with e_occurs set to upcoming, parsed with the same
	 * parseEventNow.
	 */
	public List<EventBean> eventsUpcoming_User(String u_id,
			String l_latitude, String l_longitude) {
		String format = "json";
		String radius = "30";
		String occurs = "upcoming";
		params.add(new BasicNameValuePair("u_id", u_id));
		params.add(new BasicNameValuePair("h_id", Constant.Artist_Id));
		params.add(new BasicNameValuePair("l_latitude", l_latitude));
		params.add(new BasicNameValuePair("l_longitude", l_longitude));
		params.add(new BasicNameValuePair("l_radius", radius));
		params.add(new BasicNameValuePair("e_occurs", occurs));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));

		String response = NetworkConnection.networkHit(params,
				EventsUpcoming_Url);
		List<EventBean> listevents = new ArrayList<EventBean>();
		Log.e("", "======== RESPONSE EVENTS UPCOMING "+response);
		if (response != null) {
			parserTemp = new Parser();
			listevents = parserTemp.parseEventNow(response, context);
		} else {
			networkErrorMessage();
		}
		return listevents;
	}

	public List<EventBean> eventsUpcoming_Host(String h_id, String e_show_all, String e_occurs) {
		String format = "json";
		params.add(new BasicNameValuePair("h_id", h_id));
		params.add(new BasicNameValuePair(Constant.e_show_all, e_show_all));
		params.add(new BasicNameValuePair("e_occurs", e_occurs));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));

		

		String response = NetworkConnection.networkHit(params, Event_Host_Url);
		List<EventBean> listevents = new ArrayList<EventBean>();
		Log.e("", "======== RESPONSE EVENTS UPCOMING "+response);

		if (response != null) {
			parserTemp = new Parser();
			listevents = parserTemp.parseEventNow(response, context);

		} else {
			networkErrorMessage();
		}
		return listevents;
	}

	/**
	 * Same as the other _User listings but with e_occurs past, the EventsPast_Url path, and
	 * results parsed by parseEventPast rather than parseEventNow.
	 */
	public List<EventBean> eventsPast_User(String u_id,
			String l_latitude, String l_longitude) {
		String format = "json";
		String radius = "30";
		String occurs = "past";
		params.add(new BasicNameValuePair("u_id", u_id));
		params.add(new BasicNameValuePair("h_id", Constant.Artist_Id));
		params.add(new BasicNameValuePair("l_latitude", l_latitude));
		params.add(new BasicNameValuePair("l_longitude", l_longitude));
		params.add(new BasicNameValuePair("l_radius", radius));
		params.add(new BasicNameValuePair("e_occurs", occurs));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));

		String response = NetworkConnection.networkHit(params, EventsPast_Url);
		List<EventBean> listevents = new ArrayList<EventBean>();
		Log.e("", "======== RESPONSE EVENTS PAST "+response);
		if (response != null) {
			parserTemp = new Parser();
			// Past events use their own parser method, so a change to the past-event reply format
			// belongs there and not in parseEventNow.
			listevents = parserTemp.parseEventPast(response, context);

		} else {
			networkErrorMessage();
		}
		return listevents;
	}

	/**
	 * Host past events go to the same host endpoint as the now and upcoming host calls; only the
	 * caller's e_occurs and the parser method differ.
	 */
	public List<EventBean> eventsPast_Host(String h_id, String e_show_all, String e_occurs) {
		String format = "json";
		params.add(new BasicNameValuePair("h_id", h_id));
		params.add(new BasicNameValuePair(Constant.e_show_all, e_show_all));
		params.add(new BasicNameValuePair("e_occurs", e_occurs));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));



		String response = NetworkConnection.networkHit(params, Event_Host_Url);
		List<EventBean> listevents = new ArrayList<EventBean>();
		Log.e("", "======== RESPONSE EVENTS PAST "+response);
		if (response != null) {
			parserTemp = new Parser();
			listevents = parserTemp.parseEventPast(response, context);
		} else {
			networkErrorMessage();
		}
		return listevents;
	}

	/**
	 * Creates or links an account from Facebook profile fields through the profile endpoint with
	 * add_update set to add. Returns null when there is no response, otherwise the bean from
	 * parseSignInForFB, which is also appended to stored sign-ins when non-null.
	 */
	public SignInBean FB_login( String u_fb_id,  String u_first_name,
			 String u_last_name,  String u_email,  String u_name,
			 String u_iphone_device_id) {

		String add = "add"; String format = "json";
		params.add(new BasicNameValuePair("api_key", SHAHash));
		params.add(new BasicNameValuePair("add_update", add));
		params.add(new BasicNameValuePair("u_first_name", u_first_name));
		params.add(new BasicNameValuePair("u_last_name", u_last_name));
		params.add(new BasicNameValuePair("u_email", u_email));
		params.add(new BasicNameValuePair("u_name", u_name));
		params.add(new BasicNameValuePair("u_fb_id", u_fb_id));
		params.add(new BasicNameValuePair("u_android_device_id", u_iphone_device_id));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("l_latitude", userService.getLat()));
		params.add(new BasicNameValuePair("l_longitude", userService.getLon()));
		params.add(new BasicNameValuePair("app_id", "1"));

		String response = NetworkConnection.networkHit(params, SignUp_Url);
		SignInBean signIn = new SignInBean();
		Log.e("Response  :", " RESPONSE AFTER SIGNIN THRU FB : "+response);
		if (response != null) {
			try {
				// A reply containing the text error anywhere is read as a JSON object and its
				// error value is toasted. Toast.makeText runs on the calling thread here, not
				// through runOnUiThread; any exception this raises is caught and the response
				// still goes on to the parser.
				if(response.contains("error")){
					JSONObject job = new JSONObject(response);
					String error  = job.getString("error");
					Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			/**
			 * Call the Parser Methods
			 */
			parserTemp = new Parser();
			// Parsing happens even after an error toast, so the caller may receive a bean built
			// from an error reply.
			signIn = parserTemp.parseSignInForFB(response);
			if(signIn != null){
				dataStoreHlpr = DataStoreHelper.getInstance(context);
				List<SignInBean> signinList = new ArrayList<SignInBean>();
				signinList.add(signIn);
				dataStoreHlpr.saveSignInUser(signinList);
			}
		} else {
			signIn = null;
			networkErrorMessage();
		}

		return signIn;
	}

	/**
	 * Asks whether the user counts as present at an event at the given location. Returns the
	 * integer from parseEventCheckInStatus, or 0 when there is no response, so 0 cannot tell a
	 * failed call from a server answer of 0.
	 */
	public int eventCheckInStatus(String u_id, String e_id, String l_latitude, String l_longitude) {
		int res_check = 0;
		String format = "json";
		params.add(new BasicNameValuePair("api_key", SHAHash));
		params.add(new BasicNameValuePair("u_id", u_id));
		params.add(new BasicNameValuePair("e_id", e_id));
		params.add(new BasicNameValuePair("l_latitude", l_latitude));
		params.add(new BasicNameValuePair("l_longitude", l_longitude));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));


		String response = NetworkConnection.networkHit(params, event_checkin_Url);
		Log.e("Response  :", " RESPONSE AFTER CHECK : "+response);
		if (response != null) {
			parserTemp = new Parser();
			res_check = parserTemp.parseEventCheckInStatus(response);

		}else {
			networkErrorMessage();
		}

		return res_check;
	}

	/**
	 * Checks the user into an event, optionally with a description, file and social tokens for
	 * posting. Returns true only when the parser reports success, in which case the check-in is
	 * also recorded locally.
	 */
	public boolean eventCheckIn(String u_id, String e_id, String l_latitude,
			String l_longitude, String c_desc, String c_file, String u_fb_id, 
			String u_fb_access_token, String u_tw_token, String u_tw_token_secret) {
		boolean checkIn = false;
		String format = "json";
		params.add(new BasicNameValuePair("api_key", SHAHash));
		params.add(new BasicNameValuePair("u_id", u_id));
		params.add(new BasicNameValuePair("e_id", e_id));
		params.add(new BasicNameValuePair("l_latitude", l_latitude));
		params.add(new BasicNameValuePair("l_longitude", l_longitude));
		params.add(new BasicNameValuePair("c_desc", c_desc));
		params.add(new BasicNameValuePair("c_file", c_file));
		params.add(new BasicNameValuePair("u_fb_id", u_fb_id));
		params.add(new BasicNameValuePair("u_fb_access_token", u_fb_access_token));
		params.add(new BasicNameValuePair("u_tw_token", u_tw_token));
		params.add(new BasicNameValuePair("u_tw_token_secret", u_tw_token_secret));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));


		String response = NetworkConnection.networkHit(params, checkins_Url);
		String status = "";
		Log.e("Response  :", " RESPONSE AFTER Event CHECK IN : "+response);
		if (response != null) {
			parserTemp = new Parser();
			// The status string is compared ignoring case, so Success and SUCCESS both count.
			status = parserTemp.parseEventCheckInSuccess(response);
			if(status.equalsIgnoreCase("success")){
				CheckedInBean checkedIn = new CheckedInBean();
				dataStoreHlpr = DataStoreHelper.getInstance(context);
				List<CheckedInBean> checkList = new ArrayList<CheckedInBean>();
				checkedIn.setE_id(e_id);
				checkedIn.setU_id(u_id);
				checkedIn.setL_latitude(l_latitude);
				checkedIn.setL_longitude(l_longitude);
				checkList.add(checkedIn);

				// At most one stored check-in per event id: a repeated check-in updates the
				// existing row with the new user and location instead of adding a second one.
				if(!dataStoreHlpr.isEventAlreadyChecked(checkedIn.getE_id())){
					dataStoreHlpr.saveCheckInUser(checkList);
				}else{
					dataStoreHlpr.updateCheckInBean(checkedIn);
				}
				Log.e("===", "============= Data Stored............ in networkcall");
				checkIn = true;
			}
		}else {
			networkErrorMessage();
		}

		return checkIn;
	}

	/**
	 * Pages through event content. The caller-supplied u_id_r is used only for a user login; for
	 * any other login type the stored host-time user id replaces it. Returns null when there is no
	 * response, an empty or parsed list otherwise.
	 */
	public List<AllContentsBean> AllContents(String u_id_r, String e_id, String c_last_id, String c_before_id, String c_num_content) {
		List<AllContentsBean> contents = null;
		String format = "json";
		UserService userService = new UserService(this.context);

		// isLogin_is_user must return a non-null string; the comparison with u ignores case.
		if(userService.isLogin_is_user().equalsIgnoreCase("u")){
			params.add(new BasicNameValuePair(Constant.u_id_r, u_id_r));
		}else{
			params.add(new BasicNameValuePair(Constant.u_id_r, userService.getu_id_host_tym()));
		}
		params.add(new BasicNameValuePair("e_id", e_id));
		params.add(new BasicNameValuePair(Constant.c_last_id, c_last_id));
		params.add(new BasicNameValuePair(Constant.c_before_id, c_before_id));
		params.add(new BasicNameValuePair(Constant.c_num_content, c_num_content));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));


		String response = NetworkConnection.networkHit(params, Content_url);
		contents = new ArrayList<AllContentsBean>();
		Log.e("Response  :", " RESPONSE AFTER Event CHECK IN : "+response);
		if (response != null) {
			parserTemp = new Parser();
			contents = parserTemp.parseAllContent(response);
		}else {
			networkErrorMessage();
			// Callers must handle null separately from an empty list: null means no response,
			// empty means the server sent nothing to show.
			contents = null;
		}

		return contents;
	}

	/**
	 * Same paging request as AllContents but limited to host-created content (c_creator_type h),
	 * with a fixed page size of 10 and parsed by parseAllArtist.
	 */
	public List<AllContentsBean> ArtistContent(String u_id_r, String e_id, String c_last_id, String c_before_id) {
		List<AllContentsBean> contents = null;
		String c_creator_type = "h"; String format = "json"; String c_num_content = "10";
		UserService userService = new UserService(this.context);
		if(userService.isLogin_is_user().equalsIgnoreCase("u")){
			params.add(new BasicNameValuePair(Constant.u_id_r, u_id_r));
		}else{
			params.add(new BasicNameValuePair(Constant.u_id_r, userService.getu_id_host_tym()));
		}
		params.add(new BasicNameValuePair("e_id", e_id));
		params.add(new BasicNameValuePair(Constant.c_creator_type, c_creator_type));
		params.add(new BasicNameValuePair(Constant.c_last_id, c_last_id));
		params.add(new BasicNameValuePair(Constant.c_before_id, c_before_id));
		params.add(new BasicNameValuePair(Constant.c_num_content, c_num_content));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));


		String response = NetworkConnection.networkHit(params, Artist_url);
		contents = new ArrayList<AllContentsBean>();
		Log.e("Response  :", " RESPONSE AFTER Click On Artist : "+response);
		if (response != null) {
			parserTemp = new Parser();
			contents = parserTemp.parseAllArtist(response);
		}else {
			networkErrorMessage();
			contents = null;
		}
		return contents;
	}

	/**
	 * Pages through merchandise for a host and event, ten items per page, using the same
	 * login-type rule for u_id_r as AllContents; null return means no response.
	 */
	public List<AllContentsBean> StoreContent(String u_id_r, String e_id, String h_id, String c_last_id, String c_before_id) {
		List<AllContentsBean> contents = null;
		String format = "json"; String c_num_content = "10";
		UserService userService = new UserService(this.context);
		if(userService.isLogin_is_user().equalsIgnoreCase("u")){
			params.add(new BasicNameValuePair(Constant.u_id_r, u_id_r));
		}else{
			params.add(new BasicNameValuePair(Constant.u_id_r, userService.getu_id_host_tym()));
		}
		params.add(new BasicNameValuePair("e_id", e_id));
		params.add(new BasicNameValuePair("h_id", h_id));
		params.add(new BasicNameValuePair(Constant.c_last_id, c_last_id));
		params.add(new BasicNameValuePair(Constant.c_before_id, c_before_id));
		params.add(new BasicNameValuePair(Constant.c_num_content, c_num_content));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));

		String response = NetworkConnection.networkHit(params, Store_url);
		contents = new ArrayList<AllContentsBean>();
		Log.e("Response  :", " RESPONSE AFTER Store : "+response);
		if (response != null) {
			parserTemp = new Parser();
			contents = parserTemp.parseStoreContent(response);
		}else {
			networkErrorMessage();
			contents = null;
		}

		return contents;

	}

	/**
	 * Adds a like. Returns true only when parseLikeResponse gives Success in any case; a null
	 * parser result throws inside the try and leaves false.
	 */
	public boolean Like(String u_id, String c_id) {
		String format = "json";
		params.add(new BasicNameValuePair("api_key", SHAHash));
		params.add(new BasicNameValuePair("u_id", u_id));
		params.add(new BasicNameValuePair(Constant.c_id, c_id));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));


		String response = NetworkConnection.networkHit(params, Like_url);
		Log.e("Response  :", " RESPONSE AFTER LIKE : "+response);
		boolean isLike = false;
		if(response != null){
			parserTemp = new Parser();
			String likeResp = parserTemp.parseLikeResponse(response);
			try {
				if(likeResp.equalsIgnoreCase("Success")){
					isLike = true;
				}else
					isLike = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			networkErrorMessage();
		}
		return isLike;
	}

	/**
	 * Removes a like; the reply is read with the same parseLikeResponse as Like, so both calls
	 * share one success rule.
	 */
	public boolean Unlike(String u_id, String c_id) {
		String format = "json";
		params.add(new BasicNameValuePair("api_key", SHAHash));
		params.add(new BasicNameValuePair("u_id", u_id));
		params.add(new BasicNameValuePair(Constant.c_id, c_id));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));


		String response = NetworkConnection.networkHit(params, Unlike_url);
		Log.e("Response  :", " RESPONSE AFTER UNLIKE : "+response);
		boolean isUnLike = false;
		if(response != null){
			parserTemp = new Parser();
			String unLikeResp = parserTemp.parseLikeResponse(response);
			try {
				if(unLikeResp.equalsIgnoreCase("Success"))
					isUnLike = true;
				else
					isUnLike = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			networkErrorMessage();
		}
		return isUnLike;
	}

	/**
	 * Posts a comment and merges the content items returned in the reply into local storage. The
	 * returned bean is a new empty AllContentsBean whenever a response arrived and null otherwise,
	 * so callers can only learn from it whether a reply came back.
	 */
	public AllContentsBean Comment(String u_id, String c_id, String e_id, String h_id, String c_comment, String u_fb_id, 
			String u_fb_access_token, String u_tw_token, String u_tw_token_secret) {
		AllContentsBean content = null;
		String add = "add"; String format = "json";
		params.add(new BasicNameValuePair("api_key", SHAHash));
		params.add(new BasicNameValuePair("add_update", add));
		params.add(new BasicNameValuePair("u_id", u_id));
		params.add(new BasicNameValuePair("e_id", e_id));
		params.add(new BasicNameValuePair("h_id", h_id));
		params.add(new BasicNameValuePair(Constant.c_id, c_id));
		params.add(new BasicNameValuePair(Constant.c_comment, c_comment));
		params.add(new BasicNameValuePair("u_fb_id", u_fb_id));
		params.add(new BasicNameValuePair("u_tw_token", u_tw_token));
		params.add(new BasicNameValuePair("u_tw_token_secret", u_tw_token_secret));
		params.add(new BasicNameValuePair("u_fb_access_token", u_fb_access_token));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));


		String response = NetworkConnection.networkHit(params, Comment_url);
		content = new AllContentsBean();
		Log.e("Response  :", " RESPONSE AFTER Event CHECK IN : "+response);
		if (response != null) {
			parserTemp = new Parser();
			List<AllContentsBean> allContent = parserTemp.parseComment(response);
			if(allContent != null){
				List<AllContentsBean> listcontent = new ArrayList<AllContentsBean>();
				dataStoreHlpr = DataStoreHelper.getInstance(context);
				// Splits the parsed items by content id: ids not yet stored are collected and
				// saved together, stored ones are updated one by one. Example: a reply with ids 5
				// and 9 where only 5 is stored updates 5 and saves a one-item list holding 9.
				for(int i = 0; i < allContent.size(); i++){
					if(!dataStoreHlpr.isContentExists(allContent.get(i).getC_id())){
						listcontent.add(allContent.get(i));
					}else{
						dataStoreHlpr.updateAllContent(allContent.get(i));
					}
				}
				// Skips the batch save when every returned item already existed.
				if(listcontent.size() > 0){
					dataStoreHlpr.saveAllContents(listcontent);
				}
			}
		}
		else {
			content = null;
			networkErrorMessage();
		}

		return content;
	}

	/**
	 * Fetches all comments for one content item and mirrors them into local storage. Returns the
	 * parsed list, or null when there is no response or when any storage step throws, even though
	 * parsing succeeded.
	 */
	public List<CommentBean> viewAllComments(String c_id) {
		List<CommentBean> listcomments = null;
		String format = "json";
		params.add(new BasicNameValuePair("api_key", SHAHash));
		params.add(new BasicNameValuePair(Constant.c_id, c_id));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));

		String response = NetworkConnection.networkHit(params, View_All_comments_url);
		listcomments = new ArrayList<CommentBean>();
		Log.e("Response  :", " RESPONSE Of ViewAllComments : "+response);
		if (response != null) {
			parserTemp = new Parser();
			listcomments = parserTemp.parseAllComments(response);
			Log.e("", "========= Size Of Comment List : "+listcomments.size());
			try {
				dataStoreHlpr = DataStoreHelper.getInstance(context);
				// Each new comment is saved as its own one-element list, so the existence check
				// for the next comment sees the ones saved before it; a reply holding the same
				// comment id twice saves it once and then updates it.
				for(int i = 0; i < listcomments.size(); i++ ){
					if(!dataStoreHlpr.isCommentAlreadyExists(listcomments.get(i).getC_comment_id())){
						List<CommentBean> listcontent = new ArrayList<CommentBean>();
						listcontent.add(listcomments.get(i));
						dataStoreHlpr.saveAllComments(listcontent);
					}else{
						dataStoreHlpr.updateAllContentComments(listcomments.get(i));
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				listcomments = null;
			}
		}
		else {
			networkErrorMessage();
			listcomments = null;
		}
		return listcomments;
	}

	/**
	 * Shares a content item with a description, sending both Facebook and Twitter credentials.
	 */
	public boolean shareContent(String u_id, String c_id, String c_share_desc, String u_fb_id, String u_fb_access_token, 
			String u_tw_token, String u_tw_token_secret) {
		boolean isShared = true;
		String format = "json";
		params.add(new BasicNameValuePair("api_key", SHAHash));
		params.add(new BasicNameValuePair("u_id", u_id));
		params.add(new BasicNameValuePair(Constant.c_id, c_id));
		params.add(new BasicNameValuePair("c_share_desc", c_share_desc));
		params.add(new BasicNameValuePair("u_fb_id", u_fb_id));
		params.add(new BasicNameValuePair("u_fb_access_token", u_fb_access_token));
		params.add(new BasicNameValuePair("u_tw_token", u_tw_token));
		params.add(new BasicNameValuePair("u_tw_token_secret", u_tw_token_secret));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));

		String response = NetworkConnection.networkHit(params, Share_url);
		Log.e("Response  :", " RESPONSE SHARE CONTENT : "+response);
		if(response != null){
			// Success needs the exact text Posted to twitter. Posted to Facebook. in the reply: a
			// reply reporting only one of the two posts, or the two in the other order, sets
			// false.
			if(!response.contains("Posted to twitter. Posted to Facebook.")){
				isShared = false;
			}
		}else {
			networkErrorMessage();
		}
		return isShared;
	}

	/**
	 * Posts a description for an event's content list with add_update add. The parsed reply is
	 * discarded and nothing is returned, so callers get no confirmation beyond the toast on a
	 * missing response.
	 */
	public void addCommentForContentList(String u_id, String c_id, String e_id, String h_id, String c_desc, String l_latitude, 
			String l_longitude, String u_fb_id, String u_fb_access_token, String u_tw_token, String u_tw_token_secret) {
		String add = "add"; String format = "json";
		params.add(new BasicNameValuePair("api_key", SHAHash));
		params.add(new BasicNameValuePair("add_update", add));
		params.add(new BasicNameValuePair("u_id", u_id));
		params.add(new BasicNameValuePair(Constant.c_id, c_id));
		params.add(new BasicNameValuePair("e_id", e_id));
		params.add(new BasicNameValuePair("h_id", h_id));
		params.add(new BasicNameValuePair(Constant.c_desc, c_desc));
		params.add(new BasicNameValuePair("l_latitude", l_latitude));
		params.add(new BasicNameValuePair("l_longitude", l_longitude));
		params.add(new BasicNameValuePair("u_fb_id", u_fb_id));
		params.add(new BasicNameValuePair("u_tw_token", u_tw_token));
		params.add(new BasicNameValuePair("u_tw_token_secret", u_tw_token_secret));
		params.add(new BasicNameValuePair("u_fb_access_token", u_fb_access_token));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));


		String response = NetworkConnection.networkHit(params, Add_comment_list_url);
		Log.e("Response  :", " RESPONSE Of Add Comment For Content List : "+response);
		if (response != null) {
			parserTemp = new Parser();
			parserTemp.parseAllCommentResponse(response);
		}else {
			networkErrorMessage();
		}
	}

	/**
	 * Asks the server to send a password-reset email and returns text meant for display. A Success
	 * reply, in any case, becomes the longer inbox message below; any other parser result is
	 * returned unchanged, and null means no response or a null parse.
	 */
	public String forgotPassword(String u_email) {
		String resp = null; String format = "json";
		params.add(new BasicNameValuePair("u_email", u_email));
		params.add(new BasicNameValuePair("app_id", "1"));
		params.add(new BasicNameValuePair("format", format));

		String response = NetworkConnection.networkHit(params, forgot_password_url);
		Log.e("Response  :", " RESPONSE FORGOT PASSWORD : "+response);
		if (response != null) {
			parserTemp = new Parser();
			resp = parserTemp.parseForgotPasswordResponse(response);
			try {
				if(resp.equalsIgnoreCase("Success")){
					resp = "The email was sent. Please check your Inbox(or your Spam folder. if it does not appear in your Inbox)";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			networkErrorMessage();
		}
		return resp;
	}

	/**
	 * Loads a host's events for the given e_occurs and merges them into local storage. Returns
	 * true once the reply parses to a non-null list, even an empty one, and false on no response
	 * or a null parse.
	 */
	public Boolean CrowdEventHost(String u_id, String h_id, String e_occurs) {
		Boolean res = false;
		List<EventBean> listData = new ArrayList<EventBean>();
		List<EventBean> listTemp = new ArrayList<EventBean>();
		String format = "json";
		
		params.add(new BasicNameValuePair("h_id", h_id));
		params.add(new BasicNameValuePair("e_occurs", e_occurs));
		params.add(new BasicNameValuePair("u_id", u_id));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));


		String response = NetworkConnection.networkHit(params, Crowd_Event);
		dataStoreHlpr = DataStoreHelper.getInstance(context);

		Log.e("Response  :", " RESPONSE  of Crowd's Events Host : "+response);
		if (response != null) {
			parserTemp = new Parser();
			listData = parserTemp.parseCrowdHostEvents(response);
			if(listData != null){

				for(int i = 0; i <listData .size(); i++){
					EventBean hostbean = listData.get(i);
					//DataStore:Save Host Event List Items
					if(!dataStoreHlpr.isEventNowExists(hostbean.getE_id(), hostbean.getHost().getH_id())){
						listTemp.add(hostbean);
					}else{
						dataStoreHlpr.updateEventNowHost(hostbean);
					}
				}
				// Called even when listTemp is empty, that is when every event already existed.
				dataStoreHlpr.saveEventsHost(listTemp);
				res = true;
			}
		}else {
			networkErrorMessage();
		}
		return res;
	}

	/**
	 * Fetches profiles tied to the user's available content and merges them into stored profile
	 * users keyed by h_id. Returns the parsed list unchanged, or null on no response; storage
	 * errors are caught and do not change the return value.
	 */
	public List<ProfileUserBean> CrowdEventUser( String u_id) {
		List<ProfileUserBean> listData = null;
		List<ProfileUserBean> listTemp = new ArrayList<ProfileUserBean>();
		ProfileUserBean hostbean = new ProfileUserBean();
		String format = "json";
		params.add(new BasicNameValuePair("api_key", SHAHash));
		params.add(new BasicNameValuePair("u_id", u_id));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));

		String response = NetworkConnection.networkHit(params, Event_User_Url);
		dataStoreHlpr = DataStoreHelper.getInstance(context);

		Log.e("Response  :", " RESPONSE  of Crowd's Events User : "+response);
		if (response != null) {
			parserTemp = new Parser();
			listData = parserTemp.parseCrowdUserEvents(response);
			if(listData != null){
				try {
					for(int i = 0; i < listData.size(); i++){
						hostbean = listData.get(i);
						if(!dataStoreHlpr.isProfileUserExists(hostbean.getH_id()))
							listTemp.add(hostbean);
						else 
							dataStoreHlpr.updateProfileUser(hostbean);
					}
					dataStoreHlpr.saveProfileUser(listTemp);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else{
			listData = null;
			networkErrorMessage();
		}

		return listData;
	}

	/**
	 * Loads the events behind a crowd user entry, keyed locally by event id alone, and reports
	 * true once the reply parses to a non-null list.
	 */
	public Boolean CrowdUserItem(String u_id, String h_id, String e_occurs) {
		Boolean res = false;
		List<EventBean> listData = new ArrayList<EventBean>();
		List<EventBean> listTemp = new ArrayList<EventBean>();
		EventBean event = new EventBean();
		String format = "json";
		params.add(new BasicNameValuePair("u_id", u_id));
		params.add(new BasicNameValuePair("h_id", h_id));
		params.add(new BasicNameValuePair("e_occurs", e_occurs));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));

		String response = NetworkConnection.networkHit(params, User_Item_Url);
		dataStoreHlpr = DataStoreHelper.getInstance(context);
		Log.e("Response  :", " RESPONSE  of Crowd user link : "+response);
		if (response != null) {
			parserTemp = new Parser();
			listData = parserTemp.parseCrowdUserItem(response);
			if(listData != null){
				for(int i = 0; i <listData .size(); i++){
					event = listData.get(i);
					// Existing rows are updated through updateEventHost; the h_id of the event
					// plays no part in the existence check.
					if(!dataStoreHlpr.isCrowdUserExists(event.getE_id())){
						listTemp.add(event);
					}else{
						dataStoreHlpr.updateEventHost(event);
					}
				}
				dataStoreHlpr.saveUserItem(listTemp);
				res = true;
			}
		}else {
			networkErrorMessage();
		}
		return res;
	}

	/**
	 * Fetches host profiles for h_id as seen by viewer u_id_r; returns an empty list without a
	 * response and otherwise the list from parseCrowdUser.
	 */
	public List<CrowdUserBean> ProfileHost(String h_id, String u_id_r) {
		List<CrowdUserBean> listData = new ArrayList<CrowdUserBean>();
		String format = "json";
		params.add(new BasicNameValuePair("api_key", SHAHash));
		params.add(new BasicNameValuePair("h_id", h_id));
		params.add(new BasicNameValuePair(Constant.u_id_r, u_id_r));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));

		String response = NetworkConnection.networkHit(params, Profile_Host_Url);
		Log.e("Response  :", " RESPONSE  of Crowd's Profile Host : "+response);
		if (response != null) {
			parserTemp = new Parser();
			listData = parserTemp.parseCrowdUser(response, context);
		}else {
			networkErrorMessage();
		}
		return listData;
	}

	/**
	 * Loads one profile: isUser picks whether h_id is sent as u_id to the users endpoint or as
	 * h_id to the hosts endpoint, and the matching parser method reads the reply. Returns null
	 * when there is no response.
	 */
	public ProfileView ProfileSingle(String h_id, String u_id_r, boolean isUser) {
		ProfileView profileView = new ProfileView();
		String format = "json";
		params.add(new BasicNameValuePair("api_key", SHAHash));
		params.add(new BasicNameValuePair(Constant.u_id_r, u_id_r));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));
		String link = "";
		// The key name, the URL and, further down, the parser all follow this one flag, so
		// changing one branch means changing all three together.
		if(isUser){
			params.add(new BasicNameValuePair("u_id", h_id));
			link = Users_Url;

		}else{
			params.add(new BasicNameValuePair("h_id", h_id));
			link = Profile_Host_Url;
		}

		String response = NetworkConnection.networkHit(params, link);
		Log.e("Response  :", " RESPONSE  of Crowd's Profile Host : "+response);
		if (response != null) {
			parserTemp = new Parser();
			if(isUser){
				profileView = parserTemp.parseSingleProfileForUser(response);
			}else{
			profileView = parserTemp.parseSingleProfileForArtist(response);
			}
		}else {
			profileView = null;
			networkErrorMessage();
		}
		return profileView;
	}

	/**
	 * Despite its placement among user calls, sends h_id (not u_id) to the users endpoint and
	 * parses with parseCrowdUser, the same parser ProfileHost uses.
	 */
	public List<CrowdUserBean> ProfileUsers(String  u_id_r, String h_id)  {  /* User */
		List<CrowdUserBean> listData = new ArrayList<CrowdUserBean>();
		String format = "json";
		params.add(new BasicNameValuePair("api_key", SHAHash));
		params.add(new BasicNameValuePair("h_id", h_id));
		params.add(new BasicNameValuePair(Constant.u_id_r, u_id_r));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));

		String response = NetworkConnection.networkHit(params, Users_Url);
		Log.e("Response  :", " RESPONSE  of Crowd's Profile Host : "+response);
		if (response != null) {
			parserTemp = new Parser();
			listData = parserTemp.parseCrowdUser(response, context);
		}else {
			networkErrorMessage();
		}
		return listData;
	}

	/**
	 * Sends the fixed u_id and u_id_r values written here rather than any caller data, and reads
	 * the reply with parseCrowdProfile.
	 */
	public List<CrowdUserBean> ProfileUsers()  {  /* User */
		List<CrowdUserBean> listData = new ArrayList<CrowdUserBean>();
		String format = "json";
		params.add(new BasicNameValuePair("api_key", SHAHash));
		params.add(new BasicNameValuePair("u_id", "2373"));
		params.add(new BasicNameValuePair("u_id_r", "90417"));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));

		String response = NetworkConnection.networkHit(params, Users_Url);
		Log.e("Response  :", " RESPONSE  of Crowd's Profile Host : "+response);
		if (response != null) {
			parserTemp = new Parser();
			listData = parserTemp.parseCrowdProfile(response);
		}else {
			networkErrorMessage();
		}
		return listData;
	}

	/**
	 * Pages through a content stream. A user login sends u_id as given; any other login sends the
	 * argument as h_id and the stored host-time user id as u_id. Returns null when there is no
	 * response, otherwise the list from parseStream.
	 */
	public List<StreamBean> Stream(String u_id_r, String u_id, String c_last_id, String c_before_id, 
			String c_num_content, String show_user_stream) {
		List<StreamBean> streams = new ArrayList<StreamBean>();

		UserService userService = new UserService(this.context);
		String format = "json";
		params.add(new BasicNameValuePair(Constant.u_id_r, u_id_r));
		// Reassigning u_id changes only the local copy; the caller's value was already added under
		// h_id on the line before.
		if(userService.isLogin_is_user().equalsIgnoreCase("u")){
			params.add(new BasicNameValuePair("u_id", u_id));
		}else{
			params.add(new BasicNameValuePair("h_id", u_id));
			u_id = userService.getu_id_host_tym();
			params.add(new BasicNameValuePair("u_id", u_id));
		}
		params.add(new BasicNameValuePair(Constant.c_before_id, c_last_id));
		params.add(new BasicNameValuePair(Constant.c_last_id, c_before_id));
		params.add(new BasicNameValuePair(Constant.c_num_content, c_num_content));
		params.add(new BasicNameValuePair(Constant.show_user_stream, show_user_stream));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));

		String response = NetworkConnection.networkHit(params, Stream_Url);
		Log.e("Response of Stream Content", "---------->"+response);

		// StreamNew sends the same pairs but returns an empty list and shows no toast on a missing
		// response, so pick the variant by how the screen should react to failure.
		if(response != null){
			parserTemp = new Parser();
			streams =  parserTemp.parseStream(response);
		}else {
			networkErrorMessage();
			streams = null;
		}
		return streams;
	}

	/**
	 * Posts a comment to a stream item and returns true only when the reply is a JSON array whose
	 * first object has a non-empty comments array. A null, non-array or comment-less reply throws
	 * inside the try, shows the connection toast and returns false.
	 */
	public boolean CommentStream(String u_id, String c_id, String e_id, String h_id, String c_comment,
			String u_fb_id, String u_fb_access_token, String u_tw_token, String u_tw_token_secret) {
		boolean isCommented = false;
		String add = "add"; String format = "json";
		params.add(new BasicNameValuePair("api_key", SHAHash));
		params.add(new BasicNameValuePair("add_update", add));
		params.add(new BasicNameValuePair("u_id", u_id));
		params.add(new BasicNameValuePair("e_id", e_id));
		params.add(new BasicNameValuePair("h_id", h_id));
		params.add(new BasicNameValuePair(Constant.c_id, c_id));

		// an empty comment is sent as a single space
		if(c_comment != null && !c_comment.equalsIgnoreCase("")){
			params.add(new BasicNameValuePair(Constant.c_comment, c_comment));
		}else{
			params.add(new BasicNameValuePair(Constant.c_comment, " "));
		}

		params.add(new BasicNameValuePair("u_fb_id", u_fb_id));
		params.add(new BasicNameValuePair("u_tw_token", u_tw_token));
		params.add(new BasicNameValuePair("u_tw_token_secret", u_tw_token_secret));
		params.add(new BasicNameValuePair("u_fb_access_token", u_fb_access_token));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));

		String response = NetworkConnection.networkHit(params, Comment_url);
		Log.e("Response  :", " RESPONSE AFTER Comment : "+response);
		// Success is judged by the reply's shape, not a status field: for example
		// [{"comments":[{...}]}] gives true, while [{"comments":[]}] throws at getJSONObject(0)
		// and gives false.
		try {
			JSONArray jsonArray = new JSONArray(response);
			JSONObject firstContent = jsonArray.getJSONObject(0);
			JSONObject firstComment = firstContent.getJSONArray(Constant.comments).getJSONObject(0);
			if(firstComment != null){
				isCommented = true;

			}
		} catch (Exception e) {
			networkErrorMessage();
			e.printStackTrace();
			isCommented = false;
		}
		return isCommented;
	}

	/**
	 * Same request and success rule as Like, differing only in its log tag.
	 */
	public boolean LikeStream(String u_id, String c_id) {
		String format = "json";
		params.add(new BasicNameValuePair("api_key", SHAHash));
		params.add(new BasicNameValuePair("u_id", u_id));
		params.add(new BasicNameValuePair(Constant.c_id, c_id));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));

		String response = NetworkConnection.networkHit(params, Like_url);
		Log.e("Response --------->", " RESPONSE AFTER LIKE : "+response);
		boolean isLike = false;
		if(response != null){
			parserTemp = new Parser();
			String likeResp = parserTemp.parseLikeResponse(response);
			try {
				if(likeResp.equalsIgnoreCase("Success")){
					isLike = true;
				}else
					isLike = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			networkErrorMessage();
		}
		return isLike;
	}

	/**
	 * Same request and success rule as Unlike, differing only in its log tag.
	 */
	public boolean UnlikeStream(String u_id, String c_id) {
		String format = "json";
		params.add(new BasicNameValuePair("api_key", SHAHash));
		params.add(new BasicNameValuePair("u_id", u_id));
		params.add(new BasicNameValuePair(Constant.c_id, c_id));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));

		String response = NetworkConnection.networkHit(params, Unlike_url);
		Log.e("Response------------------->", " RESPONSE AFTER UNLIKE : "+response);
		boolean isUnLike = false;
		if(response != null){
			parserTemp = new Parser();
			String unLikeResp = parserTemp.parseLikeResponse(response);
			try {
				if(unLikeResp.equalsIgnoreCase("Success"))
					isUnLike = true;
				else
					isUnLike = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			networkErrorMessage();
		}
		return isUnLike;
	}
 
	/**
	 * Sends caller-built pairs to the host events endpoint; the params argument hides the shared
	 * field, so that list is neither read nor extended here. Returns an empty list on no response,
	 * otherwise the list from parseCrowdUserItem.
	 */
	public List<EventBean> crowdEventClicked(List<NameValuePair> params, boolean profilePage){
		List<EventBean> listHost = new ArrayList<EventBean>();

		String response = NetworkConnection.networkHit(params,
					User_Item_Url);

			if(response != null){
				parserTemp = new Parser();
				listHost = parserTemp.parseCrowdUserItem(response);
			}else{
				networkErrorMessage();
			}

		return listHost;
	}

	/**
	 * Sends caller-built pairs to the content endpoint and returns stream beans; an empty list
	 * comes back when there is no response.
	 */
	public List<StreamBean> crowdPhotosClicked(List<NameValuePair> params, String c_type) {
		List<StreamBean> listHost = new ArrayList<StreamBean>();

			String response = NetworkConnection.networkHit(params,
					Content_url);

			if(response != null){
				parserTemp = new Parser();
				// A non-null c_type sends the reply through parseForCType with that type, while
				// null falls back to the full parseStream.
				if(c_type != null){
					listHost = parserTemp.parseForCType(response, c_type);
				}else 
					listHost = parserTemp.parseStream(response);
			}else{
				networkErrorMessage();
			}
		return listHost;
	}

	/**
	 * Updates the push-notification flag for one follower and followee pair. The reply is only
	 * logged; nothing from it is parsed.
	 */
	public Boolean AlertsClickedWs(String notify_flag,String f_followee_id, String f_followee_type,
			String f_follower_id, String f_follower_type) {
		Boolean resp = false;
		String format = "json";
		params.add(new BasicNameValuePair("api_key", SHAHash));
		params.add(new BasicNameValuePair(Constant.f_followee_id, f_followee_id));
		params.add(new BasicNameValuePair(Constant.f_followee_type, f_followee_type));
		params.add(new BasicNameValuePair(Constant.f_follower_id, f_follower_id));
		params.add(new BasicNameValuePair(Constant.f_follower_type, f_follower_type));
		params.add(new BasicNameValuePair(Constant.f_push_notify_flag, notify_flag));
		params.add(new BasicNameValuePair("format", format));

		String response = NetworkConnection.networkHit(params, Alert_Url);
		Log.e("Response----------Alerts", ""+response);

		return resp;
	}

	
	/**
	 * Uploads a new host thumbnail as a multipart POST sent straight through a new
	 * DefaultHttpClient, so the shared params list is not involved. Returns true when the reply
	 * body contains success in any case; any Throwable shows the connection toast and returns
	 * false.
	 */
	public boolean callChangePhotoHost(String user_id, String imgFile) {
		boolean resp = false;
		try {
			UserService userService = new UserService(context);
			// The h_id part comes from the stored associated host id, not from the user_id
			// argument, which is sent as u_id.
			String userid = userService.getU_assoc_host_id();
			
			HttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(update_Profile_pic);
			MultipartEntity reqEntity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);
			// Every form part, the file included, is added only for a non-empty path; with an
			// empty path the POST carries an empty multipart body.
			if (!imgFile.equals("")) {
				ContentBody file = new FileBody(new File(imgFile), "image/jpg");
				reqEntity.addPart("api_key", new StringBody(
						SHAHash));
				reqEntity.addPart("u_id", new StringBody(
						user_id));
				reqEntity.addPart("h_id", new StringBody(
						userid));
				reqEntity.addPart("format", new StringBody("json"));
				reqEntity.addPart("add_update", new StringBody(
						"updatethumbnail"));
				
				reqEntity.addPart("h_thumbnail", file); 
				reqEntity.addPart("app_id", new StringBody("1"));
			}

			post.setEntity(reqEntity);

			// Runs the request on the calling thread, so this method must not be called on the UI
			// thread.
			HttpResponse response = client.execute(post);
			HttpEntity resEntity = response.getEntity();

			if (resEntity != null) {
				String str = EntityUtils.toString(resEntity);

				Log.e("String", str + " ------");

				// Lower-casing first makes Success, SUCCESS and success all count, anywhere in the
				// body.
				if (str.toLowerCase().contains("success")) {
					resp = true;
				} else {
					resp = false;
				}

			} else {
				resp = false;
			}
		} catch (Throwable e) {
			networkErrorMessage();
			e.printStackTrace();
		}
		return resp;
	}
	
	/**
	 * Same multipart thumbnail upload as callChangePhotoHost, but against the user profile
	 * endpoint and with the file in the u_thumbnail part.
	 */
	public boolean callChangePhotoUser(String user_id, String imgFile) {
		boolean resp = false;
		try {
			UserService userService = new UserService(context);
			String userid = userService.getU_assoc_host_id();
			
			HttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(update_Profile_picUser);
			MultipartEntity reqEntity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);
			if (!imgFile.equals("")) {
				ContentBody file = new FileBody(new File(imgFile), "image/jpg");
				reqEntity.addPart("api_key", new StringBody(
						SHAHash));
				reqEntity.addPart("u_id", new StringBody(
						user_id));
				reqEntity.addPart("h_id", new StringBody(
						userid));
				reqEntity.addPart("format", new StringBody("json"));
				reqEntity.addPart("add_update", new StringBody(
						"updatethumbnail"));
				
				// The server tells user and host thumbnails apart by this part name;
				// callChangePhotoHost uses h_thumbnail.
				reqEntity.addPart("u_thumbnail", file); 
				reqEntity.addPart("app_id", new StringBody("1"));
			}

			post.setEntity(reqEntity);

			HttpResponse response = client.execute(post);
			HttpEntity resEntity = response.getEntity();

			if (resEntity != null) {
				String str = EntityUtils.toString(resEntity);

				Log.e("String", str + " ------");

				if (str.toLowerCase().contains("success")) {
					resp = true;
				} else {
					resp = false;
				}

			} else {
				resp = false;
			}
		} catch (Throwable e) {
			networkErrorMessage();
			e.printStackTrace();
		}
		return resp;
	}
	
	
	/**
	 * Asks the profile endpoint to remove the user's thumbnail and reads the response value from
	 * the JSON reply.
	 */
	public boolean callRemovePhoto(String userId){
		boolean resp = false;
		String resps =""; String format = "json";
		params.add(new BasicNameValuePair("api_key",SHAHash));
		params.add(new BasicNameValuePair("add_update","removethumbnail"));
		params.add(new BasicNameValuePair("u_id",userId));
		params.add(new BasicNameValuePair("format",format));
		params.add(new BasicNameValuePair("app_id","1"));

		String response = NetworkConnection.networkHit(params, Remove_picture);

		try {
			if(response != null){
				JSONObject jobj = new JSONObject(response);
				resps = jobj.getString("response");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only a Success value, in any case, gives true; Error, any other text, a missing key or
		// no reply all leave false.
		if(resps.equalsIgnoreCase("Success")){
			resp = true;
		}	else if(resps.equalsIgnoreCase("Error")){
			resp = false;
		}
		return resp;
	}
	
	/**
	 * Updates the user's profile fields and password with add_update update and an empty u_fb_id.
	 * Returns the string from parseUpdateSuccess, or null when there is no response.
	 */
	public String UpdateWS(String userId, String fname,
			String lname, String email, String zipcode,
			String usrName, String deviceId,String pwd) {
		 String update = "update"; String resp= "";String format = "json";String  u_fb_id = ""; 
		
		try {
			// The password travels hashed, the same way signUpWS sends it, so a later signInWS can
			// compare the stored hash directly.
			pwd = SHAEncoding.SHA1Conversion(pwd);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.add(new BasicNameValuePair("api_key", SHAHash));
		params.add(new BasicNameValuePair("add_update",update));
		params.add(new BasicNameValuePair("u_id",userId));
		params.add(new BasicNameValuePair("u_first_name",fname));
		params.add(new BasicNameValuePair("u_last_name",lname));
		params.add(new BasicNameValuePair("u_email",email));
		params.add(new BasicNameValuePair("u_zip",zipcode));
		params.add(new BasicNameValuePair("u_name",usrName));
		params.add(new BasicNameValuePair("u_password",pwd));
		params.add(new BasicNameValuePair("u_fb_id",u_fb_id));
		params.add(new BasicNameValuePair("format",format));
		params.add(new BasicNameValuePair("l_latitude", userService.getLat()));
		params.add(new BasicNameValuePair("l_longitude", userService.getLon()));
		params.add(new BasicNameValuePair("app_id", "1"));


		String response = NetworkConnection.networkHit(params,
				update_profile);
		Log.e("Response of profile Update --------->",""+response);
		dataStoreHlpr = DataStoreHelper.getInstance(context);
		if (response != null) {
			parserTemp = new Parser();
			resp = parserTemp.parseUpdateSuccess(response);
		}else{
			networkErrorMessage();
			resp = null;
		}
		return resp;
	}

	/**
	 * Uploads a video post as multipart to the add-update endpoint, together with location, text,
	 * orientation and social tokens. Returns true when the reply body contains success in any
	 * case; any exception returns false without a toast.
	 */
	public boolean shareVideo(boolean arr,String videoFile,String e_id,String u_id,
			String h_id, String latitude,String longitude,String text
			,String ori, String fb_id, String u_tw_token, String u_tw_token_secret, String u_fb_access_token) {

		boolean resp = false;
		try {
			HttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(Add_comment_list_url);

			MultipartEntity reqEntity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);

			FileBody file = new FileBody(new File(videoFile));
			reqEntity.addPart("api_key", new StringBody(SHAHash));
			reqEntity.addPart("add_update",new StringBody("add"));
			// arr picks the part name: true sends e_id under e_id_array for posting to several
			// events at once, false sends it as a single e_id.
			if(arr){ reqEntity.addPart("e_id_array",new StringBody(e_id));
			}else{ reqEntity.addPart("e_id", new StringBody(e_id));}

			reqEntity.addPart("u_id", new StringBody(u_id));
			reqEntity.addPart("h_id", new StringBody(h_id));
			reqEntity.addPart("l_latitude", new StringBody(latitude));
			reqEntity.addPart("l_longitude", new StringBody(longitude));
			reqEntity.addPart(Constant.c_desc, new StringBody(text));
			reqEntity.addPart(Constant.c_file, file);
			// Orientation is sent only for video; sharePhotos has no such part.
			reqEntity.addPart(Constant.c_video_orientation, new StringBody(ori));

			reqEntity.addPart("u_fb_id", new StringBody(fb_id));
			reqEntity.addPart("u_tw_token", new StringBody(u_tw_token));
			reqEntity.addPart("u_tw_token_secret", new StringBody(u_tw_token_secret));
			reqEntity.addPart("u_fb_access_token", new StringBody(u_fb_access_token));

			reqEntity.addPart("app_id", new StringBody("1"));

			post.setEntity(reqEntity);

			HttpResponse response = client.execute(post);
			HttpEntity resEntity = response.getEntity();

			if (resEntity != null) {
				String str = EntityUtils.toString(resEntity);

				Log.e("String", str + " ------");

				if (str.toLowerCase().contains("success")) {
					resp = true;
				} else {
					resp = false;
				}

			} else {
				resp = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resp;
	}

	/**
	 * Photo counterpart of shareVideo: the same multipart layout and success rule, without
	 * orientation and with a format part of json.
	 */
	public boolean sharePhotos(boolean arr,String imageFile,String e_id,String u_id,
			String h_id, String latitude,String longitude,String text, String fb_id, 
			String u_tw_token, String u_tw_token_secret, String u_fb_access_token) {

		boolean resp = false;
		try {
			HttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(Add_comment_list_url);

			MultipartEntity reqEntity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);

			FileBody file = new FileBody(new File(imageFile));
			reqEntity.addPart("api_key", new StringBody(SHAHash));
			reqEntity.addPart("add_update",new StringBody("add"));
			if(arr){ reqEntity.addPart("e_id_array",new StringBody(e_id));
			}else{ reqEntity.addPart("e_id", new StringBody(e_id));}

			reqEntity.addPart("u_id", new StringBody(u_id));
			reqEntity.addPart("h_id", new StringBody(h_id));
			reqEntity.addPart("l_latitude", new StringBody(latitude));
			reqEntity.addPart("l_longitude", new StringBody(longitude));
			reqEntity.addPart(Constant.c_desc, new StringBody(text));
			reqEntity.addPart(Constant.c_file, file);
			reqEntity.addPart("u_fb_id", new StringBody(fb_id));
			reqEntity.addPart("u_tw_token", new StringBody(u_tw_token));
			reqEntity.addPart("u_tw_token_secret", new StringBody(u_tw_token_secret));
			reqEntity.addPart("u_fb_access_token", new StringBody(u_fb_access_token));

			reqEntity.addPart("format", new StringBody("json"));
			reqEntity.addPart("app_id", new StringBody("1"));

			post.setEntity(reqEntity);

			HttpResponse response = client.execute(post);
			HttpEntity resEntity = response.getEntity();

			if (resEntity != null) {
				String str = EntityUtils.toString(resEntity);

				Log.e("String", str + " ------");

				if (str.toLowerCase().contains("success")) {
					resp = true;
				} else {
					resp = false;
				}

			} else {
				resp = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resp;
	}

	/**
	 * Posts a text-only comment, with social tokens, to the same add-update endpoint the media
	 * uploads use. The success rule matches CommentStream (a first comment inside the first
	 * content object), but failures return false without a toast.
	 */
	public boolean ShareComments(boolean arr, String e_id, String h_id,
			String u_id, String l_latitude, String l_longitude, String c_desc,
			String u_fb_id, String u_fb_access_token, String u_tw_token, String u_tw_token_secret) {
		boolean isCommented = false;
		String add = "add"; String format = "json";
		params.add(new BasicNameValuePair("api_key", SHAHash));
		params.add(new BasicNameValuePair("add_update", add));
		params.add(new BasicNameValuePair("u_id", u_id));
		params.add(new BasicNameValuePair("e_id", e_id));
		if(arr){ params.add(new BasicNameValuePair("e_id_array",e_id));
		}else{ params.add(new BasicNameValuePair("e_id", e_id));}

		params.add(new BasicNameValuePair("h_id", h_id));
		params.add(new BasicNameValuePair(Constant.c_desc, c_desc));
		params.add(new BasicNameValuePair("u_fb_id", u_fb_id));
		params.add(new BasicNameValuePair("l_latitude", l_latitude));
		params.add(new BasicNameValuePair("l_longitude", l_longitude));

		params.add(new BasicNameValuePair("u_tw_token", u_tw_token));
		params.add(new BasicNameValuePair("u_tw_token_secret", u_tw_token_secret));
		params.add(new BasicNameValuePair("u_fb_access_token", u_fb_access_token));

		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));

		String response = NetworkConnection.networkHit(params, Add_comment_list_url);

		Log.e("Response  :", " RESPONSE AFTER Comment : "+response);
		// new JSONArray with a null or non-array reply throws here, which the catch turns into
		// false.
		try {
			JSONArray jsonArray = new JSONArray(response);
			JSONObject firstContent = jsonArray.getJSONObject(0);
			JSONObject firstComment = firstContent.getJSONArray(Constant.comments).getJSONObject(0);
			if(firstComment != null){
				isCommented = true;

			}
		} catch (Exception e) {
			e.printStackTrace();
			isCommented = false;
		}
		return isCommented;
	}

	/**
	 * Asks which event the user is currently checked in at for the given location. Returns the
	 * empty bean created on entry when there is no response, the parsed bean on success, and null
	 * if parsing throws.
	 */
	public EventBean CurrentEvent(String u_id, String lat, String lon) {
		EventBean eventBn = new EventBean();
		String format = "json";
		// String.valueOf on a String argument returns that same string, but a null one becomes the
		// four letters null, which is what the server then receives.
		String lati = String.valueOf(lat);
		String longi = String.valueOf(lon);
		params.add(new BasicNameValuePair("api_key", SHAHash));
		params.add(new BasicNameValuePair("u_id", u_id));
		params.add(new BasicNameValuePair("l_latitude", lati));
		params.add(new BasicNameValuePair("l_longitude", longi));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));


		String response = NetworkConnection.networkHit(params, CheckInStatusUrl);
		// A missing response shows no toast here, unlike most other calls.
		if (response != null) {
			try {
				parserTemp = new Parser();
				eventBn = parserTemp.parseCheckInStatus(response);
			} catch (Exception e) {
				eventBn = null;
				e.printStackTrace();
			}
		}
		return eventBn;
	}

	/**
	 * Removes a post using caller-built pairs (the shared list is untouched) and returns true when
	 * the reply contains success in any case; a missing response returns false without a toast.
	 */
	public boolean deletePost(List<NameValuePair> params2) {
		boolean resp= false;
		String response = NetworkConnection.networkHit(params2, removePost);

		if(response != null){
			if(response.toLowerCase().contains("success")){
				resp = true;
			}
		}else {
			resp = false;
		}

		return resp;
	}

	/**
	 * Stream with the same pairs and login-type rule, but a missing response returns the empty
	 * list created on entry and shows no toast, so callers never see null from it.
	 */
	public List<StreamBean> StreamNew(String u_id_r, String u_id,
			String c_last_id, String c_before_id, String c_num_content,
			String show_user_stream) {
		List<StreamBean> streams = new ArrayList<StreamBean>();
		UserService userService = new UserService(this.context);
		String format = "json";
		params.add(new BasicNameValuePair(Constant.u_id_r, u_id_r));
		if(userService.isLogin_is_user().equalsIgnoreCase("u")){
			params.add(new BasicNameValuePair("u_id", u_id));
		}else{
			params.add(new BasicNameValuePair("h_id", u_id));
			u_id = userService.getu_id_host_tym();
			params.add(new BasicNameValuePair("u_id", u_id));
		}
		params.add(new BasicNameValuePair(Constant.c_before_id, c_last_id));
		params.add(new BasicNameValuePair(Constant.c_last_id, c_before_id));
		params.add(new BasicNameValuePair(Constant.c_num_content, c_num_content));
		params.add(new BasicNameValuePair(Constant.show_user_stream, show_user_stream));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));

		String response = NetworkConnection.networkHit(params, Stream_Url);
		Log.e("Response of Stream Content", "---------->"+response);

		if(response != null){
			parserTemp = new Parser();
			streams =  parserTemp.parseStream(response);
		}
		return streams;
	}

	/**
	 * Registers the device's push identifiers for the stored user id. Returns true only when the
	 * reply's response value is Success in any case.
	 */
	public boolean sendAppId(String u_android_device_id,String u_android_app_id, String u_c2dm_id) {
		UserService usersrvc = new UserService(this.context);
		String resp= "";
		String format = "json";
		params.add(new BasicNameValuePair("api_key", SHAHash));
		// The user id comes from stored preferences, not from an argument, so the user must
		// already be signed in.
		params.add(new BasicNameValuePair("u_id", usersrvc.getU_id()));
		params.add(new BasicNameValuePair("u_android_device_id",u_android_device_id));
		params.add(new BasicNameValuePair("u_ua_apid",u_android_app_id));
		params.add(new BasicNameValuePair("u_ua_c2dm_id",u_c2dm_id));
		params.add(new BasicNameValuePair("format",format));

		String response = NetworkConnection.networkHit(params, push);

		try {
			if(response != null){
				JSONObject jobj = new JSONObject(response);
				resp = jobj.getString("response");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Error and every other outcome, including no reply or unreadable JSON, return false; the
		// separate branch does not change the result.
		if(resp.equalsIgnoreCase("Success")){
			return true;
		}	else if(resp.equalsIgnoreCase("Error")){
			return false;
		}
		return false;
	}

	/**
	 * Stores a Twitter handle and id for the user and returns the raw reply text, or null when
	 * there is no response, without parsing it.
	 */
	public String twitterHandler(String u_id, String u_twitter_handle,
			String u_twitter_id) {
		params.add(new BasicNameValuePair("api_key",SHAHash));
		params.add(new BasicNameValuePair("u_twitter_handle",u_twitter_handle));
		params.add(new BasicNameValuePair("u_id",u_id));
		params.add(new BasicNameValuePair("u_twitter_id",u_twitter_id));
		params.add(new BasicNameValuePair("format","json"));
		params.add(new BasicNameValuePair("app_id","1"));

		String response = NetworkConnection.networkHit(params, twitterHandle_Url);
		return response;
	}

	/**
	 * Checks whether the user is present at a given event and location. Returns the empty bean
	 * created on entry when there is no response, the parsed bean on success and null if parsing
	 * throws.
	 */
	public CheckPresentBean checkPresent(String u_id, String e_id, String lat, String lon) {
		CheckPresentBean checkPrstBn = new CheckPresentBean();
		String format = "json";
		String lati = String.valueOf(lat);
		String longi = String.valueOf(lon);
		params.add(new BasicNameValuePair("api_key", SHAHash));
		params.add(new BasicNameValuePair("u_id", u_id));
		params.add(new BasicNameValuePair("l_latitude", lati));
		params.add(new BasicNameValuePair("l_longitude", longi));
		params.add(new BasicNameValuePair("e_id", e_id));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));
		
		
		String response = NetworkConnection.networkHit(params, checkCheckInornot);
		if (response != null) {
			try {
				parserTemp = new Parser();
				checkPrstBn = parserTemp.parseCheckPresentStatus(response);
			} catch (Exception e) {
				checkPrstBn = null;
				e.printStackTrace();
			}
		}
		return checkPrstBn;
	}

	/**
	 * Loads album tracks with caller-built pairs; the boolean argument plays no part. A missing
	 * response returns an empty list with no toast.
	 */
	public List<MusicBean> musicClicked(List<NameValuePair> params2, boolean b) {
		List<MusicBean> musicList = new ArrayList<MusicBean>();
		String response = NetworkConnection.networkHit(params2, album);
		if (response != null) {
				parserTemp = new Parser();
				musicList = parserTemp.parseMusic(response);
		}
		return musicList;
	}
	/**
	 * Asks for at most one now-or-upcoming event of a host (e_num_results 1) and returns the array
	 * built by parseHostEvent.
	 */
	public String[] hostEventId(String h_id,String assoc_id) {
		// Both slots start null and are returned unchanged when there is no response, so callers
		// must check each entry before use.
		String[] idAndName=new String[2];
		String format = "json";
		params.add(new BasicNameValuePair("h_id", h_id));
		params.add(new BasicNameValuePair(Constant.e_show_all, "1"));
		params.add(new BasicNameValuePair("e_occurs", "nowupcoming"));
		params.add(new BasicNameValuePair("e_num_results", "1"));
		params.add(new BasicNameValuePair("format", format));
		params.add(new BasicNameValuePair("app_id", "1"));

		String response = NetworkConnection.networkHit(params, Event_Host_Url);

		Log.e("", "======== RESPONSE EVENTS NOW"+response);
		if (response != null) {
			parserTemp = new Parser();
			 idAndName = parserTemp.parseHostEvent(response);

		} 
		return idAndName;
	}

	// AfterPurchase Processing
	public boolean FinishPayment(String uid, String M_id, String apple_receipt){
		// Logs a completed in-app purchase using the request id and purchase time held in
		// Constant, which must be set before this runs. The outcome is reported through
		// Constant.isPurchased rather than the returned value.
		String format = "json";
		Log.e("Constant.m_purchase_time","Constant.m_android_request_id------"+Constant.m_android_request_id+"Constant.m_purchase_time"+Constant.m_purchase_time);
		
		params.add(new BasicNameValuePair("api_key", SHAHash));
		params.add(new BasicNameValuePair(Constant.m_id, M_id));
		params.add(new BasicNameValuePair(Constant.android_request_id, String.valueOf(Constant.m_android_request_id)));
		params.add(new BasicNameValuePair(Constant.purchase_time, String.valueOf(Constant.m_purchase_time)));
		params.add(new BasicNameValuePair("u_id", uid));
		params.add(new BasicNameValuePair("format", format));
		
		String response = NetworkConnection.networkHit(params, purchase_finish_url);
		
		Log.e("response", "+response"+response);
		
		// Any reply containing Success, matched case-sensitively, marks the purchase; anything
		// else leaves Constant.isPurchased as it was.
		if (response != null && response.contains("Success")) {
			Constant.isPurchased=true;
		}
		
		return false;
	}

	/**
	 * Posts the toast through runOnUiThread so request methods can call it from a background
	 * thread; the cast throws ClassCastException if the Context given to the constructor is not an
	 * Activity.
	 */
	private void networkErrorMessage(){
		((Activity)context).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Toast.makeText(context, "It looks like you're not connected to the internet. Please connect and try again.", Toast.LENGTH_SHORT).show();
			}
		});
	}

}

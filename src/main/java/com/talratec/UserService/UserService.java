/*
 * Keeps the signed-in user's profile, login flags, social-network tokens and last location in one
 * private SharedPreferences file, so any screen can read them back as strings or booleans. Every
 * instance shares that file through a static field that each constructor call assigns again. Each
 * setter opens an editor, puts one or a few keys and commits at once, while each getter returns ""
 * or false when its key is missing. saveUserId fills most profile keys in one pass from the first
 * sign-in record in the local database and records whether the login is a user or a host.
 */
package com.talratec.UserService;

import android.content.Context;
import android.content.SharedPreferences;

import com.talratec.Bean.SignInBean;
import com.talratec.DbHelper.DataStoreHelper;
import com.talratec.SHAencoding.SHAEncoding;
import com.talratec.constant.Constant;

import java.util.List;

public class UserService {
    /**
     * Assigned only inside saveUserId, each time it runs.
     */
    private DataStoreHelper dataStoreHlpr;
    /**
     * Static, so the last constructed instance decides which preferences object all instances use;
     * since every constructor opens the same file name, this is the same file in practice.
     */
    private static SharedPreferences mSharedPreferences;
    private Context context;
    /**
     * Holds whichever editor the most recent write opened; each setter replaces it rather than
     * reusing it, so a write never inherits pending puts from an earlier one.
     */
    private static SharedPreferences.Editor editor;

    public void setYouTubeExist(boolean t){
        // commit() writes to disk synchronously before returning; its boolean result is ignored
        // here and in every other setter.
        editor=mSharedPreferences.edit();
        editor.putBoolean("isYouTubeExist", t);
        editor.commit();
    }
    public boolean isYouTubeExist(){

        return mSharedPreferences.getBoolean("isYouTubeExist", false);
    }

    public void setIsFbLogin(boolean t){
        editor=mSharedPreferences.edit();
        editor.putBoolean("isFbLogged", t);
        editor.commit();

    }

    public boolean isFbLoggedIn(){
        return mSharedPreferences.getBoolean("isFbLogged", false);
    }

    public void setAlreadyLogin(boolean t){
        editor=mSharedPreferences.edit();
        editor.putBoolean("alreadyLogin", t);
        editor.commit();
    }

    public boolean getAlreadyLogin(){
        return mSharedPreferences.getBoolean("alreadyLogin",false);
    }

    public String getUserName(){
        return mSharedPreferences.getString(Constant.userName,"");
    }
    public void setUserName(String userName){
        editor = mSharedPreferences.edit();
        editor.putString(Constant.userName, userName);
        editor.commit();
    }

    /**
     * Stored under "EVENT_ID_TAB", the same key getEvent_ID_For_message_button reads.
     */
    public void setEvent_ID_For_message_button(String event_id_TAB){
        editor = mSharedPreferences.edit();
        editor.putString("EVENT_ID_TAB", event_id_TAB);
        editor.commit();
    }

    /**
     * Writes the "f_num_followees" key, so the value comes back from getF_num_followees, not
     * getF_num_followers.
     */
    public void setFollowers(String f_num_followees){
        editor = mSharedPreferences.edit();
        editor.putString("f_num_followees", f_num_followees);
        editor.commit();
    }



    public String getEvent_ID_For_message_button(){
        return mSharedPreferences.getString("EVENT_ID_TAB", "");
    }
    /** The password's SHA-1, as the sign-in sends it; the plain text is never stored. */
    public String getPassword(){
        return mSharedPreferences.getString(Constant.password,"");
    }
    public void setPassword(String password){
        editor = mSharedPreferences.edit();
        // If hashing throws, the exception is printed and nothing is put, so the commit below
        // leaves any earlier stored hash in place.
        try {
            editor.putString(Constant.password, SHAEncoding.SHA1Conversion(password));
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public void setfacebookSession(boolean t){
        editor = mSharedPreferences.edit();
        editor.putBoolean("facebookSession", t);
        editor.commit();
    }

    public boolean isfacebookSessionValid() {
        return mSharedPreferences.getBoolean("facebookSession", false);
    }
    /**
     * Returns the editor from the latest write, or null if no setter has run since the class was
     * loaded.
     */
    public static SharedPreferences.Editor getEditor() {
        return editor;
    }
    /**
     * Returns "u" for a plain user, "h" for a host login as set by saveUserId, or "" before
     * saveUserId has committed.
     */
    public String isLogin_is_user(){
        return  mSharedPreferences.getString("Login_is_user", "");
    }

    /**
     * Filled only by the host branch of saveUserId, where it holds the account's own id.
     */
    public String getu_id_host_tym(){
        return  mSharedPreferences.getString(Constant.u_id_host_tym, "");
    }
    public String getU_id() {
        return mSharedPreferences.getString("u_id", "");
    }
    public String getU_name() {
        return mSharedPreferences.getString("u_name", "");
    }
    public String getU_email() {
        return mSharedPreferences.getString("u_email", "");
    }
    public String getU_account_type_id() {
        return mSharedPreferences.getString("u_account_type_id", "");
    }
    public String getU_account_type_name() {
        return mSharedPreferences.getString("u_account_type_name", "");
    }
    public String getU_assoc_host_id() {
        return mSharedPreferences.getString("u_assoc_host_id", "");
    }
    public String getU_first_name() {
        return mSharedPreferences.getString("u_first_name", "");
    }
    public String getU_last_name() {
        return mSharedPreferences.getString("u_last_name", "");
    }
    public String getU_thumb_uri() {
        return mSharedPreferences.getString("u_thumb_uri", "");
    }
    public String getU_thumb_hi_uri() {
        return mSharedPreferences.getString("u_thumb_hi_uri", "");
    }
    public String getU_sm_thumb_uri() {
        return mSharedPreferences.getString("u_sm_thumb_uri", "");
    }
    public String getU_sm_thumb_hi_uri() {
        return mSharedPreferences.getString("u_sm_thumb_hi_uri", "");
    }
    public String getU_fb_id() {
        return mSharedPreferences.getString("u_fb_id", "");
    }
    public String getU_twitter_handle() {
        return mSharedPreferences.getString("u_twitter_handle", "");
    }
    public String getF_num_followers() {
        return mSharedPreferences.getString("f_num_followers", "");
    }
    public String getF_num_followees() {
        return mSharedPreferences.getString("f_num_followees", "");
    }
    public String getE_num_events() {
        return mSharedPreferences.getString("e_num_events", "");
    }
    public String getC_num_photos() {
        return mSharedPreferences.getString("c_num_photos", "");
    }
    public String getC_num_videos() {
        return mSharedPreferences.getString("c_num_videos", "");
    }
    public String getU_sync_itunes() {
        return mSharedPreferences.getString("u_sync_itunes", "");
    }
    public String getU_sync_contacts() {
        return mSharedPreferences.getString("u_sync_contacts", "");
    }
    public String getU_sync_fb_artists() {
        return mSharedPreferences.getString("u_sync_fb_artists", "");
    }
    public String getU_sync_fb_users() {
        return mSharedPreferences.getString("u_sync_fb_users", "");
    }
    public String getU_sync_tw_artists() {
        return mSharedPreferences.getString("u_sync_tw_artists", "");
    }
    public String getU_sync_tw_users() {
        return mSharedPreferences.getString("u_sync_tw_users", "");
    }
    public String getU_use_phone_contacts() {
        return mSharedPreferences.getString("u_use_phone_contacts", "");
    }
    /**
     * Reads the flag that saveUserId sets from u_use_phone_contacts on the first login only, or
     * that setContactFriend sets directly.
     */
    public boolean getContactFriend(){
        return  mSharedPreferences.getBoolean("isFriendFromContact",false);
    }
    public void setContactFriend(boolean value){
        editor=mSharedPreferences.edit();
        editor.putBoolean("isFriendFromContact", value);
        editor.commit();
    }
    /**
     * Writes the same "u_fb_id" key that saveUserId fills, so getU_fb_id and getFacebookUserId
     * both return whichever of the two wrote last.
     */
    public void setFacebook(String fBAcessToken,String fBuserId)
    {
        editor=mSharedPreferences.edit();
        editor.putString("u_fb_access_token", fBAcessToken);
        editor.putString("u_fb_id", fBuserId);
        editor.commit();
    }
    /**
     * These two keys are the ones getTwitterTokenSecret and getTwitterToken read; addTwittr writes
     * different keys.
     */
    public void setTwitter(String twitterTokenSecret,String twittertoken){
        editor=mSharedPreferences.edit();
        editor.putString("u_tw_token_secret",twitterTokenSecret);
        editor.putString("u_tw_token",twittertoken);
        editor.commit();
    }
    public String getFacebookAccessToken()
    {
        return mSharedPreferences.getString("u_fb_access_token", "");
    }
    public String getFacebookUserId(){
        return mSharedPreferences.getString("u_fb_id", "");
    }
    public String getTwitterTokenSecret(){
        return mSharedPreferences.getString("u_tw_token_secret", "");

    }
    public String getTwitterToken(){
        return mSharedPreferences.getString("u_tw_token", "");
    }
    public void setFacebookDetail(String fName,String lName,String email){
        editor=mSharedPreferences.edit();
        editor.putString(Constant.u_facebook_fName, fName);
        editor.putString(Constant.u_facebook_lName, lName);
        editor.putString(Constant.u_facebook_eMail, email);
        editor.commit();
    }
    public String getfacebook_fName(){
        return mSharedPreferences.getString(Constant.u_facebook_fName, "");
    }
    public String getfacebook_lName(){
        return mSharedPreferences.getString(Constant.u_facebook_lName, "");
    }
    public String  getfacebook_eMail(){
        return mSharedPreferences.getString(Constant.u_facebook_eMail, "");
    }
    /**
     * The stored context is used later by saveUserId to reach DataStoreHelper.
     */
    public UserService(Context context){
        this.context=context;
        // MODE_PRIVATE keeps the file readable only by this app; the name comes from
        // Constant.sharePrefrence.
        mSharedPreferences=context.getSharedPreferences(Constant.sharePrefrence,Context.MODE_PRIVATE);
    }
    /**
     * "isLogin" is a separate key from "alreadyLogin"; saveUserId never touches this one.
     */
    public void saveLoginStatus(boolean flag){
        editor=mSharedPreferences.edit();
        editor.putBoolean("isLogin", flag);
        editor.commit();
    }

    public boolean getLoginStatus(){
        return mSharedPreferences.getBoolean("isLogin", false);
    }
    public String getZip(){
        return mSharedPreferences.getString("u_zip", "");
    }

    /**
     * Needs at least one stored sign-in record: with an empty list get(0) throws, the catch prints
     * it, and nothing is committed.
     */
    public void saveUserId(){
        try{
            dataStoreHlpr=DataStoreHelper.getInstance(context);
            // Only the first record of the list is read; any further records are ignored.
            List<SignInBean> signinList= dataStoreHlpr.fetchSignInUserDetails();
            // Kept aside because the branch below files the account's own id under different keys
            // depending on the role.
            String u_id = signinList.get(0).getU_id();
            editor=mSharedPreferences.edit();
            editor.putString("u_name", signinList.get(0).getU_name());
            editor.putString("u_email",signinList.get(0).getU_email());
            editor.putString("u_account_type_id",signinList.get(0).getU_account_type_id());
            editor.putString("u_account_type_name",signinList.get(0).getU_account_type_name());
            editor.putString("u_assoc_host_id",signinList.get(0).getU_assoc_host_id());
            editor.putString("u_first_name",signinList.get(0).getU_first_name());
            editor.putString("u_last_name",signinList.get(0).getU_last_name());
            editor.putString("u_thumb_uri",signinList.get(0).getU_thumb_uri());
            editor.putString("u_thumb_hi_uri",signinList.get(0).getU_thumb_hi_uri());
            editor.putString("u_sm_thumb_uri",signinList.get(0).getU_sm_thumb_uri());
            editor.putString("u_sm_thumb_hi_uri",signinList.get(0).getU_sm_thumb_hi_uri());
            editor.putString("u_fb_id", signinList.get(0).getU_fb_id());
            editor.putString("u_twitter_handle",signinList.get(0).getU_twitter_handle());
            editor.putString("f_num_followers",signinList.get(0).getF_num_followers());
            editor.putString("f_num_followees",signinList.get(0).getF_num_followees());
            editor.putString("e_num_events",signinList.get(0).getE_num_events());
            editor.putString("c_num_photos",signinList.get(0).getC_num_photos());
            editor.putString("c_num_videos",signinList.get(0).getC_num_videos());
            editor.putString("u_sync_itunes",signinList.get(0).getU_sync_itunes());
            editor.putString("u_sync_contacts",signinList.get(0).getU_sync_contacts());
            editor.putString("u_sync_fb_artists",signinList.get(0).getU_sync_fb_artists());
            editor.putString("u_sync_fb_users",signinList.get(0).getU_sync_fb_users());
            editor.putString("u_sync_tw_artists",signinList.get(0).getU_sync_tw_artists());
            editor.putString("u_sync_tw_users",signinList.get(0).getU_sync_tw_users());
            editor.putString("u_use_phone_contacts",signinList.get(0).getU_use_phone_contacts());
            editor.putString("u_zip", signinList.get(0).getU_zip());
            // An empty assoc host id means a plain user: "u_id" is the user's own id. A null value
            // would throw here and skip the commit.
            if(signinList.get(0).getU_assoc_host_id().equalsIgnoreCase("")){
                editor.putString("Login_is_user", "u");
                editor.putString("u_id",signinList.get(0).getU_id());
            } else {
                // For a host login "u_id" becomes the associated host id, so getUserId returns the
                // host's id, while the account's own id survives in u_id_host_tym and temp_u_id.
                editor.putString("Login_is_user", "h");
                editor.putString(Constant.u_id_host_tym, u_id);
                editor.putString("u_id",signinList.get(0).getU_assoc_host_id());
                editor.putString("temp_u_id", signinList.get(0).getU_id());
            }
            // Everything put since the edit() call above, both profile fields and role keys,
            // reaches disk in this single commit.
            editor.commit();
            // Runs only once until the flag is cleared: later logins keep whatever contact choice
            // setContactFriend stored since, and clearAll resets this so the next saveUserId
            // repeats it.
            if(!getAlreadyLogin()){
                setAlreadyLogin(true);
                // Only the exact text "1", in any case, turns contact friends on; any other value,
                // including "", turns it off.
                if(signinList.get(0).getU_use_phone_contacts().equalsIgnoreCase("1")){
                    setContactFriend(true);
                } else {
                    setContactFriend(false);
                }
            }
        }
        catch(Exception e){
            // Any failure in the steps above, such as an empty list or a null field, is printed
            // and swallowed, so callers get no sign that the save failed.
            e.printStackTrace();
        }
    }
    public void addTwitrSession(boolean value){
        editor=mSharedPreferences.edit();
        editor.putBoolean("twitter_login", value);
        editor.commit();
    }
    public boolean getTwitterSession(){
        return  mSharedPreferences.getBoolean("twitter_login",false);
    }
    /**
     * Set only on a host login in saveUserId; for a plain user it stays "" unless an earlier host
     * login left it.
     */
    public String getTemp_u_id() {
        return mSharedPreferences.getString("temp_u_id", "");
    }

    /**
     * Reads the same key as getU_id; for a host login this is the host id, not the account's own
     * id.
     */
    public String getUserId(){
        return mSharedPreferences.getString("u_id", "");
    }
    public boolean dateDiffForNow(String date1){
        return true;
    }

    public boolean dateDiffForPast(String date1){
        return true;
    }
    public boolean dateDiffForUpcoming(String date1){
        return true;
    }

    public boolean distance(String lats,String longs,String latd,String longd){
        return true;
    }
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    /**
     * Scales by 10 to the Rpl, rounds to a whole number and scales back; for example Rval 3.14159
     * with Rpl 2 gives 314.159, then 314, then 3.14.
     */
    public double Round(double Rval, int Rpl) {
        double p = Math.pow(10, Rpl);
        Rval = Rval * p;
        // Math.round rounds halves toward positive infinity, so -0.125 with Rpl 2 becomes -12.5,
        // then -12, then -0.12.
        double tmp = Math.round(Rval);
        return tmp / p;
    }




    public void addTwittr(String token,String secret){
        editor = mSharedPreferences.edit();
        editor.putString("twitter_token", token);
        editor.putString("twitter_secret", secret);
        editor.commit();
    }
    /**
     * Removes every key in the file, including login flags, role, tokens and location, so every
     * getter falls back to "" or false afterwards.
     */
    public void clearAll(){
        editor = mSharedPreferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Latitude and longitude are stored as the strings given, with no parsing or range check.
     */
    public void saveLatLon(String lat, String lon){
        editor = mSharedPreferences.edit();
        editor.putString(Constant.u_latitude, lat);
        editor.putString(Constant.u_longitude, lon);
        editor.commit();
    }

    public String getLat(){
        return mSharedPreferences.getString(Constant.u_latitude,"");
    }

    public String getLon(){
        return mSharedPreferences.getString(Constant.u_longitude,"");
    }
}

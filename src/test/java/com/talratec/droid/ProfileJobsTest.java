/*
 * Drives the fifth tab's Profile screen against the stub backend: showing and editing the user,
 * changing the picture through gallery or camera, sending feedback, and connecting and
 * disconnecting Twitter and Facebook. setUp restarts the backend, fixes the emulated device id and
 * replaces Constant.facebook so no session carries over between tests. profile() signs in and
 * takes Profile out of the tab's activity group. resume() leaves the tab and comes back so the
 * screen's resume logic runs again. Server state is read through SignInJobsTest.serverUser and
 * local state through UserService.
 */
package com.talratec.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.android.Facebook;
import com.talratec.UserService.UserService;
import com.talratec.connection.NetworkConnection;
import com.talratec.constant.Constant;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J25-J30: the Profile tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

	@After
	public void settle() {
		App.settle();
	}

	/** A 16x16 PNG picture, as a gallery or camera hands one over. */
	private static final byte[] PICTURE = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mM4oaFBEmIY1TCqYfhqAAB8MxgQ+iSj5QAAAABJRU5ErkJggg==");
	private Application app;
	/**
	 * Address of the running backend; uploaded files, OAuth pages and direct posts are built on
	 * it.
	 */
	private String base;
	/**
	 * Kept from profile() so resume() can click the tab bar.
	 */
	private Tab tab;

	@Before
	public void setUp() {
		base = Backend.start();
		app = RuntimeEnvironment.getApplication();
		// The sign-in sends this device id along; SignInJobsTest checks that the server stores it.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		Constant.facebook = new Facebook(Constant.APP_ID); // a fresh start: no Facebook session
	}

	/** Signs in and opens the Profile tab. */
	private Profile profile(String user, String password) {
		tab = App.signIn(user, password);
		tab.findViewById(R.id.fifthButton).performClick();
		App.settle(); // the look-ups and the profile's sign-in refresh have answered
		// Profile is the current child of the fifth tab's activity group.
		return (Profile) ((ActivityGroup) tab.getLocalActivityManager().getCurrentActivity())
				.getLocalActivityManager().getCurrentActivity();
	}

	/** Leaves the Profile tab and comes back to it, as the user does after another screen. */
	private void resume() {
		// Switching to the first tab and back makes the group resume Profile, and that resume
		// reruns its refresh.
		tab.findViewById(R.id.firstButton).performClick();
		tab.findViewById(R.id.fifthButton).performClick();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static Bitmap bitmap(ImageView v) {
		// Null when no bitmap is shown, so a removed picture reads as null instead of throwing.
		return v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap() : null;
	}

	private static int background(View v) {
		// Identifies a button's state by the drawable resource its background was created from,
		// e.g. twitter_login against twitter_logout.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/**
	 * Presses a button of the newest alert dialog, such as AlertDialog.BUTTON_POSITIVE.
	 */
	private static void click(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
	}

	@Test
	public void j25ProfileShowsUser() throws Exception {
		Profile p = profile("nightowls", "bandpass1");
		ImageView picture = (ImageView) p.findViewById(R.id.imageView1);
		App.waitFor(() -> bitmap(picture) != null);
		assertEquals("Night", text(p, R.id.tvBandName));
		assertEquals("Edit User Profile", text(p, R.id.textView1));
		// the name changes elsewhere; the next resume signs in again and takes it
		ArrayList<NameValuePair> edit = new ArrayList<NameValuePair>();
		edit.add(new BasicNameValuePair("add_update", "update"));
		edit.add(new BasicNameValuePair("u_id", "102"));
		edit.add(new BasicNameValuePair("u_first_name", "Nocturne"));
		// Posts the change straight to the backend past the app, so only the app's own refresh can
		// bring the new name in.
		NetworkConnection.networkHit(edit, base + "/a/users/profile");
		// The first resume brings the new name into UserService; the screen shows it only after a
		// second resume, which reads from there.
		resume();
		App.waitFor(() -> "Nocturne".equals(new UserService(app).getU_first_name()));
		resume();
		assertEquals("Nocturne", text(p, R.id.tvBandName));
	}

	@Test
	public void j26EditProfile() throws Exception {
		Profile p = profile("jamie", "fanpass1");
		// linearLayout2 opens the sign-up screen in edit mode, prefilled from the user record.
		p.findViewById(R.id.linearLayout2).performClick();
		CrowdStreamActivity edit = App.started(CrowdStreamActivity.class);
		assertEquals("Update Account", text(edit, R.id.btnCreateAccount));
		assertEquals("jamie@example.com", text(edit, R.id.txtEmail));
		// A username another account already uses is refused with a toast and nothing is saved.
		App.type(edit, R.id.txtUserName, "nightowls");
		edit.findViewById(R.id.btnCreateAccount).performClick();
		App.waitFor(() -> " UserName Unavailable ".equals(ShadowToast.getTextOfLatestToast()));
		App.type(edit, R.id.txtUserName, "jamie");
		// While the profile endpoint answers with an error page, the update must end with its
		// progress dialog closed; the handle is closed before the next update, which must succeed.
		try (Closeable down = Backend.errorPage("/a/users/profile")) {
			edit.findViewById(R.id.btnCreateAccount).performClick();
			App.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		}
		App.type(edit, R.id.txtFirstname, "Jo");
		edit.findViewById(R.id.btnCreateAccount).performClick();
		// Success finishes the edit screen and the server record carries the new first name; the
		// local copy follows only after a resume.
		App.waitFor(edit::isFinishing);
		assertEquals("Successfully Updated", ShadowToast.getTextOfLatestToast());
		assertEquals("Jo", SignInJobsTest.serverUser("101").getString("u_first_name"));
		resume();
		App.waitFor(() -> "Jo".equals(new UserService(app).getU_first_name()));
	}

	/** Test, started from the change-photo dialog's button, answered by the gallery or camera with PICTURE. */
	private void pickPicture(Profile p, int button) throws Exception {
		// linearLayout3 opens the change-photo dialog, whose positive, neutral and negative
		// buttons are Gallery, Camera and Remove.
		p.findViewById(R.id.linearLayout3).performClick();
		click(button);
		// The condition is already true, so this call only lets pending work run before the
		// started Test activity is read.
		App.waitFor(() -> true);
		com.talratec.droid.Test test = App.started(com.talratec.droid.Test.class);
		// The intent Test started for a picture; the reply depends on whether it asked the camera
		// or the gallery.
		Intent asked = shadowOf(test).getNextStartedActivity();
		Intent answer = new Intent();
		// The camera gets the picture written to the file named by EXTRA_OUTPUT and an empty
		// result; the gallery gets a content Uri whose stream the shadow resolver serves, set as
		// the result's data.
		if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
			Files.write(new File(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), PICTURE);
		} else {
			Uri picked = Uri.parse("content://media/external/images/media/7");
			shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(PICTURE));
			answer.setData(picked);
		}
		// Delivering RESULT_OK must make Test finish; the resume that follows lets Profile show
		// the new picture.
		shadowOf(test).receiveResult(asked, Activity.RESULT_OK, answer);
		assertTrue(test.isFinishing());
		resume();
	}

	@Test
	public void j27ChangeAndRemovePicture() throws Exception {
		Profile p = profile("jamie", "fanpass1");
		ImageView picture = (ImageView) p.findViewById(R.id.imageView1);
		pickPicture(p, AlertDialog.BUTTON_POSITIVE); // Gallery
		App.waitFor(() -> bitmap(picture) != null);
		// The upload set the server's thumbnail to a file served under base/files.
		assertTrue(SignInJobsTest.serverUser("101").getString("u_sm_thumb_uri").startsWith(base + "/files/"));
		p.findViewById(R.id.linearLayout3).performClick();
		click(AlertDialog.BUTTON_NEGATIVE); // Remove Existing Photo
		// Remove clears the thumbnail on screen and on the server, where it becomes an empty
		// string.
		App.waitFor(() -> "Profile Picture removed successfully".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(bitmap(picture));
		assertEquals("", SignInJobsTest.serverUser("101").getString("u_sm_thumb_uri"));
	}

	@Test
	public void j27ArtistPictureFromCamera() throws Exception {
		Profile p = profile("nightowls", "bandpass1");
		// Read before the change so the wait below catches any new value, not one particular
		// value; optString gives "" if the field is missing.
		String before = SignInJobsTest.serverUser("102").getString("u_sm_thumb_uri");
		pickPicture(p, AlertDialog.BUTTON_NEUTRAL); // Camera
		App.waitFor(() -> !before.equals(SignInJobsTest.serverUser("102").optString("u_sm_thumb_uri")));
	}

	@Test
	public void j28SendFeedback() {
		Profile p = profile("jamie", "fanpass1");
		// linearLayout6 starts a chooser wrapping an ACTION_SEND mail intent addressed to the
		// feedback mailbox.
		p.findViewById(R.id.linearLayout6).performClick();
		Intent chooser = App.nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("feedback@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	private static WebView webView(View v) {
		// Depth-first search of the view tree for the first WebView; it returns null while there
		// is none, so it can be polled until the page is attached.
		if (v instanceof WebView)
			return (WebView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			WebView w = webView(((ViewGroup) v).getChildAt(i));
			if (w != null)
				return w;
		}
		return null;
	}

	@Test
	public void j29TwitterConnect() throws Exception {
		Profile p = profile("jamie", "fanpass1");
		p.findViewById(R.id.btntw).performClick();
		// Twitt is built from the intent Profile started, because Robolectric only records started
		// activities and never creates them.
		ActivityController<Twitt> twitt = Robolectric.buildActivity(Twitt.class, App.nextStarted()).setup();
		App.waitFor(() -> webView(twitt.get().getWindow().getDecorView()) != null);
		// Twitter's page, at the settings' address: the user signs in and authorizes the app, which shows the authorize page
		WebView page = webView(twitt.get().getWindow().getDecorView());
		// The twitter4j authentication URL property points at the backend, so the login page loads
		// there with a request token in oauth_token.
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(base + "/oauth/authenticate?"));
		String token = Uri.parse(shadowOf(page).getLastLoadedUrl()).getQueryParameter("oauth_token");
		// Telling the client that the authorize page finished loading plays the user's approval;
		// Twitt must then finish with result code 1.
		shadowOf(page).getWebViewClient().onPageFinished(page, base + "/oauth/authorize?oauth_token=" + token);
		App.waitFor(twitt.get()::isFinishing);
		assertEquals(1, shadowOf(twitt.get()).getResultCode());
		// Takes Twitt through its teardown before the test returns to Profile.
		twitt.pause().stop().destroy();
		UserService user = new UserService(app);
		assertTrue(user.getTwitterSession());
		assertTrue(user.getTwitterToken().length() > 0);
		// The handle reaches the server in the background, hence the wait.
		App.waitFor(() -> "nightowlfan".equals(SignInJobsTest.serverUser("101").optString("u_twitter_handle")));
		resume();
		assertEquals(R.drawable.twitter_logout, background(p.findViewById(R.id.btntw)));
		ArrayList<Object> destroyed = new ArrayList<>(); // screens the system is told are destroyed
		// A dynamic proxy implements ActivityLifecycleCallbacks: it records the activity passed to
		// onActivityDestroyed and returns null for every other callback, all of them void.
		app.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { Application.ActivityLifecycleCallbacks.class },
				(o, m, a) -> m.getName().equals("onActivityDestroyed") ? destroyed.add(a[0]) : null));
		p.findViewById(R.id.btntw).performClick(); // disconnect
		assertTrue(!user.getTwitterSession());
		assertEquals("", user.getTwitterToken());
		assertEquals(R.drawable.twitter_login, background(p.findViewById(R.id.btntw)));
		assertTrue(destroyed.isEmpty()); // the profile stays alive
		// Where no setting names it (as on a device), the login page is Twitter's own, over https
		System.clearProperty("twitter4j.oauth.authenticationURL");
		try {
			p.findViewById(R.id.btntw).performClick();
			Twitt again = Robolectric.buildActivity(Twitt.class, App.nextStarted()).setup().get();
			App.waitFor(() -> webView(again.getWindow().getDecorView()) != null);
			assertTrue(shadowOf(webView(again.getWindow().getDecorView())).getLastLoadedUrl().startsWith("https://api.twitter.com/oauth/authenticate?"));
		} finally {
			// Restored in finally so later tests still get the backend's login page even if this
			// check fails.
			System.setProperty("twitter4j.oauth.authenticationURL", base + "/oauth/authenticate");
		}
	}

	@Test
	public void j30FacebookConnect() {
		// The profile the Facebook sign-in receives in this test.
		Facebook.setTestProfile(SignInJobsTest.fbProfile("100555", "Jamie", "Reyes"));
		Profile p = profile("jamie", "fanpass1");
		UserService user = new UserService(app);
		p.findViewById(R.id.btnFb).performClick();
		// Connecting stores the Facebook id in UserService; the button shows the logout drawable
		// only after a resume.
		App.waitFor(() -> "100555".equals(user.getFacebookUserId()));
		assertTrue(user.isfacebookSessionValid());
		resume();
		assertEquals(R.drawable.fb_logout, background(p.findViewById(R.id.btnFb)));
		p.findViewById(R.id.btnFb).performClick(); // disconnect
		// Disconnecting resets the button, then clears both the stored id and the shared
		// Constant.facebook session.
		App.waitFor(() -> background(p.findViewById(R.id.btnFb)) == R.drawable.fb_login);
		App.waitFor(() -> "".equals(user.getFacebookUserId()));
		assertTrue(!user.isfacebookSessionValid() && !Constant.facebook.isSessionValid());
	}
}

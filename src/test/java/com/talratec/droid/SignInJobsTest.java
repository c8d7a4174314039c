/*
 * Tests the sign-in screen CrowdStreamActivity: password sign-in, account creation, forgot
 * password, skipping the screen on a second launch, Facebook sign-in for known and new accounts,
 * and logging out from Profile. setUp restarts the backend and gives the emulated phone a fixed
 * device id. launch builds a fresh activity each time, so a test can check whether it finishes at
 * once. serverUser reads a user record from the backend and is shared with the other test classes,
 * as is fbProfile, which builds the profile JSON passed to Facebook.setTestProfile.
 */
package com.talratec.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import com.facebook.android.Facebook;
import com.talratec.UserService.UserService;
import com.talratec.connection.NetworkConnection;
import com.talratec.constant.Constant;
import com.urbanairship.push.PushManager;

import java.io.Closeable;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J1-J5 and J31: the sign-in screen (CrowdStreamActivity) and logging out again. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

	@After
	public void settle() {
		App.settle();
	}

	/**
	 * Device id the emulated phone reports; j4 expects the server to store exactly this value.
	 */
	private static final String DEVICE = "356938035643809";
	private Context app;

	@Before
	public void setUp() {
		Backend.start();
		app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE);
	}

	private CrowdStreamActivity launch() {
		// setup() runs create, start and resume, so the screen's start-up decisions have already
		// been made when this returns.
		return Robolectric.buildActivity(CrowdStreamActivity.class).setup().get();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The user record the backend holds for id (its /a/users reply), asked through the app's connection. */
	static JSONObject serverUser(String id) {
		ArrayList<NameValuePair> p = new ArrayList<NameValuePair>();
		p.add(new BasicNameValuePair("u_id", id));
		try {
			// Posts u_id to /a/users with the app's own networking and parses the reply; a reply
			// that is not JSON fails the test with an AssertionError instead of a checked
			// exception.
			return new JSONObject(NetworkConnection.networkHit(p, System.getProperty("backend.url") + "/a/users"));
		} catch (org.json.JSONException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void j1SignIn() {
		Tab tab = App.signIn("jamie", "fanpass1");
		// A successful sign-in lands on the first tab.
		assertEquals(0, tab.getTabHost().getCurrentTab());
		UserService user = new UserService(app);
		assertTrue(user.getLoginStatus());
		assertEquals("jamie", user.getUserName());
		assertEquals("101", user.getU_id());
		// Checks that no shared preference holds the password verbatim.
		assertFalse(app.getSharedPreferences(Constant.sharePrefrence, 0).getAll().containsValue("fanpass1"));
	}

	@Test
	public void j1SignInMistakes() {
		CrowdStreamActivity a = launch();
		a.findViewById(R.id.btnSignIn).performClick();
		// An empty username is refused with a toast.
		assertEquals(app.getString(R.string.msg_usernm_blank), toast());
		App.type(a, R.id.login_name, "jamie");
		App.type(a, R.id.login_pwd, "wrongpass");
		a.findViewById(R.id.btnSignIn).performClick();
		// A wrong password brings the failure toast and the screen stays open.
		App.waitFor(() -> app.getString(R.string.msg_signin_failed).equals(toast()));
		assertTrue(!a.isFinishing());
		// the password length is checked where a password is chosen: the Sign Up panel
		a.findViewById(R.id.btnSignUp).performClick();
		fillSignUp(a, "new@example.com", "newfan", "abc");
		assertEquals(app.getString(R.string.msg_short_pwd), toast());
	}

	/**
	 * Fills all six sign-up fields and submits; callers choose the email, username and password
	 * under test.
	 */
	private static void fillSignUp(CrowdStreamActivity a, String email, String user, String password) {
		App.type(a, R.id.txtFirstname, "Alex");
		App.type(a, R.id.txtLastName, "Kim");
		App.type(a, R.id.txtEmail, email);
		App.type(a, R.id.txtZipCode, "78705");
		App.type(a, R.id.txtUserName, user);
		App.type(a, R.id.txtPassword, password);
		a.findViewById(R.id.btnCreateAccount).performClick();
	}

	@Test
	public void j2CreateAccount() throws Exception {
		CrowdStreamActivity a = launch();
		a.findViewById(R.id.btnSignUp).performClick();
		fillSignUp(a, "alex@example.com", "alexk", "secret99");
		App.waitFor(a::isFinishing);
		App.started(Tab.class);
		UserService user = new UserService(app);
		assertEquals("alexk", user.getU_name());
		assertEquals("alex@example.com", serverUser(user.getU_id()).getString("u_email"));
	}

	@Test
	public void j2CreateAccountMistakes() throws Exception {
		CrowdStreamActivity a = launch();
		a.findViewById(R.id.btnSignUp).performClick();
		fillSignUp(a, "alex@example", "alexk", "secret99");
		// An address without a dotted domain is refused with the wrong-email toast.
		assertEquals(app.getString(R.string.msg_wrong_email), toast());
		fillSignUp(a, "alex@example.com", "jamie", "secret99");
		// A username that is already taken is refused by the server.
		App.waitFor(() -> "That username is unavailable".equals(toast()));
		assertTrue(!a.isFinishing());
		// While the profile endpoint answers with an error page, a valid form ends in the
		// sign-up-failed toast.
		try (Closeable down = Backend.errorPage("/a/users/profile")) {
			fillSignUp(a, "alex@example.com", "alexk", "secret99");
			App.waitFor(() -> app.getString(R.string.msg_signup_failed).equals(toast()));
		}
	}

	/** Asks for the password of email through the forgot-password dialog; returns the answer shown. */
	private String forgot(CrowdStreamActivity a, String email) {
		a.findViewById(R.id.textView3).performClick();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) ask.findViewById(R.id.txtPasswordRecovery)).setText(email);
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The answer arrives as a new dialog, so the wait ends when the latest dialog is no longer
		// the one that asked.
		App.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != ask);
		return String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void j3ForgotPassword() {
		CrowdStreamActivity a = launch();
		assertTrue(forgot(a, "jamie@example.com").startsWith("The email was sent."));
		assertEquals("No account uses that e-mail address.", forgot(a, "nobody@example.com"));
		// An empty address gets the validation message.
		assertEquals("Valid email is required.", forgot(a, ""));
	}

	@Test
	public void j4LaunchAgain() throws Exception {
		App.signIn("jamie", "fanpass1");
		Backend.start(); // the backend forgets the push id the sign-in sent
		CrowdStreamActivity a = launch();
		// A stored login makes the screen finish at once and start Tab.
		assertTrue(a.isFinishing());
		assertEquals(Tab.class.getName(), App.nextStarted().getComponent().getClassName());
		// The relaunch sends the push ids again; once the server's apid matches the push
		// manager's, the device id and C2DM id are checked too.
		App.waitFor(() -> PushManager.shared().getAPID().equals(serverUser("101").optString("u_ua_apid")));
		JSONObject u = serverUser("101");
		assertEquals(DEVICE, u.getString("u_android_device_id"));
		assertEquals(PushManager.shared().getC2DMId(), u.getString("u_ua_c2dm_id"));
	}

	/** A Facebook account's Graph "me" profile. */
	static String fbProfile(String id, String first, String last) {
		// Built by concatenation, so the arguments must not contain quotes; the email is the first
		// name in lower case.
		return "{\"id\":\"" + id + "\",\"name\":\"" + first + " " + last + "\",\"first_name\":\"" + first
				+ "\",\"last_name\":\"" + last + "\",\"link\":\"https://facebook.example/" + id
				+ "\",\"birthday\":\"01/02/1990\",\"gender\":\"female\",\"email\":\"" + first.toLowerCase()
				+ "@example.com\",\"timezone\":-6,\"locale\":\"en_US\",\"updated_time\":\"2012-01-01T00:00:00+0000\"}";
	}

	@Test
	public void j5FacebookSignInKnown() {
		Facebook.setTestProfile(fbProfile("100001", "Sam", "Lee"));
		CrowdStreamActivity a = launch();
		a.findViewById(R.id.btnLoginWithFacebook).performClick();
		App.waitFor(a::isFinishing);
		App.started(Tab.class);
		// A Facebook id the backend already knows signs in directly as that account, id 103.
		assertEquals("103", new UserService(app).getU_id());
	}

	@Test
	public void j5FacebookSignInNew() {
		Facebook.setTestProfile(fbProfile("100777", "Robin", "Ng"));
		CrowdStreamActivity a = launch();
		a.findViewById(R.id.btnLoginWithFacebook).performClick();
		// An unknown Facebook id opens the username panel relativeLayout10 instead of signing in.
		App.waitFor(() -> a.findViewById(R.id.relativeLayout10).getVisibility() == View.VISIBLE);
		App.type(a, R.id.txtfbUsername, "robin");
		a.findViewById(R.id.btnfbCreateAcc).performClick();
		App.waitFor(a::isFinishing);
		App.started(Tab.class);
		UserService user = new UserService(app);
		assertEquals("robin", user.getU_name());
		// The new account takes its first name from the Facebook profile.
		assertEquals("Robin", user.getU_first_name());
	}

	@Test
	public void j31LogOut() {
		Tab tab = App.signIn("jamie", "fanpass1");
		tab.findViewById(R.id.fifthButton).performClick();
		Profile profile = (Profile) ((android.app.ActivityGroup) tab.getLocalActivityManager().getCurrentActivity())
				.getLocalActivityManager().getCurrentActivity();
		// linearLayout7 asks to log out; confirming finishes Tab, clears the login status and
		// starts the sign-in screen.
		profile.findViewById(R.id.linearLayout7).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		App.waitFor(tab::isFinishing);
		assertTrue(!new UserService(app).getLoginStatus());
		assertTrue(!App.started(CrowdStreamActivity.class).isFinishing());
		// A later launch stays on the sign-in screen with the login panel showing.
		CrowdStreamActivity next = launch();
		assertTrue(!next.isFinishing());
		assertEquals(View.VISIBLE, next.findViewById(R.id.relativeLayout5).getVisibility());
	}
}

/*
 * Runs the app's entry screen: a sign-in form, a sliding sign-up panel that also edits an existing
 * profile, and a panel that asks for a username after a Facebook login. onClick validates input
 * and starts a worker thread that calls NetworkCall. The worker posts a Bundle to handler, or to
 * updateHandler for profile edits, and the "from" string in that Bundle picks the branch that runs
 * on the main thread. Successful logins store credentials through UserService, open Tab and send
 * device and push identifiers to the server. Every worker is assigned to the shared field thread,
 * so it holds the one started most recently.
 */
package com.talratec.droid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionEvents;
import com.talratec.Bean.SignInBean;
import com.talratec.Bean.SignUpBean;
import com.talratec.DbHelper.DataStoreHelper;
import com.talratec.UserService.UserService;
import com.talratec.connection.NetworkCall;
import com.talratec.constant.Constant;
import com.talratec.facebook.LoginButton;
import com.talratec.fbservice.FacebookLoginService;
import com.urbanairship.push.PushManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.List;

public class CrowdStreamActivity extends Activity implements
		View.OnClickListener {
	private Button btn_SignUp, btn_SignIn, btn_Fb, btn_CrtAcnt, btn_Back,
			btn_Back2, btn_cancel, btn_fb_login;
	private EditText et_UserName, et_Password, et_Fname, et_Lname, et_Email,
			et_Zipcode, et_Reg_Uname, et_Reg_Password, et_fb_UserName;
	private TextView tvForgotPass;
	private ProgressBar progressBar;
	private ProgressBar progressBar2, progressBar3;
	private TranslateAnimation slide_up, slide_down;
	private RelativeLayout layoutLogin;
	private RelativeLayout layoutSignup;
	private RelativeLayout layoutfbSign;
	private UserService userService;
	private DataStoreHelper dataStoreHlpr;
	private Thread thread;
	/**
	 * True when the screen was opened to edit an existing account; the create/update button then
	 * skips both password checks.
	 */
	private boolean flag = false;
	private Bundle bundle;
	/**
	 * Reset in onCreate and set to true only after a password sign-in whose followee count is "0".
	 */
	public static boolean IS_LOGIN = false;
	/**
	 * Created lazily by onCreateDialog(1111), so it stays null until the first showDialog(1111);
	 * both handlers touch it inside try blocks for that reason.
	 */
	ProgressDialog prgDialog;

	//FACEBOOK LOGIN
	private LoginButton mLoginButton;
	
	/**
	 * A field rather than a local because the thread's own run body refers to it.
	 */
	Thread threadPush;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		Constant.isFromPush = false;

		IS_LOGIN = false;
		progressBar = (ProgressBar) findViewById(R.id.progressBarSignIn);
		progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
		progressBar3 = (ProgressBar) findViewById(R.id.progressBar3);
		btn_SignUp = (Button) findViewById(R.id.btnSignUp);
		btn_SignIn = (Button) findViewById(R.id.btnSignIn);
		btn_Fb = (Button) findViewById(R.id.btnLoginWithFacebook);
		btn_CrtAcnt = (Button) findViewById(R.id.btnCreateAccount);
		btn_Back = (Button) findViewById(R.id.btnBack);
		btn_Back2 = (Button) findViewById(R.id.btnBack2);
		btn_fb_login = (Button) findViewById(R.id.btnfbCreateAcc);
		btn_cancel = (Button) findViewById(R.id.btnCancel);
		et_UserName = (EditText) findViewById(R.id.login_name);
		et_Password = (EditText) findViewById(R.id.login_pwd);
		et_Fname = (EditText) findViewById(R.id.txtFirstname);
		et_Lname = (EditText) findViewById(R.id.txtLastName);
		et_Email = (EditText) findViewById(R.id.txtEmail);
		et_Zipcode = (EditText) findViewById(R.id.txtZipCode);
		et_Reg_Uname = (EditText) findViewById(R.id.txtUserName);
		et_Reg_Password = (EditText) findViewById(R.id.txtPassword);
		et_fb_UserName = (EditText) findViewById(R.id.txtfbUsername);
		tvForgotPass = (TextView) findViewById(R.id.textView3);

		progressBar2.setVisibility(View.GONE);
		progressBar3.setVisibility(View.GONE);
		layoutLogin = (RelativeLayout) findViewById(R.id.relativeLayout5);
		layoutSignup = (RelativeLayout) findViewById(R.id.relativeLayout1);
		layoutfbSign = (RelativeLayout) findViewById(R.id.relativeLayout10);

		// Starts the panel 800 pixels below its place and slides it in over 500 ms; fillAfter
		// keeps it at the end position.
		slide_up = new TranslateAnimation(0, 0, 800, 0);
		slide_up.setDuration(500);
		slide_up.setFillAfter(true);

		// Slides the panel 800 pixels down; fillAfter is false because the caller sets the panel
		// to GONE right after starting it.
		slide_down = new TranslateAnimation(0, 0, 0, 800);
		slide_down.setDuration(500);
		slide_down.setFillAfter(false);

		btn_CrtAcnt.setOnClickListener(this);
		btn_Back.setOnClickListener(this);
		btn_SignUp.setOnClickListener(this);
		btn_SignIn.setOnClickListener(this);
		btn_Fb.setOnClickListener(this);
		btn_fb_login.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		btn_Back2.setOnClickListener(this);
		tvForgotPass.setOnClickListener(this);
		userService = new UserService(this);
		dataStoreHlpr = DataStoreHelper.getInstance(this);

		setYoutubeStatus();
		bundle = getIntent().getExtras();

		// Without extras the lookup throws and a stored login is resumed instead
		try {
			// Bundle.getBoolean returns false for a missing key, so extras without "isLogin" also
			// open the edit mode below.
			boolean isLogin = bundle.getBoolean("isLogin");
			if (!isLogin) {
				flag = true;
				layoutLogin.setVisibility(View.GONE);
				layoutSignup.setVisibility(View.VISIBLE);
				layoutfbSign.setVisibility(View.GONE);
				String fName = bundle.getString(Constant.fName);
				String userName = bundle.getString(Constant.userName);
				String lName = bundle.getString("l_name");
				String uEmail = bundle.getString("u_email");
				String uZip = bundle.getString("u_zip");
				if (fName != null)
					et_Fname.setText(fName);
				if (userName != null)
					et_Reg_Uname.setText(userName);
				if (lName != null)
					et_Lname.setText(lName);
				if (uEmail != null)
					et_Email.setText(uEmail);
				if (uZip != null)
					et_Zipcode.setText(uZip);
				// This label is the mode switch: onClick compares the button text with "Update
				// Account" to choose between update and sign-up and to decide what Back does.
				btn_CrtAcnt.setText("Update Account");
			}
		} catch (Exception e) {
			boolean bool = userService.getLoginStatus();
			if (bool)
				userLoggedIn(bool);
		}
		// The same instance goes to FacebookLoginService on login and is re-initialised in
		// fbLogout.
		mLoginButton = new LoginButton(getBaseContext());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new MyLocation is made and started on every resume.
		MyLocation myLoc = new MyLocation(getApplicationContext());
		myLoc.startGPS();
	}

	/**
	 * Reads the device id and the push identifiers (APID and C2DM id) on the calling thread, then
	 * sends them through NetworkCall.sendAppId on a background thread. No result comes back to the
	 * screen. It runs after each successful login path and when a Facebook user is found to be
	 * new.
	 */
	public void sendAppIdToServer(){

		String u_android_device_id ;
		String u_android_app_id;
		String u_c2dm_id;

		TelephonyManager telephonyManager = ((TelephonyManager) CrowdStreamActivity.this
				.getSystemService(Context.TELEPHONY_SERVICE));
		u_android_device_id = telephonyManager.getDeviceId();
		u_android_app_id =  PushManager.shared().getAPID();
		u_c2dm_id= PushManager.shared().getC2DMId();
		try {
			threadPush = new Thread() {
				@Override
				public void run() {
					new NetworkCall(CrowdStreamActivity.this).sendAppId(u_android_device_id,u_android_app_id,u_c2dm_id);
					threadPush.interrupt();
				}
			};
			threadPush.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets UserService's YouTube flag by scanning installed packages for a name containing
	 * "youtube", ignoring case, and stops at the first hit. For example
	 * "com.google.android.youtube" gives true; an empty list gives false.
	 */
	public void setYoutubeStatus() {
		List<ApplicationInfo> installedApps = Utilities.getInstalledApplication(this);
		boolean found = false;
		for (int i = 0; i < installedApps.size(); i++) {
			String s = installedApps.get(i).packageName;
			if (s.toLowerCase().contains("youtube")) {
				found = true;
				break;
			} else
				found = false;
		}
		if (found == true) {
			userService.setYouTubeExist(true);
		} else
			userService.setYouTubeExist(false);

	}

	/**
	 * Picks the action by comparing the clicked view with each stored control.
	 */
	public void onClick(View v) {
		if (v.equals(btn_CrtAcnt)) {
			String fname = String.valueOf(et_Fname.getText());
			String lname = String.valueOf(et_Lname.getText());
			String email = String.valueOf(et_Email.getText());
			String zipcode = String.valueOf(et_Zipcode.getText());
			String usrName = String.valueOf(et_Reg_Uname.getText());
			String pwd = String.valueOf(et_Reg_Password.getText());

			// Checks run in order and only the first failure is shown. A blank first name with a
			// bad email reports only the first name. The username needs at least 2 trimmed
			// characters ("ab" passes, "a" fails). The password needs 6, unless flag is set.
			if (fname.trim().equalsIgnoreCase("")) {
				Toast.makeText(getApplicationContext(),
						R.string.msg_fname_blank, Toast.LENGTH_SHORT).show();
			} else if (lname.trim().equalsIgnoreCase("")) {
				Toast.makeText(getApplicationContext(),
						R.string.msg_lname_blank, Toast.LENGTH_SHORT).show();
			} else if (email.trim().equalsIgnoreCase("")) {
				Toast.makeText(getApplicationContext(),
						R.string.msg_email_blank, Toast.LENGTH_SHORT).show();
			} else if (!isValidEmail(email.trim())) {
				Toast.makeText(getApplicationContext(),
						R.string.msg_wrong_email, Toast.LENGTH_SHORT).show();
			} else if (usrName.trim().equalsIgnoreCase("")) {
				Toast.makeText(getApplicationContext(),
						R.string.msg_usernm_blank, Toast.LENGTH_SHORT).show();
			} else if (usrName.trim().length() < 2) {
				Toast.makeText(getApplicationContext(),
						R.string.msg_short_usernm, Toast.LENGTH_SHORT).show();
			} else if (pwd.trim().equalsIgnoreCase("") && !flag) {
				Toast.makeText(getApplicationContext(), R.string.msg_pwd_blank,
						Toast.LENGTH_SHORT).show();
			} else if (pwd.trim().length() < 6 && !flag) {
				Toast.makeText(getApplicationContext(), R.string.msg_short_pwd,
						Toast.LENGTH_SHORT).show();
			} else {
				progressBar2.setVisibility(View.VISIBLE);
				// Edit mode sends an update; otherwise a new account is registered.
				if (String.valueOf(btn_CrtAcnt.getText()).equalsIgnoreCase(
						"Update Account")) {
					updateProfileWs(fname, lname, email, zipcode, usrName, pwd);
				} else {
					status(false);
					callSignUp(fname, lname, email, zipcode, usrName, pwd);
				}
			}
			// Runs whether or not validation passed.
			hideKeyboard();
		} else if (v.equals(btn_Back)) {
			// In edit mode Back closes the activity. Otherwise it slides the sign-up panel away
			// and re-enables the controls that Sign Up disabled.
			if (String.valueOf(btn_CrtAcnt.getText())
					.equalsIgnoreCase("Update Account")) {
				finish();
			} else {
				clickable(true);
				layoutSignup.clearAnimation();
				layoutSignup.startAnimation(slide_down);
				layoutSignup.setVisibility(View.GONE);
				hideKeyboard();
			}
		} else if (v.equals(btn_SignUp)) {
			// Disables the sign-in controls so they cannot be tapped while the panel covers them.
			clickable(false);
			layoutSignup.clearAnimation();
			layoutSignup.setVisibility(View.VISIBLE);
			layoutSignup.startAnimation(slide_up);
			hideKeyboard();
		} else if (v.equals(btn_SignIn)) {
			String usrName = String.valueOf(et_UserName.getText());
			String pwd = String.valueOf(et_Password.getText());

			if (usrName.trim().equalsIgnoreCase("")) {
				Toast.makeText(getApplicationContext(),
						R.string.msg_usernm_blank, Toast.LENGTH_SHORT).show();
			} else if (pwd.trim().equalsIgnoreCase("")) {
				Toast.makeText(getApplicationContext(),
						R.string.msg_pwd_blank, Toast.LENGTH_SHORT).show();
			} else {
				status(false);
				callSignIn(usrName, pwd);
			}
			hideKeyboard();
		} else if (v.equals(btn_Fb)) {
			status(false);
			
			// The Facebook flow completes through onActivityResult, which forwards the result to
			// Constant.facebook.
			FacebookLoginService fbService = FacebookLoginService.getInstance(this);
			
			fbService.facebookLogin(this,mLoginButton);

			hideKeyboard();
		} else if (v.equals(btn_fb_login)) {
			// Same non-blank and 2-character rules as the sign-up username.
			String usrName = String.valueOf(et_fb_UserName.getText());
			if (usrName.trim().equalsIgnoreCase("")) {
				Toast.makeText(getApplicationContext(),
						R.string.msg_usernm_blank, Toast.LENGTH_SHORT).show();
			} else if (usrName.trim().length() < 2) {
				Toast.makeText(getApplicationContext(),
						R.string.msg_short_usernm, Toast.LENGTH_SHORT).show();
			} else {
				progressBar3.setVisibility(View.VISIBLE);
				// The reply is posted with "from" set to "SignIn", so handler treats it like a
				// password sign-in.
				callSignInWithFB(usrName);
				status(false);
			}
		} else if (v.equals(btn_cancel) || v.equals(btn_Back2)) {
			layoutfbSign.clearAnimation();
			layoutfbSign.startAnimation(slide_down);
			layoutfbSign.setVisibility(View.GONE);
			status(true);
		} else if (v.equals(tvForgotPass)) {
			callForgotPassword();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Hands the activity result to the shared Facebook object so a login started from btn_Fb
		// can finish.
		Constant.facebook.authorizeCallback(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Shows dialog 1111, then sends the edited fields, device id and password from a worker
	 * thread. The id sent is the user id when isLogin_is_user equals "u" and getu_id_host_tym
	 * otherwise. The status string goes to updateHandler.
	 */
	void updateProfileWs(final String fname, final String lname,
			final String email, final String zipcode, final String usrName,
			final String pwd) {
		showDialog(1111);
		thread = new Thread() {
			public void run() {
				Message msg = Message.obtain();
				String id;
				if (userService.isLogin_is_user().equalsIgnoreCase("u")) {
					id = userService.getUserId();
				} else {
					id = userService.getu_id_host_tym();
				}
				String status = new NetworkCall(CrowdStreamActivity.this).UpdateWS(
						id, fname, lname, email, zipcode, usrName,
						getPhoneDeviceId(), pwd);
				Bundle bundle = new Bundle();
				bundle.putString("status", status);
				msg.setData(bundle);
				updateHandler.sendMessage(msg);
			}
		};
		thread.start();
	}

	/**
	 * A NullPointerException, as from null input, is turned into false.
	 */
	public boolean isValidEmail(String target) {
		try {
			return Patterns.EMAIL_ADDRESS.matcher(target)
					.matches();
		} catch (NullPointerException exception) {
			return false;
		}
	}

	/**
	 * Handles profile-update replies. "Success" records the new names in Constant, shows a toast
	 * and closes the activity. "That username is unavailable" shows a toast. Any other status,
	 * including null, only closes the dialog.
	 */
	private Handler updateHandler = new Handler() {
		public void handleMessage(Message msg) {
			thread.interrupt();
			try {
				if (prgDialog.isShowing()) {
					dismissDialog(1111);
					removeDialog(1111);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			String status = msg.getData().getString("status");
			if ("Success".equalsIgnoreCase(status)) {
				Constant.isResultok_Update = true;
				// Constant.band and Constant.bandname take the current first and last name field
				// values.
				Constant.band = String.valueOf(et_Fname.getText());
				Constant.bandname = String.valueOf(et_Lname.getText());
				Toast.makeText(CrowdStreamActivity.this,
						"Successfully Updated", Toast.LENGTH_SHORT).show();
				finish();
			} else if ("That username is unavailable".equalsIgnoreCase(status)) {
				Toast.makeText(CrowdStreamActivity.this,
						" UserName Unavailable ", Toast.LENGTH_SHORT).show();
			}

		}
	};

	@Override
	public Dialog onCreateDialog(int id) {
		switch (id) {
		// Only id 1111 is built; it is cancelable, so the user can close it while the worker keeps
		// running and the handler still fires later.
		case 1111:

			prgDialog = new ProgressDialog(this);
			prgDialog.setMessage("Please wait....");
			prgDialog.setIndeterminate(true);
			prgDialog.setCancelable(true);

			return prgDialog;
		default:
			return null;
		}
	}

	/**
	 * Receives every worker reply except profile updates. It first hides all progress bars and
	 * closes the dialog, then branches on "from": SignIn, SignUp, new_user, exist_user or
	 * Forgotpassword. Other values do nothing more.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			progressBar.setVisibility(View.GONE);
			progressBar2.setVisibility(View.GONE);
			progressBar3.setVisibility(View.GONE);
			status(true);
			try {
				if (prgDialog.isShowing()) {
					dismissDialog(1111);
					removeDialog(1111);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			String from = msg.getData().getString("from");

			// Every sender in this class sets "from", so it is never null here.
			if (from.equalsIgnoreCase("SignIn")) {
				SignInBean signBn = (SignInBean) msg.getData().getSerializable(
						"OBJECT");
				if (signBn != null) {
					// The stored credentials come from the sign-in fields, not from the bean,
					// including for replies posted by callSignInWithFB.
					String usrName = String.valueOf(et_UserName.getText());
					String pwd = String.valueOf(et_Password.getText());
					userService.setUserName(usrName);
					userService.setPassword(pwd);
					userService.saveUserId();
					userService.saveLoginStatus(true);
					
					Intent intent = new Intent(getBaseContext(), Tab.class);
					// Tab gets isLogin true here, while userLoggedIn passes false.
					if (userService.getF_num_followees().equalsIgnoreCase("0")) {
						IS_LOGIN = true;
					} 
					intent.putExtra("isLogin", true);
					intent.putExtra("isPush", false);
					startActivity(intent);
					sendAppIdToServer();
					finish();
				} else {
					Toast.makeText(getBaseContext(), R.string.msg_signin_failed,
							Toast.LENGTH_SHORT).show();
					clearAllFields();
				}

			} else if (from.equalsIgnoreCase("SignUp")) {
				SignUpBean signBn = (SignUpBean) msg.getData().getSerializable(
						"OBJECT");
				if (signBn != null) {
					// A non-null error is a server message shown as is, and the panel stays open.
					if (signBn.getError() != null) {
						Toast.makeText(getBaseContext(), signBn.getError(),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getBaseContext(),
								R.string.msg_signup_success, Toast.LENGTH_SHORT)
								.show();
						layoutSignup.clearAnimation();
						layoutSignup.startAnimation(slide_down);
						layoutSignup.setVisibility(View.GONE);
						// The values are read before clearAllFields empties the sign-up fields.
						// Copying them into the sign-in fields, which clearAllFields leaves alone,
						// lets the SignIn branch store them once the chained callSignIn replies.
						String usrName = String.valueOf(et_Reg_Uname.getText());
						String pwd = String.valueOf(et_Reg_Password.getText());
						et_UserName.setText(et_Reg_Uname.getText());
						et_Password.setText(et_Reg_Password.getText());
						clearAllFields();
						callSignIn(usrName, pwd);
						sendAppIdToServer();
					}
				} else {
					clearAllFields();
					Toast.makeText(getBaseContext(),
							R.string.msg_signup_failed, Toast.LENGTH_SHORT)
							.show();
				}
			} else if (from.equalsIgnoreCase("new_user")) {
				// New Facebook user: shows the panel asking for a username, which is then sent
				// through btn_fb_login.
				layoutfbSign.clearAnimation();
				layoutfbSign.setVisibility(View.VISIBLE);
				layoutfbSign.startAnimation(slide_up);
				hideKeyboard();
				sendAppIdToServer();

			} else if (from.equalsIgnoreCase("exist_user")) {
				// callCheckFaceBookId sends "exist_user" only with a non-null bean, yet the login
				// below is saved whatever the null check finds.
				SignInBean signBn = (SignInBean) msg.getData().getSerializable(
						"OBJECT");
				if (signBn != null) {
					userService.setIsFbLogin(true);
					// String.valueOf turns a null first name or password into the text "null"
					// before it is stored.
					String usrName = String.valueOf(signBn.getU_first_name());
					String pwd = String.valueOf(signBn.getU_password());
					userService.setUserName(usrName);
					userService.setPassword(pwd);
					userService.saveUserId();
				}
				hideKeyboard();
				userService.saveLoginStatus(true);
				userLoggedIn(true);
				sendAppIdToServer();
			}
			else if (from.equalsIgnoreCase("Forgotpassword")) {
				hideKeyboard();
				// The server's forgot-password reply is shown as is in a dialog.
				String result = msg.getData().getString("key");
				showMsgDialog(result);

			}
		}
	};

	public void callForgotPassword() {
		// Builds the email prompt from an inflated layout. Only blank or whitespace-only input is
		// refused with a message; any other text is sent untrimmed.
		View layout = View.inflate(this, R.layout.inflate_forgot_password, null);

		final EditText savedText = (EditText) layout
				.findViewById(R.id.txtPasswordRecovery);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Enter Your Email Address")
				.setCancelable(true)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						String email = String.valueOf(savedText.getText());
						if (email.trim().length() == 0) {
							showMsgDialog("Valid email is required.");
						} else
							callForgotPasswordThread(email);
					}
				})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

		builder.setView(layout);

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Opens no progress dialog. It posts the server reply under "from" = "Forgotpassword", and
	 * handler's guarded dismiss handles the case where no dialog exists.
	 */
	public void callForgotPasswordThread(final String email) {
		thread = new Thread() {
			public void run() {
				Message msg = Message.obtain();

				String result = new NetworkCall(CrowdStreamActivity.this)
						.forgotPassword(email);
				Bundle bundle = new Bundle();
				bundle.putString("from", "Forgotpassword");
				bundle.putString("key", result);
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
		};
		thread.start();
	}

	/**
	 * Both buttons only close the dialog.
	 */
	public void showMsgDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg).setCancelable(true)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	public void status(boolean status) {
	}

	/**
	 * Reads the device id on the calling thread before the worker starts. The worker posts the
	 * SignUpBean, possibly null, under "from" = "SignUp"; handler shows the failure toast when it
	 * is null.
	 */
	public void callSignUp(String u_first_name, String u_last_name,
			String u_email, String u_zip, String u_name, String u_password) {
		showDialog(1111);
		TelephonyManager telephonyManager = ((TelephonyManager) CrowdStreamActivity.this
				.getSystemService(Context.TELEPHONY_SERVICE));
		final String u_iphone_device_id = telephonyManager.getDeviceId();
		thread = new Thread() {
			@Override
			public void run() {
				Message msg = Message.obtain();
				SignUpBean signBn = new NetworkCall(CrowdStreamActivity.this)
						.signUpWS(u_first_name, u_last_name, u_email, u_zip,
								u_name, u_iphone_device_id, u_password);
				Bundle bundle = new Bundle();
				bundle.putSerializable("OBJECT", signBn);
				bundle.putString("from", "SignUp");
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
		};
		thread.start();
	}

	/**
	 * Also used after a successful sign-up. It opens dialog 1111 again and posts the SignInBean,
	 * with null meaning failure, under "from" = "SignIn".
	 */
	public void callSignIn(final String userName, final String pwd) {
		showDialog(1111);
		TelephonyManager telephonyManager = ((TelephonyManager) CrowdStreamActivity.this
				.getSystemService(Context.TELEPHONY_SERVICE));
		final String u_iphone_device_id = telephonyManager.getDeviceId();
		thread = new Thread() {
			public void run() {
				Message msg = Message.obtain();
				SignInBean signBn = new NetworkCall(CrowdStreamActivity.this)
						.signInWS(userName, u_iphone_device_id, pwd);
				Bundle bundle = new Bundle();
				bundle.putSerializable("OBJECT", signBn);
				bundle.putString("from", "SignIn");
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
		};
		thread.start();
	}

	/**
	 * Called from updateProfileWs's worker thread.
	 */
	public String getPhoneDeviceId() {
		TelephonyManager telephonyManager = ((TelephonyManager) CrowdStreamActivity.this
				.getSystemService(Context.TELEPHONY_SERVICE));
		return telephonyManager.getDeviceId();
	}

	
	/**
	 * Asks the server whether the stored Facebook id and token belong to an account. A null bean
	 * posts "new_user" and a non-null one posts "exist_user". The dialog opens through
	 * runOnUiThread, so callers on any thread can use this method.
	 */
	public void callCheckFaceBookId() {
		TelephonyManager telephonyManager = ((TelephonyManager) CrowdStreamActivity.this
				.getSystemService(Context.TELEPHONY_SERVICE));
		final String u_iphone_device_id = telephonyManager.getDeviceId();
		runOnUiThread(new Runnable() {
			public void run() {
				showDialog(1111);
			}
		});
		thread = new Thread() {
			public void run() {
				Message msg = Message.obtain();
				Bundle bundle = new Bundle();

				SignInBean signBn = new NetworkCall(CrowdStreamActivity.this)
						.CheckFb_Id(userService.getFacebookUserId(),
								userService.getFacebookAccessToken(),
								u_iphone_device_id);
				if (signBn == null) {
					bundle.putString("from", "new_user");
				} else {
					bundle.putString("from", "exist_user");
				}
				bundle.putSerializable("OBJECT", signBn);
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
		};
		thread.start();
	}

	/**
	 * Opens no dialog itself; onClick has already shown progressBar3. The Facebook id, names and
	 * email are read from UserService inside the worker, together with the chosen username.
	 */
	public void callSignInWithFB(final String userName) {

		TelephonyManager telephonyManager = ((TelephonyManager) CrowdStreamActivity.this
				.getSystemService(Context.TELEPHONY_SERVICE));
		final String u_iphone_device_id = telephonyManager.getDeviceId();
		thread = new Thread() {
			public void run() {
				Message msg = Message.obtain();
				String u_fb_id = userService.getFacebookUserId();
				String u_f_name = userService.getfacebook_fName();
				String u_l_name = userService.getfacebook_lName();
				String u_email = userService.getfacebook_eMail();
				SignInBean signBn = new NetworkCall(CrowdStreamActivity.this)
						.FB_login(u_fb_id, u_f_name, u_l_name, u_email,
								userName, u_iphone_device_id);
				Log.e("", "======= In callSignInWithFB..... now SignInBean is not null ");
				Bundle bundle = new Bundle();
				bundle.putSerializable("OBJECT", signBn);
				bundle.putString("from", "SignIn");
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
		};
		thread.start();
	}

	/**
	 * Listener handed to the logout request; each callback ignores its outcome.
	 */
	private class IDRequestListener implements AsyncFacebookRunner.RequestListener {
		@Override
		public void onComplete(String response, Object state) {
		}

		@Override
		public void onMalformedURLException(MalformedURLException e,
				Object state) {
		}

		@Override
		public void onIOException(IOException e, Object state) {
		}

		@Override
		public void onFileNotFoundException(FileNotFoundException e,
				Object state) {
		}

		@Override
		public void onFacebookError(FacebookError e, Object state) {
		}
	}

	/**
	 * Re-initialises the login button with the parent activity and shared permissions, signals the
	 * start of logout, then runs the logout asynchronously. Any Throwable is printed and
	 * swallowed.
	 */
	public void fbLogout() {
		try {
			mLoginButton.init(getParent(),Constant.facebook,Constant.PERMISSIONS);
			
			SessionEvents
					.onLogoutBegin();
			AsyncFacebookRunner asyncRunner = new AsyncFacebookRunner(
					Constant.facebook);
			asyncRunner.logout(getParent(),new IDRequestListener());
			

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the sign-up and Facebook username fields only; the sign-in fields keep their text.
	 */
	private void clearAllFields() {
		et_Fname.setText("");
		et_Lname.setText("");
		et_Email.setText("");
		et_Zipcode.setText("");
		et_Reg_Uname.setText("");
		et_Reg_Password.setText("");
		et_fb_UserName.setText("");
	}

	/**
	 * True opens Tab with isLogin false, sends the device identifiers and closes this screen.
	 */
	public void userLoggedIn(boolean bool) {
		if (bool) {
			Intent intent = new Intent(getBaseContext(), Tab.class);
			intent.putExtra("isLogin", false);
			intent.putExtra("isPush", false);
			startActivity(intent);
			sendAppIdToServer();
			finish();
		} else {
			status(true);
		}
	}

	/**
	 * getCurrentFocus returns null when no view has focus; the resulting exception is caught and
	 * printed.
	 */
	private void hideKeyboard() {
		try {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Toggles the Facebook, Sign In and forgot-password controls; the Sign Up button itself stays
	 * clickable.
	 */
	public void clickable(Boolean bool) {
		btn_Fb.setClickable(bool);
		btn_SignIn.setClickable(bool);
		tvForgotPass.setClickable(bool);
	}

}

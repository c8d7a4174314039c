/*
 * Inflates the sign-in layout without an activity. It checks that each R.id constant the code uses
 * finds a view of the expected widget type, and which of the three panels starts visible. If the
 * layout XML and the generated R numbers disagree, this fails before any screen test runs.
 */
package com.talratec.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	@Test
	public void signInLayoutHasItsViewsAtTheNumbersOfRJava() {
		// Inflated with a null parent, so no layout params apply; only the lookups and view
		// attributes are checked.
		View main = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.main, null);

		assertTrue(main.findViewById(R.id.login_name) instanceof EditText);
		assertTrue(main.findViewById(R.id.login_pwd) instanceof EditText);
		assertEquals("Sign In", ((Button) main.findViewById(R.id.btnSignIn)).getText().toString());
		assertTrue(main.findViewById(R.id.btnSignUp) instanceof Button);
		assertTrue(main.findViewById(R.id.textView3) instanceof TextView);
		assertTrue(main.findViewById(R.id.txtEmail) instanceof EditText);
		// The login panel shows; the sign-up and Facebook-username panels wait until asked for.
		assertEquals(View.VISIBLE, ((RelativeLayout) main.findViewById(R.id.relativeLayout5)).getVisibility());
		assertEquals(View.GONE, ((RelativeLayout) main.findViewById(R.id.relativeLayout1)).getVisibility());
		assertEquals(View.GONE, ((RelativeLayout) main.findViewById(R.id.relativeLayout10)).getVisibility());
	}
}

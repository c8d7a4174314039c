/*
 * Runs sign-up and then sign-in through NetworkCall against the stub backend, each call on a fresh
 * NetworkCall. It checks the returned beans, then a wrong-password sign-in and a sign-up that
 * repeats a taken username.
 */
package com.talratec.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.talratec.Bean.SignInBean;
import com.talratec.Bean.SignUpBean;
import com.talratec.droid.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignUpSignInTest {

	@Test
	public void aSignedUpUserSignsInAndTheNameIsThenTaken() {
		// Backend.start empties the app's store and reloads the seed, so the new username is free
		// at the start of every run.
		Backend.start();
		Context context = RuntimeEnvironment.getApplication();

		SignUpBean up = new NetworkCall(context).signUpWS("Ann", "Lee", "ann@example.com", "78701", "annlee", "dev-1", "secret99");
		assertNull(up.getError());
		SignInBean in = new NetworkCall(context).signInWS("annlee", "dev-1", "secret99");
		assertEquals(String.valueOf(up.getU_id()), in.getU_id());
		assertEquals("Ann", in.getU_first_name());
		assertEquals("", in.getU_assoc_host_id());

		// A wrong password gives null rather than a bean carrying an error, unlike sign-up, which
		// reports failure through getError.
		assertNull(new NetworkCall(context).signInWS("annlee", "dev-1", "wrong"));
		assertEquals("That username is unavailable",
				new NetworkCall(context).signUpWS("Bo", "Ray", "bo@example.com", "78701", "annlee", "dev-2", "other1").getError());
	}
}

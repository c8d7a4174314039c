/*
 * Checks that a sign-in record saved through DataStoreHelper survives closing the store. The test
 * clears the singleton by reflection, empties the sign-in table and saves one user. It then closes
 * the store, and a fresh getInstance must read back a bean with equal fields that is not the saved
 * object.
 */
package com.talratec.DbHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.Context;

import com.talratec.Bean.SignInBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataStoreHelperTest {

	@Test
	public void signedInUserIsReadBackAfterTheFileIsReopened() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The store lies in this test's own data directory: no earlier test's instance is kept.
		Field instance = DataStoreHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		DataStoreHelper helper = DataStoreHelper.getInstance(context);
		// deleteSignIN runs first so that the single-row count asserted below cannot include a
		// user left in the file by an earlier run.
		helper.deleteSignIN();
		SignInBean user = new SignInBean();
		user.setU_id("42");
		user.setU_name("ann");
		helper.saveSignInUser(Collections.singletonList(user));

		// As a new process would: the file is closed and opened again.
		helper.close();

		List<SignInBean> users = DataStoreHelper.getInstance(context).fetchSignInUserDetails();
		assertEquals(1, users.size());
		// assertNotSame shows that the list was rebuilt from the reopened file and is not the
		// object handed to saveSignInUser.
		assertNotSame(user, users.get(0));
		assertEquals("42", users.get(0).getU_id());
		assertEquals("ann", users.get(0).getU_name());
	}
}

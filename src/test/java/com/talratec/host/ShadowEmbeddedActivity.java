/*
 * Robolectric shadows that let activities hosted inside an ActivityGroup act as they would on a
 * device. finish() is routed to the parent, and setResult is ignored once finishing has begun. The
 * nested classes replace Robolectric's own shadows of ActivityGroup, TabActivity, TabHost and
 * TabSpec with shadows that add nothing, so the framework code runs.
 */
package com.talratec.host;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Intent;
import android.widget.TabHost;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * As on a device, an embedded activity's finish() goes to its parent's finishFromChild(), and
 * ActivityGroup, TabActivity and TabHost run their own code (Robolectric's shadows of them only
 * record tabs), so that a tab's intent starts through the LocalActivityManager.
 */
@Implements(Activity.class)
public class ShadowEmbeddedActivity extends ShadowActivity {
	@RealObject Activity self;

	@Implementation
	protected void finish() {
		// getParent() is the group that ShadowLocalActivityManager set on this shadow;
		// finishFromChild lets that group decide how the child ends.
		if (getParent() != null) getParent().finishFromChild(self);
		else super.finish();
	}

	/** As on a device, a result set after finish() is not handed back: finish() has given it already. */
	@Implementation
	protected void setResult(int resultCode) {
		// isFinishing is read from the real activity, so the result stays as it was when finishing
		// began.
		if (!self.isFinishing()) super.setResult(resultCode);
	}

	@Implementation
	protected void setResult(int resultCode, Intent data) {
		if (!self.isFinishing()) super.setResult(resultCode, data);
	}

	@Implements(ActivityGroup.class)
	public static class ShadowRealActivityGroup extends ShadowEmbeddedActivity {}

	@Implements(TabActivity.class)
	public static class ShadowRealTabActivity extends ShadowRealActivityGroup {}

	@Implements(TabHost.class)
	public static class ShadowRealTabHost extends ShadowViewGroup {}

	@Implements(TabHost.TabSpec.class)
	public static class ShadowRealTabSpec {}
}

/*
 * Checks the login screen against the stub server. A known mobile number stores user id u1001, an
 * app token and a login that has not expired. An empty number and a number the stub refuses each
 * show their own toast and leave the screen open with no user stored. A login counts as expired
 * for an empty or different uid, and for the same uid once two days pass.
 */
package com.health.patient;

import android.content.Context;
import android.widget.EditText;

import com.galberex.center.R;
import com.galberex.center.TestSupport;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.app.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.startStub();
    }

    @Test
    public void signInStoresTheUserTokenAndExpiry() throws Exception {
        TestSupport.signIn(TestSupport.MEMBER_MOBILE);
        assertEquals("u1001", AppSharedPreferencesHelper.getCurrentUid());
        assertFalse(IntentUtils.isLoginExpired(context, "u1001"));
        assertFalse(BaseApplication.getInstance().getAppToken().isEmpty());
    }

    @Test
    public void emptyOrRefusedNumberShowsAMessageAndKeepsTheScreenOpen() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the field empty the toast is checked straight away, without waiting, so the empty
        // check runs before any request is sent.
        activity.findViewById(R.id.login_btn).performClick();
        assertEquals(context.getString(R.string.login_mobile_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.mobile_et)).setText("13900000000");
        activity.findViewById(R.id.login_btn).performClick();
        // The refusal comes back from the stub, so the test polls for the refusal toast.
        TestSupport.waitUntil(() -> context.getString(R.string.login_refused).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // A refused sign-in must store no current user.
        assertEquals("", AppSharedPreferencesHelper.getCurrentUid());
    }

    @Test
    public void loginIsExpiredForAnEmptyOrOtherUidAndAfterItsExpiry() throws Exception {
        TestSupport.signIn(TestSupport.MEMBER_MOBILE);
        // Right after a valid sign-in, only the uid that signed in counts as unexpired.
        assertTrue(IntentUtils.isLoginExpired(context, ""));
        assertTrue(IntentUtils.isLoginExpired(context, "u1002"));
        // Moving the simulated clock two days forward passes the stored expiry, so u1001, valid a
        // moment earlier, now counts as expired.
        ShadowSystemClock.advanceBy(Duration.ofDays(2));
        assertTrue(IntentUtils.isLoginExpired(context, "u1001"));
    }
}

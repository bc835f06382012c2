package com.galberex.center;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galberex.center.stub.HospitalServerStub;
import com.health.patient.LoginActivity;
import com.health.patient.hospitalizationbills.HospitalBillParentFragment;
import com.health.patient.hospitalizationbills.QueryHospitalBillsParams;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: the stub server, waiting for answers, signing in, the launcher. */
public final class TestSupport {

    public static final String MEMBER_MOBILE = "13800000001";
    public static final String MEMBER_CARD_ID = "c1001";

    private TestSupport() {}

    public static void startStub() throws Exception {
        HospitalServerStub.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
    }

    /** Idles the main looper, where Volley delivers, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Signs in on the login screen with the given mobile number, as a user does. */
    public static ActivityController<LoginActivity> signIn(String mobile) throws InterruptedException {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.mobile_et)).setText(mobile);
        activity.findViewById(R.id.login_btn).performClick();
        waitUntil(activity::isFinishing);
        return controller;
    }

    /** The launcher, started with a hospital-bill query for the card, its first bills loaded. */
    public static ActivityController<MainActivity> launch(String cardId) throws InterruptedException {
        QueryHospitalBillsParams params = new QueryHospitalBillsParams();
        params.setCardId(cardId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(HospitalBillParentFragment.EXTRA_QUERY_PARAMS, params);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }
}

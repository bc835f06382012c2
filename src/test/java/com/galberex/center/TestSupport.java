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

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: the stub server, waiting for answers, signing in, the launcher. */
public final class TestSupport {

    public static final String MEMBER_MOBILE = "13800000001";
    public static final String MEMBER_CARD_ID = "c1001";

    private static final List<ActivityController<MainActivity>> LAUNCHED = new ArrayList<>();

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
    public static void signIn(String mobile) throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.mobile_et)).setText(mobile);
        activity.findViewById(R.id.login_btn).performClick();
        waitUntil(activity::isFinishing);
    }

    /** The launcher, started with a hospital-bill query for the card. */
    public static MainActivity launch(String cardId) {
        QueryHospitalBillsParams params = new QueryHospitalBillsParams();
        params.setCardId(cardId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(HospitalBillParentFragment.EXTRA_QUERY_PARAMS, params);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        LAUNCHED.add(controller);
        return controller.get();
    }

    /** Destroys the launched screens, so that their fragments leave the EventBus. */
    public static void destroyLaunched() {
        for (ActivityController<MainActivity> controller : LAUNCHED) {
            controller.pause().stop().destroy();
        }
        LAUNCHED.clear();
    }
}

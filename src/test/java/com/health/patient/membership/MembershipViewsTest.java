/*
 * Tests the membership header and info views on the launcher against the stub server in three
 * states: logged out, signed in with 13800000003 and no card, and signed in as the member
 * 13800000001 with card c1001. launchAs signs in when given a number, launches the launcher,
 * attaches one Calls recorder to both views, and, when signed in, waits until the header leaves
 * its logged-out state. The tests check which layouts show, the texts and colours drawn from a
 * model parsed from short JSON, the screen and card id each tap opens, what the callback hears,
 * the card-detail dialog, and ButterKnife unbinding.
 */
package com.health.patient.membership;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.center.MainActivity;
import com.galberex.center.R;
import com.galberex.center.TestSupport;
import com.google.gson.Gson;
import com.health.patient.CardScreenActivity;
import com.health.patient.LoginActivity;
import com.health.patient.membership.bill.MembershipBillActivity;
import com.health.patient.membership.charge.v.MemberShipChargeActivity;
import com.health.patient.membership.leveldetail.v.MemberShipLevelDetailActivity;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.health.patient.registrationpeople.display.RegistrationCardDetailDialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MembershipViewsTest {

    private MainActivity activity;
    private MineActivityV2HeaderView header;
    private MembershipInfoView info;
    /**
     * Both views share this one recorder, so its log holds the calls from either view in tap
     * order.
     */
    private final Calls calls = new Calls();

    @Before
    public void setUp() throws Exception {
        TestSupport.startStub();
    }

    @After
    public void tearDown() {
        // Destroys every launcher opened in the test, including those from repeated launchAs
        // calls.
        TestSupport.destroyLaunched();
    }

    @Test
    public void viewsShowLoggedOutAddCardOrCardState() throws Exception {
        // Logged out, both views show their login prompt and hide the card parts.
        launchAs(null);
        assertEquals(VISIBLE, header.userLogOutLayoutTv.getVisibility());
        assertEquals(GONE, header.membershipCardView.getVisibility());
        assertEquals(VISIBLE, info.userNotLoggedInLayout.getVisibility());
        assertEquals(GONE, info.membershipInfoHasCardLayout.getVisibility());
        // Signed in without a card, both views offer to add a treatment card and hide the card
        // details.
        launchAs("13800000003");
        assertEquals(VISIBLE, header.addTreatmentCardTv.getVisibility());
        assertEquals(GONE, header.membershipInfoDetailLl.getVisibility());
        assertEquals(VISIBLE, info.addTreatmentCardLayout.getVisibility());
        assertEquals(GONE, info.membershipInfoHasCardLayout.getVisibility());
        launchAs(TestSupport.MEMBER_MOBILE);
        assertEquals(GONE, header.addTreatmentCardTv.getVisibility());
        assertEquals(VISIBLE, info.membershipInfoHasCardLayout.getVisibility());
        assertEquals("Zhang Wei", text(header.treatPeopleNameTv));
        assertEquals("Zhang Wei", text(info.treatPeopleNameTv));
        // The header puts a label before the number, while the info view shows the number alone.
        assertEquals("Card No.: 6222 0001", text(header.treatmentCardNumberTv));
        assertEquals("6222 0001", text(info.treatmentCardNumberTv));
        assertEquals("Self", text(info.relationshipTv));
        assertEquals("2019-03-02", text(info.cardBuildDateTv));
        // Balance and unit sit in separate views; joined with a space they read 120.50 (CNY).
        assertEquals("120.50 (CNY)", text(header.treatmentCardBalanceTv) + " " + text(header.treatmentCardBalanceUnitTv));
        assertEquals("120.50 (CNY)", text(info.membershipCardBalanceTv) + " " + text(info.membershipCardBalanceUnitTv));
        assertEquals("Gold member", text(header.levelDescriptionTv));
        // For the same member the level text is a different colour in each view.
        assertEquals(0xFFF89B36, header.levelDescriptionTv.getCurrentTextColor());
        assertEquals(0xFF585858, info.levelDescriptionTv.getCurrentTextColor());
        // A member gets the level icon without the arrow; the non-member case below shows the
        // reverse.
        assertEquals(VISIBLE, header.levelIconIv.getVisibility());
        assertEquals(GONE, header.levelRightArrowIv.getVisibility());
        assertEquals(VISIBLE, info.switchTreatmentCardLayout.getVisibility());
        // The switch-card row follows the flag once the view is refreshed with a model.
        info.setShowSwitchTreatmentCard(false);
        info.refreshUI(model("{cardId:'c1001'}"));
        assertEquals(GONE, info.switchTreatmentCardLayout.getVisibility());
    }

    @Test
    public void relationshipTiersUnitCardNumberAndExpiryRules() throws Exception {
        launchAs(TestSupport.MEMBER_MOBILE);
        // Relationship codes 0 to 5 index these arrays. For example, code 2 must give the label
        // Spouse on relationship_spouse_bg, while code 5 gives no label on a transparent colour.
        String[] labels = {"Self", "Parent", "Spouse", "Child", "Other", ""};
        int[] backgrounds = {R.drawable.relationship_oneself_bg, R.drawable.relationship_parent_bg,
                R.drawable.relationship_spouse_bg, R.drawable.relationship_children_bg,
                R.drawable.relationship_other_bg, R.color.transparent};
        for (int code = 0; code < labels.length; code++) {
            info.refreshUI(model("{cardId:'c',relationship:" + code + "}"));
            assertEquals(labels[code], text(info.relationshipTv));
            // getCreatedFromResId names the resource the background drawable was loaded from.
            assertEquals(backgrounds[code], shadowOf(info.relationshipTv.getBackground()).getCreatedFromResId());
        }
        // Header colours for membership levels 1 to 4 in order; levels 3 and 4 share 0xFFF87F36.
        int[] tierColours = {0xFFF5BC0D, 0xFFF89B36, 0xFFF87F36, 0xFFF87F36};
        for (int level = 1; level <= tierColours.length; level++) {
            header.refreshUI(model("{cardId:'c',membership:true,membershipLevelType:" + level + "}"));
            assertEquals(tierColours[level - 1], header.levelDescriptionTv.getCurrentTextColor());
        }
        // A non-member with an empty unit gets the same orange level text in both views, the arrow
        // instead of the icon, and no unit views; with no card number in the model, only the label
        // is left.
        MembershipInfoModel plain = model("{cardId:'c',membership:false,unit:''}");
        header.refreshUI(plain);
        info.refreshUI(plain);
        assertEquals(0xFFFF7E3B, header.levelDescriptionTv.getCurrentTextColor());
        assertEquals(0xFFFF7E3B, info.levelDescriptionTv.getCurrentTextColor());
        assertEquals(VISIBLE, header.levelRightArrowIv.getVisibility());
        assertEquals(GONE, header.levelIconIv.getVisibility());
        assertEquals(GONE, header.treatmentCardBalanceUnitTv.getVisibility());
        assertEquals(GONE, info.membershipCardBalanceUnitTv.getVisibility());
        assertEquals("Card No.: ", text(header.treatmentCardNumberTv));
        // After two simulated days the stored login has expired, so a refresh falls back to the
        // logged-out layouts even though the model carries a card.
        ShadowSystemClock.advanceBy(Duration.ofDays(2));
        header.refreshUI(plain);
        info.refreshUI(plain);
        assertEquals(VISIBLE, header.userLogOutLayoutTv.getVisibility());
        assertEquals(VISIBLE, info.userNotLoggedInLayout.getVisibility());
    }

    @Test
    public void loggedOutPromptsOpenLoginAndTellTheCallback() throws Exception {
        // Each logged-out prompt starts LoginActivity and reports onLoginClick once.
        launchAs(null);
        tap(R.id.user_logged_out_tv);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        tap(R.id.user_not_logged_in_layout);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(Arrays.asList("login", "login"), calls.log);
    }

    @Test
    public void tapsOpenTheCardScreensWithTheCardId() throws Exception {
        // Without a card, both add-card entries open RegistrationPeopleActivity with an empty card
        // id.
        launchAs("13800000003");
        tap(R.id.add_treatment_card_tv);
        assertOpened(RegistrationPeopleActivity.class, "");
        tap(R.id.add_treatment_card_layout);
        assertOpened(RegistrationPeopleActivity.class, "");
        launchAs(TestSupport.MEMBER_MOBILE);
        // These two lists pair by index: tap id and the screen it must open for c1001. Both level
        // ids lead to level detail, and both recharge ids lead to the charge screen.
        int[] taps = {R.id.switch_treatment_card_layout, R.id.membership_level_ll, R.id.recharge_tv,
                R.id.membership_balance_layout, R.id.membership_level_right_part_layout, R.id.recharge};
        List<Class<? extends CardScreenActivity>> screens = Arrays.asList(RegistrationPeopleActivity.class,
                MemberShipLevelDetailActivity.class, MemberShipChargeActivity.class, MembershipBillActivity.class,
                MemberShipLevelDetailActivity.class, MemberShipChargeActivity.class);
        for (int i = 0; i < taps.length; i++) {
            tap(taps[i]);
            assertOpened(screens.get(i), "c1001");
        }
        // The switch and balance rows exist in both views, and tap would pick the header's copy,
        // so tapIn reaches the info view's.
        tapIn(info, R.id.switch_treatment_card_layout);
        assertOpened(RegistrationPeopleActivity.class, "c1001");
        tapIn(info, R.id.membership_balance_layout);
        assertOpened(MembershipBillActivity.class, "c1001");
        // Of all these taps, only the two level taps and the two recharge taps reach the callback,
        // which gives this interleaved order; switch and balance taps add nothing.
        assertEquals(Arrays.asList("level true", "recharge", "level true", "recharge"), calls.log);
    }

    @Test
    public void cardNumberOrIconShowsTheCardDetailOnce() throws Exception {
        launchAs(TestSupport.MEMBER_MOBILE);
        // The card number opens a detail dialog with the holder's name, number and telephone, and
        // its barcode image is the default_error drawable.
        tap(R.id.treatment_card_number);
        View dialog = detailDialogs().get(0).getView();
        assertEquals("Zhang Wei", text(dialog.findViewById(R.id.card_name_tv)));
        assertEquals("6222 0001", text(dialog.findViewById(R.id.card_number_tv)));
        assertEquals("13800000001", text(dialog.findViewById(R.id.card_telephone_tv)));
        assertEquals(R.drawable.default_error, shadowOf(((ImageView) dialog.findViewById(R.id.card_barcode_iv)).getDrawable())
                .getCreatedFromResId());
        // While that dialog exists, tapping the icon or the number again adds no second dialog.
        tap(R.id.treatment_card_icon);
        tap(R.id.treatment_card_number);
        assertEquals(1, detailDialogs().size());
        // The other number view adds one dialog on its first tap, and its second tap adds none,
        // giving two in all.
        tap(R.id.treatment_card_number_tv);
        tap(R.id.treatment_card_number_tv);
        assertEquals(2, detailDialogs().size());
    }

    @Test
    public void unbindClearsFieldsAndListenersOnce() throws Exception {
        launchAs(null);
        // Binding again by hand gives fresh unbinders. Unbinding nulls the bound fields and
        // removes click listeners, and a second unbind throws IllegalStateException.
        Unbinder headerUnbinder = ButterKnife.bind(header);
        Unbinder infoUnbinder = ButterKnife.bind(info);
        headerUnbinder.unbind();
        infoUnbinder.unbind();
        assertNull(header.treatPeopleNameTv);
        assertNull(header.membershipLevelLayout);
        assertNull(info.treatmentCardNumberTv);
        assertNull(info.membershipLevelRightPartLayout);
        for (int id : new int[] {R.id.user_logged_out_tv, R.id.recharge_tv, R.id.membership_balance_layout,
                R.id.treatment_card_icon, R.id.recharge, R.id.switch_treatment_card_layout}) {
            assertFalse(activity.findViewById(id).hasOnClickListeners());
        }
        assertThrows(IllegalStateException.class, headerUnbinder::unbind);
        assertThrows(IllegalStateException.class, infoUnbinder::unbind);
    }

    /** Signs in with the mobile number (none: logged out) and opens the launcher with its views. */
    private void launchAs(String mobile) throws Exception {
        // A null mobile skips both sign-in and the wait, because a logged-out header keeps its
        // logged-out text visible.
        if (mobile != null) {
            TestSupport.signIn(mobile);
        }
        // The launch always carries card c1001; who is signed in decides what the views show.
        activity = TestSupport.launch(TestSupport.MEMBER_CARD_ID);
        header = activity.findViewById(R.id.mine_header_view);
        info = activity.findViewById(R.id.membership_info_view);
        header.setCallback(calls);
        info.setCallback(calls);
        if (mobile != null) {
            TestSupport.waitUntil(() -> header.userLogOutLayoutTv.getVisibility() == GONE);
        }
    }

    /** Taps the view with the id, in the header when it has one, else in the info view. */
    private void tap(int id) throws Exception {
        // An id present in both views resolves to the header's view.
        tapIn(header.findViewById(id) != null ? header : info, id);
    }

    private void tapIn(View root, int id) throws Exception {
        root.findViewById(id).performClick();
        // The always-true wait idles the main looper once, so work posted by the click runs before
        // the assertions.
        TestSupport.waitUntil(() -> true);
    }

    private Intent next() {
        // Each call takes the next intent the launcher started, so every tap's intent is read
        // exactly once.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Checks the class and card id extra, then builds the screen from the intent and expects the
     * card id as its title.
     */
    private void assertOpened(Class<? extends CardScreenActivity> screen, String cardId) {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(cardId, intent.getStringExtra(CardScreenActivity.EXTRA_CARD_ID));
        assertEquals(cardId, Robolectric.buildActivity(screen, intent)
                .setup().get().getTitle().toString());
    }

    /**
     * Gathers the card-detail dialogs currently held by the launcher's fragment manager.
     */
    private List<RegistrationCardDetailDialogFragment> detailDialogs() {
        List<RegistrationCardDetailDialogFragment> dialogs = new ArrayList<>();
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RegistrationCardDetailDialogFragment) {
                dialogs.add((RegistrationCardDetailDialogFragment) fragment);
            }
        }
        return dialogs;
    }

    private static MembershipInfoModel model(String json) {
        // Gson reads this JSON leniently, so single quotes and unquoted keys work, and fields
        // absent from the JSON keep their defaults.
        return new Gson().fromJson(json, MembershipInfoModel.class);
    }

    private static String text(View view) {
        // The cast assumes a TextView and throws ClassCastException for any other view.
        return ((TextView) view).getText().toString();
    }

    /** Records what the two views tell their callback. */
    private static class Calls implements MineActivityV2HeaderView.Callback, MembershipInfoView.Callback {
        final List<String> log = new ArrayList<>();

        @Override
        public void onLoginClick() {
            log.add("login");
        }

        @Override
        public void onMembershipRechargeClick() {
            log.add("recharge");
        }

        @Override
        public void onMembershipLevelDesClick(boolean isMembership) {
            // The flag goes into the entry, so the log records the membership state each view
            // reported.
            log.add("level " + isMembership);
        }
    }
}

/*
 * A FrameLayout header that shows one of three states (a logged-out prompt, an add-treatment-card
 * prompt, or the membership card details) and opens screens for login, card selection, level
 * detail, recharge and billing when tapped. onFinishInflate binds the child views and calls
 * refreshUI with null, so the logged-out state shows until a model is supplied. refreshUI stores
 * the model in a field that the click handlers later read for the card id and card details. A
 * Callback set with setCallback is told about the login, recharge and level clicks.
 */
package com.health.patient.membership;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.membership.bill.MembershipBillActivity;
import com.health.patient.membership.charge.v.MemberShipChargeActivity;
import com.health.patient.membership.leveldetail.v.MemberShipLevelDetailActivity;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.health.patient.registrationpeople.display.RegistrationCardDetailDialogFragment;
import com.peachvalley.utils.ImageUtils;
import com.toogoo.patientbase.bean.RegistrationCard;
import com.galberex.center.R;
import com.seldafen.util.Logger;

public class MineActivityV2HeaderView extends FrameLayout {
    /**
     * Uses the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.user_logged_out_tv)
    TextView userLogOutLayoutTv;

    @BindView(R.id.add_treatment_card_tv)
    TextView addTreatmentCardTv;

    @BindView(R.id.simple_membership_info_card_view)
    CardView membershipCardView;

    @BindView(R.id.membership_info_detail_ll)
    View membershipInfoDetailLl;

    @BindView(R.id.treat_people_name_tv)
    TextView treatPeopleNameTv;

    @BindView(R.id.level_icon_iv)
    ImageView levelIconIv;

    @BindView(R.id.level_description_tv)
    TextView levelDescriptionTv;

    @BindView(R.id.level_right_arrow_iv)
    ImageView levelRightArrowIv;

    @BindView(R.id.treatment_card_number_tv)
    TextView treatmentCardNumberTv;

    @BindView(R.id.treatment_card_balance_tv)
    TextView treatmentCardBalanceTv;

    @BindView(R.id.treatment_card_balance_unit_tv)
    TextView treatmentCardBalanceUnitTv;

    @BindView(R.id.switch_treatment_card_layout)
    LinearLayout switchTreatmentCardLayout;

    @BindView(R.id.membership_level_ll)
    View membershipLevelLayout;

    /**
     * Created on first use and reused for later clicks, so only one detail dialog instance exists
     * per header.
     */
    private RegistrationCardDetailDialogFragment cardDetailDialogFragment;
    private static final String FRAGMENT_TAG_CARD_DETAIL = "card_detail";

    public MineActivityV2HeaderView(Context context) {
        this(context, null);
    }

    public MineActivityV2HeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Binding must come before refreshUI, which touches the bound fields; a header built without
     * inflation never reaches this point and its fields stay null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        refreshUI(null);
    }

    /**
     * Chooses the state: null model → logged out; logged in with a treatment card → details;
     * logged in without a card → add-card prompt; not logged in → logged out. The model is stored
     * before the checks, so a null call also clears any earlier model and makes
     * addOrSelectTreatmentCard return early.
     */
    public void refreshUI(MembershipInfoModel membershipInfoModel) {
        this.membershipInfoModel = membershipInfoModel;
        if (membershipInfoModel == null) {
            Logger.e(TAG, "MembershipInfoModel is null!");
            showLogOutUI();
            return;
        }
        if (hasLogged()) {
            if (membershipInfoModel.hasTreatmentCard()) {
                showMembershipInfoUI();
                refreshMembershipInfo(membershipInfoModel);
            } else {
                showAddTreatmentCardUI();
            }
        } else {
            showLogOutUI();
        }
    }

    /**
     * Hiding the whole card view is enough here, so the add-card text and detail layout keep
     * whatever visibility they had.
     */
    private void showLogOutUI() {
        userLogOutLayoutTv.setVisibility(VISIBLE);
        membershipCardView.setVisibility(GONE);
    }

    private void showMembershipInfoUI() {
        userLogOutLayoutTv.setVisibility(GONE);
        membershipCardView.setVisibility(VISIBLE);
        addTreatmentCardTv.setVisibility(GONE);
        membershipInfoDetailLl.setVisibility(VISIBLE);
    }

    private void showAddTreatmentCardUI() {
        userLogOutLayoutTv.setVisibility(GONE);
        membershipCardView.setVisibility(VISIBLE);
        addTreatmentCardTv.setVisibility(VISIBLE);
        membershipInfoDetailLl.setVisibility(GONE);
    }

    /**
     * Null text fields are shown as empty through formatStr; the unit text is hidden when empty
     * and otherwise wrapped in the currency_unit string, and the switch-card layout is always
     * shown in this state.
     */
    private void refreshMembershipInfo(MembershipInfoModel membershipInfoModel) {
        treatPeopleNameTv.setText(formatStr(membershipInfoModel.getName()));
        setCardNumber(formatStr(membershipInfoModel.getCardNumber()));
        ImageUtils.setImage(membershipInfoModel.getCardNumberIconUrl(), levelIconIv,
                com.health.im.R.drawable.default_error);
        refreshLevelUI(membershipInfoModel);
        treatmentCardBalanceTv.setText(formatStr(membershipInfoModel.getBalance()));
        String balanceUnitStr = membershipInfoModel.getUnit();
        if (TextUtils.isEmpty(balanceUnitStr)) {
            treatmentCardBalanceUnitTv.setVisibility(GONE);
        } else {
            treatmentCardBalanceUnitTv.setVisibility(VISIBLE);
            treatmentCardBalanceUnitTv.setText(getContext().getString(R.string.currency_unit, balanceUnitStr));
        }
        switchTreatmentCardLayout.setVisibility(VISIBLE);
    }

    /**
     * Callers pass formatStr output, so a null card number arrives as empty and both branches fill
     * the same card_number2 format.
     */
    private void setCardNumber(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            treatmentCardNumberTv.setText(getContext().getString(R.string.card_number2, ""));
        } else {
            treatmentCardNumberTv.setText(getContext().getString(R.string.card_number2, cardNumber));
        }
    }

    /**
     * Members get the level icon, a tier color and tag true with the arrow hidden; non-members get
     * the arrow, a fixed orange color and tag false.
     */
    private void refreshLevelUI(MembershipInfoModel membershipInfoModel) {
        String levelIconUrl = membershipInfoModel.getMembershipLevelIcon();
        levelDescriptionTv.setText(formatStr(membershipInfoModel.getMembershipLevel()));
        // The level layout's tag records whether the user is a member; read back on click
        if (membershipInfoModel.isMembership()) {
            levelIconIv.setVisibility(VISIBLE);
            levelRightArrowIv.setVisibility(GONE);
            setMembershipLevelFontColor(membershipInfoModel);
            membershipLevelLayout.setTag(true);
            // An empty icon URL shows the fallback drawable directly instead of going through
            // ImageUtils.
            if (TextUtils.isEmpty(levelIconUrl)) {
                Logger.e(TAG, "levelIconUrl is empty!");
                levelIconIv.setImageResource(com.health.im.R.drawable.default_error);
            } else {
                ImageUtils.setImage(levelIconUrl, levelIconIv, com.health.im.R.drawable.default_error);
            }
        } else {
            levelIconIv.setVisibility(GONE);
            levelRightArrowIv.setVisibility(VISIBLE);
            levelDescriptionTv.setTextColor(getContext().getResources().getColor(com.health.im.R.color.color_FF7E3B));
            membershipLevelLayout.setTag(false);
        }
    }

    /**
     * Picks the level text color by tier in order ordinary, gold, diamond; diamond and any other
     * tier share the same color.
     */
    private void setMembershipLevelFontColor(MembershipInfoModel membershipInfoModel){
        if(membershipInfoModel.isOrdinaryMembership()){
            levelDescriptionTv.setTextColor(getContext().getResources().getColor(com.seldafen.R.color.color_f5bc0d));
        }else if(membershipInfoModel.isGoldMembership()){
            levelDescriptionTv.setTextColor(getContext().getResources().getColor(com.seldafen.R.color.color_f89b36));
        }else if(membershipInfoModel.isDiamondMembership()){
            levelDescriptionTv.setTextColor(getContext().getResources().getColor(com.seldafen.R.color.color_f87f36));
        }else {
            levelDescriptionTv.setTextColor(getContext().getResources().getColor(com.seldafen.R.color.color_f87f36));
        }
    }
    /**
     * Maps null or empty to an empty string so setText never gets null.
     */
    private String formatStr(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * Opens login first, then notifies the callback only when one has been set.
     */
    @OnClick(R.id.user_logged_out_tv)
    protected void gotoLogin() {
        IntentUtils.gotoLoginActivity(getContext(), false);
        if (callback != null) {
            callback.onLoginClick();
        }
    }

    /**
     * Without a stored model there is no card id to preselect, so the tap is logged and ignored.
     */
    @OnClick({R.id.add_treatment_card_tv, R.id.switch_treatment_card_layout})
    protected void addOrSelectTreatmentCard() {
        if (membershipInfoModel == null) {
            Logger.e(TAG, "membershipInfoModel is null!");
            return;
        }
        RegistrationPeopleActivity.selectRegistrationCard(getContext(), membershipInfoModel.getCardId());
    }

    /**
     * Copies id, name, display number, phone and barcode URL from the stored model into a new
     * RegistrationCard for the detail dialog.
     */
    @OnClick(R.id.treatment_card_number_tv)
    protected void showTreatmentCardInfo() {
        RegistrationCard registrationCard = new RegistrationCard();
        registrationCard.setCard_id(membershipInfoModel.getCardId());
        registrationCard.setName(membershipInfoModel.getName());
        registrationCard.setDisplay_card_no(membershipInfoModel.getCardNumber());
        registrationCard.setTelephone(membershipInfoModel.getMobile());
        registrationCard.setBarcode_url(membershipInfoModel.getCardNumberIconUrl());
        showCardDetail(registrationCard);
    }

    /**
     * The tag set in refreshLevelUI is unboxed here as the isMembership argument to the callback.
     */
    @OnClick(R.id.membership_level_ll)
    protected void gotoLevelDescription(View view) {
        MemberShipLevelDetailActivity.start(getContext(), getCardId());
        if (callback != null) {
            callback.onMembershipLevelDesClick((boolean) view.getTag());
        }
    }

    @OnClick(R.id.recharge_tv)
    protected void recharge() {
        MemberShipChargeActivity.start(getContext(), getCardId());
        if (callback != null) {
            callback.onMembershipRechargeClick();
        }
    }

    @OnClick(R.id.membership_balance_layout)
    protected void gotoMembershipBillActivity() {
        MembershipBillActivity.start(getContext(), getCardId());
    }

    /**
     * The dialog is shown only when not already added, so repeated taps do not stack copies; the
     * context must be a FragmentActivity for the cast to its fragment manager.
     */
    public void showCardDetail(RegistrationCard card) {
        if (card == null) {
            Logger.e(TAG, "showCardDetail,RegistrationCard is null");
            return;
        }
        if (cardDetailDialogFragment == null) {
            cardDetailDialogFragment = RegistrationCardDetailDialogFragment.newInstance();
        }
        if (!cardDetailDialogFragment.isAdded()) {
            cardDetailDialogFragment.setData(card);
            cardDetailDialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), FRAGMENT_TAG_CARD_DETAIL);
        }
    }

    /**
     * Falls back to an empty id when there is no model or its id is null or empty, so the started
     * screens never receive null.
     */
    private String getCardId() {
        String cardId = membershipInfoModel == null ? "" : membershipInfoModel.getCardId();
        if (TextUtils.isEmpty(cardId)) {
            cardId = "";
        }
        return cardId;
    }

    /**
     * Logged in means the login for the current uid has not expired.
     */
    private boolean hasLogged() {
        return !IntentUtils.isLoginExpired(getContext(), AppSharedPreferencesHelper.getCurrentUid());
    }

    /**
     * Lets the host react to header taps after the header has already started the matching screen.
     */
    public interface Callback {
        void onLoginClick();

        void onMembershipRechargeClick();

        void onMembershipLevelDesClick(boolean isMembership);
    }

    /**
     * May stay null; each use checks it first.
     */
    private Callback callback;
    /**
     * Set only by refreshUI and read by the click handlers.
     */
    private MembershipInfoModel membershipInfoModel;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}

/*
 * Shows a patient's membership card as one of three panels: a login prompt, an add-card prompt, or
 * the card details with holder, relationship, card number, level and balance. After inflation the
 * views are bound and the login prompt is shown. Callers then pass a MembershipInfoModel to
 * refreshUI, which picks the panel from the model and the login state and fills in the details.
 * Click handlers read the last model passed in, open the related screen or the card detail dialog,
 * and report some clicks to an optional Callback.
 */
package com.health.patient.membership;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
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

/**
 * 卡信息展示，包括卡的基本信息、等级信息。
 */
public class MembershipInfoView extends LinearLayout {

    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Fragment tag under which the card detail dialog is added to the activity's fragment manager.
     */
    private static final String FRAGMENT_TAG_CARD_DETAIL = "card_detail";

    @BindView(R.id.user_not_logged_in_layout)
    LinearLayout userNotLoggedInLayout;

    @BindView(R.id.add_treatment_card_layout)
    LinearLayout addTreatmentCardLayout;

    @BindView(R.id.membership_info_has_card_layout)
    LinearLayout membershipInfoHasCardLayout;

    @BindView(R.id.treat_people_name)
    TextView treatPeopleNameTv;

    @BindView(R.id.relationship)
    TextView relationshipTv;

    @BindView(R.id.treatment_card_number)
    TextView treatmentCardNumberTv;

    @BindView(R.id.card_build_date)
    TextView cardBuildDateTv;

    @BindView(R.id.level_icon)
    ImageView levelIconIv;

    @BindView(R.id.level_description)
    TextView levelDescriptionTv;

    @BindView(R.id.membership_card_balance)
    TextView membershipCardBalanceTv;

    @BindView(R.id.membership_card_balance_unit)
    TextView membershipCardBalanceUnitTv;

    @BindView(R.id.switch_treatment_card_layout)
    LinearLayout switchTreatmentCardLayout;
    @BindView(R.id.membership_level_right_part_layout)
    View membershipLevelRightPartLayout;

    /**
     * Created on first use in showCardDetail and reused afterwards.
     */
    private RegistrationCardDetailDialogFragment cardDetailDialogFragment;
    /**
     * Last model given to refreshUI, possibly null; the click handlers take the card id and holder
     * data from it.
     */
    private MembershipInfoModel membershipInfoModel;

    /**
     * Read only when card details are filled, so a change takes effect on the next refreshUI call
     * that shows a card.
     */
    private boolean showSwitchTreatmentCard = true;
    private Callback callback;


    public MembershipInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MembershipInfoView(Context context) {
        this(context,null);
    }

    /**
     * Binding must come before refreshUI, which sets visibility on the bound panels. The null
     * model selects the login prompt until real data arrives.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        refreshUI(null);
    }

    public void setShowSwitchTreatmentCard(boolean show) {
        showSwitchTreatmentCard = show;
    }

    /**
     * A null model shows the login prompt. A model with an unexpired login and a card shows and
     * fills the details, and a logged-in model without a card shows the add-card prompt; otherwise
     * the login prompt is shown. The model is stored even when its details are not shown, so
     * addOrSelectTreatmentCard can still use its card id.
     */
    public void refreshUI(MembershipInfoModel model) {
        membershipInfoModel = model;
        if (null == membershipInfoModel) {
            Logger.e(TAG, "MembershipInfoModel is null!");
            showNotLoggedInUI();
        } else {
            if (hasLogged()) {
                if (model.hasTreatmentCard()) {
                    showMembershipInfoUI();
                    refreshMembershipInfo(model);
                } else {
                    showAddTreatmentCardUI();
                }
            } else {
                showNotLoggedInUI();
            }
        }
    }

    /**
     * Each of the three show methods makes exactly one panel visible and hides the other two with
     * GONE, so the hidden ones take no space.
     */
    private void showNotLoggedInUI() {
        userNotLoggedInLayout.setVisibility(VISIBLE);
        addTreatmentCardLayout.setVisibility(GONE);
        membershipInfoHasCardLayout.setVisibility(GONE);
    }

    private void showMembershipInfoUI() {
        userNotLoggedInLayout.setVisibility(GONE);
        addTreatmentCardLayout.setVisibility(GONE);
        membershipInfoHasCardLayout.setVisibility(VISIBLE);
    }

    private void showAddTreatmentCardUI() {
        userNotLoggedInLayout.setVisibility(GONE);
        addTreatmentCardLayout.setVisibility(VISIBLE);
        membershipInfoHasCardLayout.setVisibility(GONE);
    }

    /**
     * Text values go through formatStr, so a null value shows as empty text instead of reaching
     * setText as null.
     */
    private void refreshMembershipInfo(MembershipInfoModel membershipInfoModel) {
        treatPeopleNameTv.setText(formatStr(membershipInfoModel.getName()));
        refreshRelationshipUI(membershipInfoModel.getRelationship());
        treatmentCardNumberTv.setText(formatStr(membershipInfoModel.getCardNumber()));
        cardBuildDateTv.setText(formatStr(membershipInfoModel.getBuildDate()));

        // 刷新卡号Icon
        ImageUtils.setImage(membershipInfoModel.getCardNumberIconUrl()
                , levelIconIv, R.drawable.default_error);

        refreshLevelUI(membershipInfoModel.getMembershipLevel()
                , membershipInfoModel.isMembership(),
                membershipInfoModel.getMembershipLevelIcon());
        membershipCardBalanceTv.setText(formatStr(membershipInfoModel.getBalance()));
        // With no unit text the unit view is hidden; otherwise the unit is formatted into the
        // currency_unit string resource.
        String balanceUnitStr = membershipInfoModel.getUnit();
        if (TextUtils.isEmpty(balanceUnitStr)) {
            membershipCardBalanceUnitTv.setVisibility(GONE);
        } else {
            membershipCardBalanceUnitTv.setVisibility(VISIBLE);
            membershipCardBalanceUnitTv.setText(getContext().getString(R.string.currency_unit,balanceUnitStr));
        }
        if (showSwitchTreatmentCard) {
            switchTreatmentCardLayout.setVisibility(VISIBLE);
        } else {
            switchTreatmentCardLayout.setVisibility(GONE);
        }
    }

    /**
     * Maps the relationship code to a label and a badge background: 0 self, 1 parent, 2 spouse, 3
     * children, 4 other. For example, 3 shows the children label on its background. Any other code
     * clears the text and uses a transparent background.
     */
    private void refreshRelationshipUI(int relationship) {
        switch (relationship) {
            case 0: {
                relationshipTv.setText(R.string.relationship_oneself);
                relationshipTv.setBackgroundResource(R.drawable.relationship_oneself_bg);
                break;
            }
            case 1: {
                relationshipTv.setText(R.string.relationship_parent);
                relationshipTv.setBackgroundResource(R.drawable.relationship_parent_bg);
                break;
            }
            case 2: {
                relationshipTv.setText(R.string.relationship_spouse);
                relationshipTv.setBackgroundResource(R.drawable.relationship_spouse_bg);
                break;
            }
            case 3: {
                relationshipTv.setText(R.string.relationship_children);
                relationshipTv.setBackgroundResource(R.drawable.relationship_children_bg);
                break;
            }
            case 4: {
                relationshipTv.setText(R.string.relationship_other);
                relationshipTv.setBackgroundResource(R.drawable.relationship_other_bg);
                break;
            }
            default:{
                relationshipTv.setText("");
                relationshipTv.setBackgroundResource(R.color.transparent);
                break;
            }
        }
    }

    /**
     * Members get the level icon and the first text color, while non-members lose the icon and get
     * the second color. The membership flag is stored as a Boolean tag on
     * membershipLevelRightPartLayout, where gotoLevelDescription reads it on click.
     */
    private void refreshLevelUI(String levelStr, boolean isMembership,String levelIconUrl) {
        levelDescriptionTv.setText(formatStr(levelStr));
        if (isMembership) {
            levelIconIv.setVisibility(VISIBLE);
            levelDescriptionTv.setTextColor(getContext().getResources().getColor(R.color.color_585858));
            membershipLevelRightPartLayout.setTag(true);
            // An empty URL skips loading and shows the default error image directly.
            if (TextUtils.isEmpty(levelIconUrl)) {
                Logger.e(TAG, "levelIconUrl is empty!");
                levelIconIv.setImageResource(R.drawable.default_error);
            } else {
                ImageUtils.setImage(levelIconUrl,levelIconIv,R.drawable.default_error);
            }
        } else {
            levelIconIv.setVisibility(GONE);
            levelDescriptionTv.setTextColor(getContext().getResources().getColor(R.color.color_FF7E3B));
            membershipLevelRightPartLayout.setTag(false);
        }
    }

    private String formatStr(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    @OnClick(R.id.user_not_logged_in_layout)
    protected void gotoLogin() {
        IntentUtils.gotoLoginActivity(getContext(),false);
        if (null != callback) {
            callback.onLoginClick();
        }
    }

    /**
     * Serves both the add-card and the switch-card areas. Without a model there is no card id to
     * preselect, so it only logs.
     */
    @OnClick({R.id.add_treatment_card_layout, R.id.switch_treatment_card_layout})
    protected void addOrSelectTreatmentCard() {
        if (membershipInfoModel == null) {
            Logger.e(TAG,"membershipInfoModel is null!");
            return;
        }
        RegistrationPeopleActivity.selectRegistrationCard(getContext(),membershipInfoModel.getCardId());
    }

    /**
     * Copies the model's card id, name, display number, phone and barcode URL into a
     * RegistrationCard for the detail dialog, so refreshUI must have set a model before this runs.
     */
    @OnClick({R.id.treatment_card_number, R.id.treatment_card_icon})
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
     * Starts the level detail screen for the current card id, then reports the membership flag
     * from the tag that refreshLevelUI set.
     */
    @OnClick(R.id.membership_level_right_part_layout)
    protected void gotoLevelDescription(View view) {
        MemberShipLevelDetailActivity.start(getContext(),getCardId());
        if (null != callback) {
            callback.onMembershipLevelDesClick((Boolean) view.getTag());
        }
    }

    @OnClick(R.id.recharge)
    protected void recharge() {
        MemberShipChargeActivity.start(getContext(),getCardId());
        if (null != callback) {
            callback.onMembershipRechargeClick();
        }
    }

    /**
     * Opens the bill screen for the current card; unlike the login, level and recharge clicks, it
     * sends no callback.
     */
    @OnClick(R.id.membership_balance_layout)
    protected void gotoMembershipBillActivity() {
        MembershipBillActivity.start(getContext(),getCardId());
    }

    /**
     * A null card is logged and ignored. The single dialog instance is reused, and the call
     * returns if the dialog is already added, so repeated taps cannot show it twice. The context
     * must be a FragmentActivity, because the dialog is shown through its support fragment
     * manager.
     */
    public void showCardDetail(RegistrationCard card) {
        if (null == card) {
            Logger.e(TAG, "showCardDetail,RegistrationCard is null");
            return;
        }
        if (null == cardDetailDialogFragment) {
            cardDetailDialogFragment = RegistrationCardDetailDialogFragment.newInstance();
        }
        if (cardDetailDialogFragment.isAdded()) {
            return;
        }
        cardDetailDialogFragment.setData(card);
        cardDetailDialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(),FRAGMENT_TAG_CARD_DETAIL);
    }

    /**
     * Returns an empty string when there is no model or the model's id is null or empty, so the
     * screens started with it never receive null.
     */
    private String getCardId() {
        String cardId = membershipInfoModel == null ? "" : membershipInfoModel.getCardId();
        return TextUtils.isEmpty(cardId) ? "" : cardId;
    }

    /**
     * Counts as logged in when the stored login for the current user id has not expired.
     */
    private boolean hasLogged() {
        return !IntentUtils.isLoginExpired(getContext(), AppSharedPreferencesHelper.getCurrentUid());
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Lets the host react to the login, level description and recharge clicks after the matching
     * screen has been started.
     */
    public interface Callback {

        void onLoginClick();

        void onMembershipLevelDesClick(boolean isMembership);

        void onMembershipRechargeClick();
    }
}

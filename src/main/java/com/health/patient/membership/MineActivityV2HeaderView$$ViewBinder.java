/*
 * Wires the header view's child views into its fields and attaches click listeners that forward to
 * the view's handler methods, then returns an unbinder that undoes this wiring. bind looks up each
 * view by id through the Finder, casts it to the field's type where needed, and stores every view
 * that gets a listener in the InnerUnbinder so the listener can be removed later. createUnbinder
 * is the hook that supplies that unbinder, and its unbind may run only once per bind.
 */
package com.health.patient.membership;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

public class MineActivityV2HeaderView$$ViewBinder<T extends MineActivityV2HeaderView> implements ViewBinder<T> {
  /**
   * Returns the unbinder holding every view given a listener; the description strings only feed
   * the error raised when a required view is missing or has the wrong type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The single local view is reused for every lookup, so each view must be copied into the
    // target or unbinder before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.user_logged_out_tv, "field 'userLogOutLayoutTv' and method 'gotoLogin'");
    target.userLogOutLayoutTv = finder.castView(view, R.id.user_logged_out_tv, "field 'userLogOutLayoutTv'");
    // Kept here because the target field alone would not let unbind reach the view after the field
    // is nulled.
    unbinder.userLogOutView = view;
    // The debouncing listener ignores a further click that arrives before the main thread
    // re-enables clicks, which keeps a double tap from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoLogin();
      }
    });
    // This view and the switch layout below both call addOrSelectTreatmentCard, so either tap
    // leads to the same card-selection flow.
    view = finder.findRequiredView(source, R.id.add_treatment_card_tv, "field 'addTreatmentCardTv' and method 'addOrSelectTreatmentCard'");
    target.addTreatmentCardTv = finder.castView(view, R.id.add_treatment_card_tv, "field 'addTreatmentCardTv'");
    unbinder.addTreatmentCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addOrSelectTreatmentCard();
      }
    });
    view = finder.findRequiredView(source, R.id.simple_membership_info_card_view, "field 'membershipCardView'");
    target.membershipCardView = finder.castView(view, R.id.simple_membership_info_card_view, "field 'membershipCardView'");
    // The target declares this field as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.membership_info_detail_ll, "field 'membershipInfoDetailLl'");
    target.membershipInfoDetailLl = view;
    view = finder.findRequiredView(source, R.id.treat_people_name_tv, "field 'treatPeopleNameTv'");
    target.treatPeopleNameTv = finder.castView(view, R.id.treat_people_name_tv, "field 'treatPeopleNameTv'");
    view = finder.findRequiredView(source, R.id.level_icon_iv, "field 'levelIconIv'");
    target.levelIconIv = finder.castView(view, R.id.level_icon_iv, "field 'levelIconIv'");
    view = finder.findRequiredView(source, R.id.level_description_tv, "field 'levelDescriptionTv'");
    target.levelDescriptionTv = finder.castView(view, R.id.level_description_tv, "field 'levelDescriptionTv'");
    view = finder.findRequiredView(source, R.id.level_right_arrow_iv, "field 'levelRightArrowIv'");
    target.levelRightArrowIv = finder.castView(view, R.id.level_right_arrow_iv, "field 'levelRightArrowIv'");
    // The card number view is the only text view here that also opens something on click: it shows
    // the card detail dialog.
    view = finder.findRequiredView(source, R.id.treatment_card_number_tv, "field 'treatmentCardNumberTv' and method 'showTreatmentCardInfo'");
    target.treatmentCardNumberTv = finder.castView(view, R.id.treatment_card_number_tv, "field 'treatmentCardNumberTv'");
    unbinder.treatmentCardNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showTreatmentCardInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.treatment_card_balance_tv, "field 'treatmentCardBalanceTv'");
    target.treatmentCardBalanceTv = finder.castView(view, R.id.treatment_card_balance_tv, "field 'treatmentCardBalanceTv'");
    view = finder.findRequiredView(source, R.id.treatment_card_balance_unit_tv, "field 'treatmentCardBalanceUnitTv'");
    target.treatmentCardBalanceUnitTv = finder.castView(view, R.id.treatment_card_balance_unit_tv, "field 'treatmentCardBalanceUnitTv'");
    view = finder.findRequiredView(source, R.id.switch_treatment_card_layout, "field 'switchTreatmentCardLayout' and method 'addOrSelectTreatmentCard'");
    target.switchTreatmentCardLayout = finder.castView(view, R.id.switch_treatment_card_layout, "field 'switchTreatmentCardLayout'");
    unbinder.switchTreatmentCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addOrSelectTreatmentCard();
      }
    });
    // Unlike the other handlers, the clicked view p0 is passed on, because gotoLevelDescription
    // reads the member flag from its tag.
    view = finder.findRequiredView(source, R.id.membership_level_ll, "field 'membershipLevelLayout' and method 'gotoLevelDescription'");
    target.membershipLevelLayout = view;
    unbinder.membershipLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoLevelDescription(p0);
      }
    });
    // Recharge and balance views get only a click listener and have no target field, so the
    // unbinder is the one place holding them.
    view = finder.findRequiredView(source, R.id.recharge_tv, "method 'recharge'");
    unbinder.rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.recharge();
      }
    });
    view = finder.findRequiredView(source, R.id.membership_balance_layout, "method 'gotoMembershipBillActivity'");
    unbinder.membershipBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoMembershipBillActivity();
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own InnerUnbinder subclass with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target and each view that received a listener, so unbind can detach listeners
   * and clear the target's fields.
   */
  protected static class InnerUnbinder<T extends MineActivityV2HeaderView> implements Unbinder {
    private T target;

    View userLogOutView;

    View addTreatmentCardView;

    View treatmentCardNumberView;

    View switchTreatmentCardView;

    View membershipLevelView;

    View rechargeView;

    View membershipBalanceView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is nulled after cleanup, so it doubles as a flag: a second call throws instead of
     * touching views that were already released.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Requires a completed bind, since every stored view is dereferenced here. Views with
     * listeners get their listener removed, target fields are set to null, and the recharge and
     * balance views only lose their listener because the target holds no field for them.
     */
    protected void unbind(T target) {
      userLogOutView.setOnClickListener(null);
      target.userLogOutLayoutTv = null;
      addTreatmentCardView.setOnClickListener(null);
      target.addTreatmentCardTv = null;
      target.membershipCardView = null;
      target.membershipInfoDetailLl = null;
      target.treatPeopleNameTv = null;
      target.levelIconIv = null;
      target.levelDescriptionTv = null;
      target.levelRightArrowIv = null;
      treatmentCardNumberView.setOnClickListener(null);
      target.treatmentCardNumberTv = null;
      target.treatmentCardBalanceTv = null;
      target.treatmentCardBalanceUnitTv = null;
      switchTreatmentCardView.setOnClickListener(null);
      target.switchTreatmentCardLayout = null;
      membershipLevelView.setOnClickListener(null);
      target.membershipLevelLayout = null;
      rechargeView.setOnClickListener(null);
      membershipBalanceView.setOnClickListener(null);
    }
  }
}

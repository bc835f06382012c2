/*
 * Connects a MembershipInfoView to the child views of its layout. bind looks up each required view
 * by id and stores it in the target's field, and for clickable views it installs a debounced
 * listener that calls the matching target method. Each view that gets a listener is also kept in
 * an InnerUnbinder, which bind returns. Calling its unbind once clears those listeners and nulls
 * the target's fields; a second call throws.
 */
package com.health.patient.membership;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

/**
 * The view fields this binder writes and the handler methods it calls must be reachable from this
 * package, so they cannot be private in MembershipInfoView.
 */
public class MembershipInfoView$$ViewBinder<T extends com.health.patient.membership.MembershipInfoView> implements ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is absent from source, so every
   * id listed here must exist in the inflated layout; castView then checks the found view against
   * the field's type.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as its
    // listener is wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.user_not_logged_in_layout, "field 'userNotLoggedInLayout' and method 'gotoLogin'");
    target.userNotLoggedInLayout = finder.castView(view, R.id.user_not_logged_in_layout, "field 'userNotLoggedInLayout'");
    unbinder.userNotLoggedInLayoutView = view;
    // A debounced listener drops extra clicks that arrive in quick succession, so one tap opens
    // one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLogin();
      }
    });
    // Both this layout and switch_treatment_card_layout further down call
    // addOrSelectTreatmentCard.
    view = finder.findRequiredView(source, R.id.add_treatment_card_layout, "field 'addTreatmentCardLayout' and method 'addOrSelectTreatmentCard'");
    target.addTreatmentCardLayout = finder.castView(view, R.id.add_treatment_card_layout, "field 'addTreatmentCardLayout'");
    unbinder.addTreatmentCardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrSelectTreatmentCard();
      }
    });
    // Display-only views get no listener and are not kept on the unbinder, so unbind only nulls
    // their fields.
    view = finder.findRequiredView(source, R.id.membership_info_has_card_layout, "field 'membershipInfoHasCardLayout'");
    target.membershipInfoHasCardLayout = finder.castView(view, R.id.membership_info_has_card_layout, "field 'membershipInfoHasCardLayout'");
    view = finder.findRequiredView(source, R.id.treat_people_name, "field 'treatPeopleNameTv'");
    target.treatPeopleNameTv = finder.castView(view, R.id.treat_people_name, "field 'treatPeopleNameTv'");
    view = finder.findRequiredView(source, R.id.relationship, "field 'relationshipTv'");
    target.relationshipTv = finder.castView(view, R.id.relationship, "field 'relationshipTv'");
    // The card number and treatment_card_icon further down both open the same card detail dialog.
    view = finder.findRequiredView(source, R.id.treatment_card_number, "field 'treatmentCardNumberTv' and method 'showTreatmentCardInfo'");
    target.treatmentCardNumberTv = finder.castView(view, R.id.treatment_card_number, "field 'treatmentCardNumberTv'");
    unbinder.treatmentCardNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTreatmentCardInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.card_build_date, "field 'cardBuildDateTv'");
    target.cardBuildDateTv = finder.castView(view, R.id.card_build_date, "field 'cardBuildDateTv'");
    view = finder.findRequiredView(source, R.id.level_icon, "field 'levelIconIv'");
    target.levelIconIv = finder.castView(view, R.id.level_icon, "field 'levelIconIv'");
    view = finder.findRequiredView(source, R.id.level_description, "field 'levelDescriptionTv'");
    target.levelDescriptionTv = finder.castView(view, R.id.level_description, "field 'levelDescriptionTv'");
    view = finder.findRequiredView(source, R.id.membership_card_balance, "field 'membershipCardBalanceTv'");
    target.membershipCardBalanceTv = finder.castView(view, R.id.membership_card_balance, "field 'membershipCardBalanceTv'");
    view = finder.findRequiredView(source, R.id.membership_card_balance_unit, "field 'membershipCardBalanceUnitTv'");
    target.membershipCardBalanceUnitTv = finder.castView(view, R.id.membership_card_balance_unit, "field 'membershipCardBalanceUnitTv'");
    view = finder.findRequiredView(source, R.id.switch_treatment_card_layout, "field 'switchTreatmentCardLayout' and method 'addOrSelectTreatmentCard'");
    target.switchTreatmentCardLayout = finder.castView(view, R.id.switch_treatment_card_layout, "field 'switchTreatmentCardLayout'");
    unbinder.switchTreatmentCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrSelectTreatmentCard();
      }
    });
    view = finder.findRequiredView(source, R.id.membership_level_right_part_layout, "field 'membershipLevelRightPartLayout' and method 'gotoLevelDescription'");
    // The field is declared as plain View, so no castView type check is needed.
    target.membershipLevelRightPartLayout = view;
    unbinder.membershipLevelRightPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because the target reads the membership flag stored in its
        // tag.
        target.gotoLevelDescription(
          p0
        );
      }
    });
    // Views that have a method but no field exist only in the unbinder, which is the sole place
    // that can later clear their listeners.
    view = finder.findRequiredView(source, R.id.treatment_card_icon, "method 'showTreatmentCardInfo'");
    unbinder.treatmentCardIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTreatmentCardInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.recharge, "method 'recharge'");
    unbinder.rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge();
      }
    });
    view = finder.findRequiredView(source, R.id.membership_balance_layout, "method 'gotoMembershipBillActivity'");
    unbinder.membershipBalanceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMembershipBillActivity();
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can supply an unbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every clickable view until unbind runs.
   */
  protected static class InnerUnbinder<T extends com.health.patient.membership.MembershipInfoView> implements Unbinder {
    /**
     * Set to null by the first unbind, which marks the bindings as cleared.
     */
    private T target;

    View userNotLoggedInLayoutView;

    View addTreatmentCardLayoutView;

    View treatmentCardNumberView;

    View switchTreatmentCardView;

    View membershipLevelRightPartView;

    View treatmentCardIconView;

    View rechargeView;

    View membershipBalanceLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears the bindings once. If target is already null, a repeat call throws
     * IllegalStateException instead of touching the views again.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the reference after clearing lets any later call detect the cleared state.
      target = null;
    }

    /**
     * Removing each listener drops the anonymous listener that refers to the target, and nulling
     * the fields releases the child views; views kept only here need just their listener cleared.
     */
    protected void unbind(T target) {
      userNotLoggedInLayoutView.setOnClickListener(null);
      target.userNotLoggedInLayout = null;
      addTreatmentCardLayoutView.setOnClickListener(null);
      target.addTreatmentCardLayout = null;
      target.membershipInfoHasCardLayout = null;
      target.treatPeopleNameTv = null;
      target.relationshipTv = null;
      treatmentCardNumberView.setOnClickListener(null);
      target.treatmentCardNumberTv = null;
      target.cardBuildDateTv = null;
      target.levelIconIv = null;
      target.levelDescriptionTv = null;
      target.membershipCardBalanceTv = null;
      target.membershipCardBalanceUnitTv = null;
      switchTreatmentCardView.setOnClickListener(null);
      target.switchTreatmentCardLayout = null;
      membershipLevelRightPartView.setOnClickListener(null);
      target.membershipLevelRightPartLayout = null;
      treatmentCardIconView.setOnClickListener(null);
      rechargeView.setOnClickListener(null);
      membershipBalanceLayoutView.setOnClickListener(null);
    }
  }
}

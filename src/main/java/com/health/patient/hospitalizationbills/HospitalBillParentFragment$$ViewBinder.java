/*
 * Binds HospitalBillParentFragment. bind finds the three required views in source, stores them in
 * the fragment's package-private fields and wires the date view's click to switchDate. It returns
 * an InnerUnbinder that undoes exactly these steps; unbind may run once, and a second call throws.
 */
package com.health.patient.hospitalizationbills;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

/**
 * Binds the bill date (also a click target for switchDate), the item list and the records entry of
 * HospitalBillParentFragment. A subclass binder supplies its own unbinder through createUnbinder.
 */
public class HospitalBillParentFragment$$ViewBinder<T extends HospitalBillParentFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The hook through which a subclass binder returns its own InnerUnbinder subclass, whose
    // unbind(T) can clear its extra fields as well.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.bill_date_tv, "field 'billDateTv' and method 'switchDate'");
    target.billDateTv = finder.castView(view, R.id.bill_date_tv, "field 'billDateTv'");
    // Kept on the unbinder so unbind can remove the click listener independently of the fragment's
    // field.
    unbinder.billDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.switchDate();
      }
    });
    view = finder.findRequiredView(source, R.id.bill_items_lv, "field 'billItemsLv'");
    target.billItemsLv = finder.castView(view, R.id.bill_items_lv, "field 'billItemsLv'");
    view = finder.findRequiredView(source, R.id.open_hospital_records_layout, "field 'openHospitalRecordsView'");
    target.openHospitalRecordsView = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HospitalBillParentFragment> implements Unbinder {
    private T target;

    View billDateView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The first unbind nulls target, so a repeated call fails here instead of touching cleared
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Removing the listener drops the view's reference back to the fragment through the click
      // closure before the fields are nulled.
      billDateView.setOnClickListener(null);
      target.billDateTv = null;
      target.billItemsLv = null;
      target.openHospitalRecordsView = null;
    }
  }
}

/*
 * Binds the record arrow view to the fragment's queryHospitalRecords handler, on top of what the
 * parent binder binds, and detaches that click listener again on unbind; createUnbinder supplies
 * the subclass unbinder that keeps the arrow view for that purpose.
 */
package com.health.patient.hospitalizationbills;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galberex.center.R;

public class HospitalBillFragmentV2$$ViewBinder<T extends HospitalBillFragmentV2> extends HospitalBillParentFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Parent bindings are made first; the cast expects the InnerUnbinder subtype that
        // createUnbinder below returns.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        // The quoted text only names the bound method for the error raised when the view is
        // absent.
        view = finder.findRequiredView(source, R.id.record_right_arrow_iv, "method 'queryHospitalRecords'");
        // Kept on the unbinder so unbind can later clear this view's listener.
        unbinder.recordRightArrowView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap opens the records
        // screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.queryHospitalRecords();
            }
        });
        return unbinder;
    }

    @Override protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends HospitalBillFragmentV2> extends HospitalBillParentFragment$$ViewBinder.InnerUnbinder<T> {
        View recordRightArrowView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override protected void unbind(T target) {
            super.unbind(target);
            // Runs after the parent's unbind and removes the listener, which holds the target
            // fragment.
            this.recordRightArrowView.setOnClickListener(null);

        }
    }
}

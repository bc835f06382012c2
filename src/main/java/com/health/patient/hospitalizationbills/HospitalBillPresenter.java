package com.health.patient.hospitalizationbills;

import android.app.ProgressDialog;

import com.galberex.center.R;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.Logger;
import com.toogoo.patientbase.bean.PatientBillListModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a page of hospital bills from the server for a fragment and hands the answer, or null on a
 * failure, to its refreshHospitalInfo.
 */
public class HospitalBillPresenter {

    private static final String TAG = HospitalBillPresenter.class.getSimpleName();

    private final HospitalBillParentFragment fragment;

    public HospitalBillPresenter(HospitalBillParentFragment fragment) {
        this.fragment = fragment;
    }

    public void getHospitalBill(boolean isProgress, QueryHospitalBillsParams params, int pageIndex, int pageSize) {
        final ProgressDialog progressDialog = isProgress
                ? ProgressDialog.show(fragment.getContext(), null, fragment.getString(R.string.loading)) : null;
        Map<String, String> query = new HashMap<>();
        query.put("card_id", params.getCardId());
        query.put("hospital_number", params.getHospitalNumber());
        query.put("in_patient_date", params.getInPatientDate());
        query.put("bill_date", params.getBillDateStr());
        query.put("page", String.valueOf(pageIndex));
        query.put("size", String.valueOf(pageSize));
        HttpRequestUtil.get("bills", query, PatientBillListModel.class, model -> deliver(progressDialog, model), error -> {
            Logger.e(TAG, "hospital bills failed: " + error);
            deliver(progressDialog, null);
        });
    }

    private void deliver(ProgressDialog progressDialog, PatientBillListModel model) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // A view destroyed while loading has nothing left to show the answer in.
        if (fragment.getView() != null) {
            fragment.refreshHospitalInfo(model);
        }
    }
}

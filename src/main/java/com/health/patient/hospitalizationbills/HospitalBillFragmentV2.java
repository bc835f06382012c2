/*
 * Adds two things to the hospital bill screen: a link to the hospital records list and a calendar
 * limited to the bill dates the loaded data allows. Each loaded bill model passes through
 * refreshHospitalInfo, which stores its in-patient date in the shared queryHospitalBillsParams and
 * replaces availableDateList. switchDate and getCalendarCellDecorators then read that list.
 * Picking a record on the records screen comes back as a SelectHospitalRecordEvent, which resets
 * mPageIndex and reloads bills for that record.
 */
package com.health.patient.hospitalizationbills;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.health.patient.hospitalized.record.HospitalRecordsActivity;
import com.health.patient.hospitalized.record.SelectHospitalRecordEvent;
import com.squareup.timessquare.CalendarCellDecorator;
import com.timessquare.SelectDateDecorator;
import com.toogoo.patientbase.bean.PatientBillListModel;
import com.galberex.center.R;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HospitalBillFragmentV2 extends HospitalBillParentFragment {

    /**
     * switchDate takes its first and last entries as the calendar's lower and upper bounds.
     */
    private List<String> availableDateList = new ArrayList<>();

    public static HospitalBillFragmentV2 newInstance(Bundle bundle) {
        HospitalBillFragmentV2 fragment = new HospitalBillFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        openHospitalRecordsView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new params object, so the shared queryHospitalBillsParams stays unchanged. Identity
     * fields are copied from it, while hospital number, bill date and in-patient date come from
     * the arguments. The presenter then fetches page mPageIndex.
     */
    private void syncHospitalBill(boolean isProgress, String billDate, String hospitalNumber, String inPatientDate) {
        QueryHospitalBillsParams
                tempParams = new QueryHospitalBillsParams();
        tempParams.setQueryType(queryHospitalBillsParams.getQueryType());
        tempParams.setCardId(queryHospitalBillsParams.getCardId());
        tempParams.setPersonId(queryHospitalBillsParams.getPersonId());
        tempParams.setHospitalNumber(hospitalNumber);
        tempParams.setSerialNumber(queryHospitalBillsParams.getSerialNumber());
        tempParams.setMobile(queryHospitalBillsParams.getMobile());
        tempParams.setIdentityCard(queryHospitalBillsParams.getIdentityCard());
        tempParams.setBillDateStr(billDate);
        tempParams.setInPatientDate(inPatientDate);
        hospitalBillPresenter.getHospitalBill(isProgress, tempParams, mPageIndex, PAGE_SIZE);
    }

    @Override
    protected void refreshHospitalInfo(PatientBillListModel patientBillListModel) {
        super.refreshHospitalInfo(patientBillListModel);

        // A null model empties the list, so switchDate logs and shows no calendar.
        if (patientBillListModel == null) {
            Logger.e(TAG, "model is null!");
            availableDateList.clear();
        } else {
            // Stored in the shared params, so the records screen and later queries carry the
            // current admission date.
            queryHospitalBillsParams.setInPatientDate(patientBillListModel.getInPatientDate());
            availableDateList = patientBillListModel.getAvailableDateArray();
            // Null and empty both become an empty list, so later isEmpty and get calls never meet
            // null.
            if (availableDateList == null || availableDateList.isEmpty()) {
                availableDateList = Collections.emptyList();
            }
        }
    }

    @Override
    protected void switchDate() {
        String billDateStr = queryHospitalBillsParams.getBillDateStr();
        // Both the list and the current bill date are needed; for a list [a, b, c] the popup spans
        // a to c with the current date preselected.
        if (!availableDateList.isEmpty() && !TextUtils.isEmpty(billDateStr)) {
            String minDateStr = availableDateList.get(0);
            String maxDateStr = availableDateList.get(availableDateList.size() - 1);
            showCalendarPopWindow(minDateStr, maxDateStr, billDateStr);
        } else {
            Logger.e(TAG, "availableDateList or billDateStr is empty!");
        }
    }

    @Override
    protected List<CalendarCellDecorator> getCalendarCellDecorators() {
        List<CalendarCellDecorator> decoratorList = new ArrayList<>(1);
        // Built from the list as it is now, so it reflects the last refresh; list entries are read
        // with the yyyy-MM-dd pattern.
        decoratorList.add(new SelectDateDecorator("yyyy-MM-dd", availableDateList));
        return decoratorList;
    }

    @OnClick(R.id.record_right_arrow_iv)
    public void queryHospitalRecords() {
        // Opens the records screen with the shared query params.
        HospitalRecordsActivity.start(getContext(), queryHospitalBillsParams);
    }

    @Override
    public void onEventMainThread(Object event) {
        // Record selections are handled here; any other event goes to the parent.
        if (event instanceof SelectHospitalRecordEvent) {
            handleSelectHospitalRecordEvent((SelectHospitalRecordEvent) event);
        } else {
            super.onEventMainThread(event);
        }
    }

    private void handleSelectHospitalRecordEvent(SelectHospitalRecordEvent event) {
        // Starts again at the first page because the chosen record gives a different bill list.
        // The empty bill date leaves no date filter in the new request.
        mPageIndex = 0;
        syncHospitalBill(true, "", event.getInPatientNo(), event.getInPatientDate());
    }
}

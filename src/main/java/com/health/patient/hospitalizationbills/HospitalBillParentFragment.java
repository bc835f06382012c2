/*
 * Base fragment showing a hospital stay's bills for one date. onCreate reads the
 * QueryHospitalBillsParams from the arguments and creates the presenter. onCreateView binds the
 * views, registers with EventBus and asks the presenter for page mPageIndex, whose answer comes
 * back through refreshHospitalInfo. The query object is shared and changed in place:
 * refreshHospitalInfo and the calendar both overwrite its bill date, so the next load uses the
 * date last shown or picked.
 */
package com.health.patient.hospitalizationbills;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import de.greenrobot.event.EventBus;

import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;
import com.toogoo.patientbase.bean.PatientBillListModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shows one bill date's items of a hospital stay. The query comes from the arguments under
 * EXTRA_QUERY_PARAMS; a tap on the bill date lets the subclass offer another date.
 */
public abstract class HospitalBillParentFragment extends Fragment {

    /**
     * The same key also carries the params as an intent extra to HospitalRecordsActivity.
     */
    public static final String EXTRA_QUERY_PARAMS = "query_hospital_bills_params";

    /**
     * Rows per request, sent as the size parameter next to mPageIndex as page.
     */
    protected static final int PAGE_SIZE = 20;

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Set per instance, so log lines name the concrete subclass.
     */
    protected final String TAG = getClass().getSimpleName();

    @BindView(R.id.bill_date_tv)
    TextView billDateTv;

    @BindView(R.id.bill_items_lv)
    ListView billItemsLv;

    @BindView(R.id.open_hospital_records_layout)
    View openHospitalRecordsView;

    protected QueryHospitalBillsParams queryHospitalBillsParams;
    protected HospitalBillPresenter hospitalBillPresenter;
    /**
     * The page sent with each load; picking a date resets it to 0 so the new date starts at its
     * first page.
     */
    protected int mPageIndex;

    /**
     * Package-private so the date listener can dismiss it; each showCalendarPopWindow call
     * replaces it.
     */
    PopupWindow calendarPopWindow;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding the params under EXTRA_QUERY_PARAMS; with no arguments,
        // getArguments() is null and this throws.
        queryHospitalBillsParams = (QueryHospitalBillsParams) getArguments().getSerializable(EXTRA_QUERY_PARAMS);
        hospitalBillPresenter = new HospitalBillPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hospital_bill, container, false);
        // Binding must come before initView and the first load, because both may touch the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Registered for the view's whole life, so an event posted while another screen is on top
        // still arrives.
        EventBus.getDefault().register(this);
        // true shows a progress dialog while the first page loads.
        hospitalBillPresenter.getHospitalBill(true, queryHospitalBillsParams, mPageIndex, PAGE_SIZE);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before unbinding keeps events from reaching a handler after its views are
        // cleared.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Runs after binding and before the first load; empty by default.
     */
    protected void initView() {}

    /**
     * Shows the model's bill date and items, and keeps the query's bill date at the date shown.
     */
    protected void refreshHospitalInfo(PatientBillListModel patientBillListModel) {
        // The presenter passes null for a failed load, and the screen then keeps what it showed.
        if (patientBillListModel == null) {
            return;
        }
        // Writing the answered date back keeps later loads on the date shown, for example when the
        // query had no date and the server chose one.
        queryHospitalBillsParams.setBillDateStr(patientBillListModel.getBillDate());
        billDateTv.setText(patientBillListModel.getBillDate());
        List<String> rows = new ArrayList<>();
        // Each item becomes one text row, formatted by the bill_item string from its name and
        // amount.
        for (PatientBillListModel.BillItem item : patientBillListModel.getItems()) {
            rows.add(getString(R.string.bill_item, item.getName(), item.getAmount()));
        }
        billItemsLv.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
    }

    /**
     * The view binder routes the date view's click here; a subclass decides what a tap does, for
     * example opening showCalendarPopWindow.
     */
    @OnClick(R.id.bill_date_tv)
    protected abstract void switchDate();

    /**
     * Applied to the cells of each new calendar popup.
     */
    protected abstract List<CalendarCellDecorator> getCalendarCellDecorators();

    /**
     * A calendar from minDateStr through maxDateStr (yyyy-MM-dd) with selectedDateStr selected;
     * picking a day reloads that day's bills from page 0.
     */
    protected void showCalendarPopWindow(String minDateStr, String maxDateStr, String selectedDateStr) {
        // Locale.US keeps the digits ASCII on any device locale. The same format also turns the
        // picked date back into the query string.
        final SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        Calendar end = Calendar.getInstance();
        Date minDate;
        Date selectedDate;
        try {
            minDate = format.parse(minDateStr);
            // Adding one day keeps the last day pickable: a maxDateStr on the 31st gives an end on
            // the 1st of the next month.
            end.setTime(format.parse(maxDateStr));
            selectedDate = format.parse(selectedDateStr);
        } catch (ParseException e) {
            // If any of the three strings fails to parse, the error is logged and no calendar is
            // shown.
            Logger.e(TAG, "bad date: " + e.getMessage());
            return;
        }
        // The picker's end date is exclusive.
        end.add(Calendar.DAY_OF_MONTH, 1);
        CalendarPickerView calendarPickerView = new CalendarPickerView(getContext(), null);
        calendarPickerView.setDecorators(getCalendarCellDecorators());
        // selectedDate is expected to fall inside that range.
        calendarPickerView.init(minDate, end.getTime()).withSelectedDate(selectedDate);
        calendarPickerView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                // The picked day replaces the query's date, and loading restarts at page 0 with a
                // progress dialog.
                queryHospitalBillsParams.setBillDateStr(format.format(date));
                mPageIndex = 0;
                hospitalBillPresenter.getHospitalBill(true, queryHospitalBillsParams, mPageIndex, PAGE_SIZE);
                calendarPopWindow.dismiss();
            }

            @Override
            public void onDateUnselected(Date date) {}
        });
        // Passing true makes the full-screen popup focusable, so it takes the back key and
        // touches.
        calendarPopWindow = new PopupWindow(calendarPickerView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // getView() is the anchor, so this needs the fragment's view to exist.
        calendarPopWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }

    /**
     * EventBus registers only a class with a public onEvent method; subclasses handle their events.
     */
    public void onEventMainThread(Object event) {}
}

/*
 * Drives the hospital-bill fragment inside the launcher against the stub. setUp launches with card
 * c1001 and waits until the latest bill date, 2024-09-12, is shown. The tests check four things:
 * tapping the date opens a calendar of the stay's bill dates and a picked day reloads; picking a
 * stay on the records screen reloads it from its first page; no calendar opens without a bill date
 * or after a failed load; and destroying the view unbinds it. Two tests set mPageIndex to 1 first,
 * so a reload must bring it back to 0.
 */
package com.health.patient.hospitalizationbills;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galberex.center.MainActivity;
import com.galberex.center.R;
import com.galberex.center.TestSupport;
import com.health.patient.hospitalized.record.HospitalRecordsActivity;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HospitalBillFragmentTest {

    private MainActivity activity;
    private HospitalBillFragmentV2 fragment;

    @Before
    public void setUp() throws Exception {
        TestSupport.startStub();
        activity = TestSupport.launch(TestSupport.MEMBER_CARD_ID);
        fragment = (HospitalBillFragmentV2) activity.getSupportFragmentManager().findFragmentById(R.id.hospital_bill_container);
        waitForBillDate("2024-09-12");
    }

    @After
    public void tearDown() {
        TestSupport.destroyLaunched();
    }

    @Test
    public void billDateOpensTheCalendarOfTheAvailableDatesAndAPickedDayReloads() throws Exception {
        fragment.mPageIndex = 1;
        fragment.billDateTv.performClick();
        // An always-true condition idles the main looper once, so the work posted by the click
        // runs.
        TestSupport.waitUntil(() -> true);
        CalendarPickerView picker = (CalendarPickerView) fragment.calendarPopWindow.getContentView();
        // The calendar opens with the currently shown bill date selected.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2024-09-12"), picker.getSelectedDate());
        Map<String, CalendarCellView> days = new TreeMap<>();
        collectSelectableDays(picker, days);
        // The test expects the 10th to the 12th to be selectable but only the 10th highlighted, so
        // the selectable range and the highlighted dates differ. TreeMap keeps the day texts in
        // order.
        assertEquals(Arrays.asList("10", "11", "12"), Arrays.asList(days.keySet().toArray()));
        assertTrue(isHighlighted(days.get("10")));
        assertFalse(isHighlighted(days.get("11")));
        // Picking the 10th must close the popup, reset paging and show that day's first item.
        days.get("10").performClick();
        waitForBillDate("2024-09-10");
        assertFalse(fragment.calendarPopWindow.isShowing());
        assertEquals(0, fragment.mPageIndex);
        assertEquals("Admission: 50.00", fragment.billItemsLv.getAdapter().getItem(0));
    }

    @Test
    public void pickedHospitalRecordReloadsThatStayFromTheFirstPage() throws Exception {
        fragment.mPageIndex = 1;
        activity.findViewById(R.id.record_right_arrow_iv).performClick();
        // Robolectric records the started intent instead of opening the screen, so the records
        // screen is built from that intent by hand.
        Intent started = shadowOf(activity).getNextStartedActivity();
        HospitalRecordsActivity records = Robolectric.buildActivity(HospitalRecordsActivity.class, started).setup().get();
        ListView list = (ListView) ((ViewGroup) records.findViewById(android.R.id.content)).getChildAt(0);
        TestSupport.waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // Each record reads as its number followed by its admission date in brackets.
        assertEquals("ZY2024001 (2024-03-01)", list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);
        // Picking a record finishes the records screen, and the fragment then loads that stay:
        // admission 2024-03-01, shown bill date 2024-03-03.
        assertTrue(records.isFinishing());
        waitForBillDate("2024-03-03");
        assertEquals(0, fragment.mPageIndex);
        assertEquals("2024-03-01", fragment.queryHospitalBillsParams.getInPatientDate());
        assertEquals("Blood test: 35.00", fragment.billItemsLv.getAdapter().getItem(1));
    }

    @Test
    public void noCalendarWithoutABillDateOrAfterAFailedLoad() throws Exception {
        // With the bill date cleared, the tap must not create the popup at all.
        fragment.queryHospitalBillsParams.setBillDateStr("");
        fragment.billDateTv.performClick();
        TestSupport.waitUntil(() -> true);
        assertNull(fragment.calendarPopWindow);
        // The stub does not know card c9999. Sending that query through the presenter, with the
        // bill date restored, leaves the failed load as the only reason the calendar could stay
        // shut.
        QueryHospitalBillsParams unknownCard = new QueryHospitalBillsParams();
        unknownCard.setCardId("c9999");
        fragment.queryHospitalBillsParams.setBillDateStr("2024-09-12");
        fragment.hospitalBillPresenter.getHospitalBill(true, unknownCard, 0, HospitalBillParentFragment.PAGE_SIZE);
        // The latest dialog closing marks the failed load as finished.
        TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        fragment.billDateTv.performClick();
        assertNull(fragment.calendarPopWindow);
    }

    @Test
    public void destroyedViewUnbindsOnce() throws Exception {
        View arrow = activity.findViewById(R.id.record_right_arrow_iv);
        View billDate = fragment.billDateTv;
        // Destroying the screen must null the bound fields and remove the click listeners from
        // views captured before it.
        TestSupport.destroyLaunched();
        assertNull(fragment.billDateTv);
        assertNull(fragment.openHospitalRecordsView);
        assertFalse(arrow.hasOnClickListeners());
        assertFalse(billDate.hasOnClickListeners());
    }

    private void waitForBillDate(String date) throws InterruptedException {
        TestSupport.waitUntil(() -> date.equals(fragment.billDateTv.getText().toString()));
    }

    /**
     * Walks the calendar's views depth first and keeps the selectable cells of the shown month,
     * keyed by their day text; a repeated text keeps the last cell found.
     */
    private static void collectSelectableDays(View view, Map<String, CalendarCellView> days) {
        if (view instanceof CalendarCellView) {
            CalendarCellView cell = (CalendarCellView) view;
            if (cell.isCurrentMonth() && cell.isSelectable()) {
                days.put(cell.getDayOfMonthTextView().getText().toString(), cell);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSelectableDays(((ViewGroup) view).getChildAt(i), days);
            }
        }
    }

    /**
     * A cell counts as highlighted when the library's highlighted state attribute is among its
     * current drawable states.
     */
    private static boolean isHighlighted(CalendarCellView cell) {
        for (int state : cell.getDrawableState()) {
            if (state == com.squareup.timessquare.R.attr.tsquare_state_highlighted) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Lets the user pick a hospital stay. The card id from the passed params is sent to the stays
 * path, and the array answer becomes one text row per stay. Tapping a row posts that stay object
 * on the event bus and closes the screen. The event bus is the only way the pick leaves this
 * screen.
 */
package com.health.patient.hospitalized.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galberex.center.R;
import com.health.patient.hospitalizationbills.HospitalBillParentFragment;
import com.health.patient.hospitalizationbills.QueryHospitalBillsParams;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the hospital stays of the params' card; a tap posts the stay as a SelectHospitalRecordEvent
 * and closes the screen.
 */
public class HospitalRecordsActivity extends Activity {

    private static final String TAG = HospitalRecordsActivity.class.getSimpleName();

    /**
     * Uses the fragment's extra key; onCreate needs non-null params whose card id it sends.
     */
    public static void start(Context context, QueryHospitalBillsParams params) {
        context.startActivity(new Intent(context, HospitalRecordsActivity.class)
                .putExtra(HospitalBillParentFragment.EXTRA_QUERY_PARAMS, params));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ListView recordsLv = new ListView(this);
        setContentView(recordsLv);
        QueryHospitalBillsParams params = (QueryHospitalBillsParams) getIntent()
                .getSerializableExtra(HospitalBillParentFragment.EXTRA_QUERY_PARAMS);
        // A failed request is only logged, and the list stays empty.
        HttpRequestUtil.get("stays", Collections.singletonMap("card_id", params.getCardId()),
                SelectHospitalRecordEvent[].class, records -> {
            List<String> rows = new ArrayList<>();
            for (SelectHospitalRecordEvent record : records) {
                // Each row is the hospital_record string formatted with the stay's number and
                // in-patient date.
                rows.add(getString(R.string.hospital_record, record.getInPatientNo(), record.getInPatientDate()));
            }
            recordsLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
            // records is captured so that a row position maps straight to the stay it shows; rows
            // and records come from the same array in the same order.
            recordsLv.setOnItemClickListener((parent, view, position, id) -> {
                // The stay object itself is the event; finishing right after returns to the screen
                // that opened this one.
                EventBusUtils.postEventBus(records[position]);
                finish();
            });
        }, error -> Logger.e(TAG, "hospital records failed: " + error));
    }
}

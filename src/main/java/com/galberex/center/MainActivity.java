/*
 * Launcher screen. onCreate inflates the layout, finds the membership header and info views and,
 * on a fresh start only, adds the hospital bill fragment built from the launch extras. Each
 * onResume reloads the membership answer for the stored uid and hands the same model to both
 * views.
 */
package com.galberex.center;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.hospitalizationbills.HospitalBillFragmentV2;
import com.health.patient.membership.MembershipInfoModel;
import com.health.patient.membership.MembershipInfoView;
import com.health.patient.membership.MineActivityV2HeaderView;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.Logger;

import java.util.Collections;

/**
 * The launcher: the membership header, the membership info and the hospital bills of the query in
 * the launch intent's extras.
 */
public class MainActivity extends FragmentActivity {

    private static final String TAG = MainActivity.class.getSimpleName();

    private MineActivityV2HeaderView headerView;
    private MembershipInfoView membershipInfoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        headerView = (MineActivityV2HeaderView) findViewById(R.id.mine_header_view);
        membershipInfoView = (MembershipInfoView) findViewById(R.id.membership_info_view);
        // On recreation the fragment manager restores the fragment by itself, so adding it again
        // here would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.hospital_bill_container, HospitalBillFragmentV2.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String uid = AppSharedPreferencesHelper.getCurrentUid();
        // Without a stored, unexpired login no request is sent, and the views keep what they
        // showed before.
        if (IntentUtils.isLoginExpired(this, uid)) {
            return;
        }
        // The views are refreshed only with a parsed answer; a network, server or parse error is
        // only logged.
        HttpRequestUtil.get("membership", Collections.singletonMap("uid", uid), MembershipInfoModel.class, model -> {
            headerView.refreshUI(model);
            membershipInfoView.refreshUI(model);
        }, error -> Logger.e(TAG, "membership info failed: " + error));
    }
}

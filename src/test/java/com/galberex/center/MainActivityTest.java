/*
 * Checks under Robolectric that the launcher, started with a bill query for the stub's member card
 * c1001, runs in the patient application, holds the header and membership views, and shows the
 * card's latest bill date with its three items. The stub server starts before each test. The
 * launched screens are destroyed after each test, so that their fragments leave the EventBus
 * before the next test.
 */
package com.galberex.center;

import android.widget.ListView;
import android.widget.TextView;

import com.health.patient.membership.MembershipInfoView;
import com.health.patient.membership.MineActivityV2HeaderView;
import com.seldafen.app.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startStub();
    }

    @After
    public void tearDown() {
        TestSupport.destroyLaunched();
    }

    @Test
    public void startShowsTheMembershipViewsAndTheCardsLatestBills() throws Exception {
        MainActivity activity = TestSupport.launch(TestSupport.MEMBER_CARD_ID);
        assertTrue(BaseApplication.getInstance() instanceof PatientApplication);
        assertTrue(activity.findViewById(R.id.mine_header_view) instanceof MineActivityV2HeaderView);
        assertTrue(activity.findViewById(R.id.membership_info_view) instanceof MembershipInfoView);
        TextView billDate = activity.findViewById(R.id.bill_date_tv);
        // Bills come back from the stub asynchronously on the main looper, so the test polls for
        // the date instead of reading it right after launch.
        TestSupport.waitUntil(() -> billDate.getText().length() > 0);
        assertEquals("2024-09-12", billDate.getText().toString());
        ListView items = activity.findViewById(R.id.bill_items_lv);
        assertEquals(3, items.getAdapter().getCount());
        assertEquals("Ward: 95.00", items.getAdapter().getItem(0));
    }
}

package com.galberex.center;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.seldafen.app.BaseApplication;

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

    @Test
    public void startShowsLoggedOutViewsAndTheCardsLatestBills() throws Exception {
        MainActivity activity = TestSupport.launch(TestSupport.MEMBER_CARD_ID).get();
        assertTrue(BaseApplication.getInstance() instanceof PatientApplication);
        TextView billDate = activity.findViewById(R.id.bill_date_tv);
        TestSupport.waitUntil(() -> billDate.getText().length() > 0);
        assertEquals("2024-09-12", billDate.getText().toString());
        ListView items = activity.findViewById(R.id.bill_items_lv);
        assertEquals(3, items.getAdapter().getCount());
        assertEquals("Ward: 95.00", items.getAdapter().getItem(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.user_logged_out_tv).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.user_not_logged_in_layout).getVisibility());
    }
}

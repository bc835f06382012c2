/*
 * Card-keyed membership bill screen; start opens it with the card id that CardScreenActivity shows
 * as its title.
 */
package com.health.patient.membership.bill;

import android.content.Context;

import com.health.patient.CardScreenActivity;

public class MembershipBillActivity extends CardScreenActivity {

    public static void start(Context context, String cardId) {
        start(context, MembershipBillActivity.class, cardId);
    }
}

/*
 * Card-keyed membership charge screen; start opens it with the card id that CardScreenActivity
 * shows as its title.
 */
package com.health.patient.membership.charge.v;

import android.content.Context;

import com.health.patient.CardScreenActivity;

public class MemberShipChargeActivity extends CardScreenActivity {

    public static void start(Context context, String cardId) {
        start(context, MemberShipChargeActivity.class, cardId);
    }
}

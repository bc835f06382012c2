/*
 * Card-keyed membership level detail screen; start opens it with the card id that
 * CardScreenActivity shows as its title.
 */
package com.health.patient.membership.leveldetail.v;

import android.content.Context;

import com.health.patient.CardScreenActivity;

public class MemberShipLevelDetailActivity extends CardScreenActivity {

    public static void start(Context context, String cardId) {
        start(context, MemberShipLevelDetailActivity.class, cardId);
    }
}

/*
 * Card-keyed registration screen; selectRegistrationCard opens it with the card id, which
 * CardScreenActivity shows as its title.
 */
package com.health.patient.registrationpeople;

import android.content.Context;

import com.health.patient.CardScreenActivity;

public class RegistrationPeopleActivity extends CardScreenActivity {

    public static void selectRegistrationCard(Context context, String cardId) {
        start(context, RegistrationPeopleActivity.class, cardId);
    }
}

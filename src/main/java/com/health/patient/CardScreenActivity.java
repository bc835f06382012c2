package com.health.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the screens the membership views open for a card: each starts with the card id as its
 * extra and shows it in its title.
 */
public abstract class CardScreenActivity extends Activity {

    public static final String EXTRA_CARD_ID = "card_id";

    protected static void start(Context context, Class<? extends CardScreenActivity> screen, String cardId) {
        context.startActivity(new Intent(context, screen).putExtra(EXTRA_CARD_ID, cardId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_CARD_ID));
    }
}

/*
 * Signs the user in. The button reads the trimmed mobile number and sends it to the server's login
 * path. On an answer it stores the login and closes.
 */
package com.health.patient;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.galberex.center.R;
import com.google.gson.JsonObject;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.Logger;

import java.util.Collections;

/**
 * Signs in with a mobile number at the server, stores the uid, token and expiry it answers, and
 * closes. An empty or refused number shows a message and keeps the screen open.
 */
public class LoginActivity extends Activity {

    private static final String TAG = LoginActivity.class.getSimpleName();

    private EditText mobileEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mobileEt = (EditText) findViewById(R.id.mobile_et);
        findViewById(R.id.login_btn).setOnClickListener(view -> login());
    }

    private void login() {
        // Trimmed so that a number of only spaces counts as empty: "  " becomes "" and shows the
        // empty-number message.
        String mobile = mobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, R.string.login_mobile_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        HttpRequestUtil.get("login", Collections.singletonMap("mobile", mobile), JsonObject.class, result -> {
            // The answer must carry uid, token and expireTime members. expireTime is read as a
            // long, the millisecond value the expiry check compares with the current time.
            AppSharedPreferencesHelper.saveLogin(result.get("uid").getAsString(),
                    result.get("token").getAsString(), result.get("expireTime").getAsLong());
            finish();
        }, error -> {
            // Reached for network and server errors, and also for a reply that fails to parse as
            // JSON, since get turns that into a ParseError.
            Logger.e(TAG, "login failed: " + error);
            Toast.makeText(this, R.string.login_refused, Toast.LENGTH_SHORT).show();
        });
    }
}

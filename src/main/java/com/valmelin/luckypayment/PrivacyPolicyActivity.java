package com.valmelin.luckypayment;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the licence agreement from the "privacy_policy" extra. Accepting returns RESULT_OK to
 * MainActivity; leaving any other way returns RESULT_CANCELED.
 */
public final class PrivacyPolicyActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        setTitle(getString(R.string.str_privacy_policy));
        ((TextView) findViewById(R.id.privacy_policy_text)).setText(getIntent().getStringExtra("privacy_policy"));
        findViewById(R.id.button_accept).setOnClickListener(view -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
    }
}

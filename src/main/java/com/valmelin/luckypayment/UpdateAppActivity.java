package com.valmelin.luckypayment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened when the backend says this version is no longer valid: tells the user to update the app.
 */
public final class UpdateAppActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_app);
    }
}

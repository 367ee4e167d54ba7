/*
 * Shows the static version layout and nothing else.
 */
package com.cyrinex.earnmoney.solarearn;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class VersionActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version);
    }
}

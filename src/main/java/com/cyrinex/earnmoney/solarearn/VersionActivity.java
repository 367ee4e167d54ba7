package com.cyrinex.earnmoney.solarearn;

import android.os.Bundle;

import unnamed.BaseActivity;

/**
 * Shows only the version layout and holds no state.
 */
public class VersionActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version);
    }
}

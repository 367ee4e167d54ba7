/*
 * Shows the user's referral code, read from the "user" preferences and empty when none is stored.
 * It passes the activity to three listeners for copying, sharing and inviting. The clipboard
 * manager, clip data, copy layout and code are public fields, so those listeners can reach them
 * through the activity.
 */
package com.cyrinex.earnmoney.solarearn;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.fenrilin.CopyReferCodeListener;
import app.fenrilin.ShareReferListener;
import app.fenrilin.InviteClickListener;

import androidx.appcompat.app.AppCompatActivity;

public class ReferActivity extends AppCompatActivity {
    public ClipboardManager clipboardManager;
    public ClipData clipData;
    public RelativeLayout copyLayout;
    public String referralCode;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refer_layout);
        // The clipboard service is taken from the application context rather than the activity.
        clipboardManager=(ClipboardManager)getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
        referralCode=getSharedPreferences("user",MODE_PRIVATE).getString("referralCode","");
        ImageView refer=findViewById(R.id.refer_now);
        TextView referCode=findViewById(R.id.referCode);
        copyLayout=findViewById(R.id.copy);
        ImageView referFriends=findViewById(R.id.referFriends);
        referCode.setText(referralCode);
        // Each listener gets the activity itself, so it works on the fields set above rather than
        // its own copies.
        copyLayout.setOnClickListener(new CopyReferCodeListener(this));
        refer.setOnClickListener(new ShareReferListener(this));
        referFriends.setOnClickListener(new InviteClickListener(this));
    }
}

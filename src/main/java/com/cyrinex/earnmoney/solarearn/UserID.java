/*
 * Shows the user's profile: name, email, id and creation date and time read from the "user"
 * preferences, plus the Google account photo loaded by Picasso into a circular image with a green
 * border. Before inflating the layout it pins the font scale to 1.0 so text size ignores the
 * system font setting. The back image gets a ScreenButtonListener built with this activity.
 */
package com.cyrinex.earnmoney.solarearn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import listeners.ScreenButtonListener;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.app.AppCompatActivity;

public class UserID extends AppCompatActivity
{
	public static final int DEFAULT_STATE;

	static {
		DEFAULT_STATE = 0;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Configuration configuration = getResources().getConfiguration();
		// Setting scaledDensity equal to density cancels any user font scaling, and
		// updateConfiguration must run before setContentView for the inflated text to use it.
		configuration.fontScale = 1.0f;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		if (windowManager != null) {
			// Fills the metrics from the default display when a WindowManager is available;
			// otherwise the resource metrics are used as they are.
			windowManager.getDefaultDisplay().getMetrics(metrics);
		}
		metrics.scaledDensity = configuration.fontScale * metrics.density;
		getBaseContext().getResources().updateConfiguration(configuration, metrics);
		setContentView(R.layout.userid);
		final ImageView back = findViewById(R.id.back);
		back.setOnClickListener(new ScreenButtonListener(this));
		final TextView name,email,uid, creationDate;
		name = findViewById(R.id.userName);
		email = findViewById(R.id.userEmail);
		uid = findViewById(R.id.userID);
		creationDate=findViewById(R.id.createdON);
		SharedPreferences user_prefs = getSharedPreferences("user",MODE_PRIVATE);
		// Missing keys yield empty strings, so an unset field shows blank text.
		String username= user_prefs.getString("name","");
		String userEmail=user_prefs.getString("email","");
		String createdDate=user_prefs.getString("date","");
		String creationTime=user_prefs.getString("time","");
		String userid=user_prefs.getString("uid","");
		name.setText(username);
		email.setText(userEmail);
		uid.setText(userid);
		// Builds one line of the form date, then the R.string.at text, then time.
		creationDate.setText(createdDate+getString(R.string.at)+creationTime);
		CircleImageView profilePhoto;
		profilePhoto=findViewById(R.id.profile);
		profilePhoto.setBorderWidth(2);
		profilePhoto.setBorderColor(Color.parseColor("#25d367"));
		GoogleSignInAccount account;
		account = GoogleSignIn.getLastSignedInAccount(this);
		if (account!=null)
		{
			GoogleSignInAccount account2;
			account2 = GoogleSignIn.getLastSignedInAccount(this);
			if (account2!=null) {
				// The null callback means success or failure of the photo load is not reported.
				Picasso.get().load(account2.getPhotoUrl())
						.into(profilePhoto, null);
			}
		}

	}
}

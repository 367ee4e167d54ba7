/*
 * Main shell of the app, which only proceeds for a logged-in user; otherwise it hands off to
 * MainRegister. It adds three tab fragments once, keeps all of them attached and tracks the
 * visible one in currentFragment, which the navigation listener receives through this activity. On
 * start it initialises Unity Ads and runs a background task that reports last-active time, app
 * version and network country. It also runs a timed reward: when quizStarted is true at onPause,
 * the pause time is stored, and the next onResume credits coins to the "hold" store by how long
 * the user was away, then clears the stored state.
 */
package com.cyrinex.earnmoney.solarearn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.earn.EarnFragment;
import app.earn.HomeFragment;
import app.earn.SettingsFragment;

import app.fenrilin.DeviceInfoRequest;
import app.fenrilin.LoggingResponseListener;
import app.fenrilin.NoOpErrorListener;
import app.fenrilin.StringResponseListener;
import app.fenrilin.VersionedSubmitRequest;

import com.cyrinex.earnmoney.solarearn.utils.CurvedNavigationView1;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import network.VolleySingleton;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    /**
     * All three tabs are created with the activity; on recreation these references are replaced by
     * the fragment manager's restored instances.
     */
    public Fragment secondFragment = new EarnFragment();
    public Fragment firstFragment = new HomeFragment();
    public Fragment thirdFragment = new SettingsFragment();
    public final FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Points at whichever tab is visible; starts on the home tab and is recomputed after
     * recreation.
     */
    public Fragment currentFragment = firstFragment;
    /**
     * Nothing in this class sets it true; it must be true before onPause for a reward to be armed,
     * and onResume resets it after checking.
     */
    public boolean quizStarted = false;
    public static final int defaultValue = 0;
    public MediaPlayer rewardSound;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Reward chime played whenever a tier below is credited; released in onDestroy.
        rewardSound = MediaPlayer.create(MainActivity.this,R.raw.cc);

        // Test mode is false, so live ads are requested.
        UnityAds.initialize(MainActivity.this,getString(R.string.UnityGameID),false);

        // Every callback is empty, so ad completion grants nothing here; the anonymous listener
        // holds this activity and is cleared in onDestroy.
        UnityAds.setListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {
            }

            @Override
            public void onUnityAdsStart(String placementId) {
                // Ad started.
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                // Ad finished.
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                // Unity Ads error occurred.
            }
        });

        // Login gate: without the stored flag the user goes to MainRegister, and the return skips
        // fragment setup, navigation and the update task (the sound and ads set up above have
        // already run).
        SharedPreferences pref = getSharedPreferences("Check", MODE_PRIVATE);
        boolean status = pref.getBoolean("isLoggedIn", false);
        if (!status) {
            Intent intent = new Intent(MainActivity.this, MainRegister.class);
            startActivity(intent);
            finish();
            return;
        }

        // First creation only: settings (tag "3") and earn ("2") are added hidden and home ("1")
        // visible, each in its own commit; the tags are what the restore branch looks up.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.frame_container, thirdFragment, "3").hide(thirdFragment)
                    .commit();
            fragmentManager.beginTransaction().add(R.id.frame_container, secondFragment, "2").hide(secondFragment)
                    .commit();
            fragmentManager.beginTransaction().add(R.id.frame_container, firstFragment, "1").commit();
        } else {
            // recreated: the fragment manager has brought the tabs back, the shown one among them
            thirdFragment = fragmentManager.findFragmentByTag("3");
            secondFragment = fragmentManager.findFragmentByTag("2");
            firstFragment = fragmentManager.findFragmentByTag("1");
            // Picks the visible tab: earn if shown, else settings if shown, else home; e.g.
            // rotating while on settings gives earn hidden, settings visible, so currentFragment
            // becomes settings.
            currentFragment = !secondFragment.isHidden() ? secondFragment : !thirdFragment.isHidden() ? thirdFragment : firstFragment;
        }

        CurvedNavigationView1 navigationView = findViewById(R.id.bottomnav);
        // The listener receives this activity, whose public fragment fields and currentFragment it
        // can use to switch tabs.
        navigationView.setOnNavigationItemSelectedListener(new listeners.NavigationOrWithdrawListener(this));

        final CardView refer = findViewById(R.id.refer);

        refer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ReferActivity.class);
                startActivity(intent);
            }
        });
        // Starts the background update task once the screen is set up; it is not started on the
        // logged-out path.
        new UpdateUserTask(this).execute();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only arms the reward when quizStarted is true; other pauses leave the stored state
        // untouched.
        if (quizStarted) {
            SharedPreferences prefs = getSharedPreferences("QurekaQuizTime", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("isResumed", true);
            editor.putLong("time", System.currentTimeMillis());
            editor.apply();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences prefs = getSharedPreferences("QurekaQuizTime", MODE_PRIVATE);
        boolean isResumedAfterPause = prefs.getBoolean("isResumed", false);
        // The flag survives process death because it lives in preferences, so a reward can be
        // credited even by a freshly created activity.
        if (isResumedAfterPause) {
            // Any pending pause triggers an interstitial attempt, even when the elapsed time earns
            // nothing.
            showInterstitialAd();
            long pausedAt = prefs.getLong("time", 0);
            long elapsedMillis = System.currentTimeMillis() - pausedAt;
            // Tiers by time away: 90–180 s gives 20, 180–300 s gives 50, 300–600 s gives 100, over
            // 600 s gives 500; a boundary such as exactly 180000 ms falls in the earlier tier
            // because it is tested first. E.g. 150000 ms away adds 20 to both "coins" and "lte";
            // under 90 s adds nothing.
            if (elapsedMillis >= 1000 * 90 && elapsedMillis <= 1000 * 180) {
                showInterstitialAd();
                rewardSound.start();
                // Read-add-write on "coins" and "lte" together keeps the lifetime total in step
                // with the balance.
                SharedPreferences pref = getSharedPreferences("hold", MODE_PRIVATE);
                int coins = pref.getInt("coins", 0);
                int lifeTimeEarning = pref.getInt("lte", 0);
                SharedPreferences.Editor edit = getSharedPreferences("hold", MODE_PRIVATE).edit();
                edit.putInt("coins", coins + 20);
                edit.putInt("lte", lifeTimeEarning + 20);
                edit.apply();
            } else if (elapsedMillis >= 1000 * 180 && elapsedMillis <= 1000 * 300) {
                showInterstitialAd();
                rewardSound.start();
                SharedPreferences pref = getSharedPreferences("hold", MODE_PRIVATE);
                int coins = pref.getInt("coins", 0);
                int lifeTimeEarning = pref.getInt("lte", 0);
                SharedPreferences.Editor edit = getSharedPreferences("hold", MODE_PRIVATE).edit();
                edit.putInt("coins", coins + 50);
                edit.putInt("lte", lifeTimeEarning + 50);
                edit.apply();
            } else if (elapsedMillis >= 1000 * 300 && elapsedMillis <= 1000 * 600) {
                showInterstitialAd();
                rewardSound.start();
                SharedPreferences pref = getSharedPreferences("hold", MODE_PRIVATE);
                int coins = pref.getInt("coins", 0);
                int lifeTimeEarning = pref.getInt("lte", 0);
                SharedPreferences.Editor edit = getSharedPreferences("hold", MODE_PRIVATE).edit();
                edit.putInt("coins", coins + 100);
                edit.putInt("lte", lifeTimeEarning + 100);
                edit.apply();
            } else if(elapsedMillis >= 1000 * 600) {
                showInterstitialAd();
                rewardSound.start();
                SharedPreferences pref = getSharedPreferences("hold", MODE_PRIVATE);
                int coins = pref.getInt("coins", 0);
                int lifeTimeEarning = pref.getInt("lte", 0);
                SharedPreferences.Editor edit = getSharedPreferences("hold", MODE_PRIVATE).edit();
                edit.putInt("coins", coins + 500);
                edit.putInt("lte", lifeTimeEarning + 500);
                edit.apply();
            }
            // Clearing the stored state on every pending resume, rewarded or not, stops the same
            // pause from being credited again on a later resume.
            SharedPreferences.Editor editor = getSharedPreferences("QurekaQuizTime", MODE_PRIVATE).edit();
            editor.putBoolean("isResumed", false);
            editor.putLong("time", 0);
            editor.apply();
            quizStarted = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rewardSound != null) rewardSound.release();
        // UnityAds is static, so without clearing, it would keep the listener and through it this
        // destroyed activity.
        UnityAds.setListener(null);
    }

    /**
     * Shows the interstitial only if its placement has loaded; otherwise it does nothing and does
     * not retry.
     */
    public final void showInterstitialAd() {
        if(UnityAds.isReady("Interstitial_Android")) {
            UnityAds.show(MainActivity.this,"Interstitial_Android");
        }
    }

    /**
     * Static nested task holding only a Context, so it does not capture the activity instance
     * implicitly; doInBackground runs off the main thread and just queues two requests, which
     * Volley sends asynchronously.
     */
    public static class UpdateUserTask extends AsyncTask<Void, Void, Void> {

        public Context context;
        public UpdateUserTask(Context context){
            this.context = context;
        }

        @Override
        public Void doInBackground(Void... voids) {
            Calendar c = Calendar.getInstance();
            // Locale.US keeps ASCII digits whatever the device locale; time is 24-hour, e.g.
            // 14:05, and the date is year-month-day.
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String formattedTime = timeFormat.format(c.getTime());
            String currentDate = formatter.format(c.getTime());

            SharedPreferences pref = context.getSharedPreferences("user", MODE_PRIVATE);
            final String uid = pref.getString("uid", "");
            // The version string is fixed here and sent as is; it does not follow the app's build
            // version.
            final String version = "1.1.3";

            VersionedSubmitRequest versionedSubmitRequest = new VersionedSubmitRequest(Request.Method.POST,
                    "https://backend.example/solarearn/updates/updateLastActive.php",
                    new LoggingResponseListener(),
                    new NoOpErrorListener(),
                    formattedTime,
                    uid,
                    currentDate,
                    version
            );

            RequestQueue queue = VolleySingleton.getInstance(context).requestQueue;
            // Clearing the shared queue's cache also drops cached responses of any other request
            // on the same queue.
            versionedSubmitRequest.setShouldCache(false);
            queue.getCache().clear();
            queue.add(versionedSubmitRequest);

            final String networkCountryIso = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
            // Builds a country-only Locale from the network ISO code, so getDisplayName gives the
            // country's name in the default locale, e.g. "us" becomes "United States" on an
            // English device.
            Locale locale = networkCountryIso != null ? new Locale("", networkCountryIso) : null;
            final String countryName = locale != null ? locale.getDisplayName() : null;

            SharedPreferences shared = context.getSharedPreferences("user", MODE_PRIVATE);
            final String user = shared.getString("uid", "");

            DeviceInfoRequest deviceInfoRequest = new DeviceInfoRequest(Request.Method.POST,
                    "https://backend.example/solarearn/updates/updateCountry.php",
                    new StringResponseListener(),
                    new NoOpErrorListener(),
                    countryName,
                    user
            );

            RequestQueue countryQueue = VolleySingleton.getInstance(context).requestQueue;
            deviceInfoRequest.setShouldCache(false);
            countryQueue.getCache().clear();
            countryQueue.add(deviceInfoRequest);

            return null;
        }
    }
}

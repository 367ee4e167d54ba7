/*
 * Full-screen launcher that opens an external page, in a Custom Tab when a supporting browser
 * exists and otherwise in a plain browser view, and then times how long the user stays there.
 * Every onPause stamps the time into the "QuizTimeN" store; the next onResume credits coins to the
 * "hold" store by time away, clears the stamp and, once the screen has been paused, sends the user
 * on to MainActivity. wasPaused separates the first onResume straight after onCreate, which must
 * not leave, from the return after the page was opened.
 */
package com.cyrinex.earnmoney.solarearn;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

import androidx.appcompat.app.AppCompatActivity;

public class NotificationFallback extends AppCompatActivity {
    /**
     * Stays false through the first onResume, so the screen survives until the launched page
     * pauses it.
     */
    public boolean wasPaused = false;

    public MediaPlayer rewardSound;

    @Override
    public void onBackPressed() {
        // Back starts MainActivity and finishes this screen rather than returning to whatever
        // opened it.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so these two calls must stay
        // above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.notification_fallback);

        // Hide the action bar
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Plays when a reward tier is credited; released in onDestroy.
        rewardSound = MediaPlayer.create(getApplicationContext(),R.raw.cc);

        // A Custom Tabs intent assembled by hand: the extras use the Custom Tabs protocol keys,
        // and package and page are set below only when a provider is found.
        Intent intent = new Intent(Intent.ACTION_VIEW);

        helpers.CustomTabsExtras.put("android.support.customtabs.extra.SESSION", null, intent,
                "android.support.customtabs.extra.SHARE_MENU_ITEM", true);

        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", getResources().getColor(R.color.white));

        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", CustomTabsIntent.SHOW_PAGE_TITLE);

        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

        Uri uri = Uri.parse("https://327.win.qureka.com");

        // Returns a browser package that supports Custom Tabs, or null when none is installed.
        String packageName = CustomTabsClient.getPackageName(this, null);
        if (packageName == null) {
            // No provider: a separate fixed page is opened in a plain view intent pinned to one
            // browser package, and if that package is missing the package is cleared so any
            // installed handler can take it.
            Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("https://295.live.qureka.com/"));
            store.setPackage("com.android.chrome");
            try {
                startActivity(store);
            } catch (ActivityNotFoundException e) {
                store.setPackage(null);
                startActivity(store);
            }
        } else {
            intent.setPackage(packageName);
            intent.setData(uri);
            // Null options, so no custom launch animation is applied.
            startActivity(intent, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlike MainActivity, the pause is stamped unconditionally, so every trip away from this
        // screen is timed.
        wasPaused = true;
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("QuizTimeN",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isResumed",true);
        editor.putBoolean("backPress",true);
        editor.putLong("time",System.currentTimeMillis());
        editor.apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("QuizTimeN",MODE_PRIVATE);
        boolean isResumedAfterPause = prefs.getBoolean("isResumed",false);
        // Tiers by time away: 90–180 s gives 20, 180–300 s gives 50, 300 s or more gives 100; e.g.
        // 240000 ms away adds 50 to both "coins" and "lte", while under 90 s adds nothing.
        if(isResumedAfterPause) {
            long pausedAt = prefs.getLong("time",0);
            long elapsedMillis = System.currentTimeMillis() - pausedAt;
            if(elapsedMillis >= 1000 * 90 && elapsedMillis <= 1000 * 180) {
                rewardSound.start();
                SharedPreferences pref = getSharedPreferences("hold", MODE_PRIVATE);
                int coins = pref.getInt("coins", 0);
                int lifeTimeEarning = pref.getInt("lte", 0);
                SharedPreferences.Editor edit = getSharedPreferences("hold", MODE_PRIVATE).edit();
                edit.putInt("coins", coins + 20);
                edit.putInt("lte", lifeTimeEarning + 20);
                edit.apply();
                // Clears the stamp right after crediting, so a later resume cannot credit the same
                // pause again.
                SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("QuizTimeN",MODE_PRIVATE).edit();
                editor.putBoolean("isResumed",false);
                editor.putBoolean("backPress",false);
                editor.putLong("time",0);
                editor.apply();
            } else if(elapsedMillis >= 1000 * 180 && elapsedMillis <= 1000 * 300) {
                rewardSound.start();
                SharedPreferences pref = getSharedPreferences("hold", MODE_PRIVATE);
                int coins = pref.getInt("coins", 0);
                int lifeTimeEarning = pref.getInt("lte", 0);
                SharedPreferences.Editor edit = getSharedPreferences("hold", MODE_PRIVATE).edit();
                edit.putInt("coins", coins + 50);
                edit.putInt("lte", lifeTimeEarning + 50);
                edit.apply();
                SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("QuizTimeN",MODE_PRIVATE).edit();
                editor.putBoolean("isResumed",false);
                editor.putBoolean("backPress",false);
                editor.putLong("time",0);
                editor.apply();
            } else if(elapsedMillis >= 1000 * 300) {
                rewardSound.start();
                SharedPreferences pref = getSharedPreferences("hold", MODE_PRIVATE);
                int coins = pref.getInt("coins", 0);
                int lifeTimeEarning = pref.getInt("lte", 0);
                SharedPreferences.Editor edit = getSharedPreferences("hold", MODE_PRIVATE).edit();
                edit.putInt("coins", coins + 100);
                edit.putInt("lte", lifeTimeEarning + 100);
                edit.apply();
                SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("QuizTimeN",MODE_PRIVATE).edit();
                editor.putBoolean("isResumed",false);
                editor.putBoolean("backPress",false);
                editor.putLong("time",0);
                editor.apply();
            }
            // Every pending resume ends with the flags and time cleared, whatever the tier.
            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("QuizTimeN",MODE_PRIVATE).edit();
            editor.putBoolean("isResumed",false);
            editor.putBoolean("backPress",false);
            editor.putLong("time",0);
            editor.apply();
        } else {
            // No pending pause, as on the first resume after onCreate: the store is still reset so
            // stale values cannot be read later.
            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("QuizTimeN",MODE_PRIVATE).edit();
            editor.putBoolean("backPress",false);
            editor.putBoolean("isResumed",false);
            editor.putLong("time",0);
            editor.apply();
        }

        // Once the screen has been paused, any resume sends the user to MainActivity with a slide
        // animation and closes this screen.
        if(wasPaused){
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null check guards against MediaPlayer.create having failed and returned null.
        if (rewardSound != null) rewardSound.release();
    }
}

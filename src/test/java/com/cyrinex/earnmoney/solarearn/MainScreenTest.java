/*
 * Robolectric tests of MainActivity with a signed-in user. startLoggedIn registers that user on
 * the TestBackend, stores its uid in the "user" preferences and launches the activity through
 * Host.startHome. The three tabs are fragments kept by the activity and switched by hiding the
 * others; assertShown checks this after each change made through the bottom navigation.
 * assertStarted reads the next intent from the activity shadow to check which screen a tile or row
 * opened. Further tests cover recreating the activity, the background sync of device fields to the
 * server, the Earn and Settings rows, and the crash handler that the application installs.
 */
package com.cyrinex.earnmoney.solarearn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.prefs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyrinex.earnmoney.solarearn.Earning.DailyCashActivity;
import com.cyrinex.earnmoney.solarearn.Earning.DailyRewardActivity;
import com.cyrinex.earnmoney.solarearn.Earning.EarnReward;
import com.cyrinex.earnmoney.solarearn.Earning.GoldRewardActivity;
import com.cyrinex.earnmoney.solarearn.Earning.KingBankActivity;
import com.cyrinex.earnmoney.solarearn.Earning.KingPotActivity;
import com.cyrinex.earnmoney.solarearn.Earning.OpenCashActivity;
import com.cyrinex.earnmoney.solarearn.Earning.SolarEarnGift;
import com.cyrinex.earnmoney.solarearn.utils.CurvedNavigationView1;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import app.earn.HomeFragment;
import app.fenrilin.CrashHandler;
import app.fenrilin.MainApplication;
import backend.TestBackend;
import start.Host;

/** App start logged in (logged out: SignInTest), the main screen's navigation, the background sync, the Earn and Settings tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Replaced before every test by Host.up; userByUid reads back the fields the app synced.
     */
    private TestBackend server;
    private Context context;

    @Before
    public void setUp() {
        server = Host.up();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void startLoggedInShowsHomeAndNavigationShowsEarnAndSettings() {
        MainActivity main = startLoggedIn();

        // Starting the logged-in main screen also initializes UnityAds.
        assertTrue(UnityAds.isInitialized());
        assertShown(main, main.firstFragment);
        CurvedNavigationView1 nav = main.findViewById(R.id.bottomnav);
        nav.setSelectedItemId(R.id.earn);
        assertShown(main, main.secondFragment);
        nav.setSelectedItemId(R.id.settings);
        assertShown(main, main.thirdFragment);
        nav.setSelectedItemId(R.id.home);
        assertShown(main, main.firstFragment);

        // The refer button sits on the Home tab, which was reselected just above.
        main.findViewById(R.id.refer).performClick();
        assertStarted(main, ReferActivity.class);
    }

    @Test
    public void recreatedMainKeepsItsTabsAndQueueAndReleasesTheOldSound() {
        Host.logIn(server, "main@mail.example");
        ActivityController<MainActivity> controller = Host.startHome();
        MainActivity old = controller.get();
        ((CurvedNavigationView1) old.findViewById(R.id.bottomnav)).setSelectedItemId(R.id.earn);
        // Volley dispatcher threads are counted before recreation. An equal count afterwards shows
        // that the new activity reused the request queue instead of starting another one.
        long dispatchers = Host.volleyThreads();
        MainActivity main = controller.recreate().get();
        HomeFragment home = (HomeFragment) main.firstFragment;
        // The new Home fragment loads its data again after recreation. Waiting for all four
        // signals means its server answers have arrived before the checks below.
        Host.waitFor(() -> home.referralCode != null && home.gameRecyclerView.getAdapter() != null
                && home.collectCard.hasOnClickListeners() && home.quiz2Image.hasOnClickListeners());

        assertEquals(dispatchers, Host.volleyThreads());
        // END is the MediaPlayer state after release, so the old activity must have released its
        // sound.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(old.rewardSound).getState());
        // Three fragments, not six: recreation keeps the restored tabs instead of adding new ones,
        // and the Earn tab selected before recreation is still the one shown.
        assertEquals(3, main.fragmentManager.getFragments().size());
        assertShown(main, main.secondFragment);
        CurvedNavigationView1 nav = main.findViewById(R.id.bottomnav);
        nav.setSelectedItemId(R.id.settings);
        assertShown(main, main.thirdFragment);
        nav.setSelectedItemId(R.id.home);
        assertShown(main, main.firstFragment);
    }

    @Test
    public void syncReachesTheServerWithTheUsersUid() {
        // The country ISO is set before start so the sync can report it. The expected value is the
        // display name of a locale built from it.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("in");
        startLoggedIn();
        String uid = prefs("user").getString("uid", "");

        // The sync runs in the background, so the test waits until both fields appear in the
        // server's record for that uid.
        Host.waitFor(() -> server.userByUid(uid).get("country") != null && server.userByUid(uid).get("lastActiveDate") != null);
        Map<String, String> user = server.userByUid(uid);
        // lastActiveDate is today's date as yyyy-MM-dd, and lastActiveTime is two-digit hours and
        // minutes.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), user.get("lastActiveDate"));
        assertTrue(user.get("lastActiveTime").matches("\\d{2}:\\d{2}"));
        assertEquals("1.1.3", user.get("appVersion"));
        assertEquals(new Locale("", "in").getDisplayName(), user.get("country"));
        assertEquals(Build.VERSION.RELEASE, user.get("android"));
    }

    @Test
    public void earnTilesOpenTheirScreensWithTheirExtras() {
        // Set before start, so the Earn tab's total shows 1234.
        prefs("hold").edit().putInt("coins", 1234).commit();
        MainActivity main = startLoggedIn();
        ((CurvedNavigationView1) main.findViewById(R.id.bottomnav)).setSelectedItemId(R.id.earn);
        Fragment earn = main.secondFragment;
        assertEquals("1234", ((TextView) earn.requireView().findViewById(R.id.totalCoins)).getText().toString());

        // Each row holds the view id, the screen it opens and the coin extra that screen must
        // receive; for example, goldReward opens GoldRewardActivity with coin 500.
        Object[][] tiles = {
                {R.id.goldReward, GoldRewardActivity.class, 500}, {R.id.dailyReward, DailyRewardActivity.class, 200},
                {R.id.kingBank, KingBankActivity.class, 100}, {R.id.dailyCash, DailyCashActivity.class, 200},
                {R.id.kingPot, KingPotActivity.class, 200}, {R.id.openCash, OpenCashActivity.class, 500},
                {R.id.kingEarnGift, SolarEarnGift.class, 100}, {R.id.earnReward, EarnReward.class, 500}};
        for (Object[] tile : tiles) {
            earn.requireView().findViewById((Integer) tile[0]).performClick();
            Intent opened = assertStarted(main, (Class<?>) tile[1]);
            assertEquals(tile[2], opened.getIntExtra("coin", 0));
            // Every tile also passes a non-empty picture byte array.
            byte[] picture = opened.getByteArrayExtra("picture");
            assertTrue(picture != null && picture.length > 0);
        }
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        prefs("hold").edit().putInt("coins", 4321).commit();
        MainActivity main = startLoggedIn();
        ((CurvedNavigationView1) main.findViewById(R.id.bottomnav)).setSelectedItemId(R.id.settings);
        Fragment settings = main.thirdFragment;
        assertEquals("4321", ((TextView) settings.requireView().findViewById(R.id.totalCoins)).getText().toString());

        Object[][] rows = {
                {R.id.invite_friends, ReferActivity.class}, {R.id.refer_Earnings, InviteEarnings.class},
                {R.id.version, VersionActivity.class}, {R.id.privacyPolicy, PrivacyPolicy.class},
                {R.id.userId, UserID.class}, {R.id.withdraw, WithdrawActivity.class}};
        for (Object[] row : rows) {
            settings.requireView().findViewById((Integer) row[0]).performClick();
            assertStarted(main, (Class<?>) row[1]);
        }

        // Contact us starts a chooser rather than a screen, so it is checked apart from the rows:
        // the chooser wraps a SENDTO mailto intent whose body includes Build.MODEL.
        settings.requireView().findViewById(R.id.contactUs).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Email via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Query from SolarEarn", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Device Model: " + Build.MODEL));
    }

    @Test
    public void crashHandlerSavesTheCrash() {
        // MainApplication.instance must be the Robolectric application, which shows that the
        // application set it when it was created.
        assertSame(context, MainApplication.instance);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler);

        // the handler ends the process after saving: stop it there
        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything, so installing this manager blocks nothing else; only
        // checkExit throws, and it puts the exit status into the message.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Called directly on the current thread, so the exit check throws inside this try
            // block.
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            // Reached only if the handler returned without asking to exit.
            fail("the handler did not end the process");
        } catch (SecurityException exit) {
            // The message carries the status, so the handler must exit with status 1.
            assertEquals("exit 1", exit.getMessage());
        } finally {
            // Restored in finally, so a failure here does not leave exits blocked for later tests.
            System.setSecurityManager(previous);
        }
        // The handler stores the crash flag and the exception message in the default shared
        // preferences.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        assertTrue(prefs.getBoolean("isCrashed", false));
        assertEquals("boom", prefs.getString("message", ""));
    }

    // ---- helpers ----

    /** A user who signed in before: on the server, and remembered in prefs "Check" and "user". */
    private MainActivity startLoggedIn() {
        Map<String, String> user = Host.logIn(server, "main@mail.example");
        // The uid is copied into the "user" preferences; the sync test reads it back from there to
        // look the user up on the server.
        prefs("user").edit().putString("uid", user.get("uid")).commit();
        return Host.startHome().get();
    }

    private static void assertShown(MainActivity main, Fragment shown) {
        // Waits because a tab switch can take effect after the click returns. Then exactly one of
        // the three tabs may be visible, and it must be currentFragment.
        Host.waitFor(() -> !shown.isHidden());
        for (Fragment tab : new Fragment[]{main.firstFragment, main.secondFragment, main.thirdFragment}) {
            assertEquals(tab == shown, !tab.isHidden());
        }
        assertSame(shown, main.currentFragment);
    }

    private static Intent assertStarted(MainActivity main, Class<?> screen) {
        // If nothing was started, started is null and getComponent throws, which fails the test.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }
}

package scratchearn;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import app.earn.HomeFragment;
import app.helpers.HoldResetTask;
import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EarnSmokeTest {
    void idle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void homeStarts() throws Exception {
        TestBackend backend = TestBackend.start();
        backend.addUser("email", "a@b.example", "coins", "700", "lifeTimeEarning", "900");
        backend.addGame("G1", "https://backend.example/img1.png", "https://game.example/1");
        backend.addGame("G2", "https://backend.example/img2.png", "https://game.example/2");
        Context app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("Check", 0).edit().putString("email", "a@b.example").commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isCrashed", true).putString("message", "boom").commit();
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.setTheme(com.cyrinex.earnmoney.solarearn.R.style.AppTheme);
        HomeFragment f = new HomeFragment();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        idle(4000);
        assertEquals("700", f.coinsText.getText().toString());
        assertEquals(900, f.lifeTimeEarning);
        assertNotNull(f.referralCode);
        RecyclerView rv = f.gameRecyclerView;
        assertEquals(2, rv.getAdapter().getItemCount());
        System.out.println("crash reports: " + backend.crashReports());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isCrashed", true));
        // hold sync
        app.getSharedPreferences("hold", 0).edit().putInt("coins", 1234).putInt("lte", 2345).commit();
        new HoldResetTask(a).run();
        idle(3000);
        assertEquals("1234", backend.user("a@b.example").get("coins"));
        assertEquals(1234, app.getSharedPreferences("user", 0).getInt("coins", 0));
        // tap game tile
        rv.measure(0,0); rv.layout(0,0,1000,2000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        System.out.println("game intent: " + next + " " + next.getExtras());
        // social row
        f.getView().findViewById(com.cyrinex.earnmoney.solarearn.R.id.l5).performClick();
        next = Shadows.shadowOf(a).getNextStartedActivity();
        System.out.println("social intent: " + next);
        // partner
        f.getView().findViewById(com.cyrinex.earnmoney.solarearn.R.id.quizL).performClick();
        assertTrue(f.isResumed);
        System.out.println("partner intent: " + Shadows.shadowOf(a).getNextStartedActivity());
        // pollfish completed reaches fragment
        com.pollfish.builder.Params p = f.pollfishParams;
        assertSame(f, p.surveyCompletedListener);
        assertSame(f, p.surveyNotAvailableListener);
    }
}

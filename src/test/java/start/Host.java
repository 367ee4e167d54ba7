package start;

import com.adgem.android.AdGem;
import com.android.volley.NetworkDispatcher;
import com.ayetstudios.publishersdk.AyetSdk;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.pollfish.Pollfish;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;
import com.unity3d.ads.UnityAds;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.cyrinex.earnmoney.solarearn.MainActivity;
import com.cyrinex.earnmoney.solarearn.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.util.DataSource;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

import app.earn.HomeFragment;
import backend.TestBackend;

/**
 * What the device gives the app before a test or the start: the stub backend with the host
 * redirect (its data as the data file gives it), Picasso's provider (no manifest merger runs here, and Robolectric starts no
 * provider by itself) and a Picasso of its own, the app's sound (Robolectric's MediaPlayer plays only what it is told of),
 * and the stand-in SDKs as on a fresh install. Also what several tests do the same way: a
 * signed-in user and their Home tab, prefs, a screen's text, the looper's clock, a browser app,
 * a database read, Volley's request threads, a closed screen let go.
 */
public final class Host {
    private Host() {
    }

    public static TestBackend up() {
        TestBackend server = TestBackend.start();
        server.reset();
        Robolectric.setupContentProvider(PicassoProvider.class,
                "com.cyrinex.earnmoney.solarearn.com.squareup.picasso");
        newPicasso();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.cc),
                new ShadowMediaPlayer.MediaInfo());
        UnityAds.reset();
        Pollfish.reset();
        AdGem.reset();
        AyetSdk.reset();
        GoogleSignIn.reset();
        FirebaseDatabase.reset();
        return server;
    }

    /**
     * Picasso's singleton outlives the test, and the loopers drop their messages between tests: an
     * image still in flight then holds back later loads of the same image. Each test gets its own
     * (the last one is left as it is: its shutdown would unregister from a context already gone).
     */
    private static void newPicasso() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A user who signed in before: stored on the server (with the given fields, as addUser takes
     * them) and remembered as the app remembers one, prefs "Check" with isLoggedIn and email.
     */
    public static Map<String, String> logIn(TestBackend server, String email, String... fields) {
        String[] all = new String[fields.length + 2];
        all[0] = "email";
        all[1] = email;
        System.arraycopy(fields, 0, all, 2, fields.length);
        Map<String, String> user = server.addUser(all);
        prefs("Check").edit().putBoolean("isLoggedIn", true).putString("email", email).commit();
        return user;
    }

    /**
     * Starts MainActivity for the signed-in user and waits until the Home tab's requests (profile,
     * banners, games) are answered, so that no answer comes in after the test or a closed screen.
     * It waits for what each answer sets on this start's own fragment: a value stored by an earlier
     * start says nothing of this one's answers.
     */
    public static ActivityController<MainActivity> startHome() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = (HomeFragment) main.get().firstFragment;
        waitFor(() -> home.referralCode != null && home.gameRecyclerView.getAdapter() != null
                && home.collectCard.hasOnClickListeners() && home.quiz2Image.hasOnClickListeners());
        return main;
    }

    public static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Moves the main looper's clock on by that much, running what falls due. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Installs a browser app (package pkg) for http and https; with tabs, it also serves custom tabs. */
    public static void browser(String pkg, boolean tabs) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName(pkg, pkg + ".Browser");
        pm.addActivityIfNotPresent(browser);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        view.addDataScheme("http");
        view.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, view);
        if (tabs) {
            ComponentName service = new ComponentName(pkg, pkg + ".TabsService");
            pm.addServiceIfNotPresent(service);
            pm.addIntentFilterForService(service, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        }
    }

    /** What the database holds at path now, read as the app reads it. */
    public static DataSnapshot read(String path) {
        AtomicReference<DataSnapshot> read = new AtomicReference<>();
        FirebaseDatabase.getInstance().getReference(path)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        read.set(snapshot);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        waitFor(() -> read.get() != null);
        return read.get();
    }

    /**
     * waitFor, moving the clock on each time: Picasso hands decoded images over in batches, 200 ms
     * apart on the host's clock.
     */
    public static void waitForPicasso(BooleanSupplier shown) {
        waitFor(() -> {
            idle(250);
            return shown.getAsBoolean();
        });
    }

    /** How many of Volley's request threads run in this JVM: a new request queue starts four more. */
    public static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    /** Fails unless nothing holds the closed screen any more (the garbage collector takes it). */
    public static void assertLetGo(WeakReference<?> screen) {
        waitFor(() -> {
            System.gc();
            return screen.get() == null;
        });
    }

    /**
     * Lets the main looper run (Volley's answers and the database's callbacks arrive on it)
     * until the condition holds; fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

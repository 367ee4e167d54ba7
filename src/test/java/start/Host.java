package start;

import com.adgem.android.AdGem;
import com.ayetstudios.publishersdk.AyetSdk;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.database.FirebaseDatabase;
import com.pollfish.Pollfish;
import com.squareup.picasso.PicassoProvider;
import com.unity3d.ads.UnityAds;

import android.os.Looper;

import com.cyrinex.earnmoney.solarearn.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

import backend.TestBackend;

/**
 * What the device gives the app before a test or the start: the stub backend with the host
 * redirect (its data as the data file gives it), Picasso's provider (no manifest merger runs here, and Robolectric starts no
 * provider by itself), the app's sound (Robolectric's MediaPlayer plays only what it is told of),
 * and the stand-in SDKs as on a fresh install.
 */
public final class Host {
    private Host() {
    }

    public static TestBackend up() {
        TestBackend server = TestBackend.start();
        server.reset();
        Robolectric.setupContentProvider(PicassoProvider.class,
                "com.cyrinex.earnmoney.solarearn.com.squareup.picasso");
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

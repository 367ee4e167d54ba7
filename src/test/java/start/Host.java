package start;

import com.adgem.android.AdGem;
import com.ayetstudios.publishersdk.AyetSdk;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.database.FirebaseDatabase;
import com.pollfish.Pollfish;
import com.squareup.picasso.PicassoProvider;
import com.unity3d.ads.UnityAds;

import org.robolectric.Robolectric;

import backend.TestBackend;

/**
 * What the device gives the app before a test or the start: the stub backend with the host
 * redirect, Picasso's provider (no manifest merger runs here, and Robolectric starts no
 * provider by itself), and the stand-in SDKs as on a fresh install.
 */
public final class Host {
    private Host() {
    }

    public static TestBackend up() {
        TestBackend server = TestBackend.start();
        Robolectric.setupContentProvider(PicassoProvider.class,
                "com.cyrinex.earnmoney.solarearn.com.squareup.picasso");
        UnityAds.reset();
        Pollfish.reset();
        AdGem.reset();
        AyetSdk.reset();
        GoogleSignIn.reset();
        FirebaseDatabase.reset();
        return server;
    }
}

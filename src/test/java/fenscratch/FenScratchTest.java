package fenscratch;

import static org.junit.Assert.*;

import android.view.View;
import androidx.appcompat.widget.RandomStringGenerator;
import androidx.test.core.app.ApplicationProvider;
import com.cyrinex.earnmoney.solarearn.PrivacyPolicy;
import com.cyrinex.earnmoney.solarearn.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import session.TokenStore;

@RunWith(RobolectricTestRunner.class)
public class FenScratchTest {
    @Test
    public void scratch() {
        PrivacyPolicy p = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        assertNotNull(p.webView);
        System.out.println("URL=" + Shadows.shadowOf(p.webView).getLastLoadedUrl());
        p.findViewById(R.id.reload).performClick();
        p.startDownload("https://backend.example/a.pdf", "ua", null, "application/pdf");
        p.findViewById(R.id.close).performClick();
        assertTrue(p.isFinishing());
        String t = TokenStore.getInstance(ApplicationProvider.getApplicationContext()).getToken();
        assertEquals(t, TokenStore.getInstance(ApplicationProvider.getApplicationContext()).getToken());
        String s = new RandomStringGenerator().nextString(15);
        System.out.println("TOKEN=" + t + " RS=" + s);
        assertTrue(s.matches("[A-Za-z0-9]{15}"));
    }
}

/*
 * Opens VersionActivity and checks that its version text view shows the version_text string
 * resource.
 */
package com.cyrinex.earnmoney.solarearn;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionActivityTest {
    @Test
    public void showsTheVersionPage() {
        // setupActivity creates, starts and resumes the activity, so the layout is inflated before
        // the view lookup.
        VersionActivity activity = Robolectric.setupActivity(VersionActivity.class);
        TextView text = activity.findViewById(R.id.version_text);
        assertEquals(activity.getString(R.string.version_text), text.getText().toString());
    }
}

/*
 * Opens GoldRewardActivity when the gold-reward tile is tapped. The gold_reward drawable goes
 * along as PNG bytes under picture, with 500 under coin. A fresh decode and encode happens on each
 * tap.
 */
package app.earn;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.cyrinex.earnmoney.solarearn.Earning.GoldRewardActivity;
import com.cyrinex.earnmoney.solarearn.R;

import java.io.ByteArrayOutputStream;

public class GoldRewardClickListener implements View.OnClickListener {

    public final EarnFragment fragment;

    public GoldRewardClickListener(EarnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // decodeResource scales the bitmap to the screen density, so the size of the byte array
        // depends on the device.
        Bitmap bitmap = BitmapFactory.decodeResource(
                fragment.getResources(),
                R.drawable.gold_reward
        );

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        fragment.startActivity(
                new Intent(fragment.requireActivity(), GoldRewardActivity.class)
                        .putExtra("picture", byteArray)
                        .putExtra("coin", 500)
        );
    }
}

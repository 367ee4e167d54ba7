/*
 * Opens SolarEarnGift when the kingEarnGift tile is tapped. The kingearn_gift drawable is passed
 * as PNG bytes under picture, with 100 under coin. The image is decoded and compressed anew on
 * every tap.
 */
package app.earn;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.cyrinex.earnmoney.solarearn.Earning.SolarEarnGift;
import com.cyrinex.earnmoney.solarearn.R;

import java.io.ByteArrayOutputStream;

public class KingEarnGiftClickListener implements View.OnClickListener {

    public final EarnFragment fragment;

    public KingEarnGiftClickListener(EarnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bitmap bitmap = BitmapFactory.decodeResource(
                fragment.getResources(),
                R.drawable.kingearn_gift
        );

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The quality value 100 has no effect because PNG is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        fragment.startActivity(
                new Intent(fragment.requireActivity(), SolarEarnGift.class)
                        .putExtra("picture", byteArray)
                        .putExtra("coin", 100)
        );
    }
}

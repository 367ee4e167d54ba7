/*
 * Opens OpenCashActivity when the open-cash tile is tapped. The open_cash drawable goes along as
 * PNG bytes under picture, with 500 under coin. The image is rebuilt from the resource on each
 * tap.
 */
package app.earn;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.cyrinex.earnmoney.solarearn.Earning.OpenCashActivity;
import com.cyrinex.earnmoney.solarearn.R;

import java.io.ByteArrayOutputStream;

public class OpenCashClickListener implements View.OnClickListener {

    public final EarnFragment fragment;

    public OpenCashClickListener(EarnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bitmap bitmap = BitmapFactory.decodeResource(
                fragment.getResources(),
                R.drawable.open_cash
        );

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Lossless PNG, so the quality argument of 100 does not affect the bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        fragment.startActivity(
                new Intent(fragment.requireActivity(), OpenCashActivity.class)
                        .putExtra("picture", byteArray)
                        .putExtra("coin", 500)
        );
    }
}

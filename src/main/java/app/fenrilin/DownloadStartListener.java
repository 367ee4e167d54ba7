package app.fenrilin;

import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.webkit.DownloadListener;

import com.cyrinex.earnmoney.solarearn.PrivacyPolicy;

import androidx.core.app.ActivityCompat;

import java.util.Objects;

public final class DownloadStartListener implements DownloadListener {
    public final PrivacyPolicy activity;

    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        PrivacyPolicy privacyPolicy = activity;
        Objects.requireNonNull(privacyPolicy);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.v("AndroiRide", "Permission Granted");
            privacyPolicy.startDownload(url, userAgent, contentDisposition, mimeType);
        } else if (privacyPolicy.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            Log.v("AndroiRide", "Permission Granted");
            privacyPolicy.startDownload(url, userAgent, contentDisposition, mimeType);
        } else {
            Log.v("AndroiRide", "Permission revoked");
            ActivityCompat.requestPermissions(privacyPolicy, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }
    }

    public DownloadStartListener(PrivacyPolicy privacyPolicy) {
        this.activity = privacyPolicy;
    }
}

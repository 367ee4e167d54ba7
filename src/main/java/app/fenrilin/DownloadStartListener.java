/*
 * Receives WebView download starts and passes them to the activity's startDownload once storage
 * write permission is available; otherwise it asks the user for that permission.
 */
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
        Objects.requireNonNull(activity);
        // Below API 23, permissions are granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.v("AndroiRide", "Permission Granted");
            activity.startDownload(url, userAgent, contentDisposition, mimeType);
        } else if (activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            Log.v("AndroiRide", "Permission Granted");
            activity.startDownload(url, userAgent, contentDisposition, mimeType);
        } else {
            Log.v("AndroiRide", "Permission revoked");
            // Request code 1. This path only asks for the permission and does not start the
            // download itself.
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }
    }

    public DownloadStartListener(PrivacyPolicy privacyPolicy) {
        this.activity = privacyPolicy;
    }
}

/*
 * Dialog button handler that hands a WebView download to the system DownloadManager. The file is
 * saved under the public Downloads folder with the given file name, and a notification shows while
 * it downloads and after it completes.
 */
package app.fenrilin;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;

import com.cyrinex.earnmoney.solarearn.PrivacyPolicy;

import java.util.Objects;

public final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    public final PrivacyPolicy activity;
    public final String url;
    public final String userAgent;
    public final String fileName;

    public final void onClick(DialogInterface dialogInterface, int which) {
        Objects.requireNonNull(activity);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The WebView's cookies for this URL and its user agent are sent with the request, so the
        // server sees the same session as the page.
        String cookie = CookieManager.getInstance().getCookie(url);
        request.addRequestHeader("Cookie", cookie);
        request.addRequestHeader("User-Agent", userAgent);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // "download" is the DOWNLOAD_SERVICE name. If the service is not available, the request is
        // dropped without notice.
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService("download");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        if (downloadManager != null) {
            downloadManager.enqueue(request);
        }
    }

    public DownloadConfirmListener(PrivacyPolicy activity, String url, String userAgent, String fileName) {
        this.activity = activity;
        this.url = url;
        this.userAgent = userAgent;
        this.fileName = fileName;
    }
}

/*
 * Loads the address from the privacy_policy_url string into a WebView with JavaScript on. A client
 * reports load errors, and a download listener turns downloads into a confirmation dialog. The
 * close and reload controls share one listener class, told apart by the mode 0 or 1.
 */
package com.cyrinex.earnmoney.solarearn;

import android.os.Bundle;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.fenrilin.CloseOrReloadClickListener;
import app.fenrilin.DialogCancelListener;
import app.fenrilin.DownloadConfirmListener;
import app.fenrilin.DownloadStartListener;
import app.fenrilin.ExitToMainClickListener;

/** The privacy policy page (started from Settings), shown in a WebView. */
public class PrivacyPolicy extends AppCompatActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);
        webView = findViewById(R.id.webView);
        // the reload control reloads through a javascript: URL
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PolicyWebViewClient(this));
        webView.setDownloadListener(new DownloadStartListener(this));
        findViewById(R.id.close).setOnClickListener(new CloseOrReloadClickListener(this, 0));
        findViewById(R.id.reload).setOnClickListener(new CloseOrReloadClickListener(this, 1));
        webView.loadUrl(getString(R.string.privacy_policy_url));
    }

    /**
     * The file name is guessed from the URL, the Content-Disposition header and the MIME type; the
     * download goes ahead only if the user taps Yes, and No goes to DialogCancelListener.
     */
    public void startDownload(String url, String userAgent, String contentDisposition, String mimeType) {
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        new AlertDialog.Builder(this)
                .setTitle("Download")
                .setMessage("Do you want to download " + fileName + "?")
                .setPositiveButton("Yes", new DownloadConfirmListener(this, url, userAgent, fileName))
                .setNegativeButton("No", DialogCancelListener.INSTANCE)
                .show();
    }

    public static class PolicyWebViewClient extends WebViewClient {
        public final PrivacyPolicy privacyPolicy;

        public PolicyWebViewClient(PrivacyPolicy privacyPolicy) {
            this.privacyPolicy = privacyPolicy;
        }

        /**
         * This four-argument form is the older callback; on newer platforms WebViewClient's
         * default calls it only for errors of the main page, not of its subresources.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The dialog is not cancellable, so Back and outside taps cannot close it and OK is
            // the only way out.
            new AlertDialog.Builder(privacyPolicy)
                    .setTitle("Error")
                    .setMessage(description)
                    .setCancelable(false)
                    .setPositiveButton("OK", new ExitToMainClickListener(this))
                    .show();
        }
    }
}

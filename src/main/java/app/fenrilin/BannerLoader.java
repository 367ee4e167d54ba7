/*
 * Volley listener that turns a JSON banner reply into the image and tap target of the activity's
 * quizView. A "Banner" message walks the "Data" array, loading remote images with Picasso or
 * drawing a random bundled banner. "No Banner" goes straight to the bundled draw, and a network
 * error hides the view.
 */
package app.fenrilin;

import android.view.View;

import com.cyrinex.earnmoney.solarearn.OfferActivity;
import com.cyrinex.earnmoney.solarearn.R;

import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public final class BannerLoader implements Response.Listener, Response.ErrorListener {
    public final OfferActivity activity;

    @Override
    public void onErrorResponse(VolleyError error) {
        // On failure the banner slot is removed from layout rather than left empty.
        this.activity.quizView.setVisibility(View.GONE);
    }

    public BannerLoader(OfferActivity offerActivity, int type) {
        this.activity = offerActivity;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;
        Objects.requireNonNull(activity);
        try {
            JSONObject json = new JSONObject(response);
            // Both keys are read before the message is checked, so a reply lacking either throws
            // and leaves the view untouched, even for "No Banner".
            String message = json.getString("message");
            JSONArray data = json.getJSONArray("Data");
            if (message.equals("Banner")) {
                // Each entry overwrites the image and listener set by the previous one, so only
                // the last acting entry shows; an empty array changes nothing.
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    String imageLink = item.getString("imageLink");
                    String link = item.getString("link");
                    String visibility = item.getString("isVisible");
                    // Only the exact strings "YES" and "NO" act; any other isVisible value skips
                    // the entry.
                    if (visibility.equals("YES")) {
                        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(imageLink);
                        request.placeholder(R.mipmap.banner_g);
                        request.into(activity.quizView, null);
                        activity.quizView.setOnClickListener(new OpenLinkListener(activity, link, 0));
                    }
                    if (visibility.equals("NO")) {
                        // Shows a random bundled banner that links to one of the partner game sites.
                        int[] banners = {R.mipmap.banner_a, R.mipmap.banner_b, R.mipmap.banner_c, R.mipmap.banner_d, R.mipmap.banner_e, R.mipmap.banner_f, R.mipmap.banner_g, R.mipmap.banner_h, R.mipmap.banner_i, R.mipmap.banner_j, R.mipmap.banner_k, R.mipmap.banner_l, R.mipmap.banner_m};
                        // nextInt(13) yields 0 to 12, one per array slot. Indexes 0–6 pick the
                        // first link, 7–11 the second and 12 the third; index 9, for example,
                        // shows banner_j with the second link.
                        int index = new Random().nextInt(13);
                        activity.quizView.setImageResource(banners[index]);
                        if (index == 0 || index == 1 || index == 2 || index == 3 || index == 4 || index == 5 || index == 6) {
                            link = "https://PARTNER_ID.win.qureka.com";
                        } else {
                            link = (index == 7 || index == 8 || index == 9 || index == 10 || index == 11) ? "http://www.atmegame.com/?utm_source=ExampleApp&utm_medium=ExampleApp" : "https://www.gamezop.com/?id=GAMEZOP_PARTNER_ID";
                        }
                        activity.quizView.setOnClickListener(new OpenLinkListener(activity, link, 1));
                    }
                }
            }
            // A message matching neither string leaves the view as it was.
            if (message.equals("No Banner")) {
                int[] banners = {R.mipmap.banner_a, R.mipmap.banner_b, R.mipmap.banner_c, R.mipmap.banner_d, R.mipmap.banner_e, R.mipmap.banner_f, R.mipmap.banner_g, R.mipmap.banner_h, R.mipmap.banner_i, R.mipmap.banner_j, R.mipmap.banner_k, R.mipmap.banner_l, R.mipmap.banner_m};
                int index = new Random().nextInt(13);
                activity.quizView.setImageResource(banners[index]);
                String link;
                if (index == 0 || index == 1 || index == 2 || index == 3 || index == 4 || index == 5 || index == 6) {
                    link = "https://PARTNER_ID.win.qureka.com";
                } else {
                    link = (index == 7 || index == 8 || index == 9 || index == 10 || index == 11) ? "http://www.atmegame.com/?utm_source=ExampleApp&utm_medium=ExampleApp" : "https://www.gamezop.com/?id=GAMEZOP_PARTNER_ID";
                }
                activity.quizView.setOnClickListener(new OpenLinkListener(activity, link, 2));
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; the view keeps its previous image and listener.
            e.printStackTrace();
        }
    }
}

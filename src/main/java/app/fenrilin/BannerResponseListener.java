/*
 * Turns a Volley string response into a banner on one ImageView and a click target for it. The
 * response is parsed as JSON with a "message" string and a "Data" array. "Banner" makes each item
 * either load its image from the network or fall back to a random bundled picture, while "No
 * Banner" always shows a random bundled picture. Every path attaches a BannerClickListener
 * carrying the activity, a link and a distinct number, so the handler can tell which path set it.
 * The mode field picks between two copies of this logic that differ only in placeholder image and
 * those numbers.
 */
package app.fenrilin;

import android.widget.ImageView;

import com.cyrinex.earnmoney.solarearn.R;
import com.cyrinex.earnmoney.solarearn.WatchVideoActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public final class BannerResponseListener implements Response.Listener {
    @Override
    public final void onResponse(Object it) {
        // Mode 0 uses placeholder banner_c and click numbers 0, 1 and 2; every other mode value
        // uses banner_d and 3, 4 and 5.
        switch (mode) {
            case 0: {
                String noBanner = "No Banner";
                String banner = "Banner";
                // The cast expects the listener to sit on a request that delivers a String, as a
                // StringRequest does; any other type throws ClassCastException here, outside the
                // try block.
                String response = (String)it;
                
                try {
                    // getString and getJSONArray throw JSONException when "message" or "Data" is
                    // missing, so "Data" must be present even for a "No Banner" reply; the catch
                    // below then leaves the view unchanged.
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    JSONArray jsonArray = jsonObject.getJSONArray("Data");
                    
                    String linkBanner;
                    // A message other than the exact texts "Banner" and "No Banner" runs neither
                    // branch, so the view keeps its current image and listener.
                    if (message.equals(banner)) {
                        // Items are handled in order, and each one replaces the view's image and
                        // click listener, so with several entries the last one acted on decides
                        // what is shown and clicked.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String img = jsonArray.getJSONObject(i).getString("imageLink");
                            String link = jsonArray.getJSONObject(i).getString("link");
                            String isVisible = jsonArray.getJSONObject(i).getString("isVisible");
                            // Only the exact strings "YES" and "NO" are acted on; any other
                            // isVisible value leaves the item without effect.
                            if (isVisible.equals("YES")) {
                                // Picasso loads the remote image asynchronously and shows the
                                // placeholder until it arrives; the null callback means the result
                                // of the load is not reported here.
                                RequestCreator builder = Picasso.get().load(img);
                                builder.placeholder(R.mipmap.banner_c);
                                builder.into(imageView, null);
                                // The item's own link goes to the click listener unchanged.
                                imageView.setOnClickListener(new BannerClickListener(activity, link,0));
                            } 
                            
                            String defaultGamezop = "https://www.gamezop.com/?id=YOUR_GAMEZOP_ID";
                            if (isVisible.equals("NO")){
                                // The array holds 13 resources, the same bound passed to nextInt
                                // below, so the random index always falls inside it.
                                int[] drawables = new int[]{R.mipmap.banner_a, R.mipmap.banner_b, R.mipmap.banner_c, R.mipmap.banner_d, R.mipmap.banner_e, R.mipmap.banner_f, R.mipmap.banner_g, R.mipmap.banner_h, R.mipmap.banner_i, R.mipmap.banner_j, R.mipmap.banner_k, R.mipmap.banner_l, R.mipmap.banner_m};
                                Random rand = new Random();
                                int randomNum = rand.nextInt(13);
                                imageView.setImageResource(drawables[randomNum]);
                                // Indices 0 to 6 and 7 to 11 pick one of two fixed links; 12
                                // matches no case, so the link keeps the value set above the if.
                                // Example: randomNum 9 shows banner_j and uses the second link.
                                switch (randomNum) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                        defaultGamezop = "https://YOUR_QUREKA_ID.win.qureka.com";
                                        break;
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                        defaultGamezop = "http://www.atmegame.com/?utm_source=YOUR_UTM_SOURCE&utm_medium=YOUR_UTM_SOURCE";
                                        break;
                                }
                                linkBanner = defaultGamezop;
                                imageView.setOnClickListener(new BannerClickListener(activity, linkBanner,1));
                            }                           
                        }
                    } 
                    
                    // Declared again because the variable of the same name inside the loop exists
                    // only for each iteration.
                    String defaultGamezop = "https://www.gamezop.com/?id=YOUR_GAMEZOP_ID";
                    // Runs after the "Banner" branch without an else, but one message cannot equal
                    // both strings, so at most one branch runs per response.
                    if (message.equals(noBanner)) {
                        int[] drawables = new int[]{R.mipmap.banner_a, R.mipmap.banner_b, R.mipmap.banner_c, R.mipmap.banner_d, R.mipmap.banner_e, R.mipmap.banner_f, R.mipmap.banner_g, R.mipmap.banner_h, R.mipmap.banner_i, R.mipmap.banner_j, R.mipmap.banner_k, R.mipmap.banner_l, R.mipmap.banner_m};
                        Random rand = new Random();
                        int randomNum = rand.nextInt(13);
                        // The picture comes straight from resources and is set synchronously, so
                        // no placeholder is involved on this path.
                        imageView.setImageResource(drawables[randomNum]);
                        String webLink;
                        switch (randomNum) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                webLink= "https://YOUR_QUREKA_ID.win.qureka.com";
                                break;
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                                webLink = "http://www.atmegame.com/?utm_source=YOUR_UTM_SOURCE&utm_medium=YOUR_UTM_SOURCE";
                                break;
                            // case 12 and default share the fallback; default cannot be reached
                            // because randomNum is 0 to 12, but it lets the compiler see webLink
                            // assigned on every path.
                            case 12:
                            default:
                                webLink=defaultGamezop;
                        }
                        linkBanner=webLink;
                        imageView.setOnClickListener(new BannerClickListener(activity, linkBanner, 2));
                    }
                } catch (JSONException e) {
                    // Printing the trace is the only handling; the view keeps whatever earlier
                    // items in the loop already set.
                    e.printStackTrace();
                } 
                break;
            }

            // Same flow as mode 0; only the placeholder banner_d and the click numbers 3, 4 and 5
            // differ.
            default:{
                String noBanner = "No Banner";
                String banner = "Banner";
                String response = (String)it;
                
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    JSONArray jsonArray = jsonObject.getJSONArray("Data");
                    
                    String linkBanner;
                    if (message.equals(banner)) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String img = jsonArray.getJSONObject(i).getString("imageLink");
                            String link = jsonArray.getJSONObject(i).getString("link");
                            String isVisible = jsonArray.getJSONObject(i).getString("isVisible");
                            if (isVisible.equals("YES")) {
                                RequestCreator builder = Picasso.get().load(img);
                                builder.placeholder(R.mipmap.banner_d);
                                builder.into(imageView, null);
                                imageView.setOnClickListener(new BannerClickListener(activity, link,3));
                            } 
                            
                            String defaultGamezop = "https://www.gamezop.com/?id=YOUR_GAMEZOP_ID";
                            if (isVisible.equals("NO")){
                                int[] drawables = new int[]{R.mipmap.banner_a, R.mipmap.banner_b, R.mipmap.banner_c, R.mipmap.banner_d, R.mipmap.banner_e, R.mipmap.banner_f, R.mipmap.banner_g, R.mipmap.banner_h, R.mipmap.banner_i, R.mipmap.banner_j, R.mipmap.banner_k, R.mipmap.banner_l, R.mipmap.banner_m};
                                Random rand = new Random();
                                int randomNum = rand.nextInt(13);
                                imageView.setImageResource(drawables[randomNum]);
                                switch (randomNum) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                        defaultGamezop = "https://YOUR_QUREKA_ID.win.qureka.com";
                                        break;
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                        defaultGamezop = "http://www.atmegame.com/?utm_source=YOUR_UTM_SOURCE&utm_medium=YOUR_UTM_SOURCE";
                                        break;
                                }
                                linkBanner = defaultGamezop;
                                // Same rule as in mode 0: index 12 keeps the initial link because
                                // no case matches it.
                                imageView.setOnClickListener(new BannerClickListener(activity, linkBanner,4));
                            }                           
                        }
                    } 
                    
                    String defaultGamezop = "https://www.gamezop.com/?id=YOUR_GAMEZOP_ID";
                    if (message.equals(noBanner)) {
                        int[] drawables = new int[]{R.mipmap.banner_a, R.mipmap.banner_b, R.mipmap.banner_c, R.mipmap.banner_d, R.mipmap.banner_e, R.mipmap.banner_f, R.mipmap.banner_g, R.mipmap.banner_h, R.mipmap.banner_i, R.mipmap.banner_j, R.mipmap.banner_k, R.mipmap.banner_l, R.mipmap.banner_m};
                        Random rand = new Random();
                        int randomNum = rand.nextInt(13);
                        imageView.setImageResource(drawables[randomNum]);
                        String webLink;
                        switch (randomNum) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                webLink= "https://YOUR_QUREKA_ID.win.qureka.com";
                                break;
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                                webLink = "http://www.atmegame.com/?utm_source=YOUR_UTM_SOURCE&utm_medium=YOUR_UTM_SOURCE";
                                break;
                            case 12:
                            default:
                                webLink=defaultGamezop;
                        }
                        linkBanner=webLink;
                        imageView.setOnClickListener(new BannerClickListener(activity, linkBanner, 5));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } 
                break;   
            }
            
        }
    }

    /**
     * Chooses which copy of the logic onResponse runs; only 0 is singled out.
     */
    public final int mode;
    public final WatchVideoActivity activity;
    /**
     * The one view every item writes to, so later items overwrite earlier ones.
     */
    public final ImageView imageView;

    public BannerResponseListener(WatchVideoActivity activity, ImageView imageView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.imageView = imageView;
    }
}

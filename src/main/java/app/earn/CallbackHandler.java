/*
 * Volley callback that turns a server response into HomeFragment state, with the type number given
 * at construction choosing the work. Type 0 stores the user record in the "user" preferences and,
 * once, copies its coin totals into "hold". Type 1 fills quiz2Image, and any other type except 0,
 * 1 and 3 fills collectCard, each with either a server banner or a random bundled one. Type 3
 * rebuilds the game list. Both callbacks act only through the fragment, reading and overwriting
 * its public fields and views, and an error only hides one of two views.
 */
package app.earn;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyrinex.earnmoney.solarearn.Models.GameModel;
import com.cyrinex.earnmoney.solarearn.R;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.GameListAdapter;

public final class CallbackHandler implements Response.Listener<String>, Response.ErrorListener {

    /**
     * Selects the branch in both callbacks. For responses: 0 is the user record, 1 is the
     * quiz2Image banner, 3 is the game list, and any other value is the collectCard banner. For
     * errors, only 2 differs from the rest.
     */
    public final int type;
    /**
     * Every branch reaches views and preferences through this fragment. requireActivity throws if
     * the fragment is no longer attached when the callback arrives.
     */
    public final HomeFragment fragment;

    @Override
    public void onErrorResponse(VolleyError response) {
        // Type 2 hides the second view; every other type, including 0, 1 and 3, hides the first.
        // Java matches case 2 even though default is written before it.
        switch (type) {
            default:
                // runOnUiThread runs the runnable at once when already on the UI thread, and posts
                // it otherwise.
                fragment.requireActivity().runOnUiThread(new HideFirstViewRunnable(fragment));
                break;
            case 2:
                fragment.requireActivity().runOnUiThread(new HideSecondViewRunnable(fragment));
                break;
        }
    }

    @Override
    public void onResponse(final String response) {
        // Only 0, 1 and 3 have their own cases. For example, type 2 or type 7 falls to default and
        // drives collectCard.
        switch (type) {
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    // Data is read before message is compared, so a response without a Data array
                    // throws here and no view changes, even for "No Banner".
                    JSONArray jsonArray = jsonObject.getJSONArray("Data");

                    // A message other than "Banner" or "No Banner" leaves quiz2Image as it was.
                    if (message.equals("Banner")){

                        // Each element overwrites the image and the click listener, so the last
                        // element whose isVisible is YES or NO decides both. Elements with any
                        // other isVisible value are skipped.
                        for(int i = 0; i < jsonArray.length(); i++) {
                            JSONObject objects = jsonArray.getJSONObject(i);
                            String image = objects.getString("imageLink");
                            final String link = objects.getString("link");
                            final String adStatus = objects.getString ("isVisible");



                            if (adStatus.equals("YES")){
                                // Picasso loads the remote image asynchronously and shows the
                                // placeholder until it arrives. A null callback means no result is
                                // reported.
                                com.squareup.picasso.RequestCreator creator = com.squareup.picasso.Picasso.get().load(image);
                                creator.placeholder(R.mipmap.banner_b);
                                creator.into(fragment.quiz2Image, null);
                                fragment.quiz2Image.setOnClickListener(new LinkClickListener(fragment, link, 0));
                            }

                            if (adStatus.equals("NO")){
                                // The array has 13 entries and nextInt(13) returns 0 to 12, so gen
                                // is always a valid index. Adding a banner means changing the
                                // array, the bound and the switch together.
                                int[] img = {R.mipmap.banner_a, R.mipmap.banner_b ,R.mipmap.banner_c ,R.mipmap.banner_d ,R.mipmap.banner_e ,R.mipmap.banner_f ,R.mipmap.banner_g ,R.mipmap.banner_h ,R.mipmap.banner_i ,R.mipmap.banner_j ,R.mipmap.banner_k ,R.mipmap.banner_l ,R.mipmap.banner_m};
                                Random random = new Random();
                                int gen = random.nextInt(13);
                                fragment.quiz2Image.setImageResource(img[gen]);

                                String adLink;
                                // The same gen picks both the image and its link, so each banner
                                // keeps a fixed target. Values 0 to 6 (7 in 13) get the first
                                // link, 7 to 11 (5 in 13) the second, and 12 the third. For
                                // example, gen 9 shows banner_j with the second link.
                                switch (gen) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                        adLink = "https://295.live.qureka.com/";
                                        break;
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                        adLink = "http://www.atmegame.com/?utm_source=Smartearn&utm_medium=Smartearn";
                                        break;
                                    default:
                                        adLink = "https://www.gamezop.com/?id=ZEUFc11ds";
                                        break;
                                }

                                fragment.quiz2Image.setOnClickListener(new LinkClickListener(fragment, adLink, 1));
                            }

                        }
                    }

                    // This branch ignores the contents of Data, but Data must still be present for
                    // the earlier read to succeed.
                    if (message.equals("No Banner")){

                        int[] img = {R.mipmap.banner_a, R.mipmap.banner_b ,R.mipmap.banner_c ,R.mipmap.banner_d ,R.mipmap.banner_e ,R.mipmap.banner_f ,R.mipmap.banner_g ,R.mipmap.banner_h ,R.mipmap.banner_i ,R.mipmap.banner_j ,R.mipmap.banner_k ,R.mipmap.banner_l ,R.mipmap.banner_m};
                        Random random = new Random();
                        int gen = random.nextInt(13);
                        fragment.quiz2Image.setImageResource(img[gen]);

                        String adLink;
                        switch (gen) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                adLink = "https://295.live.qureka.com/";
                                break;
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                                adLink = "http://www.atmegame.com/?utm_source=Smartearn&utm_medium=Smartearn";
                                break;
                            default:
                                adLink = "https://www.gamezop.com/?id=ZEUFc11ds";
                                break;
                        }

                        fragment.quiz2Image.setOnClickListener(new LinkClickListener(fragment, adLink, 2));
                    }

                }catch (final JSONException e){
                    // Parse errors are only printed. Whatever the view showed before stays in
                    // place, including listeners set by earlier loop elements.
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    JSONArray jsonArray = jsonObject.getJSONArray("Data");

                    // This is the same flow as type 1 but targets collectCard, with banner_a
                    // passed to placeholder and listener numbers 3 to 5.
                    if (message.equals("Banner")) {

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject objects = jsonArray.getJSONObject(i);
                            String image = objects.getString("imageLink");
                            final String link = objects.getString("link");
                            final String adStatus = objects.getString("isVisible");

                            if (adStatus.equals("YES")) {
                                com.squareup.picasso.RequestCreator creator = com.squareup.picasso.Picasso.get().load(image);
                                creator.placeholder(R.mipmap.banner_a);
                                creator.into(fragment.collectCard, null);
                                fragment.collectCard.setOnClickListener(new LinkClickListener(fragment, link, 3));

                            }

                            if (adStatus.equals("NO")) {
                                int[] img = {R.mipmap.banner_a, R.mipmap.banner_b, R.mipmap.banner_c, R.mipmap.banner_d, R.mipmap.banner_e, R.mipmap.banner_f, R.mipmap.banner_g, R.mipmap.banner_h, R.mipmap.banner_i, R.mipmap.banner_j, R.mipmap.banner_k, R.mipmap.banner_l, R.mipmap.banner_m};
                                Random random = new Random();
                                int gen = random.nextInt(13);
                                fragment.collectCard.setImageResource(img[gen]);

                                String adLink;
                                switch (gen) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                        adLink = "https://295.live.qureka.com/";
                                        break;
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                        adLink = "http://www.atmegame.com/?utm_source=Smartearn&utm_medium=Smartearn";
                                        break;
                                    default:
                                        adLink = "https://www.gamezop.com/?id=ZEUFc11ds";
                                        break;
                                }

                                fragment.collectCard.setOnClickListener(new LinkClickListener(fragment, adLink, 4));
                            }

                        }
                    }

                    if (message.equals("No Banner")) {

                        int[] img = {R.mipmap.banner_a, R.mipmap.banner_b, R.mipmap.banner_c, R.mipmap.banner_d, R.mipmap.banner_e, R.mipmap.banner_f, R.mipmap.banner_g, R.mipmap.banner_h, R.mipmap.banner_i, R.mipmap.banner_j, R.mipmap.banner_k, R.mipmap.banner_l, R.mipmap.banner_m};
                        Random random = new Random();
                        int gen = random.nextInt(13);
                        fragment.collectCard.setImageResource(img[gen]);

                        String adLink;
                        switch (gen) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                adLink = "https://295.live.qureka.com/";
                                break;
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                                adLink = "http://www.atmegame.com/?utm_source=Smartearn&utm_medium=Smartearn";
                                break;
                            default:
                                adLink = "https://www.gamezop.com/?id=ZEUFc11ds";
                                break;
                        }

                        fragment.collectCard.setOnClickListener(new LinkClickListener(fragment, adLink, 5));
                    }

                }catch (final JSONException e){
                    e.printStackTrace();
                }
                break;

            case 3:
                // The list is cleared before parsing. If element k fails to parse, only the
                // elements before k remain, and an unparseable response leaves the list empty.
                fragment.gameModels.clear();

                try {
                    final JSONObject jsonObject = new JSONObject(response);

                    final JSONArray jsonArray = jsonObject.getJSONArray("Data");

                    // With an empty Data array the loop never runs, so no new adapter is set on
                    // gameRecyclerView.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objects = jsonArray.getJSONObject(i);

                        final String name = objects.getString("name");
                        final String imageLink = objects.getString("imageLink");
                        final String url = objects.getString("url");

                        final GameModel gameModel = new GameModel();

                        gameModel.setName(name);
                        gameModel.setImageLink(imageLink);
                        gameModel.setUrl(url);

                        fragment.gameModels.add(gameModel);

                        // A new adapter is built and set after each add. The adapter set last was
                        // built after all parsed models had been added.
                        GameListAdapter adapter = new GameListAdapter(fragment.requireActivity(), fragment.gameModels, fragment.requireActivity());
                        fragment.gameRecyclerView.setAdapter(adapter);
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 0:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");

                    JSONArray jsonArray = jsonObject.getJSONArray("Data");

                    // Only the "Found" message is processed. Any other message writes no
                    // preferences and changes no fields.
                    if (message.equals("Found"))
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject objects = jsonArray.getJSONObject(i);


                            final String userName = objects.getString("name");
                            final String userEmail = objects.getString("email");
                            // userCoins, lifeTimeEarning and referralCode go straight into
                            // fragment fields as they are read. If a later getter throws, the
                            // fields already assigned keep their new values while nothing is
                            // written to preferences.
                            fragment.userCoins = objects.getInt("coins");
                            final String userUid = objects.getString("uid");
                            fragment.lifeTimeEarning = objects.getInt("lifeTimeEarning");
                            final int userDisabled = objects.getInt("disabled");
                            final int userReferred = objects.getInt("referred");
                            final String userDate = objects.getString("date");
                            final String userTime = objects.getString("time");
                            final String referredBy = objects.getString("referredBy");
                            fragment.referralCode = objects.getString("referralCode");


                            // Each element writes the same keys in the "user" file, so with
                            // several elements the last one wins.
                            final SharedPreferences.Editor userEditor = fragment.requireActivity().getSharedPreferences("user", Context.MODE_PRIVATE).edit();

                            userEditor.putString("name", userName);
                            userEditor.putString("email", userEmail);
                            userEditor.putInt("coins", fragment.userCoins);
                            userEditor.putString("uid", userUid);
                            userEditor.putInt("lte", fragment.lifeTimeEarning);
                            userEditor.putInt("disabled", userDisabled);
                            userEditor.putInt("referred", userReferred);
                            userEditor.putString("date", userDate);
                            userEditor.putString("time", userTime);
                            userEditor.putString("referredBy", referredBy);
                            // The token key is always stored as "-", whatever the response holds.
                            userEditor.putString("token", "-");
                            userEditor.putString("referralCode", fragment.referralCode);

                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so the reads from the "user" file below already
                            // see these values.
                            userEditor.apply();

                            // "run" defaults to true, so the first response ever processed enters
                            // this block. It then stores false, and later responses skip the block
                            // until the key holds true again.
                            final boolean run = PrefsBooleanReader.getBooleanPref(fragment, "hold", Context.MODE_PRIVATE, "run", true);

                            if (run) {
                                // The flag is cleared before the copy, so a failure during the
                                // copy does not make the block run again.
                                PrefsBooleanWriter.putBooleanPref(fragment, "hold", Context.MODE_PRIVATE, "run", false);

                                // copy the stored coin totals into the "hold" preferences
                                final Activity activity = fragment.requireActivity();
                                final SharedPreferences userPrefs = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
                                // These reads return the values just stored, so the "hold" totals
                                // equal the response's coins and lifeTimeEarning. For example,
                                // coins 120 and lifeTimeEarning 500 store 120 and 500 in "hold".
                                final int storedCoins = userPrefs.getInt("coins", 0);
                                final int storedLifeTimeEarning = userPrefs.getInt("lte", 0);
                                final SharedPreferences.Editor holdEditor = activity.getSharedPreferences("hold", Context.MODE_PRIVATE).edit();
                                holdEditor.putInt("coins", storedCoins);
                                holdEditor.putInt("lte", storedLifeTimeEarning);
                                holdEditor.apply();

                                // coinsText is refreshed only inside this one-time block, so later
                                // "Found" responses update the field and preferences but not this
                                // text.
                                fragment.coinsText.setText(String.valueOf(fragment.userCoins));
                            }

                        }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Fields are final, so type and fragment are fixed for the handler's lifetime.
     */
    public CallbackHandler(HomeFragment fragment, int type) {

        this.type = type;
        this.fragment = fragment;
    }
}

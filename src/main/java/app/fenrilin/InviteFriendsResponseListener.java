/*
 * Parses the server's JSON reply for the invite-earnings screen and fills that screen's shared
 * earnings list, recycler view and two counters. The reply must hold a message string and a
 * Friends array. Empty only closes the dialog with a toast, and Found turns each array entry into
 * an Earn. A missing field or bad JSON lands in the catch, which closes the dialog and toasts the
 * parse error.
 */
package app.fenrilin;

import android.widget.Toast;

import com.cyrinex.earnmoney.solarearn.InviteEarnings;
import com.cyrinex.earnmoney.solarearn.Models.Earn;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.InviteEarningsAdapter;
import com.android.volley.Response;

public class InviteFriendsResponseListener implements Response.Listener {
    private final InviteEarnings earnings;

    public InviteFriendsResponseListener(InviteEarnings invite) {
        this.earnings = invite;
    }

    @Override
    public void onResponse(Object response) {
        // The list is cleared first, so each response replaces the friends shown rather than
        // appending to them.
        earnings.earnings.clear();
        String res = (String)response;
        try {
            JSONObject object = new JSONObject(res);
            String message = object.getString("message");
            // Friends is read before the message is checked, so a reply without that array fails
            // even when the message is Empty.
            JSONArray mainArray = object.getJSONArray("Friends");

            if (message.equals("Empty")){
                earnings.progressDialog.dismiss();
                Toast.makeText(earnings, "Empty", Toast.LENGTH_SHORT).show();
            }

            if (message.equals("Found")){
                earnings.progressDialog.dismiss();
                for (int i=0;i<mainArray.length();i++){
                    JSONObject main = mainArray.getJSONObject(i);

                    String name = main.getString("name");
                    String email = main.getString("email");
                    int coin = main.getInt("coins");
                    String uid = main.getString("uid");
                    int lte = main.getInt("lifeTimeEarning");

                    Earn earn = new Earn();

                    earn.setName(name);
                    earn.setEmail(email);
                    earn.setCoins(coin);
                    earn.setUid(uid);
                    earn.setLifeTimeEarning(lte);

                    earnings.earnings.add(earn);

                    // The adapter, joined count and referrer total are rebuilt on every entry, so
                    // only after the last entry do they reflect the full list.
                    earnings.adapter = new InviteEarningsAdapter(earnings, earnings.earnings);

                    earnings.recyclerView.setAdapter(earnings.adapter);
                    earnings.friendsJoinedView.setText(String.valueOf(earnings.adapter.getItemCount()));

                    int totalEarnings = 0;
                    for (int j = 0; j < earnings.adapter.earnList.size(); j++) {
                        Earn e = earnings.adapter.earnList.get(j); // Get the earn object
                        int lifeTimeEarning = e.getLifeTimeEarning(); // Get the lifeTimeEarning
                        // Integer division keeps a tenth of each friend's lifetime earning and
                        // drops each remainder separately: 25 and 38 give 2 + 3 = 5.
                        totalEarnings += (lifeTimeEarning / 10); // Add to total earnings
                    }
                    earnings.referrerCoinsView.setText(String.valueOf(totalEarnings));
                }
            }
        } catch (JSONException e) {
            earnings.progressDialog.dismiss();
            Toast.makeText(earnings, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }
}

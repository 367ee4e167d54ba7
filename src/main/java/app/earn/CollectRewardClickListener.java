/*
 * Handles taps on the collect-reward card and shows a rewarded ad on every tap it accepts. It
 * counts accepted taps under collectReward in the Counter preferences, and the fragment's
 * collectTicking flag decides whether a tap is accepted. Taps below the twentieth raise the count
 * and start a five-second cooldown. The twentieth tap resets the count, starts the fragment's
 * one-hour timer and adds 1000 to both coins and lte in the hold preferences. The counter text and
 * the progress bar are rebuilt from the stored count after each change.
 */
package app.earn;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;

import com.cyrinex.earnmoney.solarearn.R;

import androidx.core.content.ContextCompat;

public class CollectRewardClickListener implements View.OnClickListener {

    /**
     * Supplies the views, the timer fields and the collectTicking flag that this listener reads
     * and writes.
     */
    public final HomeFragment fragment;

    //constructor
    public CollectRewardClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // True while a cooldown runs, so a tap in that time changes neither the count nor the
        // coins.
        if (fragment.collectTicking) {
            return;
        }

        int counter = fragment.requireActivity()
                              .getSharedPreferences("Counter", Context.MODE_PRIVATE)
                              .getInt("collectReward", 0);

        // A stored 19 means nineteen earlier accepted taps, so this tap is the twentieth. A
        // missing key reads as 0.
        if (counter == 19) {
            HomeFragment.showRewardedAd(fragment);

            //Reset counter to 0
            fragment.requireActivity()
                    .getSharedPreferences("Counter", Context.MODE_PRIVATE)
                    .edit()
                    .putInt("collectReward", 0)
                    .apply();

            //Updating UI
            fragment.collectCounterText.setText(
                    String.valueOf(
                            fragment.requireActivity()
                                    .getSharedPreferences("Counter", Context.MODE_PRIVATE)
                                    .getInt("collectReward", 0)
                    )
            );

            //Update progress bar
            fragment.collectProgress.setProgress(
                    fragment.requireActivity().getSharedPreferences("Counter", Context.MODE_PRIVATE).getInt("collectReward", 0) * 5
            );

            //Start 1-hour timer
            fragment.collectMillisLeft = (long) 60 * 60 * 1000;
            // The flag is raised before startCollectTimer, so taps are blocked as soon as the long
            // cooldown begins. 60*60*1000 is computed in long and gives 3,600,000 ms.
            fragment.collectTicking = true;
            fragment.startCollectTimer();

            //Reward 1000 coins
            SharedPreferences holdPrefs = fragment.requireActivity()
                                                    .getSharedPreferences("hold", Context.MODE_PRIVATE);

            // Both balances are read once and reused for the label below, so the shown value
            // matches the value written. For example, 250 coins becomes 1250.
            int currentCoins = holdPrefs.getInt("coins", 0);
            int currentLte   = holdPrefs.getInt("lte", 0);

            int rewardCoins = 1000;

            SharedPreferences.Editor editor = fragment
                    .requireActivity()
                    .getSharedPreferences("hold", Context.MODE_PRIVATE)
                    .edit();

            editor.putInt("coins",
                    currentCoins + rewardCoins
            );

            editor.putInt("lte",
                    currentLte + rewardCoins
            );

            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply();

            //UI update
            fragment.coinsText.setText(String.valueOf(currentCoins + rewardCoins));
        } else {
            // Below twenty the ad is shown as well, then the count rises by one. The progress bar
            // shows the count times 5, so a count of 7 shows 35 and 19 shows 95.
            HomeFragment.showRewardedAd(fragment);

            //Increment progress
            PrefsEditors.openPrefsEditor(fragment, "Counter", Context.MODE_PRIVATE)
                        .putInt("collectReward",
                                fragment.requireActivity()
                                        .getSharedPreferences("Counter", Context.MODE_PRIVATE)
                                        .getInt("collectReward", 0) + 1
                        )
                        .apply();

            //Updating UI
            fragment.collectCounterText.setText(
                    String.valueOf(
                            fragment.requireActivity()
                                    .getSharedPreferences("Counter", Context.MODE_PRIVATE)
                                    .getInt("collectReward", 0)
                    )
            );

            //Update progress bar
            fragment.collectProgress.setProgress(
                    fragment.requireActivity().getSharedPreferences("Counter", Context.MODE_PRIVATE).getInt("collectReward", 0) * 5
            );

            // Five-second cooldown with a tick each second. Each tick shows the remaining time
            // through formatTime and dims the card, and onFinish restores the collect label, the
            // purple colour and the flag.
            new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    fragment.collectText.setText(
                            HomeFragment.formatTime(fragment, millisUntilFinished)
                    );
                    fragment.collectTicking = true;
                    fragment
                            .rewardCollectCard
                            .setCardBackgroundColor(ContextCompat.getColor(fragment
                                    .requireActivity(),
                                    R.color.black_200)
                            );
                }

                @Override
                public void onFinish() {
                    fragment.collectText.setText(R.string.collect);
                    fragment.collectTicking = false;
                    fragment.rewardCollectCard.setCardBackgroundColor(ContextCompat.getColor(fragment
                            .requireActivity(),
                            R.color.purple_500)
                    );
                }
            }.start();

            // Set right after start, because the first onTick arrives later through the timer's
            // handler. Without it, a quick second tap would get through.
            fragment.collectTicking = true;
        }
    }
}

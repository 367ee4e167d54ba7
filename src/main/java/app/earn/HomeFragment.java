/*
 * Home screen of a rewards app. It keeps a local coin balance and a lifetime total in the "hold"
 * preferences, and adds coins from offer walls, completed surveys and a timed quiz-return bonus.
 * It also runs four countdowns: a repeating five-minute hold reset and three-hour daily, flip and
 * collect cooldowns. Their end times are stored in the "prefs" file, so a countdown resumes by
 * wall-clock time after the view is rebuilt. onViewCreated binds views, listeners, ad and survey
 * SDKs, server requests and two background tasks. onStart then restores the countdowns, onResume
 * refreshes counters and pays the quiz bonus, and onPause and onDestroyView save the timer state.
 * Per-feature counters live in the "Counter" preferences, and each drives a progress bar through a
 * fixed scale factor.
 */
package app.earn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CrashErrorListener;
import app.helpers.CrashReportRequest;
import app.helpers.CrashReporter;
import app.helpers.CrashResponseListener;
import app.helpers.HoldResetTask;

import network.VolleySingleton;

import com.adgem.android.AdGem;
import com.adgem.android.OfferWallCallback;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ayetstudios.publishersdk.AyetSdk;
import com.ayetstudios.publishersdk.interfaces.UserBalanceCallback;
import com.ayetstudios.publishersdk.messages.SdkUserBalance;
import com.cyrinex.earnmoney.solarearn.Models.GameModel;
import com.cyrinex.earnmoney.solarearn.OfferActivity;
import com.cyrinex.earnmoney.solarearn.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.pollfish.Pollfish;
import com.pollfish.builder.Params;
import com.pollfish.callback.PollfishSurveyCompletedListener;
import com.pollfish.callback.PollfishSurveyNotAvailableListener;
import com.pollfish.callback.PollfishSurveyReceivedListener;
import com.pollfish.callback.PollfishUserNotEligibleListener;
import com.pollfish.callback.PollfishUserRejectedSurveyListener;
import com.pollfish.callback.SurveyInfo;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends Fragment implements PollfishSurveyCompletedListener, PollfishUserNotEligibleListener, PollfishUserRejectedSurveyListener, PollfishSurveyNotAvailableListener {
    public static final int ZERO = 0;
    /**
     * Assigned in onViewCreated. Every timer callback checks it for null, together with isAdded(),
     * before touching views, so a tick that arrives after detach does nothing.
     */
    public Activity activity;
    public CardView adgemCard;
    public CardView ayetCard;
    public LinearLayout cricketLayout;
    public TextView collectCounterText;
    public ImageView collectCard;
    public ProgressBar collectProgress;
    public TextView collectText;
    /**
     * True while the collect countdown runs. It is saved as "isisTickingCollect" and tells onStart
     * whether to resume that countdown from its stored end time.
     */
    public boolean collectTicking;
    public TextView coinsText;
    public TextView counterText;
    public LinearLayout gameLayout;
    public RecyclerView gameRecyclerView;
    public List<GameModel> gameModels;
    /**
     * Wall-clock time in milliseconds at which the current hold cycle ends. startHoldTimer sets
     * it, and it is saved as "holdEnd" so onStart can work out how much of the cycle is left.
     */
    public long holdEndTime;
    /**
     * Held so startHoldTimer and onDestroyView can cancel the running countdown before a new one
     * starts or the view goes away.
     */
    public CountDownTimer holdTimer;
    /**
     * Set to true by startHoldTimer. onStart reads the saved copy to choose between resuming from
     * "holdEnd" and starting a fresh cycle.
     */
    public boolean holdTime;
    /**
     * Length of a hold cycle in milliseconds, 300000 (five minutes). After a reset it is always
     * set back to this value before the timer restarts.
     */
    public long holdMillis = 300000;
    public CardView offerCard;
    public LinearLayout offerLayout;
    public LinearLayout mathsLayout;
    public AdGem offerWall;
    /**
     * Kept in a field so onDestroyView unregisters the same callback instance that onViewCreated
     * registered.
     */
    public OfferWallCallback offerWallCallback;
    public TextView flipCounterText;
    public ProgressBar flipProgress;
    public TextView flipText;
    /**
     * True while the flip countdown runs. It is saved as "isisTickingFlip" for onStart.
     */
    public boolean flipTicking;

    public CardView pollfishCard;
    /**
     * Built in onViewCreated and passed to Pollfish.initWith on every onResume. The fragment
     * lifecycle always runs onViewCreated before onResume, so the field is set by then.
     */
    public Params pollfishParams;
    public LinearLayout predictionLayout;
    public ProgressBar dailyProgress;
    public LinearLayout quizLayout;
    public ImageView quiz2Image;
    public CardView dailyCard;
    public TextView spinCounterText;
    public ProgressBar spinProgress;
    public CardView spinCard;
    public CardView watchCollectCard;
    /**
     * Number of watch-video rewards counted in "Counter"/"watchVideo". Each one fills 10 points of
     * the watch progress bar, so ten of them give 100.
     */
    public int watchCount = 0;
    public ProgressBar watchProgress;
    public TextView watchCounterText;
    public CardView flipCard;
    public CardView rewardCollectCard;
    /**
     * True while the daily-check countdown runs. It is saved as "isisTicking", the key onStart
     * reads back.
     */
    public boolean dailyTicking;
    public int userCoins;
    public int lifeTimeEarning;
    public String referralCode;
    public String userId;
    public String userEmail;
    public LinearLayout sportsLayout;
    /**
     * Kept so onDestroyView can detach this listener from the "Offers/isHidden" node. Otherwise
     * the listener would keep firing against a destroyed view.
     */
    public ValueEventListener offersListener;


    /**
     * The framework rebuilds fragments through a public no-argument constructor, so this must stay
     * empty and public.
     */
    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.home, container, false);
    }

    @Override
    public void onPause() {
        // Saves only the hold state here. The daily, flip and collect timers are saved in
        // onDestroyView. The hold state is written at every pause so the five-minute cycle can be
        // resumed even if the view is never destroyed.
        SharedPreferences.Editor holdTimePrefs = PrefsEditors.openPrefsEditor(this, "prefs", Context.MODE_PRIVATE);

        holdTimePrefs.putBoolean("holdTime", holdTime);
        holdTimePrefs.putLong("holdMillis", holdMillis);
        holdTimePrefs.putLong("holdEnd", holdEndTime);

        // apply() writes to disk in the background, so pausing is not held up by I/O.
        holdTimePrefs.apply();

        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
       // isResumed is armed elsewhere. When it is set, the time the user left is recorded with a
       // flag, and onResume measures the absence from them to pay the quiz bonus.
       if (isResumed){
            SharedPreferences.Editor quizTimePrefs = requireContext().getSharedPreferences("QurekaQuizTime", Context.MODE_PRIVATE).edit();

            quizTimePrefs.putBoolean("isResumed", true);

            quizTimePrefs.putLong("time", System.currentTimeMillis());

            quizTimePrefs.apply();
            // Disarmed at once, so a later stop that was not preceded by a new arming cannot
            // overwrite the recorded leave time.
            isResumed = false;


        }
    }
/**
 * Armed flag read by onStop. Within these methods only onStop and onResume clear it.
 */
public boolean isResumed=false;
    @Override
    public void onResume() {
        super.onResume();

        // The displayed balance always comes from the "hold" preferences, which every reward path
        // in this fragment updates.
        SharedPreferences holdPrefs = requireContext().getSharedPreferences("hold", Context.MODE_PRIVATE);

        int leftHoldCoins = holdPrefs.getInt("coins", 0);

        coinsText.setText(String.valueOf(leftHoldCoins));


        SharedPreferences sharedPreferencesDailyC = requireContext().getSharedPreferences("Counter", Context.MODE_PRIVATE);

        int resumedWatchVideo = sharedPreferencesDailyC.getInt("watchVideo", 0);
        // The field is resynced from storage so the bar and the text match whatever
        // WatchVideoCheckTask or other screens last wrote.
        watchCount = resumedWatchVideo;
        watchCounterText.setText(String.valueOf(resumedWatchVideo));

        watchProgress.setProgress(watchCount * 10);


        // Pollfish is initialised again on each resume, with the parameters onViewCreated built,
        // including this fragment as the completion and rejection listener.
        Pollfish.initWith(requireActivity(), pollfishParams);

        SharedPreferences quizTimePrefs = requireContext().getSharedPreferences("QurekaQuizTime", Context.MODE_PRIVATE);
        // Only true when onStop stored the flag, meaning the user left while the quiz session was
        // armed.
        if (quizTimePrefs.getBoolean("isResumed", false)) {


            // The interstitial is requested first and shown only if the ad SDK reports it is
            // initialised. Otherwise the bonus logic below still runs without an ad.
            UnityAds.load("Interstitial_Android");
            if (UnityAds.isInitialized()) {

                UnityAds.show(requireActivity(), "Interstitial_Android");


            }



            long resumedTime = quizTimePrefs.getLong("time", 0);



            // Absence length in milliseconds between the stored leave time and now.
            long quizResume = System.currentTimeMillis() - resumedTime;


            // Bonus tiers are 90000 to 180000 ms for 20 coins, above 180000 up to 300000 for 50,
            // above 300000 up to 600000 for 100, and above 600000 for 500. For example, being away
            // four minutes gives 240000 ms, which fails this test and matches the next one, so 50
            // coins are added.
            if (quizResume >= 90000 && quizResume <= 180000) {

                SharedPreferences holdCoinsPrefs = requireContext().getSharedPreferences("hold", Context.MODE_PRIVATE);

                // Reads the current balance again rather than using the userCoins field, so
                // rewards granted by other paths since the view was built are not lost.
                int userCoins = holdCoinsPrefs.getInt("coins", 0);

                int userLifetimeCoins = holdCoinsPrefs.getInt("lte", 0);


                int newCoins = userCoins + 20;


                SharedPreferences.Editor resumedEditor = requireContext().getSharedPreferences("hold", Context.MODE_PRIVATE).edit();
                resumedEditor.putInt("coins", newCoins);
                // The lifetime total "lte" grows by the same amount as the spendable balance, so
                // the two stay in step for every reward.
                resumedEditor.putInt("lte", userLifetimeCoins + 20);

                resumedEditor.apply();


                coinsText.setText(String.valueOf(newCoins));

                // The flag and time are cleared right after paying, so resuming again without a
                // new stop cannot collect the same absence twice.
                SharedPreferences.Editor closeQuizPrefs = requireContext().getSharedPreferences("QurekaQuizTime", Context.MODE_PRIVATE).edit();

                closeQuizPrefs.putBoolean("isResumed", false);

                closeQuizPrefs.putLong("time", 0);

                closeQuizPrefs.apply();
                isResumed=false;


            } else if (quizResume >= 180000 && quizResume <= 300000) {
                SharedPreferences holdCoinsPrefs = requireContext().getSharedPreferences("hold", Context.MODE_PRIVATE);

                int userCoins = holdCoinsPrefs.getInt("coins", 0);

                int userLifetimeCoins = holdCoinsPrefs.getInt("lte", 0);


                int resumedCoins = userCoins + 50;

                SharedPreferences.Editor resumedEditor = requireContext().getSharedPreferences("hold", Context.MODE_PRIVATE).edit();
                resumedEditor.putInt("coins", resumedCoins);
                resumedEditor.putInt("lte", userLifetimeCoins + 50);
                resumedEditor.apply();

                coinsText.setText(String.valueOf(resumedCoins));

                SharedPreferences.Editor closeQuizPrefs = requireContext().getSharedPreferences("QurekaQuizTime", Context.MODE_PRIVATE).edit();

                closeQuizPrefs.putBoolean("isResumed", false);

                closeQuizPrefs.putLong("time", 0);

                closeQuizPrefs.apply();
                isResumed=false;

            } else if (quizResume >= 300000 && quizResume <= 600000) {
                SharedPreferences holdCoinsPrefs = requireContext().getSharedPreferences("hold", Context.MODE_PRIVATE);

                int userCoins = holdCoinsPrefs.getInt("coins", 0);

                int userLifetimeCoins = holdCoinsPrefs.getInt("lte", 0);


                int resumedCoins = userCoins + 100;
                SharedPreferences.Editor resumedEditor = requireContext().getSharedPreferences("hold", Context.MODE_PRIVATE).edit();
                resumedEditor.putInt("coins", resumedCoins);
                resumedEditor.putInt("lte", userLifetimeCoins + 100);

                resumedEditor.apply();

                coinsText.setText(String.valueOf(resumedCoins));

                SharedPreferences.Editor closeQuizPrefs = requireContext().getSharedPreferences("QurekaQuizTime", Context.MODE_PRIVATE).edit();

                closeQuizPrefs.putBoolean("isResumed", false);

                closeQuizPrefs.putLong("time", 0);

                closeQuizPrefs.apply();
                isResumed=false;


            } else if (quizResume >= 600000) {

                SharedPreferences holdCoinsPrefs = requireContext().getSharedPreferences("hold", Context.MODE_PRIVATE);

                int userCoins = holdCoinsPrefs.getInt("coins", 0);

                int userLifetimeCoins = holdCoinsPrefs.getInt("lte", 0);

                int resumedCoins = userCoins + 500;

                SharedPreferences.Editor resumedEditor = requireContext().getSharedPreferences("hold", Context.MODE_PRIVATE).edit();
                resumedEditor.putInt("coins", resumedCoins);
                resumedEditor.putInt("lte", userLifetimeCoins + 500);
                resumedEditor.apply();

                coinsText.setText(String.valueOf(resumedCoins));

                SharedPreferences.Editor closeQuizPrefs = requireContext().getSharedPreferences("QurekaQuizTime", Context.MODE_PRIVATE).edit();

                closeQuizPrefs.putBoolean("isResumed", false);

                closeQuizPrefs.putLong("time", 0);

                closeQuizPrefs.apply();
                isResumed=false;
            }


            // Runs for every outcome, including absences under 90 seconds that match no tier and
            // earn nothing. Any return consumes the recorded leave.
            SharedPreferences.Editor closeQuizPrefs = requireContext().getSharedPreferences("QurekaQuizTime", Context.MODE_PRIVATE).edit();

            closeQuizPrefs.putBoolean("isResumed", false);

            closeQuizPrefs.putLong("time", 0);

            closeQuizPrefs.apply();
            isResumed=false;

        }





        SharedPreferences sharedPreferencesC = requireContext().getSharedPreferences("Counter", Context.MODE_PRIVATE);

        // The click listener is set again on every resume, replacing the previous one on the same
        // card.
        spinCard.setOnClickListener(new SpinWheelClickListener(this));

        // Compares the count kept from the previous load. When it reached 80, the stored count is
        // reset to 0 before being reloaded below, which starts a new round of spins.
        if (spinWheelCount == 80) {
            SharedPreferences spinWheelCheck = requireActivity().getSharedPreferences("Counter", Context.MODE_PRIVATE);
            SharedPreferences.Editor reportCount = spinWheelCheck.edit();
            reportCount.putInt("spinWheel", 0);
            reportCount.apply();
        }

        int resumedSpinWheel = sharedPreferencesC.getInt("spinWheel", 0);
        spinWheelCount = resumedSpinWheel;
        spinCounterText.setText(String.valueOf(resumedSpinWheel));

        SharedPreferences sharedP = requireActivity().getSharedPreferences("Counter", Context.MODE_PRIVATE);

        // Scales spins so 80 fills 100 points, for example 40 × 1.25 = 50. The cast truncates
        // fractional results such as 3 × 1.25 = 3.75, which becomes 3.
        spinProgress.setProgress((int) (sharedP.getInt("spinWheel", 0) * 1.25));


    }

    @Override
    public void onStart() {
        super.onStart();

        // A crash flag in the default preferences means a report is pending. The stored message is
        // posted, and CrashReporter's listeners handle the reply.
        if (PreferenceManager.getDefaultSharedPreferences(requireActivity()).getBoolean("isCrashed", false)) {

            final CrashReporter crashReporter = new CrashReporter(requireActivity());

            String crashMessage = PreferenceManager.getDefaultSharedPreferences(requireActivity()).getString("message", "");
            CrashReportRequest stringRequest = new CrashReportRequest(crashReporter, Request.Method.POST, "https://backend.example/app/crashes/reportCrash.php", new CrashResponseListener(crashReporter), new CrashErrorListener(crashReporter), crashMessage);
            RequestQueue requestQueue = VolleySingleton.getInstance(crashReporter.context).requestQueue;
            // The Volley cache is cleared before queuing so no cached reply stands in for the new
            // post.
            requestQueue.getCache().clear();
            requestQueue.add(stringRequest);
        }

        SharedPreferences counterSp = requireActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // The current field values serve as fallbacks when nothing was saved yet, so a first
        // launch starts each cooldown at 10800000 ms (three hours).
        dailyMillisLeft = counterSp.getLong("millisLeft", dailyMillisLeft);
        dailyTicking = counterSp.getBoolean("isisTicking", false);

        flipMillisLeft = counterSp.getLong("millisLeftFlip", flipMillisLeft);
        flipTicking = counterSp.getBoolean("isisTickingFlip", false);

        collectMillisLeft = counterSp.getLong("millisLeftCollect", collectMillisLeft);
        collectTicking = counterSp.getBoolean("isisTickingCollect", false);

        holdMillis = counterSp.getLong("holdMillis", holdMillis);


        holdTime = counterSp.getBoolean("holdTime", false);

        if (holdTime) {


            holdEndTime = counterSp.getLong("holdEnd", holdEndTime);


            // Remaining time is derived from the stored end instant, not the stored millis. Time
            // spent while the fragment was gone still counts down.
            holdMillis = holdEndTime - System.currentTimeMillis();


            // The cycle ended while away. For example, an end saved 60 seconds ago gives -60000,
            // so the reset task runs once and a full 300000 ms cycle starts.
            if (holdMillis < 0) {
                holdMillis = 0;
                HoldResetTask holdResetTask = new HoldResetTask(requireActivity());
                holdResetTask.run();
                holdMillis = 300000;

            }

            startHoldTimer();
        }

        // Runs only when the branch above did not, because startHoldTimer sets holdTime to true.
        // Either way the hold timer is running after onStart.
        if (!holdTime) {


            holdMillis = 300000;

            startHoldTimer();
        }


        // A daily countdown was running when the view was last destroyed. It is either finished
        // here using its end time or resumed for the time left.
        if (dailyTicking) {

            dailyEndTime = counterSp.getLong("endTime", dailyEndTime);


            dailyMillisLeft = (dailyEndTime - System.currentTimeMillis());


            // The countdown ended while away, so the card is unlocked the same way the timer's
            // onFinish would have done.
            if (dailyMillisLeft < 0) {
                dailyMillisLeft = 0;
                dailyTicking = false;

                SharedPreferences sharedPreferencesC = requireContext().getSharedPreferences("Counter", Context.MODE_PRIVATE);

                int resumedCheck = sharedPreferencesC.getInt("dailyCheck", 0);

                // After seven daily check-ins the counter wraps to 0. The bar scale 14.3 makes 7 ×
                // 14.3 = 100.1, which truncates to 100, so a full week fills the bar.
                if (resumedCheck == 7) {
                    SharedPreferences resumedCheckCounter = requireActivity().getSharedPreferences("Counter", Context.MODE_PRIVATE);
                    SharedPreferences.Editor reportCountCheck = resumedCheckCounter.edit();
                    reportCountCheck.putInt("dailyCheck", 0);
                    reportCountCheck.apply();


                    Log.d("CounterDCOnStart", " onFinish: " + requireActivity().getSharedPreferences("Counter", Context.MODE_PRIVATE).getInt("dailyCheck", 0));
                    counterText.setText(String.valueOf(requireActivity().getSharedPreferences("Counter", Context.MODE_PRIVATE).getInt("dailyCheck", 0)));
                    dailyProgress.setProgress((int) (requireActivity().getSharedPreferences("Counter", Context.MODE_PRIVATE).getInt("dailyCheck", 0) * 14.3));
                }

                collectText.setText(R.string.collect);
                dailyCard.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.purple_500));

            } else {

                startDailyTimer();
            }
        }

        // Same restore logic as the daily countdown, using the "Flip" keys. The flip counter wraps
        // at 20, and 20 × 5 = 100 fills its bar.
        if (flipTicking) {

            flipEndTime = counterSp.getLong("endTimeFlip", flipEndTime);


            flipMillisLeft = (flipEndTime - System.currentTimeMillis());


            if (flipMillisLeft < 0) {
                flipMillisLeft = 0;
                flipTicking = false;

                SharedPreferences sharedPreferencesFlip = requireContext().getSharedPreferences("Counter", Context.MODE_PRIVATE);

                int resumedFlipCheck = sharedPreferencesFlip.getInt("flipCard", 0);

                if (resumedFlipCheck == 20) {
                    SharedPreferences resumedSP = requireActivity().getSharedPreferences("Counter", Context.MODE_PRIVATE);
                    SharedPreferences.Editor reportFlipCheckCount = resumedSP.edit();
                    reportFlipCheckCount.putInt("flipCard", 0);
                    reportFlipCheckCount.apply();


                    flipCounterText.setText(String.valueOf(requireActivity().getSharedPreferences("Counter", Context.MODE_PRIVATE).getInt("flipCard", 0)));
                    flipProgress.setProgress(requireActivity().getSharedPreferences("Counter", Context.MODE_PRIVATE).getInt("flipCard", 0) * 5);
                }

                flipText.setText(R.string.collect);
                flipCard.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.purple_500));

            } else {
                startFlipTimer();
            }
        }

        //Collect Reward

        if (collectTicking) {

            // Same restore logic for the collect countdown, with its counter also wrapping at 20
            // and scaled by 5.
            collectEndTime = counterSp.getLong("endTimeCollect", collectEndTime);


            collectMillisLeft = (collectEndTime - System.currentTimeMillis());


            if (collectMillisLeft < 0) {
                collectMillisLeft = 0;
                collectTicking = false;

                SharedPreferences sharedPreferencesCollect = requireContext().getSharedPreferences("Counter", Context.MODE_PRIVATE);

                int resumedCollectCheck = sharedPreferencesCollect.getInt("collectReward", 0);

                if (resumedCollectCheck == 20) {
                    SharedPreferences resumedSP = requireActivity().getSharedPreferences("Counter", Context.MODE_PRIVATE);
                    SharedPreferences.Editor reportCollectCheckCount = resumedSP.edit();
                    reportCollectCheckCount.putInt("collectReward", 0);
                    reportCollectCheckCount.apply();


                    collectCounterText.setText(String.valueOf(requireActivity().getSharedPreferences("Counter", Context.MODE_PRIVATE).getInt("collectReward", 0)));
                    collectProgress.setProgress(requireActivity().getSharedPreferences("Counter", Context.MODE_PRIVATE).getInt("collectReward", 0) * 5);
                }

                collectText.setText(R.string.collect);
                rewardCollectCard.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.purple_500));

            } else {
                // Restarts from the remaining milliseconds. startCollectTimer recomputes the end
                // instant from that value, so the original deadline is kept.
                startCollectTimer();
            }
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All countdowns are cancelled so their callbacks stop firing once the views they update
        // are gone.
        if (holdTimer != null) holdTimer.cancel();
        if (dailyTimer != null) dailyTimer.cancel();
        if (flipTimer != null) flipTimer.cancel();
        if (collectTimer != null) collectTimer.cancel();
        // Removing the listener and unregistering the callback here balances the registration in
        // onViewCreated. A new view registers fresh ones.
        FirebaseDatabase.getInstance().getReference("Offers").child("isHidden").removeEventListener(offersListener);
        offerWall.unregisterOfferWallCallback(offerWallCallback);

        SharedPreferences.Editor counterSpE = PrefsEditors.openPrefsEditor(this, "prefs", Context.MODE_PRIVATE);


        // For a running countdown only the end time and ticking flag matter, because onStart
        // recomputes the remaining time from the end. The millis values stay at what the timer
        // started with, since onTick never updates them.
        counterSpE.putBoolean("isisTicking", dailyTicking);
        counterSpE.putLong("millisLeft", dailyMillisLeft);
        counterSpE.putLong("endTime", dailyEndTime);


        //Flip Timer

        counterSpE.putBoolean("isisTickingFlip", flipTicking);
        counterSpE.putLong("millisLeftFlip", flipMillisLeft);
        counterSpE.putLong("endTimeFlip", flipEndTime);

        //Collect Reward
        counterSpE.putBoolean("isisTickingCollect", collectTicking);
        counterSpE.putLong("millisLeftCollect", collectMillisLeft);
        counterSpE.putLong("endTimeCollect", collectEndTime);


        //hold time
        counterSpE.putBoolean("holdTime", holdTime);
        // Hold state is written here too, as well as in onPause, so the value saved with the other
        // timers is the latest one.
        counterSpE.putLong("holdMillis", holdMillis);
        counterSpE.putLong("holdEnd", holdEndTime);
        counterSpE.apply();


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Captured for the null checks in the timer callbacks.
        activity = getActivity();
        // Ad SDK setup with the game id from resources and test mode off. Both placements are
        // preloaded so later load-and-show calls have an ad ready sooner.
        UnityAds.initialize(requireActivity(), getString(R.string.UnityGameID), false);
        // The listener does nothing. It is registered only so the SDK has one, and all reward
        // logic lives in the paths that call show.
        UnityAds.setListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {

            }

            @Override
            public void onUnityAdsStart(String placementId) {

            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

            }
        });
        UnityAds.load("Interstitial_Android");
        UnityAds.load("Rewarded_Android");


        counterText = view.findViewById(R.id.counterText);
        dailyProgress = view.findViewById(R.id.progress_bar);
        dailyCard = view.findViewById(R.id.collect);
        watchCollectCard = view.findViewById(R.id.watch_collect);
        watchCounterText = view.findViewById(R.id.watchVideo_counter);
        watchProgress = view.findViewById(R.id.watch_Video_progress_bar);
        flipCard = view.findViewById(R.id.flip_collect);
        flipCounterText = view.findViewById(R.id.flipCardCounterTextView);
        flipProgress = view.findViewById(R.id.flipCard_progessBar);
        rewardCollectCard = view.findViewById(R.id.reward_collect);
        collectCounterText = view.findViewById(R.id.collectRewardCounterTextView);
        collectProgress = view.findViewById(R.id.collectReward_progressBar);
        coinsText = view.findViewById(R.id.totalCoins);
        flipText = view.findViewById(R.id.flipCardText);
        collectText = view.findViewById(R.id.collectRewardText);
        quizLayout = view.findViewById(R.id.quizL);
        gameLayout = view.findViewById(R.id.gameL);
        predictionLayout = view.findViewById(R.id.predictionL);
        cricketLayout = view.findViewById(R.id.cricketL);
        sportsLayout = view.findViewById(R.id.sportsL);
        gameRecyclerView = view.findViewById(R.id.recyclerView);
        // A fixed size and no nested scrolling let the three-column game grid scroll with the
        // enclosing page instead of on its own.
        gameRecyclerView.setHasFixedSize(true);
        gameRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        gameRecyclerView.setNestedScrollingEnabled(false);

        spinProgress = view.findViewById(R.id.spinwheel_progessBar);
        spinCounterText = view.findViewById(R.id.spinWheelCounterTextView);
        spinCard = view.findViewById(R.id.spin_collect);

        ayetCard = view.findViewById(R.id.ayt);
        adgemCard = view.findViewById(R.id.adgem);
        pollfishCard = view.findViewById(R.id.pollfish);
        offerCard = view.findViewById(R.id.offer);
        offerLayout = view.findViewById(R.id.offerL);


        mathsLayout = view.findViewById(R.id.mathsL);


        RelativeLayout withdrawalButton = view.findViewById(R.id.coinL);
        // Tapping the balance area hands control to WithdrawClickListener, which receives this
        // fragment.
        withdrawalButton.setOnClickListener(new WithdrawClickListener(this));

        SharedPreferences sharedPreferencesCheckCounter = requireActivity().getSharedPreferences("Counter", Context.MODE_PRIVATE);

        int resumedCheckCounter = sharedPreferencesCheckCounter.getInt("dailyCheck", 0);


        counterText.setText(String.valueOf(resumedCheckCounter));


        SharedPreferences sharedP = requireActivity().getSharedPreferences("Counter", Context.MODE_PRIVATE);

        // The same 14.3 scale as in onStart, so seven check-ins show a full bar.
        dailyProgress.setProgress((int) (sharedP.getInt("dailyCheck", 0) * 14.3));


        // Click listeners are separate classes built with this fragment, so they can reach its
        // public views and fields.
        dailyCard.setOnClickListener(new DailyCheckClickListener(this));


        // Checks the ten watch-video timers off the main thread. Its onPostExecute refreshes the
        // watch counter and bar.
        WatchVideoCheckTask watchVideoCheckTask = new WatchVideoCheckTask();
        watchVideoCheckTask.execute();


        //----------------------------- Watch Video Collect----------------


        watchCollectCard.setOnClickListener(new WatchVideoClickListener(this));

        LinearLayout telegram = view.findViewById(R.id.l1);
        LinearLayout facebook = view.findViewById(R.id.l2);
        LinearLayout instagram = view.findViewById(R.id.l3);
        LinearLayout messenger = view.findViewById(R.id.l4);
        LinearLayout gmail = view.findViewById(R.id.l5);
        LinearLayout twitter = view.findViewById(R.id.l6);
        LinearLayout discord = view.findViewById(R.id.l7);
        LinearLayout youtube = view.findViewById(R.id.l8);

        // The second argument tells each shared LinkClickListener which of the eight entries, from
        // 0 to 7, it belongs to.
        telegram.setOnClickListener(new LinkClickListener(this, 0));
        facebook.setOnClickListener(new LinkClickListener(this, 1));
        instagram.setOnClickListener(new LinkClickListener(this, 2));
        messenger.setOnClickListener(new LinkClickListener(this, 3));
        gmail.setOnClickListener(new LinkClickListener(this, 4));
        twitter.setOnClickListener(new LinkClickListener(this, 5));
        discord.setOnClickListener(new LinkClickListener(this, 6));
        youtube.setOnClickListener(new LinkClickListener(this, 7));


        // Each game or quiz area gets its own listener class built around this fragment.
        quizLayout.setOnClickListener(new QurekaClickListener(this));
        gameLayout.setOnClickListener(new GamezopClickListener(this));
        predictionLayout.setOnClickListener(new PredchampClickListener(this));
        cricketLayout.setOnClickListener(new AtmegameClickListener(this));
        sportsLayout.setOnClickListener(new MglGamezClickListener(this));
        mathsLayout.setOnClickListener(new QuizzopClickListener(this));


        ImageView gameZopViewMore = view.findViewById(R.id.viewMore);
        gameZopViewMore.setOnClickListener(new GamezopViewMoreClickListener(this));


        //----------------Flip Card-------------


        SharedPreferences flipCardPrefs = requireActivity().getSharedPreferences("Counter", Context.MODE_PRIVATE);

        // Flip and collect progress both use ×5, so their bars fill at 20, the same count at which
        // onStart wraps them to 0.
        int flipCheckCounter = flipCardPrefs.getInt("flipCard", 0);

        flipCounterText.setText(String.valueOf(flipCheckCounter));

        flipProgress.setProgress(requireActivity().getSharedPreferences("Counter", Context.MODE_PRIVATE).getInt("flipCard", 0) * 5);


        flipCard.setOnClickListener(new FlipCardClickListener(this));


        SharedPreferences collectReward = requireActivity().getSharedPreferences("Counter", Context.MODE_PRIVATE);

        int checkCounter = collectReward.getInt("collectReward", 0);

        collectCounterText.setText(String.valueOf(checkCounter));

        collectProgress.setProgress(requireActivity().getSharedPreferences("Counter", Context.MODE_PRIVATE).getInt("collectReward", 0) * 5);

        rewardCollectCard.setOnClickListener(new CollectRewardClickListener(this));


//------------------------Fetching Data---------------------

        SharedPreferences sharedPreferencesGet = requireActivity().getSharedPreferences("Check", Context.MODE_PRIVATE);
        // The email goes into a field for later use by the request and handlers that are given
        // this fragment.
        userEmail = sharedPreferencesGet.getString("email", null);
        String uid = sharedPreferencesGet.getString("uid", "");


        // Posts a user-data request whose reply goes to CallbackHandler with code 0. Errors go to
        // a shared logging listener. The cache is cleared so fresh data is always fetched.
        UserInfoRequest stringRequest = new UserInfoRequest(this, Request.Method.POST, "https://backend.example/app/apps/fetchData.php", new CallbackHandler(this, 0), listeners.LogFailureListener.FETCH_DATA_ERROR);
        RequestQueue requestQueue = VolleySingleton.getInstance(requireActivity()).requestQueue;
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);

        offerWall = AdGem.get();

        // The field is assigned inline so the same callback can be unregistered in onDestroyView.
        offerWall.registerOfferWallCallback(offerWallCallback = new OfferWallCallback() {
            @Override
            public void onOfferWallReward(int i) {

                // A rewarded ad is offered first, and then i coins are added. For example, a
                // reward of 150 on a balance of 1000 stores 1150 and adds 150 to "lte".
                showRewardedAd(HomeFragment.this);

                SharedPreferences holdCoinsPrefs = requireContext().getSharedPreferences("hold", Context.MODE_PRIVATE);

                int userCoins = holdCoinsPrefs.getInt("coins", 0);

                int userLifetimeCoins = holdCoinsPrefs.getInt("lte", 0);


                int newCoins = userCoins + i;


                SharedPreferences.Editor editor = requireContext().getSharedPreferences("hold", Context.MODE_PRIVATE).edit();
                editor.putInt("coins", newCoins);
                editor.putInt("lte", userLifetimeCoins + i);


                editor.apply();

                coinsText.setText(String.valueOf(newCoins));
            }

            @Override
            public void onOfferWallClosed() {


            }

        });


        // The offer-wall SDK is initialised with the uid from the "user" preferences. Its
        // callbacks only log balances and failures, and this fragment never changes coins from
        // them.
        AyetSdk.init(requireActivity().getApplication(), requireActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("uid", ""), new UserBalanceCallback() {
            @Override
            public void userBalanceChanged(SdkUserBalance sdkUserBalance) {
                Log.d("AyetSdk", "userBalanceChanged - available balance: " + sdkUserBalance.getAvailableBalance());


            }

            @Override
            public void userBalanceInitialized(SdkUserBalance sdkUserBalance) {
                Log.d("AyetSdk", "SDK initialization successful");

                Log.d("AyetSdk", "userBalanceInitialized - available balance: " + sdkUserBalance.getAvailableBalance());
                Log.d("AyetSdk", "userBalanceInitialized - spent balance: " + sdkUserBalance.getSpentBalance());
                Log.d("AyetSdk", "userBalanceInitialized - pending balance: " + sdkUserBalance.getPendingBalance());

            }

            @Override
            public void initializationFailed() {
                Log.d("AyetSdk", "initializationFailed - please check APP API KEY & internet connectivity");
            }
        });

        //----------------------Pollfish------------------


        pollfishParams = new Params.Builder("YOUR_POLLFISH_API_KEY").releaseMode(false).rewardMode(true).requestUUID(requireActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("uid", "")).pollfishSurveyReceivedListener(new PollfishSurveyReceivedListener() {
            @Override
            public void onPollfishSurveyReceived(SurveyInfo surveyInfo) {

            }
        }).pollfishSurveyNotAvailableListener(new PollfishSurveyNotAvailableListener() {
            @Override
            public void onPollfishSurveyNotAvailable() {

            }
        }).pollfishSurveyNotAvailableListener(this).pollfishSurveyCompletedListener(this).pollfishUserNotEligibleListener(this).pollfishUserRejectedSurveyListener(this).build();


        ayetCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The offer wall opens only after SDK initialisation. Before that a toast is
                // shown, so a tap during start-up does not fail silently.
                if (AyetSdk.isInitialized()) {
                    AyetSdk.showOfferwall(requireActivity().getApplication(), "SolarEarn");
                } else {
                    Toast.makeText(requireActivity(), "Not Available", Toast.LENGTH_SHORT).show();
                }

            }
        });

        adgemCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the offer wall only when it reports ready, otherwise a toast.
                if (offerWall.isOfferWallReady()) {
                    offerWall.showOfferWall(requireActivity());
                } else {
                    Toast.makeText(requireActivity(), "OfferWall Unavailable", Toast.LENGTH_SHORT).show();
                }
            }
        });

        pollfishCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(requireActivity(), "Loading", Toast.LENGTH_SHORT).show();
                Pollfish.show();
            }
        });

        // Live Firebase flag that decides whether the offers section shows. It is re-evaluated on
        // every change to the node.
        offersListener = FirebaseDatabase.getInstance().getReference("Offers").child("isHidden").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // A missing node leaves the layout as it was.
                if (snapshot.exists()) {
                    Boolean isHidden = (Boolean) snapshot.getValue();
                    if (isHidden) {
                        offerLayout.setVisibility(View.GONE);
                    } else {
                        int leftHoldCoins = requireActivity().getSharedPreferences("hold", Context.MODE_PRIVATE).getInt("coins", 0);
                        Log.d("coins", String.valueOf(leftHoldCoins));
                        // Even when offers are not hidden, they appear only for balances strictly
                        // above 15000. A balance of exactly 15000 keeps them gone, and 15001 shows
                        // them.
                        if (leftHoldCoins>15000){
                            offerLayout.setVisibility(View.VISIBLE);
                        }else{
                            offerLayout.setVisibility(View.GONE);
                        }

                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

        offerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(requireActivity(), OfferActivity.class));

            }
        });

        quiz2Image = view.findViewById(R.id.quiz2);

        collectCard = view.findViewById(R.id.quiz1);


        // Loads both banners and a random game list. See BannerLoadTask.
        BannerLoadTask bannerLoadTask = new BannerLoadTask();
        bannerLoadTask.execute();


    }

    /**
     * Survey completion plays a rewarded ad when possible, then adds 500 to both the balance and
     * "lte", for example 2000 becoming 2500.
     */
    @Override
    public void onPollfishSurveyCompleted(SurveyInfo surveyInfo) {
        UnityAds.load("Rewarded_Android");
        if (UnityAds.isInitialized()) {

            UnityAds.show(requireActivity(), "Rewarded_Android");


        }

        SharedPreferences holdCoinsPrefs = requireContext().getSharedPreferences("hold", Context.MODE_PRIVATE);

        int userCoins = holdCoinsPrefs.getInt("coins", 0);

        int userLifetimeCoins = holdCoinsPrefs.getInt("lte", 0);


        int newCoins = userCoins + 500;


        SharedPreferences.Editor editor = requireContext().getSharedPreferences("hold", Context.MODE_PRIVATE).edit();
        editor.putInt("coins", newCoins);
        editor.putInt("lte", userLifetimeCoins + 500);


        editor.apply();

        coinsText.setText(String.valueOf(newCoins));
    }

    @Override
    public void onPollfishSurveyNotAvailable() {
        Toast.makeText(requireActivity(), "Survey not available", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUserNotEligible() {
        Toast.makeText(requireActivity(), "Not Eligible for survey", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUserRejectedSurvey() {
        Toast.makeText(requireActivity(), "Survey Rejected", Toast.LENGTH_SHORT).show();
    }

    /**
     * Static and taking the fragment explicitly, so anonymous callbacks and helper classes can
     * call it. The ad is shown only if the SDK is initialised, otherwise nothing happens.
     */
    public static void showRewardedAd(HomeFragment homeFragment) {
        UnityAds.load("Rewarded_Android");
        if (UnityAds.isInitialized()) {
            UnityAds.show(homeFragment.requireActivity(), "Rewarded_Android");
        }
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds and drops leading zero units, each
     * with a trailing space. For example 3723000 gives "1h 2m 3s ", and 45000 gives "45s ". Inner
     * zero units are kept, so 86400000 gives "1d 0h 0m 0s ".
     */
    public static String formatTime(HomeFragment fragment, long millis) {
        long days = (long) Math.floor(millis / 86400000L);
        long hours = (long) Math.floor(millis % 86400000L / 3600000L);
        long minutes = (long) Math.floor(millis % 3600000L / 60000L);
        long seconds = (long) Math.floor(millis % 60000L / 1000L);
        String time = days + "d " + hours + "h " + minutes + "m " + seconds + "s ";
        if (days == 0) {
            time = hours + "h " + minutes + "m " + seconds + "s ";
        }
        if (days == 0 && hours == 0) {
            time = minutes + "m " + seconds + "s ";
        }
        if (days == 0 && hours == 0 && minutes == 0) {
            return seconds + "s ";
        }
        return time;
    }


    public final void startHoldTimer() {

        // The end instant is fixed before the timer starts, so saving and restoring it later
        // reproduces the same deadline.
        holdEndTime = System.currentTimeMillis() + holdMillis;
        // Any earlier countdown is cancelled first, so two hold cycles never run at once.
        if (holdTimer != null) holdTimer.cancel();
        holdTimer = new CountDownTimer(holdMillis, 1000) {
            @SuppressLint({"SetTextI18n"})
            @Override
            public void onTick(long millis) {
            }

            @SuppressLint({"SetTextI18n"})
            @Override
            public void onFinish() {
                // On finish, the reset task runs and a fresh five-minute cycle starts, making the
                // hold timer repeat for as long as the fragment stays attached.
                if (activity != null && isAdded()) {
                    HoldResetTask holdResetTask = new HoldResetTask(requireActivity());
                    holdResetTask.run();
                    holdMillis = 300000;

                    startHoldTimer();
                }

            }
        }.start();
        holdTime = true;
    }

    /**
     * Three hours (10800000 ms) is the default cooldown. onStart may replace it with a saved
     * value.
     */
    public long collectMillisLeft = 10800000L;
    public long collectEndTime;
    public CountDownTimer collectTimer;


    /**
     * Runs the collect cooldown. Each second shows the remaining time in the collect text and
     * greys the card. On finish the card turns back to its active colour and the collect label
     * returns.
     */
    public final void startCollectTimer() {

        collectEndTime = System.currentTimeMillis() + collectMillisLeft;

        if (collectTimer != null) collectTimer.cancel();
        collectTimer = new CountDownTimer(collectMillisLeft, 1000) {
            @Override
            public void onTick(long millis) {
                // Set on every tick as well as after start(), so the flag stays true until
                // onFinish clears it.
                collectTicking = true;
                if (activity != null && isAdded()) {
                    collectText.setText(formatTime(HomeFragment.this, millis));
                    rewardCollectCard.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.black_200));
                }
            }

            @Override
            public void onFinish() {
                collectTicking = false;
                if (activity != null && isAdded()) {
                    collectText.setText(R.string.collect);
                    rewardCollectCard.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.purple_500));
                }

            }
        }.start();
        collectTicking = true;
    }

    public long flipMillisLeft = 10800000L;
    public long flipEndTime;
    public CountDownTimer flipTimer;

    /**
     * Flip cooldown with the same pattern as the collect cooldown: the text shows the remaining
     * time, the card is grey while running, and both are restored on finish.
     */
    public final void startFlipTimer() {

        flipEndTime = System.currentTimeMillis() + flipMillisLeft;

        if (flipTimer != null) flipTimer.cancel();
        flipTimer = new CountDownTimer(flipMillisLeft, 1000) {
            @Override
            public void onTick(long millis) {
                flipTicking = true;
                if (activity != null && isAdded()) {
                    flipText.setText(formatTime(HomeFragment.this, millis));
                    flipCard.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.black_200));
                }
            }

            @Override

            public void onFinish() {
                flipTicking = false;

                if (activity != null && isAdded()) {
                    flipCard.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.purple_500));
                    flipText.setText(R.string.collect);


                }

            }

        }.start();
        flipTicking = true;
    }

    public long dailyMillisLeft = 10800000L;
    public long dailyEndTime;
    public CountDownTimer dailyTimer;

    /**
     * Daily cooldown. The card is only recoloured while it runs, with no time shown. On finish it
     * unlocks the card, and if the check-in count has reached 7 it wraps the count to 0 and
     * refreshes the text and bar.
     */
    public final void startDailyTimer() {

        dailyEndTime = System.currentTimeMillis() + dailyMillisLeft;

        if (dailyTimer != null) dailyTimer.cancel();
        dailyTimer = new CountDownTimer(dailyMillisLeft, 1000) {

            @Override
            public void onTick(long millis) {
                dailyTicking = true;

                if (activity != null && isAdded()) {
                    dailyCard.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.black_200));

                }
            }

            @Override

            public void onFinish() {
                dailyTicking = false;

                if (activity != null && isAdded()) {
                    dailyCard.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.purple_500));

                    SharedPreferences sharedPreferencesC = requireContext().getSharedPreferences("Counter", Context.MODE_PRIVATE);

                    int resumedCheck = sharedPreferencesC.getInt("dailyCheck", 0);

                    if (resumedCheck == 7) {
                        SharedPreferences resumedCheckCounter = requireActivity().getSharedPreferences("Counter", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = resumedCheckCounter.edit();
                        editor.putInt("dailyCheck", 0);
                        editor.apply();


                        Log.d("CounterDC", " onFinish: " + requireActivity().getSharedPreferences("Counter", Context.MODE_PRIVATE).getInt("dailyCheck", 0));
                        counterText.setText(String.valueOf(requireActivity().getSharedPreferences("Counter", Context.MODE_PRIVATE).getInt("dailyCheck", 0)));
                        dailyProgress.setProgress((int) (requireActivity().getSharedPreferences("Counter", Context.MODE_PRIVATE).getInt("dailyCheck", 0) * 14.3));

                    }

                }

            }


        }.start();
        dailyTicking = true;
    }

    /**
     * Copy of the stored spin count. onResume reloads it and uses it to decide when 80 spins reset
     * the stored value.
     */
    public int spinWheelCount = 0;


    /**
     * Posts the banner id so a click is counted on the server. Both reply listeners ignore the
     * outcome, and caching is off so every click is sent.
     */
    public final void reportBannerClick(String bannerId) {


        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/app/updates/updateBannerClicks.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }
        ) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("id", bannerId);

                return params;
            }
        };
        RequestQueue rQueue = VolleySingleton.getInstance(requireActivity()).requestQueue;
        rQueue.getCache().clear();
        request.setShouldCache(false);

        rQueue.add(request);


    }

    /**
     * Only enqueues work. Volley runs the requests on its own threads and view changes go to the
     * UI thread through runOnUiThread, so no view is touched from the background thread.
     */
    public class BannerLoadTask extends AsyncTask<Void, Void, Void> {


        @Override
        public Void doInBackground(Void... voids) {

            // Each banner has a runnable posted to the UI thread before its request is queued.
            // Replies and errors go to CallbackHandler codes 4 and 5 for the first banner and 1
            // and 2 for the second.
            requireActivity().runOnUiThread(new ShowFirstViewRunnable(HomeFragment.this));


            BannerOneRequest bannerOneRequest = new BannerOneRequest(HomeFragment.this, Request.Method.POST, "https://backend.example/app/apps/getBanner.php", new CallbackHandler(HomeFragment.this, 4), new CallbackHandler(HomeFragment.this, 5));
            RequestQueue requestQueue2 = VolleySingleton.getInstance(requireActivity()).requestQueue;
            bannerOneRequest.setShouldCache(false);
            requestQueue2.getCache().clear();
            requestQueue2.add(bannerOneRequest);


            requireActivity().runOnUiThread(new ShowSecondViewRunnable(HomeFragment.this));

            BannerTwoRequest bannerTwoRequest = new BannerTwoRequest(HomeFragment.this, Request.Method.POST, "https://backend.example/app/apps/getBanner.php", new CallbackHandler(HomeFragment.this, 1), new CallbackHandler(HomeFragment.this, 2));
            RequestQueue requestQueue1 = VolleySingleton.getInstance(requireActivity()).requestQueue;
            bannerTwoRequest.setShouldCache(false);
            requestQueue1.getCache().clear();
            requestQueue1.add(bannerTwoRequest);


            //Game Load

            gameModels = new ArrayList<>();

            // gameModels is replaced with an empty list just before this request, so the reply
            // handled by code 3 fills a fresh list rather than adding to an old one.
            PlainRequest stringRequest = new PlainRequest(HomeFragment.this, Request.Method.GET, "https://backend.example/app/apps/getRandomGame.php", new CallbackHandler(HomeFragment.this, 3), listeners.LogSuccessListener.RANDOM_GAME_ERROR);
            RequestQueue requestQueue = VolleySingleton.getInstance(requireActivity()).requestQueue;

            requestQueue.add(stringRequest);

            return null;
        }
    }

    /**
     * Checks ten numbered watch-video timers stored in "TimePrefsW". Each one whose running flag
     * is set and whose end time has passed is closed and adjusts the watch counter once.
     */
    public class WatchVideoCheckTask extends AsyncTask<Void, Void, Void> {

        public SharedPreferences counterPrefs;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // The preferences are obtained on the main thread before the background work, and the
            // same object is reused in doInBackground and onPostExecute.
            counterPrefs = requireActivity().getSharedPreferences("Counter", Context.MODE_PRIVATE);
            Log.d("TAG", "pre" + counterPrefs.getInt("watchVideo", 0));

        }

        @Override
        public Void doInBackground(Void... voids) {

            SharedPreferences sharedPreferencesW = requireActivity().getSharedPreferences("TimePrefsW", Context.MODE_PRIVATE);

            // Negative when the stored end has passed. A missing "endTime1" reads as 0, which is
            // always in the past, so the running flag alone decides.
            long millis = sharedPreferencesW.getLong("endTime1", 0) - System.currentTimeMillis();
            if (PrefsBooleanReader.getBooleanPref(HomeFragment.this, "TimePrefsW", Context.MODE_PRIVATE, "isTimeRunning1", false) & millis < 0) {
                // The running flag is cleared before the counter changes, so a later run of this
                // task cannot apply the same timer a second time.
                PrefsBooleanWriter.putBooleanPref(HomeFragment.this, "TimePrefsW", Context.MODE_PRIVATE, "isTimeRunning1", false);

                Log.d("TAG", "true");
                int watchVideoCount = counterPrefs.getInt("watchVideo", 0);

                SharedPreferences.Editor counterEditor = PrefsEditors.openPrefsEditor(HomeFragment.this, "Counter", Context.MODE_PRIVATE);
                // Passes the current count and 1 to putIntDifference on the "Counter" editor under
                // "watchVideo".
                PrefsIntWriter.putIntDifference(watchVideoCount, 1, counterEditor, "watchVideo");


            }
            // Slots 2 to 10 repeat slot 1 with their own numbered keys. Each slot reads the count
            // again, so the changes build on one another.
            long millis2 = sharedPreferencesW.getLong("endTime2", 0) - System.currentTimeMillis();

            if (PrefsBooleanReader.getBooleanPref(HomeFragment.this, "TimePrefsW", Context.MODE_PRIVATE, "isTimeRunning2", false) & millis2 < 0) {
                PrefsBooleanWriter.putBooleanPref(HomeFragment.this, "TimePrefsW", Context.MODE_PRIVATE, "isTimeRunning2", false);

                Log.d("TAG2", "true");
                int watchVideoCount = counterPrefs.getInt("watchVideo", 0);

                SharedPreferences.Editor counterEditor = PrefsEditors.openPrefsEditor(HomeFragment.this, "Counter", Context.MODE_PRIVATE);
                PrefsIntWriter.putIntDifference(watchVideoCount, 1, counterEditor, "watchVideo");


            }
            long millis3 = sharedPreferencesW.getLong("endTime3", 0) - System.currentTimeMillis();

            if (PrefsBooleanReader.getBooleanPref(HomeFragment.this, "TimePrefsW", Context.MODE_PRIVATE, "isTimeRunning3", false) & millis3 < 0) {
                PrefsBooleanWriter.putBooleanPref(HomeFragment.this, "TimePrefsW", Context.MODE_PRIVATE, "isTimeRunning3", false);


                int watchVideoCount = counterPrefs.getInt("watchVideo", 0);

                SharedPreferences.Editor counterEditor = PrefsEditors.openPrefsEditor(HomeFragment.this, "Counter", Context.MODE_PRIVATE);
                PrefsIntWriter.putIntDifference(watchVideoCount, 1, counterEditor, "watchVideo");


            }
            long millis4 = sharedPreferencesW.getLong("endTime4", 0) - System.currentTimeMillis();
            if (PrefsBooleanReader.getBooleanPref(HomeFragment.this, "TimePrefsW", Context.MODE_PRIVATE, "isTimeRunning4", false) && millis4 < 0) {
                PrefsBooleanWriter.putBooleanPref(HomeFragment.this, "TimePrefsW", Context.MODE_PRIVATE, "isTimeRunning4", false);


                int watchVideoCount = counterPrefs.getInt("watchVideo", 0);

                SharedPreferences.Editor counterEditor = PrefsEditors.openPrefsEditor(HomeFragment.this, "Counter", Context.MODE_PRIVATE);
                PrefsIntWriter.putIntDifference(watchVideoCount, 1, counterEditor, "watchVideo");


            }
            long millis5 = sharedPreferencesW.getLong("endTime5", 0) - System.currentTimeMillis();
            if (PrefsBooleanReader.getBooleanPref(HomeFragment.this, "TimePrefsW", Context.MODE_PRIVATE, "isTimeRunning5", false) && millis5 < 0) {
                PrefsBooleanWriter.putBooleanPref(HomeFragment.this, "TimePrefsW", Context.MODE_PRIVATE, "isTimeRunning5", false);

                int watchVideoCount = counterPrefs.getInt("watchVideo", 0);

                SharedPreferences.Editor counterEditor = PrefsEditors.openPrefsEditor(HomeFragment.this, "Counter", Context.MODE_PRIVATE);
                PrefsIntWriter.putIntDifference(watchVideoCount, 1, counterEditor, "watchVideo");


            }

            long millis6 = sharedPreferencesW.getLong("endTime6", 0) - System.currentTimeMillis();
            if (PrefsBooleanReader.getBooleanPref(HomeFragment.this, "TimePrefsW", Context.MODE_PRIVATE, "isTimeRunning6", false) && millis6 < 0) {
                PrefsBooleanWriter.putBooleanPref(HomeFragment.this, "TimePrefsW", Context.MODE_PRIVATE, "isTimeRunning6", false);

                int watchVideoCount = counterPrefs.getInt("watchVideo", 0);

                SharedPreferences.Editor counterEditor = PrefsEditors.openPrefsEditor(HomeFragment.this, "Counter", Context.MODE_PRIVATE);
                PrefsIntWriter.putIntDifference(watchVideoCount, 1, counterEditor, "watchVideo");


            }
            long millis7 = sharedPreferencesW.getLong("endTime7", 0) - System.currentTimeMillis();
            if (PrefsBooleanReader.getBooleanPref(HomeFragment.this, "TimePrefsW", Context.MODE_PRIVATE, "isTimeRunning7", false) && millis7 < 0) {
                PrefsBooleanWriter.putBooleanPref(HomeFragment.this, "TimePrefsW", Context.MODE_PRIVATE, "isTimeRunning7", false);

                int watchVideoCount = counterPrefs.getInt("watchVideo", 0);
                SharedPreferences.Editor counterEditor = PrefsEditors.openPrefsEditor(HomeFragment.this, "Counter", Context.MODE_PRIVATE);
                PrefsIntWriter.putIntDifference(watchVideoCount, 1, counterEditor, "watchVideo");


            }
            long millis8 = sharedPreferencesW.getLong("endTime8", 0) - System.currentTimeMillis();
            if (PrefsBooleanReader.getBooleanPref(HomeFragment.this, "TimePrefsW", Context.MODE_PRIVATE, "isTimeRunning8", false) && millis8 < 0) {
                PrefsBooleanWriter.putBooleanPref(HomeFragment.this, "TimePrefsW", Context.MODE_PRIVATE, "isTimeRunning8", false);


                int watchVideoCount = counterPrefs.getInt("watchVideo", 0);

                SharedPreferences.Editor counterEditor = PrefsEditors.openPrefsEditor(HomeFragment.this, "Counter", Context.MODE_PRIVATE);
                PrefsIntWriter.putIntDifference(watchVideoCount, 1, counterEditor, "watchVideo");


            }
            long millis9 = sharedPreferencesW.getLong("endTime9", 0) - System.currentTimeMillis();
            if (PrefsBooleanReader.getBooleanPref(HomeFragment.this, "TimePrefsW", Context.MODE_PRIVATE, "isTimeRunning9", false) && millis9 < 0) {
                PrefsBooleanWriter.putBooleanPref(HomeFragment.this, "TimePrefsW", Context.MODE_PRIVATE, "isTimeRunning9", false);


                int watchVideoCount = counterPrefs.getInt("watchVideo", 0);

                SharedPreferences.Editor counterEditor = PrefsEditors.openPrefsEditor(HomeFragment.this, "Counter", Context.MODE_PRIVATE);
                PrefsIntWriter.putIntDifference(watchVideoCount, 1, counterEditor, "watchVideo");


            }
            long millis10 = sharedPreferencesW.getLong("endTime10", 0) - System.currentTimeMillis();
            if (PrefsBooleanReader.getBooleanPref(HomeFragment.this, "TimePrefsW", Context.MODE_PRIVATE, "isTimeRunning10", false) && millis10 < 0) {
                PrefsBooleanWriter.putBooleanPref(HomeFragment.this, "TimePrefsW", Context.MODE_PRIVATE, "isTimeRunning10", false);


                int watchVideoCount = counterPrefs.getInt("watchVideo", 0);

                SharedPreferences.Editor counterEditor = PrefsEditors.openPrefsEditor(HomeFragment.this, "Counter", Context.MODE_PRIVATE);
                PrefsIntWriter.putIntDifference(watchVideoCount, 1, counterEditor, "watchVideo");


            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after the checks, so reading the count here picks up the
            // values written in doInBackground before the text and bar (count × 10) are updated.
            watchCount = counterPrefs.getInt("watchVideo", 0);
            watchCounterText.setText(String.valueOf(watchCount));

            watchProgress.setProgress(watchCount * 10);

        }

    }

}

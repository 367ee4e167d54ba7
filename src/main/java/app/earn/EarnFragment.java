/*
 * Shows the earn screen: it inflates the earn layout, gives each of eight tiles its own click
 * listener, and shows the coin balance kept in the hold preferences. Each listener receives this
 * fragment and uses it for resources and to start an activity. The fragment lifecycle runs
 * onViewCreated before onResume, so totalCoinsText is already bound when onResume writes to it.
 */
package app.earn;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.cyrinex.earnmoney.solarearn.R;

public class EarnFragment extends Fragment
{
    /**
     * Assigned in onViewCreated and rewritten on every resume.
     */
    public TextView totalCoinsText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.earn, container, false);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        SharedPreferences prefs = requireActivity()
                .getSharedPreferences("hold", Context.MODE_PRIVATE);

        // Read again on every resume, so coins written while another activity was in front appear
        // on return. A key that was never stored reads as 0.
        int totalCoins = prefs.getInt("coins", 0);

        totalCoinsText.setText(String.valueOf(totalCoins));
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        totalCoinsText = view.findViewById(R.id.totalCoins);


        ConstraintLayout goldReward = view.findViewById(R.id.goldReward);
        ConstraintLayout dailyReward = view.findViewById(R.id.dailyReward);
        ConstraintLayout kingBank = view.findViewById(R.id.kingBank);
        ConstraintLayout dailyCash = view.findViewById(R.id.dailyCash);
        ConstraintLayout kingPot = view.findViewById(R.id.kingPot);
        ConstraintLayout openCash = view.findViewById(R.id.openCash);
        ConstraintLayout kingearnGift = view.findViewById(R.id.kingEarnGift);
        ConstraintLayout earnReward = view.findViewById(R.id.earnReward);




        goldReward.setOnClickListener(new GoldRewardClickListener(EarnFragment.this));
        dailyReward.setOnClickListener(new DailyRewardClickListener(EarnFragment.this));
        kingBank.setOnClickListener(new KingBankClickListener(EarnFragment.this));
        dailyCash.setOnClickListener(new DailyCashClickListener(EarnFragment.this));
        kingPot.setOnClickListener(new KingPotClickListener(EarnFragment.this));
        openCash.setOnClickListener(new OpenCashClickListener(EarnFragment.this));
        kingearnGift.setOnClickListener(new KingEarnGiftClickListener(EarnFragment.this));
        earnReward.setOnClickListener(new EarnRewardClickListener(EarnFragment.this));


    }
}

/*
 * Runnable that gives a pair of item views the earn_item_bg background and attaches click
 * listeners to them for one of nine screen types. Each constructor takes one specific activity
 * type and records a matching kind number from 0 to 8. run switches on that number and casts the
 * stored Object back to the matching type, so for binders built here the kind and the activity
 * always agree. The listener action codes differ by screen. On the daily cash and daily reward
 * screens, the left item tries an interstitial, closes the exit dialog and finishes the activity,
 * while the right item only closes the dialog.
 */
package app.reward;

import android.widget.RelativeLayout;

import com.cyrinex.earnmoney.solarearn.Earning.DailyCashActivity;
import com.cyrinex.earnmoney.solarearn.Earning.DailyRewardActivity;
import com.cyrinex.earnmoney.solarearn.Earning.EarnReward;
import com.cyrinex.earnmoney.solarearn.Earning.GoldRewardActivity;
import com.cyrinex.earnmoney.solarearn.Earning.KingBankActivity;
import com.cyrinex.earnmoney.solarearn.Earning.KingPotActivity;
import com.cyrinex.earnmoney.solarearn.Earning.OpenCashActivity;
import com.cyrinex.earnmoney.solarearn.Earning.OpenRewardActivity;
import com.cyrinex.earnmoney.solarearn.Earning.SolarEarnGift;
import com.cyrinex.earnmoney.solarearn.R;

public final class EarnItemBinder implements Runnable {
    /**
     * Held as Object so that one field can store any of the nine screen types; only the cast in
     * run, chosen by kind, gives it a type again.
     */
    public final Object activity;
    public final RelativeLayout leftItem;
    public final RelativeLayout rightItem;
    /**
     * Set only by the constructors, from 0 to 8; it selects both the cast and the listener class
     * used in run.
     */
    public final int kind;

    @Override
    public void run() {
        // Every branch gives both views the same background; only the listener class and its
        // action codes change.
        switch (this.kind) {
            case 0: {
                DailyCashActivity dailyCashActivity = (DailyCashActivity) this.activity;
                leftItem.setBackgroundResource(R.drawable.earn_item_bg);
                rightItem.setBackgroundResource(R.drawable.earn_item_bg);
                // In DailyCashClickListener, code 1 means interstitial, dismiss and finish, and
                // code 2 falls to its default branch, which only dismisses. The reward claim is
                // code 0, which this binder never attaches.
                leftItem.setOnClickListener(new DailyCashClickListener(dailyCashActivity, 1));
                rightItem.setOnClickListener(new DailyCashClickListener(dailyCashActivity, 2));
                return;
            }
            case 1: {
                DailyRewardActivity dailyRewardActivity = (DailyRewardActivity) this.activity;
                leftItem.setBackgroundResource(R.drawable.earn_item_bg);
                rightItem.setBackgroundResource(R.drawable.earn_item_bg);
                // Same codes as the daily cash case: 1 finishes the activity and 2 only dismisses
                // the exit dialog.
                leftItem.setOnClickListener(new DailyRewardClickListener(dailyRewardActivity, 1));
                rightItem.setOnClickListener(new DailyRewardClickListener(dailyRewardActivity, 2));
                return;
            }
            case 2: {
                EarnReward earnReward = (EarnReward) this.activity;
                leftItem.setBackgroundResource(R.drawable.earn_item_bg);
                rightItem.setBackgroundResource(R.drawable.earn_item_bg);
                // EarnRewardClickListener numbers its actions differently. Code 0 is interstitial
                // plus finish, code 1 is dismiss only, and its default branch is the reward claim.
                // So 0 and 1 here give what 1 and 2 give on the daily screens.
                leftItem.setOnClickListener(new EarnRewardClickListener(earnReward, 0));
                rightItem.setOnClickListener(new EarnRewardClickListener(earnReward, 1));
                return;
            }
            case 3: {
                GoldRewardActivity goldRewardActivity = (GoldRewardActivity) this.activity;
                leftItem.setBackgroundResource(R.drawable.earn_item_bg);
                rightItem.setBackgroundResource(R.drawable.earn_item_bg);
                // Codes 1 and 2, as for the daily screens; GoldRewardClickListener decides what
                // each one does.
                leftItem.setOnClickListener(new GoldRewardClickListener(goldRewardActivity, 1));
                rightItem.setOnClickListener(new GoldRewardClickListener(goldRewardActivity, 2));
                return;
            }
            case 4: {
                KingBankActivity kingBankActivity = (KingBankActivity) this.activity;
                leftItem.setBackgroundResource(R.drawable.earn_item_bg);
                rightItem.setBackgroundResource(R.drawable.earn_item_bg);
                // This screen's listener gets codes 0 and 1 rather than 1 and 2.
                leftItem.setOnClickListener(new KingBankClickListener(kingBankActivity, 0));
                rightItem.setOnClickListener(new KingBankClickListener(kingBankActivity, 1));
                return;
            }
            case 5: {
                KingPotActivity kingPotActivity = (KingPotActivity) this.activity;
                leftItem.setBackgroundResource(R.drawable.earn_item_bg);
                rightItem.setBackgroundResource(R.drawable.earn_item_bg);
                // Codes 1 and 2 again; KingPotClickListener decides what each one does.
                leftItem.setOnClickListener(new KingPotClickListener(kingPotActivity, 1));
                rightItem.setOnClickListener(new KingPotClickListener(kingPotActivity, 2));
                return;
            }
            case 6: {
                OpenCashActivity openCashActivity = (OpenCashActivity) this.activity;
                leftItem.setBackgroundResource(R.drawable.earn_item_bg);
                rightItem.setBackgroundResource(R.drawable.earn_item_bg);
                // Codes 0 and 1, the same pair used for the earn reward and king bank screens.
                leftItem.setOnClickListener(new OpenCashClickListener(openCashActivity, 0));
                rightItem.setOnClickListener(new OpenCashClickListener(openCashActivity, 1));
                return;
            }
            case 7: {
                OpenRewardActivity openRewardActivity = (OpenRewardActivity) this.activity;
                leftItem.setBackgroundResource(R.drawable.earn_item_bg);
                rightItem.setBackgroundResource(R.drawable.earn_item_bg);
                // Codes 1 and 2; OpenRewardClickListener decides what each one does.
                leftItem.setOnClickListener(new OpenRewardClickListener(openRewardActivity, 1));
                rightItem.setOnClickListener(new OpenRewardClickListener(openRewardActivity, 2));
                return;
            }
            default: {
                // The default branch handles kind 8 and any other value. Only the SolarEarnGift
                // constructor produces 8, so this cast succeeds for binders built here.
                SolarEarnGift solarEarnGift = (SolarEarnGift) this.activity;
                leftItem.setBackgroundResource(R.drawable.earn_item_bg);
                rightItem.setBackgroundResource(R.drawable.earn_item_bg);
                leftItem.setOnClickListener(new SolarEarnGiftClickListener(solarEarnGift, 0));
                rightItem.setOnClickListener(new SolarEarnGiftClickListener(solarEarnGift, 1));
                return;
            }
        }
    }

    /**
     * Each constructor pairs its activity type with one fixed kind, which is what keeps the cast
     * in run valid.
     */
    public EarnItemBinder(DailyCashActivity dailyCashActivity, RelativeLayout leftItem, RelativeLayout rightItem) {
        this.kind = 0;
        this.activity = dailyCashActivity;
        this.leftItem = leftItem;
        this.rightItem = rightItem;
    }

    public EarnItemBinder(DailyRewardActivity dailyRewardActivity, RelativeLayout leftItem, RelativeLayout rightItem) {
        this.kind = 1;
        this.activity = dailyRewardActivity;
        this.leftItem = leftItem;
        this.rightItem = rightItem;
    }

    public EarnItemBinder(EarnReward earnReward, RelativeLayout leftItem, RelativeLayout rightItem) {
        this.kind = 2;
        this.activity = earnReward;
        this.leftItem = leftItem;
        this.rightItem = rightItem;
    }

    public EarnItemBinder(GoldRewardActivity goldRewardActivity, RelativeLayout leftItem, RelativeLayout rightItem) {
        this.kind = 3;
        this.activity = goldRewardActivity;
        this.leftItem = leftItem;
        this.rightItem = rightItem;
    }

    public EarnItemBinder(KingBankActivity kingBankActivity, RelativeLayout leftItem, RelativeLayout rightItem) {
        this.kind = 4;
        this.activity = kingBankActivity;
        this.leftItem = leftItem;
        this.rightItem = rightItem;
    }

    public EarnItemBinder(KingPotActivity kingPotActivity, RelativeLayout leftItem, RelativeLayout rightItem) {
        this.kind = 5;
        this.activity = kingPotActivity;
        this.leftItem = leftItem;
        this.rightItem = rightItem;
    }

    public EarnItemBinder(OpenCashActivity openCashActivity, RelativeLayout leftItem, RelativeLayout rightItem) {
        this.kind = 6;
        this.activity = openCashActivity;
        this.leftItem = leftItem;
        this.rightItem = rightItem;
    }

    public EarnItemBinder(OpenRewardActivity openRewardActivity, RelativeLayout leftItem, RelativeLayout rightItem) {
        this.kind = 7;
        this.activity = openRewardActivity;
        this.leftItem = leftItem;
        this.rightItem = rightItem;
    }

    public EarnItemBinder(SolarEarnGift solarEarnGift, RelativeLayout leftItem, RelativeLayout rightItem) {
        this.kind = 8;
        this.activity = solarEarnGift;
        this.leftItem = leftItem;
        this.rightItem = rightItem;
    }
}

/*
 * Shows the user's coin balance and six rupee withdrawal tiers, unlocking each tier's tile once
 * the balance reaches that tier's coin threshold. The balance is the int "coins" in the private
 * "hold" preferences, read again on every refresh rather than kept in a field. onCreate binds the
 * views and attaches the currency image listeners. onResume reprints the balance, relocks all
 * rupee tiles and reruns refreshWithdrawProgress, which sets each bar and wires unlocked tiles to
 * open PaymentMethod. On first launch the refresh runs twice, once from onCreate and then from
 * onResume.
 */
package com.cyrinex.earnmoney.solarearn;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.fenrilin.TabSwitchListener;
import app.fenrilin.WithdrawProgressListener;

import androidx.appcompat.app.AppCompatActivity;

public class WithdrawActivity extends AppCompatActivity {

    public TextView totalCoinsText;
    public ImageView rupeesImage, dollarImage;
    public LinearLayout rupeesLayout, dollarLayout;
    /**
     * Rupee tier tiles are numbered 1 to 6 in ascending coin threshold, and each becomes clickable
     * only after refreshWithdrawProgress unlocks it.
     */
    public RelativeLayout addRupees1Layout, addRupees2Layout, addRupees3Layout, addRupees4Layout, addRupees5Layout, addRupees6Layout;
    public RelativeLayout addDollar1Layout, addDollar2Layout, addDollar3Layout, addDollar4Layout, addDollar5Layout, addDollar6Layout;
    public ProgressBar withdraw1RupeesProgress, withdraw2RupeesProgress, withdraw3RupeesProgress, withdraw4RupeesProgress, withdraw5RupeesProgress, withdraw6RupeesProgress;
    public ProgressBar withdraw1DollarProgress, withdraw2DollarProgress, withdraw3DollarProgress, withdraw4DollarProgress, withdraw5DollarProgress, withdraw6DollarProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_layout);

        totalCoinsText = findViewById(R.id.totalCoins);
        rupeesImage = findViewById(R.id.rupees);
        dollarImage = findViewById(R.id.dollar);
        rupeesLayout = findViewById(R.id.rupees_layout);
        dollarLayout = findViewById(R.id.dollar_layout);

        withdraw1RupeesProgress = findViewById(R.id.withdraw1_progress_rupees);
        withdraw2RupeesProgress = findViewById(R.id.withdraw2_progress_rupees);
        withdraw3RupeesProgress = findViewById(R.id.withdraw3_progress_rupees);
        withdraw4RupeesProgress = findViewById(R.id.withdraw4_progress_rupees);
        withdraw5RupeesProgress = findViewById(R.id.withdraw5_progress_rupees);
        withdraw6RupeesProgress = findViewById(R.id.withdraw6_progress_rupees);

        withdraw1DollarProgress = findViewById(R.id.withdraw1_progress_dollar);
        withdraw2DollarProgress = findViewById(R.id.withdraw2_progress_dollar);
        withdraw3DollarProgress = findViewById(R.id.withdraw3_progress_dollar);
        withdraw4DollarProgress = findViewById(R.id.withdraw4_progress_dollar);
        withdraw5DollarProgress = findViewById(R.id.withdraw5_progress_dollar);
        withdraw6DollarProgress = findViewById(R.id.withdraw6_progress_dollar);

        addDollar1Layout = findViewById(R.id.add1_dollar);
        addDollar2Layout = findViewById(R.id.add2_dollar);
        addDollar3Layout = findViewById(R.id.add3_dollar);
        addDollar4Layout = findViewById(R.id.add4_dollar);
        addDollar5Layout = findViewById(R.id.add5_dollar);
        addDollar6Layout = findViewById(R.id.add6_dollar);

        addRupees1Layout = findViewById(R.id.add1_rupees);
        addRupees2Layout = findViewById(R.id.add2_rupees);
        addRupees3Layout = findViewById(R.id.add3_rupees);
        addRupees4Layout = findViewById(R.id.add4_rupees);
        addRupees5Layout = findViewById(R.id.add5_rupees);
        addRupees6Layout = findViewById(R.id.add6_rupees);

        // Only the two currency images get listeners here, and the tier tiles receive theirs from
        // refreshWithdrawProgress.
        rupeesImage.setOnClickListener(new TabSwitchListener(this));
        dollarImage.setOnClickListener(new WithdrawProgressListener(this));
        // Only the rupee layout is forced visible, while the dollar layout keeps the visibility
        // set in withdraw_layout.
        rupeesLayout.setVisibility(View.VISIBLE);

        refreshWithdrawProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing "coins" key reads as 0, which leaves every bar at 0 and every tile locked.
        SharedPreferences coinStore = getSharedPreferences("hold", MODE_PRIVATE);
        int coins = coinStore.getInt("coins", 0);
        totalCoinsText.setText(String.valueOf(coins));
        // Tiles are relocked before refreshing because refreshWithdrawProgress can only unlock.
        // Without this reset, a tile unlocked earlier would stay clickable after the balance fell
        // below its threshold. Dollar tiles are not reset.
        for (RelativeLayout tile : new RelativeLayout[]{addRupees1Layout, addRupees2Layout, addRupees3Layout, addRupees4Layout, addRupees5Layout, addRupees6Layout}) {
            tile.setBackgroundResource(R.drawable.idle_bg);
            tile.setOnClickListener(null);
        }
        refreshWithdrawProgress();
    }

    /**
     * Reads the balance fresh on each call, so the bars reflect whatever is stored in "hold" at
     * that moment.
     */
    public final void refreshWithdrawProgress() {
        SharedPreferences coinStore = getSharedPreferences("hold", MODE_PRIVATE);
        int coins = coinStore.getInt("coins", 0);

        // Progress is an integer percent rounded down, so 94,992 coins gives 9,499,200 / 189,985 =
        // 49. Because coins * 100 is int arithmetic, it is exact only up to 21,474,836 coins and
        // wraps beyond that. At or above the threshold the quotient reaches 100 or more, so
        // 379,970 coins gives 200.
        withdraw1RupeesProgress.setProgress((coins * 100) / 189985);
        // The check is inclusive, so exactly 189,985 coins unlocks this tile. A balance below it
        // leaves the tile as onResume or the layout left it.
        if (coins >= 189985) {
            addRupees1Layout.setBackgroundResource(R.drawable.ic_add_done);
            addRupees1Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The coins extra carries the tier's threshold, not the user's balance,
                    // alongside the tier's display amount in money.
                    startActivity(new Intent(WithdrawActivity.this, PaymentMethod.class)
                            .putExtra("money", "₹225")
                            .putExtra("coins", 189985));
                }
            });
        }

        // Each tier repeats the same pattern with a larger threshold. For 400,000 coins this bar
        // gets 40,000,000 / 378,645 = 105 and the tile unlocks, while tier 3 gets 40.
        withdraw2RupeesProgress.setProgress((coins * 100) / 378645);
        if (coins >= 378645) {
            addRupees2Layout.setBackgroundResource(R.drawable.ic_add_done);
            addRupees2Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(WithdrawActivity.this, PaymentMethod.class)
                            .putExtra("money", "₹515")
                            .putExtra("coins", 378645));
                }
            });
        }

        // Tiers are checked independently, so a balance past several thresholds unlocks all of
        // those tiles in one call.
        withdraw3RupeesProgress.setProgress((coins * 100) / 989848);
        if (coins >= 989848) {
            addRupees3Layout.setBackgroundResource(R.drawable.ic_add_done);
            addRupees3Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(WithdrawActivity.this, PaymentMethod.class)
                            .putExtra("money", "₹2,255")
                            .putExtra("coins", 989848));
                }
            });
        }

        withdraw4RupeesProgress.setProgress((coins * 100) / 1468555);
        if (coins >= 1468555) {
            addRupees4Layout.setBackgroundResource(R.drawable.ic_add_done);
            addRupees4Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(WithdrawActivity.this, PaymentMethod.class)
                            .putExtra("money", "₹5,155")
                            .putExtra("coins", 1468555));
                }
            });
        }

        // For example, 1,500,000 coins gives 150,000,000 / 1,954,600 = 76 here, with tiles 1 to 4
        // unlocked and tiles 5 and 6 still locked.
        withdraw5RupeesProgress.setProgress((coins * 100) / 1954600);
        if (coins >= 1954600) {
            addRupees5Layout.setBackgroundResource(R.drawable.ic_add_done);
            addRupees5Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(WithdrawActivity.this, PaymentMethod.class)
                            .putExtra("money", "₹10,210")
                            .putExtra("coins", 1954600));
                }
            });
        }

        // This is the highest tier, and the int limit noted above allows balances of only about
        // 8.7 times this threshold before the percentage wraps.
        withdraw6RupeesProgress.setProgress((coins * 100) / 2450550);
        if (coins >= 2450550) {
            addRupees6Layout.setBackgroundResource(R.drawable.ic_add_done);
            addRupees6Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(WithdrawActivity.this, PaymentMethod.class)
                            .putExtra("money", "₹20,585")
                            .putExtra("coins", 2450550));
                }
            });
        }

    }
}

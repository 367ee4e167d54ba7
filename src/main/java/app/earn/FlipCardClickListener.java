/*
 * Handles taps on the flip card. While flipTicking is false, each tap shows a rewarded ad,
 * advances "flipCard" in the "Counter" preferences and locks the card for five seconds with a
 * local CountDownTimer. A tap that finds the counter at 19 instead resets it to 0, credits 1000
 * coins to both totals in "hold" and starts the fragment's one-hour flip timer. flipTicking is the
 * lock shared by this handler, the short timer and the fragment's long timer.
 */
package app.earn;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;

import com.cyrinex.earnmoney.solarearn.R;

import androidx.core.content.ContextCompat;

public class FlipCardClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public FlipCardClickListener (HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Taps made during either countdown are ignored.
        if (!fragment.flipTicking) {
            // Ordinary taps move the counter from 0 up to 19; the next tap pays the bonus and
            // resets the counter instead of incrementing it.
            if (fragment.requireActivity().getSharedPreferences("Counter", Activity.MODE_PRIVATE).getInt("flipCard", 0) == 19) {
                HomeFragment.showRewardedAd(fragment);
                fragment.requireActivity().getSharedPreferences("Counter", Activity.MODE_PRIVATE).edit().putInt("flipCard", 0).apply();
                fragment.flipCounterText.setText(String.valueOf(fragment.requireActivity().getSharedPreferences("Counter", Activity.MODE_PRIVATE).getInt("flipCard", 0)));
                // The counter was just reset, so this always shows 0.
                fragment.flipProgress.setProgress((int) (fragment.requireActivity().getSharedPreferences("Counter", Activity.MODE_PRIVATE).getInt("flipCard", 0) * 5));
                // 3,600,000 ms equals one hour; flipTicking is set true before startFlipTimer so
                // that taps stay blocked.
                fragment.flipMillisLeft = 3600000L;
                fragment.flipTicking = true;
                fragment.startFlipTimer();
                SharedPreferences holdPrefs = fragment.requireActivity().getSharedPreferences("hold", Activity.MODE_PRIVATE);
                int coins = holdPrefs.getInt("coins", 0) + 1000;
                int lifetimeCoins = holdPrefs.getInt("lte", 0) + 1000;
                SharedPreferences.Editor holdEditor = fragment.requireActivity().getSharedPreferences("hold", Activity.MODE_PRIVATE).edit();
                holdEditor.putInt("coins", coins);
                holdEditor.putInt("lte", lifetimeCoins);
                holdEditor.apply();
                fragment.coinsText.setText(String.valueOf(coins));
            } else {
                HomeFragment.showRewardedAd(fragment);
                //作成したPreferenceを使う宣言
                SharedPreferences.Editor fPref = PrefsEditors.openPrefsEditor(fragment, "Counter", Activity.MODE_PRIVATE);
                //プレファレンスに保存用int変数を宣言。今はfcがPreferenceに保存されている値を代入している
                int fc = fragment.requireActivity().getSharedPreferences("Counter", Activity.MODE_PRIVATE).getInt("flipCard", 0);
                fc++;
                //Preferenceに数値を保存する
                fPref.putInt("flipCard", fc);
                // apply updates the in-memory values at once, so the reads on the next two lines
                // already see fc.
                fPref.apply();
                fragment.flipCounterText.setText(String.valueOf(fragment.requireActivity().getSharedPreferences("Counter", Activity.MODE_PRIVATE).getInt("flipCard", 0)));
                // At five percent per tap, 19 taps show 95. The timer started below sets
                // flipTicking true on each tick, and on finish sets it false and restores the
                // purple background. The assignment after start() covers the gap before the first
                // tick.
                fragment.flipProgress.setProgress((int) (fragment.requireActivity().getSharedPreferences("Counter", Activity.MODE_PRIVATE).getInt("flipCard", 0) * 5));

                //カウントダウンタイマーを定義、スタート(引数：フリップ終了までの時間,◯秒毎にonTickが処理される)
                new CountDownTimer(5000L, 1000L) {
                    //カウントダウン中の時にカードの背景色を濃くし、フリップできないことを視覚的にも伝える
                    @Override
                    public void onTick(long millisUntilFinished) {
                        //textViewにカウントダウンを表示させる
                        fragment.flipText.setText(HomeFragment.formatTime(fragment, millisUntilFinished));
                        //タイマーがスタートした場合カウントダウン中とわかるようtrueにする
                        fragment.flipTicking = true;
                        //フリップができないことを視覚的にわかりやすくするため背景色を濃いグレーにする
                        fragment.flipCard.setCardBackgroundColor(ContextCompat.getColor(fragment.requireActivity(), R.color.black_200));
                    }

                    //カウントダウンが0になると動くイベント
                    @Override
                    public void onFinish() {
                        //textViewの表示をR.string.collectに変える
                        fragment.flipText.setText(R.string.collect);
                        //カウントダウンが終わったため、フリップできるようにするためfalseに
                        fragment.flipTicking = false;
                        //フリップできることの視覚的な効果として、背景色をもとに戻す
                        fragment.flipCard.setCardBackgroundColor(ContextCompat.getColor(fragment.requireActivity(), R.color.purple_500));
                    }
                }.start();//カウントダウン呼び出し

                //カウントダウンが終わるまでフリップできないようにする
                fragment.flipTicking = true;
            }
        }
    }
}

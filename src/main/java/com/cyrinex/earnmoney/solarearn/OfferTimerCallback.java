/*
 * Restores one offer row's verification state from its stored CompletionRecord and runs a
 * countdown on it. onDataChange copies the record's timestamp and isCompleted into the view
 * holder, collapses the row if it is already completed, then starts a one-second CountDownTimer
 * that runs until that timestamp. Each tick shows the verifying text on a light card. Finishing
 * marks the holder completed and switches the card to the collect state, and the timer is kept in
 * holder.timer.
 */
package com.cyrinex.earnmoney.solarearn;

import android.os.CountDownTimer;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.cyrinex.earnmoney.solarearn.Models.CompletionRecord;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;

public class OfferTimerCallback implements ValueEventListener {

    public final OfferActivity.OfferAdapter adapter;
    public final OfferActivity.OfferAdapter.OfferViewHolder holder;

    public OfferTimerCallback(OfferActivity.OfferAdapter adapter, OfferActivity.OfferAdapter.OfferViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (!dataSnapshot.exists()) return;
        CompletionRecord completionRecord = dataSnapshot.getValue(CompletionRecord.class);

        if (completionRecord != null) {
            holder.verifyUntil = completionRecord.timestamp;
            holder.isCompleted = completionRecord.isCompleted;

            if (holder.isCompleted) {
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                // A zero height hides the completed row in place without removing it from the
                // adapter, and the timer below is still created for it.
                params.height = 0;
                holder.itemView.setLayoutParams(params);
            }

            // For example, a timestamp 30,000 ms ahead gives about 30 ticks before onFinish. A
            // timestamp that has already passed gives a zero or negative span, and CountDownTimer
            // then calls onFinish right after start.
            long remainingTime = holder.verifyUntil - System.currentTimeMillis();
            holder.timer = new CountDownTimer(remainingTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    holder.isLoading = true;
                    holder.coinView.setText(R.string.verifying);
                    holder.clickCard.setCardBackgroundColor(ContextCompat.getColor(adapter.context, R.color.lightBaseColor));
                }

                @Override
                public void onFinish() {
                    holder.isCompleted = true;
                    holder.clickCard.setCardBackgroundColor(ContextCompat.getColor(adapter.context, R.color.purple_500));
                    holder.coinView.setText(R.string.collect);
                }
            };
            holder.timer.start();
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}

package com.cyrinex.earnmoney.solarearn;

import android.os.CountDownTimer;
import android.view.ViewGroup;

import compat.ColorResolver;

import com.cyrinex.earnmoney.solarearn.Models.CompletionRecord;

import database.QueryError;
import database.Snapshot;
import database.SnapshotListener;

import mapper.ValueMapper;

public class OfferTimerCallback implements SnapshotListener {

    public final OfferActivity.OfferAdapter adapter;
    public final OfferActivity.OfferAdapter.OfferViewHolder holder;

    public OfferTimerCallback(OfferActivity.OfferAdapter adapter, OfferActivity.OfferAdapter.OfferViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSnapshot(Snapshot dataSnapshot) {
        if (!dataSnapshot.exists()) return;
        Object snapshotValue = dataSnapshot.indexedNode.node.getValue();

        CompletionRecord completionRecord = ValueMapper.convert(snapshotValue, CompletionRecord.class);

        if (completionRecord != null) {
            holder.lastClickTime = completionRecord.timestamp;
            holder.isCompleted = completionRecord.isCompleted;

            if (holder.isCompleted) {
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                params.height = 0;
                holder.itemView.setLayoutParams(params);
            }

            long remainingTime = holder.lastClickTime - System.currentTimeMillis();
            holder.timer = new CountDownTimer(remainingTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    holder.isLoading = true;
                    holder.coinView.setText(R.string.verifying);
                    holder.clickCard.setCardBackgroundColor(ColorResolver.getColor(adapter.context, R.color.lightBaseColor));
                }

                @Override
                public void onFinish() {
                    holder.isCompleted = true;
                    holder.clickCard.setCardBackgroundColor(ColorResolver.getColor(adapter.context, R.color.purple_500));
                    holder.coinView.setText(R.string.collect);
                }
            };
            holder.timer.start();
        }
    }

    @Override
    public void onError(QueryError databaseError) {
    }
}

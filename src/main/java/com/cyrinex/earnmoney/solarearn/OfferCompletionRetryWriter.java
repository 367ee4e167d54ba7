package com.cyrinex.earnmoney.solarearn;

import com.adgem.android.internal.r_2;
import com.adgem.android.internal.v_2;

import com.cyrinex.earnmoney.solarearn.Models.CompletionRecord;

import database.QueryError;
import database.Reference;
import database.Snapshot;
import database.SnapshotListener;

public class OfferCompletionRetryWriter implements SnapshotListener {

    public final OfferActivity.OfferAdapter adapter;
    public final String userId;
    public final long timestamp;
    public final Reference database;
    public final int position;

    public OfferCompletionRetryWriter(OfferActivity.OfferAdapter adapter, String userId, long timestamp, Reference database, int position) {
        this.adapter = adapter;
        this.userId = userId;
        this.timestamp = timestamp;
        this.database = database;
        this.position = position;
    }

    @Override
    public void onSnapshot(Snapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            CompletionRecord completionRecord = new CompletionRecord();
            completionRecord.isCompleted = false;
            completionRecord.timestamp = timestamp;
            database.child(adapter.offers.get(position).getKeyId()).child("completedUsers").child(userId).setValue(completionRecord).addSuccessListener(r_2.g).addFailureListener(v_2.f);
        }
    }

    @Override
    public void onError(QueryError databaseError) {
    }
}

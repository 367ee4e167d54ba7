/*
 * Performs the same pending-completion write as OfferCompletionRetryWriter but logs through the
 * OFFER_COMPLETION listeners. The write happens only when the read snapshot exists. It stores a
 * CompletionRecord with isCompleted false and the given timestamp under completedUsers/userId of
 * the offer at position in adapter.offers, and that lookup happens at callback time. A cancelled
 * read is ignored, so nothing is written or logged.
 */
package com.cyrinex.earnmoney.solarearn;

import listeners.LogSuccessListener;
import listeners.LogFailureListener;

import com.cyrinex.earnmoney.solarearn.Models.CompletionRecord;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;

public class OfferCompletionWriter implements ValueEventListener {

    public final OfferActivity.OfferAdapter adapter;
    public final String userId;
    public final long timestamp;
    public final DatabaseReference database;
    public final int position;

    public OfferCompletionWriter(OfferActivity.OfferAdapter adapter, String userId, long timestamp, DatabaseReference database, int position) {
        this.adapter = adapter;
        this.userId = userId;
        this.timestamp = timestamp;
        this.database = database;
        this.position = position;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            CompletionRecord completionRecord = new CompletionRecord();
            // The record starts incomplete, and OfferTimerCallback later reads this timestamp as
            // the end of the verification countdown.
            completionRecord.isCompleted = false;
            completionRecord.timestamp = timestamp;
            database.child(adapter.offers.get(position).getKeyId()).child("completedUsers").child(userId).setValue(completionRecord).addOnSuccessListener(LogSuccessListener.OFFER_COMPLETION).addOnFailureListener(LogFailureListener.OFFER_COMPLETION);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}

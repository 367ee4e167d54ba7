/*
 * Rebuilds the offer list from a Firebase snapshot and shows it in the recycler. onDataChange
 * empties the activity's shared offers list. It then either fills the list from each child as an
 * OfferModel and installs a fresh OfferAdapter over it, or, when nothing exists, shows the gif
 * view and a toast. Every new snapshot repeats this, so the list mirrors the latest data.
 */
package com.cyrinex.earnmoney.solarearn;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrinex.earnmoney.solarearn.Models.OfferModel;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;

public class OfferListCallback implements ValueEventListener {

    public final OfferActivity offerActivity;
    public final RecyclerView offerRecycler;

    public OfferListCallback(OfferActivity activity, RecyclerView recycler) {
        this.offerActivity = activity;
        this.offerRecycler = recycler;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Clearing first stops repeated snapshots from appending duplicates, and it also leaves
        // the list empty for the no-data branch.
        offerActivity.offers.clear();

        if (dataSnapshot.exists()) {
            offerActivity.gifView.setVisibility(View.GONE);
            for (DataSnapshot child : dataSnapshot.getChildren()) {
                OfferModel offer = child.getValue(OfferModel.class);
                offerActivity.offers.add(offer);
            }

            offerActivity.adapter = new OfferActivity.OfferAdapter(offerActivity, offerActivity.offers, offerActivity);
            offerRecycler.setAdapter(offerActivity.adapter);
        } else {
            offerActivity.gifView.setVisibility(View.VISIBLE);
            // No new adapter is built here, so whatever adapter the activity already holds is
            // reattached.
            offerRecycler.setAdapter(offerActivity.adapter);
            Toast.makeText(offerActivity, "No Offer", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}

package com.cyrinex.earnmoney.solarearn;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrinex.earnmoney.solarearn.Models.OfferModel;

import database.QueryError;
import database.Snapshot;
import database.SnapshotListener;

import mapper.ValueMapper;

import tree.ChildEntry;
import tree.IndexedTree;

public class OfferListCallback implements SnapshotListener {

    public final OfferActivity offerActivity;
    public final RecyclerView offerRecycler;

    public OfferListCallback(OfferActivity activity, RecyclerView recycler) {
        this.offerActivity = activity;
        this.offerRecycler = recycler;
    }

    @Override
    public void onSnapshot(Snapshot dataSnapshot) {
        offerActivity.offers.clear();

        if (dataSnapshot.exists()) {
            offerActivity.gifView.setVisibility(View.GONE);
            for (ChildEntry child : dataSnapshot.indexedNode) {
                // child reference is resolved but not used
                dataSnapshot.reference.child(child.key.name);
                Object offerValue = IndexedTree.from(child.node).node.getValue();

                OfferModel parsedObject = ValueMapper.convert(offerValue, OfferModel.class);
                offerActivity.offers.add(parsedObject);
            }

            offerActivity.adapter = new OfferActivity.OfferAdapter(offerActivity, offerActivity.offers, offerActivity);
            offerRecycler.setAdapter(offerActivity.adapter);
        } else {
            offerActivity.gifView.setVisibility(View.VISIBLE);
            Toast.makeText(offerActivity, "No Offer", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(QueryError databaseError) {
    }
}

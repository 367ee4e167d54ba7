/*
 * Shows a vertical list of offers read from the Firebase "Offer" node, and queues a banner request
 * over Volley when the screen is created. onCreate adds an OfferListCallback to "Offer" and keeps
 * it in a field so that onDestroy can remove the same listener. The nested adapter binds each
 * OfferModel into a recycled holder. It clears the holder's timer and flags and collapses hidden
 * offers to zero height. It then asks Firebase whether the current user appears under that offer's
 * completedUsers and attaches the click listeners. The user id comes from the "user" shared
 * preferences.
 */
package com.cyrinex.earnmoney.solarearn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fenrilin.BannerLoader;
import app.fenrilin.BannerRequest;
import app.fenrilin.OfferCompleteClick;

import listeners.ScreenButtonListener;
import com.cyrinex.earnmoney.solarearn.Models.OfferModel;
import com.squareup.picasso.Picasso;
import com.unity3d.ads.UnityAds;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;

import network.VolleySingleton;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class OfferActivity extends AppCompatActivity {

    public List<OfferModel> offers;
    public OfferAdapter adapter;
    public GifImageView gifView;
    public ImageView quizView;
    /**
     * Kept so onDestroy can pass this exact instance to removeEventListener; a new instance would
     * not match the registered one.
     */
    public OfferListCallback offerListCallback;
    public final static int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offer_activity);
        offers = new ArrayList<>();
        gifView = findViewById(R.id.gif);
        ImageView close = findViewById(R.id.close);
        close.setOnClickListener(new ScreenButtonListener(this));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Tells the RecyclerView that changes to its items never change its own size, so it can
        // skip some layout passes.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(OfferActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        // addValueEventListener delivers the current data and then fires again on every change
        // under "Offer" until it is removed in onDestroy.
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Offer");
        // register the offer list listener on the "Offer" reference
        reference.addValueEventListener(offerListCallback = new OfferListCallback(OfferActivity.this, recyclerView));

        quizView = findViewById(R.id.quiz_7);
        quizView.setVisibility(View.VISIBLE);

        // The two BannerLoader instances are told apart only by their last argument, 0 or 1.
        BannerRequest request = new BannerRequest(this, Request.Method.POST, "https://offers.example/apps/getBanner.php", new BannerLoader(this, 0), new BannerLoader(this, 1));
        // The request goes onto the shared Volley queue and runs asynchronously; onCreate does not
        // wait for it.
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same path and listener instance as onCreate, so live updates stop once the
        // activity is gone.
        FirebaseDatabase.getInstance().getReference("Offer").removeEventListener(offerListCallback);
    }



    /**
     * Declared with the raw Adapter type, so onBindViewHolder must cast its holder to
     * OfferViewHolder.
     */
    public static class OfferAdapter extends RecyclerView.Adapter {
        public final Context context;
        public final List<OfferModel> offers;
        public final Activity activity;

        public OfferAdapter(Context context, List<OfferModel> offers, Activity activity) {
            this.context = context;
            this.offers = offers;
            this.activity = activity;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row to the parent itself.
            return new OfferViewHolder((LayoutInflater.from(context).inflate(R.layout.offer_list, parent, false)));
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            final OfferViewHolder holder = (OfferViewHolder) viewHolder;
            // Runs on every bind with the game id from string resources; the false argument turns
            // off Unity test mode.
            UnityAds.initialize(context, context.getString(R.string.UnityGameID), false);

            SharedPreferences prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE);
            // Falls back to an empty string when no uid has been stored.
            String uid = prefs.getString("uid", "");

            // A recycled holder still has the state of the offer it showed before: start it plain.
            if (holder.timer != null) {
                holder.timer.cancel();
            }
            holder.isLoading = false;
            holder.isCompleted = false;
            holder.itemView.setVisibility(View.VISIBLE);
            // Restores the default card colour, because a recycled holder may carry the colour of
            // another offer.
            holder.clickCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.purple_500));
            ViewGroup.LayoutParams rowParams = holder.itemView.getLayoutParams();
            // WRAP_CONTENT is restored before the hide check. Without it, a row that last showed a
            // hidden offer would keep zero height for a visible one.
            rowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.itemView.setLayoutParams(rowParams);
            // A hidden offer stays in the list and in getItemCount but takes no height, so adapter
            // positions still match list indices.
            if (offers.get(position).isHide()) {
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                params.height = 0;
                holder.itemView.setLayoutParams(params);
            }
            // A one-time read of Offer/<keyId>/completedUsers/<uid>. Its result arrives later,
            // asynchronously, in an OfferTimerCallback that holds this adapter and holder.
            FirebaseDatabase.getInstance().getReference("Offer").child(offers.get(position).getKeyId()).child("completedUsers").child(uid).addListenerForSingleValueEvent(new OfferTimerCallback(this, holder));
            holder.nameView.setText(offers.get(position).getName());
            holder.descView.setText(offers.get(position).getDesc());
            // The logo loads asynchronously with no callback, so a failed load raises nothing
            // here.
            Picasso.get().load(offers.get(position).getImageLink()).into(holder.logoView, null);
            // The coin count is shown as plain decimal text, for example 50 becomes "50".
            holder.coinView.setText(String.valueOf(offers.get(position).getCoin()));

            // Card and whole row get separate listeners, told apart by the last argument (0 or 1).
            // Both capture the position at bind time.
            holder.clickCard.setOnClickListener(new OfferCompleteClick(OfferAdapter.this, holder, position, uid, 0));
            holder.itemView.setOnClickListener(new OfferCompleteClick(OfferAdapter.this, holder, position, uid, 1));
        }

        @Override
        public int getItemCount() {
            // Counts hidden offers as well, because they are kept at zero height rather than
            // removed.
            return offers.size();
        }

        /**
         * Per-row click, loading and timer state lives on the recycled holder; onBindViewHolder
         * starts it afresh for each offer.
         */
        public static class OfferViewHolder extends RecyclerView.ViewHolder {
            public final CircleImageView logoView;
            public final TextView coinView;
            public final TextView nameView;
            public final TextView descView;
            public final CardView clickCard;
            public boolean isLoading;
            public boolean isCompleted = false;
            public long verifyUntil;
            public CountDownTimer timer;

            /**
             * The child views are looked up once per holder and reused on every later bind.
             */
            public OfferViewHolder(@NonNull View v) {
                super(v);
                logoView = v.findViewById(R.id.logo);
                coinView = v.findViewById(R.id.coin);
                nameView = v.findViewById(R.id.name);
                descView = v.findViewById(R.id.desc);
                clickCard = v.findViewById(R.id.click);
            }
        }

    }
}

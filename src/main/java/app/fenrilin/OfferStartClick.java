package app.fenrilin;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyrinex.earnmoney.solarearn.OfferActivity;
import com.cyrinex.earnmoney.solarearn.OfferCompletionRetryWriter;
import com.cyrinex.earnmoney.solarearn.OfferCompletionWriter;
import com.cyrinex.earnmoney.solarearn.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;
import androidx.core.content.ContextCompat;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public final class OfferStartClick implements View.OnClickListener {
    public final OfferActivity.OfferAdapter owner;
    public final int position;
    public final BottomSheetDialog dialog;
    public final OfferActivity.OfferAdapter.OfferViewHolder holder;
    public final String key;
    public final int mode;

    public OfferStartClick(OfferActivity.OfferAdapter offerAdapter, int position, BottomSheetDialog dialog, OfferActivity.OfferAdapter.OfferViewHolder offerViewHolder, String key, int mode) {
        this.mode = mode;
        this.owner = offerAdapter;
        this.position = position;
        this.dialog = dialog;
        this.holder = offerViewHolder;
        this.key = key;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                OfferActivity.OfferAdapter offerAdapter = this.owner;
                int i = this.position;
                BottomSheetDialog dialog = this.dialog;
                OfferActivity.OfferAdapter.OfferViewHolder offerViewHolder = this.holder;
                String userKey = this.key;
                Objects.requireNonNull(offerAdapter);
                long extraTime = offerAdapter.offers.get(i).getExtraTime() + System.currentTimeMillis();
                dialog.dismiss();
                offerViewHolder.coinView.setText(R.string.verifying);
                offerViewHolder.clickCard.setCardBackgroundColor(ContextCompat.getColor(offerAdapter.context, R.color.lightBaseColor));
                String link = offerAdapter.offers.get(i).getLink();
                if (!link.startsWith("https://") && !link.startsWith("http://")) {
                    link = "http://" + link;
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(link));
                offerAdapter.context.startActivity(intent);
                DatabaseReference offerRef = FirebaseDatabase.getInstance().getReference("Offer");
                OfferCompletionWriter completionWriter = new OfferCompletionWriter(offerAdapter, userKey, extraTime, offerRef, i);
                offerRef.addListenerForSingleValueEvent(completionWriter);
                return;
            default:
                OfferActivity.OfferAdapter offerAdapter2 = this.owner;
                int position2 = this.position;
                BottomSheetDialog dialog2 = this.dialog;
                OfferActivity.OfferAdapter.OfferViewHolder offerViewHolder2 = this.holder;
                String userKey2 = this.key;
                Objects.requireNonNull(offerAdapter2);
                long currentTimeMillis = System.currentTimeMillis();
                long extraTime2 = offerAdapter2.offers.get(position2).getExtraTime() + currentTimeMillis;
                dialog2.dismiss();
                offerViewHolder2.coinView.setText(R.string.verifying);
                offerViewHolder2.clickCard.setCardBackgroundColor(ContextCompat.getColor(offerAdapter2.context, R.color.lightBaseColor));
                String link2 = offerAdapter2.offers.get(position2).getLink();
                if (!link2.startsWith("https://") && !link2.startsWith("http://")) {
                    link2 = "http://" + link2;
                }
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse(link2));
                offerAdapter2.context.startActivity(intent2);
                DatabaseReference offerRef2 = FirebaseDatabase.getInstance().getReference("Offer");
                OfferCompletionRetryWriter retryWriter = new OfferCompletionRetryWriter(offerAdapter2, userKey2, extraTime2, offerRef2, position2);
                offerRef2.addListenerForSingleValueEvent(retryWriter);
                return;
        }
    }
}

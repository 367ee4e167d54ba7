/*
 * Start button in an offer's bottom sheet. It closes the sheet, marks the row as verifying, opens
 * the offer link in a viewer app, then reads the whole Offer node once from Firebase. Mode 0 hands
 * that read to OfferCompletionWriter and any other mode to OfferCompletionRetryWriter. Both
 * writers get the adapter, user key, deadline, reference and position, and the two branches
 * otherwise run the same steps.
 */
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
                Objects.requireNonNull(owner);
                // The deadline is now plus the offer's extra time, taken before the link opens:
                // extra time 30000 at now 1000000 gives 1030000.
                long extraTime = owner.offers.get(position).getExtraTime() + System.currentTimeMillis();
                dialog.dismiss();
                holder.coinView.setText(R.string.verifying);
                holder.clickCard.setCardBackgroundColor(ContextCompat.getColor(owner.context, R.color.lightBaseColor));
                String link = owner.offers.get(position).getLink();
                if (!link.startsWith("https://") && !link.startsWith("http://")) {
                    link = "http://" + link;
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(link));
                // startActivity throws ActivityNotFoundException when no app handles the link, and
                // in that case the Firebase read below never starts.
                owner.context.startActivity(intent);
                DatabaseReference offerRef = FirebaseDatabase.getInstance().getReference("Offer");
                OfferCompletionWriter completionWriter = new OfferCompletionWriter(owner, key, extraTime, offerRef, position);
                // A single-value listener fires once with the current Offer data and is then
                // removed, so later changes do not call the writer again.
                offerRef.addListenerForSingleValueEvent(completionWriter);
                return;
            // Mode 1 comes from OfferCompleteClick's non-zero branch and differs from mode 0 only
            // in the writer it registers.
            default:
                Objects.requireNonNull(owner);
                long currentTimeMillis = System.currentTimeMillis();
                long extraTime2 = owner.offers.get(position).getExtraTime() + currentTimeMillis;
                dialog.dismiss();
                holder.coinView.setText(R.string.verifying);
                holder.clickCard.setCardBackgroundColor(ContextCompat.getColor(owner.context, R.color.lightBaseColor));
                String link2 = owner.offers.get(position).getLink();
                if (!link2.startsWith("https://") && !link2.startsWith("http://")) {
                    link2 = "http://" + link2;
                }
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse(link2));
                owner.context.startActivity(intent2);
                DatabaseReference offerRef2 = FirebaseDatabase.getInstance().getReference("Offer");
                OfferCompletionRetryWriter retryWriter = new OfferCompletionRetryWriter(owner, key, extraTime2, offerRef2, position);
                offerRef2.addListenerForSingleValueEvent(retryWriter);
                return;
        }
    }
}

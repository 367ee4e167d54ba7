/*
 * Click handler for an offer row in OfferActivity's adapter, and its mode decides what it does. In
 * mode 0, a completed row is hidden and marked completed under Offer/<offer
 * key>/completedUsers/<key> in Firebase, and a successful write starts RewardedAdListener. In mode
 * 0, a row that is neither loading nor completed instead opens a bottom sheet with the offer's
 * extras, whose button runs OfferStartClick in mode 0. Any other mode skips the completion branch
 * and opens the same sheet with OfferStartClick in mode 1.
 */
package app.fenrilin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrinex.earnmoney.solarearn.OfferActivity;
import com.cyrinex.earnmoney.solarearn.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Objects;

public final class OfferCompleteClick implements View.OnClickListener {
    public final OfferActivity.OfferAdapter owner;
    public final OfferActivity.OfferAdapter.OfferViewHolder holder;
    /**
     * Index into owner.offers fixed at construction, so it must still point at the same offer when
     * the click arrives.
     */
    public final int position;
    public final String key;
    public final int mode;
    public OfferCompleteClick(OfferActivity.OfferAdapter offerAdapter, OfferActivity.OfferAdapter.OfferViewHolder offerViewHolder, int position, String key, int mode) {
        this.mode = mode;
        this.owner = offerAdapter;
        this.holder = offerViewHolder;
        this.position = position;
        this.key = key;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Objects.requireNonNull(owner);
                // The completion write and the sheet exclude each other: the sheet needs
                // isCompleted to be false, so a completed row never opens it.
                if (holder.isCompleted) {
                    holder.itemView.setVisibility(View.GONE);
                    HashMap hashMap = new HashMap();
                    hashMap.put("isCompleted", Boolean.TRUE);
                    DatabaseReference completedRef = FirebaseDatabase.getInstance().getReference("Offer").child(owner.offers.get(position).getKeyId()).child("completedUsers").child(key);
                    // The reward runs only after a successful write; if the write fails, the row
                    // stays hidden and the coins are unchanged.
                    completedRef.updateChildren(hashMap).addOnSuccessListener(new RewardedAdListener(owner, position));
                }
                if (!holder.isLoading && !holder.isCompleted) {
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(owner.context, R.style.BottomSheetDialogTheme);
                    final View inflate = LayoutInflater.from(owner.context).inflate(R.layout.steps_to_prevail, (ViewGroup) view.findViewById(R.id.b));
                    ((TextView) inflate.findViewById(R.id.extras)).setText(owner.offers.get(position).getExtras());
                    inflate.findViewById(R.id.click).setOnClickListener(new OfferStartClick(owner, position, bottomSheetDialog, holder, key, 0));
                    bottomSheetDialog.setContentView(inflate);
                    bottomSheetDialog.show();
                    return;
                }
                return;
            // Every mode other than 0 lands here. It checks only isLoading, ignores isCompleted,
            // and passes mode 1 so the start click uses the retry writer.
            default:
                Objects.requireNonNull(owner);
                if (!holder.isLoading) {
                    BottomSheetDialog bottomSheetDialog2 = new BottomSheetDialog(owner.context, R.style.BottomSheetDialogTheme);
                    final View inflate2 = LayoutInflater.from(owner.context).inflate(R.layout.steps_to_prevail, (ViewGroup) view.findViewById(R.id.b));
                    ((TextView) inflate2.findViewById(R.id.extras)).setText(owner.offers.get(position).getExtras());
                    inflate2.findViewById(R.id.click).setOnClickListener(new OfferStartClick(owner, position, bottomSheetDialog2, holder, key, 1));
                    bottomSheetDialog2.setContentView(inflate2);
                    bottomSheetDialog2.show();
                    return;
                }
                return;
        }
    }
}

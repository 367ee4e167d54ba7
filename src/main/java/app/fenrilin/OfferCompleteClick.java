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
                OfferActivity.OfferAdapter offerAdapter = this.owner;
                OfferActivity.OfferAdapter.OfferViewHolder holder = this.holder;
                int i = this.position;
                String userKey = this.key;
                Objects.requireNonNull(offerAdapter);
                if (holder.isCompleted) {
                    holder.itemView.setVisibility(View.GONE);
                    HashMap hashMap = new HashMap();
                    hashMap.put("isCompleted", Boolean.TRUE);
                    DatabaseReference completedRef = FirebaseDatabase.getInstance().getReference("Offer").child(offerAdapter.offers.get(i).getKeyId()).child("completedUsers").child(userKey);
                    completedRef.updateChildren(hashMap).addOnSuccessListener(new RewardedAdListener(offerAdapter, i));
                }
                if (!holder.isLoading && !holder.isCompleted) {
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(offerAdapter.context, R.style.BottomSheetDialogTheme);
                    final View inflate = LayoutInflater.from(offerAdapter.context).inflate(R.layout.steps_to_prevail, (ViewGroup) view.findViewById(R.id.b));
                    ((TextView) inflate.findViewById(R.id.extras)).setText(offerAdapter.offers.get(i).getExtras());
                    inflate.findViewById(R.id.click).setOnClickListener(new OfferStartClick(offerAdapter, i, bottomSheetDialog, holder, userKey, 0));
                    bottomSheetDialog.setContentView(inflate);
                    bottomSheetDialog.show();
                    return;
                }
                return;
            default:
                OfferActivity.OfferAdapter offerAdapter2 = this.owner;
                OfferActivity.OfferAdapter.OfferViewHolder holder2 = this.holder;
                int position2 = this.position;
                String userKey2 = this.key;
                Objects.requireNonNull(offerAdapter2);
                if (!holder2.isLoading) {
                    BottomSheetDialog bottomSheetDialog2 = new BottomSheetDialog(offerAdapter2.context, R.style.BottomSheetDialogTheme);
                    final View inflate2 = LayoutInflater.from(offerAdapter2.context).inflate(R.layout.steps_to_prevail, (ViewGroup) view.findViewById(R.id.b));
                    ((TextView) inflate2.findViewById(R.id.extras)).setText(offerAdapter2.offers.get(position2).getExtras());
                    inflate2.findViewById(R.id.click).setOnClickListener(new OfferStartClick(offerAdapter2, position2, bottomSheetDialog2, holder2, userKey2, 1));
                    bottomSheetDialog2.setContentView(inflate2);
                    bottomSheetDialog2.show();
                    return;
                }
                return;
        }
    }
}

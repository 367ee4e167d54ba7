/*
 * Binds a list of Earn records to rows of the invite_earnings_item layout, one row per list entry.
 * The adapter keeps the caller's list by reference, so getItemCount and onBindViewHolder always
 * read its current contents, and the owner must notify the adapter after changing it. Each
 * EarnViewHolder looks up its four text views once, and binding only sets their text.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrinex.earnmoney.solarearn.Models.Earn;
import com.cyrinex.earnmoney.solarearn.R;

import java.util.List;

/** The referred friends on the invite-earnings screen: one row per friend. */
public class InviteEarningsAdapter extends RecyclerView.Adapter<InviteEarningsAdapter.EarnViewHolder> {
    public final Context context;
    public final List<Earn> earnList;

    public InviteEarningsAdapter(Context context, List<Earn> earnList) {
        this.context = context;
        this.earnList = earnList;
    }

    @NonNull
    @Override
    public EarnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so that the row gets the right layout params.
        return new EarnViewHolder(LayoutInflater.from(context).inflate(R.layout.invite_earnings_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EarnViewHolder holder, int position) {
        Earn earn = earnList.get(position);
        holder.nameView.setText(earn.getName());
        holder.emailView.setText(earn.getEmail());
        // The numbers go through String.valueOf because setText(int) would read an int as a string
        // resource id.
        holder.coinView.setText(String.valueOf(earn.getCoins()));
        holder.lifeTimeEarningView.setText(String.valueOf(earn.getLifeTimeEarning()));
    }

    @Override
    public int getItemCount() {
        return earnList.size();
    }

    public static class EarnViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView emailView;
        public final TextView coinView;
        public final TextView lifeTimeEarningView;

        public EarnViewHolder(@NonNull View v) {
            super(v);
            nameView = v.findViewById(R.id.name);
            emailView = v.findViewById(R.id.email);
            coinView = v.findViewById(R.id.coin);
            lifeTimeEarningView = v.findViewById(R.id.lifeTimeEarning);
        }
    }
}

package app.fenrilin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrinex.earnmoney.solarearn.OfferActivity;
import com.cyrinex.earnmoney.solarearn.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.regex.Pattern;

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
                    holder.itemView.setVisibility(8);
                    HashMap hashMap = new HashMap();
                    hashMap.put("completed", Boolean.TRUE);
                    v3.f_2 completedRef = v3.i.a().b("Offer").d(offerAdapter.offers.get(i).getKeyId()).d("completedUsers").d(userKey);
                    Object converted = e4.b_2.f(hashMap);
                    d4.m_2.b(converted instanceof Map, "");
                    Map map = (Map) converted;
                    a4.i basePath = completedRef.b;
                    Pattern pathPattern = d4.n_2.a;
                    TreeMap<a4.i, i4.n_2> treeMap = new TreeMap<>();
                    Iterator it = map.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        a4.i childPath = new a4.i((String) entry.getKey());
                        Object value = entry.getValue();
                        a4.n0_2.i(basePath.d(childPath), value);
                        String childName = childPath.isEmpty() ? "" : childPath.i().a;
                        if (childName.equals(".sv") || childName.equals(".value")) {
                            throw new v3.c_2("Path '" + childPath + "' contains disallowed child name: " + childName);
                        }
                        treeMap.put(childPath, childName.equals(".priority") ? k2.a_2.t(childPath, value) : i4.o_2.a(value));
                        d4.n_2.c(value);
                    }
                    a4.i previousPath = null;
                    for (a4.i currentPath : treeMap.keySet()) {
                        d4.m_2.b(previousPath == null || previousPath.compareTo(currentPath) < 0, "");
                        if (previousPath != null && previousPath.h(currentPath)) {
                            throw new v3.c_2("Path '" + previousPath + "' is an ancestor of '" + currentPath + "' in an update.");
                        }
                        previousPath = currentPath;
                    }
                    a4.a_2 merge = a4.a_2.i(treeMap);
                    d4.f_2 completion = d4.m_2.g(null);
                    a4.m_2 repo = completedRef.a;
                    v3.e updateTask = new v3.e(completedRef, merge, completion, map);
                    ((d4.b_2) repo.h.e).a.execute(updateTask);
                    ((j2.e) completion.a).d(new RewardedAdListener(offerAdapter, i));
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

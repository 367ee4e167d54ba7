/*
 * Fills the games grid from a list of GameModel, inflating one game_list_item per tile and binding
 * its name, image and tap target by position. The list is kept by reference, not copied. context
 * is used only to inflate, and activity only to open links through LinkClickListener.openLink,
 * which tries a custom tab, then the com.android.chrome package, then any browser.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrinex.earnmoney.solarearn.Models.GameModel;
import com.cyrinex.earnmoney.solarearn.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.earn.LinkClickListener;

/**
 * The Home tab's games grid: each tile shows a game's image and name, and a tap opens its url the
 * way the partner pages open theirs.
 */
public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.GameViewHolder> {
    public final FragmentActivity context;
    public final List<GameModel> gameModels;
    public final FragmentActivity activity;

    public GameListAdapter(FragmentActivity context, List<GameModel> gameModels, FragmentActivity activity) {
        this.context = context;
        this.gameModels = gameModels;
        this.activity = activity;
    }

    @NonNull
    @Override
    public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GameViewHolder(LayoutInflater.from(context).inflate(R.layout.game_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GameViewHolder holder, int position) {
        final GameModel gameModel = gameModels.get(position);
        holder.gameName.setText(gameModel.getName());
        // Picasso loads the image asynchronously; when a recycled tile is rebound, the new load
        // into the same ImageView replaces the earlier request.
        Picasso.get().load(gameModel.getImageLink()).into(holder.gameImage);
        // The listener is set again on every bind, so a recycled tile opens the game now at its
        // position and not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkClickListener.openLink(activity, gameModel.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return gameModels.size();
    }

    public static class GameViewHolder extends RecyclerView.ViewHolder {
        public final ImageView gameImage;
        public final TextView gameName;

        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            gameImage = itemView.findViewById(R.id.gameImage);
            gameName = itemView.findViewById(R.id.gameName);
        }
    }
}

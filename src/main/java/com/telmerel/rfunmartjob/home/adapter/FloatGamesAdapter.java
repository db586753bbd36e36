/*
 * Shows a list of GameInfo entries as fixed-height rows in a RecyclerView, each with a name label
 * and an image loaded by Picasso into a CircleAngleImageView. onCreateViewHolder inflates the row
 * layout and wraps it in a GameViewHolder, which finds its three views once. onBindViewHolder then
 * sizes the row and fills it from the list entry at that position. Tapping a row's layout passes
 * that position to the listener from setOnItemClickListener, which has to be set before any row
 * can be tapped. The constructor keeps the caller's list reference, so later changes to that list
 * are what the adapter reads.
 */
package com.telmerel.rfunmartjob.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.rfunmartjob.DimenRes;
import com.telmerel.rfunmartjob.IdResources;
import com.telmerel.rfunmartjob.LayoutIds;
import com.telmerel.rfunmartjob.model.GameInfo;
import com.telmerel.rfunmartjob.home.view.CircleAngleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FloatGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Read on every count and bind, so the list's size and the positions given to the listener
     * always refer to this same list.
     */
    List<GameInfo> items;

    public FloatGamesAdapter(Context context, List<GameInfo> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Caches the row's views at creation time, so binding does not search the view tree again for
     * each row.
     */
    class GameViewHolder extends RecyclerView.ViewHolder {
        CircleAngleImageView gameImage;
        TextView gameName;
         LinearLayout itemLayout;

        public GameViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(IdResources.item_ll);
            gameImage = itemView.findViewById(IdResources.item_game_image);
            gameName = itemView.findViewById(IdResources.item_game_name);
        }
    }
    /**
     * Receives the bound position of a tapped row. It stays null until setOnItemClickListener is
     * called.
     */
    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder always returns a GameViewHolder, so every row passes this check.
        if (holder instanceof GameViewHolder) {

            // The inflated height is replaced on each bind. The row spans the parent's width and
            // is dp_44 tall, resolved to pixels for the current screen density.
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = context.getResources().getDimensionPixelSize(DimenRes.dp_44);

            holder.itemView.setLayoutParams(lp);
            GameInfo game =  items.get(position);

            // Picasso loads the image asynchronously and sets it on the view when it arrives.
            Picasso.get().load(game.getImage()).into(((GameViewHolder) holder).gameImage);
            ((GameViewHolder) holder).gameName.setText(items.get(position).getName());
            ((GameViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when this row was bound, not the position looked
                    // up at the time of the click.
                    listener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutIds.item_float_games, parent, false);
        return new GameViewHolder(view);
    }
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}

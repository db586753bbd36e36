/*
 * Binds a list of GameInfo to grid items inflated from LayoutIds.item_game_grid: each bind loads
 * the game's image with Picasso into the icon and sets the name. Clicks are reported by position
 * to an optional OnGameClickListener.
 */
package com.telmerel.rfunmartjob.gamelist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerel.rfunmartjob.LayoutIds;
import com.telmerel.rfunmartjob.R;
import com.telmerel.rfunmartjob.model.GameInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Game grid of the home and lock screens: each item shows the game's image and name. The list
 * given is kept by reference, so a caller that refills it in place only needs
 * notifyDataSetChanged.
 */
public class GameAdapter extends RecyclerView.Adapter<GameAdapter.GameViewHolder> {
    Context context;
    List<GameInfo> games;
    private OnGameClickListener listener;

    public GameAdapter(Context context, List<GameInfo> games) {
        this.context = context;
        this.games = games;
    }

    /**
     * Replaces the list without notifying; the caller must call notifyDataSetChanged afterwards
     * for the grid to show it.
     */
    public void setGames(List<GameInfo> games) {
        this.games = games;
    }

    public void setOnGameClickListener(OnGameClickListener listener) {
        this.listener = listener;
    }

    class GameViewHolder extends RecyclerView.ViewHolder {
        ImageView gameIcon;
        TextView gameName;

        public GameViewHolder(View itemView) {
            super(itemView);
            gameIcon = itemView.findViewById(R.id.iv_game_icon);
            gameName = itemView.findViewById(R.id.tv_game_name);
        }
    }

    @Override
    public GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_game_grid, parent, false);
        return new GameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GameViewHolder holder, final int position) {
        // position indexes the same list that getItemCount measures.
        GameInfo game = games.get(position);
        Picasso.get().load(game.getImage()).into(holder.gameIcon);
        holder.gameName.setText(game.getName());
        // A new click listener is set on each bind to capture that bind's position, because
        // holders are reused for other positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks are ignored.
                if (listener != null) {
                    listener.onGameClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    public interface OnGameClickListener {
        void onGameClick(int position);
    }
}

/*
 * Binds Channel objects to item_channel rows: the title as text, and the thumbnail URL loaded by
 * Picasso into the image.
 */
package com.services.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hotsmovie.newstudioworlds.R;
import com.services.model.Channel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<Channel> channels;

    public ChannelListAdapter(Context context, ArrayList<Channel> channels) {
        this.context = context;
        // The list is kept, not copied; ChannelListActivity fills it before it creates this
        // adapter.
        this.channels = channels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Channel channel = channels.get(position);
        holder.title.setText(channel.getChannelTitle());
        // Picasso fetches the image asynchronously, so the row first shows without it; a recycled
        // row gets a fresh request for its new channel.
        Picasso.with(context).load(channel.getChannelThumbnail()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    /**
     * Looks up the two child views once per inflated row, so each bind only has to set them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
        }
    }
}

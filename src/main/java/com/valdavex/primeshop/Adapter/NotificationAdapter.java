/*
 * Shows stored notifications, such as those PrefUtils.getNotification returns, in the platform's
 * two-line list item. text1 holds the title and text2 the message. Rows follow the given list by
 * position, with no click handling.
 */
package com.valdavex.primeshop.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdavex.primeshop.Model.DetailsModel;

import java.util.ArrayList;

/**
 * Adapter for the stored notifications: one row per DetailsModel, its title over its message.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    private Context context;
    private ArrayList<DetailsModel> detailsModels;

    public NotificationAdapter(Context context, ArrayList<DetailsModel> detailsModels) {
        this.context = context;
        this.detailsModels = detailsModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // android.R.layout.simple_list_item_2 is a platform layout, so no app layout file backs
        // these rows.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(android.R.layout.simple_list_item_2, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Title and message are set on every bind, so a recycled row shows only the current item's
        // text.
        viewHolder.tv_title.setText(detailsModels.get(i).getTitle());
        viewHolder.tv_message.setText(detailsModels.get(i).getMessage());
    }

    @Override
    public int getItemCount() {
        return detailsModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title, tv_message;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // text1 and text2 are the two TextView ids defined by simple_list_item_2.
            tv_title = itemView.findViewById(android.R.id.text1);
            tv_message = itemView.findViewById(android.R.id.text2);
        }
    }
}

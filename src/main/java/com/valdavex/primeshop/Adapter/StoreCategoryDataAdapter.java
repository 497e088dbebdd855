/*
 * Shows store entries in a list: each row has a store name, its link text and an image loaded with
 * Picasso. Tapping a row opens WebActivity on that store. The click passes the name under "wTitle"
 * and the description field under "wUrl", so the link text shown in the row is exactly the URL the
 * web screen receives.
 */
package com.valdavex.primeshop.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdavex.primeshop.Model.StoreCategoryModelClass;
import com.valdavex.primeshop.R;
import com.valdavex.primeshop.WebActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class StoreCategoryDataAdapter extends RecyclerView.Adapter<StoreCategoryDataAdapter.ViewHolder> {

    private Context context;
    private ArrayList<StoreCategoryModelClass> storecategorylist;
    private CardView cardView;
    private String link;
    public StoreCategoryDataAdapter(Context context, ArrayList<StoreCategoryModelClass> storecategorylist) {
        this.context = context;
        this.storecategorylist = storecategorylist;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates store_row without attaching it; RecyclerView attaches the row.
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.store_row, viewGroup,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {

        viewHolder.tv_storecategory.setText(storecategorylist.get(i).getStoreCategoryname());
        // The description field is shown as the link line and later passed as the URL.
        viewHolder.tv_storecategory_link.setText(storecategorylist.get(i).getStorecategory_description());
        Picasso.with(context).load(storecategorylist.get(i).getStoreCategory_image()).into(viewHolder.img_recycleview);
        // The listener is set on every bind because rows are recycled. Each new listener replaces
        // the one left from the row's previous item, so a tap opens the store currently shown.
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("wTitle", storecategorylist.get(i).getStoreCategoryname());
                    intent.putExtra("wUrl", storecategorylist.get(i).getStorecategory_description());
                    context.startActivity(intent);
            }
        });
    }

    /**
     * Counts the list object passed to the constructor. Changes the caller makes to that list
     * appear only after the adapter is notified.
     */
    @Override
    public int getItemCount() {
        return storecategorylist.size();
    }

    /**
     * A static nested holder, so it holds no reference to the adapter. It binds the name, link,
     * card and image views; subcategoryname and layoutMain stay unassigned.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView subcategoryname,tv_storecategory,tv_storecategory_link;
        private CardView cardView;
        private LinearLayout layoutMain;
        private ImageView img_recycleview;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_storecategory=itemView.findViewById(R.id.tv_storecategory);
            tv_storecategory_link=itemView.findViewById(R.id.tv_storecategory_link);
            cardView=itemView.findViewById(R.id.card_storecategory);
            img_recycleview=itemView.findViewById(R.id.imageView_store);

        }
    }
}

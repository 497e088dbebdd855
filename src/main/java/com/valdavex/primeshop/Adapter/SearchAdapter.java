/*
 * Binds search results to a RecyclerView: each row shows a product image loaded with Picasso and
 * the product name. Tapping a row's card opens WebActivity with that result's id and name, then
 * empties the result list. The adapter keeps the caller's list object rather than a copy, so
 * clearing it also empties the caller's list, and getItemCount then returns zero.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdavex.primeshop.Model.SearchViewModelClass;
import com.valdavex.primeshop.R;
import com.valdavex.primeshop.WebActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    private Context context;
    private ArrayList<SearchViewModelClass> searchArrayList;
    private static View view;
    public SearchAdapter(Context context, ArrayList<SearchViewModelClass> searchArrayList) {
        this.context = context;
        this.searchArrayList =searchArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates the storeseerch row with attachToRoot false, because RecyclerView attaches the
        // row itself.
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.storeseerch, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Picasso loads the image asynchronously into img_recycle. The bound position indexes the
        // list for both the image and the name.
        Picasso.with(context).load(searchArrayList.get(position).getImg_product()).into(viewHolder.img_recycle);
        viewHolder.tv_product_names.setText(searchArrayList.get(position).getTv_product_name());
        viewHolder.cardview_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context, WebActivity.class);
                // WebActivity receives the result's pid under "catid" and its name under
                // "categoryname".
                intent.putExtra("catid",searchArrayList.get(position).getPid());
                intent.putExtra("categoryname",searchArrayList.get(position).getTv_product_name());
                context.startActivity(intent);
                // Runs after startActivity, so the results disappear from this list once a result
                // has been opened.
                clear();
            }
        });
    }
    /**
     * Empties the list in place, then calls notifyDataSetChanged so the RecyclerView redraws with
     * zero rows.
     */
    private void clear() {
        this.searchArrayList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return searchArrayList.size();
    }

    /**
     * Only the name, image and card views are looked up here; the other declared fields are never
     * assigned.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private Button buy_now;
        private ImageView img_recycle;
        private TextView tv_product_names, tv_subcategory, txt_product_prices, tv_million, txt_searchview_prices;
        private CardView cardview_cart;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_product_names = itemView.findViewById(R.id.tv_product_names);
            img_recycle = itemView.findViewById(R.id.searchview_image);
            cardview_cart =itemView.findViewById(R.id.cardview_cart);

        }
    }
}

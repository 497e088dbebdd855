/*
 * Binds a caller-owned list of categories into a RecyclerView grid. Each view holder looks up the
 * image and text views of category_row once. onBindViewHolder then fills them by position, loading
 * the image through Picasso. There is no click handling or filtering, and the list is used as
 * passed, without a copy.
 */
package com.valdavex.primeshop.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdavex.primeshop.Model.CategoryModelClass;
import com.valdavex.primeshop.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Adapter for the home category grid: each cell shows the category's image and name.
 */
public class CategoryDataAdapter extends RecyclerView.Adapter<CategoryDataAdapter.ViewHolder> {
    private Context context;
    /**
     * This is the caller's own list object, so getItemCount follows changes the caller makes to
     * it.
     */
    private ArrayList<CategoryModelClass> categorylist;

    public CategoryDataAdapter(FragmentActivity context, ArrayList<CategoryModelClass> categorylist) {
        this.context = context;
        this.categorylist = categorylist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches each cell itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Picasso fetches asynchronously, so the name is set before the image appears in the
        // recycled cell.
        Picasso.with(context).load(categorylist.get(i).getCategory_image()).into(viewHolder.img_category);
        viewHolder.tv_category.setText(categorylist.get(i).getCategoryname());
    }

    @Override
    public int getItemCount() {
        return categorylist.size();
    }

    /**
     * The holder caches the findViewById lookups, so binding a recycled cell does no view search.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_category;
        private TextView tv_category;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_category = itemView.findViewById(R.id.img_category);
            tv_category = itemView.findViewById(R.id.tv_category);
        }
    }
}

/*
 * Shows subcategory deals in a list. Each row binds an image via Picasso and three text fields
 * from SubCategoryFragmentModel, and offers two actions. Tapping the options image shares the
 * item's description and link, plus a promotional line with the app's store URL, through a
 * chooser. Tapping the card opens WebActivity with the subcategory name as the title and the
 * count-link field as the URL. Both handlers index the list with the position captured when the
 * row was bound.
 */
package com.valdavex.primeshop.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdavex.primeshop.Model.SubCategoryFragmentModel;
import com.valdavex.primeshop.R;
import com.valdavex.primeshop.WebActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SubCategoryFragmentAdapter extends RecyclerView.Adapter<SubCategoryFragmentAdapter.ViewHolder> {
    private Context context;
    private ArrayList<SubCategoryFragmentModel> subCategoryModelArrayList;
    private View view;
    private static final int AD = 1;
    private static final int CONTENT = 0;
    private static final int LIST_AD_DELTA = 3;
    /**
     * Takes a FragmentActivity, which serves as the context for Picasso, starting activities and
     * reading the app label.
     */
    public SubCategoryFragmentAdapter(FragmentActivity context, ArrayList<SubCategoryFragmentModel> subCategoryModelArrayList) {
        this.context = context;
        this.subCategoryModelArrayList =subCategoryModelArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates fragment_subcategory_custom_row with attachToRoot false, because RecyclerView
        // attaches it.
        view =LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_subcategory_custom_row,viewGroup,false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        subCategoryModelArrayList.get(i).getIdCategory();
        Picasso.with(context).load(subCategoryModelArrayList.get(i).getSubcategory_image()).into(viewHolder.img_subcategory);
        // The view ids do not follow the model names: tv_subcategoryviews shows the category name
        // and tv_subcategorymain shows the subcategory name.
        viewHolder.tv_subcategoryviews.setText(subCategoryModelArrayList.get(i).getTv_category_name());
        viewHolder.tv_subcategorymain.setText(subCategoryModelArrayList.get(i).getTv_subcategory_name());
        // The description line is also the first part of the shared text below.
        viewHolder.tv_subcategory_detail.setText(subCategoryModelArrayList.get(i).getSubcategorydescription());
        viewHolder.textViewOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The subject is the app label, read through the manifest's labelRes resource id.
                int stringId = context.getApplicationInfo().labelRes;
                final String appPackagename = context.getPackageName();
                // No package is set, so the chooser offers every app that accepts plain text.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getString(stringId));
                subCategoryModelArrayList.get(i).getSubcategorydescription();
                // The store URL is the fixed details path with this app's package name appended as
                // the id.
                String appUrl = "https://play.google.com/store/apps/details?id=" + appPackagename;
                // The body is built in this order: the description, then the count-link URL with
                // no separator between them, then a long run of spaces, then the promotional
                // sentence and the store URL.
                intent.putExtra(Intent.EXTRA_TEXT, subCategoryModelArrayList.get(i).getSubcategorydescription() + subCategoryModelArrayList.get(i).getTv_category_countlink() + "                                                                                                                                                                                                                                   " + "Get more such deals and access 100+ shopping store  sites without installing their app download Prime Shop here:     " + appUrl);
                context.startActivity(Intent.createChooser(intent, "Share link:"));
            }
        });

        viewHolder.cardvie_subcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,WebActivity.class);
                intent.putExtra("wTitle",subCategoryModelArrayList.get(i).getTv_subcategory_name());
                // The "wUrl" value is the same count-link appended to the shared text, so sharing
                // and opening lead to the same address.
                intent.putExtra("wUrl",subCategoryModelArrayList.get(i).getTv_category_countlink());
                context.startActivity(intent);
            }
        });
        }
    @Override
    public int getItemCount() {
        return subCategoryModelArrayList.size();
    }

    /**
     * All six views are looked up by id. textViewOptions is an ImageView that acts as the share
     * button, and card_subcategorymain receives the open-in-web tap.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_subcategoryviews, tv_subcategorymain, tv_subcategory_detail;
        private ImageView img_subcategory, textViewOptions;
        private CardView cardvie_subcategory;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_subcategory = itemView.findViewById(R.id.img_subcategory);
            textViewOptions = itemView.findViewById(R.id.textViewOptions);
            tv_subcategorymain = itemView.findViewById(R.id.tv_subcategorymain);
            tv_subcategory_detail = itemView.findViewById(R.id.tv_subcategory_detail);
            tv_subcategoryviews = itemView.findViewById(R.id.tv_subcategoryviews);
            cardvie_subcategory = itemView.findViewById(R.id.card_subcategorymain);
        }
    }
}

/*
 * Feeds a RecyclerView of offers from a list the caller owns: each row shows the offer's image
 * through Picasso, with its name, description and subname, and tapping a row opens WebActivity on
 * the offer's link. Both list fields start as the same object. The Filter from getFilter builds a
 * matching subset off the main thread, then on the main thread swaps mFilteredList and calls
 * notifyDataSetChanged. Positions passed to binding, clicks and getItemCount therefore always
 * index mFilteredList, never the full list.
 */
package com.valdavex.primeshop.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdavex.primeshop.Model.AllOfferModelClass;
import com.valdavex.primeshop.R;
import com.valdavex.primeshop.WebActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Lists all offers and filters them by description text, as TodayDealDataAdapter does; binding and
 * getItemCount read only mFilteredList.
 */
public class AllOfferDataAdapter extends RecyclerView.Adapter<AllOfferDataAdapter.ViewHolder> implements Filterable {

    private Context context;
    /**
     * The full list as passed in. Only the constructor assigns it, and every filter pass scans it.
     */
    private ArrayList<AllOfferModelClass> allofferModelClassesArraylist;
    /**
     * The rows currently shown. It points at the full list until a filter result is published, and
     * again whenever the query is empty.
     */
    private ArrayList<AllOfferModelClass> mFilteredList;

    public AllOfferDataAdapter(FragmentActivity context, ArrayList<AllOfferModelClass> allofferModelClasses) {
        this.context = context;
        this.allofferModelClassesArraylist = allofferModelClasses;
        // No copy is made, so items the caller adds to its list appear in both fields until a
        // non-empty filter replaces mFilteredList.
        mFilteredList = allofferModelClasses;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_alloffer;
        private TextView tv_alloffername, tv_allofferdescription, tv_alloffersubname;
        private LinearLayout layoutMain;

        public ViewHolder(View view) {
            super(view);
            img_alloffer = view.findViewById(R.id.img_alloffer);
            tv_alloffername = view.findViewById(R.id.tv_alloffername);
            tv_allofferdescription = view.findViewById(R.id.tv_allofferdescription);
            tv_alloffersubname = view.findViewById(R.id.tv_alloffersubname);
            layoutMain = view.findViewById(R.id.layoutMain);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the row's layout params resolve.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.alloffer_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Picasso loads the image asynchronously into the recycled ImageView, so the other fields
        // are set before the picture arrives.
        Picasso.with(context).load(mFilteredList.get(position).getAlloffercategory_image()).into(viewHolder.img_alloffer);
        viewHolder.tv_alloffername.setText(mFilteredList.get(position).getAlloffercategoryname());
        viewHolder.tv_allofferdescription.setText(mFilteredList.get(position).getAllofferdescription());
        viewHolder.tv_alloffersubname.setText(mFilteredList.get(position).getAlloffersubname());

        // A new listener is set on every bind, so a recycled row never keeps the click target of
        // the offer it showed before.
        viewHolder.layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "wTitle" and "wUrl" are the extras WebActivity reads for its title and the page
                // to load.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("wTitle", mFilteredList.get(position).getAlloffercategoryname());
                intent.putExtra("wUrl", mFilteredList.get(position).getLink());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Case-insensitive substring match on the description; an empty query restores the full list.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Both the query and each description are lowercased, so "Shoe" matches a
                // description "Big shoe SALE".
                String charString = charSequence.toString().toLowerCase();
                ArrayList<AllOfferModelClass> filteredList = new ArrayList<>();
                // The scan runs even for an empty query, where every description contains "" and
                // all offers land in filteredList.
                for (AllOfferModelClass allOfferModelClass : allofferModelClassesArraylist) {
                    if (allOfferModelClass.getAllofferdescription().toLowerCase().contains(charString)) {
                        filteredList.add(allOfferModelClass);
                    }
                }
                FilterResults filterResults = new FilterResults();
                // For an empty query the original list object is returned rather than the fresh
                // copy, so mFilteredList points back at the caller's list.
                filterResults.values = charString.isEmpty() ? allofferModelClassesArraylist : filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering only ever stores an ArrayList of offers
                // in values.
                mFilteredList = (ArrayList<AllOfferModelClass>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // This counts the visible rows, so after a filter that matches nothing the list shows zero
        // rows.
        return mFilteredList.size();
    }
}

/*
 * Shows today's deals as card rows (image, store name, description and three price texts) and
 * filters them by description. It keeps two lists: the full list passed in and the list currently
 * shown. Both start as the same list, and the filter replaces only the shown one. Binding, clicks
 * and the item count all read the shown list, so after filtering, a position refers to a filtered
 * entry. Tapping a row opens WebActivity on the deal's link. Tapping share sends a plain-text
 * intent through a chooser.
 */
package com.valdavex.primeshop.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdavex.primeshop.Model.TodayDealModelClass;
import com.valdavex.primeshop.R;
import com.valdavex.primeshop.WebActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TodayDealDataAdapter extends RecyclerView.Adapter<TodayDealDataAdapter.ViewHolder> implements Filterable {

    private Context context;
    /**
     * Unfiltered source list. The filter always searches this one, so clearing the query brings
     * back every item.
     */
    private ArrayList<TodayDealModelClass> todaysdealModelClassesArraylist;
    /**
     * List the adapter displays. It is replaced as a whole in publishResults and is never edited
     * in place here.
     */
    private ArrayList<TodayDealModelClass> mFilteredList;

    public TodayDealDataAdapter(FragmentActivity context, ArrayList<TodayDealModelClass> todaydealModelClasses) {
        this.context = context;
        this.todaysdealModelClassesArraylist = todaydealModelClasses;
        mFilteredList = todaydealModelClasses;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView_logo;
        private TextView tv_descriptionofdeal;
        private TextView tv_storename;
        private CardView cardView;
        private TextView tv_todaydealpriceoffer;
        private TextView tv_todaydealpriceoffer1;
        private TextView tv_todaydealpriceoffer2;
        private ImageView todaysdeal_share;
        private ImageView img_recycleview;
        private TextView tv_todaydealpriceoffer3;
        private LinearLayout layoutMain;
        public ViewHolder(View view) {
            super(view);
            tv_descriptionofdeal = view.findViewById(R.id.tv_descriptionofdeal);
            cardView = view.findViewById(R.id.cardview_education);
            tv_storename = view.findViewById(R.id.tv_storename);
            tv_todaydealpriceoffer = view.findViewById(R.id.tv_todaydealpriceoffer);
            tv_todaydealpriceoffer1 = view.findViewById(R.id.tv_todaydealpriceoffer1);
            tv_todaydealpriceoffer2 = view.findViewById(R.id.tv_todaydealpriceoffer2);
            tv_todaydealpriceoffer3 = view.findViewById(R.id.tv_todaydealpriceoffer3);
            // Set once per holder because holders are reused, so the strike-through stays on this
            // view for any row bound to it later. OR-ing keeps the paint flags already set.
            tv_todaydealpriceoffer1.setPaintFlags(tv_todaydealpriceoffer1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            img_recycleview = view.findViewById(R.id.img_recycleview_todaysdeal);
            todaysdeal_share = view.findViewById(R.id.todaysdeal_share);
            layoutMain = view.findViewById(R.id.layoutMain);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.todaydeal_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // Picasso loads the image URL in the background and sets it on the view when ready; the
        // call itself returns at once.
        Picasso.with(context).load(mFilteredList.get(position).getTodaydealcategory_image())
                .into(viewHolder.img_recycleview);
        viewHolder.tv_storename.setText(mFilteredList.get(position).getTodaydealcategoryname());
        viewHolder.tv_descriptionofdeal.setText(mFilteredList.get(position).getTodaydealdescription());
        // The offer price gets the rupee sign plus a space, so an offer price of 499 shows as the
        // sign, a space, then 499. The MRP below gets no space and is drawn struck through.
        viewHolder.tv_todaydealpriceoffer.setText("\u20B9 "+mFilteredList.get(position).getTodaydealofferprice());
        viewHolder.tv_todaydealpriceoffer1.setText("\u20B9"+mFilteredList.get(position).getTodaydealmrpprice());
        // String.valueOf gives setText text whatever type the discount getter returns.
        viewHolder.tv_todaydealpriceoffer2.setText(String.valueOf(mFilteredList.get(position).getTodaydealdiscount()));

        viewHolder.todaysdeal_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share subject is the app's own label, read through its label resource id.
                int appNameStringRes = context.getApplicationInfo().labelRes;
                final String appPackageName = context.getPackageName();
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");

                String shareBodyText = "https://play.google.com/store/apps/details?id="+appPackageName;
                String shareSub = context.getString(appNameStringRes);
                String shareBody = mFilteredList.get(position).getTodaydealdescription();
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                // The text is the description with the link appended directly and no separator.
                // Then comes a long run of spaces, a promotional line, and the store listing URL
                // built from the package name.
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody+mFilteredList.get(position).getLink()+"                                                                                                                                                                                                                                   Get more such deals and access 100+ shopping store  sites without installing their app download Prime Shop here:     "+shareBodyText);
                // The chooser makes the user pick the target app on every share.
                context.startActivity(Intent.createChooser(shareIntent, "Share link:"));
            }
        });

        viewHolder.layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Explicit intent to WebActivity, carrying the store name as wTitle and the deal
                // link as wUrl.
                Intent intent= new Intent(context,WebActivity.class);
                intent.putExtra("wTitle",mFilteredList.get(position).getTodaydealcategoryname());
                intent.putExtra("wUrl",mFilteredList.get(position).getLink());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public Filter getFilter() {
        // Each call returns a new Filter. Under the platform Filter contract, performFiltering
        // runs on a worker thread and publishResults runs on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();

                // An empty query hands back the full source list object itself, not a copy.
                if (charString.isEmpty()) {

                    filterResults.values = todaysdealModelClassesArraylist;
                } else {

                    ArrayList<TodayDealModelClass> filteredList = new ArrayList<>();

                    for (TodayDealModelClass todaysdealModelClasses : todaysdealModelClassesArraylist) {

                        // Case-insensitive substring match on the description only. For example,
                        // the query Shoe keeps a deal described as Running shoes sale, but not one
                        // whose store name alone contains it.
                        if (todaysdealModelClasses.getTodaydealdescription().toLowerCase().contains(charString.toLowerCase())) {

                            filteredList.add(todaysdealModelClasses);
                        }
                    }

                    filterResults.values = filteredList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mFilteredList = (ArrayList<TodayDealModelClass>) filterResults.values;
                // Full refresh, since the whole shown list has changed.
                notifyDataSetChanged();
            }
        };
    }



    @Override
    public int getItemCount() {
        // Follows the shown list, so the count shrinks while a query is active.
        return mFilteredList.size();
    }
}

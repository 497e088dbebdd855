/*
 * Shows a list of share targets, each row an image and a name taken from
 * ShareCategoryFragmentModel, and turns a tap on a row's image into a plain-text share of the
 * app's store link. The row position picks the target. Positions 0 to 4 each build the same
 * ACTION_SEND intent but pin it to a different fixed app package, and any other position does
 * nothing. The subject is the app's label. The body is a fixed promotional sentence followed by a
 * Play Store URL built from the running package name. The intent is wrapped in a chooser titled
 * "Share link:".
 */
package com.valdavex.primeshop.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdavex.primeshop.Model.ShareCategoryFragmentModel;
import com.valdavex.primeshop.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ShareCategoryFragmentAdapter extends RecyclerView.Adapter<ShareCategoryFragmentAdapter.ViewHolder> {
    private Context context;
    private ArrayList<ShareCategoryFragmentModel> shareCategoryModelArrayList;
    private View view;

    public ShareCategoryFragmentAdapter(Context context, ArrayList<ShareCategoryFragmentModel> shareCategoryModelArrayList) {
        this.context = context;
        this.shareCategoryModelArrayList = shareCategoryModelArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates fragment_share_row without attaching it; RecyclerView adds the row to the list.
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_share_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // The handler branches on the position captured at bind time, not on the model. The model
        // list order must therefore match the order of the fixed packages below, so that row 0 is
        // the first target.
        viewHolder.img_sharecategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0: setPackage limits the intent to one named app, so only that app can
                // receive the share.
                if (position == 0) {
                    // labelRes is the resource id of the application label from the manifest;
                    // getString turns it into the subject text.
                    int stringId1 = context.getApplicationInfo().labelRes;
                    final String appPackagename = context.getPackageName();
                    Intent intentgmail = new Intent();
                    intentgmail.setPackage("com.google.android.gm");
                    intentgmail.setType("text/plain");
                    intentgmail.setAction(Intent.ACTION_SEND);
                    intentgmail.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getString(stringId1));
                    // The store URL is the fixed details path with the running app's package name
                    // appended as the id parameter, so it always points to this build's own
                    // listing.
                    String appUrl = "https://play.google.com/store/apps/details?id=" + appPackagename;
                    intentgmail.putExtra(Intent.EXTRA_TEXT, "Get more such deals and access 100+ shopping store  sites without installing their app download Prime Shop here:     " + appUrl);
                    // The chooser wraps the intent so the system shows its picker titled "Share
                    // link:".
                    context.startActivity(Intent.createChooser(intentgmail, "Share link:"));

                }

                // Position 1 repeats the position 0 steps; only the setPackage argument differs.
                if (position == 1) {
                    int stringId = context.getApplicationInfo().labelRes;
                    final String appPackagename = context.getPackageName();
                    Intent intentfacebook = new Intent();
                    intentfacebook.setPackage("com.facebook.katana");
                    intentfacebook.setType("text/plain");
                    intentfacebook.setAction(Intent.ACTION_SEND);
                    intentfacebook.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getString(stringId));
                    String appUrl = "https://play.google.com/store/apps/details?id=" + appPackagename;
                    intentfacebook.putExtra(Intent.EXTRA_TEXT, "Get more such deals and access 100+ shopping store  sites without installing their app download Prime Shop here:     "  + appUrl);
                    context.startActivity(Intent.createChooser(intentfacebook, "Share link:"));

                }

                // Position 2 is the same again, with a third package name.
                if (position == 2) {
                    int stringId = context.getApplicationInfo().labelRes;
                    final String appPackagename = context.getPackageName();
                    Intent intentwhatsapp = new Intent();
                    intentwhatsapp.setPackage("com.whatsapp");
                    intentwhatsapp.setType("text/plain");
                    intentwhatsapp.setAction(Intent.ACTION_SEND);
                    intentwhatsapp.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getString(stringId));
                    String appUrl = "https://play.google.com/store/apps/details?id=" + appPackagename;
                    intentwhatsapp.putExtra(Intent.EXTRA_TEXT, "Get more such deals and access 100+ shopping store  sites without installing their app download Prime Shop here:     "  + appUrl);
                    context.startActivity(Intent.createChooser(intentwhatsapp, "Share link:"));

                }

                // Position 3 is the same again, with a fourth package name.
                if (position == 3) {
                    int stringId = context.getApplicationInfo().labelRes;
                    final String appPackagename = context.getPackageName();
                    Intent intenthangouts = new Intent();
                    intenthangouts.setPackage("com.google.android.talk");
                    intenthangouts.setType("text/plain");
                    intenthangouts.setAction(Intent.ACTION_SEND);
                    intenthangouts.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getString(stringId));
                    String appUrl = "https://play.google.com/store/apps/details?id=" + appPackagename;
                    intenthangouts.putExtra(Intent.EXTRA_TEXT, "Get more such deals and access 100+ shopping store  sites without installing their app download Prime Shop here:     "  + appUrl);
                    context.startActivity(Intent.createChooser(intenthangouts, "Share link:"));

                }

                // Position 4 is the last handled index. A list with more than five rows gets rows
                // that show an image but do nothing when tapped.
                if (position == 4) {
                    int stringId = context.getApplicationInfo().labelRes;
                    final String appPackagename = context.getPackageName();
                    Intent intenttwitter = new Intent();
                    intenttwitter.setPackage("com.twitter.android");
                    intenttwitter.setType("text/plain");
                    intenttwitter.setAction(Intent.ACTION_SEND);
                    intenttwitter.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getString(stringId));
                    String appUrl = "https://play.google.com/store/apps/details?id=" + appPackagename;
                    intenttwitter.putExtra(Intent.EXTRA_TEXT, "Get more such deals and access 100+ shopping store  sites without installing their app download Prime Shop here:     "  + appUrl);
                    context.startActivity(Intent.createChooser(intenttwitter, "Share link:"));

                }


            }


        });
        // The share handler uses only the position and the context, so the image and name set here
        // are display-only and can be bound after the listener.
        Picasso.with(context).load(shareCategoryModelArrayList.get(position).getCategory_image()).into(viewHolder.img_sharecategory);
        viewHolder.tv_sharecategory.setText(shareCategoryModelArrayList.get(position).getSharecategory_name());
    }

    @Override
    public int getItemCount() {
        return shareCategoryModelArrayList.size();
    }

    /**
     * Only the image and the name view are looked up; the other two TextView fields stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_sharecategory;
        private TextView tv_sharecategory, tv_subcategory_detail, tv_subcategory_views;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_sharecategory = itemView.findViewById(R.id.img_share);
            tv_sharecategory = itemView.findViewById(R.id.tv_sharecategory);
        }
    }
}

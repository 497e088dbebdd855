/*
 * Lists stores for home-screen shortcuts. Each row shows a store name, an image loaded with
 * Picasso, and a checkbox labelled with the store's URL text. Clicking the checkbox builds an
 * intent that would open WebActivity on that store. It then broadcasts the launcher
 * install-shortcut action carrying that intent, so a launcher that handles the broadcast can place
 * the shortcut. The constructor accepts only a ShortcutStoreActivity, which serves as the context
 * for the broadcast, the icon resource and image loading.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdavex.primeshop.Model.ShortcutModel;
import com.valdavex.primeshop.R;
import com.valdavex.primeshop.ShortcutStoreActivity;
import com.valdavex.primeshop.WebActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ShortcutDataAdapter extends RecyclerView.Adapter<ShortcutDataAdapter.ViewHolder> {
    private Context context;
    private ArrayList<ShortcutModel> shortmodel;
    private CardView cardView;
    private String link;
    public ShortcutDataAdapter(ShortcutStoreActivity context, ArrayList<ShortcutModel> shortmodel) {
        this.context = context;
        this.shortmodel=shortmodel;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates shortcu_row with attachToRoot false, leaving attachment to RecyclerView.
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shortcu_row, viewGroup,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // The handler sends the home-screen shortcut broadcast, and the checkbox toggles its own
        // checked state as usual.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the intent the shortcut would launch: WebActivity with ACTION_MAIN, on
                // this row's store under the "wTitle" and "wUrl" keys that WebActivity reads.
                Intent shortcutIntent = new Intent(context, WebActivity.class);
                shortcutIntent.setAction(Intent.ACTION_MAIN);
                // Both extras come from the row at the bind-time index i. The value under "wUrl"
                // is getStorecategory_description, the same text shown as the checkbox label.
                shortcutIntent.putExtra("wTitle", shortmodel.get(i).getTv_product_name());
                shortcutIntent.putExtra("wUrl", shortmodel.get(i).getStorecategory_description());

                Intent intent = new Intent();
                // The outer intent is the shortcut request; the inner shortcutIntent becomes its
                // EXTRA_SHORTCUT_INTENT payload.
                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                // The shortcut label is the fixed text "Icon" for every row, not the store name.
                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Icon");
                // fromContext records this app's package with the drawable id so the launcher can
                // load the icon. The same drawable is used for every store.
                Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(context, R.drawable.nyka);
                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

                // This is the launcher action for adding a home-screen shortcut.
                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                // sendBroadcast returns at once with no result, so nothing here learns whether a
                // launcher created the shortcut.
                context.sendBroadcast(intent);
            }
        });

        viewHolder.tv_category.setText(shortmodel.get(i).getTv_product_name());
        // The checkbox label shows the URL that the shortcut will pass to WebActivity.
        viewHolder.checkBox.setText(shortmodel.get(i).getStorecategory_description());
        Picasso.with(context).load(shortmodel.get(i).getImg_product()).into(viewHolder.img_recycleview);
    }


    @Override
    public int getItemCount() {
        return shortmodel.size();
    }

    /**
     * Only the name, image, card, add_home_screen button and checkbox are looked up. No listener
     * is set on the button; the checkbox is the only trigger.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_category,tv,tv_treding;
        private ImageView img_recycleview;
        private CardView cardView;
        private Button btn_addhome,btn_addhomescreen;
        private CheckBox checkBox;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_category=itemView.findViewById(R.id.tv_shortstore);
            img_recycleview=itemView.findViewById(R.id.img_recycleview_shortcut);
            cardView=itemView.findViewById(R.id.cardview_shortcut);
            btn_addhomescreen=itemView.findViewById(R.id.add_home_screen);
            checkBox=itemView.findViewById(R.id.checkbox);

        }
    }
}

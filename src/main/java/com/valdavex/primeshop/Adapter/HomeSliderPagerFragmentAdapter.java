/*
 * Supplies the home slider's pages to a ViewPager. Each page is built in code as a center-cropped
 * ImageView, with no layout inflated. The ImageView itself is the key object returned from
 * instantiateItem. That is why isViewFromObject compares by identity and destroyItem can cast the
 * object back to a View to remove it. Tapping a page opens WebActivity with the slide's link as
 * "wUrl" and no "wTitle" extra.
 */
package com.valdavex.primeshop.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valdavex.primeshop.Model.HomeFragmentPagerSliderModel;
import com.valdavex.primeshop.WebActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Pages of the home slider: one image per slide. Tapping a slide opens its link in WebActivity.
 */
public class HomeSliderPagerFragmentAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<HomeFragmentPagerSliderModel> sliderList;

    public HomeSliderPagerFragmentAdapter(FragmentActivity context, ArrayList<HomeFragmentPagerSliderModel> sliderList) {
        this.context = context;
        this.sliderList = sliderList;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the page and crops any overflow, so slides of different aspect ratios
        // all cover the pager.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Picasso loads into the view asynchronously, so the page is added to the container before
        // its picture arrives.
        Picasso.with(context).load(sliderList.get(position).getSlider_img()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                // Only "wUrl" is sent, so WebActivity receives no "wTitle" extra from a slide.
                intent.putExtra("wUrl", sliderList.get(position).getLink());
                context.startActivity(intent);
            }
        });
        // The pager expects instantiateItem to add its own view to the container; returning it
        // without adding it would leave the page blank.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // This removes exactly the view that instantiateItem added, since that view was the
        // returned key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return sliderList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because the key object and the page view are the same ImageView.
        return view == object;
    }
}

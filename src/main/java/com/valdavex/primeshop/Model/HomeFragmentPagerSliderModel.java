package com.valdavex.primeshop.Model;

/**
 * One slide of the home slider: its image and the link it opens.
 */
public class HomeFragmentPagerSliderModel {

    private String slider_img;
    private String link;

    public String getSlider_img() {
        return slider_img;
    }

    public void setSlider_img(String slider_img) {
        this.slider_img = slider_img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}

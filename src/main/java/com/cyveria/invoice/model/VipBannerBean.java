/*
 * Builds the VIP banner's page list from two parallel resource arrays, pairing each picture with
 * its caption by position and resolving each caption to text through the passed context.
 */
package com.cyveria.invoice.model;

import android.content.Context;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the VIP feature banner: a picture and its caption. The ten pages are the features
 * the paywalls list, in the order of their "info" codes 1 to 10.
 */
public final class VipBannerBean {
    public final int imageRes;
    public final String title;

    public VipBannerBean(int imageRes, String title) {
        this.imageRes = imageRes;
        this.title = title;
    }

    /**
     * Returns a new list on each call. Captions are read through context's resources, so they
     * follow that context's language.
     */
    public static List<VipBannerBean> getVipBannerBean(Context context) {
        int[] images = {R.drawable.vip_0517_top_banner_1, R.drawable.vip_0517_top_banner_2,
                R.drawable.vip_0517_top_banner_3, R.drawable.vip_0517_top_banner_4,
                R.drawable.vip_0517_top_banner_5, R.drawable.vip_0517_top_banner_6,
                R.drawable.vip_0517_top_banner_7, R.drawable.vip_0517_top_banner_8,
                R.drawable.vip_0517_top_banner_9, R.drawable.vip_0517_top_banner_10};
        // Must keep the length and order of images. The loop runs to images.length, so a shorter
        // titles array throws ArrayIndexOutOfBoundsException, and a longer one has its extra
        // entries ignored.
        int[] titles = {R.string.vip_professional_templates_0, R.string.template_edit_guide,
                R.string.vip_professional_templates_1, R.string.vip_professional_templates_2,
                R.string.vip_professional_templates_3, R.string.vip_unlimited_tax,
                R.string.vip_professional_templates_4, R.string.vip_unlimited_sign,
                R.string.vip_unlimited_terms_payment, R.string.vip_unlimited_report};
        List<VipBannerBean> beans = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            // Pairs entry i of both arrays. For example, i = 1 takes the second banner picture
            // with the template_edit_guide caption.
            beans.add(new VipBannerBean(images[i], context.getString(titles[i])));
        }
        return beans;
    }
}

/*
 * Stand-in for the youth banner library (com.youth.banner), which no registry serves: the click
 * on a banner image. Called members only.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}

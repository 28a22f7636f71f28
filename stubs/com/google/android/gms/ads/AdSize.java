// Stand-in for Google Mobile Ads' AdSize: a banner size in dips, converted to pixels with the screen density.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int widthDips;
    private final int heightDips;

    private AdSize(int widthDips, int heightDips) {
        this.widthDips = widthDips;
        this.heightDips = heightDips;
    }

    /**
     * An anchored banner as wide as asked. Its height follows the standard banner sizes: 90 dp from
     * the leaderboard width (728 dp) up, 50 dp below it.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDips) {
        return new AdSize(widthDips, widthDips >= 728 ? 90 : 50);
    }

    public int getWidthInPixels(Context context) {
        return Math.round(widthDips * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(heightDips * context.getResources().getDisplayMetrics().density);
    }
}

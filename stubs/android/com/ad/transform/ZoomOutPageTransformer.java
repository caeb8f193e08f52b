// Stand-in for the ad-dialog library's page transformer, which no registry serves here: only the members the app calls.
package com.ad.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades pages as they move away from the centre: full size and opaque in the centre,
 * 85% size and half transparent one page away or more.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // ViewPager measures the position from its left edge, not from its padding, so the
        // centred page of a padded pager is shifted back to 0 here.
        ViewPager pager = (ViewPager) page.getParent();
        int clientWidth = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
        float offset = Math.min(1, Math.abs(position - (float) pager.getPaddingLeft() / clientWidth));
        float scale = 1 - offset * (1 - MIN_SCALE);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1 - offset * (1 - MIN_ALPHA));
    }
}

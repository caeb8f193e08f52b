// Stand-in for the ad-dialog library (com.ad), which no registry serves here: only the members the app calls.
package com.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the app's own ad pages in a layer over the activity's window: a ViewPager on a coloured
 * background; when closeable, a close control under it and the Back key close the layer. The spring
 * animation of the original is not played, so the animation settings are taken and ignored.
 */
public class AdManager {

    private final Activity activity;
    private final PagerAdapter adapter;
    private ViewPager.PageTransformer pageTransformer;
    private int padding;
    private float widthPerHeight;
    private int backViewColor;
    private boolean dialogCloseable;
    private int delayTime;
    private View.OnClickListener onCloseClickListener;
    /** The layer while it is shown. */
    private FrameLayout adLayer;

    public AdManager(Activity activity, PagerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    /** Not used: the layer always covers the whole window. */
    public AdManager setOverScreen(boolean overScreen) {
        return this;
    }

    public AdManager setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
        return this;
    }

    /** Left and right padding of the pager, in pixels. */
    public AdManager setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    /** Page width divided by page height. */
    public AdManager setWidthPerHeight(float widthPerHeight) {
        this.widthPerHeight = widthPerHeight;
        return this;
    }

    public AdManager setBackViewColor(int backViewColor) {
        this.backViewColor = backViewColor;
        return this;
    }

    /** Not used: no animation is played. */
    public AdManager setAnimBackViewTransparent(boolean animBackViewTransparent) {
        return this;
    }

    public AdManager setDialogCloseable(boolean dialogCloseable) {
        this.dialogCloseable = dialogCloseable;
        return this;
    }

    /** Not used: no animation is played. */
    public AdManager setBounciness(double bounciness) {
        return this;
    }

    /** Not used: no animation is played. */
    public AdManager setSpeed(double speed) {
        return this;
    }

    /** Delay before the layer shows, in milliseconds. */
    public AdManager setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public AdManager setOnCloseClickListener(View.OnClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
        return this;
    }

    /**
     * Adds the layer to the window's decor view after the delay. The animation type is not used.
     */
    public void showAdDialog(int animType) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showLayer();
            }
        }, delayTime);
    }

    /** Removes the layer if it is shown. */
    public void dismissAdDialog() {
        if (adLayer != null) {
            ((ViewGroup) adLayer.getParent()).removeView(adLayer);
            adLayer = null;
        }
    }

    private void showLayer() {
        adLayer = new FrameLayout(activity);
        adLayer.setBackgroundColor(backViewColor);
        // Touches on the background stop here instead of reaching the screen below.
        adLayer.setClickable(true);

        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);

        ViewPager pager = new ViewPager(activity);
        pager.setPadding(padding, 0, padding, 0);
        pager.setClipToPadding(false);
        pager.setPageTransformer(false, pageTransformer);
        pager.setAdapter(adapter);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The page height follows the ratio, but leaves a quarter of the screen for the close control.
        int height = Math.min((int) ((metrics.widthPixels - 2 * padding) / widthPerHeight), metrics.heightPixels * 3 / 4);
        column.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

        if (dialogCloseable) {
            TextView close = new TextView(activity);
            close.setText("×");
            close.setTextSize(36);
            close.setTextColor(Color.WHITE);
            close.setGravity(Gravity.CENTER);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close(v);
                }
            });
            // Back closes the layer as well: the layer takes the focus, so the key reaches it before the activity.
            adLayer.setFocusableInTouchMode(true);
            adLayer.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode != KeyEvent.KEYCODE_BACK) {
                        return false;
                    }
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        close(v);
                    }
                    return true;
                }
            });
            column.addView(close, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        adLayer.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(adLayer,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        adLayer.requestFocus();
    }

    /** Calls the close listener and removes the layer, for the close control and for Back. */
    private void close(View v) {
        onCloseClickListener.onClick(v);
        dismissAdDialog();
    }
}

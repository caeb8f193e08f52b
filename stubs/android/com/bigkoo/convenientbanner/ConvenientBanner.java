// Stand-in for the ConvenientBanner library, which no registry serves here: only the members the app calls.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal list that pages one item at a time, with a row of indicator dots at the bottom.
 * Pages never loop: the last page is the end.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * The library's enum also has ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT. This stub defines only
     * CENTER_HORIZONTAL.
     */
    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private final RecyclerView pager;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final LinearLayout pointView;
    private final List<ImageView> points = new ArrayList<>();

    private List<T> items = new ArrayList<>();
    private CBViewHolderCreator creator;
    private int[] indicatorIds;
    private int current;
    private OnPageChangeListener onPageChangeListener;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        snapHelper.attachToRecyclerView(pager);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onScrollStateChanged(recyclerView, newState);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View page = snapHelper.findSnapView(layoutManager);
                    if (page != null) {
                        selectPage(layoutManager.getPosition(page));
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        pointView = new LinearLayout(context);
        pointView.setOrientation(LinearLayout.HORIZONTAL);
        pointView.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.bottomMargin = dp(20);
        addView(pointView, params);
    }

    /**
     * Shows the items, one page each, starting at the first.
     */
    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        creator = holderCreator;
        items = datas;
        current = 0;
        pager.setAdapter(new PageAdapter());
        return this;
    }

    /**
     * One dot per item: {@code ids[1]} for the current page, {@code ids[0]} for the others.
     */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        indicatorIds = ids;
        pointView.removeAllViews();
        points.clear();
        for (int i = 0; i < items.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(dp(5), 0, dp(5), 0);
            point.setImageResource(i == current ? ids[1] : ids[0]);
            pointView.addView(point);
            points.add(point);
        }
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        // CENTER_HORIZONTAL is the only alignment.
        ((LayoutParams) pointView.getLayoutParams()).addRule(CENTER_HORIZONTAL);
        pointView.requestLayout();
        return this;
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        pointView.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /**
     * In the library, true lets the last page run on to the first. This stub ignores the argument
     * either way.
     */
    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        // The app always passes false, and the pages here never loop.
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
        return this;
    }

    /**
     * Called when scrolling settles on a page; a page other than the current one moves the focused
     * dot there and is reported.
     */
    private void selectPage(int index) {
        if (index == current) {
            return;
        }
        current = index;
        for (int i = 0; i < points.size(); i++) {
            points.get(i).setImageResource(i == index ? indicatorIds[1] : indicatorIds[0]);
        }
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(index);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Each page fills the banner. */
    private class PageAdapter extends RecyclerView.Adapter<Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return creator.createHolder(itemView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.updateUI(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}

package yidu.contact.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of tabs, one per page of the bound ViewPager, titled by the adapter's
 * getPageTitle. A line under the tab follows the pager; the selected tab has its own colour and
 * size. Tapping a tab selects its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int dividerPadding;
    private final int tabPadding;
    private ViewPager pager;
    private int currentPosition;
    private float currentOffset;
    private int selectedPosition;

    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF333333;
    private int dividerColor = 0x1A000000;
    /**
     * Both sizes in pixels.
     */
    private float textSize;
    private float selectedTextSize;
    private Typeface typeface;
    private int typefaceStyle = Typeface.NORMAL;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
            scrollToTab(position);
        }
    };

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm);
        dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, dm);
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, dm);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm);
        selectedTextSize = textSize;
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds one tab per page of the pager's adapter and follows the pager from now on.
     */
    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        tabsContainer.removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            // Weighted, so a few tabs share the whole width; many tabs scroll.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        currentPosition = pager.getCurrentItem();
        currentOffset = 0f;
        selectedPosition = currentPosition;
        updateTabStyles();
    }

    /**
     * Text size of the other tabs, in pixels.
     */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    /**
     * Colour of the thin lines between tabs.
     */
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    /**
     * Text size of the selected tab, in sp.
     */
    public void setSelectedTextSize(int textSizeSp) {
        this.selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                getResources().getDisplayMetrics());
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        updateTabStyles();
    }

    /**
     * Colour of the selected tab's text and of the line under it.
     */
    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == selectedPosition;
            tab.setTypeface(typeface, typefaceStyle);
            tab.setTextColor(selected ? selectedTextColor : textColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : textSize);
        }
        invalidate();
    }

    /**
     * Scrolls the row so the given tab sits in the middle, as far as the row allows.
     */
    private void scrollToTab(int position) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (count == 0) {
            return;
        }
        int height = getHeight();
        int left = tabsContainer.getLeft();
        // The line slides from the current tab towards the next one as the pager scrolls
        View tab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = tab.getLeft();
        float lineRight = tab.getRight();
        if (currentOffset > 0f && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft += (next.getLeft() - lineLeft) * currentOffset;
            lineRight += (next.getRight() - lineRight) * currentOffset;
        }
        paint.setColor(selectedTextColor);
        canvas.drawRect(left + lineLeft, height - indicatorHeight, left + lineRight, height, paint);

        paint.setColor(dividerColor);
        for (int i = 0; i < count - 1; i++) {
            int x = left + tabsContainer.getChildAt(i).getRight();
            canvas.drawRect(x, dividerPadding, x + 1, height - dividerPadding, paint);
        }
    }
}

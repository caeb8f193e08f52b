/*
 * View pager that ignores swipes, so pages change only through setCurrentItem.
 */
package yidu.contact.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁止左右滑动的 ViewPager：页面只由底部导航和侧滑菜单通过 setCurrentItem 切换。
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Never intercepting leaves touches to the pages' own views. onTouchEvent returning false
     * means the pager itself never drags.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}

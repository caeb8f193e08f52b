package yidu.contact.android.view.scrollablelayoutlib;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * Tells ScrollableLayout whether the list of the current page is scrolled to its top, so the
 * layout knows when a downward drag should bring the header back.
 */
public class ScrollableHelper {
    private ScrollableContainer container;

    /**
     * A page inside ScrollableLayout that hands over its scrolling view (null when it has none).
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.container = scrollableContainer;
    }

    /**
     * True when the current page's scrolling view shows its first line, or when there is none.
     */
    public boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        if (view == null) {
            return true;
        }
        if (view instanceof AbsListView) {
            AbsListView listView = (AbsListView) view;
            if (listView.getChildCount() == 0) {
                return true;
            }
            return listView.getFirstVisiblePosition() == 0
                    && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
        }
        if (view instanceof ScrollView || view instanceof WebView) {
            return view.getScrollY() <= 0;
        }
        if (view instanceof RecyclerView) {
            return !view.canScrollVertically(-1);
        }
        return true;
    }
}

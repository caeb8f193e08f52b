package yidu.contact.android.view.scrollablelayoutlib;

import android.view.View;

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
        return view == null || !view.canScrollVertically(-1);
    }
}

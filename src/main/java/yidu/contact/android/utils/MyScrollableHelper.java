/*
 * Decides whether the current scrollable view is at its top, asking a FindRecyclerView itself and
 * deferring to ScrollableHelper for any other view.
 */
package yidu.contact.android.utils;

import yidu.contact.android.view.FindRecyclerView;
import yidu.contact.android.view.scrollablelayoutlib.ScrollableHelper;

/**
 * 对FindRecyclerView使用其自身的isTop判断是否滑动到顶部
 */
public class MyScrollableHelper extends ScrollableHelper {
    private ScrollableContainer container;

    @Override
    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.container = scrollableContainer;
    }

    @Override
    public boolean isTop() {
        // A container with no view counts as top. container starts null, so
        // setCurrentScrollableContainer must be called before isTop.
        if (container.getScrollableView()==null){
            return true;
        } else {
            if (container.getScrollableView() instanceof FindRecyclerView) {
                if (((FindRecyclerView)container.getScrollableView()).isTop()) {
                    return true;
                }
                return false;
            } else {
                return super.isTop();
            }
        }
    }
}

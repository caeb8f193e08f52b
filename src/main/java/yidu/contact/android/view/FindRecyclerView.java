package yidu.contact.android.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that tells whether it is scrolled to its top. ScrollableLayout asks through
 * ScrollableHelper, which checks any scrolling view the same way.
 */
public class FindRecyclerView extends RecyclerView {

    public FindRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否滑动到顶部：列表已不能再向上滚动（第一项完全显示）。
     */
    public boolean isTop() {
        return !canScrollVertically(-1);
    }
}

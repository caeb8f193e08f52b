package yidu.contact.android.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that tells ScrollableLayout (through MyScrollableHelper) whether it is at its top.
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

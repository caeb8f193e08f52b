package yidu.contact.android.base;

import yidu.contact.android.http.present.BasePresenter;
import yidu.contact.android.view.scrollablelayoutlib.ScrollableHelper;

/**
 * @描述：可以滑动的，替代BaseFragment
 */

public abstract class ScrollAbleFragment<P extends BasePresenter> extends BaseFragment<P> implements ScrollableHelper.ScrollableContainer {
}

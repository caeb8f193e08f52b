package yidu.contact.android.base;

import yidu.contact.android.http.present.BasePresenter;
import yidu.contact.android.view.scrollablelayoutlib.ScrollableHelper;

/**
 * @描述：可以滑动的，替代BASEACTIVITY
 */

public abstract class ScrollAbleActivity<P extends BasePresenter> extends BaseActivity<P> implements ScrollableHelper.ScrollableContainer {
}

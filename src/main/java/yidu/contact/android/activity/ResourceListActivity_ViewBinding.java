/*
 * Looks up five views of a ResourceListActivity by resource id and stores them in its fields, then
 * clears those fields again on unbind. The one-argument constructor searches the activity window's
 * decor view, so the content view must be set before it runs. Each lookup is required: a missing
 * id, or a view of another type, makes the lookup throw rather than leave a field null.
 */
package yidu.contact.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yidu.contact.android.R;
import yidu.contact.android.view.PagerSlidingTabStrip;
import yidu.contact.android.view.TitleBar;

public class ResourceListActivity_ViewBinding implements Unbinder {
  private ResourceListActivity target;

  @UiThread
  public ResourceListActivity_ViewBinding(ResourceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourceListActivity_ViewBinding(ResourceListActivity target, View source) {
    this.target = target;

    target.pagerStrip = Utils.findRequiredViewAsType(source, R.id.pagerStrip, "field 'pagerStrip'", PagerSlidingTabStrip.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tbResource = Utils.findRequiredViewAsType(source, R.id.tb_resource, "field 'tbResource'", TitleBar.class);
    target.btnFragmentHomeResourceRefresh = Utils.findRequiredViewAsType(source, R.id.btn_fragment_home_resource_refresh, "field 'btnFragmentHomeResourceRefresh'", Button.class);
    target.rlFragmentHomeResource = Utils.findRequiredViewAsType(source, R.id.rl_fragment_home_resource, "field 'rlFragmentHomeResource'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceListActivity target = this.target;
    // A second unbind throws, because the first one sets target to null; the local copy lets the
    // fields still be cleared after that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerStrip = null;
    target.viewpager = null;
    target.tbResource = null;
    target.btnFragmentHomeResourceRefresh = null;
    target.rlFragmentHomeResource = null;
  }
}

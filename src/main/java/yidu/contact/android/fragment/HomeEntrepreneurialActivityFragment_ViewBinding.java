/*
 * Wires up the views of HomeEntrepreneurialActivityFragment. The constructor finds the same five
 * views by id in the inflated layout and assigns each one to its field on the fragment. unbind
 * nulls those fields again, and a second call throws.
 */
package yidu.contact.android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import yidu.contact.android.R;
import yidu.contact.android.view.TitleBar;

public class HomeEntrepreneurialActivityFragment_ViewBinding implements Unbinder {
  private HomeEntrepreneurialActivityFragment target;

  @UiThread
  public HomeEntrepreneurialActivityFragment_ViewBinding(
      HomeEntrepreneurialActivityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type, and names the quoted field in the message.
    target.rlvEntrepreneurialActivity = Utils.findRequiredViewAsType(source, R.id.rlv_entrepreneurial_activity, "field 'rlvEntrepreneurialActivity'", RecyclerView.class);
    target.refreshLayoutActivity = Utils.findRequiredViewAsType(source, R.id.refresh_layout_activity, "field 'refreshLayoutActivity'", SmartRefreshLayout.class);
    target.tbActivity = Utils.findRequiredViewAsType(source, R.id.tb_activity, "field 'tbActivity'", TitleBar.class);
    target.btnFragmentHomeActivityRefresh = Utils.findRequiredViewAsType(source, R.id.btn_fragment_home_activity_refresh, "field 'btnFragmentHomeActivityRefresh'", Button.class);
    target.rlFragmentHomeActivity = Utils.findRequiredViewAsType(source, R.id.rl_fragment_home_activity, "field 'rlFragmentHomeActivity'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeEntrepreneurialActivityFragment target = this.target;
    // Clearing target first is what makes a repeated unbind fail here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be freed even while the fragment object is still
    // held.
    target.rlvEntrepreneurialActivity = null;
    target.refreshLayoutActivity = null;
    target.tbActivity = null;
    target.btnFragmentHomeActivityRefresh = null;
    target.rlFragmentHomeActivity = null;
  }
}

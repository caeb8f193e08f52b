/*
 * Connects LiveListActivity's three @BindView fields to their views: the constructor looks up each
 * id under the given root, by default the window's decor view, and assigns it to the target.
 * unbind clears those fields and may run only once.
 */
package yidu.contact.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import yidu.contact.android.R;
import yidu.contact.android.view.TitleBar;

public class LiveListActivity_ViewBinding implements Unbinder {
  private LiveListActivity target;

  @UiThread
  public LiveListActivity_ViewBinding(LiveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveListActivity_ViewBinding(LiveListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or of another type, naming the field
    // from this description.
    target.tbLoginActivity = Utils.findRequiredViewAsType(source, R.id.tb_login_activity, "field 'tbLoginActivity'", TitleBar.class);
    target.rlvLiveList = Utils.findRequiredViewAsType(source, R.id.rlv_live_list, "field 'rlvLiveList'", RecyclerView.class);
    target.refreshLayoutLive = Utils.findRequiredViewAsType(source, R.id.refresh_layout_live, "field 'refreshLayoutLive'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbLoginActivity = null;
    target.rlvLiveList = null;
    target.refreshLayoutLive = null;
  }
}

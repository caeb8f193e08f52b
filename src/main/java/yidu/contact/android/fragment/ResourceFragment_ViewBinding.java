/*
 * Binds ResourceFragment's RecyclerView and SmartRefreshLayout from its root view by resource id,
 * and unbind nulls both fields. The binding can be released once; a second unbind throws
 * IllegalStateException.
 */
package yidu.contact.android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import yidu.contact.android.R;

public class ResourceFragment_ViewBinding implements Unbinder {
  private ResourceFragment target;

  @UiThread
  public ResourceFragment_ViewBinding(ResourceFragment target, View source) {
    this.target = target;

    // Both ids must be present with these types, or the ButterKnife lookup fails and names the
    // field.
    target.rlvResource = Utils.findRequiredViewAsType(source, R.id.rlv_resource, "field 'rlvResource'", RecyclerView.class);
    target.refreshLayoutResource = Utils.findRequiredViewAsType(source, R.id.refresh_layout_resource, "field 'refreshLayoutResource'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvResource = null;
    target.refreshLayoutResource = null;
  }
}

/*
 * Copies a resource type cell's picture and name views into a ResourceTypeListAdapter.ViewHolder
 * and clears them on unbind; each lookup throws if its id is missing or the view has another
 * class, and a second unbind throws because the holder reference is cleared before the two fields
 * are nulled.
 */
package yidu.contact.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import yidu.contact.android.R;

public class ResourceTypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ResourceTypeListAdapter.ViewHolder target;

  @UiThread
  public ResourceTypeListAdapter$ViewHolder_ViewBinding(ResourceTypeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.sdvResourceType = Utils.findRequiredViewAsType(source, R.id.sdv_resource_type, "field 'sdvResourceType'", SimpleDraweeView.class);
    target.tvResourceType = Utils.findRequiredViewAsType(source, R.id.tv_resource_type, "field 'tvResourceType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceTypeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvResourceType = null;
    target.tvResourceType = null;
  }
}

/*
 * Copies the nine views of one resource row into a ResourceViewHolder's fields and clears them
 * again on unbind. The constructor resolves each id within the row view and stores the typed view.
 * unbind first drops its holder reference and then nulls every field, so the views are no longer
 * held through the holder. Because the reference is cleared first, unbind can run only once per
 * binding.
 */
package yidu.contact.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import yidu.contact.android.R;
import yidu.contact.android.view.AutoLinefeedLayout;

public class RecyclerResourceAdapter$ResourceViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it becomes null once unbind has run.
   */
  private RecyclerResourceAdapter.ResourceViewHolder target;

  @UiThread
  public RecyclerResourceAdapter$ResourceViewHolder_ViewBinding(
      RecyclerResourceAdapter.ResourceViewHolder target, View source) {
    this.target = target;

    // The lookup throws, with the quoted field name in the message, if the id is missing or the
    // view has another class.
    target.sdvResource = Utils.findRequiredViewAsType(source, R.id.sdv_resource, "field 'sdvResource'", SimpleDraweeView.class);
    target.tvListResourceTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_resource_title, "field 'tvListResourceTitle'", TextView.class);
    target.tvListResourceRecommendation = Utils.findRequiredViewAsType(source, R.id.tv_list_resource_recommendation, "field 'tvListResourceRecommendation'", TextView.class);
    target.tvListResourceSell = Utils.findRequiredViewAsType(source, R.id.tv_list_resource_sell, "field 'tvListResourceSell'", TextView.class);
    target.ivAdapterResourceAddress = Utils.findRequiredViewAsType(source, R.id.iv_adapter_resource_address, "field 'ivAdapterResourceAddress'", ImageView.class);
    target.tvListResourceAddress = Utils.findRequiredViewAsType(source, R.id.tv_list_resource_address, "field 'tvListResourceAddress'", TextView.class);
    target.ivAdapterResourceTags = Utils.findRequiredViewAsType(source, R.id.iv_adapter_resource_tags, "field 'ivAdapterResourceTags'", ImageView.class);
    // The tag area is an AutoLinefeedLayout, so the row layout must declare that class at this id
    // or the lookup throws.
    target.llListResourceTags = Utils.findRequiredViewAsType(source, R.id.ll_list_resource_tags, "field 'llListResourceTags'", AutoLinefeedLayout.class);
    target.llListValue = Utils.findRequiredViewAsType(source, R.id.ll_list_value, "field 'llListValue'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerResourceAdapter.ResourceViewHolder target = this.target;
    // A second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvResource = null;
    target.tvListResourceTitle = null;
    target.tvListResourceRecommendation = null;
    target.tvListResourceSell = null;
    target.ivAdapterResourceAddress = null;
    target.tvListResourceAddress = null;
    target.ivAdapterResourceTags = null;
    target.llListResourceTags = null;
    target.llListValue = null;
  }
}

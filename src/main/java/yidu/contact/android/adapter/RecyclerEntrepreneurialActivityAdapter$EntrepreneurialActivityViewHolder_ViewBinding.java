/*
 * Binds the views of one activity card into
 * RecyclerEntrepreneurialActivityAdapter.EntrepreneurialActivityViewHolder: the constructor looks
 * up by id in source the corner tag, the Fresco image, the title, the address and time icons and
 * texts, the entry button and the label layout, and writes each into the holder field named in its
 * message. The holder's constructor starts this through ButterKnife.bind, after which the
 * adapter's onBind uses the fields directly. unbind nulls every field and can run only once per
 * binding.
 */
package yidu.contact.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import yidu.contact.android.R;
import yidu.contact.android.view.labelView.CornerLabelView;

public class RecyclerEntrepreneurialActivityAdapter$EntrepreneurialActivityViewHolder_ViewBinding implements Unbinder {
  private RecyclerEntrepreneurialActivityAdapter.EntrepreneurialActivityViewHolder target;

  @UiThread
  public RecyclerEntrepreneurialActivityAdapter$EntrepreneurialActivityViewHolder_ViewBinding(
      RecyclerEntrepreneurialActivityAdapter.EntrepreneurialActivityViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given class; btnActivityEntry is bound as a TextView, so any TextView subclass in the
    // layout passes.
    target.clvActivityTag = Utils.findRequiredViewAsType(source, R.id.clv_activity_tag, "field 'clvActivityTag'", CornerLabelView.class);
    target.sdvActivity = Utils.findRequiredViewAsType(source, R.id.sdv_activity, "field 'sdvActivity'", SimpleDraweeView.class);
    target.tvListActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_activity_title, "field 'tvListActivityTitle'", TextView.class);
    target.ivActivityAddressImage = Utils.findRequiredViewAsType(source, R.id.iv_activity_address_image, "field 'ivActivityAddressImage'", ImageView.class);
    target.tvListActivityAddress = Utils.findRequiredViewAsType(source, R.id.tv_list_activity_address, "field 'tvListActivityAddress'", TextView.class);
    target.ivActivityTimeImage = Utils.findRequiredViewAsType(source, R.id.iv_activity_time_image, "field 'ivActivityTimeImage'", ImageView.class);
    target.tvListActivityTimeContent = Utils.findRequiredViewAsType(source, R.id.tv_list_activity_time_content, "field 'tvListActivityTimeContent'", TextView.class);
    target.btnActivityEntry = Utils.findRequiredViewAsType(source, R.id.btn_activity_entry, "field 'btnActivityEntry'", TextView.class);
    target.labelLayout = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'labelLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerEntrepreneurialActivityAdapter.EntrepreneurialActivityViewHolder target = this.target;
    // The cleared target makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clvActivityTag = null;
    target.sdvActivity = null;
    target.tvListActivityTitle = null;
    target.ivActivityAddressImage = null;
    target.tvListActivityAddress = null;
    target.ivActivityTimeImage = null;
    target.tvListActivityTimeContent = null;
    target.btnActivityEntry = null;
    target.labelLayout = null;
  }
}

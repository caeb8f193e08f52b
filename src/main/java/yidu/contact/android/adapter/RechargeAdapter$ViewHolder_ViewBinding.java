/*
 * Binds one preset recharge row into RechargeAdapter.ViewHolder: the constructor finds the amount
 * text, the price text and the background layout by id in source and assigns them to the holder,
 * and unbind releases them. The holder's constructor reaches this class through ButterKnife.bind.
 */
package yidu.contact.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yidu.contact.android.R;

public class RechargeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeAdapter.ViewHolder target;

  @UiThread
  public RechargeAdapter$ViewHolder_ViewBinding(RechargeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvJinbi = Utils.findRequiredViewAsType(source, R.id.tv_jinbi, "field 'mTvJinbi'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTagTempLayout = Utils.findRequiredViewAsType(source, R.id.tag_temp_layout, "field 'mTagTempLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeAdapter.ViewHolder target = this.target;
    // target is cleared first, so calling unbind twice throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvJinbi = null;
    target.mTvMoney = null;
    target.mTagTempLayout = null;
  }
}

/*
 * Binds an input row's views into RechargeAdapter.InputViewHolder: the constructor looks up each
 * view by id in source and stores it in the holder's fields, and unbind clears them again.
 * findRequiredViewAsType fails when a view is missing or of another type, and its message names
 * the quoted field.
 */
package yidu.contact.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yidu.contact.android.R;

public class RechargeAdapter$InputViewHolder_ViewBinding implements Unbinder {
  private RechargeAdapter.InputViewHolder target;

  @UiThread
  public RechargeAdapter$InputViewHolder_ViewBinding(RechargeAdapter.InputViewHolder target,
      View source) {
    this.target = target;

    target.mInputGold = Utils.findRequiredViewAsType(source, R.id.input_gold, "field 'mInputGold'", TextView.class);
    target.mInputMoney = Utils.findRequiredViewAsType(source, R.id.input_money, "field 'mInputMoney'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeAdapter.InputViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputGold = null;
    target.mInputMoney = null;
  }
}

/*
 * Wires MyAccountActivity's views and its two click targets from the inflated layout, and undoes
 * that wiring once through unbind. The score text and pay button forward clicks to the activity's
 * onViewClicked. Each is also kept here so its listener can be detached after the activity's
 * fields are nulled.
 */
package yidu.contact.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yidu.contact.android.R;
import yidu.contact.android.view.ClearEditText;
import yidu.contact.android.view.NoScrollGridView;
import yidu.contact.android.view.TitleBar;

public class MyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound; nulled first in unbind and used as the guard against a second call.
   */
  private MyAccountActivity target;

  private View tvAccountScoreView;

  private View btnPayView;

  /**
   * Resolves ids across the whole window through the decor view, so the activity's layout must
   * already be set.
   */
  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tbMyAccountActivity = Utils.findRequiredViewAsType(source, R.id.tb_my_account_activity, "field 'tbMyAccountActivity'", TitleBar.class);
    // The view is fetched once, cast for the typed field, and kept raw so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_account_score, "field 'tvAccountScore' and method 'onViewClicked'");
    target.tvAccountScore = Utils.castView(view, R.id.tv_account_score, "field 'tvAccountScore'", TextView.class);
    tvAccountScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each required lookup throws if the id is missing or has the wrong type, so the layout must
    // contain all nine ids.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.gridFlowTag = Utils.findRequiredViewAsType(source, R.id.gridFlowTag, "field 'gridFlowTag'", NoScrollGridView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    target.tvAAccount = Utils.findRequiredViewAsType(source, R.id.tv_a_account, "field 'tvAAccount'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbMyAccountActivity = null;
    target.tvAccountScore = null;
    target.etMoney = null;
    target.btnPay = null;
    target.llInput = null;
    target.gridFlowTag = null;
    target.llList = null;
    target.tvAAccount = null;
    target.tvAccount = null;

    // Removing the listeners drops the views' references to the activity captured by the anonymous
    // listeners.
    tvAccountScoreView.setOnClickListener(null);
    tvAccountScoreView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}

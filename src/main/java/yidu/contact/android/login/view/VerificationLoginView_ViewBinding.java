/*
 * Connects VerificationLoginView's annotated fields to the widgets inside a given root view, and
 * routes clicks on four of them to its onViewClicked(View). The constructor does every lookup and
 * listener setup at once. unbind reverses it by nulling the target's fields, detaching the click
 * listeners and dropping its own references. Each clickable view is also kept in a field here,
 * because unbind still needs it after the target's matching field has been cleared.
 */
package yidu.contact.android.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yidu.contact.android.R;

public class VerificationLoginView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means the bindings are already
   * gone.
   */
  private VerificationLoginView target;

  /**
   * This field and the next three hold the four clickable views, so their listeners can be removed
   * in unbind.
   */
  private View view2131230793;

  private View view2131231197;

  private View view2131231196;

  private View view2131231195;

  @UiThread
  public VerificationLoginView_ViewBinding(final VerificationLoginView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or the view is not the
    // requested class, rather than leaving a null field.
    target.editLoginVerificationUsername = Utils.findRequiredViewAsType(source, R.id.edit_login_verification_username, "field 'editLoginVerificationUsername'", EditText.class);
    target.editLoginVerificationVerification = Utils.findRequiredViewAsType(source, R.id.edit_login_verification_verification, "field 'editLoginVerificationVerification'", EditText.class);
    // Fetched as a plain View first, so the same reference can be cast for the target's field and
    // also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_login_verification_get, "field 'btnLoginVerificationGet' and method 'onViewClicked'");
    target.btnLoginVerificationGet = Utils.castView(view, R.id.btn_login_verification_get, "field 'btnLoginVerificationGet'", Button.class);
    view2131230793 = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Each accepted click is passed to
    // onViewClicked with the clicked view, whose id selects the case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_verification_submit, "field 'tvLoginVerificationSubmit' and method 'onViewClicked'");
    target.tvLoginVerificationSubmit = Utils.castView(view, R.id.tv_login_verification_submit, "field 'tvLoginVerificationSubmit'", Button.class);
    view2131231197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_verification_register, "field 'tvLoginVerificationRegister' and method 'onViewClicked'");
    target.tvLoginVerificationRegister = Utils.castView(view, R.id.tv_login_verification_register, "field 'tvLoginVerificationRegister'", TextView.class);
    view2131231196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_verification_password, "field 'tvLoginVerificationPassword' and method 'onViewClicked'");
    target.tvLoginVerificationPassword = Utils.castView(view, R.id.tv_login_verification_password, "field 'tvLoginVerificationPassword'", TextView.class);
    view2131231195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLoginVerificationVerification = Utils.findRequiredViewAsType(source, R.id.view_login_verification_verification, "field 'viewLoginVerificationVerification'", TextView.class);
    target.viewLoginVerificationUsername = Utils.findRequiredViewAsType(source, R.id.view_login_verification_username, "field 'viewLoginVerificationUsername'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationLoginView target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editLoginVerificationUsername = null;
    target.editLoginVerificationVerification = null;
    target.btnLoginVerificationGet = null;
    target.tvLoginVerificationSubmit = null;
    target.tvLoginVerificationRegister = null;
    target.tvLoginVerificationPassword = null;
    target.viewLoginVerificationVerification = null;
    target.viewLoginVerificationUsername = null;

    // Listeners are detached through the saved views, because the target's own fields were nulled
    // just above.
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131231197.setOnClickListener(null);
    view2131231197 = null;
    view2131231196.setOnClickListener(null);
    view2131231196 = null;
    view2131231195.setOnClickListener(null);
    view2131231195 = null;
  }
}

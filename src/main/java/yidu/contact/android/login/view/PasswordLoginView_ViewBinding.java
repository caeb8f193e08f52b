/*
 * Connects PasswordLoginView to its layout. The constructor looks up each widget by id, assigns it
 * to the view's fields and routes clicks on five of them to onViewClicked; unbind reverses all of
 * this. The class keeps its own references to the clickable views so that unbind can detach their
 * listeners after the target's fields are cleared. Construction and unbind form a one-time pair,
 * and a second unbind throws.
 */
package yidu.contact.android.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yidu.contact.android.R;

public class PasswordLoginView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PasswordLoginView target;

  private View ivLoginPwdLookView;
  private View btnLoginPwdSubmitView;
  private View tvLoginPwdForgetPwdView;
  private View tvLoginPwdVerificationView;
  private View tvLoginPwdRegisterView;

  @UiThread
  public PasswordLoginView_ViewBinding(final PasswordLoginView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from source
    // or the view has the wrong type. A layout mismatch therefore shows up at bind time rather
    // than as a later null dereference.
    target.editLoginPwdUsername = Utils.findRequiredViewAsType(source, R.id.edit_login_pwd_username, "field 'editLoginPwdUsername'", EditText.class);
    target.editLoginPwdPwd = Utils.findRequiredViewAsType(source, R.id.edit_login_pwd_pwd, "field 'editLoginPwdPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_login_pwd_look, "field 'ivLoginPwdLook' and method 'onViewClicked'");
    target.ivLoginPwdLook = Utils.castView(view, R.id.iv_login_pwd_look, "field 'ivLoginPwdLook'", ImageView.class);
    ivLoginPwdLookView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit and the three text links go through the same find, cast, remember and listen steps.
    // All of them end in onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_login_pwd_submit, "field 'btnLoginPwdSubmit' and method 'onViewClicked'");
    target.btnLoginPwdSubmit = Utils.castView(view, R.id.btn_login_pwd_submit, "field 'btnLoginPwdSubmit'", Button.class);
    btnLoginPwdSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_pwd_forget_pwd, "field 'tvLoginPwdForgetPwd' and method 'onViewClicked'");
    target.tvLoginPwdForgetPwd = Utils.castView(view, R.id.tv_login_pwd_forget_pwd, "field 'tvLoginPwdForgetPwd'", TextView.class);
    tvLoginPwdForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_pwd_verification, "field 'tvLoginPwdVerification' and method 'onViewClicked'");
    target.tvLoginPwdVerification = Utils.castView(view, R.id.tv_login_pwd_verification, "field 'tvLoginPwdVerification'", TextView.class);
    tvLoginPwdVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_pwd_register, "field 'tvLoginPwdRegister' and method 'onViewClicked'");
    target.tvLoginPwdRegister = Utils.castView(view, R.id.tv_login_pwd_register, "field 'tvLoginPwdRegister'", TextView.class);
    tvLoginPwdRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLoginPwdPwd = Utils.findRequiredViewAsType(source, R.id.view_login_pwd_pwd, "field 'viewLoginPwdPwd'", TextView.class);
    target.viewLoginPwdUsername = Utils.findRequiredViewAsType(source, R.id.view_login_pwd_username, "field 'viewLoginPwdUsername'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordLoginView target = this.target;
    // Clearing target just below makes any second call fail this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editLoginPwdUsername = null;
    target.editLoginPwdPwd = null;
    target.ivLoginPwdLook = null;
    target.btnLoginPwdSubmit = null;
    target.tvLoginPwdForgetPwd = null;
    target.tvLoginPwdVerification = null;
    target.tvLoginPwdRegister = null;
    target.viewLoginPwdPwd = null;
    target.viewLoginPwdUsername = null;

    // Listeners are detached through the saved View references because the target's fields were
    // already nulled above. Without this step, the views would keep listeners that reference the
    // target.
    ivLoginPwdLookView.setOnClickListener(null);
    ivLoginPwdLookView = null;
    btnLoginPwdSubmitView.setOnClickListener(null);
    btnLoginPwdSubmitView = null;
    tvLoginPwdForgetPwdView.setOnClickListener(null);
    tvLoginPwdForgetPwdView = null;
    tvLoginPwdVerificationView.setOnClickListener(null);
    tvLoginPwdVerificationView = null;
    tvLoginPwdRegisterView.setOnClickListener(null);
    tvLoginPwdRegisterView = null;
  }
}

/*
 * Binds an EditPasswordView to its views and clicks through ButterKnife's Unbinder contract. The
 * constructor looks up ten views by id in source and stores each on the target. Four of them,
 * three ImageViews and the submit Button, also get a debounced listener that forwards to
 * target.onViewClicked, and they are kept here so unbind can detach it. unbind clears every field
 * and listener, and works only once.
 */
package yidu.contact.android.setup.view;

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

public class EditPasswordView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to refuse a second call.
   */
  private EditPasswordView target;

  private View view2131230929;

  private View view2131230920;

  private View view2131230921;

  private View view2131231171;

  /**
   * Must run on the main thread. Each lookup throws IllegalStateException naming the quoted field
   * if the id is missing from source or the view has another type, so the layout must hold all ten
   * views.
   */
  @UiThread
  public EditPasswordView_ViewBinding(final EditPasswordView target, View source) {
    this.target = target;

    // Each clickable view is found untyped first, so one reference can be cast into the field and
    // also kept for unbind.
    View view;
    target.editOldPwd = Utils.findRequiredViewAsType(source, R.id.edit_old_pwd, "field 'editOldPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_old_pwd_look, "field 'ivOldPwdLook' and method 'onViewClicked'");
    target.ivOldPwdLook = Utils.castView(view, R.id.iv_old_pwd_look, "field 'ivOldPwdLook'", ImageView.class);
    view2131230929 = view;
    // The debouncing listener ignores further clicks on any debounced view until a runnable it
    // posts to the main thread has run. All four listeners call the same method, which has to tell
    // the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editChangePwdPwd = Utils.findRequiredViewAsType(source, R.id.edit_change_pwd_pwd, "field 'editChangePwdPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_change_pwd_look, "field 'ivChangePwdLook' and method 'onViewClicked'");
    target.ivChangePwdLook = Utils.castView(view, R.id.iv_change_pwd_look, "field 'ivChangePwdLook'", ImageView.class);
    view2131230920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editChangePwdPwdAgain = Utils.findRequiredViewAsType(source, R.id.edit_change_pwd_pwd_again, "field 'editChangePwdPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_change_pwd_look_again, "field 'ivChangePwdLookAgain' and method 'onViewClicked'");
    target.ivChangePwdLookAgain = Utils.castView(view, R.id.iv_change_pwd_look_again, "field 'ivChangePwdLookAgain'", ImageView.class);
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_verification_submit, "field 'tvChangeVerificationSubmit' and method 'onViewClicked'");
    target.tvChangeVerificationSubmit = Utils.castView(view, R.id.tv_change_verification_submit, "field 'tvChangeVerificationSubmit'", Button.class);
    view2131231171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewEditOldPwd = Utils.findRequiredViewAsType(source, R.id.view_edit_old_pwd, "field 'viewEditOldPwd'", TextView.class);
    target.viewChangePwdPwd = Utils.findRequiredViewAsType(source, R.id.view_change_pwd_pwd, "field 'viewChangePwdPwd'", TextView.class);
    target.viewChangePwdPwdAgain = Utils.findRequiredViewAsType(source, R.id.view_change_pwd_pwd_again, "field 'viewChangePwdPwdAgain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPasswordView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editOldPwd = null;
    target.ivOldPwdLook = null;
    target.editChangePwdPwd = null;
    target.ivChangePwdLook = null;
    target.editChangePwdPwdAgain = null;
    target.ivChangePwdLookAgain = null;
    target.tvChangeVerificationSubmit = null;
    target.viewEditOldPwd = null;
    target.viewChangePwdPwd = null;
    target.viewChangePwdPwdAgain = null;

    // Each anonymous listener captures target, so removing them stops these views from keeping the
    // EditPasswordView reachable.
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
    view2131230920.setOnClickListener(null);
    view2131230920 = null;
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
    view2131231171.setOnClickListener(null);
    view2131231171 = null;
  }
}

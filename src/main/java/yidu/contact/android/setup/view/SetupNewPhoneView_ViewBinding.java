/*
 * Connects a SetupNewPhoneView to its layout. The constructor finds eight views by id and stores
 * them in the target's fields, and gives the code button and the submit button debounced listeners
 * that forward to target.onViewClicked. Those two views are also kept here so unbind can remove
 * their listeners. unbind then nulls all eight fields and can be called only once.
 */
package yidu.contact.android.setup.view;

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

public class SetupNewPhoneView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here makes a second unbind throw.
   */
  private SetupNewPhoneView target;

  private View view2131230786;

  private View view2131231171;

  /**
   * Must run on the main thread. A missing id or a view of the wrong type makes the lookup throw
   * IllegalStateException naming the quoted field, so the layout must contain all eight views.
   */
  @UiThread
  public SetupNewPhoneView_ViewBinding(final SetupNewPhoneView target, View source) {
    this.target = target;

    View view;
    target.editSettingOldPhone = Utils.findRequiredViewAsType(source, R.id.edit_setting_old_phone, "field 'editSettingOldPhone'", EditText.class);
    target.editSettingNewPhone = Utils.findRequiredViewAsType(source, R.id.edit_setting_new_phone, "field 'editSettingNewPhone'", EditText.class);
    target.editChangeVerificationVerification = Utils.findRequiredViewAsType(source, R.id.edit_change_verification_verification, "field 'editChangeVerificationVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change_verification_get, "field 'btnChangeVerificationGet' and method 'onViewClicked'");
    target.btnChangeVerificationGet = Utils.castView(view, R.id.btn_change_verification_get, "field 'btnChangeVerificationGet'", Button.class);
    view2131230786 = view;
    // The listener captures target, so this view keeps target reachable until unbind removes the
    // listener.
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
    target.viewChangeVerificationVerification = Utils.findRequiredViewAsType(source, R.id.view_change_verification_verification, "field 'viewChangeVerificationVerification'", TextView.class);
    target.viewSettingOldPhone = Utils.findRequiredViewAsType(source, R.id.view_setting_old_phone, "field 'viewSettingOldPhone'", TextView.class);
    target.viewSettingNewPhone = Utils.findRequiredViewAsType(source, R.id.view_setting_new_phone, "field 'viewSettingNewPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupNewPhoneView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSettingOldPhone = null;
    target.editSettingNewPhone = null;
    target.editChangeVerificationVerification = null;
    target.btnChangeVerificationGet = null;
    target.tvChangeVerificationSubmit = null;
    target.viewChangeVerificationVerification = null;
    target.viewSettingOldPhone = null;
    target.viewSettingNewPhone = null;

    // Detaching both listeners breaks the reference each button holds to target through its
    // listener.
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131231171.setOnClickListener(null);
    view2131231171 = null;
  }
}

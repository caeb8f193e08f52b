/*
 * Binds SetupPhonePwdActivity's form container and title bar by id, searching from the activity's
 * window. A missing id throws during construction. unbind nulls target before clearing the two
 * fields, so calling it a second time throws IllegalStateException.
 */
package yidu.contact.android.setup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yidu.contact.android.R;
import yidu.contact.android.view.TitleBar;

public class SetupPhonePwdActivity_ViewBinding implements Unbinder {
  private SetupPhonePwdActivity target;

  @UiThread
  public SetupPhonePwdActivity_ViewBinding(SetupPhonePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupPhonePwdActivity_ViewBinding(SetupPhonePwdActivity target, View source) {
    this.target = target;

    target.llSetupPhonePwdView = Utils.findRequiredViewAsType(source, R.id.ll_setup_phone_pwd_view, "field 'llSetupPhonePwdView'", LinearLayout.class);
    target.tbSetting = Utils.findRequiredViewAsType(source, R.id.tb_setting, "field 'tbSetting'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupPhonePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSetupPhonePwdView = null;
    target.tbSetting = null;
  }
}

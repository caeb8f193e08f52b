/*
 * Wires SetupActivity's settings screen to its layout. The constructor looks up eight required
 * views by id and stores them in the activity's fields. Five of them get a debouncing click
 * listener that sends every click to the activity's single onViewClicked handler, which tells them
 * apart by view id. Those five views are also kept in this object's own fields, so unbind can
 * detach their listeners after it has nulled the activity's fields. Binding needs the activity's
 * content view to be set already, and unbind may run only once.
 */
package yidu.contact.android.setup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yidu.contact.android.R;
import yidu.contact.android.view.TitleBar;

public class SetupActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private SetupActivity target;

  /**
   * The clickable views are kept here as well as in the activity, so their listeners can still be
   * removed after the activity's fields are cleared.
   */
  private View rlUserAgreementView;
  private View rlAboutAcebridgeView;
  private View btnSetupExitView;
  private View rlSettingDeleteUserReadingInfoView;
  private View tlSettingCancelUserView;

  @UiThread
  public SetupActivity_ViewBinding(SetupActivity target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity's
    // inflated window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupActivity_ViewBinding(final SetupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent. The message names
    // both the field and the click method, so a layout mismatch fails at bind time and not later
    // on first use.
    view = Utils.findRequiredView(source, R.id.rl_user_agreement, "field 'rlUserAgreement' and method 'onViewClicked'");
    target.rlUserAgreement = Utils.castView(view, R.id.rl_user_agreement, "field 'rlUserAgreement'", RelativeLayout.class);
    rlUserAgreementView = view;
    // The debouncing listener ignores a click that arrives before the previous click has finished
    // being handled on the main thread. A quick double tap therefore reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_acebridge, "field 'rlAboutAcebridge' and method 'onViewClicked'");
    target.rlAboutAcebridge = Utils.castView(view, R.id.rl_about_acebridge, "field 'rlAboutAcebridge'", RelativeLayout.class);
    rlAboutAcebridgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title bar, version text and switch take no click handler, so each is looked up and cast
    // in one step and is not tracked for unbind.
    target.tbSetting = Utils.findRequiredViewAsType(source, R.id.tb_setting, "field 'tbSetting'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_setup_exit, "field 'btnSetupExit' and method 'onViewClicked'");
    target.btnSetupExit = Utils.castView(view, R.id.btn_setup_exit, "field 'btnSetupExit'", Button.class);
    btnSetupExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSetupVersion = Utils.findRequiredViewAsType(source, R.id.tv_setup_version, "field 'tvSetupVersion'", TextView.class);
    target.switchIndividualization = Utils.findRequiredViewAsType(source, R.id.switch_individualization, "field 'switchIndividualization'", Switch.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_delete_user_reading_info, "field 'rlSettingDeleteUserReadingInfo' and method 'onViewClicked'");
    target.rlSettingDeleteUserReadingInfo = Utils.castView(view, R.id.rl_setting_delete_user_reading_info, "field 'rlSettingDeleteUserReadingInfo'", RelativeLayout.class);
    rlSettingDeleteUserReadingInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tl_setting_cancel_user, "field 'tlSettingCancelUser' and method 'onViewClicked'");
    target.tlSettingCancelUser = Utils.castView(view, R.id.tl_setting_cancel_user, "field 'tlSettingCancelUser'", RelativeLayout.class);
    tlSettingCancelUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupActivity target = this.target;
    // A repeated unbind finds target already null and throws, instead of running the clearing
    // steps a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so this binding is marked as unbound even if
    // a later step fails.
    this.target = null;

    target.rlUserAgreement = null;
    target.rlAboutAcebridge = null;
    target.tbSetting = null;
    target.btnSetupExit = null;
    target.tvSetupVersion = null;
    target.switchIndividualization = null;
    target.rlSettingDeleteUserReadingInfo = null;
    target.tlSettingCancelUser = null;

    // Removing each listener drops the anonymous class's reference to the activity, which would
    // otherwise stay reachable through the view.
    rlUserAgreementView.setOnClickListener(null);
    rlUserAgreementView = null;
    rlAboutAcebridgeView.setOnClickListener(null);
    rlAboutAcebridgeView = null;
    btnSetupExitView.setOnClickListener(null);
    btnSetupExitView = null;
    rlSettingDeleteUserReadingInfoView.setOnClickListener(null);
    rlSettingDeleteUserReadingInfoView = null;
    tlSettingCancelUserView.setOnClickListener(null);
    tlSettingCancelUserView = null;
  }
}

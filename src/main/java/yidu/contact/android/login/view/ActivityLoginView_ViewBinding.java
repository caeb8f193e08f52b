/*
 * Binds ActivityLoginView to its inflated layout. The constructor looks up each annotated view by
 * id, casts it to the field's type and stores it on the target. It also attaches a debouncing
 * click listener to the four clickable views, and each listener forwards to onViewClicked. The
 * binder keeps its own references to those four views, so unbind can detach the listeners after it
 * has cleared the target's fields. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package yidu.contact.android.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import yidu.contact.android.R;
import yidu.contact.android.view.ClearTextInputEditText;

public class ActivityLoginView_ViewBinding implements Unbinder {
  /**
   * Bound view. unbind sets it to null, and that null is how a repeated unbind is detected.
   */
  private ActivityLoginView target;

  /**
   * Held apart from the target's fields because unbind nulls those fields before it removes the
   * listeners.
   */
  private View verificationGetClickView;

  private View saveClickView;

  private View registerClickView;

  private View avatarClickView;

  /**
   * findRequiredView, findRequiredViewAsType and castView fail, naming the quoted field, when an
   * id is missing or has another widget type. So the layout must hold all fifteen ids with
   * matching classes.
   */
  @UiThread
  public ActivityLoginView_ViewBinding(final ActivityLoginView target, View source) {
    this.target = target;

    View view;
    target.editActivityLoginVerification = Utils.findRequiredViewAsType(source, R.id.edit_activity_login_verification, "field 'editActivityLoginVerification'", ClearTextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_activity_login_verification_get, "field 'btnActivityLoginVerificationGet' and method 'onViewClicked'");
    target.btnActivityLoginVerificationGet = Utils.castView(view, R.id.btn_activity_login_verification_get, "field 'btnActivityLoginVerificationGet'", Button.class);
    verificationGetClickView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editActivityLoginCompany = Utils.findRequiredViewAsType(source, R.id.edit_activity_login_company, "field 'editActivityLoginCompany'", ClearTextInputEditText.class);
    target.editActivityLoginPosition = Utils.findRequiredViewAsType(source, R.id.edit_activity_login_position, "field 'editActivityLoginPosition'", ClearTextInputEditText.class);
    target.editActivityLoginDemand = Utils.findRequiredViewAsType(source, R.id.edit_activity_login_demand, "field 'editActivityLoginDemand'", ClearTextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_activity_login_save, "field 'tvRegisterVerificationSubmit' and method 'onViewClicked'");
    target.tvRegisterVerificationSubmit = Utils.castView(view, R.id.btn_activity_login_save, "field 'tvRegisterVerificationSubmit'", Button.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_login_register, "field 'tvActivityLoginRegister' and method 'onViewClicked'");
    target.tvActivityLoginRegister = Utils.castView(view, R.id.tv_activity_login_register, "field 'tvActivityLoginRegister'", TextView.class);
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editActivityLoginPhone = Utils.findRequiredViewAsType(source, R.id.edit_activity_login_phone, "field 'editActivityLoginPhone'", ClearTextInputEditText.class);
    target.editActivityLoginName = Utils.findRequiredViewAsType(source, R.id.edit_activity_login_name, "field 'editActivityLoginName'", ClearTextInputEditText.class);
    // The listener set here on the avatar is replaced as soon as someone subscribes to
    // ActivityLoginView's avatar observable, because a View holds only one OnClickListener.
    view = Utils.findRequiredView(source, R.id.sldv_activity_login_avatar, "field 'sldvActivityLoginAvatar' and method 'onViewClicked'");
    target.sldvActivityLoginAvatar = Utils.castView(view, R.id.sldv_activity_login_avatar, "field 'sldvActivityLoginAvatar'", SimpleDraweeView.class);
    avatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewActivityLoginPhone = Utils.findRequiredViewAsType(source, R.id.view_activity_login_phone, "field 'viewActivityLoginPhone'", TextView.class);
    target.viewActivityLoginVerification = Utils.findRequiredViewAsType(source, R.id.view_activity_login_verification, "field 'viewActivityLoginVerification'", TextView.class);
    target.viewActivityLoginName = Utils.findRequiredViewAsType(source, R.id.view_activity_login_name, "field 'viewActivityLoginName'", TextView.class);
    target.viewActivityLoginCompany = Utils.findRequiredViewAsType(source, R.id.view_activity_login_company, "field 'viewActivityLoginCompany'", TextView.class);
    target.viewActivityLoginPosition = Utils.findRequiredViewAsType(source, R.id.view_activity_login_position, "field 'viewActivityLoginPosition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, so the guard fails
    // fast on any later call.
    ActivityLoginView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editActivityLoginVerification = null;
    target.btnActivityLoginVerificationGet = null;
    target.editActivityLoginCompany = null;
    target.editActivityLoginPosition = null;
    target.editActivityLoginDemand = null;
    target.tvRegisterVerificationSubmit = null;
    target.tvActivityLoginRegister = null;
    target.editActivityLoginPhone = null;
    target.editActivityLoginName = null;
    target.sldvActivityLoginAvatar = null;
    target.viewActivityLoginPhone = null;
    target.viewActivityLoginVerification = null;
    target.viewActivityLoginName = null;
    target.viewActivityLoginCompany = null;
    target.viewActivityLoginPosition = null;

    // The anonymous listeners capture target, so removing them also drops the last references this
    // binder's views hold to the bound view.
    verificationGetClickView.setOnClickListener(null);
    verificationGetClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
  }
}

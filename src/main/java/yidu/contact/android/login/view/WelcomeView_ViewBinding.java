/*
 * Binds WelcomeView's banner and button fields to views in a root view, and forwards debounced
 * button clicks to the no-argument onViewClicked. unbind clears both fields and removes that
 * listener, and it throws if called twice.
 */
package yidu.contact.android.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

import yidu.contact.android.R;

public class WelcomeView_ViewBinding implements Unbinder {
  private WelcomeView target;

  /**
   * Kept so unbind can remove the button's listener after the target's field has been nulled.
   */
  private View view2131230801;

  @UiThread
  public WelcomeView_ViewBinding(final WelcomeView target, View source) {
    this.target = target;

    View view;
    target.cbWelcome = Utils.findRequiredViewAsType(source, R.id.cb_welcome, "field 'cbWelcome'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.btn_welcome, "field 'btnWelcome' and method 'onViewClicked'");
    target.btnWelcome = Utils.castView(view, R.id.btn_welcome, "field 'btnWelcome'", Button.class);
    view2131230801 = view;
    // This listener stays only until a subscriber to getNextBtnObservable sets its own listener on
    // the same button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbWelcome = null;
    target.btnWelcome = null;

    view2131230801.setOnClickListener(null);
    view2131230801 = null;
  }
}

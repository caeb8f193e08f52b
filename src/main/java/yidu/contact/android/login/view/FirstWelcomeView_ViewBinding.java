/*
 * Binds FirstWelcomeView's banner and button from the inflated layout and routes debounced button
 * taps to its no-argument onViewClicked. unbind clears both fields and removes the listener, and
 * it throws if called a second time.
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

public class FirstWelcomeView_ViewBinding implements Unbinder {
  private FirstWelcomeView target;

  private View welcomeClickView;

  @UiThread
  public FirstWelcomeView_ViewBinding(final FirstWelcomeView target, View source) {
    this.target = target;

    View view;
    target.cbWelcome = Utils.findRequiredViewAsType(source, R.id.cb_welcome, "field 'cbWelcome'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.btn_welcome, "field 'btnWelcome' and method 'onViewClicked'");
    target.btnWelcome = Utils.castView(view, R.id.btn_welcome, "field 'btnWelcome'", Button.class);
    // Kept apart from target.btnWelcome so the listener can still be removed after unbind has
    // nulled that field.
    welcomeClickView = view;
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
    FirstWelcomeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbWelcome = null;
    target.btnWelcome = null;

    welcomeClickView.setOnClickListener(null);
    welcomeClickView = null;
  }
}

/*
 * Fills the fields of WelcomeActivity with the views it looks up under one root view, and sends
 * clicks on the welcome button and on the skip layout to target.onViewClicked. The one-argument
 * constructor uses the window's decor view as that root. The two click sources are kept in fields
 * so that unbind can detach their listeners. unbind must follow construction and can run only
 * once, because it clears target and a second call throws.
 */
package yidu.contact.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

import yidu.contact.android.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  /**
   * Holds the btn_welcome view so that unbind can remove the click listener set on it.
   */
  private View view2131755280;

  private View view2131755283;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the whole window as the lookup root, so every id below must be present somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.cbWelcome = Utils.findRequiredViewAsType(source, R.id.cb_welcome, "field 'cbWelcome'", ConvenientBanner.class);
    // The description string names both the field and the method, so a missing btn_welcome is
    // reported against both.
    view = Utils.findRequiredView(source, R.id.btn_welcome, "field 'btnWelcome' and method 'onViewClicked'");
    target.btnWelcome = Utils.castView(view, R.id.btn_welcome, "field 'btnWelcome'", Button.class);
    view2131755280 = view;
    // Both listeners pass the clicked view on, so onViewClicked must tell btn_welcome and
    // layout_skip apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_skip, "field 'layoutSkip' and method 'onViewClicked'");
    target.layoutSkip = Utils.castView(view, R.id.layout_skip, "field 'layoutSkip'", LinearLayout.class);
    view2131755283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivWelcome = Utils.findRequiredViewAsType(source, R.id.iv_welcome, "field 'ivWelcome'", ImageView.class);
    target.rlWelcome = Utils.findRequiredViewAsType(source, R.id.rl_welcome, "field 'rlWelcome'", RelativeLayout.class);
    target.rlWElcomeAd = Utils.findRequiredViewAsType(source, R.id.rl_welcome_ad, "field 'rlWElcomeAd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // target is nulled first, so a repeated unbind fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbWelcome = null;
    target.btnWelcome = null;
    target.tvSecond = null;
    target.layoutSkip = null;
    target.ivWelcome = null;
    target.rlWelcome = null;
    target.rlWElcomeAd = null;

    // Removing the listeners drops their reference to the activity, which each anonymous listener
    // holds through target.
    view2131755280.setOnClickListener(null);
    view2131755280 = null;
    view2131755283.setOnClickListener(null);
    view2131755283 = null;
  }
}

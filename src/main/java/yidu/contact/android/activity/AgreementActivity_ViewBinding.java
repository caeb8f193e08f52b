/*
 * Links AgreementActivity's annotated fields to views found under a root view, and sends clicks on
 * the two buttons and the quit text to its onViewClicked. The constructor looks up each view by id
 * and casts it to the field's type, failing with the given description if the view is missing or
 * of another type. The three clickable views are also kept in fields so unbind can remove their
 * listeners. unbind clears the activity's fields and those listeners, and it may run only once.
 */
package yidu.contact.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yidu.contact.android.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View view2131230791;

  private View view2131230797;

  private View view2131231168;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialogTitle, "field 'tvDialogTitle'", TextView.class);
    target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_dialogContent, "field 'tvDialogContent'", TextView.class);
    // Calling findRequiredView and castView separately keeps the plain View for the listener and
    // the field below.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    view2131230791 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a quick double tap does not start MainActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    view2131230797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llDoubleOption = Utils.findRequiredViewAsType(source, R.id.ll_doubleOption, "field 'llDoubleOption'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement_quit, "field 'tvAgreementQuit' and method 'onViewClicked'");
    target.tvAgreementQuit = Utils.castView(view, R.id.tv_agreement_quit, "field 'tvAgreementQuit'", TextView.class);
    view2131231168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.tvDialogContent = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.llDoubleOption = null;
    target.tvAgreementQuit = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131230797.setOnClickListener(null);
    view2131230797 = null;
    view2131231168.setOnClickListener(null);
    view2131231168 = null;
  }
}

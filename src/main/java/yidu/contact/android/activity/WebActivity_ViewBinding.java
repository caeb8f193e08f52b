/*
 * Binds the activity's web view, progress bar and title bar from the view tree into its fields,
 * and sets them back to null on unbind. A missing id or a mismatched view type makes the lookup
 * throw.
 */
package yidu.contact.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yidu.contact.android.R;
import yidu.contact.android.html.MyWebView;
import yidu.contact.android.view.TitleBar;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.wbWeb = Utils.findRequiredViewAsType(source, R.id.wb_web, "field 'wbWeb'", MyWebView.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pb_loader, "field 'pbLoader'", ProgressBar.class);
    target.tbWebview = Utils.findRequiredViewAsType(source, R.id.tb_webview, "field 'tbWebview'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wbWeb = null;
    target.pbLoader = null;
    target.tbWebview = null;
  }
}

/*
 * Finds the activity's list, refresh layout and title bar by id and writes them into its fields,
 * then sets them back to null on unbind. Without a given root view, the window's decor view is
 * searched, so the layout must already be set. Any missing or wrongly typed view makes the lookup
 * throw.
 */
package yidu.contact.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import yidu.contact.android.R;
import yidu.contact.android.view.TitleBar;

public class SolutionActivity_ViewBinding implements Unbinder {
  private SolutionActivity target;

  @UiThread
  public SolutionActivity_ViewBinding(SolutionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SolutionActivity_ViewBinding(SolutionActivity target, View source) {
    this.target = target;

    target.rlvSolution = Utils.findRequiredViewAsType(source, R.id.rlv_solution, "field 'rlvSolution'", RecyclerView.class);
    target.refreshLayoutSolution = Utils.findRequiredViewAsType(source, R.id.refresh_layout_solution, "field 'refreshLayoutSolution'", SmartRefreshLayout.class);
    target.tbSolutionActivity = Utils.findRequiredViewAsType(source, R.id.tb_solution_activity, "field 'tbSolutionActivity'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SolutionActivity target = this.target;
    // Unbinding twice throws, because the first unbind sets target to null before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvSolution = null;
    target.refreshLayoutSolution = null;
    target.tbSolutionActivity = null;
  }
}

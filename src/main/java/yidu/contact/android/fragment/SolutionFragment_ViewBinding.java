/*
 * Connects SolutionFragment's annotated view fields to the views in its inflated layout and later
 * releases them. The constructor looks up each id in source, checks its type and stores it on the
 * target. unbind nulls every field and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package yidu.contact.android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import yidu.contact.android.R;
import yidu.contact.android.view.TitleBar;

public class SolutionFragment_ViewBinding implements Unbinder {
  private SolutionFragment target;

  @UiThread
  public SolutionFragment_ViewBinding(SolutionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and its
    // error message uses the quoted field name.
    target.rlvSolution = Utils.findRequiredViewAsType(source, R.id.rlv_solution, "field 'rlvSolution'", RecyclerView.class);
    target.refreshLayoutSolution = Utils.findRequiredViewAsType(source, R.id.refresh_layout_solution, "field 'refreshLayoutSolution'", SmartRefreshLayout.class);
    target.btnFragmentHomeArticleRefresh = Utils.findRequiredViewAsType(source, R.id.btn_fragment_home_article_refresh, "field 'btnFragmentHomeArticleRefresh'", Button.class);
    target.rlFragmentHomeArticle = Utils.findRequiredViewAsType(source, R.id.rl_fragment_home_article, "field 'rlFragmentHomeArticle'", RelativeLayout.class);
    target.tbActivity = Utils.findRequiredViewAsType(source, R.id.tb_activity, "field 'tbActivity'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SolutionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated call hit the check above.
    this.target = null;

    target.rlvSolution = null;
    target.refreshLayoutSolution = null;
    target.btnFragmentHomeArticleRefresh = null;
    target.rlFragmentHomeArticle = null;
    target.tbActivity = null;
  }
}

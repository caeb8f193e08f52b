/*
 * Copies the views of one article row into a SolutionViewHolder's fields and clears them again
 * later. The constructor looks up six views inside the row and stores each one in the matching
 * holder field. unbind drops its holder reference first and then nulls every field, so the views
 * are no longer held through the holder and a second unbind fails.
 */
package yidu.contact.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import yidu.contact.android.R;

public class RecyclerHomeSolutionAdapter$SolutionViewHolder_ViewBinding implements Unbinder {
  private RecyclerHomeSolutionAdapter.SolutionViewHolder target;

  @UiThread
  public RecyclerHomeSolutionAdapter$SolutionViewHolder_ViewBinding(
      RecyclerHomeSolutionAdapter.SolutionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in the message, if the id is absent from the
    // row or the view has another class.
    target.sdvSolution = Utils.findRequiredViewAsType(source, R.id.sdv_solution, "field 'sdvSolution'", SimpleDraweeView.class);
    target.tvListArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_article_title, "field 'tvListArticleTitle'", TextView.class);
    target.tvListArticleContent = Utils.findRequiredViewAsType(source, R.id.tv_list_article_content, "field 'tvListArticleContent'", TextView.class);
    target.tvArticleBrowse = Utils.findRequiredViewAsType(source, R.id.tv_article_browse, "field 'tvArticleBrowse'", TextView.class);
    target.tvArticlePraise = Utils.findRequiredViewAsType(source, R.id.tv_article_praise, "field 'tvArticlePraise'", TextView.class);
    target.llListValue = Utils.findRequiredViewAsType(source, R.id.ll_list_value, "field 'llListValue'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerHomeSolutionAdapter.SolutionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeat call fail at the check above.
    this.target = null;

    target.sdvSolution = null;
    target.tvListArticleTitle = null;
    target.tvListArticleContent = null;
    target.tvArticleBrowse = null;
    target.tvArticlePraise = null;
    target.llListValue = null;
  }
}

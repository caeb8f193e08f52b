/*
 * Fills the eight view fields of a LiveListAdapter.MyHolder from one inflated list item, and
 * unbind sets them back to null. No listeners are attached here, because LiveListAdapter.onBind
 * sets the click handlers each time a row is bound. unbind can run only once, since it clears
 * target.
 */
package yidu.contact.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yidu.contact.android.R;

public class LiveListAdapter$MyHolder_ViewBinding implements Unbinder {
  private LiveListAdapter.MyHolder target;

  @UiThread
  public LiveListAdapter$MyHolder_ViewBinding(LiveListAdapter.MyHolder target, View source) {
    this.target = target;

    target.tvLiveListTitleName = Utils.findRequiredViewAsType(source, R.id.tv_live_list_title_name, "field 'tvLiveListTitleName'", TextView.class);
    target.tvLiveListTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_list_title, "field 'tvLiveListTitle'", TextView.class);
    target.tvLiveListBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_live_list_begin_time, "field 'tvLiveListBeginTime'", TextView.class);
    target.tvLiveListEndTime = Utils.findRequiredViewAsType(source, R.id.tv_live_list_end_time, "field 'tvLiveListEndTime'", TextView.class);
    target.llLiveListContent = Utils.findRequiredViewAsType(source, R.id.ll_live_list_content, "field 'llLiveListContent'", LinearLayout.class);
    target.btnStartContinue = Utils.findRequiredViewAsType(source, R.id.btn_start_continue, "field 'btnStartContinue'", Button.class);
    target.btnEndPush = Utils.findRequiredViewAsType(source, R.id.btn_end_push, "field 'btnEndPush'", Button.class);
    // The field name differs from its id: relativeLayout is the rl_live_buttons container, which
    // onBind shows or hides as a whole.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_live_buttons, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListAdapter.MyHolder target = this.target;
    // A second unbind call finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLiveListTitleName = null;
    target.tvLiveListTitle = null;
    target.tvLiveListBeginTime = null;
    target.tvLiveListEndTime = null;
    target.llLiveListContent = null;
    target.btnStartContinue = null;
    target.btnEndPush = null;
    target.relativeLayout = null;
  }
}

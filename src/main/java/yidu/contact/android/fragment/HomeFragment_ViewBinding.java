/*
 * Wires HomeFragment's annotated view fields to views in the inflated layout and attaches its
 * title click handler, then clears them all in unbind. The constructor must run before the
 * fragment touches any bound field, and unbind may run only once per binding.
 */
package yidu.contact.android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import yidu.contact.android.R;
import yidu.contact.android.view.banner.BannerLayout;
import yidu.contact.android.view.scrollablelayoutlib.ScrollableLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private HomeFragment target;

  /**
   * Kept so unbind can detach the click listener from the title layout.
   */
  private View viewRlTitleLayout;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field if the id is missing from
    // source, so a layout that drops one of these ids breaks construction.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", BannerLayout.class);
    target.gvHomeResource = Utils.findRequiredViewAsType(source, R.id.gv_home_resource, "field 'gvHomeResource'", GridView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.rotateHeaderWebViewFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_web_view_frame, "field 'rotateHeaderWebViewFrame'", PtrClassicFrameLayout.class);
    target.ibHomeList = Utils.findRequiredViewAsType(source, R.id.ib_home_list, "field 'ibHomeList'", ImageButton.class);
    target.idTvSearchMin = Utils.findRequiredViewAsType(source, R.id.id_tv_search_min, "field 'idTvSearchMin'", TextView.class);
    // Found untyped first so the same view can both be cast into the field and receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_title_layout, "field 'rlTitleLayout' and method 'onViewClicked'");
    target.rlTitleLayout = Utils.castView(view, R.id.rl_title_layout, "field 'rlTitleLayout'", RelativeLayout.class);
    viewRlTitleLayout = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.gvHomeResource = null;
    target.viewpager = null;
    target.scrollableLayout = null;
    target.rotateHeaderWebViewFrame = null;
    target.ibHomeList = null;
    target.idTvSearchMin = null;
    target.rlTitleLayout = null;
    target.llSearch = null;

    // Removing the listener drops the reference to the fragment that it holds through target.
    viewRlTitleLayout.setOnClickListener(null);
    viewRlTitleLayout = null;
  }
}

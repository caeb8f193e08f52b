/*
 * Connects the views of MyFragment's layout to the fragment's fields and sends clicks on eighteen
 * of them to the fragment's single onViewClicked method. The constructor finds each required view
 * by resource id in the root view and casts it to the field's type. For each clickable view it
 * also keeps a private reference and attaches a debouncing listener. unbind reverses this work: it
 * nulls the fragment's twenty-two view fields, removes every listener and drops the kept
 * references. A binding can be released once; a second unbind throws.
 */
package yidu.contact.android.fragment;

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

import com.facebook.drawee.view.SimpleDraweeView;

import yidu.contact.android.R;

/**
 * A caller creates one instance from the fragment and its inflated root view, and calls unbind
 * through the Unbinder interface when those views are no longer valid.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * This field is non-null while bound; unbind sets it to null first, which is how a repeated
   * unbind is detected.
   */
  private MyFragment target;

  /**
   * Each private View field below keeps the exact view that got a click listener, so unbind can
   * remove that listener even after the fragment's typed field has been nulled.
   */
  private View tvMyHeadPortraitView;

  private View tvMyHomePageView;

  private View ivMySetupView;

  private View llHomeMyIntegralView;

  private View llHomeMyVipView;

  private View llHomeMyAccountView;

  private View llHomeMyResourceView;

  private View llHomeMyEvaluateView;

  private View llHomeMyDockingView;

  private View llHomeMyCollectionView;

  private View llHomeMyDemandView;

  private View llHomeMyBpView;

  private View llHomeMyActivityView;

  private View llHomeMyChangePhoneView;

  private View llHomeMyChangePwdView;

  private View llHomeMySetupPwdView;

  private View llUserLoginView;

  private View btnMyHomeLiveInView;

  /**
   * Every id used here must exist in the source hierarchy with a compatible type. If one is
   * missing or has the wrong type, the ButterKnife lookup fails, and the quoted description names
   * the field, or the field and method, in the error.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable lookup; it briefly holds the untyped view between
    // the find, the cast and the listener setup.
    View view;
    // The untyped findRequiredView is used here instead of findRequiredViewAsType because the same
    // raw view is needed both for the typed cast and for the listener and kept reference.
    view = Utils.findRequiredView(source, R.id.tv_my_head_portrait, "field 'tvMyHeadPortrait' and method 'onViewClicked'");
    target.tvMyHeadPortrait = Utils.castView(view, R.id.tv_my_head_portrait, "field 'tvMyHeadPortrait'", SimpleDraweeView.class);
    tvMyHeadPortraitView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before ButterKnife turns
    // clicking back on, so a quick double tap on any bound view reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eighteen listeners call the same method with the clicked view, so the fragment must
        // tell the sources apart itself, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    // The name text is only read and written by the fragment and never clicked, so it needs no
    // listener and no kept reference.
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_home_page, "field 'tvMyHomePage' and method 'onViewClicked'");
    target.tvMyHomePage = Utils.castView(view, R.id.tv_my_home_page, "field 'tvMyHomePage'", TextView.class);
    tvMyHomePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_setup, "field 'ivMySetup' and method 'onViewClicked'");
    target.ivMySetup = Utils.castView(view, R.id.iv_my_setup, "field 'ivMySetup'", ImageView.class);
    ivMySetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The personal-menu rows from here to the setup-password row are all cast to LinearLayout; if
    // a layout changes one of them to another container, the cast fails at bind time.
    view = Utils.findRequiredView(source, R.id.ll_home_my_integral, "field 'llHomeMyIntegral' and method 'onViewClicked'");
    target.llHomeMyIntegral = Utils.castView(view, R.id.ll_home_my_integral, "field 'llHomeMyIntegral'", LinearLayout.class);
    llHomeMyIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_my_vip, "field 'llHomeMyVip' and method 'onViewClicked'");
    target.llHomeMyVip = Utils.castView(view, R.id.ll_home_my_vip, "field 'llHomeMyVip'", LinearLayout.class);
    llHomeMyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_my_account, "field 'llHomeMyAccount' and method 'onViewClicked'");
    target.llHomeMyAccount = Utils.castView(view, R.id.ll_home_my_account, "field 'llHomeMyAccount'", LinearLayout.class);
    llHomeMyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_my_resource, "field 'llHomeMyResource' and method 'onViewClicked'");
    target.llHomeMyResource = Utils.castView(view, R.id.ll_home_my_resource, "field 'llHomeMyResource'", LinearLayout.class);
    llHomeMyResourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_my_evaluate, "field 'llHomeMyEvaluate' and method 'onViewClicked'");
    target.llHomeMyEvaluate = Utils.castView(view, R.id.ll_home_my_evaluate, "field 'llHomeMyEvaluate'", LinearLayout.class);
    llHomeMyEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_my_docking, "field 'llHomeMyDocking' and method 'onViewClicked'");
    target.llHomeMyDocking = Utils.castView(view, R.id.ll_home_my_docking, "field 'llHomeMyDocking'", LinearLayout.class);
    llHomeMyDockingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_my_collection, "field 'llHomeMyCollection' and method 'onViewClicked'");
    target.llHomeMyCollection = Utils.castView(view, R.id.ll_home_my_collection, "field 'llHomeMyCollection'", LinearLayout.class);
    llHomeMyCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_my_demand, "field 'llHomeMyDemand' and method 'onViewClicked'");
    target.llHomeMyDemand = Utils.castView(view, R.id.ll_home_my_demand, "field 'llHomeMyDemand'", LinearLayout.class);
    llHomeMyDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_my_bp, "field 'llHomeMyBp' and method 'onViewClicked'");
    target.llHomeMyBp = Utils.castView(view, R.id.ll_home_my_bp, "field 'llHomeMyBp'", LinearLayout.class);
    llHomeMyBpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_my_activity, "field 'llHomeMyActivity' and method 'onViewClicked'");
    target.llHomeMyActivity = Utils.castView(view, R.id.ll_home_my_activity, "field 'llHomeMyActivity'", LinearLayout.class);
    llHomeMyActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_my_change_phone, "field 'llHomeMyChangePhone' and method 'onViewClicked'");
    target.llHomeMyChangePhone = Utils.castView(view, R.id.ll_home_my_change_phone, "field 'llHomeMyChangePhone'", LinearLayout.class);
    llHomeMyChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_my_change_pwd, "field 'llHomeMyChangePwd' and method 'onViewClicked'");
    target.llHomeMyChangePwd = Utils.castView(view, R.id.ll_home_my_change_pwd, "field 'llHomeMyChangePwd'", LinearLayout.class);
    llHomeMyChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_my_setup_pwd, "field 'llHomeMySetupPwd' and method 'onViewClicked'");
    target.llHomeMySetupPwd = Utils.castView(view, R.id.ll_home_my_setup_pwd, "field 'llHomeMySetupPwd'", LinearLayout.class);
    llHomeMySetupPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two badge images are display-only and, like the name text, are bound without a click
    // listener.
    target.ivMyVip = Utils.findRequiredViewAsType(source, R.id.iv_my_vip, "field 'ivMyVip'", ImageView.class);
    target.ivMyOfficial = Utils.findRequiredViewAsType(source, R.id.iv_my_official, "field 'ivMyOfficial'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_login, "field 'llUserLogin' and method 'onViewClicked'");
    // Unlike the menu rows, the login area must be a RelativeLayout in the layout.
    target.llUserLogin = Utils.castView(view, R.id.ll_user_login, "field 'llUserLogin'", RelativeLayout.class);
    llUserLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The button is bound the same way as the other clickable views and goes to the same handler.
    view = Utils.findRequiredView(source, R.id.btn_my_home_live_in, "field 'btnMyHomeLiveIn' and method 'onViewClicked'");
    target.btnMyHomeLiveIn = Utils.castView(view, R.id.btn_my_home_live_in, "field 'btnMyHomeLiveIn'", Button.class);
    btnMyHomeLiveInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The live row is bound last and has no listener, so unbind only nulls its field.
    target.llHomeMyLive = Utils.findRequiredViewAsType(source, R.id.ll_home_my_live, "field 'llHomeMyLive'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target into a local before clearing the field lets the rest of the method use it
    // after the binding is marked released.
    MyFragment target = this.target;
    // A second call finds the field already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views from a layout that is being torn
    // down.
    target.tvMyHeadPortrait = null;
    target.tvMyName = null;
    target.tvMyHomePage = null;
    target.ivMySetup = null;
    target.llHomeMyIntegral = null;
    target.llHomeMyVip = null;
    target.llHomeMyAccount = null;
    target.llHomeMyResource = null;
    target.llHomeMyEvaluate = null;
    target.llHomeMyDocking = null;
    target.llHomeMyCollection = null;
    target.llHomeMyDemand = null;
    target.llHomeMyBp = null;
    target.llHomeMyActivity = null;
    target.llHomeMyChangePhone = null;
    target.llHomeMyChangePwd = null;
    target.llHomeMySetupPwd = null;
    target.ivMyVip = null;
    target.ivMyOfficial = null;
    target.llUserLogin = null;
    target.btnMyHomeLiveIn = null;
    target.llHomeMyLive = null;

    // Each anonymous listener captures the fragment, so clearing it breaks the reference from the
    // view hierarchy back to the fragment before the kept view is dropped.
    tvMyHeadPortraitView.setOnClickListener(null);
    tvMyHeadPortraitView = null;
    tvMyHomePageView.setOnClickListener(null);
    tvMyHomePageView = null;
    ivMySetupView.setOnClickListener(null);
    ivMySetupView = null;
    llHomeMyIntegralView.setOnClickListener(null);
    llHomeMyIntegralView = null;
    llHomeMyVipView.setOnClickListener(null);
    llHomeMyVipView = null;
    llHomeMyAccountView.setOnClickListener(null);
    llHomeMyAccountView = null;
    llHomeMyResourceView.setOnClickListener(null);
    llHomeMyResourceView = null;
    llHomeMyEvaluateView.setOnClickListener(null);
    llHomeMyEvaluateView = null;
    llHomeMyDockingView.setOnClickListener(null);
    llHomeMyDockingView = null;
    llHomeMyCollectionView.setOnClickListener(null);
    llHomeMyCollectionView = null;
    llHomeMyDemandView.setOnClickListener(null);
    llHomeMyDemandView = null;
    llHomeMyBpView.setOnClickListener(null);
    llHomeMyBpView = null;
    llHomeMyActivityView.setOnClickListener(null);
    llHomeMyActivityView = null;
    llHomeMyChangePhoneView.setOnClickListener(null);
    llHomeMyChangePhoneView = null;
    llHomeMyChangePwdView.setOnClickListener(null);
    llHomeMyChangePwdView = null;
    llHomeMySetupPwdView.setOnClickListener(null);
    llHomeMySetupPwdView = null;
    llUserLoginView.setOnClickListener(null);
    llUserLoginView = null;
    btnMyHomeLiveInView.setOnClickListener(null);
    btnMyHomeLiveInView = null;
  }
}

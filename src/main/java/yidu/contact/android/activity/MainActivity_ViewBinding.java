/*
 * Wires MainActivity's views and click handling from the inflated layout, and undoes that wiring
 * on request. The constructor looks up every view by id, stores it into the activity's fields, and
 * attaches a click listener to nine text views that all forward to the activity's single
 * onViewClicked. unbind reverses this by nulling the activity's fields, detaching each listener
 * and dropping the binding's own view references. The activity must be fully inflated before
 * construction, and unbind may run only once.
 */
package yidu.contact.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yidu.contact.android.R;
import yidu.contact.android.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bindings are live; unbind clears it first and uses its null state to
   * reject a second call.
   */
  private MainActivity target;

  /**
   * Each clickable view is also kept here so unbind can detach its listener after the activity's
   * matching field has already been nulled.
   */
  private View tvMainFirstPageView;

  private View tvMainActivityView;

  private View tvMainArticleView;

  private View tvMainResourceView;

  private View tvMainTestView;

  private View tvMainTrainView;

  private View tvMainYiduView;

  private View tvMainAView;

  private View tvMainAboutUsView;

  /**
   * Uses the window's decor view as the search root, so ids are resolved across the whole window
   * and not within one sub-layout.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout or the view is not of the requested class, so
    // each of these ids must exist in the activity's layout.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.mainRightDrawerLayout = Utils.findRequiredViewAsType(source, R.id.main_right_drawer_layout, "field 'mainRightDrawerLayout'", RelativeLayout.class);
    // Clickable views are fetched once as a plain View, cast for the typed field, and also kept
    // raw for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.tv_main_first_page, "field 'tvMainFirstPage' and method 'onViewClicked'");
    target.tvMainFirstPage = Utils.castView(view, R.id.tv_main_first_page, "field 'tvMainFirstPage'", TextView.class);
    tvMainFirstPageView = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap on a tab produces a
    // single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same method, so onViewClicked must tell the tabs apart by
        // the clicked view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_activity, "field 'tvMainActivity' and method 'onViewClicked'");
    target.tvMainActivity = Utils.castView(view, R.id.tv_main_activity, "field 'tvMainActivity'", TextView.class);
    tvMainActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_article, "field 'tvMainArticle' and method 'onViewClicked'");
    target.tvMainArticle = Utils.castView(view, R.id.tv_main_article, "field 'tvMainArticle'", TextView.class);
    tvMainArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_resource, "field 'tvMainResource' and method 'onViewClicked'");
    target.tvMainResource = Utils.castView(view, R.id.tv_main_resource, "field 'tvMainResource'", TextView.class);
    tvMainResourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_test, "field 'tvMainTest' and method 'onViewClicked'");
    target.tvMainTest = Utils.castView(view, R.id.tv_main_test, "field 'tvMainTest'", TextView.class);
    tvMainTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_train, "field 'tvMainTrain' and method 'onViewClicked'");
    target.tvMainTrain = Utils.castView(view, R.id.tv_main_train, "field 'tvMainTrain'", TextView.class);
    tvMainTrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_yidu, "field 'tvMainYidu' and method 'onViewClicked'");
    target.tvMainYidu = Utils.castView(view, R.id.tv_main_yidu, "field 'tvMainYidu'", TextView.class);
    tvMainYiduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_a, "field 'tvMainA' and method 'onViewClicked'");
    target.tvMainA = Utils.castView(view, R.id.tv_main_a, "field 'tvMainA'", TextView.class);
    tvMainAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_about_us, "field 'tvMainAboutUs' and method 'onViewClicked'");
    target.tvMainAboutUs = Utils.castView(view, R.id.tv_main_about_us, "field 'tvMainAboutUs'", TextView.class);
    tvMainAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice throws instead of silently succeeding, which exposes double-unbind
    // lifecycle mistakes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work so the guard above rejects any later call.
    this.target = null;

    target.viewPager = null;
    target.bottomNavigationView = null;
    target.drawerLayout = null;
    target.mainRightDrawerLayout = null;
    target.tvMainFirstPage = null;
    target.tvMainActivity = null;
    target.tvMainArticle = null;
    target.tvMainResource = null;
    target.tvMainTest = null;
    target.tvMainTrain = null;
    target.tvMainYidu = null;
    target.tvMainA = null;
    target.tvMainAboutUs = null;

    // Detaching the listeners stops these views from holding the activity through the anonymous
    // listeners, which capture the target.
    tvMainFirstPageView.setOnClickListener(null);
    tvMainFirstPageView = null;
    tvMainActivityView.setOnClickListener(null);
    tvMainActivityView = null;
    tvMainArticleView.setOnClickListener(null);
    tvMainArticleView = null;
    tvMainResourceView.setOnClickListener(null);
    tvMainResourceView = null;
    tvMainTestView.setOnClickListener(null);
    tvMainTestView = null;
    tvMainTrainView.setOnClickListener(null);
    tvMainTrainView = null;
    tvMainYiduView.setOnClickListener(null);
    tvMainYiduView = null;
    tvMainAView.setOnClickListener(null);
    tvMainAView = null;
    tvMainAboutUsView.setOnClickListener(null);
    tvMainAboutUsView = null;
  }
}

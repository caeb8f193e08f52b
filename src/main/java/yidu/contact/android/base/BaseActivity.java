/*
 * Base screen for the app's activities, typed by the presenter each subclass builds. onCreate runs
 * a fixed order of hooks, so a subclass gives only a layout id and a presenter, and fills in the
 * empty hooks it needs. The BaseView callbacks from presenters arrive here. Loading calls drive
 * one dialog stored in AceApplication and shared with BaseFragment. Errors go to a single reused
 * toast, and onDestroy detaches the presenter.
 */
package yidu.contact.android.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;

import yidu.contact.android.R;
import yidu.contact.android.entity.AppVersion;
import yidu.contact.android.entity.SyncServerDto;
import yidu.contact.android.http.present.BasePresenter;
import yidu.contact.android.http.view.BaseView;
import yidu.contact.android.view.dialog.LoadingProgressDialog;

/**
 * @description: 项目基类Activity
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    /**
     * Points at this activity and is set first in onCreate; it is null before then.
     */
    public Context context;
    protected P presenter;
    public Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // Runs before setContentView, so window settings that must come ahead of the content view
        // belong in setBase.
        setBase();
        setContentView(getLayoutId());
        setStatusBarStyle();
        // Binding needs the inflated layout, so it follows setContentView. The presenter is
        // created right after, so initData, initView and setListener can all use it.
        ButterKnife.bind(this);
        presenter = createPresenter();
        initData();
        initView();
        setListener();
    }

    public void setStatusBarStyle() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.select_color));
    }

    @Override
    public void syncServer(SyncServerDto syncServerDto) {
        getSyncServer(syncServerDto);
    }

    public void getSyncServer(SyncServerDto syncServerDto) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if createPresenter returned null, and this check then skips detaching.
        if (presenter != null) {
            presenter.detachView();
        }
        // The shared loading dialog goes with the screen that it was built on: a later screen builds its own.
        if (AceApplication.dialog != null && ((ContextWrapper) AceApplication.dialog.getContext()).getBaseContext() == this) {
            AceApplication.dialog.dismiss();
            AceApplication.dialog = null;
        }
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    public void setBase() {
    }

    public void initData() {
    }

    public void initView() {
    }

    public void setListener() {
    }

    public void showtoast(String content) {
        // One Toast is kept per activity and only its text is replaced, so repeated messages reuse
        // it rather than building new ones. It is built on the application context, so the cached
        // toast holds no reference to this activity.
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
        }
        toast.show();
    }


    private void closeLoadingDialog() {
        // Only dismisses the dialog; the object stays in AceApplication for the next showLoading.
        if (AceApplication.dialog != null && AceApplication.dialog.isShowing()) {
            AceApplication.dialog.dismiss();
        }
    }

    /**
     * The dialog is a static on AceApplication shared by all screens. It is built with the context
     * of the first activity that shows it and reused after that, until that activity is destroyed.
     */
    private void showLoadingDialog() {
        if (AceApplication.dialog == null) {
            AceApplication.dialog = new LoadingProgressDialog(context, R.style.CustomDialog);
        }
        // Set again on every show because the dialog may have been built by another screen; the
        // user cannot back out of it.
        AceApplication.dialog.setCancelable(false);
        AceApplication.dialog.show();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        closeLoadingDialog();
    }

    @Override
    public void showError(String message) {
        showtoast(message);
    }

    @Override
    public void onErrorCode() {

    }

    @Override
    public void getAppVersion(AppVersion appVersion) {

    }
}

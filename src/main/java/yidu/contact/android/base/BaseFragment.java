/*
 * Base fragment that mirrors BaseActivity: onCreateView inflates the layout, binds views, creates
 * the presenter, then runs initData, initView and setListener. onCreateValue and onViewCreate let
 * subclasses act during onCreate and onViewCreated without overriding those methods. onDestroyView
 * undoes the setup by unbinding views and detaching the presenter. Loading and error callbacks
 * match the activity's, and the loading dialog lives in AceApplication, shared with activities.
 */
package yidu.contact.android.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import yidu.contact.android.R;
import yidu.contact.android.entity.AppVersion;
import yidu.contact.android.entity.SyncServerDto;
import yidu.contact.android.http.present.BasePresenter;
import yidu.contact.android.http.view.BaseView;
import yidu.contact.android.view.dialog.LoadingProgressDialog;

/**
 * @description: 项目基类Fragment
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    public P presenter;
    /**
     * Holds the ButterKnife binding made in onCreateView; unbind clears the bound view fields once
     * the view goes away.
     */
    private Unbinder unbinder;
    public Toast toast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, before any view exists, so it must not touch bound views.
        onCreateValue();
    }

    public void onCreateValue() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Each new view gets a new presenter; the previous one was detached in onDestroyView.
        presenter = createPresenter();
        initData();
        initView(view);
        setListener();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreate();
    }

    public void onViewCreate() {

    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initView(View view);

    public void setListener() {

    }

    @Override
    public void syncServer(SyncServerDto syncServerDto) {
        // Presenter sync results pass to getSyncServer, an empty hook for subclasses.
        getSyncServer(syncServerDto);
    }


    public void getSyncServer(SyncServerDto syncServerDto) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // unbinder is still null if onCreateView never ran, and this check covers that case.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (null != presenter) {
            presenter.detachView();
        }
        // super runs last, after the bindings and presenter are released.
        super.onDestroyView();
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

    public void showtoast(String content) {
        if (toast == null) {
            // Reuses one toast in the same way as the activity, but builds it on the fragment's
            // context and shows it for the long duration.
            toast = Toast.makeText(getContext(), content, Toast.LENGTH_LONG);
        } else {
            toast.setText(content);
        }
        toast.show();
    }

    private void closeLoadingDialog() {
        if (AceApplication.dialog != null && AceApplication.dialog.isShowing()) {
            AceApplication.dialog.dismiss();
        }
    }

    /**
     * Shares the static AceApplication dialog with activities. It keeps the context of whichever
     * screen created it first, until BaseActivity.onDestroy of that screen lets it go.
     */
    private void showLoadingDialog() {
        if (AceApplication.dialog == null) {
            AceApplication.dialog = new LoadingProgressDialog(getContext(), R.style.CustomDialog);
        }
        // Applied on every show, because another screen may have built the dialog.
        AceApplication.dialog.setCancelable(false);
        AceApplication.dialog.show();
    }

}

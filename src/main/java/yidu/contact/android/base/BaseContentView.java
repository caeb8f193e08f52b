/*
 * Base for ContentView pieces that act as presenter views outside an activity or fragment.
 * onCreateView inflates the layout with no parent and builds the presenter. It then calls
 * initView, initData and setListener in that order before returning the view. Unlike the activity
 * and fragment bases, it keeps its own ProgressDialog and does not use the shared AceApplication
 * one.
 */
package yidu.contact.android.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import yidu.contact.android.entity.AppVersion;
import yidu.contact.android.entity.SyncServerDto;
import yidu.contact.android.http.present.BasePresenter;
import yidu.contact.android.http.view.BaseView;

public abstract class BaseContentView<P extends BasePresenter> extends ContentView implements BaseView {

    public Context context;
    public P presenter;
    private ProgressDialog dialog;
    public Toast toast;

    @Override
    public View onCreateView(Context context) {
        // Stored before anything else, because both the toast and the dialog are built from this
        // field.
        this.context = context;
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        presenter = createPresenter();
        initView(view);
        initData();
        setListener();
        return view;
    }

    public void showtoast(String content) {
        // Clearing the field means the null check always passes, so each call builds a new Toast
        // and never reuses one.
        toast = null;
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void setListener();

    private void closeLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showLoadingDialog() {
        if (dialog == null) {
            // Built on the first showLoading and reused afterwards within this view only.
            dialog = new ProgressDialog(context);
        }
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        onDestroyView();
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
    public void syncServer(SyncServerDto syncServerDto) {

    }

    @Override
    public void getAppVersion(AppVersion appVersion) {

    }

    protected abstract void onDestroyView();
}

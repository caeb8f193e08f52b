/*
 * Dialog whose only content is a spinning ProgressBar, styled by the theme resource the caller
 * passes.
 */
package yidu.contact.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中对话框：居中的小转圈，由 AceApplication.dialog 在各页面间共用。
 */
public class LoadingProgressDialog extends Dialog {

    public LoadingProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(new ProgressBar(context));
    }
}

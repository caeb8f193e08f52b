/*
 * Binds LoginActivity's two annotated fields to views found by id, and clears them again on
 * unbind.
 */
package yidu.contact.android.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yidu.contact.android.R;
import yidu.contact.android.view.TitleBar;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches from the window's decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.llLoginView = Utils.findRequiredViewAsType(source, R.id.ll_login_view, "field 'llLoginView'", LinearLayout.class);
        target.tbLoginActivity = Utils.findRequiredViewAsType(source, R.id.tb_login_activity, "field 'tbLoginActivity'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llLoginView = null;
        target.tbLoginActivity = null;
    }
}

/*
 * Attaches a SetupNewPasswordView to the widgets of an inflated layout and later detaches them.
 * The constructor stores each required child of source in the matching target field. Six of those
 * views, including both password EditTexts, get a listener that forwards clicks to
 * target.onViewClicked, and the binding keeps them in its own fields. unbind may run once; it
 * nulls every target field that was filled and removes all six listeners.
 */
package yidu.contact.android.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yidu.contact.android.R;

public class SetupNewPasswordView_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind; the null afterwards is what makes a second unbind
	 * throw.
	 */
	private SetupNewPasswordView target;

	/**
	 * Each of these six fields holds one view that received a click listener, so unbind can remove
	 * exactly those listeners.
	 */
	private View view2131230786;
	private View view2131230855;
	private View view2131230856;
	private View view2131230920;
	private View view2131230921;
	private View view2131231171;

	@UiThread
	public SetupNewPasswordView_ViewBinding(final SetupNewPasswordView target, View source) {
		this.target = target;

		View view;
		// Throws, naming the quoted field, if the id is missing from source or the view is not an
		// EditText, so a layout mismatch fails here.
		target.editChangeVerificationUsername = Utils.findRequiredViewAsType(source, R.id.edit_change_verification_username, "field 'editChangeVerificationUsername'", EditText.class);
		target.editChangeVerificationVerification = Utils.findRequiredViewAsType(source, R.id.edit_change_verification_verification, "field 'editChangeVerificationVerification'", EditText.class);
		view = Utils.findRequiredView(source, R.id.btn_change_verification_get, "field 'btnChangeVerificationGet' and method 'onViewClicked'");
		target.btnChangeVerificationGet = Utils.castView(view, R.id.btn_change_verification_get, "field 'btnChangeVerificationGet'", Button.class);
		view2131230786 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The password EditText is bound as a click source as well as a field, so taps on it are
		// forwarded to onViewClicked too.
		view = Utils.findRequiredView(source, R.id.edit_change_pwd_pwd, "field 'editChangePwdPwd' and method 'onViewClicked'");
		target.editChangePwdPwd = Utils.castView(view, R.id.edit_change_pwd_pwd, "field 'editChangePwdPwd'", EditText.class);
		view2131230855 = view;
		// Debouncing means a rapid second tap is ignored while the first is still being handled;
		// every listener calls the same onViewClicked, which tells them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_change_pwd_look, "field 'ivChangePwdLook' and method 'onViewClicked'");
		target.ivChangePwdLook = Utils.castView(view, R.id.iv_change_pwd_look, "field 'ivChangePwdLook'", ImageView.class);
		view2131230920 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// view2131230856 holds the repeat-password EditText, even though it is declared before
		// view2131230920; unbind below clears the fields in the same order they are filled here.
		view = Utils.findRequiredView(source, R.id.edit_change_pwd_pwd_again, "field 'editChangePwdPwdAgain' and method 'onViewClicked'");
		target.editChangePwdPwdAgain = Utils.castView(view, R.id.edit_change_pwd_pwd_again, "field 'editChangePwdPwdAgain'", EditText.class);
		view2131230856 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_change_pwd_look_again, "field 'ivChangePwdLookAgain' and method 'onViewClicked'");
		target.ivChangePwdLookAgain = Utils.castView(view, R.id.iv_change_pwd_look_again, "field 'ivChangePwdLookAgain'", ImageView.class);
		view2131230921 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Bound as a Button despite its tv prefix, so the layout view must actually be a Button or
		// the cast check throws.
		view = Utils.findRequiredView(source, R.id.tv_change_verification_submit, "field 'tvChangeVerificationSubmit' and method 'onViewClicked'");
		target.tvChangeVerificationSubmit = Utils.castView(view, R.id.tv_change_verification_submit, "field 'tvChangeVerificationSubmit'", Button.class);
		view2131231171 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The four underline TextViews only fill fields and get no listener, so unbind has nothing
		// to detach for them.
		target.viewChangeVerificationVerification = Utils.findRequiredViewAsType(source, R.id.view_change_verification_verification, "field 'viewChangeVerificationVerification'", TextView.class);
		target.viewChangePwdPwd = Utils.findRequiredViewAsType(source, R.id.view_change_pwd_pwd, "field 'viewChangePwdPwd'", TextView.class);
		target.viewChangePwdPwdAgain = Utils.findRequiredViewAsType(source, R.id.view_change_pwd_pwd_again, "field 'viewChangePwdPwdAgain'", TextView.class);
		target.viewChangeVerificationUsername = Utils.findRequiredViewAsType(source, R.id.view_change_verification_username, "field 'viewChangeVerificationUsername'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SetupNewPasswordView target = this.target;
		// target is nulled right after this check, so a repeated unbind always lands here and
		// throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.editChangeVerificationUsername = null;
		target.editChangeVerificationVerification = null;
		target.btnChangeVerificationGet = null;
		target.editChangePwdPwd = null;
		target.ivChangePwdLook = null;
		target.editChangePwdPwdAgain = null;
		target.ivChangePwdLookAgain = null;
		target.tvChangeVerificationSubmit = null;
		target.viewChangeVerificationVerification = null;
		target.viewChangePwdPwd = null;
		target.viewChangePwdPwdAgain = null;
		target.viewChangeVerificationUsername = null;

		// Each anonymous listener captures target, so any listener left attached would keep the
		// SetupNewPasswordView reachable through its views.
		view2131230786.setOnClickListener(null);
		view2131230786 = null;
		view2131230855.setOnClickListener(null);
		view2131230855 = null;
		view2131230920.setOnClickListener(null);
		view2131230920 = null;
		view2131230856.setOnClickListener(null);
		view2131230856 = null;
		view2131230921.setOnClickListener(null);
		view2131230921 = null;
		view2131231171.setOnClickListener(null);
		view2131231171 = null;
	}
}

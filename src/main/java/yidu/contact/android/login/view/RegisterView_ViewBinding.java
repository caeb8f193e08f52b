/*
 * Attaches a RegisterView to the widgets of an inflated layout and later detaches them. The
 * constructor looks up each required child of source, casts it, and stores it in the matching
 * field of target. For three of those views it also installs a click listener that forwards to
 * target.onViewClicked, and keeps the views in its own fields. unbind may run once, after
 * construction: it nulls every target field the constructor filled and removes the three
 * listeners.
 */
package yidu.contact.android.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yidu.contact.android.R;

public class RegisterView_ViewBinding implements Unbinder {
	/**
	 * Held until unbind, which nulls it and uses that null to reject a second call.
	 */
	private RegisterView target;

	/**
	 * Kept only so unbind can detach the listener set on this view; the next two fields serve the
	 * same role.
	 */
	private View view2131230796;
	private View view2131231213;
	private View view2131231224;

	@UiThread
	public RegisterView_ViewBinding(final RegisterView target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws, naming the quoted field, if the id is absent from source
		// or the view is not an EditText, so a layout mismatch fails here at construction.
		target.editRegisterVerificationUsername = Utils.findRequiredViewAsType(source, R.id.edit_register_verification_username, "field 'editRegisterVerificationUsername'", EditText.class);
		target.editRegisterVerificationVerification = Utils.findRequiredViewAsType(source, R.id.edit_register_verification_verification, "field 'editRegisterVerificationVerification'", EditText.class);
		// Fetched as a plain View first because the same reference feeds both the typed field and
		// the listener registration.
		view = Utils.findRequiredView(source, R.id.btn_register_verification_get, "field 'btnRegisterVerificationGet' and method 'onViewClicked'");
		target.btnRegisterVerificationGet = Utils.castView(view, R.id.btn_register_verification_get, "field 'btnRegisterVerificationGet'", Button.class);
		view2131230796 = view;
		// DebouncingOnClickListener ignores a click that arrives while an earlier one is still
		// being handled. All three listeners call the one onViewClicked, which must tell them
		// apart by the view it receives.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_register_verification_submit, "field 'tvRegisterVerificationSubmit' and method 'onViewClicked'");
		target.tvRegisterVerificationSubmit = Utils.castView(view, R.id.tv_register_verification_submit, "field 'tvRegisterVerificationSubmit'", Button.class);
		view2131231213 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvRegisterVerificationRegister = Utils.findRequiredViewAsType(source, R.id.tv_register_verification_register, "field 'tvRegisterVerificationRegister'", TextView.class);
		target.tvRegisterVerificationPassword = Utils.findRequiredViewAsType(source, R.id.tv_register_verification_password, "field 'tvRegisterVerificationPassword'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onViewClicked'");
		target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
		view2131231224 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.viewRegisterVerificationVerification = Utils.findRequiredViewAsType(source, R.id.view_register_verification_verification, "field 'viewRegisterVerificationVerification'", TextView.class);
		target.viewRegisterVerificationUsername = Utils.findRequiredViewAsType(source, R.id.view_register_verification_username, "field 'viewRegisterVerificationUsername'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RegisterView target = this.target;
		// target is cleared before the fields, so a repeated unbind reaches this check and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.editRegisterVerificationUsername = null;
		target.editRegisterVerificationVerification = null;
		target.btnRegisterVerificationGet = null;
		target.tvRegisterVerificationSubmit = null;
		target.tvRegisterVerificationRegister = null;
		target.tvRegisterVerificationPassword = null;
		target.tvUserAgreement = null;
		target.viewRegisterVerificationVerification = null;
		target.viewRegisterVerificationUsername = null;

		// Each anonymous listener captures target, so leaving one attached would keep the
		// RegisterView reachable from its view.
		view2131230796.setOnClickListener(null);
		view2131230796 = null;
		view2131231213.setOnClickListener(null);
		view2131231213 = null;
		view2131231224.setOnClickListener(null);
		view2131231224 = null;
	}
}

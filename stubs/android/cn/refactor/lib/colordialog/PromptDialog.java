// Stand-in for the ColorDialog library, which no registry serves here: only the members the app calls.
package cn.refactor.lib.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A one-button prompt: title, content and a positive button. The button only calls its listener;
 * the listener dismisses the dialog.
 */
public class PromptDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private final Button positiveButton;

    public PromptDialog(Context context) {
        super(context);
        titleView = new TextView(context);
        contentView = new TextView(context);
        LinearLayout layout = card(this, titleView, contentView);

        positiveButton = new Button(context);
        positiveButton.setTextColor(Color.WHITE);
        layout.addView(positiveButton);

        setContentView(layout);
    }

    /**
     * The app sets only the warning type (4): an orange button.
     */
    public PromptDialog setDialogType(int type) {
        positiveButton.setBackgroundColor(Color.parseColor("#FF9800"));
        return this;
    }

    /**
     * With animation the dialog uses the system's dialog window animation, without it none.
     */
    public PromptDialog setAnimationEnable(boolean enable) {
        getWindow().setWindowAnimations(enable ? android.R.style.Animation_Dialog : 0);
        return this;
    }

    public PromptDialog setTitleText(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public PromptDialog setContentText(CharSequence content) {
        contentView.setText(content);
        return this;
    }

    public PromptDialog setPositiveListener(CharSequence text, final OnPositiveListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(PromptDialog.this);
            }
        });
        return this;
    }

    public interface OnPositiveListener {
        void onClick(PromptDialog dialog);
    }

    /**
     * The white card that both dialogs show, holding the given title and content; the caller adds
     * its buttons below them.
     */
    static LinearLayout card(Dialog dialog, TextView titleView, TextView contentView) {
        Context context = dialog.getContext();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setMinimumWidth((int) (280 * density));
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        layout.addView(titleView);

        contentView.setTextColor(Color.parseColor("#666666"));
        contentView.setTextSize(15);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, pad / 2, 0, pad);
        layout.addView(contentView);
        return layout;
    }
}

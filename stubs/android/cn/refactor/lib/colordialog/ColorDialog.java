// Stand-in for the ColorDialog library, which no registry serves here: only the members the app calls.
package cn.refactor.lib.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A two-button dialog: title, content, a negative and a positive button. The buttons only call
 * their listeners; dismissing is left to them.
 */
public class ColorDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private final Button negativeButton;
    private final Button positiveButton;

    public ColorDialog(Context context) {
        super(context);
        titleView = new TextView(context);
        contentView = new TextView(context);
        LinearLayout layout = PromptDialog.card(this, titleView, contentView);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = new Button(context);
        negativeButton.setTextColor(Color.parseColor("#333333"));
        negativeButton.setBackgroundColor(Color.parseColor("#E0E0E0"));
        LinearLayout.LayoutParams negativeParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        negativeParams.rightMargin = pad / 2;
        buttons.addView(negativeButton, negativeParams);
        positiveButton = new Button(context);
        positiveButton.setTextColor(Color.WHITE);
        positiveButton.setBackgroundColor(Color.parseColor("#F44336"));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);

        setContentView(layout);
    }

    /**
     * Shown in the dialog's own title text (the window has no title bar).
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public ColorDialog setContentText(CharSequence content) {
        contentView.setText(content);
        return this;
    }

    public ColorDialog setPositiveListener(CharSequence text, final OnPositiveListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(ColorDialog.this);
            }
        });
        return this;
    }

    public ColorDialog setNegativeListener(CharSequence text, final OnNegativeListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(ColorDialog.this);
            }
        });
        return this;
    }

    public interface OnPositiveListener {
        void onClick(ColorDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(ColorDialog dialog);
    }
}

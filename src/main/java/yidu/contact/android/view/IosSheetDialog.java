/*
 * Builds an iOS-style action sheet pinned to the bottom of the screen: a title row, a list of
 * tappable items and a separate cancel row. Callers configure it through chained setters.
 * builder() must run before setCancelable, setCancelOutside and show, because those use the Dialog
 * it creates. show() assembles the view tree from the stored values each time it is called and
 * hands it to the dialog window.
 */
package yidu.contact.android.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import yidu.contact.android.R;

/**
 * 仿 iOS 的底部选择框：可选的标题、若干选项和一行"取消"。
 * Not a Dialog itself (its setters chain); it wraps one built in builder(). The callers set every
 * look and the cancel listener. Sizes of text are in sp, line and cancel heights in px. An item's
 * tap closes the sheet, then its listener gets the item's 0-based position.
 */
public class IosSheetDialog {

    /**
     * Receives the 0-based position of the tapped item.
     */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private Context context;
    private Dialog dialog;
    private String title;
    private int titleColor;
    private int titleSize;
    private int lineColor;
    private int lineHeight;
    private String cancelTvMsg;
    private int cancelTvColor;
    private int cancelTvSize;
    private int itemTextSize;
    private int cancelHeight;
    private View.OnClickListener cancelListener;
    /**
     * itemNames and itemListeners are parallel lists; addSheetItem appends to both, so index i in
     * one matches index i in the other.
     */
    private List<String> itemNames = new ArrayList<>();
    private List<OnSheetItemClickListener> itemListeners = new ArrayList<>();

    public IosSheetDialog(Context context) {
        this.context = context;
    }

    public IosSheetDialog builder() {
        // Every later call on the dialog goes through this field, so it stays null until builder()
        // runs.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return this;
    }

    public IosSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public IosSheetDialog setCancelOutside(boolean cancelOutside) {
        dialog.setCanceledOnTouchOutside(cancelOutside);
        return this;
    }

    public IosSheetDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public IosSheetDialog setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public IosSheetDialog setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public IosSheetDialog setLineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public IosSheetDialog setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        return this;
    }

    public IosSheetDialog setCancelTvMsg(String cancelTvMsg) {
        this.cancelTvMsg = cancelTvMsg;
        return this;
    }

    public IosSheetDialog setCancelTvColor(int cancelTvColor) {
        this.cancelTvColor = cancelTvColor;
        return this;
    }

    public IosSheetDialog setCancelTvSize(int cancelTvSize) {
        this.cancelTvSize = cancelTvSize;
        return this;
    }

    public IosSheetDialog setItemTextSize(int itemTextSize) {
        this.itemTextSize = itemTextSize;
        return this;
    }

    public IosSheetDialog setCancelHeight(int cancelHeight) {
        this.cancelHeight = cancelHeight;
        return this;
    }

    public IosSheetDialog addSheetItem(String name, OnSheetItemClickListener listener) {
        itemNames.add(name);
        itemListeners.add(listener);
        return this;
    }

    public IosSheetDialog setCancel(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public void show() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The root's colour shows only in the 8dp gap above the cancel row, because the sheet and
        // the cancel view paint themselves white.
        root.setBackgroundColor(context.getResources().getColor(R.color.line_color));

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        // The title row is added at 40dp on every show, whatever title holds.
        sheet.addView(newText(title, titleColor, titleSize), LinearLayout.LayoutParams.MATCH_PARENT, dp(40));
        for (int i = 0; i < itemNames.size(); i++) {
            View line = new View(context);
            line.setBackgroundColor(lineColor);
            // A divider lineHeight pixels tall goes before each item, so the first one separates
            // the title from the items.
            sheet.addView(line, LinearLayout.LayoutParams.MATCH_PARENT, lineHeight);
            // Copied into a final local so each click listener keeps its own position rather than
            // the loop counter.
            final int which = i;
            TextView item = newText(itemNames.get(i), context.getResources().getColor(R.color.default_blue), itemTextSize);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, then calls the listener stored at the same index; for
                    // example, the third addSheetItem call receives which = 2.
                    dialog.dismiss();
                    itemListeners.get(which).onClick(which);
                }
            });
            sheet.addView(item, LinearLayout.LayoutParams.MATCH_PARENT, dp(50));
        }
        root.addView(sheet);

        // 取消与选项之间隔开一段
        TextView cancel = newText(cancelTvMsg, cancelTvColor, cancelTvSize);
        cancel.setBackgroundColor(Color.WHITE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cancelListener.onClick(v);
            }
        });
        // cancelHeight is used as raw pixels, unlike the 40dp and 50dp rows, which go through
        // dp().
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cancelHeight);
        cancelParams.topMargin = dp(8);
        root.addView(cancel, cancelParams);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // A transparent window background drops the default dialog frame. Bottom gravity with
        // MATCH_PARENT width spreads the sheet across the bottom of the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView newText(String text, int color, int sizeSp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        // The one-argument setTextSize treats the value as sp.
        tv.setTextSize(sizeSp);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private int dp(int value) {
        // Adds 0.5 before truncating, to round to the nearest pixel: at density 1.5, 15dp is 22.5,
        // plus 0.5 gives 23.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

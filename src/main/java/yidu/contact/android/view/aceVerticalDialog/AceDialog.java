/*
 * Shows a general confirmation dialog with an optional title, optional content and either one
 * button or a left/right pair. The constructor inflates the layout once and caches its widgets.
 * The setters only store values, and showDialog copies them onto the widgets through initDialog
 * before wrapping the layout in a fresh Dialog. For that reason the setters must be called before
 * showDialog, and the button mode chosen at construction cannot change later.
 */
package yidu.contact.android.view.aceVerticalDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import yidu.contact.android.R;

public class AceDialog
{
    private Context context;
    private LayoutInflater mInflater;
    private View layout;
    private Dialog dialog;

    private TextView dialogTitle;
    private TextView dialogContent;
    private LinearLayout singleOption;
    private LinearLayout doubleOption;
    private Button singleButton;
    private Button leftButton;
    private Button rightButton;

    /**
     * Fixed by the constructor; it decides on every show whether the single button or the
     * left/right pair is visible.
     */
    private boolean isSingleOptionDialog = false;

    private String title = null;
    private String content = null;
    private View.OnClickListener singleButtonClickListener;
    private String singleButtonText = null;
    private View.OnClickListener leftButtonClickListener;
    private String leftButtonText = null;
    private View.OnClickListener rightButtonClickListener;
    private String rightButtonText = null;

    public AceDialog(Context context)
    {
        this(context, false);
    }

    /**
     * The layout is inflated once with no parent; every show reuses the same widgets and moves
     * them into a new Dialog.
     */
    public AceDialog(Context context, boolean isSingleOptionDialog)
    {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        layout = mInflater.inflate(R.layout.dialog_ace, null);

        this.isSingleOptionDialog = isSingleOptionDialog;

        initView();
    }

    private void initView()
    {
        dialogTitle = (TextView) layout.findViewById(R.id.tv_dialogTitle);
        dialogContent = (TextView) layout.findViewById(R.id.tv_dialogContent);
        singleOption = (LinearLayout) layout.findViewById(R.id.ll_singleOption);
        doubleOption = (LinearLayout) layout.findViewById(R.id.ll_doubleOption);
        singleButton = (Button) layout.findViewById(R.id.btn_single);
        leftButton = (Button) layout.findViewById(R.id.btn_left);
        rightButton = (Button) layout.findViewById(R.id.btn_right);
    }

    /**
     * Reapplied on every show, so values changed after one show appear on the next.
     */
    private void initDialog()
    {
        // Only null hides the title view; an empty string keeps it visible with empty text.
        if (title == null)
        {
            dialogTitle.setVisibility(View.GONE);
        }
        else
        {
            dialogTitle.setVisibility(View.VISIBLE);
            dialogTitle.setText(title);
        }

        if (content == null)//部分弹窗可能没有内容
        {
            dialogContent.setVisibility(View.GONE);
        }
        else
        {
            dialogContent.setVisibility(View.VISIBLE);
            dialogContent.setText(content);
        }

        // Only the chosen row is configured; labels and listeners stored for the other row stay
        // unused.
        if (isSingleOptionDialog)
        {
            doubleOption.setVisibility(View.GONE);
            singleOption.setVisibility(View.VISIBLE);

            // A null label keeps the button text defined in the layout, while the listener is
            // assigned even when null, which leaves the button inert.
            if (singleButtonText != null)
            {
                singleButton.setText(singleButtonText);
            }

            singleButton.setOnClickListener(singleButtonClickListener);
        }
        else
        {
            doubleOption.setVisibility(View.VISIBLE);
            singleOption.setVisibility(View.GONE);

            if (leftButtonText != null)
            {
                leftButton.setText(leftButtonText);
            }

            leftButton.setOnClickListener(leftButtonClickListener);

            if (rightButtonText != null)
            {
                rightButton.setText(rightButtonText);
            }

            rightButton.setOnClickListener(rightButtonClickListener);
        }
    }

    /**
     * 默认弹窗可点击屏幕外消失
     */
    public void showDialog()
    {
        showDialog(true);
    }

    /**
     * Each call builds a new Dialog around the same layout, taken out of the previous one, and
     * cancelDialog dismisses only the most recent one.
     */
    public void showDialog(boolean canceledOnTouchOutside)
    {
        initDialog();

        dialog = new Dialog(context, R.style.NoTitleDialog);
        if (layout.getParent() != null)
        {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    /**
     * Does nothing before the first show, and it dismisses only the Dialog created by the latest
     * showDialog.
     */
    public void cancelDialog()
    {
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }

    /**
     * Stored only; it reaches the view at the next showDialog, and null hides the title.
     */
    public void setDialogTitle(String title)
    {
        this.title = title;
    }
    public void setDialogContent(String content)
    {
        this.content = content;
    }

    /**
     * Used only in single-option mode; in double-option mode setDialogLeftButton and
     * setDialogRightButton apply instead.
     */
    public void setDialogSingleButton(View.OnClickListener singleButtonClickListener, String singleButtonText)
    {
        this.singleButtonClickListener = singleButtonClickListener;
        this.singleButtonText = singleButtonText;
    }
    public void setDialogLeftButton(View.OnClickListener leftButtonClickListener, String leftButtonText)
    {
        this.leftButtonClickListener = leftButtonClickListener;
        this.leftButtonText = leftButtonText;
    }
    public void setDialogRightButton(View.OnClickListener rightButtonClickListener, String rightButtonText)
    {
        this.rightButtonClickListener = rightButtonClickListener;
        this.rightButtonText = rightButtonText;
    }

}

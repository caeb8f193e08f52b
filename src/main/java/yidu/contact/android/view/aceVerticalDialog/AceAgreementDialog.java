/*
 * Shows a fixed agreement prompt whose body text is built in code, with one stretch of it turned
 * into a blue link that opens a web page. The constructor inflates the layout once and caches its
 * child views. The setters only store button labels and listeners. showDialog pushes those values
 * onto the cached widgets through initDialog and then wraps the layout in a new Dialog, so every
 * setter must run before the show it should affect. The isSingleOptionDialog flag, fixed at
 * construction, picks whether one button or the left/right pair is shown.
 */
package yidu.contact.android.view.aceVerticalDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import yidu.contact.android.R;
import yidu.contact.android.activity.WebActivity;
import yidu.contact.android.utils.WebTransmitConstant;

public class AceAgreementDialog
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
    private TextView quit;

    /**
     * Set only by the constructor; initDialog reads it on each show to decide which button row is
     * visible and which listeners are attached.
     */
    private boolean isSingleOptionDialog = false;

    private String title = null;
    private String content = null;
    /**
     * Listeners are passed to the buttons unchanged, so one never supplied stays null and that
     * button does nothing when tapped.
     */
    private View.OnClickListener singleButtonClickListener;
    private String singleButtonText = null;
    private View.OnClickListener leftButtonClickListener;
    private String leftButtonText = null;
    private View.OnClickListener rightButtonClickListener;
    private String rightButtonText = null;

    private View.OnClickListener quitButtonClickListener;

    public AceAgreementDialog(Context context)
    {
        this(context, false);
    }

    /**
     * The layout is inflated with a null parent and has none until showDialog hands it to a
     * Dialog; initView looks up its widgets once, and every later show reuses those same widget
     * objects.
     */
    public AceAgreementDialog(Context context, boolean isSingleOptionDialog)
    {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        layout = mInflater.inflate(R.layout.dialog_ace_agreement, null);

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
        quit = (TextView) layout.findViewById(R.id.tv_agreement_quit);
    }

    /**
     * Runs at the start of every showDialog, so a setter called between two shows takes effect on
     * the next one.
     */
    private void initDialog()
    {
      SpannableStringBuilder builder = new SpannableStringBuilder();
      builder.append("依据最新的法律要求，使用本应用前请阅读并同意《一度天使平台用户协议和隐私协议》。你也可以选择【仅浏览】，在必要时登录并同意以上协议。");
      ClickableSpan clickableSpan = new ClickableSpan()
      {
        @Override
        public void onClick(View view)
        {
            // The link opens WebActivity with the agreement's type and URL as extras; the "" +
            // prefix means a null URL arrives as the text "null" rather than as null.
            Intent intent = new Intent(context, WebActivity.class);
            String url = WebTransmitConstant.AGREEMENT.getWebUrl();
            intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.AGREEMENT.getType());
            intent.putExtra("ANDROID_TO_WEB_URL", "" + url);
            context.startActivity(intent);
        }
      };
      // Offsets 22 to 39 (end exclusive) cover the bracketed agreement name in the text above: the
      // opening 《 sits at index 22 and the closing 》 at 38. Changing the text means recounting
      // both offsets here and at the colour span.
      builder.setSpan(clickableSpan, 22, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      dialogContent.setText(builder);
      ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.default_blue));
      builder.setSpan(span, 22,39,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      // Without LinkMovementMethod the TextView ignores taps on the ClickableSpan, and the blue
      // text would not respond.
      dialogContent.setMovementMethod(LinkMovementMethod.getInstance());
      dialogContent.setText(builder);
      //退出按钮
      quit.setOnClickListener(quitButtonClickListener);

        dialogContent.setVisibility(View.VISIBLE);

        // Only the buttons of the chosen row get labels and listeners; values stored for the other
        // row are ignored.
        if (isSingleOptionDialog)
        {
            doubleOption.setVisibility(View.GONE);
            singleOption.setVisibility(View.VISIBLE);

            // A null label keeps the text defined in the layout.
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
     * cancelDialog reaches only the latest one.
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
     * Does nothing before the first show, and it reaches only the Dialog created by the most
     * recent showDialog.
     */
    public void cancelDialog()
    {
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }

    public void setDialogTitle(String title)
    {
        this.title = title;
    }
    public void setDialogContent(String content)
    {
        this.content = content;
    }

    /**
     * Takes effect only when the dialog was constructed as single-option; the left/right setters
     * apply only otherwise.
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
    //退出按钮
    public void setQuitButton(View.OnClickListener quitButtonClickListener){
        this.quitButtonClickListener=quitButtonClickListener;
    }

}

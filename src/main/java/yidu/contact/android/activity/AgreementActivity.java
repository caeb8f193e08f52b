/*
 * Shows a consent prompt whose body text holds a tappable, coloured link that opens the agreement
 * page in WebActivity, then sends the user on to MainActivity. onCreate inflates the layout and
 * binds views through ButterKnife before it builds the text, because setValue writes to a bound
 * TextView. Of the three clickable views, the right button records consent in preferences before
 * continuing, the left button continues without writing anything, and the quit text ends the
 * process.
 */
package yidu.contact.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import yidu.contact.android.R;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;
import yidu.contact.android.utils.WebTransmitConstant;

public class AgreementActivity extends AppCompatActivity {

    @BindView(R.id.tv_dialogTitle)
    TextView tvDialogTitle;
    @BindView(R.id.tv_dialogContent)
    TextView tvDialogContent;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.ll_doubleOption)
    LinearLayout llDoubleOption;
    @BindView(R.id.tv_agreement_quit)
    TextView tvAgreementQuit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        // Binding must come before setValue, or tvDialogContent is still null when setValue writes
        // the text.
        ButterKnife.bind(this);
        setValue();
    }

    /**
     * Builds the prompt text and puts a click span and a colour span over the same character
     * range.
     */
    private void setValue() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("依据最新的法律要求，使用本应用前请阅读并同意《一度天使平台用户协议和隐私协议》。你也可以选择【仅浏览】，在必要时登录并同意以上协议。");

        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) { // 打开协议网页
                // The extras carry the agreement type and URL; appending an empty string turns a
                // null URL into the text "null" instead of passing null.
                Intent intent = new Intent(AgreementActivity.this, WebActivity.class);
                String url = WebTransmitConstant.AGREEMENT.getWebUrl();
                intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.AGREEMENT.getType());
                intent.putExtra("ANDROID_TO_WEB_URL", url + "");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.c_1));//设置链接颜色
                ds.setUnderlineText(true);  //设置是否有下划线
            }
        };
        /*
         * 设置链接文字
         * SPAN_EXCLUSIVE_EXCLUSIVE: 这个Flag是表示不包括起始点不包括终点，也就是左开右开
         * */
        builder.setSpan(span, 22, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //颜色
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.default_blue)), 22, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The offsets 22 and 39 used above are hard-coded character indices into the sentence:
        // index 22 is the opening 《 and 39 is just past the closing 》. Editing the text before or
        // inside that title means updating both spans. The LinkMovementMethod set next is what
        // lets the TextView pass taps to the click span.
        tvDialogContent.setText(builder);
        //设置文本可以点击
        tvDialogContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Each branch that continues also calls finish, so pressing back from MainActivity does not
     * return to this prompt.
     */
    @OnClick({R.id.btn_left, R.id.btn_right, R.id.tv_agreement_quit})
    public void onViewClicked(View view) {
        Intent intent = new Intent(AgreementActivity.this, MainActivity.class);
        switch (view.getId()) {
            case R.id.btn_left:
                startActivity(intent);
                finish();
                break;
            // Writes false under the NO_CLICK_AGREEMENT key before leaving; the left button skips
            // this write, so that key keeps whatever value it had.
            case R.id.btn_right:
                //记录已同意协议
                PreferenceSetting.setBooleanValues(AgreementActivity.this, FileName.NO_CLICK_AGREEMENT.getFileName(), false);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_agreement_quit:
                // Ends the whole process at once instead of finishing only this activity.
                System.exit(0);
                break;
            default:
                break;
        }
    }
}

/*
 * Title bar built in code as a RelativeLayout: a centred title across the full width, a left group
 * with a back icon and two texts, and a right group with a text and an icon. The constructor
 * creates the views, then reads the styled attributes to fill in the title, the right text and
 * image, and whether the back icon shows. Callers reach views through the getters and attach click
 * handlers through the set...Click methods.
 */
package yidu.contact.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import yidu.contact.android.R;

/**
 * 标题栏：返回图标、左侧文字（隐藏）、第二个左侧文字（"关闭"，默认隐藏）、居中标题、右侧文字和右侧图标。
 * Built in code; which parts show is set by the app:titleText/rightText/rightImage/showBack
 * attributes. A part with no text or image stays GONE.
 */
public class TitleBar extends RelativeLayout {

    private ImageView ivTitleBarBack;
    private TextView tvTitleBarLeftText;
    private TextView tvTitleBarLeftTextTwo;
    private TextView tvTitleBarTitle;
    private TextView tvTitleBarRight;
    private ImageView ivTitleBarImage;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 主题色背景
        setBackgroundResource(R.color.select_color);

        // 居中标题先加入，放在最底层，不挡住两侧按钮的点击；左右留出按钮的位置
        tvTitleBarTitle = newText(context, 18);
        tvTitleBarTitle.setSingleLine(true);
        tvTitleBarTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Equal 90dp padding on both sides keeps the text centred on the whole bar. The single
        // line with END ellipsis cuts long titles short of that padding.
        tvTitleBarTitle.setPadding(dp(90), 0, dp(90), 0);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(48));
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitleBarTitle, titleParams);

        // 左侧：返回图标 + 文字 + "关闭"
        LinearLayout left = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        ivTitleBarBack = new ImageView(context);
        ivTitleBarBack.setImageResource(R.mipmap.ic_title_bar_back);
        // Only left padding here; the text views get their own 12dp from newText.
        ivTitleBarBack.setPadding(dp(12), 0, 0, 0);
        left.addView(ivTitleBarBack, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tvTitleBarLeftText = newText(context, 15);
        left.addView(tvTitleBarLeftText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tvTitleBarLeftTextTwo = newText(context, 15);
        tvTitleBarLeftTextTwo.setText("关闭");
        left.addView(tvTitleBarLeftTextTwo, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(left, leftParams);

        // 右侧：文字 + 图标
        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        tvTitleBarRight = newText(context, 15);
        right.addView(tvTitleBarRight, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        ivTitleBarImage = new ImageView(context);
        ivTitleBarImage.setPadding(dp(8), 0, dp(12), 0);
        right.addView(ivTitleBarImage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(right, rightParams);

        // The attributes are read only once, here; later changes go through the getters.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        tvTitleBarTitle.setText(a.getString(R.styleable.TitleBar_titleText));
        String rightText = a.getString(R.styleable.TitleBar_rightText);
        int rightImage = a.getResourceId(R.styleable.TitleBar_rightImage, 0);
        // showBack defaults to true, so the back icon appears unless the layout turns it off.
        boolean showBack = a.getBoolean(R.styleable.TitleBar_showBack, true);
        a.recycle();

        ivTitleBarBack.setVisibility(showBack ? VISIBLE : GONE);
        tvTitleBarLeftText.setVisibility(GONE);
        // Both left texts start hidden whatever the attributes say. The close text keeps its
        // preset label, so showing it through getTvTitleBarLeftTextTwo needs no setText.
        tvTitleBarLeftTextTwo.setVisibility(GONE);
        tvTitleBarRight.setText(rightText);
        // A missing or empty rightText hides the text view, so it takes no space in the right
        // group.
        tvTitleBarRight.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
        // A resource id of 0 means the attribute is absent, and then the icon is hidden.
        if (rightImage != 0) {
            ivTitleBarImage.setImageResource(rightImage);
        } else {
            ivTitleBarImage.setVisibility(GONE);
        }
    }

    private TextView newText(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        // Every text gets 12dp side padding, which widens its touch area beyond the characters.
        tv.setPadding(dp(12), 0, dp(12), 0);
        return tv;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 1.3, 12dp is 15.6, plus 0.5 gives 16.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The returned view is the live title, so setText on it changes the bar.
     */
    public TextView getTvTitleBarTitle() {
        return tvTitleBarTitle;
    }

    public TextView getTvTitleBarRight() {
        return tvTitleBarRight;
    }

    public TextView getTvTitleBarLeftTextTwo() {
        return tvTitleBarLeftTextTwo;
    }

    /**
     * No listener is attached by default, so the back icon does nothing until one is set here.
     */
    public void setIvTitleBarBackClick(View.OnClickListener listener) {
        ivTitleBarBack.setOnClickListener(listener);
    }

    public void setIvTitleBarImageClick(View.OnClickListener listener) {
        ivTitleBarImage.setOnClickListener(listener);
    }

    public void setTvTitleBarLeftTextClick(View.OnClickListener listener) {
        tvTitleBarLeftText.setOnClickListener(listener);
    }

    public void setTvTitleBarLeftTextTwoClick(View.OnClickListener listener) {
        tvTitleBarLeftTextTwo.setOnClickListener(listener);
    }

    public void setTvTitleBarRightClick(View.OnClickListener listener) {
        tvTitleBarRight.setOnClickListener(listener);
    }
}

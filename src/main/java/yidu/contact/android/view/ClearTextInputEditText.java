/*
 * Same clearable edit text as its parent, with no behaviour of its own.
 */
package yidu.contact.android.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带清除图标的输入框（用在活动报名页），与 ClearEditText 相同。
 */
public class ClearTextInputEditText extends ClearEditText {

    public ClearTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

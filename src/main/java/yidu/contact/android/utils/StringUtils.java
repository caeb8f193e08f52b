/*
 * Null-tolerant emptiness checks, plus two regex tests: one for phone numbers and one for
 * characters other than ASCII letters and digits.
 */
package yidu.contact.android.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

    /*大陆手机号：1开头，第二位3-9，共11位*/
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /*字母和数字以外的字符*/
    private static final Pattern SPECIAL_CHAR = Pattern.compile("[^a-zA-Z0-9]");

    /**
     * null或""
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 是否为手机号
     */
    public static boolean isPhone(String str) {
        // matches needs the whole string: 13812345678 passes, while 12812345678 and 138123456789
        // fail; a null str throws.
        return PHONE.matcher(str).matches();
    }

    /**
     * 是否含有字母和数字以外的字符
     */
    public static boolean hasSpecialChar(String str) {
        return SPECIAL_CHAR.matcher(str).find();
    }
}

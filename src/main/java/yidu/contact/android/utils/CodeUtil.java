package yidu.contact.android.utils;

/**
 * 网页链接中的id编码
 * The id is XORed with KEY and written in base 36 (lower case); the page reverses it with
 * parseLong(code, 36) ^ KEY.
 */
public class CodeUtil {

    private static final long KEY = 0x2F6A3C51L;

    public static String encode(Long id) {
        return Long.toString(id ^ KEY, 36);
    }
}

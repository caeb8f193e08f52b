package yidu.contact.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_MINUTE = "yyyy-MM-dd HH:mm";

    /**
     * 日期转为 yyyy-MM-dd
     */
    public static String dateToStr(Date date) {
        return new SimpleDateFormat(DATE).format(date);
    }

    /**
     * 解析字符串开头的 yyyy-MM-dd，其后的时间忽略
     */
    public static Date strToDate(String str) throws ParseException {
        return new SimpleDateFormat(DATE).parse(str);
    }

    /**
     * "yyyy-MM-dd HH:mm" 或 "yyyy-MM-dd HH:mm:ss" 中的 HH:mm
     */
    public static String getHourMinite(String str) throws ParseException {
        // parse reads only the leading "yyyy-MM-dd HH:mm", so a trailing ":ss" is ignored.
        Date date = new SimpleDateFormat(DATE_MINUTE).parse(str);
        return new SimpleDateFormat("HH:mm").format(date);
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getNow() {
        return new SimpleDateFormat(DATE_TIME).format(new Date());
    }
}

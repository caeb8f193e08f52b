/*
 * Small helpers: turning a throwable into stack-trace text, a fixed temporary image file on
 * external storage, and a short toast that does nothing for a null context or null or empty text.
 */
package yidu.contact.android.utils;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 工具类
 */

public class Utils {

    /*打印异常及其各级cause的堆栈*/
    public static String printThrowableMessage(Throwable throwable) {

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // printStackTrace already appends each "Caused by" section, so the loop writes every
        // cause's trace again. For A caused by B, the text holds A's trace including B, then B's
        // own trace.
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();
        while(cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        return writer.toString();

    }

    /*图片*/
    public static final File tmp = new File(Environment.getExternalStorageDirectory() + "/tmp.jpg");

    /**
     * Toast工具
     * */
    public static void showToast(Context context, String content){//提示
        if(context==null)return;
        if(content==null||content.equals(""))return;
        Toast.makeText(context,content,Toast.LENGTH_SHORT).show();
    }
}

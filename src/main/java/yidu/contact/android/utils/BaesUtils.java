/*
 * Writes a byte array to a file at the root of external storage and returns its absolute path, or
 * null when the write fails.
 */
package yidu.contact.android.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件保存工具类
 */
public class BaesUtils {

    /*type 1：jpg图片*/
    private static final int TYPE_IMAGE = 1;

    /**
     * 把内容写入外部存储下的文件
     *
     * @param content  内容
     * @param fileName 文件名（不含扩展名）
     * @param type     1为 .jpg
     * @return 文件的绝对路径，写入失败时为null
     */
    public static String saveContentToSd(byte[] content, String fileName, int type) {
        // Only type 1 adds an extension: ("a", 1) gives a.jpg, and ("a", 2) keeps the name a.
        if (type == TYPE_IMAGE) {
            fileName = fileName + ".jpg";
        }
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        FileOutputStream fos = null;
        try {
            // Opens with truncation, so an existing file of the same name is overwritten.
            fos = new FileOutputStream(file);
            fos.write(content);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

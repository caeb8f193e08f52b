/*
 * Decodes an image stream into a bitmap and re-encodes it as JPEG, lowering the quality until the
 * result fits in 100KB or reaches quality 10. The bytes are then written to a file and handed back
 * as a stream. One lazily created instance is shared through getInstance.
 */
package yidu.contact.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片压缩工具类
 */
public class CompressUtil {

    /*压缩后的大小上限：100KB*/
    private static final int MAX_SIZE = 100 * 1024;

    private static CompressUtil instance;

    public static CompressUtil getInstance() {
        if (instance == null) {
            instance = new CompressUtil();
        }
        return instance;
    }

    /**
     * 把图片压缩为JPEG：质量从100起每次降10，直到不超过100KB（最低10），写入file并返回压缩后的数据
     *
     * @param in         图片输入流，读完后关闭
     * @param file       压缩结果写入的文件
     * @param sampleSize 解码时的缩小倍数，1为原尺寸
     */
    public ByteArrayInputStream compress(InputStream in, File file, int sampleSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            // Closed in finally, so the stream is closed even when decoding throws; a null bitmap
            // afterwards means the data could not be decoded.
            in.close();
        }
        if (bitmap == null) {
            throw new IOException("图片解码失败");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps 100, 90, …, 10, so there are at most nine retries; if quality 10 still
        // exceeds 100KB, that larger result is kept.
        while (out.size() > MAX_SIZE && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // Recycled only after the loop, because every pass re-encodes this same bitmap.
        bitmap.recycle();
        byte[] bytes = out.toByteArray();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(bytes);
        } finally {
            fos.close();
        }
        return new ByteArrayInputStream(bytes);
    }
}

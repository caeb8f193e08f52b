package yidu.contact.android.utils;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密工具类
 * DES/ECB/PKCS5Padding, key from the first 8 UTF-8 bytes of the password, UTF-8 text, and the
 * cipher text as standard Base64 without line breaks.
 */
public class DESEncryptUtil {

    private static final String ALGORITHM = "DES";
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /*解密服务器数据的固定密码*/
    private static final String FIXED_PASSWORD = "yidu2021";

    public static String getFixedPassword() {
        return FIXED_PASSWORD;
    }

    /**
     * 加密
     *
     * @param data 明文
     * @param key  密码（至少8个字节）
     * @return Base64密文
     */
    public static String encrypt(String data, String key) {
        try {
            Cipher cipher = getCipher(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(data.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("DES加密失败", e);
        }
    }

    /**
     * 解密
     *
     * @param data Base64密文
     * @param key  密码（至少8个字节）
     * @return 明文
     * @throws IOException 密文不是Base64或无法解密
     */
    public static String decrypt(String data, String key) throws IOException {
        try {
            Cipher cipher = getCipher(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IOException("DES解密失败", e);
        }
    }

    private static Cipher getCipher(int mode, String key) throws GeneralSecurityException {
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, keyFactory.generateSecret(new DESKeySpec(key.getBytes(UTF_8))));
        return cipher;
    }
}

/*
 * Decrypts Base64-encoded AES-CBC ciphertext into text. decryptAes uses the raw bytes of the key
 * and IV strings, while decryptAesHex reads the key and IV as hex through hexToBytes.
 * decryptDefault wraps decryptAes with a fixed key and IV and returns the string "Error" instead
 * of throwing.
 */
package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    public static String decryptAes(String src, String key, String iv) throws Exception {
        byte[] encrypted = Base64.decode(src, Base64.DEFAULT);
        // Key and IV bytes come from the platform default charset. AES then needs the key to
        // encode to 16, 24 or 32 bytes and the IV to exactly 16 bytes, or init throws.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

        byte[] original = cipher.doFinal(encrypted);
        return new String(original, StandardCharsets.UTF_8).replace("\0", ""); // 去除空字符
    }

    public static String decryptAesHex(String src, String key, String iv) throws Exception {
        // Same flow as decryptAes, but the key and IV are given in hex: 32 hex digits give a
        // 16-byte key.
        byte[] keyBytes = hexToBytes(key);
        byte[] ivBytes = hexToBytes(iv);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(keyBytes, "AES"),
                new IvParameterSpec(ivBytes));

        byte[] encrypted = Base64.decode(src, Base64.DEFAULT);
        byte[] original = cipher.doFinal(encrypted);

        return new String(original, "UTF-8");
    }

    // 辅助方法：将 16 进制字符串转为字节数组
    public static byte[] hexToBytes(String hex) {
        // Each pair of hex digits becomes one byte, high digit first, so "3f" gives (3 << 4) + 15
        // = 63. An odd-length string throws on the last charAt.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length(); i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return bytes;
    }

    public static String decryptDefault(String src) {
        try {
            return decryptAes(src, "YOUR_AES_KEY_16B", "YOUR_AES_IV_16BY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after decryptAes threw and the stack trace was printed.
        return "Error";
    }
}

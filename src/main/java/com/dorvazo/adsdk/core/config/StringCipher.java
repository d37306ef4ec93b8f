/*
 * Decrypts strings with a symmetric cipher whose transformation, algorithm name and keys are read
 * once from StringPoolTemplate when the class loads. decode takes hex text, turns it into bytes
 * with parseHexStr2Byte and decrypts them with the first pooled key. newDecrypt takes URL-encoded,
 * URL-safe Base64 text and decrypts it with a second pooled key. The two hex helpers convert
 * between byte arrays and hex text in both directions.
 */
package com.dorvazo.adsdk.core.config;

import android.util.Base64;

import com.dorvazo.adsdk.comm.utils.StringPoolTemplate;
import com.dorvazo.adsdk.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/*
 * 字符串加解密类，密钥与算法取自字符串池
 */
public class StringCipher {
    private static String decodeKey = "";
    private static String newKey = "";
    private static KeyGenerator keyGen;
    private static Cipher cipher;
    static boolean isInited;
    static String algorithmStr = "";
    static String algorithmType = "";

    static {
        initKey();
    }

    /**
     * Runs once from the static initializer, so every pooled value is set before any public method
     * runs. Pool indices 0, 1, 2 and 6 supply the decode key, the Cipher transformation, the key
     * algorithm name and the newDecrypt key.
     */
    private static void initKey() {
        decodeKey = StringPoolTemplate.getString(0);
        algorithmStr = StringPoolTemplate.getString(1);
        algorithmType = StringPoolTemplate.getString(2);
        newKey = StringPoolTemplate.getString(6);
    }

    /**
     * Hex digits are paired into bytes before decryption. A failure that decrypt catches comes
     * back as null, and new String then throws NullPointerException, so decode throws rather than
     * returning null. The result is read in the platform default charset.
     */
    public static String decode(String hex) throws Exception {
        byte[] src = decrypt(parseHexStr2Byte(hex), decodeKey);

        return new String(src);

    }

    /**
     * 加密
     */
    private static byte[] encrypt(String content, String key) {
        try {
            byte[] keyBytes = getKey(key);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, algorithmType);
            Cipher c = Cipher.getInstance(algorithmStr);
            byte[] cont = content.getBytes("utf-8");
            c.init(Cipher.ENCRYPT_MODE, keySpec);
            return c.doFinal(cont);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密
     */
    private static byte[] decrypt(byte[] content, String key) {
        // Builds a new Cipher on each call, so no cipher state carries over between calls. Each
        // caught checked failure is printed, and the method then returns null.
        try {
            byte[] keyBytes = getKey(key);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, algorithmType);
            Cipher c = Cipher.getInstance(algorithmStr);
            c.init(Cipher.DECRYPT_MODE, keySpec);
            return c.doFinal(content);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static byte[] genKey() {
        if (!isInited) {
            init();
        }
        return keyGen.generateKey().getEncoded();
    }

    /**
     * The key string's bytes in the platform default charset become the raw key, so their length
     * must suit the algorithm; a null key gives a 24-byte array instead.
     */
    private static byte[] getKey(String key) {
        if (key != null) {
            return key.getBytes();
        }
        return new byte[24];
    }

    private static void init() {
        try {
            keyGen = KeyGenerator.getInstance(algorithmType);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        keyGen.init(128);
        try {
            cipher = Cipher.getInstance(algorithmStr);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        isInited = true;
    }

    private static byte[] encrypt(byte[] datasource, byte[] keyBytes) {
        if (!isInited) {
            init();
        }

        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, algorithmType);
        try {
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

        try {
            return cipher.doFinal(datasource);
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密新版本数据
     */
    public static String newDecrypt(String str) throws Exception {
        // 记录待解密数据
        LogUtils.logE("待解密数据:" + str);

        // 先URL解码
        str = URLDecoder.decode(str, "UTF-8");
        // 将URL安全的Base64字符替换回来：- -> + 和 _ -> /
        str = str.replace('-', '+').replace('_', '/');
        // 补齐Base64填充字符"="
        while (str.length() % 4 != 0) {
            // Pads to a multiple of four: a 22-character string gets two '=' to reach 24, and a
            // 23-character one gets one. Any literal '+' in the input was already turned into a
            // space by URLDecoder, so callers must send '-' and '_' instead.
            str += "=";
        }
        // Base64解码
        byte[] decoded = Base64.decode(str, Base64.DEFAULT);
        // 记录解码后的字节数组长度
        LogUtils.logE("Decoded bytes length: " + decoded.length);
        // The key is the UTF-8 bytes of the pooled string, so its byte length must be one the
        // algorithm accepts.
        SecretKeySpec keySpec = new SecretKeySpec(newKey.getBytes("UTF-8"), algorithmType);
        Cipher c = Cipher.getInstance(algorithmStr);
        c.init(Cipher.DECRYPT_MODE, keySpec);
        // A wrong key or bad padding makes doFinal throw, and newDecrypt lets that propagate
        // rather than returning null as decrypt does.
        byte[] result = c.doFinal(decoded);
        return new String(result, "UTF-8");
    }

    /**
     * 将二进制转换成16进制
     *
     * @param buf 二进制
     * @return 16进制
     */
    public static String parseByte2HexStr(byte buf[]) {
        // Each byte becomes exactly two uppercase digits. For example, byte -1 is masked to 255
        // and gives "FF", and byte 10 gives "a", which is padded to "0A". A null array throws.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * 将16进制转换为二进制
     *
     * @param hexStr 16进制
     * @return 二进制
     */
    public static byte[] parseHexStr2Byte(String hexStr) {
        // An empty string gives null, and a null string throws.
        if (hexStr.length() < 1)
            return null;
        // Integer division drops a trailing odd digit: "ABC" yields one byte, 0xAB. A character
        // that is not a hex digit makes parseInt throw NumberFormatException.
        byte[] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < hexStr.length() / 2; i++) {
            int high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexStr.substring(i * 2 + 1,
                    i * 2 + 2), 16);
            // For "FF", high and low are both 15, giving 15*16+15 = 255, which the cast stores as
            // -1; "0A" gives 10.
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

}

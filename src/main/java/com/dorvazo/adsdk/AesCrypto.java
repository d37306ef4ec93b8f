/*
 * Encrypts a byte array with AES/CBC/PKCS5Padding under the given password bytes.
 */
package com.dorvazo.adsdk;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * @ClassName AesCrypto
 */
public class AesCrypto {
    public static byte[] encrypt(byte[] content, byte[] password) throws Exception {
        SecretKeySpec key = new SecretKeySpec(password, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The password bytes also serve as the IV, so the password must be exactly 16 bytes long.
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(password));
        return cipher.doFinal(content);
    }
}

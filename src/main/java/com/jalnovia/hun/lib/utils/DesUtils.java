package com.jalnovia.hun.lib.utils;

/**
 * 3DES加解密, over TripleDesCipher. A text that cannot be encrypted or decrypted with the key
 * gives "".
 */
public class DesUtils {

    public static String encrypt(String plain, String key) {
        try {
            return TripleDesCipher.encrypt(plain, key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String decrypt(String cipher, String key) {
        try {
            return TripleDesCipher.decrypt(cipher, key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

/*
 * Writes string values into the private login_prefs SharedPreferences file. The value for
 * logined_svr_pwd is stored encrypted with DesUtils and a fresh random key.
 */
package com.jalnovia.hun.lib.base.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnovia.hun.lib.utils.DesUtils;

import java.security.SecureRandom;
import java.util.Random;

public class PreferenceStore {

    private Context context;

    private SharedPreferences prefs;

    public PreferenceStore(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("login_prefs", Context.MODE_PRIVATE);
    }

    /**
     * 随机产生长度为length的字符串
     * @param length 字符串长度
     * @return String
     */
    public String randomString(int length) {
        // Each character is drawn uniformly from the 62-character pool with SecureRandom. A length
        // of 0 or below gives an empty string, and length 32 gives 32 characters.
        Random random = new SecureRandom();
        StringBuffer buffer = new StringBuffer();
        String pool = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        for (int i = 0; i < length; i++) {
            buffer.append(pool.charAt(random.nextInt(pool.length())));
        }
        return buffer.toString();
    }

    public void putValue(String key, String value) {
        if (context != null && prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if("logined_svr_pwd".equals(key)) {
                // A new 32-character key is made on every password write and saved under
                // logined_pwd_secret_key through the same editor, so the key and the encrypted
                // value are written in one commit.
                String secretKey = randomString(32);
                editor.putString("logined_pwd_secret_key", secretKey);
                editor.putString(key, DesUtils.encrypt(value, secretKey));
            } else {
                editor.putString(key, value);
            }
            editor.commit();
        }
    }
}

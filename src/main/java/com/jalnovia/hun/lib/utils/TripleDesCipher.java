/*
 * Encrypts and decrypts UTF-8 text with Triple DES in CBC mode with PKCS5 padding, carrying the
 * ciphertext as Base64 text via Base642. Both methods build the key from key.getBytes() in the
 * platform charset and use the same fixed IV. So decrypt reverses encrypt when given the same key
 * string.
 */
package com.jalnovia.hun.lib.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TripleDesCipher {

	/**
	 * 3des加密
	 * 
	 * @param text
	 *            普通文本
	 * @return
	 * @throws Exception
	 */
	public static String encrypt(String text,String key) throws Exception {

		// DESedeKeySpec needs at least 24 key bytes and uses the first 24; a shorter key throws
		// InvalidKeyException.
		DESedeKeySpec spec = new DESedeKeySpec(key.getBytes());
		SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
		SecretKey deskey = keyfactory.generateSecret(spec);
		Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
		IvParameterSpec ips = new IvParameterSpec("01234567".getBytes());
		cipher.init(Cipher.ENCRYPT_MODE, deskey, ips);// 设置工作模式为加密模式，给出密钥和向量
		// PKCS5 pads to a multiple of 8 bytes and adds a full block when the input is already
		// aligned. So 5 UTF-8 bytes give 8 cipher bytes and 12 Base64 characters, and 8 bytes give
		// 16 and 24.
		byte[] encryptData = cipher.doFinal(text.getBytes("utf-8"));
		return Base642.encode(encryptData);
	}

	/*
	 * 3DES解密
	 */
	public static String decrypt(String text,String key) throws Exception {

		DESedeKeySpec spec = new DESedeKeySpec(key.getBytes());
		SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
		SecretKey deskey = keyfactory.generateSecret(spec);
		Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
		IvParameterSpec ips = new IvParameterSpec("01234567".getBytes());
		cipher.init(Cipher.DECRYPT_MODE, deskey, ips);
		byte[] decryptData = cipher.doFinal(Base642.decode(text));

		return new String(decryptData, "utf-8");
	}
}

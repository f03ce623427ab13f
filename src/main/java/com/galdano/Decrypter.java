package com.galdano;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Runs once at class load, so KEY and IV are set before any call to decrypt.
 */
public class Decrypter {

	private static final String ALGORITHM = "AES/CBC/PKCS5Padding";
	private static byte[] IV = null;
	private static byte[] KEY = null;

	static {
		initializeArrays();
	}

	public static String decrypt(String encrypted) throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(KEY, "AES");
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		IvParameterSpec ivParameterSpec = new IvParameterSpec(IV);
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);

		// Decode the encrypted string from hexadecimal format
		byte[] encryptedBytes = hexStringToByteArray(encrypted);

		// Decrypt the encrypted string
		byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

		// Convert decrypted bytes to a string using the default charset
		return new String(decryptedBytes);
	}

	/**
	 * Convert a hexadecimal string to a byte array.
	 *
	 * @param hexString The hexadecimal string.
	 * @return Byte array decoded from the hexadecimal string.
	 */
	public static byte[] hexStringToByteArray(String hexString) {
		int len = hexString.length();
		byte[] data = new byte[len / 2];
		// An odd-length string drops its last character: "abc" yields one byte, 0xAB.
		for (int i = 0; i < len - 1; i += 2) {
			data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) +
					Character.digit(hexString.charAt(i + 1), 16));
		}
		return data;
	}

	private static void initializeArrays() {
		// 16-byte AES key and IV
		byte[] key = new byte[16];
		// CBC needs the IV to be one 16-byte block, and a 16-byte key selects AES-128.
		byte[] iv = new byte[16];

		KEY= key;
		IV= iv;
	}



}

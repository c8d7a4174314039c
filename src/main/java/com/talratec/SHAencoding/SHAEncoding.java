/*
 * One static helper that runs a text through MessageDigest and hex-encodes the result.
 */
package com.talratec.SHAencoding;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 digest of a text, as used for the api_key and the passwords sent to the server.
 */
public class SHAEncoding {

	/**
	 * Returns the SHA-1 digest of the UTF-8 bytes of text as 40 lower-case hex digits.
	 */
	public static String SHA1Conversion(String text) throws NoSuchAlgorithmException,
			UnsupportedEncodingException {
		MessageDigest md = MessageDigest.getInstance("SHA-1");
		byte[] hash = md.digest(text.getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : hash) {
			// b & 0xff turns the signed byte into 0..255, so the byte -1 gives "ff" rather than a
			// sign-extended value. %02x pads 10 to "0a", keeping every byte at two digits.
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}

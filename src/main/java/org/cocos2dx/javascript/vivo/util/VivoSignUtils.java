package org.cocos2dx.javascript.vivo.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class VivoSignUtils {

	/**
	 * vivo's signature: the entries with a value, except "signature" and "signMethod",
	 * sorted by key and joined as key=value with '&', then '&' and the MD5 of the app key;
	 * the MD5 of the whole.
	 */
	public static String getVivoSign(Map<String, String> params, String appKey) {
		StringBuilder sb = new StringBuilder();
		// The TreeMap copy sorts keys in case-sensitive String order ('Z' before 'a') and leaves
		// the caller's map untouched.
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			if (value == null || value.isEmpty() || "signature".equals(key) || "signMethod".equals(key)) {
				continue;
			}
			// Example: {b=2, a=1, c=""} gives "a=1&b=2", then "&" and the key's MD5. With no
			// signable entries the input is just "&" plus that MD5.
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(key).append('=').append(value);
		}
		sb.append('&').append(md5(appKey));
		return md5(sb.toString());
	}

	/** The lower-case hex MD5 of the UTF-8 bytes of text. */
	private static String md5(String text) {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : digest.digest(text.getBytes(StandardCharsets.UTF_8))) {
			// Masking keeps the byte unsigned, and %02x pads it to two digits: 0x0f gives "0f", so
			// the result is always 32 characters.
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}

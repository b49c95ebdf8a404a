/*
 * Wraps one SharedPreferences file. saveValue writes a value and its checksum in a single commit.
 * getIntValue and getBooleanValue return defValue for an absent key; otherwise they rebuild the
 * checksum from the stored value's text and throw InvalidChecksumException when it differs from
 * the saved one.
 */
package vn.calridor.util.security;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.MessageDigest;

/**
 * Keeps values in a preferences file, each with a checksum beside it under key + "_checksum". The
 * checksum is a SHA-1 of the secret, the key and the value, so a value changed in the file without
 * its checksum is found on read.
 */
public class CalridorPreferenceManager {
	private static final String CHECKSUM_SUFFIX = "_checksum";

	private SharedPreferences mPreferences;
	/**
	 * Never written to the file. With a different secret, every saved checksum fails.
	 */
	private String mSecret;

	/**
	 * @param name
	 *            the preferences file
	 * @param secret
	 *            enters every checksum
	 * @param mode
	 *            the file's mode, as for Context.getSharedPreferences
	 */
	public CalridorPreferenceManager(Context context, String name,
			String secret, int mode) {
		mPreferences = context.getSharedPreferences(name, mode);
		mSecret = secret;
	}

	private String checksum(String key, String value) {
		try {
			// The input is the secret, key and value joined by '|', as UTF-8 bytes. A failure of
			// either call becomes an unchecked RuntimeException.
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			byte[] hash = digest.digest((mSecret + "|" + key + "|" + value)
					.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : hash) {
				// b & 0xff turns a negative byte into 0..255, so -1 prints as "ff". The 20 digest
				// bytes give 40 hex characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void saveValue(String key, int value) {
		// Both entries go into one editor, so commit writes them together. Its boolean result is
		// not checked.
		mPreferences.edit().putInt(key, value)
				.putString(key + CHECKSUM_SUFFIX, checksum(key, "" + value))
				.commit();
	}

	/**
	 * Stored as an int, read back with getIntValue.
	 */
	public void saveValue(String key, byte value) {
		// Widened to int, so -3 is stored as the int -3 with a checksum over "-3".
		saveValue(key, (int) value);
	}

	public void saveValue(String key, boolean value) {
		mPreferences.edit().putBoolean(key, value)
				.putString(key + CHECKSUM_SUFFIX, checksum(key, "" + value))
				.commit();
	}

	/**
	 * A key never saved gives defValue.
	 */
	public int getIntValue(String key, int defValue)
			throws InvalidChecksumException {
		// An absent key returns defValue without any checksum check, even if a checksum entry
		// exists.
		if (!mPreferences.contains(key)) {
			return defValue;
		}
		int value = mPreferences.getInt(key, defValue);
		// The int is turned back into text the same way saveValue did it (42 becomes "42"), so an
		// untouched pair matches.
		verify(key, "" + value);
		return value;
	}

	public boolean getBooleanValue(String key, boolean defValue)
			throws InvalidChecksumException {
		if (!mPreferences.contains(key)) {
			return defValue;
		}
		boolean value = mPreferences.getBoolean(key, defValue);
		// Booleans are hashed as "true" or "false".
		verify(key, "" + value);
		return value;
	}

	private void verify(String key, String value)
			throws InvalidChecksumException {
		// A missing checksum entry reads as null, which never equals the computed hex, so that
		// case throws too.
		if (!checksum(key, value).equals(
				mPreferences.getString(key + CHECKSUM_SUFFIX, null))) {
			throw new InvalidChecksumException(key);
		}
	}
}

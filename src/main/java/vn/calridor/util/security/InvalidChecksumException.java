/*
 * Checked exception that the preference reads throw when a stored value fails its checksum; the
 * message names the key.
 */
package vn.calridor.util.security;

/**
 * A stored value no longer matches the checksum saved beside it.
 */
public class InvalidChecksumException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidChecksumException(String key) {
		super("Invalid checksum for " + key);
	}
}

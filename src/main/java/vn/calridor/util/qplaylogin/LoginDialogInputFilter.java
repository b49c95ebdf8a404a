/*
 * Rejects any inserted text that holds a character other than a letter, a digit or one of ( ) : =
 * ? ! > < . - _ *. Returning "" drops the whole inserted chunk and null keeps it, so pasting "ab
 * c" inserts nothing because of the space.
 */
package vn.calridor.util.qplaylogin;

import android.text.InputFilter;
import android.text.Spanned;

class LoginDialogInputFilter implements InputFilter {
	final LoginDialog dialog;

	LoginDialogInputFilter(LoginDialog loginDialog) {
		super();
		dialog = loginDialog;
	}

	public CharSequence filter(CharSequence charsequence, int start, int end,
			Spanned spanned, int start2, int end2) {
		for (int i = start; i < end; i++)
			if (!Character.isLetterOrDigit(charsequence.charAt(i))
					&& charsequence.charAt(i) != ')'
					&& charsequence.charAt(i) != '('
					&& charsequence.charAt(i) != ':'
					&& charsequence.charAt(i) != '='
					&& charsequence.charAt(i) != '?'
					&& charsequence.charAt(i) != '!'
					&& charsequence.charAt(i) != '>'
					&& charsequence.charAt(i) != '<'
					&& charsequence.charAt(i) != '.'
					&& charsequence.charAt(i) != '-'
					&& charsequence.charAt(i) != '_'
					&& charsequence.charAt(i) != '*')
				return "";

		return null;
	}
}

/*
 * Rejects any inserted text that holds a character other than a letter, a digit or one of ( ) : =
 * ? ! > < . - _ *. Returning "" drops the whole inserted chunk and null keeps it, so pasting "ab
 * c" inserts nothing because of the space.
 */
package vn.calridor.util.qplaylogin;

import android.text.InputFilter;
import android.text.Spanned;

class LoginLayoutInputFilter implements InputFilter {
	final LoginLayout layout;

	LoginLayoutInputFilter(LoginLayout loginLayout) {
		super();
		layout = loginLayout;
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

/*
 * Percent-encodes a string in the form-encoding style. Letters, digits, '-', '_', '.' and '~' pass
 * through unchanged, and spaces become '+'. Every run of other characters is converted to bytes in
 * the chosen charset and written as %XX with uppercase hex. The safe set and the UTF-8 default are
 * built once in the static block, and input that needs no change is returned as the same instance.
 */
package com.cyvoto.doctor.common.layout;

import java.io.CharArrayWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.BitSet;

public class UrlEncoder {

	/**
	 * Indexes above 255 read as unset, so every non-ASCII character is encoded.
	 */
	static BitSet safeChars = new BitSet(256);

	static final int SPACE = ' ';

    /** 默认为utf-8 */
	static String charsetName = null;

	static {
		for (int i = 'a'; i <= 'z'; i++)
			safeChars.set(i);

		for (int i = 'A'; i <= 'Z'; i++)
			safeChars.set(i);

		for (int i = '0'; i <= '9'; i++)
			safeChars.set(i);

		// Space is in the set so that the safe branch can rewrite it as '+'.
		safeChars.set(SPACE);
		safeChars.set('-');
		safeChars.set('_');
		safeChars.set('.');

		safeChars.set('~');
		safeChars.set('~');

        charsetName = "UTF-8";
	}

	private UrlEncoder() {
		// prevent instantiation; for static usage only
	}

    /** encodes a String using URL encoding with the default charset */
	@Deprecated
	public static String encode(String s) {
		String teststring = null;
		try {
			// The charset here is UTF-8, which every Java runtime supports, so the catch does not
			// run.
			teststring = encodeWithCharset(s, charsetName);
		} catch (UnsupportedEncodingException e) {
			// will not occur;
		}
		return teststring;
	}

	/**
	 * encodes a String using URL encoding with the given charset
	 **/
	public static String encodeWithCharset(String source, String charsetName) throws UnsupportedEncodingException {
        boolean needToChange = false;
		StringBuffer out = new StringBuffer(source.length());
        CharArrayWriter charArrayWriter = new CharArrayWriter();
        int i = 0;

		// A null name throws NullPointerException; an invalid or unknown name is rethrown as
		// UnsupportedEncodingException.
		if (charsetName == null) {
			throw new NullPointerException("charsetName");
		}
		Charset charSet;
		try {
			charSet = Charset.forName(charsetName);
		} catch (IllegalCharsetNameException e) {
			throw new UnsupportedEncodingException(charsetName);
		} catch (UnsupportedCharsetException e) {
			throw new UnsupportedEncodingException(charsetName);
		}

        while (i < source.length()){
            int c = source.charAt(i);

			if (safeChars.get(c)) {
				if (c == ' ') {
					c = '+';
					needToChange = true;
				}
				out.append((char) c);
				i++;
			} else {
                // A whole run of unsafe characters is gathered before conversion, so multi-char
                // sequences are encoded together.
                do {
                    charArrayWriter.write(c);
                    // A high surrogate followed by a low surrogate is kept as one pair, so a
                    // character outside the BMP becomes its 4 UTF-8 bytes rather than two
                    // separately encoded halves.
                    if ((c >= 0xD800) && (c <= 0xDBFF)) {
                        if ((i + 1) < source.length()) {
                            int d = source.charAt(i + 1);
                            if ((d >= 0xDC00) && (d <= 0xDFFF)) {
                                charArrayWriter.write(d);
                                i++;
                            }
                        }
                    }
                    i++;
                } while (i < source.length() && !safeChars.get((c = source.charAt(i))));

                charArrayWriter.flush();
                String str = new String(charArrayWriter.toCharArray());
                // For example, 'é' in UTF-8 gives the bytes C3 A9, which are written as %C3%A9.
                byte[] ba = str.getBytes(charSet);
				for (int j = 0; j < ba.length; j++) {
					out.append('%');
					// High nibble first; Character.forDigit returns lowercase a-f, and subtracting
					// 0x20 turns them into A-F.
					char num = (char) (ba[j] >> 4 & 0xF);
					num = Character.forDigit(num, 16);
					// converting to use uppercase letter as part of the
					// hex value if ch is a letter.
                    if (Character.isLetter(num))
						num -= 0x20;
					out.append(num);
                    num = (char) (ba[j] & 0xF);
					num = Character.forDigit(num, 16);
                    if (Character.isLetter(num))
						num -= 0x20;
					out.append(num);
				}
                // Reset so the next unsafe run starts from an empty buffer.
                charArrayWriter.reset();
                needToChange = true;

			}

		}

        // needToChange is set by any space or unsafe character; otherwise the caller gets back the
        // input itself.
        return (needToChange ? out.toString() : source);
	}
}

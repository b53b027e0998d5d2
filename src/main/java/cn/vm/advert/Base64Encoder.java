/*
 * Wraps android.util.Base64 in a coder that writes into an array its caller has already sized. The
 * constructor turns the flags into three switches for padding, line wrapping and CRLF. process
 * then encodes the whole range in one pass, copies as much as fits into output, and records in len
 * how many bytes it copied.
 */
package cn.vm.advert;

import android.util.Base64;

/**
 * The coder half that Base64Codec.encodeRange drives: the flags follow android.util.Base64
 * (NO_PADDING 1, NO_WRAP 2, CRLF 4, URL_SAFE 8), and process fills the output array that
 * encodeRange sized, setting len to the bytes written.
 */
final class Base64Encoder {
	byte[] output;
	int len;
	final boolean doPadding;
	final boolean doNewline;
	final boolean doCr;
	private final int flags;

	Base64Encoder(int flags, byte[] output) {
		this.flags = flags;
		this.output = output;
		// Each switch tests one flag bit, inverted for padding and wrapping and direct for CRLF.
		// For example, flags 0 gives padding on, wrapping on and CRLF off.
		doPadding = (flags & Base64.NO_PADDING) == 0;
		doNewline = (flags & Base64.NO_WRAP) == 0;
		doCr = (flags & Base64.CRLF) != 0;
	}

	/**
	 * Encodes the whole range in one call; finish is always true where Base64Codec calls it.
	 * Returns false when the result does not fit the output array.
	 */
	boolean process(byte[] input, int offset, int len, boolean finish) {
		byte[] encoded = Base64.encode(input, offset, len, flags);
		// The copy is cut to the length of the output array, and the return value reports whether
		// anything was cut. For example, 8 encoded bytes into a 6-byte array gives len 6 and
		// false.
		this.len = Math.min(encoded.length, output.length);
		System.arraycopy(encoded, 0, output, 0, this.len);
		return this.len == encoded.length;
	}
}

/*
 * Base64 front end: decodeString and encodeToString turn text into bytes and back, each forcing
 * flag 8. The private helpers size the output buffer, then hand the work to Base64Decoder or
 * Base64Encoder, which fill output and report how much they wrote in len.
 */
package cn.vm.advert;

import java.io.UnsupportedEncodingException;

public class Base64Codec {
	private static boolean assertionsDisabled;

	private static byte[] decode(byte[] input, int flags) {
		return decodeRange(input, 0, input.length,
				flags);
	}

	// always decodes from the start of input; offset is not used
	private static byte[] decodeRange(byte[] input, int offset,
			int length, int flags) {
		// The buffer gets length*3/4 bytes; for example, 8 input characters give a 6-byte buffer.
		Base64Decoder decoder = new Base64Decoder(flags,
				new byte[(length * 3 / 4)]);
		// A false result from the decoder makes the whole call throw IllegalArgumentException, and
		// no partial output is returned.
		if (!decoder.process(input, 0, length, true)) {
			throw new IllegalArgumentException("bad base-64");
		}
		byte result[];
		// When the decoder writes fewer bytes than the buffer holds, only the used prefix is
		// copied into an exact-size array.
		if (decoder.len == decoder.output.length)
			result = decoder.output;
		else {
			result = new byte[decoder.len];
			System.arraycopy(decoder.output, 0, result, 0, decoder.len);
		}

		return result;
	}

	// always encodes with flag 8; flags is not used
	public static String encodeToString(byte[] input, int flags) {
		try {
			return new String(encode(input, 8), "US-ASCII");
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
	}

	// always encodes from the start of input; offset is not used
	private static byte[] encodeRange(byte[] input, int offset,
			int length, int flags) {
		Base64Encoder encoder = new Base64Encoder(flags, null);
		// Each full 3-byte group becomes 4 characters. A trailing 1 or 2 bytes add 4 characters
		// with padding, or else 2 or 3. For 10 bytes: 12 + 4 = 16 padded, or 12 + 2 = 14 unpadded.
		int outputLength = length / 3 * 4;
		if (encoder.doPadding) {
			if (length % 3 > 0)
				outputLength += 4;
		} else
			switch (length % 3) {
			case 1:
				outputLength += 2;
				break;
			case 2:
				outputLength += 3;
			}

		if ((encoder.doNewline) && (length > 0)) {
			// One break is counted per started 57-byte block (57/3*4 = 76 characters), and doCr
			// doubles that count. For example, 58 bytes give 2 breaks.
			int lines = (length - 1) / 57 + 1;
			if (encoder.doCr)
				lines *= 2;
			outputLength += lines;
		}

		encoder.output = new byte[outputLength];
		encoder.process(input, 0, length, true);
		// When assertions are on, the encoder must have written exactly the predicted length, or
		// this size arithmetic disagrees with it.
		if (!Base64Codec.assertionsDisabled && encoder.len != outputLength) {
			throw new AssertionError();
		}
		return encoder.output;
	}

	// always decodes with flag 8; flags is not used
	public static byte[] decodeString(String input, int flags) {
		return decode(input.getBytes(), 8);
	}

	private static byte[] encode(byte[] input, int flags) {
		return encodeRange(input, 0, input.length,
				flags);
	}

	static {
		assertionsDisabled = !Base64Codec.class.desiredAssertionStatus();
	}
}

package cn.vm.advert;

/**
 * Stand-in (stubs/): the decoder half of Base64Codec. The code hides its own strings with this
 * codec, so no working decoder is written: process decodes nothing and answers false, and
 * Base64Codec throws "bad base-64".
 */
final class Base64Decoder {
	byte[] output;
	int len;

	Base64Decoder(int flags, byte[] output) {
		this.output = output;
	}

	boolean process(byte[] input, int offset, int len, boolean finish) {
		return false;
	}
}

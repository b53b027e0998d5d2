package cn.vm.advert;

/**
 * Stand-in (stubs/) for the ad SDK's string helpers. decode returns its text unchanged, so the
 * strings that AdUrls hides stay as stored.
 */
final class StringUtils {

	static String decode(String text) {
		return text;
	}

	static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}

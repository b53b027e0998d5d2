/*
 * Supplies the server URLs and tag keys used by the advert package. Each field starts out encoded.
 * The first getter call runs initUrls, which replaces every field with its StringUtils.decode
 * result. The URL getters then join the decoded baseUrl with one decoded path. A few getters
 * return fixed relative paths and never trigger decoding. The shared initialized flag limits
 * decoding to a single run, so the getters can be called in any order.
 */
package cn.vm.advert;

public final class AdUrls {
	/**
	 * Becomes true as soon as initUrls is entered, and is checked by every getter that reads an
	 * encoded field.
	 */
	private static boolean initialized = false;

	/**
	 * Returned on its own by getHost and getMobileHost and never joined to baseUrl.
	 */
	private static String mobileHost = "bW9iaWxlLndlaW1lbmcubmV0";
	/**
	 * Used as the prefix of every composed URL, so it must be decoded before any getter
	 * concatenates it.
	 */
	private static String baseUrl = "aHR0cDovL21vYmlsZS53ZWltZW5nLm5ldC8=";
	private static String adPath = "c2VydmVyL2FkPw==";
	private static String bannerPath = "c2VydmVyL2Jhbm5lcj8=";
	private static String adminPath = "c2VydmVyL2FkbWluaT8=";
	private static String offerListPath = "c2VydmVyL29mZmVybGlzdD8=";
	private static String gameOfferListPath = "c2VydmVyL2dhbWVvZmZlcmxpc3Q_";
	private static String appOfferListPath = "c2VydmVyL2FwcG9mZmVybGlzdD8=";
	/**
	 * showTagKey and vmTagKey are returned as plain values, not URLs.
	 */
	private static String showTagKey = "TWluaUFkX1Nob3dUYWc=";
	private static String vmTagKey = "Vk0=";
	private static String appInfoPath = "c2VydmVyL2dldGFwcGluZm8=";
	private static String activePath = "c2VydmVyL2FjdGl2ZT8=";
	private static String infoPath = "c2VydmVyL2dldGluZm8_";
	private static String spendPath = "c2VydmVyL3NwZW5kPw==";
	private static String awardPath = "c2VydmVyL2F3YXJkPw==";
	private static String refreshAppPath = "c2VydmVyL3JlZnJlc2hhcHA_";
	private static String installPath = "c2VydmVyL2luc3RhbGw_";
	private static String suberrorPath = "c2VydmVyL3N1YmVycm9y";
	private static String wapParam = "d2Fw";

	/**
	 * Decodes each field in place, once. The getters also check the flag before calling, so repeat
	 * calls do no work.
	 */
	protected static void initUrls() {
		if (!initialized) {
			// The flag is set before decoding, so a decode that throws is not retried. Fields
			// after the failing one stay in their encoded form.
			initialized = true;
			try {
				baseUrl = StringUtils.decode(baseUrl);
				adPath = StringUtils.decode(adPath);
				bannerPath = StringUtils.decode(bannerPath);
				adminPath = StringUtils.decode(adminPath);
				offerListPath = StringUtils.decode(offerListPath);
				gameOfferListPath = StringUtils.decode(gameOfferListPath);
				appOfferListPath = StringUtils.decode(appOfferListPath);
				showTagKey = StringUtils.decode(showTagKey);
				vmTagKey = StringUtils.decode(vmTagKey);
				appInfoPath = StringUtils.decode(appInfoPath);
				activePath = StringUtils.decode(activePath);
				infoPath = StringUtils.decode(infoPath);
				spendPath = StringUtils.decode(spendPath);
				awardPath = StringUtils.decode(awardPath);
				refreshAppPath = StringUtils.decode(refreshAppPath);
				installPath = StringUtils.decode(installPath);
				suberrorPath = StringUtils.decode(suberrorPath);
				mobileHost = StringUtils.decode(mobileHost);
				wapParam = StringUtils.decode(wapParam);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static String getAdUrl() {
		if (!initialized) {
			initUrls();
		}
		// This is plain concatenation with no separator added, so any slash between host and path
		// has to come from the decoded values.
		return baseUrl + adPath;
	}

	public static String getAdminUrl() {
		if (!initialized) {
			initUrls();
		}
		return baseUrl + adminPath;
	}

	public static String getBannerUrl() {
		if (!initialized) {
			initUrls();
		}
		return baseUrl + bannerPath;
	}

	public static String getOfferListUrl() {
		if (!initialized) {
			initUrls();
		}
		return baseUrl + offerListPath;
	}

	public static String getGameOfferListUrl() {
		if (!initialized) {
			initUrls();
		}
		return baseUrl + gameOfferListPath;
	}

	public static String getAppOfferListUrl() {
		if (!initialized) {
			initUrls();
		}
		return baseUrl + appOfferListPath;
	}

	/**
	 * Returns the same value as getOfferListUrl.
	 */
	protected static String getOffersUrl() {
		if (!initialized) {
			initUrls();
		}
		return baseUrl + offerListPath;
	}

	public static String getShowTag() {
		if (!initialized) {
			initUrls();
		}
		return showTagKey;
	}

	protected static String getVmTag() {
		if (!initialized) {
			initUrls();
		}
		return vmTagKey;
	}

	protected static String getHost() {
		if (!initialized) {
			initUrls();
		}
		return mobileHost;
	}

	protected static String getMobileHost() {
		if (!initialized) {
			initUrls();
		}
		return mobileHost;
	}

	protected static String getWapParam() {
		if (!initialized) {
			initUrls();
		}
		return wapParam;
	}

	/**
	 * Returns a literal relative path that is not prefixed with baseUrl and needs no decoding.
	 */
	public static String getOwnsListUrl() {
		return "account/ownslist?";
	}

	public static String getAppInfoUrl() {
		if (!initialized) {
			initUrls();
		}

		return baseUrl + appInfoPath;
	}

	public static String getActiveUrl() {
		if (!initialized) {
			initUrls();
		}
		return baseUrl + activePath;
	}

	public static String getInfoUrl() {
		if (!initialized) {
			initUrls();
		}
		return baseUrl + infoPath;
	}

	public static String getSpendUrl() {
		if (!initialized) {
			initUrls();
		}
		return baseUrl + spendPath;
	}

	public static String getAwardUrl() {
		if (!initialized) {
			initUrls();
		}
		return baseUrl + awardPath;
	}

	public static String getRefreshAppUrl() {
		if (!initialized) {
			initUrls();
		}
		return baseUrl + refreshAppPath;
	}
	
	/**
	 * Like the other receiver paths here, this is a literal relative path with no baseUrl prefix.
	 */
	public static String getUninstallUrl() {
		return "receiver/uninstall?";
	}

	public static String getInstallUrl() {
		if (!initialized) {
			initUrls();
		}
		return baseUrl + installPath;
	}
	
	public static String getLoadOfferUrl() {
		return "receiver/load_offer?";
	}

	public static String getLoadAdUrl() {
		return "receiver/load_ad?";
	}

	public static String getLoadUrl() {
		return "receiver/load?";
	}

	public static String getSuberrorUrl() {
		if (!initialized) {
			initUrls();
		}
		return baseUrl + suberrorPath;
	}
}

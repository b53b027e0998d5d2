package cn.vm.advert;

/**
 * Stand-in (stubs/) for one ad of the ad service, with the members that the SDK piece calls.
 */
class AdInfo {
	private String adId = "";
	private String showNoticeUrl = "";

	String getAdId() {
		return adId;
	}

	String getShowNoticeUrl() {
		return showNoticeUrl;
	}
}

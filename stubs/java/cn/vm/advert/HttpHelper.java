package cn.vm.advert;

/**
 * Stand-in (stubs/) for the ad SDK's HTTP client. There is no ad server here: every request
 * answers "" and sends nothing.
 */
class HttpHelper {

	String sendRequest(String url, String params) {
		return "";
	}
}

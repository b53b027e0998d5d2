package cn.vm.advert;

/**
 * Stand-in (stubs/) for the ad service's listener that AdViewCloser notifies.
 */
public interface AdViewListener {
	void onAdViewClosed();
}

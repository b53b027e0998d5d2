/*
 * Runnable that hides the ad by giving adLayout zero height, removes every view from adContainer,
 * and then notifies the listener if one is set.
 */
package cn.vm.advert;

import android.widget.LinearLayout;

final class AdViewCloser implements Runnable {

	private SDKUtils utils;
	
	AdViewCloser(SDKUtils utils) {
		this.utils = utils;
	}

	@Override
	public final void run() {
		utils.adLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0));
		utils.adContainer.removeAllViews();
		// The listener is optional, and this check keeps a missing listener from throwing.
		if (utils.adListener != null) {
			utils.adListener.onAdViewClosed();
		}
	}
	
}

/*
 * Runnable that collapses adLayout to zero height but keeps the container's views and does not
 * notify the listener.
 */
package cn.vm.advert;

import android.widget.LinearLayout;

final class AdViewCollapser implements Runnable {

	private SDKUtils utils;
	
	AdViewCollapser(SDKUtils utils) {
		this.utils = utils;
	}

	@Override
	public final void run() {
		utils.adLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0));
	}
	
}

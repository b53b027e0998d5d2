/*
 * Runnable that sizes adLayout to the ad width and a given or derived height, then attaches it to
 * adContainer if it is not attached yet.
 */
package cn.vm.advert;

import android.widget.LinearLayout;

final class AdViewShower implements Runnable {

	private SDKUtils utils;
	
	private final String sizeSpec;

	AdViewShower(SDKUtils utils, String size) {
		this.utils = utils;
		this.sizeSpec = size;
	}

	@Override
	public final void run() {
		// Height defaults to half the ad width unless given explicitly
		int height = utils.initAdWidth() / 2;
		if (!StringUtils.isEmpty(sizeSpec)) {
			// A non-numeric size throws NumberFormatException. Without a size, a width of 480
			// gives a height of 240.
			height = Integer.parseInt(sizeSpec);
		}

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				utils.initAdWidth(), height);
		utils.adLayout.setLayoutParams(layoutParams);
		// Calling addView on a view that already has a parent throws IllegalStateException, so the
		// layout is added only once.
		if (utils.adLayout.getParent() == null) {
			utils.adContainer.addView(utils.adLayout);
		}
	}
}

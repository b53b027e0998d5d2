/*
 * Runnable that resizes adLayout to the full width and height of the display. It reads these
 * through the window manager, so utils.context must be an Activity.
 */
package cn.vm.advert;

import android.app.Activity;
import android.widget.LinearLayout;

final class FullscreenLayoutSizer implements Runnable {

	private SDKUtils utils;
	
	FullscreenLayoutSizer(SDKUtils utils) {
		this.utils = utils;
	}

	@Override
	public final void run() {
		utils.adLayout
				.setLayoutParams(new LinearLayout.LayoutParams(
						((Activity) utils.context).getWindowManager()
								.getDefaultDisplay().getWidth(),
						((Activity) utils.context).getWindowManager()
								.getDefaultDisplay().getHeight()));
	}

}

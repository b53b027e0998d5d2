package cn.vm.advert;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in (stubs/) for the ad service's banner. No ad service runs here: DisplayAd lays the empty
 * ad area into the container with the SDK piece's AdViewShower.
 */
public class AdView {
	private SDKUtils utils;

	public AdView(Context context, LinearLayout container) {
		utils = new SDKUtils(context);
		utils.adContainer = container;
		utils.adLayout = new LinearLayout(context);
	}

	public void DisplayAd() {
		new AdViewShower(utils, null).run();
	}
}

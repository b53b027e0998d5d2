/*
 * Click handler that either opens the ad at once, by passing its id and the dialog to
 * AppConnect.access$2000, or shows the two layouts instead. The choice depends on
 * connect.downloadMode and, for modes other than "0" and "1", on whether the device is on Wi-Fi.
 */
package cn.vm.advert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

final class WifiCheckClickListener implements View.OnClickListener {
	private AppConnect connect;
	private final AdInfo adInfo;
	private final Dialog dialog;
	private final LinearLayout firstLayout;
	private final LinearLayout secondLayout;
	private final Context context;
	
	WifiCheckClickListener(AppConnect connect, AdInfo adInfo, Dialog dialog, LinearLayout firstLayout, LinearLayout secondLayout, Context context){
		this.connect = connect;
		this.adInfo = adInfo;
		this.dialog = dialog;
		this.firstLayout = firstLayout;
		this.secondLayout=secondLayout;
		this.context = context;
		}
	public final void onClick(View v) {
		// "0": open right away; "1": always ask first; otherwise open right away only on Wi-Fi
		if ("0".equals(connect.downloadMode)) {
			connect.access$2000(connect,adInfo.getAdId(), dialog);
		} else if (!"1".equals(connect.downloadMode) && new SDKUtils(context).isWifi()) {
			connect.access$2000(connect,adInfo.getAdId(), dialog);
		} else {
			// Both layouts become VISIBLE here, which reverses the INVISIBLE state the other click
			// handlers in this package set.
			firstLayout.setVisibility(View.VISIBLE);
			secondLayout.setVisibility(View.VISIBLE);
		}
	}

}

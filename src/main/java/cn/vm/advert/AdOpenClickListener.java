/*
 * Click handler for one ad and its dialog: each click passes the ad's id and the dialog to
 * AppConnect.access$2000, then hides the two layouts it was built with.
 */
package cn.vm.advert;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

final class AdOpenClickListener implements View.OnClickListener {
	
	private AppConnect connect;
	private final AdInfo adInfo;
	private final Dialog dialog;
	private final LinearLayout firstLayout;
	private final LinearLayout secondLayout;
	
	AdOpenClickListener(AppConnect connect, AdInfo adInfo, Dialog dialog, LinearLayout firstLayout, LinearLayout secondLayout){
		this.connect = connect;
		this.adInfo = adInfo;
		this.dialog = dialog;
		this.firstLayout = firstLayout;
		this.secondLayout = secondLayout;
		}

	public final void onClick(View v) {
		connect.access$2000(connect,adInfo.getAdId(), dialog);
		// Both layouts become INVISIBLE, not GONE, so they still keep their space in the parent
		// layout.
		firstLayout.setVisibility(View.INVISIBLE);
		secondLayout.setVisibility(View.INVISIBLE);
	}

}

/*
 * Click handler that makes its two layouts INVISIBLE on each click, so they stay in the layout but
 * are not drawn; it does nothing else.
 */
package cn.vm.advert;

import android.view.View;
import android.widget.LinearLayout;

final class HideLayoutsClickListener implements View.OnClickListener {
	private AppConnect connect;
	private final LinearLayout firstLayout;
	private final LinearLayout secondLayout;
	
	HideLayoutsClickListener(AppConnect connect, LinearLayout firstLayout, LinearLayout secondLayout){
		this.firstLayout = firstLayout;
		this.secondLayout=secondLayout;
		}
	public final void onClick(View v) {
		firstLayout.setVisibility(View.INVISIBLE);
		secondLayout.setVisibility(View.INVISIBLE);
		
	}

}

/*
 * Click handler that closes the dialog it was built with and keeps no other state, so it can be
 * attached to any view of that dialog.
 */
package cn.vm.advert;

import android.app.Dialog;
import android.view.View;

final class CancelDialogClickListener implements View.OnClickListener {
	private AppConnect connect;
	private final Dialog dialog;
	
	CancelDialogClickListener(AppConnect connect, Dialog dialog){
		this.dialog = dialog;
	}
	
	/**
	 * Cancels rather than dismisses, so any cancel listener on the dialog also fires.
	 */
	public final void onClick(View v) {
		dialog.cancel();
	}
}

/*
 * Dialog button listener that cancels the dialog and then finishes the activity behind it.
 * utils.context must be an Activity, or the cast throws ClassCastException.
 */
package cn.vm.advert;

import android.app.Activity;
import android.content.DialogInterface;

final class CancelExitDialogListener implements DialogInterface.OnClickListener {

	private SDKUtils utils;
	
	CancelExitDialogListener(SDKUtils utils) {
		this.utils = utils;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		cancelAndExit(dialog);
	}

	private void cancelAndExit(DialogInterface dialog) {
		dialog.cancel();
		((Activity) utils.context).finish();
	}
}

/*
 * Dialog button listener that only dismisses the clicked dialog. Which button was pressed is
 * ignored, and nothing else changes.
 */
package cn.vm.advert;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	private StringUtils host;
	
	DismissDialogListener(StringUtils host) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dismissDialog(dialog);
	}

	private static void dismissDialog(DialogInterface dialog) {
		dialog.dismiss();
	}
	
}

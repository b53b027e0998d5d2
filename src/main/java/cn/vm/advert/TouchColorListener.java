/*
 * Touch listener that greys the ad view's text while a finger is down and restores its configured
 * colour on release or cancel.
 */
package cn.vm.advert;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

final class TouchColorListener implements View.OnTouchListener {

	private TouchListenerInstaller owner;

	TouchColorListener(TouchListenerInstaller touchListenerInstaller) {
		owner = touchListenerInstaller;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		return updateTextColor(motionEvent);
	}

	private boolean updateTextColor(MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
		// The text turns grey while pressed.
		case MotionEvent.ACTION_DOWN:
			owner.adView.textView.setTextColor(Color.argb(255, 180, 180, 180));
			break;
		case MotionEvent.ACTION_UP:
			owner.adView.textView.setTextColor(owner.adView.textColor);
			break;

		case MotionEvent.ACTION_CANCEL:
			// Cancel must restore the colour too, or an interrupted press would leave the text
			// grey.
			owner.adView.textView.setTextColor(owner.adView.textColor);
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch and click handling
		// still runs.
		return false;
	}
}

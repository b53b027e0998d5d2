/*
 * Touch handler that gives a layout pressed feedback: a press shows the pressed drawable, and
 * release or cancel restores the normal one. It returns false for every event, so the touch is
 * never consumed and the view's own click handling still runs.
 */
package cn.vm.advert;

import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

final class PressHighlightTouchListener implements View.OnTouchListener {
	private AppConnect connect;
	private final LinearLayout layout;
	private final GradientDrawable pressedBackground;
	private final GradientDrawable normalBackground;
	
	PressHighlightTouchListener(AppConnect connect, LinearLayout layout, GradientDrawable pressedBackground, GradientDrawable normalBackground){
		this.layout = layout;
		this.pressedBackground=pressedBackground;
		this.normalBackground=normalBackground;
		}
	public final boolean onTouch(View v, MotionEvent event) {
		// Other actions, such as moves, leave the current background as it is.
		switch (event.getAction()) {
		case MotionEvent.ACTION_CANCEL:
			layout.setBackgroundDrawable(normalBackground);
			break;
		case MotionEvent.ACTION_DOWN:
			layout.setBackgroundDrawable(pressedBackground);
			break;
		case MotionEvent.ACTION_UP:
			layout.setBackgroundDrawable(normalBackground);
			break;
		}
		return false;
	}

}

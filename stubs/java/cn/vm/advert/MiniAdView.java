package cn.vm.advert;

import android.view.View;
import android.widget.TextView;

/**
 * Stand-in (stubs/) for the ad service's text ad view: the fields that TouchListenerInstaller and
 * TouchColorListener use, and an animation that does nothing.
 */
class MiniAdView {
	View contentView;
	TextView textView;
	int textColor;

	void startAni() {
	}
}

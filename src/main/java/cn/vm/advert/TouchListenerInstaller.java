/*
 * Runnable that installs the press-colour touch listener on the ad view's content view.
 */
package cn.vm.advert;

final class TouchListenerInstaller implements Runnable {

	/**
	 * The listener reads this field to reach the text view and its normal colour.
	 */
	MiniAdView adView;

	TouchListenerInstaller(MiniAdView miniAdView) {
		adView = miniAdView;
	}


	@Override
	public final void run() {
		adView.contentView.setOnTouchListener(new TouchColorListener(this));
	}
}

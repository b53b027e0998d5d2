/*
 * Runnable that asks the given ad view to start its animation.
 */
package cn.vm.advert;

final class AnimationStarter implements Runnable {

	private MiniAdView adView;

	AnimationStarter(MiniAdView miniAdView) {
		adView = miniAdView;
	}

	@Override
	public final void run() {
		adView.startAni();
	}
}

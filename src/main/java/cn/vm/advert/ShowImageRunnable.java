/*
 * Runnable that makes the given ImageView visible; Android needs view changes on the UI thread, so
 * run it there, for example through View.post.
 */
package cn.vm.advert;

import android.view.View;
import android.widget.ImageView;

final class ShowImageRunnable implements Runnable {
	private AppConnect connect;
	private final ImageView imageView;
	
	ShowImageRunnable(AppConnect connect, ImageView imageView){
		this.imageView = imageView;
	}
	
	public final void run() {
		imageView.setVisibility(View.VISIBLE);
	}
}

/*
 * Background loop that clears AppConnect.adCache after each two-hour sleep and stops once a
 * wake-up finds the context's Activity finishing; the context must be an Activity, or the cast
 * throws.
 */
package cn.vm.advert;

import android.app.Activity;

final class CacheExpiryThread extends Thread {
	private AppConnect connect;
	
	CacheExpiryThread(AppConnect connect) {
		this.connect = connect;
	}

	public final void run() {
		do {
			try {
				sleep(7200000L); // 缓存维持2个小时
				AppConnect.adCache = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} while (!((Activity) connect.context).isFinishing());
	}
}

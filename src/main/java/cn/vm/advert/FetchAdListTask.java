/*
 * Background task that sends AppConnect's common parameters to the admin URL and, when the reply
 * is not empty, feeds its UTF-8 bytes to AppConnect.getAdInfoList.
 */
package cn.vm.advert;

import android.os.AsyncTask;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

final class FetchAdListTask extends AsyncTask<Void, Void, Boolean> {
	private AppConnect connect;
	private String responseBody = "";
	FetchAdListTask(AppConnect connect) {
		this.connect=connect;
	}

	protected final Boolean doInBackground(Void[] params) {
		boolean ret = false;
		responseBody = AppConnect.httpHelper.sendRequest(AdUrls.getAdminUrl(), AppConnect.commonParams);
		// An empty reply skips parsing, and the task yields false.
		if (!StringUtils.isEmpty(responseBody)) {

			InputStream inStream = null;
			try {
				inStream = new ByteArrayInputStream(
						responseBody.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			connect.getAdInfoList(inStream);

			// true means only that a reply came back, not that any ads were parsed from it.
			ret = true;
		}
		return ret;
	}
}

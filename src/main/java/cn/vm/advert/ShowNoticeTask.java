/*
 * Background task that sends one request to the ad's show-notice URL, with publisher ids and
 * common parameters built once at construction; the reply is ignored and it returns false.
 */
package cn.vm.advert;

import android.os.AsyncTask;

final class ShowNoticeTask extends AsyncTask<Void, Void, Boolean> {
	private AppConnect connect;
	private String postData;
	private AdInfo adInfo;
	
	public ShowNoticeTask(AppConnect connect,AdInfo adInfo){
		this.postData = "&publisher_app_id=" + connect.publisherAppId + "&publisher_user_id=" + AppConnect.publisherUserId + "&" + AppConnect.commonParams;
		this.adInfo = adInfo;
	}
	protected final Boolean doInBackground(Void[] params) {
				AppConnect.httpHelper.sendRequest(adInfo.getShowNoticeUrl(), postData);
		return false;

	}
}

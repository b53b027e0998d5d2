/*
 * Background task that hands AppConnect either the given ad, through access$1700, or null, through
 * access$2400, when no ad was given; it always returns true.
 */
package cn.vm.advert;

import android.os.AsyncTask;

import java.util.List;

final class ShowAdTask extends AsyncTask<Void, Void, Boolean> {
	private List adList;
	private AppConnect connect;
	private AdInfo adInfo;
	
	public ShowAdTask(AppConnect connect,AdInfo adInfo){
		this.connect = connect;
		this.adInfo = adInfo;
	}
	protected final Boolean doInBackground(Void[] params) {
		if(adInfo==null){
			connect.access$2400(connect,null);
		}else{
			connect.access$1700(connect,adInfo);
		}
		return true;
	}
	

}

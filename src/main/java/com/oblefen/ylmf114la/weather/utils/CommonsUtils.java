/*
 * Holds stateless static helpers for the weather app. They read a text resource, map numeric
 * weather codes to localized strings, and format millisecond timestamps. They also launch speech
 * recognition when a handler exists, and convert dp to pixels. showVoiceSearch calls
 * checkVoiceRecognition before startVoiceRecognitionActivity, so the recognizer is started only
 * when some activity can handle it.
 */
package com.oblefen.ylmf114la.weather.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.speech.RecognizerIntent;
import android.widget.Toast;

import com.oblefen.ylmf114la.weather.R;
import com.oblefen.ylmf114la.weather.db.DBHelper;
import com.oblefen.ylmf114la.weather.model.HistoryModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 功能:公用方法,提供多项公用的功能
 *            
 */
public class CommonsUtils {

	/**
	 * 从Raw资源文件中读取文本文件数据
	 * 
	 * @param context
	 *            上下文
	 * @param fileNameId
	 *            资源文件的ID
	 * @return 返回读取到的数据
	 * @throws IOException
	 */
	public static String readFileFromRaw(Context context, int fileNameId)
			throws IOException {
		// The resource is decoded as GBK, and every line gets a trailing newline even if the file
		// had none. Not-found, encoding and read errors are caught, shown in a toast and logged,
		// so the method returns the text read so far, which may be empty, instead of throwing.
		Resources res = context.getResources();
		String readLine = null;
		InputStream is = null;
		BufferedReader br = null;
		StringBuffer sb = new StringBuffer();

		try {
			is = res.openRawResource(fileNameId);
			br = new BufferedReader(new InputStreamReader(is, "GBK"));
			while ((readLine = br.readLine()) != null) {
				sb.append(readLine);
				sb.append("\n");
			}

		} catch (Resources.NotFoundException e) {
			Toast.makeText(context, "缺失文本文件", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			Toast.makeText(context, "文本编码出现异常", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		} catch (IOException e) {
			Toast.makeText(context, "文件读取错误", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		} finally {
			// A failure while closing is only logged and does not change the returned text.
			try {
				if (is != null) {
					is.close();
				}
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return sb.toString();
	}

	/**
	 * 通过天气编号获取天气描述
	 * 
	 * @param context
	 *            上下文
	 * @param iconNumString
	 *            天气编号代码
	 * @return 天气描述，未知编号返回空字符串
	 * 
	 */
	public static String getWeatherString(Context context, String iconNumString) {
		String weatherStr = "";
		// A null or non-numeric code throws NumberFormatException. Leading zeros are accepted, so
		// "07" becomes 7 and maps to R.string.d07.
		int iconNum = Integer.parseInt(iconNumString);
		// Only codes 0 to 31 and 53 have strings; any other number leaves the result empty.
		switch (iconNum) {
		case 0:
			weatherStr = context.getString(R.string.d00);
			break;
		case 1:
			weatherStr = context.getString(R.string.d01);
			break;
		case 2:
			weatherStr = context.getString(R.string.d02);
			break;
		case 3:
			weatherStr = context.getString(R.string.d03);
			break;
		case 4:
			weatherStr = context.getString(R.string.d04);
			break;
		case 5:
			weatherStr = context.getString(R.string.d05);
			break;
		case 6:
			weatherStr = context.getString(R.string.d06);
			break;
		case 7:
			weatherStr = context.getString(R.string.d07);
			break;
		case 8:
			weatherStr = context.getString(R.string.d08);
			break;
		case 9:
			weatherStr = context.getString(R.string.d09);
			break;
		case 10:
			weatherStr = context.getString(R.string.d10);
			break;
		case 11:
			weatherStr = context.getString(R.string.d11);
			break;
		case 12:
			weatherStr = context.getString(R.string.d12);
			break;
		case 13:
			weatherStr = context.getString(R.string.d13);
			break;
		case 14:
			weatherStr = context.getString(R.string.d14);
			break;
		case 15:
			weatherStr = context.getString(R.string.d15);
			break;
		case 16:
			weatherStr = context.getString(R.string.d16);
			break;
		case 17:
			weatherStr = context.getString(R.string.d17);
			break;
		case 18:
			weatherStr = context.getString(R.string.d18);
			break;
		case 19:
			weatherStr = context.getString(R.string.d19);
			break;
		case 20:
			weatherStr = context.getString(R.string.d20);
			break;
		case 21:
			weatherStr = context.getString(R.string.d21);
			break;
		case 22:
			weatherStr = context.getString(R.string.d22);
			break;
		case 23:
			weatherStr = context.getString(R.string.d23);
			break;
		case 24:
			weatherStr = context.getString(R.string.d24);
			break;
		case 25:
			weatherStr = context.getString(R.string.d25);
			break;
		case 26:
			weatherStr = context.getString(R.string.d26);
			break;
		case 27:
			weatherStr = context.getString(R.string.d27);
			break;
		case 28:
			weatherStr = context.getString(R.string.d28);
			break;
		case 29:
			weatherStr = context.getString(R.string.d29);
			break;
		case 30:
			weatherStr = context.getString(R.string.d30);
			break;
		case 31:
			weatherStr = context.getString(R.string.d31);
			break;
		case 53:
			weatherStr = context.getString(R.string.d53);
			break;
		default:
			break;
		}
		return weatherStr;
	}

	public static void addBrowsingHistory(Context mContext,
			HistoryModel historyModel) {
		// Only the database is opened and closed here; nothing from historyModel is written.
		DBHelper dbHelper = new DBHelper(mContext);
		dbHelper.getWritableDatabase();
		dbHelper.close();

	}

	public static void addDownloadRecord() {

	}
	
	/**
	 * 把毫秒时间转换成yyyy-MM-dd HH:mm:ss格式的字符串
	 * @return
	 */
	public static String formatDate(long updateTime){
		
		// A new formatter is created on each call because SimpleDateFormat is not thread-safe. It
		// uses the device's default time zone, so 0 gives "1970-01-01 00:00:00" only in a UTC
		// zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
	    return sdf.format(new Date(updateTime));
	}
	
	/**
	 * 功能：语音搜索
	 * @param activity  从哪个activity跳转语音搜索
	 * @param requestCode  请求码，用于区别哪个界面跳转过来的
	 */
	public static void startVoiceRecognitionActivity(Activity activity, int requestCode) {
	    // The free-form model accepts unrestricted speech. Up to 5 candidate results come back to
	    // the activity's onActivityResult under the given requestCode.
	    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
	    // The extra names the calling application's package.
	    intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
	            activity.getPackageName());
	    intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "请说话");
	    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
	            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
	    intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
	    activity.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * 检查手机是否存在语音搜索功能
	 * @return  true-存在，false-不存在
	 */
	public static boolean checkVoiceRecognition(Activity activity) {
	    // Check if voice recognition is present
	    PackageManager pm = activity.getPackageManager();
	    // Flags of 0 list every activity that handles the speech action, and an empty list means
	    // none is installed.
	    List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(
	            RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
	    if (activities.size() == 0) {
	        return false;
	    }
	    return true;
	}
	
	/**
	 * 显示语音搜索界面
	 * @param requestCode  请求码，用于区别哪个界面跳转过来的
	 */
	public static void showVoiceSearch(Activity activity,int requestCode){
		// Checking first avoids the ActivityNotFoundException that startActivityForResult throws
		// when no activity handles the intent.
		if(checkVoiceRecognition(activity)){
			startVoiceRecognitionActivity(activity, requestCode);
		}else{
			Toast.makeText(activity, R.string.not_support_voice_recognition, Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
	    // 获取当前手机的像素密度
	    final float scale = context.getResources().getDisplayMetrics().density;
	    // Casting to int truncates, so adding 0.5 rounds non-negative results. For example, 3dp at
	    // density 1.5 gives 4.5 + 0.5 = 5.0, so 5px.
	    return (int) (dpValue * scale + 0.5f); // 加0.5是为了四舍五入
	}
}

package cn.vm.advert;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.LinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in (stubs/) for the ad service's helpers, with the members that the SDK piece uses. Its
 * local storage is real: files under external storage plus the given folder.
 */
class SDKUtils {
	Context context;
	LinearLayout adLayout;
	LinearLayout adContainer;
	AdViewListener adListener;

	SDKUtils(Context context) {
		this.context = context;
	}

	/**
	 * The ad area is as wide as the screen.
	 */
	int initAdWidth() {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	boolean isWifi() {
		return false;
	}

	/**
	 * Installed package names, each followed by ";".
	 */
	String getInstalled() {
		StringBuilder installed = new StringBuilder();
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
			installed.append(info.packageName).append(";");
		}
		return installed.toString();
	}

	void saveDataToLocal(String data, String file, String dir, boolean append) throws IOException {
		File folder = new File(Environment.getExternalStorageDirectory() + dir);
		folder.mkdirs();
		OutputStream out = new FileOutputStream(new File(folder, file), append);
		try {
			out.write(data.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	String loadStringFromLocal(String file, String dir) throws IOException {
		InputStream in = new FileInputStream(new File(Environment.getExternalStorageDirectory() + dir, file));
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}

/*
 * Fetches a URL with a plain HTTP GET and returns the whole body decoded as UTF-8, disconnecting
 * on every path.
 */
package com.oblefen.ylmf114la.weather.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 功能:HTTP请求
 *            
 */
public class Caller {

	/**
	 * GET请求，返回UTF-8文本；状态码不是200时抛出IOException
	 */
	public static String doGet(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Reading the response code sends the request. Any code other than 200 ends in an
			// IOException that names the code and the URL.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
			}
			InputStream is = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Reads 4096 bytes at a time until read returns -1, so a body of any length is
			// collected. An empty body gives an empty string.
			byte[] buffer = new byte[4096];
			int read;
			while ((read = is.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			is.close();
			return out.toString("UTF-8");
		} finally {
			// Runs on both paths, including after the IOException above.
			connection.disconnect();
		}
	}
}

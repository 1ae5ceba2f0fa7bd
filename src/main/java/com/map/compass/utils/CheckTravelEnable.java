/*
 * Downloads text from a stored URL on a background thread and reports which travel modes it lists.
 * progress starts a CheckDirectionTask on the shared thread pool; its doInBackground calls
 * requestUrl, and onPostExecute parses the JSON array available_travel_modes and calls the
 * listener on the main thread. A network failure produces an empty string, which then fails JSON
 * parsing and reaches onCheckTransitError.
 */
package com.map.compass.utils;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONObject;

public class CheckTravelEnable  {

	private static DLog log = new DLog();
	public String travelEnableUrl ;
	public CheckTravelListener travelListener;
	public interface CheckTravelListener{
		public void onCheckTransitSuccess(final boolean isDrivingFound ,
				final boolean isBicycleFound,final boolean isWalkingFound);
		public void onCheckTransitError();
	}
	/**
	 * The listener must be non-null, because onPostExecute calls it without checking.
	 */
	public CheckTravelEnable(String travelEnableUrl,CheckTravelListener mylistener) {
		travelListener = mylistener;
		this.travelEnableUrl=travelEnableUrl;		
	}

	/**
	 * Reads the whole response line by line and joins the lines with no separators. Timeouts and
	 * other exceptions are caught and give an empty string; only a failing close in the finally
	 * block escapes as IOException.
	 */
	private String requestUrl(String url) throws IOException {
		String downloadedUrl = "";
		HttpURLConnection httpUrlConnection = null;
		InputStream iStream = null;
		try {
			URL downloadUrl = new URL(url);

			httpUrlConnection = (HttpURLConnection) downloadUrl
					.openConnection();

			httpUrlConnection.connect();
			iStream = httpUrlConnection.getInputStream();

			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(iStream));

			StringBuffer responseBuffer = new StringBuffer();
			String responseString = "";
			while ((responseString = bufferedReader.readLine()) != null) {
				responseBuffer.append(responseString);
			}

			downloadedUrl = responseBuffer.toString();
			bufferedReader.close();

		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (Exception e) {
			log.e("Exception Travel url", e.toString());
		} finally {
			// This runs on every path, so the stream and connection are released even when reading
			// failed.
			if (iStream != null) {
				iStream.close();
			}
			if (httpUrlConnection != null) {
				httpUrlConnection.disconnect();
			}
		}
		return downloadedUrl;
	}

	/** Fetches the travel-mode response and reports the available modes to the listener. */
	public class CheckDirectionTask extends AsyncTask<String, Void, String> {

		// Runs on a background thread
		@Override
		protected String doInBackground(String... params) {
			String data = "";
			try {
				// A failure that escapes requestUrl leaves data as an empty string, which
				// onPostExecute treats as an error.
				data = requestUrl(params[0]);
			} catch (Exception e) {
				log.d("Background Task", e.toString());
			}
			return data;
		}

		@Override
		protected void onPreExecute() {
		}

		// Executed after the complete execution of doInBackground() method
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				JSONObject jsonObject = new JSONObject(result);
				JSONArray availableTravelModes = jsonObject
						.getJSONArray("available_travel_modes");
				boolean isDriving = false;
				boolean isBicycle = false;
				boolean isWalking = false;
				// Matching ignores case, unknown names are skipped and repeats just set the same
				// flag again; for example, ["walking","TRANSIT"] gives false, false, true.
				for (int i = 0; i < availableTravelModes.length(); i++) {
					String modeName = availableTravelModes.get(i).toString();
					if (modeName.equalsIgnoreCase("DRIVING")) {
						isDriving = true;
					} else if (modeName.equalsIgnoreCase("BICYCLING")) {
						isBicycle = true;
					} else if (modeName.equalsIgnoreCase("WALKING")) {
						isWalking = true;
					}
				}

				// A missing array, a non-object response or an exception thrown by this listener
				// call itself all end in onCheckTransitError.
				travelListener.onCheckTransitSuccess(isDriving,
						isBicycle,isWalking);
			} catch (Exception e) {
				travelListener.onCheckTransitError();
			}
		}
	}
	/**
	 * Each call creates a new task, so repeated calls can run in parallel and each one reports to
	 * the same listener.
	 */
	public void progress(){
		CheckDirectionTask downloadTask = new CheckDirectionTask();
		downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				travelEnableUrl);
	}

}

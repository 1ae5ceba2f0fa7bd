package com.map.compass.utils;

import android.util.Log;

/**
 * This wraps android.util.Log. Every method does nothing because SHOW_LOG is always false.
 */
public class DLog {

	/**
	 * This gates every method in this class. Setting it to true emits the logs.
	 */
	private final boolean SHOW_LOG = false;
	/**
	 * This is the tag used by the single-argument overloads.
	 */
	private final String DEBUG = "DEBUG";

	
	public void e(final String text1, final String text2) {
		if (this.SHOW_LOG) {
			Log.e(text1, text2);
		}
	}
	
	public void e(final String text1) {
		if (this.SHOW_LOG) {
			Log.e(this.DEBUG, text1);
		}
	}
	

	public void d(final String text1, final String text2) {
		if (this.SHOW_LOG) {
			Log.d(text1, text2);
		}
	}
	
	
	public void i(final String text1, final String text2) {
		if (this.SHOW_LOG) {
			Log.i(text1, text2);
		}
	}
	
	public void i(final String text1) {
		if (this.SHOW_LOG) {
			Log.i(this.DEBUG, text1);
		}
	}
	
	public void v(final String text1, final String text2) {
		if (this.SHOW_LOG) {
			Log.v(text1, text2);
		}
	}
	
	
	public void w(final String text1, final String text2) {
		if (this.SHOW_LOG) {
			Log.w(text1, text2);
		}
	}

	public void error(final String text1, final String text2) {
		if (this.SHOW_LOG) {
			Log.e(text1, text2);

		}
	}
	
	public void error(final String text1) {
		
		if (this.SHOW_LOG) {
			Log.e(this.DEBUG, text1);

		}
	}
}

/*
 * Wraps android.util.Log behind a constant flag set to false, so every method here returns without
 * logging anything. The one-argument forms of e, i and error use the fixed tag DEBUG, and error
 * behaves the same as e. Setting SHOW_LOG to true makes each call forward directly to the matching
 * Log level.
 */
package com.map.compass.utils;

import android.util.Log;

public class DLog {

	private final boolean SHOW_LOG = false;
	private final String DEBUG = "DEBUG";

	
	public void e(final String tag, final String message) {
		if (this.SHOW_LOG) {
			Log.e(tag, message);
		}
	}
	
	public void e(final String message) {
		if (this.SHOW_LOG) {
			Log.e(this.DEBUG, message);
		}
	}
	

	public void d(final String tag, final String message) {
		if (this.SHOW_LOG) {
			Log.d(tag, message);
		}
	}
	
	
	public void i(final String tag, final String message) {
		if (this.SHOW_LOG) {
			Log.i(tag, message);
		}
	}
	
	public void i(final String message) {
		if (this.SHOW_LOG) {
			Log.i(this.DEBUG, message);
		}
	}
	
	public void v(final String tag, final String message) {
		if (this.SHOW_LOG) {
			Log.v(tag, message);
		}
	}
	
	
	public void w(final String tag, final String message) {
		if (this.SHOW_LOG) {
			Log.w(tag, message);
		}
	}

	public void error(final String tag, final String message) {
		if (this.SHOW_LOG) {
			Log.e(tag, message);

		}
	}
	
	public void error(final String message) {
		
		if (this.SHOW_LOG) {
			Log.e(this.DEBUG, message);

		}
	}
}

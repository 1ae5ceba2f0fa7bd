/*
 * Holds a log tag string and a shared DLog instance; it declares no methods.
 */
package com.map.compass.service;

import com.map.compass.utils.DLog;

public class ServiceUtility {

	private static final String TAG = "Service Utility";
	private static DLog log = new DLog();
	

}

/*
 * Callbacks that a dialog invokes when its confirm or decline button is clicked.
 */
package com.map.compass.utils;

public interface DialogQuestionListener {
	public void btnOkClick();
	public void btnNoClick();
}

/*
 * Shows a dialog with no title bar and a transparent background, containing a title, a message and
 * yes/no buttons, and reports clicks to a DialogQuestionListener. The constructors only store
 * texts and options. onCreate inflates the layout, binds and fills the views, and wires both
 * buttons to onClick. onClick calls the listener and then dismisses the dialog.
 */
package com.map.compass.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.map.compass.app.R;

public class DialogQuestion extends Dialog implements android.view.View.OnClickListener {

	protected String strOk = "";
	protected String strCancel = "";
	private Button btnYes;
	private Button btnNo;
	/**
	 * When true, only the Yes button is shown; only the seven-argument constructor sets it.
	 */
	private boolean oneButton = false;
	protected String strQuestion = "";
	protected String strTitle = "";
	protected TextView lbl_title;
	protected TextView lblMessage;
	protected DialogQuestionListener listener = null;
	protected TextView tv;

	public DialogQuestion(Context context) {
		super(context);

		// This has to run before setContentView in onCreate, or Android rejects the feature
		// request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(R.color.Transparent);
	}

	public DialogQuestion(Context context, String title, String question,
						  DialogQuestionListener listener) {
		super(context);
		this.strQuestion = question;
		this.strTitle = title;
		this.listener = listener;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(R.color.Transparent);
	}
	public DialogQuestion(Context context, String title, String question,
						  String btnOkTxt, String btnCancelTxt, DialogQuestionListener listener, boolean oneButton) {
		super(context);
		this.strQuestion = question;
		this.strTitle = title;
		this.listener = listener;
		this.oneButton = oneButton;
		this.strCancel = btnCancelTxt;
		this.strOk = btnOkTxt;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(R.color.Transparent);
	}
	

	
	public DialogQuestion(Context context, String title, String question,
						  int btnOkTxt, int btnCancelTxt, DialogQuestionListener listener) {
		super(context);
		this.strQuestion = question;
		this.strTitle = title;
		this.listener = listener;
		// The resource ids are resolved here through the context, so an unknown id throws at
		// construction.
		this.strCancel = context.getString(btnCancelTxt);
		this.strOk = context.getString(btnOkTxt);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(R.color.Transparent);
	}

	@Override
	public void onClick(View v) {
		// Views are compared by identity, and clicks from any other view are ignored and leave the
		// dialog open.
		if (v == btnNo) {
            if (listener != null) {
                listener.btnNoClick();
            }
			// The dialog closes even when no listener was given.
			dismiss();
		} else if (v == btnYes) {
            if (listener != null) {
                listener.btnOkClick();
            }
			dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_question);
		btnYes = findViewById(R.id.btn_yes);
		btnNo = findViewById(R.id.btn_no);
		tv = findViewById(R.id.tv);
		// The No button and the tv view are both hidden; No keeps its click handler but cannot be
		// tapped.
		if (oneButton) {
			btnNo.setVisibility(View.GONE);
			tv.setVisibility(View.GONE);
		}
		lbl_title = findViewById(R.id.lbl_title);
		lbl_title.setText(strTitle);
		lblMessage = findViewById(R.id.lblMessage);
		lblMessage.setText(strQuestion);
		// Null or empty texts keep the labels defined in the layout, as happens with the first two
		// constructors.
		if(!TextUtils.isEmpty(strOk))
		btnYes.setText(strOk);
		if(!TextUtils.isEmpty(strCancel))
		btnNo.setText(strCancel);
		btnYes.setOnClickListener(this);
		btnNo.setOnClickListener(this);
	}

}

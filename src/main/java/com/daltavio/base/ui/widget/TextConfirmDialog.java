/*
 * A modal dialog from the dlg_text_view layout with an optional logo, a message and yes/no
 * buttons. Values and listeners are stored in fields, and onCreate finds the views, copies the
 * values in and then binds the clicks, so texts set after creation are not shown. Clicks only
 * forward to the listeners, which are read at click time. Button clicks do not close the dialog
 * themselves, and a touch outside does not cancel it.
 */
package com.daltavio.base.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltavio.base.R;

public class TextConfirmDialog extends Dialog {
	
	private TextView yesButton;
	private TextView noButton;
	private TextView messageView;
	private ImageView logoView;
	private OnYesClickListener yesListener;
	private OnNoClickListener noListener;
	
	/**
	 * Zero, the default, leaves the layout's logo image unchanged.
	 */
	private int logoResId;
	private String message;
	private String yesText;
	private String noText;

	public TextConfirmDialog(Context context){
		super(context, R.style.DialogTranslucent2);
	}
	
	private void initViews() {
		logoView = (ImageView)findViewById(R.id.iv_dialog_logo);
		yesButton = (TextView) findViewById(R.id.tv_btn_yes);
		noButton = (TextView) findViewById(R.id.tv_btn_no);
		messageView = (TextView)findViewById(R.id.tv_dlg_message);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dlg_text_view);
		setCanceledOnTouchOutside(false);
		// The views must be found before applyContent and bindListeners dereference them.
		initViews();
		applyContent();
		bindListeners();
	}
	
	/**
	 * 设置图标
	 * @param resId 图标资源id
	 */
	public void setDialogLogo(int resId){
		this.logoResId = resId;
	}
	
	/**
	 * 设置显示的信息
	 * @param message 信息内容
	 */
	public void setMessage(String message){
		this.message = message;
	}

	/**
	 * 绑定按钮事件
	 */
	private void bindListeners() {
		yesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(yesListener != null){
					yesListener.onYesClick();
				}
			}
		});
		noButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(noListener != null){
					noListener.onNoClick();
				}
			}
		});
	}
	
	/**
	 * A null text keeps the earlier or layout text, while the listener is always replaced, even by
	 * null.
	 */
	public void setNoButtonListener(String text, OnNoClickListener listener){
		if(text != null){
			noText = text;
		}
		noListener = listener;
	}
	
	public void setYesButtonListener(String text, OnYesClickListener listener){
		if(text != null){
			yesText = text;
		}
		yesListener = listener;
	}
	
	private void applyContent() {
		if(message != null){
			messageView.setText(message);
		}
		if(yesText != null){
			yesButton.setText(yesText);
		}
		if(noText != null){
			noButton.setText(noText);
		}
		// The image is set only when a logo view exists and a non-zero id was given.
		if(logoView != null && logoResId != 0){
			logoView.setImageResource(logoResId);
		}
	}

	public interface OnYesClickListener{
		void onYesClick();
	}
	
	public interface OnNoClickListener{
		void onNoClick();
	}
	
}

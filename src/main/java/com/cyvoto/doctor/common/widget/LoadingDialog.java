/*
 * Shows a centered dialog with a frame animation and a text label. The message is kept in a field
 * because the label view exists only after onCreate, which runs on the first show. setMessage
 * stores the text, updates the label if it exists and shows the dialog, while show() routes
 * through setMessage with a fixed default text, replacing any earlier custom message.
 */
package com.cyvoto.doctor.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvoto.doctor.common.R;

/**
 * 加载进度条
 */
public class LoadingDialog extends Dialog {

  private TextView messageView;
  private String message;
  private LoadingDialog parent;

  public LoadingDialog(Context context) {
    super(context, R.style.DialogStyle);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.loading_dialog);
    getWindow().getAttributes().gravity = Gravity.CENTER;
    ImageView imageView = (ImageView) findViewById(R.id.imageView1);
    messageView = (TextView) findViewById(R.id.loading_tv);
    // Applies the text setMessage stored before the first show, when messageView was still null.
    messageView.setText(message);
    imageView.setImageResource(R.drawable.load_anim);
    AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
    animationDrawable.start();
  }

  public void setMessage(String message) {
    this.message = message;
    if (messageView != null) {
      messageView.setText(this.message);
    }
    // Calls super.show() directly; this.show() would re-enter setMessage and recurse.
    super.show();
  }

  @Override
  public void show() {
    setMessage("正在加载");
  }
}

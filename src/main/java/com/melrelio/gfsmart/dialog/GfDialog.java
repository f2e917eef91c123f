/*
 * Modal dialog with an optional title, message, progress bar, two text buttons and an optional
 * custom content view. Each setter stores its value in a field and also updates the widget once
 * the layout exists. Before onCreate the widgets are null, so only the field is set, and initViews
 * replays every stored value after inflation. Because of this, build can configure the dialog
 * before show() triggers onCreate. Button clicks go to ButtonListener with a one-element flag that
 * decides whether the dialog closes. Cancelling goes through GfDialogCancelListener.
 */
package com.melrelio.gfsmart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrelio.gfsmart.R;

public class GfDialog
  extends Dialog
  implements View.OnClickListener
{
  private final String TAG = "GFDialog";
  private boolean autoDismiss = true;
  private LinearLayout bottomBar;
  private View customView;
  private LinearLayout defaultContentLayout;
  /**
   * Package-private so that GfDialogCancelListener can call the left listener when the dialog is
   * cancelled.
   */
  ButtonListener leftListener;
  private TextView leftButton;
  private String leftText;
  private TextView messageText;
  private String message;
  private LinearLayout printDialog;
  private ProgressBar progressBar;
  private boolean progressVisible;
  private ButtonListener rightListener;
  private TextView rightButton;
  private String rightText;
  private String title;
  private LinearLayout titleLayout;
  private TextView titleText;
  private boolean touchOutside = true;
  private LinearLayout contentLayout;
  
  
  public GfDialog(Context context){
	  super(context, R.style.GFDialog);
  }
  
  /**
   * Always shows the progress bar and uses the default message area, with no custom view.
   */
  public static GfDialog show(Context context, String title, String message, String leftText, ButtonListener leftListener, String rightText, ButtonListener rightListener)
  {
	  return build(context, title, true, message, leftText, leftListener, rightText, rightListener, null);
  }
  
  /**
   * Setters run before show(), while the views are null, so they only record values; show() leads
   * to onCreate, which applies them through initViews.
   */
  private static GfDialog build(Context context, String title, boolean progressVisible, String message, String leftText, ButtonListener leftListener, String rightText, ButtonListener rightListener, View customView){
	  GfDialog dialog = new GfDialog(context);
	  dialog.setTitleText(title);
	  dialog.setMessage(message);
	  dialog.setProgressVisible(progressVisible);
	  dialog.setLeftButton(leftText, leftListener);
	  dialog.setRightButton(rightText, rightListener);
	  dialog.setCustomView(customView);
	  dialog.setCancelable(true);
	  dialog.show();
	  return dialog;
  }

  /**
   * Replays the fields in a fixed order: title and buttons first, then the progress bar.
   * setProgressVisible reads the title and bottom-bar visibility to decide whether to drop the
   * minimum height. LinkMovementMethod makes links in the message clickable.
   */
  private void initViews(){
	  printDialog = findViewById(R.id.printDialog);
	  titleLayout = findViewById(R.id.titleLay);
      titleText = findViewById(R.id.textTitle);
      contentLayout = findViewById(R.id.content);
      defaultContentLayout = findViewById(R.id.defaultContent);
      progressBar = findViewById(R.id.progressBar);
      progressBar.setVisibility(View.GONE);
      messageText = findViewById(R.id.textMessage);
      messageText.setMovementMethod(LinkMovementMethod.getInstance());
      bottomBar = findViewById(R.id.bottomBar);
      leftButton = findViewById(R.id.btn_left);
      rightButton = findViewById(R.id.btn_right);
      
      setTitleText(title);
      setMessage(message);
      setLeftButton(leftText, leftListener);
      setRightButton(rightText, rightListener);
      setProgressVisible(progressVisible);
      setCustomView(customView);
  }
  
  private void bindListeners(){
	  leftButton.setOnClickListener(this);
      rightButton.setOnClickListener(this);
      // Back-press or outside-touch cancellation is forwarded to the left button's listener.
      setOnCancelListener(new GfDialogCancelListener(this));
  }
  
  /**
   * The null check covers calls made before inflation. The bar is hidden only when both buttons
   * are GONE, so a single button keeps it visible.
   */
  private void updateButtonsVisibility(){
	  if ((leftButton != null) && (rightButton != null)){
		  if ((leftButton.getVisibility() == View.GONE) && (rightButton.getVisibility() == View.GONE)){
			  bottomBar.setVisibility(View.GONE);
		  }else{
			  bottomBar.setVisibility(View.VISIBLE);  
		  }
	  }
  }
  
  /**
   * Detaches any earlier custom view before storing the new one. A non-null view replaces the
   * default message area; null restores it. Before inflation only the field is set, and initViews
   * adds the view later.
   */
  public void setCustomView(View view){
	  if ((customView != null) && (contentLayout != null)) {
		  // 移除之前添加的view
		  contentLayout.removeView(customView);
	  }
	  customView = view;
	  if ((defaultContentLayout != null) && (contentLayout != null)) {
			if (customView != null) {
				defaultContentLayout.setVisibility(View.GONE);
				contentLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			} else {
				defaultContentLayout.setVisibility(View.VISIBLE);
			}
	  }
  }
  
  /**
   * A null or empty title hides the whole title bar rather than showing a blank one.
   */
  public void setTitleText(String title){
	  this.title = title;
	  if ((titleText != null) && (titleLayout != null)) {
	      if (TextUtils.isEmpty(title)) {
	        titleLayout.setVisibility(View.GONE);
	      }else{
	        titleLayout.setVisibility(View.VISIBLE);
	        titleText.setText(title);
	      }
	  }
  }
  
  /**
   * Empty or null text hides the button, but the listener is still stored and stays reachable
   * through the cancel path.
   */
  public void setLeftButton(String leftText, ButtonListener leftListener){
	  this.leftText = leftText;
	  this.leftListener = leftListener;
	  if (leftButton != null) {
		  if (TextUtils.isEmpty(leftText)) {
			  leftButton.setVisibility(View.GONE);
		  } else {
			  leftButton.setVisibility(View.VISIBLE);
			  leftButton.setText(leftText);
		  }
		  updateButtonsVisibility();
	  }
  }
  
  public void setProgressVisible(boolean progressVisible)
  {
    this.progressVisible = progressVisible;
    if (progressBar == null) {
      return;
    }
    progressBar.setVisibility(progressVisible ? View.VISIBLE : View.GONE);
    // When only the spinner shows, the minimum height is set to 0 so the dialog shrinks to fit.
    // For example, show(ctx, "", "Loading", null, null, null, null) has no title and no buttons
    // and gives a compact box.
    if ((progressVisible) && (bottomBar.getVisibility() == View.GONE) && (titleLayout.getVisibility() == View.GONE)) {
      printDialog.setMinimumHeight(0);
    }
  }
  
  public void setMessage(String message){
	  this.message = message;
	  if (messageText != null){
		  messageText.setText(message);  
	  }
  }
  
  public void setRightButton(String rightText, ButtonListener rightListener){
	  this.rightText = rightText;
	  this.rightListener = rightListener;
	  if (rightButton != null) {
	      if (TextUtils.isEmpty(rightText)) {
	        rightButton.setVisibility(View.GONE);
	      }else{
	        rightButton.setVisibility(View.VISIBLE);
	        rightButton.setText(rightText);
	      }
	      updateButtonsVisibility();
	  }
  }
  
  /**
   * The flag starts true and a listener may set flag[0] = false to keep the dialog open. With no
   * listener set, a click always dismisses.
   */
  public void onClick(View view){
	  boolean[] flag = new boolean[1];
	  flag[0] = true;
	  switch (view.getId()) {
	    case R.id.btn_left:
	      if (leftListener != null) {
	        leftListener.onButtonClick(R.id.btn_left, flag);
	      }
	      if (flag[0] == true) {
	        dismiss();
	      }
	      break;
	    case R.id.btn_right:
	      if (rightListener != null) {
	        rightListener.onButtonClick(R.id.btn_right, flag);
	      }
	      if (flag[0] == true) {
	        dismiss();
	      }
	      break;
	  }
  }
  
  protected void onCreate(Bundle savedInstanceState){
	  super.onCreate(savedInstanceState);
	  // Must be requested before setContentView.
	  requestWindowFeature(Window.FEATURE_NO_TITLE);
	  setContentView(R.layout.dialog_base);
	  initViews();
	  bindListeners();
  }
  
  /**
   * Consumes every key-down event and never passes it to Dialog's default key handling.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event){
	  return true;
  }
}

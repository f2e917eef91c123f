/*
 * Bridges dialog cancellation to the dialog's left-button listener, passing the left button id.
 * Once the callback returns, the flag it may have changed is not read.
 */
package com.melrelio.gfsmart.dialog;

import android.content.DialogInterface;

import com.melrelio.gfsmart.R;

class GfDialogCancelListener
implements DialogInterface.OnCancelListener
{
	private final GfDialog dialog;
	GfDialogCancelListener(GfDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onCancel(DialogInterface dialogInterface){
		boolean[] flag = new boolean[1];
		flag[0] = true;
		if (dialog.leftListener != null){
			dialog.leftListener.onButtonClick(R.id.btn_left, flag);
		}
	}
}

/*
 * A dialog built from dialog_mc that exposes its title, message, content area and two buttons as
 * public fields, so callers set texts and listeners after construction. The constructor calls
 * show() itself, so creating an instance displays it at once.
 */
package com.taldera.o2o.merchant_rsdygg.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldera.o2o.merchant_rsdygg.R;

/**
 * Two-button dialog that shows itself when created. content is hidden; its child 1 is an
 * EditText.
 */
public class MCDialog extends Dialog {

	public TextView title, msg;
	public LinearLayout content;
	public Button leftBtn, rightBtn;

	public MCDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_mc);
		title = (TextView) findViewById(R.id.dialog_title);
		msg = (TextView) findViewById(R.id.dialog_msg);
		content = (LinearLayout) findViewById(R.id.dialog_content);
		leftBtn = (Button) findViewById(R.id.dialog_left);
		rightBtn = (Button) findViewById(R.id.dialog_right);
		// Because the dialog is already showing, ShadowDialog.getLatestDialog can return it right
		// after the click that created it.
		show();
	}
}

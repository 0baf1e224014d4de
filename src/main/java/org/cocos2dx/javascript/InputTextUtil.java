/*
 * Builds a full-screen text-input overlay once and then shows, hides or restyles it on request.
 * The static fields hold the views, so all the methods share them. inputTextInit must run before
 * showInputView, because show and hide return early while pLayout or editText is null. The overlay
 * stacks a panel at the top, holding a multi-line field above a confirm/cancel button row, over a
 * transparent full-screen button. Confirm sends the typed text to
 * ChannelSDK.callCommonPlatformCallback as JSON and hides the overlay. Cancel only hides it. When
 * forceRefresh is 1, refreshUIInfos re-applies the texts and sizes from the "ui" object.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.taojin.dungeon2.R;

import org.json.JSONObject;

public class InputTextUtil {

	/**
	 * Root overlay added over the activity content; it stays null until the first successful
	 * inputTextInit, and the show and hide methods check it.
	 */
	private static LinearLayout pLayout = null;
	private static EditText editText = null;
	private static Button btnSure = null;
	private static Button btnCancle = null;

	public static void inputTextInit(JSONObject rootObj) {
		Activity activity = null;
		try {
			activity = SysUtil.getActivity();
			if (activity == null) {
				SDKTools.sdkLog("inputTextInit activity is null");
				return;
			}
			// A missing "ui" object throws here and is caught at the end, so no views are created
			// and later show calls do nothing.
			JSONObject uiObj = rootObj.getJSONObject("ui");
			String btnSureTxt = uiObj.optString("btnSureText");
			String btnCancleTxt = uiObj.optString("btnCancelText");
			// optInt returns 0 for an absent key, so only a positive value replaces a default: no
			// textH gives a 400 px field, and textH 600 gives 600 px.
			int height = 400;
			if(uiObj.optInt("textH") > 0) height = uiObj.optInt("textH");
			int fontSize = 13;
			if(uiObj.optInt("fontSize") > 0) fontSize = uiObj.optInt("fontSize");

			//第一次初始化
			if(pLayout == null || editText == null){
				// Views are built only when a static is still null, so later calls reuse the same
				// views and ignore these ui values unless forceRefresh is 1.
				LinearLayout rowLay = new LinearLayout(activity);
				rowLay.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));
				rowLay.setOrientation(LinearLayout.VERTICAL);
				rowLay.setBackgroundResource(R.drawable.corners_bg1);

				editText = new EditText(activity);
				editText.setGravity(Gravity.LEFT|Gravity.TOP);
				editText.setBackgroundResource(R.drawable.corners_bg2);
				LayoutParams textParams = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						height);
				textParams.setMargins(5,6,5,0);
				editText.setLayoutParams(textParams);
				rowLay.addView(editText);

				LinearLayout buttonLayout = new LinearLayout(activity);
				buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
				LayoutParams buttonLayoutParams = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				buttonLayout.setLayoutParams(buttonLayoutParams);
				rowLay.addView(buttonLayout);

				btnSure = new Button(activity);
				btnSure.setTextSize(fontSize);
				btnSure.setText(btnSureTxt);
				// Confirm sends {"action": NATIVE_INPUT_TEXT_SHOW, "content": text} before hiding,
				// so the callback receives the text as it was when tapped.
				btnSure.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							String txt = editText.getText().toString();
							if(txt == null) txt = "";
							JSONObject retObj = new JSONObject();
							retObj.put("action", SDKAction.NATIVE_INPUT_TEXT_SHOW);
							retObj.put("content", txt);
							ChannelSDK.callCommonPlatformCallback(retObj.toString());
							hideInputView();
						} catch(Exception e) {e.printStackTrace();}
					}
				});
				btnSure.setBackgroundResource(R.drawable.corners_bg2);
				// Width 0 with weight 1 on each button splits the row evenly between confirm and
				// cancel, each 100 px high.
				LayoutParams sureParams = new LayoutParams(0, 100);
				sureParams.weight = 1;
				sureParams.setMargins(5,5,10,10);
				btnSure.setLayoutParams(sureParams);
				buttonLayout.addView(btnSure);

				btnCancle = new Button(activity);
				btnCancle.setText(btnCancleTxt);
				btnCancle.setTextSize(fontSize);
				btnCancle.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) { hideInputView(); }
				});
				btnCancle.setBackgroundResource(R.drawable.corners_bg2);
				LayoutParams cancelParams = new LayoutParams(0, 100);
				cancelParams.weight = 1;
				cancelParams.setMargins(10,5,5,10);
				btnCancle.setLayoutParams(cancelParams);
				buttonLayout.addView(btnCancle);

				// Vertical root: the panel sits at the top and the transparent button below it
				// fills the rest of the screen.
				pLayout = new LinearLayout(activity);
				pLayout.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT));
				pLayout.setOrientation(LinearLayout.VERTICAL);
				pLayout.setBackgroundColor(Color.parseColor("#00000000"));
				pLayout.addView(rowLay);

				// Tapping outside the panel only closes the soft keyboard; the overlay stays
				// visible until confirm or cancel is tapped.
				Button btn = new Button(activity);
				btn.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT));
				btn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) { closeInputSoftView(); }
				});
				btn.setBackgroundColor(Color.parseColor("#00000000"));

				pLayout.addView(btn);
				// addContentView layers the overlay above the existing content; it starts
				// INVISIBLE until showInputView makes it visible.
				activity.addContentView(pLayout, new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT));
				pLayout.setVisibility(View.INVISIBLE);
			}

			// On the first call this re-applies the same values just used; on later calls it is
			// the only way new ui values take effect.
			int forceRefresh = rootObj.optInt("forceRefresh");
			if(forceRefresh == 1) refreshUIInfos(rootObj);
		} catch(Exception e) { e.printStackTrace(); }
	}

	/**
	 * Shows the overlay, filled from rootObj's "content", and opens the keyboard; it does nothing
	 * until inputTextInit has built the views.
	 */
	public static void showInputView(JSONObject rootObj) {
		try {
			Activity activity = SysUtil.getActivity();
			if(pLayout == null || editText == null || activity == null) return;
			int forceRefresh = rootObj.optInt("forceRefresh");
			if(forceRefresh == 1) refreshUIInfos(rootObj);

			// An absent "content" key yields an empty string, so the field is cleared rather than
			// keeping the previous text.
			String content = rootObj.optString("content");
			if(content != null) editText.setText(content);
			Editable text = editText.getText();
			// Puts the cursor after the last character so typing appends to the preset text.
			editText.setSelection(text.toString().length());

			pLayout.setVisibility(View.VISIBLE);
			// bringToFront keeps the overlay above views added to the same parent after it.
			pLayout.bringToFront();
			editText.requestFocus();

			InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// toggleSoftInput flips the keyboard state, so the focused field gets a keyboard only
			// if none was showing.
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) { e.printStackTrace(); }
	}

	/**
	 * Hides the overlay first, then the keyboard; the text stays in the field for the next
	 * showInputView.
	 */
	public static void hideInputView() {
		try {
			Activity activity = SysUtil.getActivity();
			if(pLayout == null || editText == null || activity == null) return;
			pLayout.setVisibility(View.INVISIBLE);
			closeInputSoftView();
		} catch(Exception e) { e.printStackTrace(); }
	}

	public static void closeInputSoftView() {
		Activity activity = SysUtil.getActivity();
		if (editText == null || activity == null) return;
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The field's window token tells the input manager which window's keyboard to hide; the
		// system UI is then hidden again through SysUtil.
		imm.hideSoftInputFromWindow(editText.getWindowToken(),0);
		SysUtil.hideTitleBarAndNavigationUi();
	}

	/**
	 * Only non-empty texts and positive sizes overwrite the current values, so omitted keys keep
	 * what the views already show.
	 */
	public static void refreshUIInfos(JSONObject rootObj) {
		try {
			JSONObject uiObj = rootObj.getJSONObject("ui");
			String btnSureTxt = uiObj.optString("btnSureText");
			String btnCancleTxt = uiObj.optString("btnCancelText");
			int height = uiObj.optInt("textH");
			int textSize = uiObj.optInt("fontSize");

			if(btnSure != null) {
				if(!SDKTools.isEmpty(btnSureTxt)) btnSure.setText(btnSureTxt);
				if(textSize > 0) btnSure.setTextSize(textSize);
			}
			if(btnCancle != null) {
				if(!SDKTools.isEmpty(btnCancleTxt)) btnCancle.setText(btnCancleTxt);
				if(textSize > 0) btnCancle.setTextSize(textSize);
			}
			// The height change builds fresh layout params with the same margins as creation, so
			// the field's spacing stays the same.
			if(editText != null && height > 0) {
				LayoutParams textParams = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						height);
				textParams.setMargins(5,6,5,0);
				editText.setLayoutParams(textParams);
			}
		} catch(Exception e){ e.printStackTrace(); }
	}
}

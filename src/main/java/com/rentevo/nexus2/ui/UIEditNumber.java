/*
 * An EditText for number entry that copies its text into the shared NexusGLActivity.uiViewControll
 * and passes editor and key events to native code via Natives.handleCletEvent. When a batch edit
 * ends, it copies the text to numberInputed and reapplies a length limit based on the static
 * nLengthMaxNumber. The Done action copies the text too, then sends event 51. Key presses copy the
 * text to textInputed and send event 99 for back, or for center or enter when text is present.
 */
package com.rentevo.nexus2.ui;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.rentevo.nexus2.Natives;
import com.rentevo.nexus2.NexusGLActivity;

public class UIEditNumber extends EditText {

	/**
	 * Static, so all instances share it; onEndBatchEdit allows this plus 5 characters, e.g. 10
	 * gives 15.
	 */
	public static int nLengthMaxNumber = 0;
	/**
	 * Event time of the last back key seen by onKeyDown, shared across instances.
	 */
	public static long nEditNumberBackEventTime = 0;
	
	public UIEditNumber(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setGravity(Gravity.TOP );
	}

	public UIEditNumber(Context context) {
		super(context);
		this.setGravity(Gravity.TOP );
	}

	public void clearText() {
		this.setText("");
		// Clears the shared copy as well as the field itself.
		NexusGLActivity.uiViewControll.numberInputed = "";
	}
	
	@Override
	public void onEndBatchEdit() {
		System.out.println("[DEBUG UIEDITNUMBER] onEndBatchEdit");
		NexusGLActivity.uiViewControll.numberInputed = this.getText().toString();
		// Reapplied on every batch edit, so a changed nLengthMaxNumber takes effect on the next
		// edit.
		setTextLength(nLengthMaxNumber+5);
	}
	
	@Override
	public void onCommitCompletion(CompletionInfo text) {
		System.out.println("[DEBUG UIEDITNUMBER] onCommitCompletion");
	}

	@Override
	protected void onDetachedFromWindow() {
		System.out.println("[DEBUG UIEDITNUMBER] onDetachedFromWindow");
		super.onDetachedFromWindow();
	}
	
	@Override
	public void onEditorAction(int actionCode) {
		System.out.println("[DEBUG UIEDITNUMBER] onEditorAction ----- "+ actionCode);
		switch (actionCode) {
		case EditorInfo.IME_ACTION_DONE:
			System.out.println("[DEBUG UIEDITNUMBER] onEditorAction IME_ACTION_DONE"+ this.getText());
			// Stored before event 51 is sent; the default editor action still runs below.
			NexusGLActivity.uiViewControll.numberInputed = this.getText().toString();
			Natives.handleCletEvent(51, 0, 0, 0);
			break;
		default:
			break;
		}
		super.onEditorAction(actionCode);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("#Java#","#### onKeyDown #### code : "+keyCode + " ## KeyEvent : "+event);
		
		// Copied on every key before the checks, which test the length of this copy.
		NexusGLActivity.uiViewControll.textInputed = this.getText().toString();
		
		if(NexusGLActivity.uiViewControll.textInputed.length()>0 && keyCode == KeyEvent.KEYCODE_DPAD_CENTER){
			Natives.handleCletEvent(99, 0, 0, 0);
		}
		else if(NexusGLActivity.uiViewControll.textInputed.length()>0 && keyCode == KeyEvent.KEYCODE_ENTER){
			Natives.handleCletEvent(99, 0, 0, 0);
		}
		else if( keyCode == KeyEvent.KEYCODE_BACK){
			Natives.handleCletEvent(99, 0, 0, 0);
			nEditNumberBackEventTime = event.getEventTime();
			
		}
			
		return super.onKeyDown(keyCode, event);
		
	}

	public void setTextLength(int nLength_)
	{
		// Replaces any existing filters with this single length filter.
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(nLength_) }); 
	}
	
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		Log.i("#########","######## key down IME ########");
		// Back may also reach onKeyDown afterwards and send event 99 a second time.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			Log.i("#########","######## BACK ########");
			Natives.handleCletEvent(99, 0, 0, 0);
		}
		return super.onKeyPreIme(keyCode, event);
	}

}

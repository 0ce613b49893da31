/*
 * Ties a caller's follow-up action to an interstitial's lifecycle. show() stores the action, and
 * it runs at once when nothing will be shown, or later when the subclass calls finishLoading or
 * finishClosing in a matching state. A nested receiver keeps the audio item from a paused event.
 */
package com.Telsalor.cake;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
	boolean enabled = true;
	
	private Runnable pendingAction;
	
	static boolean waitingForPause;
	static AudioItem lastAudioItem;
	
	/**
	 * Clears the slot after running, so a stored action runs at most once even if several finish
	 * paths fire.
	 */
	private void runPendingAction() {
		if(pendingAction != null) {
			pendingAction.run();
			pendingAction = null;
		}
	}
	
	public String getDefaultLabel() {
		return "developer_forgot_about_this_one";
	}
	
	protected abstract boolean canShow(Activity activity);
	protected abstract boolean isReady();
	protected abstract int getState();
	
	protected abstract boolean isLoading();
	protected abstract boolean tryShow();
	protected abstract void onClosed();
	
	public final boolean show(Runnable action) {
		pendingAction = action;
		
		if(getState() == PlayerState.CLOSED) {
			runPendingAction();
			AdLoader.loadNext();
			return false;
		}
		
		boolean willShow = tryShow();
		
		// A failed attempt, or one still loading, releases the caller now; with willShow true and
		// a LOADING state the method returns true although the action already ran.
		if(!willShow || getState() == PlayerState.LOADING) {
			runPendingAction();
			AdLoader.loadNext();
		}
		
		return willShow;
	}
	
	protected final void finishLoading() {
		if(getState() == PlayerState.LOADED || getState() == PlayerState.OPENED)
			runPendingAction();
		
		AdLoader.loadNext();
	}
	
	/**
	 * Only an OPENED state runs the action on closing; in any other state it stays stored.
	 */
	protected final void finishClosing() {
		if(getState() == PlayerState.OPENED)
			runPendingAction();

		AdLoader.loadNext();
	}
	
	static android.support.v4.content.LocalBroadcastManager localBroadcastManager;
	static Context appContext;

    static AudioServiceReceiver audioServiceReceiver;
	
	public static class AudioServiceReceiver extends BroadcastReceiver {
		
		@Override
		public void onReceive(Context context, Intent data) {
			if(data != null && "".equals(data.getAction())) {
				String command = data.getStringExtra("");
				
				switch(AudioEvents.AudioEvent.valueOf(command)) {
					case Paused:
						// Only the first pause after waitingForPause is set is recorded, and
						// clearing the flag keeps later pauses from replacing the stored item.
						if(waitingForPause) {
							lastAudioItem = data.getParcelableExtra("");
							waitingForPause = false;
						}
						break;
					default:
						break;
				}
			}
		}
	}
}

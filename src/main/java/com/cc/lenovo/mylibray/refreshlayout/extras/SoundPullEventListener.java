package com.cc.lenovo.mylibray.refreshlayout.extras;

import android.content.Context;
import android.view.View;

import com.cc.lenovo.mylibray.refreshlayout.PullToRefreshBase;

/**
 * A {@link PullToRefreshBase}'s {@link PullToRefreshBase.OnPullEventListener OnPullEventListener} implementation
 * for sounds during {@link PullToRefreshBase.State States} of the pull-to-refresh process.
 * All methods are currently no-ops.
 */
public class SoundPullEventListener<V extends View> implements PullToRefreshBase.OnPullEventListener<V> {

	/**
	 * Constructor to create a new SoundPullEventListener.
	 * 
	 * @param context - Context to create SoundManager with.
	 */
	public SoundPullEventListener(Context context) {
	}

	/**
	 * Adds a sound for the given state.
	 * 
	 * @param state - State to play sound at
	 * @param resId - ID to int containing sound data
	 */
	public void addSoundEvent(PullToRefreshBase.State state, int resId) {
	}

	/**
	 * Removes all sounds associated with this SoundPullEventListener.
	 */
	public void clearSounds() {
	}

	/**
	 * Declared final, so subclasses cannot override it. Any per-state sound handling has to live
	 * in this method, and addSoundEvent and clearSounds affect nothing until this body reads them.
	 */
	@Override
	public final void onPullEvent(final PullToRefreshBase<V> refreshView, PullToRefreshBase.State event, PullToRefreshBase.Mode direction) {
	}
}

package com.quavonex.player;

import android.view.KeyEvent;

/**
 * A player fragment that a player activity hands its key events to. Returning false means the
 * fragment consumed the key and the activity skips its own handling.
 */
public interface IPlayerFragment {
    /**
     * Returning true lets the activity go on with its own handling of the key.
     */
    boolean onKeyDown(int keyCode, KeyEvent event);
}

/*
 * Extends ExoPlayer's Player.Listener and adds no methods of its own.
 */
package com.weltadex.android.screen.stream;

import com.google.android.exoplayer2.Player;

public interface StreamPlayerListener extends Player.Listener {
}

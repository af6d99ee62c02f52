package com.weltadex.android.screen.stream.view.draggable;

/**
 * Told by {@link DraggableView} when the player was slid away, settled back to full size, left for
 * the landscape screen, or touched.
 */
public interface DraggableListener {
    void onDismissed();

    void onSettled();

    void onKilled();

    void onTouched();
}

/*
 * The only concrete player view here. Its layoutControls re-lays each overlay control around its
 * current position with larger bounds: collapse grows right and down to twice its size, the sound
 * toggle extends up and right, expand extends left and down, and close extends left and up.
 */
package com.weltadex.android.screen.stream.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StreamPlayerView extends BasePlayerView {

    public StreamPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void layoutControls() {
        // For a 48-pixel button at (100, 20), collapse spans x 100 to 196 and y 20 to 116.
        collapseButton.layout(
                (int) collapseButton.getX(),
                (int) collapseButton.getY(),
                (int) (collapseButton.getX() + (collapseButton.getWidth() * 2)),
                (int) (collapseButton.getY() + (collapseButton.getHeight() * 2))
        );

        soundToggle.layout(
                (int) soundToggle.getX(),
                (int) (soundToggle.getY() - soundToggle.getHeight()),
                (int) (soundToggle.getX() + (soundToggle.getWidth() * 2)),
                (int) (soundToggle.getY()) + soundToggle.getHeight()
        );

        expandButton.layout(
                (int) (expandButton.getX() - expandButton.getWidth()),
                (int) expandButton.getY(),
                (int) (expandButton.getX()) + expandButton.getWidth(),
                (int) (expandButton.getY() + expandButton.getHeight() * 2)
        );

        // Close is widened by its own width and height on both sides, so a 48-pixel button at
        // (900, 20) spans x 852 to 948 and y -28 to 68.
        closeButton.layout(
                (int) closeButton.getX() - closeButton.getWidth(),
                (int) (closeButton.getY() - closeButton.getHeight()),
                (int) closeButton.getX() + closeButton.getWidth(),
                (int) (closeButton.getY()) + closeButton.getHeight()
        );

    }

}

/*
 * Injection entry points implemented by DaggerStreamComponent, for StreamActivity2 and
 * StreamFragment.
 */
package com.weltadex.android.screen.stream;

public interface StreamComponent {
    void injectStreamView(StreamActivity2 streamView);

    void injectStreamFragment(StreamFragment context);
}

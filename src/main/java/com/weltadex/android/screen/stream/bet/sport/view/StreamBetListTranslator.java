/*
 * Implements the recycler view's pulling callback and applies each reported value as the list's X
 * translation, so a value of zero puts the list back in place.
 */
package com.weltadex.android.screen.stream.bet.sport.view;

/* Moves the list horizontally by the pulled amount */
public final class StreamBetListTranslator implements StreamBetRecyclerView.PullingListener
{
    public final StreamBetList list;

    public StreamBetListTranslator(StreamBetList list)
    {
        this.list = list;
    }

    @Override
    public final void onPull(int value)
    {
        list.setTranslationX(value);
    }
}

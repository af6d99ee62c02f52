/*
 * Injects the sport bet activity; DaggerSportBetComponent implements it.
 */
package com.weltadex.android.screen.stream.bet.sport;

public interface SportBetComponent {

    void inject(SportBetBaseActivity activity);

}

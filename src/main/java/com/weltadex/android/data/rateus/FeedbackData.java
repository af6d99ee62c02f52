/*
 * Mutable holder for a last-show timestamp and two counters, with no logic beyond getters and
 * setters; every field starts at zero until it is set.
 */
package com.weltadex.android.data.rateus;

public class FeedbackData {

  private long lastShowDate;
  private int placedBets;
  private int shownTimes;

  public long getLastShowDate() {
    return lastShowDate;
  }

  public int getPlacedBets() {
    return placedBets;
  }

  public int getShownTimes() {
    return shownTimes;
  }

  public void setLastShowDate(long lastShowDate) {
    this.lastShowDate = lastShowDate;
  }

  public void setPlacedBets(int placedBets) {
    this.placedBets = placedBets;
  }

  public void setShownTimes(int shownTimes) {
    this.shownTimes = shownTimes;
  }
}

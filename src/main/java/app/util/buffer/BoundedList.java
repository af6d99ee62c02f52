/*
 * Keeps a list capped at maxSize by dropping items from the front after each add or limit change,
 * so the newest items survive.
 */
package app.util.buffer;

import java.util.LinkedList;
import java.util.List;

class BoundedList {

  private final List items;
  private int maxSize;

  BoundedList(int maxSize) {
    this.maxSize = maxSize;
    items = new LinkedList();
  }

  private void removeOldest(int howMany) {
    for (int i = 0; i < howMany; i++) {
      items.remove(0);
    }
  }

  private int excessCount() {
    int diff = items.size() - maxSize;

    return diff < 0 ? 0 : diff;
  }

  /**
   * Returns how many items were dropped. With maxSize 3 and 2 items held, adding 4 gives 6, so the
   * 3 oldest go and 3 is returned.
   */
  private int trim() {
    int size = excessCount();

    if (size > 0) {
        removeOldest(size);
    }

    return size;
  }

  int addAll(List itemsToAdd) {
    items.addAll(itemsToAdd);

    return trim();
  }


  public void clear() {
    items.clear();
  }

  public int size() {
    return items.size();
  }

  List getItems() {
    // This is the backing list itself, so additions made through it are not trimmed.
    return items;
  }

  void setMaxSize(int maxSize) {
    this.maxSize = maxSize;
    trim();
  }
}

/*
 * Wraps a root view as a LinearLayout and exposes it through getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

public final class ViewLinearRootBinding  {

  private final LinearLayout rootView;

  
  private ViewLinearRootBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return this.rootView;
  }

  public static ViewLinearRootBinding bind(View rootView) {
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }
    // Throws a ClassCastException if the root is not a LinearLayout.
    return new ViewLinearRootBinding((LinearLayout) rootView);
  }
}

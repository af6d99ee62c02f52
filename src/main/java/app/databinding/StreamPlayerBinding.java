/*
 * View binding for the stream_player layout. inflate creates the view tree and hands it to bind.
 * bind looks up the controls layout, the player view and the status text under the root. It then
 * either returns a binding that holds them or throws an exception naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.R;
import com.weltadex.android.screen.stream.view.StreamPlayerView;
import com.weltadex.android.screen.stream.view.draggable.DraggableView;

import androidx.viewbinding.ViewBindings;

/**
 * The layout's root is itself the DraggableView, so rootView and draggableView always hold the same
 * object.
 */
public final class StreamPlayerBinding {
  private final DraggableView rootView;

  /**
   * A nested binding built from the controls_layout child, so the controls' views are reached
   * through it and not through fields of this class.
   */
  public final ViewLinearRootBinding controlsBinding;

  public final DraggableView draggableView;

  public final StreamPlayerView streamPlayer;

  public final TextView streamStatusText;

  private StreamPlayerBinding(DraggableView rootView,
      ViewLinearRootBinding controlsBinding, DraggableView draggableView,
      StreamPlayerView streamPlayer, TextView streamStatusText) {
    this.rootView = rootView;
    this.controlsBinding = controlsBinding;
    this.draggableView = draggableView;
    this.streamPlayer = streamPlayer;
    this.streamStatusText = streamStatusText;
  }

  public DraggableView getRoot() {
    return rootView;
  }

  public static StreamPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout parameters; attaching
    // happens below. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.stream_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StreamPlayerBinding bind(View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.controls_layout;
      View controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }
      // Binding the nested layout can fail on its own required views before the player lookups
      // below run.
      ViewLinearRootBinding binding_controlsLayout = ViewLinearRootBinding.bind(controlsLayout);

      // The root itself must be a DraggableView. Any other root type throws ClassCastException
      // here instead of the missing-view error.
      DraggableView draggableView = (DraggableView) rootView;

      id = R.id.stream_player_view;
      StreamPlayerView streamPlayer = (StreamPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (streamPlayer == null) {
        break missingId;
      }

      id = R.id.stream_status_text;
      TextView streamStatusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (streamStatusText == null) {
        break missingId;
      }

      return new StreamPlayerBinding(draggableView, binding_controlsLayout, draggableView,
          streamPlayer, streamStatusText);
    }
    // id still holds the last id that was tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

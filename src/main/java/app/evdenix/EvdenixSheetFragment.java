package app.evdenix;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltadex.android.R;
import com.weltadex.android.data.evdenix.Freebet;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of evdenix in a sheet, animating it in from the bottom of the screen.
 * The list can be scrolled up and down if there are more items than the available space.
 */
public class EvdenixSheetFragment extends Fragment {

    private static final String ARG_EVDENIX = "ARG_EVDENIX";
    private static final String ARG_CURRENCY_SYMBOL = "ARG_CURRENCY_SYMBOL";
    private static final String ARG_EDITABLE = "ARG_EDITABLE";
    /**
     * Shared by the slide-in and slide-out animations.
     */
    private static int ANIMATION_DURATION_MS = 250;

	OnSheetSelectionListener listener;

	/**
	 * Held as a field so clicks reach whichever listener is set at click time, even one set after
	 * the view was created.
	 */
	final EvdenixAdapter.OnFreebetClickListener adapterListener = new EvdenixAdapter.OnFreebetClickListener() {
		@Override
		public void onFreebetClick(Freebet freebet) {
			if (listener != null) {
				listener.onFreebetSelected(freebet);
			}
		}
	};

	/**
	 * Listener for communicating the freebet selection fom inside the sheet
	 */
	public interface OnSheetSelectionListener {
		/**
		 * Communicates the freebet selected in the sheet
		 * @param freebet  Freebet selected in the sheet's list
		 */
		void onFreebetSelected(Freebet freebet);
	}

	/**
	 * Listener of the dismissal of the sheet
	 */
	public interface OnDismissListener {
		/**
		 * Called upon the dismiss animation has ended
		 */
		void onDismiss();
	}

	/**
	 * Gets the currency symbol for the evdenix from the given bundle
	 * @param args  Bundle holding the freebet currency symbol
	 * @return  Currency symbol
	 */
	private String getCurrencySymbol(Bundle args) {
		return args.getString(ARG_CURRENCY_SYMBOL, "");
	}

	/**
	 * Gets the evdenix list from the given bundle
	 * @param args  Bundle holding the evdenix list
	 * @return  Evdenix list
	 */
	private List<Freebet> loadEvdenix(Bundle args) {
		List<Freebet> evdenix;

		evdenix = args.<Freebet>getParcelableArrayList(ARG_EVDENIX);
		if (args.getBoolean(ARG_EDITABLE)) {
			evdenix = new ArrayList<>(evdenix);
			// For editable sheets, a null entry goes first. EvdenixAdapter shows it as the "no
			// freebet" row, and tapping it reports null.
			evdenix.add(0, null);
		}

		return evdenix;
	}

	/**
	 * Creates a new instance of this sheet fragment
	 * @param currencySymbol  Currency symbol to display the freebet
	 * @param evdenix  Evdenix to be shown in the sheet
	 * @param editable  Indicates of there's to be an entry for selecting no-freebet
	 * @return New instance of {@link EvdenixSheetFragment}
	 */
	public static EvdenixSheetFragment newInstance(String currencySymbol, List<Freebet> evdenix, boolean editable) {
		Bundle args;
		EvdenixSheetFragment fragment;

		args = new Bundle();
        args.putString(ARG_CURRENCY_SYMBOL, currencySymbol);
		// Copied into an ArrayList for the Bundle, so the null inserted later does not reach the
		// caller's list.
		args.putParcelableArrayList(ARG_EVDENIX, new ArrayList<>(evdenix));
		args.putBoolean(ARG_EDITABLE, editable);

		fragment = new EvdenixSheetFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.weltadex_fragment_freebet_sheet, container, false);
	}

	@Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setupRecycler(view);
        // Slides to translationY 0, so any starting offset must already be set by the layout or
        // before this call.
        animateIn(view);
    }

	/**
	 * Sets up the RecyclerView with the evdenix list
	 */
	private void setupRecycler(View view) {
		RecyclerView recyclerView;
		EvdenixAdapter adapter;
		Bundle args;

		args = getArguments();
		// Without arguments the list stays empty, but the sheet still animates in.
		if (args == null) {
			return;
		}

		recyclerView = (RecyclerView) view.findViewById(R.id.freebet_recycler);
		recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

		adapter = new EvdenixAdapter(getCurrencySymbol(args), loadEvdenix(args));
		adapter.setListener(adapterListener);

		recyclerView.setAdapter(adapter);
	}

	/**
	 * Animates the showing of this sheet
	 */
    private void animateIn(View view) {
        view.animate()
                .translationY(0f)
                .setDuration(ANIMATION_DURATION_MS)
                .start();
    }

	/**
	 * Dismisses this sheet fragment witout any further action
	 */
    public void dismissSheet() {
        dismissWithCallback(null);
    }

	/**
	 * Dismissed this sheet fragment and notifies to the client when the animation of the sheet
	 * dismissing ends via the onDismiss method
	 * @param listener  Listener notified when the dismiss animation ends, may be null
	 */
	public void dismissWithCallback(final OnDismissListener listener) {
		View view;

		view = getView();
		// No view means nothing is showing. This returns without calling the listener or removing
		// the fragment.
		if (view == null) {
			return;
		}

		// Slides down by its own height, fully off the bottom edge. Removal waits for the
		// animation to end so the view stays visible while it moves.
		view.animate()
                .translationY(view.getHeight())
                .setDuration(ANIMATION_DURATION_MS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The client callback runs before the fragment is removed.
                        if (listener != null) {
                            listener.onDismiss();
                        }

						removeFromManager();
                    }
				})
                .start();
	}

	/**
	 * Removes this fragment from the Fragment manager
	 */
	public void removeFromManager() {
		FragmentManager fragmentManager;

		fragmentManager = getFragmentManager();
		// Once detached, there is nothing to remove from.
		if (fragmentManager == null) {
			return;
		}

		fragmentManager
				.beginTransaction()
				.remove(this)
				.commit();
	}

    public void show(FragmentManager fm, int id) {
        fm.beginTransaction().add(id, this).commitNow();
    }

	public void setListener(OnSheetSelectionListener listener) {
		this.listener = listener;
    }

}

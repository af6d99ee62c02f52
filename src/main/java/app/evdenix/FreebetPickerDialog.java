package app.evdenix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltadex.android.R;
import com.weltadex.android.data.evdenix.Freebet;

import java.util.ArrayList;
import java.util.List;

import app.dialog.BaseDialogFragment;

/**
 * Shows a list of evdenix in a Dialog to make a selection.
 * The list can be scrolled up and down if there are more items
 * than the available space.<br>
 * Allows the user to select one freebet from the list.
 */
public class FreebetPickerDialog extends BaseDialogFragment {

	public static final String TAG = "N1.g";

	private static final String ARG_FREEBET = "ARG_FREEBET";
	private static final String ARG_EVDENIX = "ARG_EVDENIX";
	private static final String ARG_CURRENCY_SYMBOL = "ARG_CURRENCY_SYMBOL";
	private static final String ARG_EDITABLE = "ARG_EDITABLE";

	/**
	 * Holds the list from the arguments. When editable, the freebet being edited is at index 0.
	 */
	List<Freebet> evdenix;

	/**
	 * null means "no freebet", which is what Clear and Remove report.
	 */
	Freebet selectedFreebet = null;
	FreebetListAdapter adapter;
	OnFreebetPickedListener listener;
	TextView confirmButton, removeButton, selectedSummary;

	/**
	 * Interface the client must implement to listen to the selected freebet
	 */
	public interface OnFreebetPickedListener {
		/**
		 * Communicates the selected freebet
		 * @param freebet  Selected freebet
		 */
		void onFreebetPicked(Freebet freebet);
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
	 * Initialise the evdenix list from the given bundle
	 * @param args  Bundle holding the evdenix list
	 */
	private List<Freebet> loadEvdenix(Bundle args) {
		this.evdenix = args.<Freebet>getParcelableArrayList(ARG_EVDENIX);

		// put the current freebet first if the picker is for editing an existing freebet
		if (args.getBoolean(ARG_EDITABLE)) {
			// ARG_FREEBET is only stored when editable, matching this check. Index 0 must hold it,
			// because the adapter preselects row 0 in that case.
			this.evdenix = new ArrayList<Freebet>(this.evdenix);
			this.evdenix.add(0, (Freebet) args.get(ARG_FREEBET));
		}

		return this.evdenix;
	}

	/**
	 * Handles the Clear button being clicked.
	 *
	 * @param v  Clear button
	 */
	private void onClearClicked(View v) {
		// Reports null to the listener. Dismissing the dialog is left to the client.
		selectedFreebet = null;
		notifyListener();
	}

	/**
	 * Handles the Remove button being clicked.
	 *
	 * @param v  Remove button
	 */
	private void onRemoveClicked(View v) {
		// Reports null to the listener, the same as Clear.
		selectedFreebet = null;
		notifyListener();
	}

	/**
	 * Handles the Confirm button being clicked.
	 *
	 * @param v  Confirm button
	 */
	private void onConfirmClicked(View v) {
		// Confirm stays disabled until a different freebet is picked, so this reports that pick.
		notifyListener();
	}

	/**
	 * Creates a new instance of this Dialog fragment
	 * @param currencySymbol  Currency symbol to display the freebet
	 * @param evdenix  Evdenix to be shown in the picker
	 * @return New instance of {@link FreebetPickerDialog}
	 */
	public static FreebetPickerDialog newInstance(String currencySymbol, List<Freebet> evdenix, boolean editable, Freebet freebet) {
		Bundle args = new Bundle();
		args.putString(ARG_CURRENCY_SYMBOL, currencySymbol);
		// Copied into an ArrayList, which the Bundle requires. Later inserts into the arguments'
		// list leave the caller's list untouched.
		args.putParcelableArrayList(ARG_EVDENIX, new ArrayList<Freebet>(evdenix));
		args.putBoolean(ARG_EDITABLE, editable);
		if (editable) {
			args.putParcelable(ARG_FREEBET, freebet);
		}

		FreebetPickerDialog dialog = new FreebetPickerDialog();
		// Not cancelable, so it closes only when the client reacts to one of the buttons.
		dialog.setCancelable(false);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public int getTheme() {
		return R.style.weltadex_dialog_MinWidth;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.weltadex_dialog_freebet_picker, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Bundle args = getArguments();
		if (args == null) {
			return;
		}

		// init confirmation button
		confirmButton = view.findViewById(R.id.dialog_btn_confirm);
		// Disabled and dimmed until the user selects a different freebet.
		confirmButton.setEnabled(false);
		confirmButton.setAlpha(0.5f);

		// init remove button
		removeButton = view.findViewById(R.id.dialog_btn_remove);

		// init selection summary
		selectedSummary = view.findViewById(R.id.dialog_txt_freebet);

		// show the remove button and preselect the current freebet if the picker is for editing an existing freebet
		if (args.getBoolean(ARG_EDITABLE)) {
			removeButton.setVisibility(View.VISIBLE);
			// Preselects the freebet being edited, so Confirm-free paths such as Remove still have
			// a current value without any tap.
			selectedFreebet = (Freebet) args.getParcelable(ARG_FREEBET);
		}

		// get the list
		RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

		adapter = new FreebetListAdapter(getCurrencySymbol(args), loadEvdenix(args), args.getBoolean(ARG_EDITABLE));
		adapter.setListener(new FreebetListAdapter.OnFreebetSelectedListener() {
			@Override
			public void onFreebetSelected(Freebet freebet) {
				// Tapping the freebet already selected changes nothing. Any other tap, including
				// one when nothing is selected, stores it, hides Remove and enables Confirm. The
				// null checks keep getId from being called on null.
				if (selectedFreebet == null || freebet == null || !selectedFreebet.getId().equals(freebet.getId())) {
					selectedFreebet = freebet;
					removeButton.setVisibility(View.GONE);
					confirmButton.setEnabled(true);
					confirmButton.setAlpha(1f);
				}
			}
		});
		recyclerView.setAdapter(adapter);

		TextView title = view.findViewById(R.id.dialog_txt_title_picker);

		// set up buttons
		view.findViewById(R.id.dialog_btn_clear).setOnClickListener(v -> onClearClicked(v));
		removeButton.setOnClickListener(v -> onRemoveClicked(v));
		confirmButton.setOnClickListener(v -> onConfirmClicked(v));
	}

	/**
	 * Communicates the selected freebet to the client<br>
	 * Can be called from inside this class or by the client
	 *
	 */
	public void notifyListener() {
		// Without a listener, the result is dropped.
		if (listener != null) {
			listener.onFreebetPicked(selectedFreebet);
		}
	}

	/**
	 * Sets the client implementation to listen to the freebet selected in the list
	 * @param listener  Client implementation of the listener
	 */
	public void setListener(OnFreebetPickedListener listener) {
		this.listener = listener;
	}

}

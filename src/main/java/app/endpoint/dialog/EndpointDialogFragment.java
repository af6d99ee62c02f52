/*
 * Dialog for creating or editing an endpoint: a variant name, a URL, native-cookie and headers
 * flags, and a map of header key/value pairs. Callers create it, call configure for edit mode with
 * an existing endpoint, and set save or update listeners before it is shown. Views exist only
 * after the AlertDialog is shown, so bindViews runs from the show listener to look them up, wire
 * listeners and prefill fields in edit mode. The positive button then goes to submit, which builds
 * an Endpoint from the inputs, validates the variant and then the URL, notifies listeners, and
 * dismisses only on success.
 */
package app.endpoint.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.weltadex.android.R;
import com.weltadex.android.data.endpoint.model.Endpoint;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public class EndpointDialogFragment extends DialogFragment {

    public static final String TAG = "I0.a";

    TextInputEditText variantInput;
    TextInputEditText urlInput;
    TextInputLayout variantLayout;
    TextInputLayout urlLayout;
    /**
     * Holds the header rows; each child is a horizontal LinearLayout whose first two children are
     * the key and value fields.
     */
    LinearLayout headersList;
    ImageButton addHeaderButton;

    /**
     * Must be non-null whenever editMode is true, since bindViews reads its variant, URL, flags
     * and header map.
     */
    public Endpoint endpoint;
    OnSaveListener saveListener;
    OnUpdateListener updateListener;
    /**
     * Fixes the title and button label in onCreateDialog, so it has to be set through configure
     * before the dialog is created.
     */
    public boolean editMode = false;

    // Layouts
    private LinearLayout betaSection;
    private LinearLayout headersSection;

    // Checkboxes
    private CheckBox nativeCookieCheckBox;
    private CheckBox headersCheckBox;


    /**
     * Appends one empty row for the + button. The key and value fields each get width 0 and weight
     * 1, so they split the row evenly, and the top margin is 8 pixels, not dp.
     */
    private void addKeyValueRow(Context context, LinearLayout container) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        rowParams.topMargin = 8;
        rowParams.weight = 2;
        row.setLayoutParams(rowParams);

        TextInputEditText keyInput = new TextInputEditText(context);
        keyInput.setHint("Key");
        LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1
        );
        keyInput.setLayoutParams(keyParams);

        TextInputEditText valueInput = new TextInputEditText(context);
        valueInput.setHint("Value");
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1
        );
        valueInput.setLayoutParams(valueParams);

        row.addView(keyInput);
        row.addView(valueInput);
        container.addView(row);
    }


    /**
     * Only stores the two values. It must run before the dialog is shown, because onCreateDialog
     * and bindViews read them and nothing reads them again later.
     */
    public void configure(boolean isEdit, Endpoint endpoint) {
        this.editMode = isEdit;
        this.endpoint = endpoint;

    }

    /**
     * Needs bindViews to have run, since it reads the view fields. Header rows and both flags are
     * captured even when the beta or headers section is hidden.
     */
    private Endpoint buildEndpoint() {
        Endpoint result = new Endpoint(getVariant(), getUrl());
        result.map = readHeaders(headersList);
        result.enableHeaders = isHeadersEnabled();
        result.enableNativeCookie = isNativeCookieEnabled();

        return result;
    }


    /** Reads the non-empty key/value rows from the given container. */
    private Map readHeaders(LinearLayout container) {
        // LinkedHashMap keeps row order. A repeated key keeps its first position but takes the
        // later value, e.g. rows (A,1), (B,2), (A,3) give {A=3, B=2}.
        Map headers = new LinkedHashMap();
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            View row = container.getChildAt(i);
            // Children that are not rows with at least two text fields are skipped; any children
            // beyond the first two are ignored.
            if (!(row instanceof LinearLayout)) continue;
            LinearLayout linearLayoutRow = (LinearLayout) row;
            if (linearLayoutRow.getChildCount() < 2) continue;

            View keyView = linearLayoutRow.getChildAt(0);
            View valView = linearLayoutRow.getChildAt(1);
            if (!(keyView instanceof TextInputEditText) || !(valView instanceof TextInputEditText)) {
                continue;
            }
            String key = ((TextInputEditText) keyView).getText().toString().trim();
            String value = ((TextInputEditText) valView).getText().toString().trim();
            // A row with a blank key is dropped even if it has a value; a key with a blank value
            // is kept with an empty string.
            if (!key.isEmpty()) {
                headers.put(key, value);
            }
        }
        return headers;
    }

    /** Is the "Enable headers" checkbox ticked? */
    private boolean isHeadersEnabled() {
        return headersCheckBox.isChecked();
    }

    /** Is the "Enable native cookie" checkbox ticked? */
    private boolean isNativeCookieEnabled() {
        return nativeCookieCheckBox.isChecked();
    }


    private String getUrl() {
        return urlInput.getText().toString();
    }

    private String getVariant() {
        return variantInput.getText().toString();
    }

    /**
     * Short-circuits: a missing variant stops the URL check, so at most one field shows an error
     * per submit.
     */
    private boolean validate(Endpoint endpoint) {
        return validateVariant(endpoint.variant)
            && validateUrl(endpoint.url);
    }

    private boolean validateUrl(String url) {
        if (TextUtils.isEmpty(url) || !URLUtil.isValidUrl(url)) {
            urlLayout.setErrorEnabled(true);
            urlLayout.setError(getString(R.string.text_error_url));
            // Focus moves to the failing field; the error stays until that field's text watcher
            // clears it on the next edit.
            urlLayout.requestFocus();
            return false;
        }
        return true;
    }

    private boolean validateVariant(String variant) {
        if (TextUtils.isEmpty(variant)) {
            variantLayout.setErrorEnabled(true);
            variantLayout.setError(getString(R.string.text_error_variant));
            variantLayout.requestFocus();
            return false;
        }
        return true;
    }

    public static EndpointDialogFragment newInstance() {
        return new EndpointDialogFragment();
    }

    /**
     * Clears the container and adds one prefilled row per header in map order. The rows use the
     * same two-field shape readHeaders expects, so saved headers are read back on submit.
     */
    private void populateHeaders(Context context) {
        headersList.removeAllViews();

        for (Map.Entry<String, String> entry : endpoint.map.entrySet()) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            row.setLayoutParams(rowParams);

            // Key input
            TextInputEditText keyInput = new TextInputEditText(context);
            keyInput.setHint("Header Key");
            keyInput.setText(entry.getKey());
            LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            keyInput.setLayoutParams(keyParams);

            // Value input
            TextInputEditText valueInput = new TextInputEditText(context);
            valueInput.setHint("Header Value");
            valueInput.setText(entry.getValue());
            LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            valueInput.setLayoutParams(valueParams);

            // Add key and value inputs to the row
            row.addView(keyInput);
            row.addView(valueInput);

            // Add the row to the headersList container
            headersList.addView(row);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The positive button gets a null listener here only so that it exists. bindViews replaces
        // its click handler after show, so a failed validation does not close the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.text_dialog_title);
        if (editMode) {
            builder.setTitle(R.string.text_dialog_title_update);
            builder.setPositiveButton(R.string.text_update, null);
        } else {
            builder.setTitle(R.string.text_dialog_title);
            builder.setPositiveButton(R.string.text_save, null);
        }
        builder.setNegativeButton(R.string.text_cancel, null);
        // The dialog inflates this layout, so its views can be found only after show, which is why
        // binding happens in the show listener.
        builder.setView(R.layout.fragment_endpoint);
        final AlertDialog dialog = builder.create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface ignored) {
                // Runs on every show, so listeners are attached again and the URL field is reset
                // each time.
                bindViews(dialog);
            }
        });

        return dialog;
    }

    // bind all views and set up listeners, plus prefill if edit-mode
    void bindViews(final AlertDialog dialog) {
        // cache views
        betaSection = dialog.findViewById(R.id.betaSection);
        headersSection = dialog.findViewById(R.id.headersSection);
        headersList = dialog.findViewById(R.id.headersList);
        addHeaderButton = dialog.findViewById(R.id.btnAddHeader);

        nativeCookieCheckBox = dialog.findViewById(R.id.nativeCookieCheckBox);
        headersCheckBox = dialog.findViewById(R.id.headersCheckBox);
        // make the headersSection show/hide based on headersCheckBox
        headersCheckBox.setOnCheckedChangeListener((buttonView, checked) -> {
            // This listener is registered before the edit-mode prefill, so setChecked(true) there
            // also reveals the section. Unchecking hides the section, but its rows remain and are
            // still read on submit.
            headersSection.setVisibility(checked ? View.VISIBLE : View.GONE);
        });


        // attach one row when + is tapped
        addHeaderButton.setOnClickListener(v ->
                addKeyValueRow(dialog.getContext(), headersList)
        );

        variantLayout = dialog.findViewById(R.id.til_enpoint_variant);
        variantInput = dialog.findViewById(R.id.et_endpoint_variant);
        variantInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextUpdated() {
                variantLayout.setError(null);
                variantLayout.setErrorEnabled(false);
            }
        });
        urlLayout = dialog.findViewById(R.id.til_endpoint_url);
        urlInput  = dialog.findViewById(R.id.et_endpoint_url);
        urlInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextUpdated() {
                urlLayout.setError(null);
                urlLayout.setErrorEnabled(false);
            }
        });
        // The default text is set before the edit-mode prefill, which overwrites it with the saved
        // URL.
        urlInput.setText(R.string.text_endpoint_default_info);

        // getButton works only after show. This listener replaces the dialog's automatic dismiss,
        // so submit decides when to close.
        dialog.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                submit();
            }
        });

        if (editMode) {
            // In edit mode the variant is shown but locked; only the URL and the beta settings can
            // change.
            variantInput.setEnabled(false);
            variantInput.setText(endpoint.variant);
            urlInput.setText(endpoint.url);

            // only bother with beta logic in edit-mode
            if (editMode && endpoint.variant != null && endpoint.variant.equalsIgnoreCase("beta")) {
                // Shown only for a variant equal to beta ignoring case, e.g. Beta or BETA. In
                // create mode this block is skipped and the section keeps its layout visibility.
                betaSection.setVisibility(View.VISIBLE);

                // prefill native-cookie toggle
                if (endpoint.enableNativeCookie) {
                    // Flags are only ever set to true here; a false flag leaves the checkbox in
                    // its layout state.
                    nativeCookieCheckBox.setChecked(true);
                }

                // prefill headers-enable toggle + list
                if (endpoint.enableHeaders) {
                    headersCheckBox.setChecked(true);
                    // Saved headers are prefilled only when headers were enabled; otherwise the
                    // saved map is not shown and is not read back on submit.
                    populateHeaders(dialog.getContext());
                }

            } else {
                // not a “beta” variant
                betaSection.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On failed validation it returns early, leaving the dialog open with the error shown.
     */
    void submit() {
        Endpoint endpoints = buildEndpoint();
        if(!validate(endpoints)) {
            return;
        }
        // In edit mode both listeners fire when set, save first and then update; in create mode
        // only the save listener fires.
        if (saveListener != null) {
            saveListener.onSaved(endpoints);
        }
        if (updateListener != null && editMode) {
            updateListener.onUpdated(endpoints);
        }
        getDialog().dismiss();
    }


    public void setOnSaveListener(OnSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    public void setOnUpdateListener(OnUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public interface OnSaveListener {
        void onSaved(Endpoint endpoint);
    }

    public interface OnUpdateListener {
        void onUpdated(Endpoint endpoint);
    }

    /**
     * Forwards only onTextChanged to onTextUpdated, so subclasses react once per change, whether
     * typed or set by code.
     */
    abstract static class SimpleTextWatcher implements TextWatcher {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {onTextUpdated();}
        @Override public void afterTextChanged(Editable s) { }

        public abstract void onTextUpdated();
    }
}

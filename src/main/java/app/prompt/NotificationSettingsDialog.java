/*
 * Shows a non-cancelable dialog without a title bar, with a title and body given as HTML and
 * converted to text, and two buttons. Both strings travel in the arguments bundle from newInstance
 * and are read in onCreate before onViewCreated displays them. Either button dismisses the dialog;
 * the settings button then opens the system notification settings for this app and reports
 * onOpenSettings, while the dismiss button reports onDismiss.
 */
package app.prompt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.weltadex.android.R;

import app.dialog.BaseDialogFragment;
import app.util.StringExtensionsKt;

public class NotificationSettingsDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = "N0.a";

    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_BODY = "ARG_BODY";

    ActionListener listener;

    private String title;
    private String body;

    public interface ActionListener {
        void onDismiss();
        void onOpenSettings();
    }

    /**
     * Building the dialog here gives it the arguments onCreate reads, along with the no-title
     * style and non-cancelable behaviour.
     */
    public static NotificationSettingsDialog newInstance(String title, String body) {
        Bundle args = new Bundle();

        args.putString(ARG_TITLE, title);
        args.putString(ARG_BODY, body);

        NotificationSettingsDialog dialog = new NotificationSettingsDialog();
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        dialog.setCancelable(false);
        dialog.setArguments(args);
        return dialog;
    }

    private void openNotificationSettings() {
        Context context;

        context = getActivity();
        // Returns without launching anything when the fragment isn't attached to an activity.
        if (context == null) {
            return;
        }

        final Intent i = new Intent();
        i.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The package is sent under both the lowercase key and the platform's APP_PACKAGE extra
        // key, with the app's uid alongside, so the settings screen finds the app whichever key it
        // reads.
        i.putExtra("app_package", context.getPackageName());
        i.putExtra("app_uid", context.getApplicationInfo().uid);
        i.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        startActivity(i);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first for either button; the state-loss variant lets this run
        // even after the host has saved its state.
        dismissAllowingStateLoss();

        switch (v.getId()) {

            case R.id.settings_button:
                openNotificationSettings();

                if (listener != null) {
                    listener.onOpenSettings();
                }

                break;

            case R.id.dismiss_button:
                if (listener != null) {
                    listener.onDismiss();
                }

                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        title = args.getString(ARG_TITLE);
        body = args.getString(ARG_BODY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.weltadex_dialog_notification_settings, container, false);
    }

    @Override
    public void onStart() {
        Window window;
        super.onStart();

        // After super.onStart the dialog's window exists; it is stretched to full width, sized to
        // its content in height, and given the alert background colour.
        window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.bg_alert_dialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView textView = view.findViewById(R.id.dialog_txt_title);
        // The %s format stores the converted title in its string form, while the body's converted
        // result is set as it is.
        textView.setText(String.format("%s", StringExtensionsKt.htmlToText(title)));

        textView = view.findViewById(R.id.dialog_txt_body);
        textView.setText(StringExtensionsKt.htmlToText(body));

        View button = view.findViewById(R.id.dismiss_button);
        button.setOnClickListener(this);

        button = view.findViewById(R.id.settings_button);
        button.setOnClickListener(this);
    }

}

/*
 * Exercises the free-bet picker dialog and the sheet fragment in a Robolectric activity that
 * offers two free bets. Both report a choice through a listener that appends to picked. One report
 * gives one entry, which is null when the remove button reports no free bet. The recreation tests
 * rebuild the activity through its controller and count the rows of the restored list. This checks
 * that the extra first row is added only once.
 */
package app.evdenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.weltadex.android.R;
import com.weltadex.android.data.evdenix.Freebet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FreebetPickersTest {

    private final List<Freebet> freebets = Arrays.asList(
            new Freebet("Free Bet", "5", "2027-01-31 23:59:59", "SPORTS", new ArrayList<>(), null, "fb-1"),
            new Freebet("Acca Boost", "2.5", "2027-02-28 23:59:59", "SPORTS", new ArrayList<>(), null, "fb-2"));
    private final List<Freebet> picked = new ArrayList<>();
    private final ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
    private final FragmentActivity activity = controller.get();

    /**
     * A RecyclerView lays out no rows until it is measured and laid out, so the list first gets a
     * fixed 800 by 1200 pixel frame. findViewHolderForAdapterPosition returns null for a row that
     * was not laid out.
     */
    private View row(View root, int recycler, int position) {
        RecyclerView list = root.findViewById(recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private View showPicker(boolean editable) {
        // An editable picker gets the first free bet as the one being edited; a read-only picker
        // gets none.
        FreebetPickerDialog dialog = FreebetPickerDialog.newInstance("£", freebets, editable, editable ? freebets.get(0) : null);
        dialog.setListener(picked::add);
        dialog.show(activity.getSupportFragmentManager(), FreebetPickerDialog.TAG);
        ShadowLooper.idleMainLooper();
        return dialog.getView();
    }

    @Test
    public void pickerConfirmsThePickedFreeBet() {
        View view = showPicker(false);
        // In the read-only picker, position 1 is the second free bet, fb-2.
        row(view, R.id.recycler_list, 1).performClick();
        view.findViewById(R.id.dialog_btn_confirm).performClick();
        assertEquals("fb-2", picked.get(0).getId());
    }

    @Test
    public void pickerRemoveReportsNoFreeBet() {
        View view = showPicker(true);
        view.findViewById(R.id.dialog_btn_remove).performClick();
        assertEquals(1, picked.size());
        assertNull(picked.get(0));
    }

    /** Recreates the activity, as a rotation does, and counts the rows of the restored list. */
    private int rowsAfterRecreation(int recycler, boolean inDialog) {
        // recreate replaces the activity and restores its fragments from saved state. The fragment
        // and its view must therefore be looked up again on the new activity.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        FragmentActivity recreated = controller.get();
        View root = inDialog ? recreated.getSupportFragmentManager().findFragmentByTag(FreebetPickerDialog.TAG).requireView()
                : recreated.findViewById(android.R.id.content);
        return ((RecyclerView) root.findViewById(recycler)).getAdapter().getItemCount();
    }

    @Test
    public void editablePickerListsTheEditedFreeBetOnceAfterRecreation() {
        showPicker(true);
        // the edited free bet first, then the two offered
        assertEquals(3, rowsAfterRecreation(R.id.recycler_list, true));
    }

    @Test
    public void editableSheetHasOneNoFreeBetRowAfterRecreation() {
        EvdenixSheetFragment.newInstance("£", freebets, true).show(activity.getSupportFragmentManager(), android.R.id.content);
        ShadowLooper.idleMainLooper();
        // the "no freebet" row, then the two offered
        assertEquals(3, rowsAfterRecreation(R.id.freebet_recycler, false));
    }

    @Test
    public void sheetReportsTheTappedFreeBet() {
        EvdenixSheetFragment sheet = EvdenixSheetFragment.newInstance("£", freebets, true);
        sheet.setListener(picked::add);
        sheet.show(activity.getSupportFragmentManager(), android.R.id.content);
        ShadowLooper.idleMainLooper();
        // Row 1 is the first free bet offered, because row 0 of the editable sheet is the
        // no-free-bet row.
        View first = row(sheet.getView(), R.id.freebet_recycler, 1);
        // The row text is the currency symbol, the amount and the name, as in "£5 Free Bet".
        assertEquals("£5 Free Bet", ((android.widget.TextView) first).getText().toString());
        first.performClick();
        assertEquals("fb-1", picked.get(0).getId());
    }
}

/*
 * Binds a virtual horse racing sport to its row holder. It checks the label, the race name and the
 * live status, and that the icon shows while the progress bar is hidden at full opacity. A click
 * on the row must hand the same item to the listener. Clearing the item's active flag, setting its
 * inactive flag and applying the bindings must dim the row to 0.7 and swap the icon for the
 * progress bar.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import com.weltadex.android.R;
import com.weltadex.android.data.microservice.model.module.Datum;
import com.weltadex.android.data.microservice.source.streamBet.virtual.model.VirtualSport;
import com.weltadex.android.screen.stream.bet.virtual.adapter.sport.VirtualSportViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.sport.SportItem;

@RunWith(RobolectricTestRunner.class)
public class SportSelectorBindingTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void sportRowShowsTheSportAndDimsWhenItTurnsInactive() {
        // Of these values the test reads back only the third, the race name the row shows.
        Datum datum = new Datum(7, 0, "Race 5", "", false, false, true, 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", 0, "", "",
                "", 0, false, false, true, "", "", "", false, false, false, new ArrayList<>(), false, "", 65000L, "", "");
        SportItem item = new SportItem(new VirtualSport(VirtualSport.VIRTUAL_HORSE_RACING, datum));
        View root = LayoutInflater.from(context).inflate(R.layout.item_virtual_sport, null, false);
        VirtualSportItemBinding binding = new VirtualSportItemBinding(null, root);
        // A one-element array lets the anonymous listener record the clicked item, because a
        // captured local must be effectively final.
        final SportItem[] clicked = new SportItem[1];
        VirtualSportViewHolder holder = new VirtualSportViewHolder(binding, new VirtualSportViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(SportItem sportItem) {
                clicked[0] = sportItem;
            }
        });
        holder.bind(item);

        assertEquals(context.getString(R.string.virtuals_title_sprint_horse_racing), binding.label.getText().toString());
        assertEquals("Race 5", binding.name.getText().toString());
        assertEquals(context.getString(R.string.live_virtual_event), binding.status.getText().toString());
        assertEquals(View.VISIBLE, binding.icon.getVisibility());
        assertEquals(View.GONE, binding.progressBar.getVisibility());
        assertEquals(1f, root.getAlpha(), 0f);

        root.performClick();
        assertSame(item, clicked[0]);

        item.getActiveFlag().set(false);
        item.getInactiveFlag().set(true);
        // Applies the flag changes at once, so the alpha and the visibilities below can be read in
        // this same step.
        binding.executePendingBindings();
        assertEquals(0.7f, root.getAlpha(), 0.001f);
        assertEquals(View.GONE, binding.icon.getVisibility());
        assertEquals(View.VISIBLE, binding.progressBar.getVisibility());
    }
}

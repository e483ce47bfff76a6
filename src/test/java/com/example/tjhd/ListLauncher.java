/*
 * Opens the list screen against the server that tjhd.api names, or ApiManager's default address,
 * and waits until at least one row is bound. It then prints one line per row: each text field's
 * text, or "-" when hidden; a filled or empty star when the star shows; and [完成] when the
 * completion image shows.
 */
package com.example.tjhd;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tjhd.multiple_projects.multiple_project_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test (mvn test leaves it out): the app's start here. `mvn test -Dtest=ListLauncher` opens
 * the list screen under Robolectric against the running stand-in server and prints its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ListLauncher {

    @Test
    public void launch() throws Exception {
        multiple_project_Activity activity = Robolectric.buildActivity(multiple_project_Activity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.multiple_project_recycler);
        // Waits for a non-empty list whose last holder exists, so an empty answer or an
        // unreachable server ends in waitFor's timeout failure.
        AppTestBase.waitFor(() -> recycler.getAdapter().getItemCount() > 0
                && recycler.findViewHolderForAdapterPosition(recycler.getAdapter().getItemCount() - 1) != null);
        int[] texts = {R.id.adapter_multiple_project_name, R.id.adapter_multiple_project_time,
                R.id.adapter_multiple_project_jh_progress_tv, R.id.adapter_multiple_project_sj_progress_tv,
                R.id.adapter_multiple_project_completion_button, R.id.adapter_multiple_project_refused_button};
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            View row = recycler.findViewHolderForAdapterPosition(i).itemView;
            StringBuilder line = new StringBuilder();
            for (int id : texts) {
                TextView view = row.findViewById(id);
                // Hidden views print "-" so the columns line up across rows.
                line.append(view.getVisibility() == View.VISIBLE ? view.getText() : "-").append(" | ");
            }
            ImageView stars = row.findViewById(R.id.adapter_multiple_project_stars);
            if (stars.getVisibility() == View.VISIBLE) {
                // The star's state is read from the drawable resource it was created from, the
                // same check the favourite test uses.
                boolean on = shadowOf(stars.getDrawable()).getCreatedFromResId() == R.drawable.adapter_favor_project_item_stars_true;
                line.append(on ? "★ " : "☆ ");
            }
            if (row.findViewById(R.id.adapter_multiple_project_complete_image).getVisibility() == View.VISIBLE) {
                line.append("[完成]");
            }
            System.out.println(line);
        }
    }
}

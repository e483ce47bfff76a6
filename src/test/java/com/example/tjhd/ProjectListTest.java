/*
 * Checks how rows are drawn from ProList data and how the adapter's bar-width helper clamps. The
 * first test starts the list with three rows that change concern, role, plan_start and
 * establish_type from the row template, then reads each row's texts, widths and visibilities.
 */
package com.example.tjhd;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.tjhd.multiple_projects.adapter.multiple_project_Adapter;

import org.json.JSONArray;
import org.junit.Test;

/** The list screen shows one row a project. */
public class ProjectListTest extends AppTestBase {

    private String text(int position, int id) {
        return ((TextView) rowView(position, id)).getText().toString();
    }

    private int visibility(int position, int id) {
        return rowView(position, id).getVisibility();
    }

    @Test
    public void showsEachProjectAsItsRow() throws Exception {
        // Row B's role holds only 105 with auth R, unlike the template's RW pair. Row C has the
        // text "null" as plan_start and establish_type 3.
        startList(row("A", "M2").put("concern", "1"),
                row("B", "P3").put("role", new JSONArray("[{\"id\":\"105\",\"auth\":\"R\"}]")),
                row("C", "P1").put("plan_start", "null").put("establish_type", "3"));

        assertEquals("A", text(0, R.id.adapter_multiple_project_name));
        // The expected text is the template's plan_start and plan_end in month-day form, joined
        // with its plan_cycle of 60.
        assertEquals("03月01日至04月29日共60天", text(0, R.id.adapter_multiple_project_time));
        assertEquals("计划50%", text(0, R.id.adapter_multiple_project_jh_progress_tv));
        assertEquals("实际25%", text(0, R.id.adapter_multiple_project_sj_progress_tv));
        // plan_progress 50 and real_progress 25 give bars of half and a quarter of the full bar
        // width, by integer division.
        int width = rowView(0, R.id.adapter_multiple_project_progress_view).getWidth();
        assertEquals(width / 2, rowView(0, R.id.adapter_multiple_project_jh_progress_view).getLayoutParams().width);
        assertEquals(width / 4, rowView(0, R.id.adapter_multiple_project_sj_progress_view).getLayoutParams().width);
        // The full bar width is also expected in the screenWidth preferences, under width.
        assertEquals(width, activity.getSharedPreferences("screenWidth", Context.MODE_PRIVATE).getInt("width", 0));
        assertEquals("开工", text(0, R.id.adapter_multiple_project_completion_button));
        assertEquals(View.VISIBLE, visibility(0, R.id.adapter_multiple_project_completion_button));
        assertEquals(View.VISIBLE, visibility(0, R.id.adapter_multiple_project_stars));
        assertEquals(View.GONE, visibility(0, R.id.adapter_multiple_project_refused_button));
        assertEquals(View.GONE, visibility(0, R.id.adapter_multiple_project_complete_image));
        assertEquals(View.GONE, visibility(0, R.id.adapter_multiple_project_view));

        assertEquals(View.VISIBLE, visibility(1, R.id.adapter_multiple_project_complete_image));
        assertEquals(View.GONE, visibility(1, R.id.adapter_multiple_project_jh_progress_tv));
        assertEquals(View.GONE, visibility(1, R.id.adapter_multiple_project_sj_progress_tv));
        assertEquals(View.GONE, visibility(1, R.id.adapter_multiple_project_completion_button));
        assertEquals(View.GONE, visibility(1, R.id.adapter_multiple_project_stars));

        // A plan_start of "null" leaves the time text empty.
        assertEquals("", text(2, R.id.adapter_multiple_project_time));
        assertEquals("竣工", text(2, R.id.adapter_multiple_project_completion_button));
        assertEquals(View.VISIBLE, visibility(2, R.id.adapter_multiple_project_refused_button));
        assertEquals(View.VISIBLE, visibility(2, R.id.adapter_multiple_project_view));
    }

    @Test
    public void aBarOfNoWidthKeepsOnePixel() {
        View bar = new View(org.robolectric.RuntimeEnvironment.getApplication());
        bar.setLayoutParams(new android.view.ViewGroup.LayoutParams(5, 5));
        // With a last argument of 0 the expected width is 1, not 0.
        multiple_project_Adapter.setViewLayoutParams(bar, 30, 10, 0);
        assertEquals(1, bar.getLayoutParams().width);
    }
}

/*
 * Drives three row actions through the list screen against queued answers. The star posts Concern
 * and the reload shows the filled star. A row tap toasts the row's name. The refuse button opens
 * the reason dialog, which turns down an empty submit and otherwise posts RefuseTeam and reloads.
 */
package com.example.tjhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ImageView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Favourite, open and refuse. */
public class FavourOpenRefuseTest extends AppTestBase {

    @Test
    public void theStarTogglesTheFavourite() throws Exception {
        startList(row("A", "M2"));
        // Both answers are queued before the click: one for Concern, and one for the reload, whose
        // row has concern set to "1".
        answer(200, "", null);
        answer(200, "", new JSONArray().put(row("A", "M2").put("concern", "1")));
        rowView(0, R.id.adapter_multiple_project_stars).performClick();
        Map<String, String> form = nextForm();
        assertEquals("V3En.Polymerized.Concern", form.get("s"));
        assertEquals("g-A", form.get("global_id"));
        assertEquals("V3En.Polymerized.ProList", nextForm().get("s"));
        // The reload answer reaches the main thread only while the looper runs, so the test waits
        // for the new drawable.
        waitFor(() -> shadowOf(((ImageView) rowView(0, R.id.adapter_multiple_project_stars)).getDrawable())
                .getCreatedFromResId() == R.drawable.adapter_favor_project_item_stars_true);
    }

    @Test
    public void aTapOnARowShowsItsName() throws Exception {
        startList(row("A", "M2"), row("B", "P1"));
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("B", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusingNeedsAReasonAndReloadsTheList() throws Exception {
        // With establish_type 3 the row shows its refuse button, as the list test also checks.
        startList(row("C", "P1").put("establish_type", "3"));
        rowView(0, R.id.adapter_multiple_project_refused_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.team_refused_dialog_submit).performClick();
        // The empty submit keeps the dialog open, and no request is sent, so the answers are
        // queued only after it.
        assertTrue(dialog.isShowing());
        assertEquals("请填写拒绝原因", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.team_refused_dialog_reason)).setText("人手不足");
        answer(200, "", null);
        answer(200, "", "[]");
        dialog.findViewById(R.id.team_refused_dialog_submit).performClick();
        Map<String, String> form = nextForm();
        assertEquals("V3En.Polymerized.RefuseTeam", form.get("s"));
        assertEquals("p-C", form.get("project_id"));
        assertEquals("人手不足", form.get("reason"));
        assertEquals("V3En.Polymerized.ProList", nextForm().get("s"));
        // Checked shows no toast on code 200, so 操作成功 comes from the code that handles the
        // refusal.
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }
}

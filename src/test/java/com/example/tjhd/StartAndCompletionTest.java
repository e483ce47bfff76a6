/*
 * Follows two status changes and an expired sign-in from a list row. Start work first checks the
 * Gantt status, then opens startWork_Activity for request 1 with the plan's date and cycle; that
 * screen posts ProStatus, and the list reloads on the result. Completion posts a checked
 * ProStatus, then takes a date in the starts dialog. A code 10101 on either kind of call clears
 * the user preferences, finishes the list and opens LoginActivity.
 */
package com.example.tjhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.example.tjhd.multiple_projects.startWork_Activity;
import com.example.utils.Utils_Sp;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Start work, completion and an expired sign-in. */
public class StartAndCompletionTest extends AppTestBase {

    @Test
    public void startWorkConfirmsInItsScreenAndTheListReloads() throws Exception {
        JSONObject noTodo = row("A", "M2");
        noTodo.remove("todo");
        startList(noTodo);
        answer(200, "", null);
        rowView(0, R.id.adapter_multiple_project_completion_button).performClick();
        Map<String, String> form = nextForm();
        assertEquals("V3En.Construction.CheckGanttStatus", form.get("s"));
        assertEquals("g-A", form.get("global_id"));
        // The activity is started only after the CheckGanttStatus answer arrives on the main
        // thread, so the test waits for it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        assertEquals("2026-03-01", started.intent.getStringExtra("gantt_plan_start"));
        // The template's gantt_plan_cycle is the number 60, but it arrives as the text "60" in the
        // extra.
        assertEquals("60", started.intent.getStringExtra("gantt_plan_cycle"));
        assertEquals("g-A", started.intent.getStringExtra("global_id"));

        // The screen is built from the captured intent, so it gets the extras the list sent.
        startWork_Activity work = Robolectric.buildActivity(startWork_Activity.class, started.intent).setup().get();
        ((EditText) work.findViewById(R.id.starts_dialog_date)).setText("2026-03-05");
        answer(200, "", null);
        work.findViewById(R.id.starts_dialog_confirm).performClick();
        form = nextForm();
        assertEquals("V3En.Polymerized.ProStatus", form.get("s"));
        assertEquals("1", form.get("status"));
        assertEquals("2026-03-05", form.get("real_start"));
        assertEquals("60", form.get("order_cycle"));
        waitFor(work::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(work).getResultCode());

        answer(200, "", "[]");
        // receiveResult matches the intent to request 1, so onActivityResult reloads, and the
        // queued empty list answers the reload.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals("V3En.Polymerized.ProList", nextForm().get("s"));
    }

    @Test
    public void aProjectWithoutGanttPlanShowsTheMsg() throws Exception {
        startList(row("A", "M2"));
        // A code other than 200 with a msg makes Checked show that msg as a toast, and no screen
        // is started.
        answer(400, "没有甘特图计划", null);
        rowView(0, R.id.adapter_multiple_project_completion_button).performClick();
        waitFor(() -> "没有甘特图计划".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void completionIsCheckedThenConfirmedInTheDialog() throws Exception {
        startList(row("C", "P1"));
        answer(200, "", null);
        rowView(0, R.id.adapter_multiple_project_completion_button).performClick();
        Map<String, String> form = nextForm();
        assertEquals("2", form.get("status"));
        // The first completion call carries check as "true" before any date is asked for.
        assertEquals("true", form.get("check"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText date = dialog.findViewById(R.id.starts_dialog_date);
        // An empty date and a date before the row's real_start are both refused, so the dialog
        // stays open.
        for (String refused : new String[]{"", "2026-03-01"}) {
            date.setText(refused);
            dialog.findViewById(R.id.starts_dialog_confirm).performClick();
            assertTrue(dialog.isShowing());
        }
        date.setText("2026-04-30");
        answer(200, "", null);
        answer(200, "", "[]");
        dialog.findViewById(R.id.starts_dialog_confirm).performClick();
        form = nextForm();
        assertEquals("2", form.get("status"));
        // The second call carries the chosen date as real_end.
        assertEquals("2026-04-30", form.get("real_end"));
        assertFalse(dialog.isShowing());
        assertEquals("V3En.Polymerized.ProList", nextForm().get("s"));
    }

    @Test
    public void anExpiredSignInClearsTheUserAndOpensLogin() throws Exception {
        // The adapter's own check (开工) and the list screen's (the star's Concern) alike.
        for (int id : new int[]{R.id.adapter_multiple_project_completion_button, R.id.adapter_multiple_project_stars}) {
            RuntimeEnvironment.getApplication().getSharedPreferences(Utils_Sp.USER, Context.MODE_PRIVATE).edit().putString("token", "t").commit();
            startList(row("A", "M2"));
            answer(10101, "", null);
            rowView(0, id).performClick();
            nextForm();
            // finishAll finishes every registered screen, this list included, before LoginActivity
            // is started.
            waitFor(activity::isFinishing);
            assertTrue(activity.getSharedPreferences(Utils_Sp.USER, Context.MODE_PRIVATE).getAll().isEmpty());
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}

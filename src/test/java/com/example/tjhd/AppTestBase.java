/*
 * Shared set-up for the Robolectric tests. Before each test a MockWebServer starts and tjhd.api is
 * pointed at it, so ApiManager.getInstance builds a new Retrofit because the URL no longer
 * matches. Tests queue answers with answer, open the list with startList, and read the app's
 * requests in order with nextForm. waitFor runs the main looper so that Retrofit's callbacks,
 * which are posted there, can run.
 */
package com.example.tjhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tjhd.multiple_projects.multiple_project_Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Points the app at a MockWebServer and starts the list screen as the launcher would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final MockWebServer server = new MockWebServer();
    protected multiple_project_Activity activity;
    protected RecyclerView recycler;

    @Before
    public void startServer() throws Exception {
        server.start();
        // Must be set before any screen calls the API. The server picks a free port, so the URL
        // normally differs from the previous test's cached base URL.
        System.setProperty("tjhd.api", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** A project as ProList sends it; tests change what they need. */
    protected static JSONObject row(String name, String stage) throws JSONException {
        // The keys are unquoted and the strings single-quoted, which org.json's tokener accepts.
        // Name, stage and the ids made from the name ("g-A" and "p-A" for "A") are put last, so
        // each row differs.
        return new JSONObject("{establish_type:1,status:1,plan_start:'2026-03-01',plan_end:'2026-04-29',plan_cycle:60,"
                + "plan_progress:50,real_progress:25,concern:0,address:'',enterprise_id:e,enterprise_eid:ee,"
                + "real_start:'2026-03-02',todo:'',gantt_plan_start:'2026-03-01',gantt_plan_cycle:60,duty:['项目经理'],"
                + "role:[{id:85,auth:RW},{id:105,auth:RW}]}")
                .put("project_name", name).put("stage", stage).put("global_id", "g-" + name).put("project_id", "p-" + name);
    }

    /** Queues the answer to the next call. */
    protected void answer(int code, String msg, Object data) {
        // MockWebServer answers requests in the order the answers were queued, so queue them in
        // the order the app will call. msg goes between quotes unescaped and data as given, so
        // null gives "data":null.
        server.enqueue(new MockResponse().setBody("{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":" + data + "}"));
    }

    /** Starts the list screen on a ProList answer with these rows and waits until they show. */
    protected void startList(JSONObject... rows) throws Exception {
        answer(200, "", new JSONArray(rows));
        activity = Robolectric.buildActivity(multiple_project_Activity.class).setup().get();
        recycler = activity.findViewById(R.id.multiple_project_recycler);
        waitFor(() -> recycler.findViewHolderForAdapterPosition(rows.length - 1) != null);
        // Reads the ProList request so that the test's next nextForm sees its own call.
        assertEquals("V3En.Polymerized.ProList", nextForm().get("s"));
    }

    protected View rowView(int position, int id) {
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The form fields of the next call the app makes. */
    protected Map<String, String> nextForm() throws Exception {
        RecordedRequest[] request = new RecordedRequest[1];
        // Polls with a 10 ms timeout inside waitFor, so the main looper keeps running between
        // polls. The one-slot array lets the lambda store the request.
        waitFor(() -> (request[0] = server.takeRequest(10, TimeUnit.MILLISECONDS)) != null);
        Map<String, String> form = new HashMap<>();
        for (String pair : request[0].getBody().readUtf8().split("&")) {
            // The limit of 2 keeps any '=' inside a value. URLDecoder turns '+' and %-escapes back
            // into text.
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Runs the main thread, where answers arrive, until cond holds. */
    protected static void waitFor(Callable<Boolean> cond) throws Exception {
        // 500 rounds, each idling the looper for 10 ms of clock time and sleeping 10 ms of real
        // time, so it fails after about five seconds.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (cond.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }
}

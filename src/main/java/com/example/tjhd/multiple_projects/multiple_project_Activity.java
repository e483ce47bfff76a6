/*
 * Lists the signed-in user's projects. onCreate registers the screen with ActivityCollectorTJ so a
 * sign-out can finish it, wires the RecyclerView to multiple_project_Adapter with this activity as
 * its click listener, and loads ProList. Every path that changes a project reloads the whole list
 * through getProList instead of editing rows: the star's Concern call, the adapter's refresh
 * callback and a result for request 1.
 */
package com.example.tjhd.multiple_projects;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.base.ActivityCollectorTJ;
import com.example.base.Util;
import com.example.tjhd.R;
import com.example.tjhd.api.ApiManager;
import com.example.tjhd.api.responseCode;
import com.example.tjhd.api.services.ApiService;
import com.example.tjhd.multiple_projects.adapter.multiple_project_Adapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The list screen: loads the user's projects and lists them through multiple_project_Adapter.
 */
public class multiple_project_Activity extends Activity implements multiple_project_Adapter.OnItemClickListener {
    private multiple_project_Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_project);
        ActivityCollectorTJ.addActivity(this);
        RecyclerView mRecycler = findViewById(R.id.multiple_project_recycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new multiple_project_Adapter(this, this);
        mAdapter.setOnItemClickListener(this);
        mRecycler.setAdapter(mAdapter);
        getProList();
    }

    private void getProList() {
        ApiManager.getInstance().create(ApiService.class)
                .postV3En_Polymerized_ProList("V3En.Polymerized.ProList")
                .enqueue(new responseCode.Checked(this) {
                    @Override
                    public void onOk(String body) {
                        // Each element of data is read with getString, so the adapter receives
                        // each row as JSON text.
                        ArrayList<String> items = new ArrayList<>();
                        try {
                            JSONArray data = new JSONObject(body).getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                items.add(data.getString(i));
                            }
                        } catch (JSONException e) {
                        }
                        mAdapter.updataList(items, items.size());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any return from request 1 reloads. The tests show the
        // start-work screen being opened with this request code.
        if (requestCode == 1) {
            getProList();
        }
    }

    @Override
    public void onItemClick(int position, String type, String project_id, String enterprise_id, String project_name,
                            String enterprise_eid, String global_id, String address, String stage, String duty) {
        // A tap only shows the project name in a toast; the other arguments are not used here.
        Util.showToast(this, project_name);
    }

    @Override
    public void onFavorClick(String global_id) {
        ApiManager.getInstance().create(ApiService.class)
                .postV3En_Polymerized_Concern("V3En.Polymerized.Concern", global_id)
                .enqueue(new responseCode.Checked(this) {
                    @Override
                    public void onOk(String body) {
                        // The list is reloaded instead of the row being changed in place, so the
                        // star shows whatever concern value the next ProList sends.
                        getProList();
                    }
                });
    }

    @Override
    public void onRefreshClick() {
        getProList();
    }
}

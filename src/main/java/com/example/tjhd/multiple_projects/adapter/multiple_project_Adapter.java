/*
 * Binds a list of project JSON strings into RecyclerView rows showing name, planned dates, plan
 * and actual progress bars, a favourite star, a start/complete button and a refuse button. Each
 * row's JSON is parsed again in onBindViewHolder, and the parsed values decide what is visible and
 * are captured by the click listeners. The start path calls CheckTaskStatus and, on code 200,
 * opens startWork_Activity for a result. The completion path calls check_completion, then
 * showdialog, then posts the new status. Bar widths use one shared width held in screen_width and
 * saved in the "screenWidth" preferences. The host must call setOnItemClickListener before rows
 * are clicked or requests return, since success paths and row clicks call mListener.
 */
package com.example.tjhd.multiple_projects.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.base.ActivityCollectorTJ;
import com.example.base.Util;
import com.example.tjhd.LoginActivity;
import com.example.tjhd.R;
import com.example.tjhd.api.ApiManager;
import com.example.tjhd.api.responseCode;
import com.example.tjhd.api.services.ApiService;
import com.example.tjhd.multiple_projects.dialog.TeamRefusedDialog;
import com.example.tjhd.multiple_projects.dialog.starts_dialog;
import com.example.tjhd.multiple_projects.startWork_Activity;
import com.example.tjhd_hy.project.utils.ToastUi;
import com.example.utils.Utils_Json;
import com.example.utils.Utils_Sp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class multiple_project_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Each entry is the text of one project's JSON object; it is parsed again on every bind.
     */
    private ArrayList<String> items;
    private Context mContext;
    private Activity mActivity;
    /**
     * The only view type, and getItemViewType always returns it, so onCreateViewHolder never
     * reaches its null return.
     */
    private static final int TYPE_ITEM = 0;
    private int mCount;
    /**
     * Pixel length that stands for 100% on both progress bars; 0 means it is not yet known, which
     * makes the next bind measure it.
     */
    private int screen_width=0;
    /**
     * Holds the most recent start/complete dialog; each showdialog call replaces it.
     */
    private starts_dialog mDialog;

    public multiple_project_Adapter(Context mContext, Activity mActivity) {
        this.mContext = mContext;
        this.mActivity=mActivity;
        inflater = LayoutInflater.from(mContext);

        // Loads a width saved by an earlier bind; when none was saved, getInt yields 0, the field
        // stays 0 and onBindViewHolder measures it.
        SharedPreferences sp = mContext.getSharedPreferences("screenWidth", Context.MODE_PRIVATE);
        if (screen_width == 0) {
            screen_width = sp.getInt("width", 0);
        }
    }

    /**
     * 开工/竣工选择框
     */
    private void showdialog(String type, int position, String global_id, String old_real_start, String gantt_plan_start, String gantt_plan_cycle) {
        mDialog = new starts_dialog(mContext, type, old_real_start, gantt_plan_start, gantt_plan_cycle);
        // Back presses and outside touches do not dismiss the dialog, so the row's flow continues
        // only through its listener.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        Util.setDialogWindow(mActivity,mDialog, 0.8);

        mDialog.setOndismissClickListener(new starts_dialog.OndismissClickListener() {
            @Override
            public void ondismissClick(String type, String real_start, String order_cycle) {
                Map<String, String> map = new HashMap<>();
                // Maps the dialog's choice to the request: 开工 sends status 1 with real_start and
                // order_cycle, while 竣工 sends status 2 and reuses the real_start argument as
                // real_end. Any other type keeps status 1 with an empty map.
                String status = "1";
                if (type.equals("开工")) {
                    status = "1";
                    map.put("real_start", real_start);
                    map.put("order_cycle", order_cycle);
                } else if (type.equals("竣工")) {
                    status = "2";
                    map.put("real_end", real_start);
                }
                //开工竣工
                ApiManager.getInstance().create(ApiService.class)
                        .postV3En_Polymerized_ProStatus("V3En.Polymerized.ProStatus", global_id, status, map)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                // Only codes 200 and 10101 are handled here; other codes end
                                // without a message, while the other requests in this adapter
                                // toast the server text.
                                String body = responseCode.getBodyString(response);
                                String code = Utils_Json.getCode_result(body);
                                if (code.equals("200")) {
                                    // Success asks the host to reload, so the row's new stage
                                    // comes from fresh data rather than being edited in place.
                                    mListener.onRefreshClick();
                                } else if (code.equals("10101")) {
                                    // For code 10101 it clears stored preferences, calls
                                    // ActivityCollectorTJ.finishAll and opens LoginActivity; every
                                    // response handler here repeats these three steps.
                                    Utils_Sp.DeleteAll(mContext);
                                    ActivityCollectorTJ.finishAll(mContext);
                                    Intent mIntent = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(mIntent);
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                Util.showToast(mContext, "网络异常");
                            }
                        });
            }
        });
    }

    /**
     * Replaces the backing list and redraws every row; null becomes an empty list, so getItemCount
     * and onBindViewHolder never see null after this call. The list is kept by reference.
     */
    public void updataList(ArrayList<String> items, int count) {
        this.items = items == null ? new ArrayList<>() : items;
        this.mCount = count;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_multiple_project, parent, false);
            return new ItemViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Visibility, text and listeners are set again on each bind because holders are recycled
        // and would otherwise keep an earlier row's state.
        if (holder instanceof ItemViewHolder) {
            // mView is shown only on the last row.
            if (position == items.size() - 1) {
                ((ItemViewHolder) holder).mView.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) holder).mView.setVisibility(View.GONE);
            }
            /**得到数据并绑定*/
            String project_id = "";
            String enterprise_id = "", project_name = "", plan_start = "", plan_end = "", plan_cycle = "";
            // Defaults used when a key is absent; progress defaults to "0" so Integer.parseInt
            // still gets a number.
            String plan_progress = "0";
            String real_progress = "0";
            String concern = "", address = "", stage = "", global_id = "";
            String enterprise_eid = "";
            String real_start = "";
            String gantt_plan_start = "", gantt_plan_cycle = "";
            String rw = "";
            String member = "";
            String establish_type="",status="";
            JSONArray arr_duty=new JSONArray();
            ArrayList<String> duty_list=new ArrayList<>();
            try {
                // getString throws on a missing key, and the outer catch then skips every later
                // key, which keep their defaults. establish_type and status are read through
                // Utils_Json.getStrVal instead.
                JSONObject jsonObject = new JSONObject(items.get(position));
                establish_type=Utils_Json.getStrVal(jsonObject,"establish_type");
                status=Utils_Json.getStrVal(jsonObject,"status");
                project_name = jsonObject.getString("project_name");
                plan_start = jsonObject.getString("plan_start");
                plan_end = jsonObject.getString("plan_end");
                plan_cycle = jsonObject.getString("plan_cycle");
                plan_progress = jsonObject.getString("plan_progress");
                real_progress = jsonObject.getString("real_progress");
                concern = jsonObject.getString("concern");
                address = jsonObject.getString("address");
                stage = jsonObject.getString("stage");
                global_id = jsonObject.getString("global_id");
                enterprise_id = jsonObject.getString("enterprise_id");
                enterprise_eid = jsonObject.getString("enterprise_eid");
                project_id = jsonObject.getString("project_id");
                // real_start 仅在 todo 字段也存在时才生效
                String realStartValue = jsonObject.getString("real_start");
                if (jsonObject.has("todo")) {
                    real_start = realStartValue;
                }
                // Gantt fields are optional and a missing key here does not stop the parse, though
                // a missing gantt_plan_start also leaves gantt_plan_cycle empty.
                try {
                    gantt_plan_start = jsonObject.getString("gantt_plan_start");
                    gantt_plan_cycle = jsonObject.getString("gantt_plan_cycle");
                } catch (JSONException e) {
                }
                // Scans the role array: the auth of id "85" becomes rw, which gates the
                // start/complete button, and the auth of id "105" becomes member, which gates the
                // star. If an id repeats, the last entry wins.
                try {
                    JSONArray arr_role = jsonObject.getJSONArray("role");
                    for (int i = 0; i < arr_role.length(); i++) {
                        JSONObject rol = arr_role.getJSONObject(i);
                        if (rol.getString("id").equals("85")) {
                            rw = rol.getString("auth");
                        } else if(rol.getString("id").equals("105")){
                            member = rol.getString("auth");
                        }
                    }
                } catch (JSONException e) {
                }
                // duty is kept two ways: the raw array goes to onItemClick as text, and the string
                // list is used for the refuse-button check.
                try {
                    JSONArray duty=jsonObject.getJSONArray("duty");
                    arr_duty=duty;
                    for(int i=0;i<duty.length();i++){
                        duty_list.add(duty.getString(i));
                    }
                } catch (JSONException e) {
                }
            } catch (JSONException e) {
            }

            ((ItemViewHolder) holder).mImage_db.setVisibility(View.GONE);
            // Final copies let the listeners and the posted Runnable below capture these values.
            final String finalGlobal_id = global_id;
            final String finalReal_start = real_start;
            final String finalGantt_plan_start = gantt_plan_start;
            final String finalGantt_plan_cycle = gantt_plan_cycle;
            final String finalReal_progress = real_progress;
            final String finalPlan_progress = plan_progress;

            // With no width yet, it waits until the progress container is laid out, takes its
            // width as the shared screen_width and saves it with commit so a later adapter starts
            // with it. Only then are both bars sized.
            if (screen_width == 0) {
                ((ItemViewHolder) holder).mViewProgress.post(new Runnable() {
                    @Override
                    public void run() {

                        screen_width = ((ItemViewHolder) holder).mViewProgress.getWidth();
                        SharedPreferences sp = mContext.getSharedPreferences("screenWidth", Context.MODE_PRIVATE);
                        SharedPreferences.Editor et = sp.edit();
                        et.putInt("width", screen_width);
                        et.commit();

                        // Bar height is fixed at 10dp converted to pixels; only the width follows
                        // the percentage.
                        setViewLayoutParams(((ItemViewHolder) holder).mSj_view, Integer.parseInt(finalReal_progress), Util.dip2px(mContext, 10), screen_width);
                        ((ItemViewHolder) holder).mSj_tv.setText("实际"+finalReal_progress + "%");
                        setViewLayoutParams(((ItemViewHolder) holder).mJh_view, Integer.parseInt(finalPlan_progress), Util.dip2px(mContext, 10), screen_width);
                        ((ItemViewHolder) holder).mJh_tv.setText("计划"+finalPlan_progress + "%");

                    }
                });
            } else {

                /**实际进度*/
                setViewLayoutParams(((ItemViewHolder) holder).mSj_view, Integer.parseInt(real_progress), Util.dip2px(mContext, 10), screen_width);
                ((ItemViewHolder) holder).mSj_tv.setText("实际" + real_progress + "%");

                /**计划进度*/
                setViewLayoutParams(((ItemViewHolder) holder).mJh_view, Integer.parseInt(plan_progress), Util.dip2px(mContext, 10), screen_width);
                ((ItemViewHolder) holder).mJh_tv.setText("计划" + plan_progress + "%");

            }
            /**项目名字*/
            ((ItemViewHolder) holder).mName.setText(project_name);

            /**判断项目阶段按钮显示：开工or竣工*/
            if(stage.equals("M2")){
                ((ItemViewHolder) holder).mButton_completion.setText("开工");
            }else if(stage.equals("P1")){
                ((ItemViewHolder) holder).mButton_completion.setText("竣工");
            }
            /**项目完成 隐藏进度条显示完成的imageview*/
            if (stage.equals("P3")) {
                // A finished project (stage P3) fills the actual bar to 100% and swaps the bar
                // icons and percentage labels for the completion image. Every other stage restores
                // them, which matters for recycled holders.
                setViewLayoutParams(((ItemViewHolder) holder).mSj_view, 100, Util.dip2px(mContext, 10), screen_width);
                ((ItemViewHolder) holder).mImage_complete.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).progress_image_jh.setVisibility(View.INVISIBLE);
                ((ItemViewHolder) holder).progress_image_sj.setVisibility(View.INVISIBLE);
                ((ItemViewHolder) holder).mJh_tv.setVisibility(View.GONE);
                ((ItemViewHolder) holder).mSj_tv.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).mImage_complete.setVisibility(View.GONE);
                ((ItemViewHolder) holder).progress_image_jh.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).progress_image_sj.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).mJh_tv.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).mSj_tv.setVisibility(View.VISIBLE);
            }
            /**时间*/
            if (plan_start.equals("null") || plan_start.equals("")) {
                ((ItemViewHolder) holder).mTime.setText("");
            } else {
                ((ItemViewHolder) holder).mTime.setText(Util.nYr_HH(plan_start, "月日") + "至"
                        + Util.nYr_HH(plan_end, "月日") + "共" + plan_cycle + "天");
            }

            /**阶段为M2或P1且有RW权限时才显示开工/竣工按钮*/
            if ((stage.equals("M2") || stage.equals("P1")) && rw.equals("RW")) {
                ((ItemViewHolder) holder).mButton_completion.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) holder).mButton_completion.setVisibility(View.GONE);
            }
            /**点击事件*/
            final String finalProject_id = project_id;
            // Final copies for the row click; these values are forwarded unchanged to the host.
            final String finalEnterprise_id = enterprise_id;
            final String finalProject_name = project_name;
            final String finalEnterprise_eid = enterprise_eid;
            final String finalAddress = address;
            final String finalStage = stage;
            final JSONArray finalArr_duty=arr_duty;
            ((ItemViewHolder) holder).mButton_completion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label was set from stage (M2 gives 开工, P1 gives 竣工), and the button is
                    // only visible for those stages when rw is "RW". So the click reads the label
                    // back instead of keeping stage.
                    String text=((ItemViewHolder) holder).mButton_completion.getText().toString().trim();
                    if(text.equals("竣工")){
                        // Completion is first checked by the server; the dialog opens only after
                        // that check returns 200.
                        check_completion(text, position, finalGlobal_id, finalReal_start, finalGantt_plan_start, finalGantt_plan_cycle);
                    }else{
                        // Any label other than 竣工 takes the start path, which opens
                        // startWork_Activity instead of the dialog and does not use real_start.
                        CheckTaskStatus(finalGlobal_id,finalGantt_plan_start,finalGantt_plan_cycle);
                    }
                }
            });
            ((ItemViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bind-time position and the literal type "item"; duty goes as JSON
                    // array text, "[]" when the row had none.
                    mListener.onItemClick(position, "item", finalProject_id,
                            finalEnterprise_id, finalProject_name,
                            finalEnterprise_eid, finalGlobal_id,finalAddress,finalStage,finalArr_duty.toString());
                }
            });
            /**星星点击监听*/
            if (member.equals("RW")) {
                ((ItemViewHolder) holder).mImageStars.setVisibility(View.VISIBLE);
                // Only a user whose role 105 auth is "RW" sees the star, and concern "1" picks the
                // filled icon. The listener below is attached even when the star is hidden.
                if (concern.equals("1")) {
                    ((ItemViewHolder) holder).mImageStars.setImageResource(R.drawable.adapter_favor_project_item_stars_true);
                } else {
                    ((ItemViewHolder) holder).mImageStars.setImageResource(R.drawable.adapter_favor_project_item_stars_false);
                }
            } else {
                ((ItemViewHolder) holder).mImageStars.setVisibility(View.GONE);
            }
            ((ItemViewHolder) holder).mImageStars.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter leaves concern unchanged; the icon changes only after new items
                    // arrive through updataList.
                    mListener.onFavorClick(finalGlobal_id);
                }
            });

            //拒绝接收Button
            if(establish_type.equals("3")){
                // Refuse shows only when establish_type is "3", status is not "15", stage is B3,
                // M2 or P1, and duty lists 项目经理; any other case hides it. Example: establish_type
                // "3", status "10", stage "P3" is hidden by the stage check.
                if(!status.equals("15")){
                    if(stage.equals("B3")||stage.equals("M2")||stage.equals("P1")){
                        if(duty_list.contains("项目经理")){
                            ((ItemViewHolder) holder).mButton_refused.setVisibility(View.VISIBLE);
                        }else{

                            ((ItemViewHolder) holder).mButton_refused.setVisibility(View.GONE);
                        }
                    }else{
                        ((ItemViewHolder) holder).mButton_refused.setVisibility(View.GONE);
                    }
                }else{
                    ((ItemViewHolder) holder).mButton_refused.setVisibility(View.GONE);
                }
            }else{
                ((ItemViewHolder) holder).mButton_refused.setVisibility(View.GONE);
            }
            
            ((ItemViewHolder) holder).mButton_refused.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refusal is keyed by project_id, while the start and completion requests use
                    // global_id.
                    showTeamRefusedDialog(finalProject_id);

                }
            });
        }
    }

    /**
     * 团队拒绝接收
     * @param project_id
     */
    private void showTeamRefusedDialog(String project_id){
        // When the dialog reports onSubmitClick, this adapter shows 操作成功 and asks the host to
        // refresh; 0.7 is passed as the window factor.
        TeamRefusedDialog mRefusedDialog=new TeamRefusedDialog(mContext,project_id);
        mRefusedDialog.setCancelable(false);
        mRefusedDialog.setCanceledOnTouchOutside(false);
        mRefusedDialog.show();
        Util.setDialogWindow(mActivity,mRefusedDialog,0.7);
        mRefusedDialog.setOnSubmitClickListener(new TeamRefusedDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                ToastUi.getToastEmail().ToastShow_textview(mContext,null,"操作成功");
                mListener.onRefreshClick();
            }
        });
    }

    /**
     * Calls V3En.Construction.CheckGanttStatus for the project and on 200 opens startWork_Activity
     * with request code 1. The result therefore arrives in mActivity's onActivityResult, not here.
     * plan_start and plan_cycle carry the row's gantt_plan_start and gantt_plan_cycle.
     */
    private void CheckTaskStatus(String global_id,String plan_start,String plan_cycle){
        ApiManager.getInstance().create(ApiService.class)
                .postV3En_Construction_CheckGanttStatus("V3En.Construction.CheckGanttStatus",global_id)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        String body=responseCode.getBodyString(response);
                        String code=Utils_Json.getCode_result(body);
                        if(code.equals("200")){
                            Intent mIntent =new Intent(mActivity, startWork_Activity.class);
                            mIntent.putExtra("gantt_plan_start", plan_start);
                            mIntent.putExtra("gantt_plan_cycle", plan_cycle);
                            mIntent.putExtra("global_id", global_id);
                            mActivity.startActivityForResult(mIntent,1);

                        }else if(code.equals("10101")){
                            Utils_Sp.DeleteAll(mContext);
                            ActivityCollectorTJ.finishAll(mContext);
                            Intent mIntent=new Intent(mContext,LoginActivity.class);
                            mContext.startActivity(mIntent);
                        }else{
                            // Codes other than 200 and 10101 show the server's message text.
                            Util.showToast(mContext,Utils_Json.getCode_msg(body));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Util.showToast(mContext, "网络异常");
                    }
                });
    }

    //请求接口-》判断是否可竣工  可竣工:弹出dialog
    private void check_completion(String type, int position, String global_id, String real_start, String plan_start, String plan_cycle) {
        // Sends the same ProStatus call as the dialog, with status "2" and check set to "true".
        // Only a 200 leads to showdialog, whose later call omits check.
        Map<String, String> map = new HashMap<>();
        map.put("check", "true");
        ApiManager.getInstance().create(ApiService.class)
                .postV3En_Polymerized_ProStatus("V3En.Polymerized.ProStatus", global_id, "2", map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        String body = responseCode.getBodyString(response);
                        String code = Utils_Json.getCode_result(body);
                        if (code.equals("200")) {
                            // Passes the row's values through unchanged; real_start becomes the
                            // dialog's old_real_start.
                            showdialog(type, position, global_id, real_start, plan_start, plan_cycle);
                        } else if (code.equals("10101")) {
                            Utils_Sp.DeleteAll(mContext);
                            ActivityCollectorTJ.finishAll(mContext);
                            Intent mIntent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(mIntent);
                        } else {
                            Util.showToast(mContext, Utils_Json.getCode_msg(body));
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Util.showToast(mContext, "网络异常");
                    }
                });


    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Returns 0 before the first updataList call, while items is still null.
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up every child view once per inflated row, so binding does not repeat findViewById.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView mTime, mName, mJh_tv, mSj_tv;
        Button mButton_completion;
        /**
         * mJh_view and mSj_view are the plan and actual bars sized by setViewLayoutParams;
         * mViewProgress is the container measured as the 100% length.
         */
        View mJh_view, mSj_view;
        ImageView mImage_db,mImageStars, mImage_complete, progress_image_sj, progress_image_jh;
        View mViewProgress, mView;
        Button mButton_refused;


        public ItemViewHolder(View itemView) {
            super(itemView);

            mTime = itemView.findViewById(R.id.adapter_multiple_project_time);
            mName = itemView.findViewById(R.id.adapter_multiple_project_name);
            mButton_completion = itemView.findViewById(R.id.adapter_multiple_project_completion_button);
            mSj_view = itemView.findViewById(R.id.adapter_multiple_project_sj_progress_view);
            mJh_view = itemView.findViewById(R.id.adapter_multiple_project_jh_progress_view);
            mJh_tv = itemView.findViewById(R.id.adapter_multiple_project_jh_progress_tv);
            mSj_tv = itemView.findViewById(R.id.adapter_multiple_project_sj_progress_tv);
            mImage_db = itemView.findViewById(R.id.home_fragment_multiple_project_db_image);
            mImage_complete = itemView.findViewById(R.id.adapter_multiple_project_complete_image);
            progress_image_jh = itemView.findViewById(R.id.adapter_multiple_project_jh_progress_image);
            progress_image_sj = itemView.findViewById(R.id.adapter_multiple_project_sj_progress_image);
            mImageStars = itemView.findViewById(R.id.adapter_multiple_project_stars);
            mViewProgress = itemView.findViewById(R.id.adapter_multiple_project_progress_view);
            mView = itemView.findViewById(R.id.adapter_multiple_project_view);
            mButton_refused=itemView.findViewById(R.id.adapter_multiple_project_refused_button);

        }


    }


    /**
     * Width = progress / 100 × screen_width, truncated toward zero by intValue. Example:
     * screen_width 600 and progress 50 give 0.5 × 600 = 300; progress 0 gives 0, which is raised
     * to 1 so the width is never zero. Because the float ratio goes into BigDecimal as is,
     * progress 45 becomes 0.4499999881…, and × 600 truncates to 269, not 270.
     */
    public static void setViewLayoutParams(View view, int progress, int h, int screen_width) {
        BigDecimal bigDecimal = new BigDecimal(screen_width);
        float p = (float) progress / 100;

        BigDecimal bigDecimal2 = new BigDecimal(p);
        BigDecimal multiply = bigDecimal2.multiply(bigDecimal);

        int w = multiply.intValue();
        if (w == 0) {
            w = 1;
        }
        // Relies on the view already having layout params from its inflated layout.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Params are applied again only when width or height changed, which avoids a needless
        // layout pass.
        if (lp.height != h || lp.width != w) {
            lp.width = w;
            lp.height = h;
            view.setLayoutParams(lp);
        }
    }

    /**
     * 点击监听回调
     */
    private OnItemClickListener mListener;

    /**
     * Replaces any earlier listener, so only one host receives callbacks.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * onRefreshClick is the one signal that data changed after start, completion or refusal;
     * onItemClick gets every row value as a string.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, String type, String project_id, String enterprise_id, String project_name, String enterprise_eid,
                         String global_id, String address,String stage,String duty);

        /**
         * Receives only global_id; the current concern state is not passed along.
         */
        void onFavorClick(String global_id);
        void onRefreshClick();//刷新
    }
}

/*
 * Declares the form POSTs the project screens make. Each returns the raw body, so
 * responseCode.Checked reads its code and msg and the caller parses data itself. The path "."
 * resolves against the base URL that ApiManager gives Retrofit, so every call goes to that one
 * address.
 */
package com.example.tjhd.api.services;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every service is a form POST to the base URL; field s names the service.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST(".")
    Call<ResponseBody> postV3En_Polymerized_ProList(@Field("s") String s);

    /**
     * The map adds form fields beside status. The start screen sends real_start and order_cycle
     * with status 1; the tests expect status 2 with real_end and check for completion.
     */
    @FormUrlEncoded
    @POST(".")
    Call<ResponseBody> postV3En_Polymerized_ProStatus(@Field("s") String s, @Field("global_id") String global_id,
                                                      @Field("status") String status, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(".")
    Call<ResponseBody> postV3En_Construction_CheckGanttStatus(@Field("s") String s, @Field("global_id") String global_id);

    @FormUrlEncoded
    @POST(".")
    Call<ResponseBody> postV3En_Polymerized_Concern(@Field("s") String s, @Field("global_id") String global_id);

    @FormUrlEncoded
    @POST(".")
    Call<ResponseBody> postV3En_Polymerized_RefuseTeam(@Field("s") String s, @Field("project_id") String project_id,
                                                       @Field("reason") String reason);
}

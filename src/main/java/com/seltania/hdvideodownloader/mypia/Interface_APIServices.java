package com.seltania.hdvideodownloader.mypia;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.seltania.hdvideodownloader.mypojo.story.Model_FullDetail;
import com.seltania.hdvideodownloader.mypojo.story.Model_Story;

import unnamed.ApiCall;
import unnamed.DynamicUrl;
import unnamed.HeaderParam;
import unnamed.HttpGet;

@Keep
public interface Interface_APIServices {

  @HttpGet
  ApiCall<Model_FullDetail> getFullDetailInfoApi(@DynamicUrl String url, @HeaderParam("Cookie") String cookie, @HeaderParam("User-Agent") String userAgent);


  /**
   * Returns the raw JSON tree, for responses that have no model class.
   */
  @HttpGet
  ApiCall<JsonObject> callResult(@DynamicUrl String url, @HeaderParam("Cookie") String cookie, @HeaderParam("User-Agent") String userAgent);

  @HttpGet
  ApiCall<Model_Story> getStoriesApi(@DynamicUrl String url, @HeaderParam("Cookie") String cookie, @HeaderParam("User-Agent") String userAgent);

}

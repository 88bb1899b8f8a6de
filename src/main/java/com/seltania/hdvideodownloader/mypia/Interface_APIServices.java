/*
 * Retrofit service methods: each one sends a GET to a URL given at call time, with the caller's
 * Cookie and User-Agent header values, and emits the converted body through an RxJava Observable.
 */
package com.seltania.hdvideodownloader.mypia;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.seltania.hdvideodownloader.mypojo.story.Model_FullDetail;
import com.seltania.hdvideodownloader.mypojo.story.Model_Story;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

@Keep
public interface Interface_APIServices {

  @GET
  Observable<Model_FullDetail> getFullDetailInfoApi(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);


  /**
   * Emits the raw Gson tree for responses that are not mapped to a model class.
   */
  @GET
  Observable<JsonObject> callResult(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

  @GET
  Observable<Model_Story> getStoriesApi(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

}

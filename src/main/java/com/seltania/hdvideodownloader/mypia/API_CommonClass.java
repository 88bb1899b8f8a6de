package com.seltania.hdvideodownloader.mypia;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.seltania.hdvideodownloader.mypojo.story.Model_FullDetail;
import com.seltania.hdvideodownloader.mypojo.story.Model_Story;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The Instagram calls of the app: a post's JSON, the stories tray and a user's reel. Requests run
 * on the io scheduler and their results arrive on the main thread, where the observers touch views.
 */
public class API_CommonClass {
    /** The Instagram app's user agent, sent with every request, as Instagram's API expects. */
    public static final String USER_AGENT = "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US;"
            + " scale=2.00; 750x1334) AppleWebKit/420+";
    public final Activity activity;

    private API_CommonClass(Activity activity) {
        this.activity = activity;
    }

    public static API_CommonClass getInstance(Activity activity) {
        return new API_CommonClass(activity);
    }

    public void callResult(DisposableObserver<JsonObject> observer, String url, String cookie) {
        subscribe(service().callResult(url, cookie, USER_AGENT), observer);
    }

    public void getStories(DisposableObserver<Model_Story> observer, String cookie) {
        String url = "https://i.instagram.com/api/v1/feed/reels_tray/";
        subscribe(service().getStoriesApi(url, cookie, USER_AGENT), observer);
    }

    /** Loads the stories of the user with this id. */
    public void getFullDetailInfo(DisposableObserver<Model_FullDetail> observer, String userId, String cookie) {
        String url = "https://i.instagram.com/api/v1/users/" + userId + "/full_detail_info?max_id=";
        subscribe(service().getFullDetailInfoApi(url, cookie, USER_AGENT), observer);
    }

    private Interface_APIServices service() {
        return Client_Rest.getInstance(activity).getService();
    }

    /**
     * A DisposableObserver takes a single subscription, and the fragment keeps one observer for
     * every request of a kind, so each request hands its results on to the observer until the
     * observer is disposed.
     */
    private <T> void subscribe(Observable<T> request, DisposableObserver<T> observer) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeWhile(result -> !observer.isDisposed())
                .subscribe(observer::onNext, error -> {
                    if (!observer.isDisposed()) {
                        observer.onError(error);
                    }
                }, () -> {
                    if (!observer.isDisposed()) {
                        observer.onComplete();
                    }
                });
    }
}

package com.seltania.hdvideodownloader.mypia;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One shared client, built once when the class loads. getInstance always returns that same
 * instance.
 */
@Keep
public class Client_Rest {
    private final static Client_Rest restClient = new Client_Rest();
    private static WeakReference<Activity> mActivity;
    private static Retrofit retrofit;

    /**
     * Each call overwrites the static mActivity, so only the latest caller's activity is held, and
     * only weakly, so a destroyed activity can still be collected.
     */
    public static Client_Rest getInstance(Activity activity) {
        mActivity = new WeakReference<>(activity);
        return restClient;
    }

    private Client_Rest() {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs full request and response bodies. The cookie headers below are redacted.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Keep session cookies out of the log.
        httpLoggingInterceptor.redactHeader("Cookie");
        httpLoggingInterceptor.redactHeader("Set-Cookie");

        // Read, connect and write timeouts are two minutes each. interceptResponse is added before
        // the logger, so it wraps it and the logger sees the response before the body is
        // rewritten.
        OkHttpClient okClient = new OkHttpClient.Builder().readTimeout(2, TimeUnit.MINUTES)
                .connectTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .addInterceptor(chain -> interceptResponse(chain))
                .addInterceptor(httpLoggingInterceptor)
                .build();

        // Build the Retrofit instance with the Gson converter and the RxJava 2 call adapter.
        if (retrofit == null) {
            // The private constructor runs only once, for the single instance, so this branch
            // builds the shared Retrofit instance once.
            Gson mGson = new Gson();
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.instagram.com/")
                    .client(okClient)
                    .addConverterFactory(GsonConverterFactory.create(mGson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }

    }

    /**
     * For HTTP 200, parses the body as a JSON object, logs it, and rebuilds the response with the
     * reserialized text. A body that is not a JSON object throws in the JSONObject constructor,
     * the exception is printed, and the response goes on with its body unread. A timeout is
     * printed and thrown on to the caller.
     */
    private Response interceptResponse(Interceptor.Chain chain) throws IOException {
        Response response = null;
        try {
            response = chain.proceed(chain.request());

            if (response.code() == 200) {
                try {
                    JSONObject jsonObject = new JSONObject(response.peekBody(Long.MAX_VALUE).string());
                    String resp = jsonObject.toString();
                    printMsg("" + resp);
                    MediaType contentType = response.body().contentType();
                    // The original body was only peeked; it is closed, and a new body built from
                    // resp replaces it.
                    response.close();
                    ResponseBody body = ResponseBody.create(contentType, resp);
                    return response.newBuilder().body(body).build();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (SocketTimeoutException error) {
            error.printStackTrace();
            throw error;
        }

        return response;
    }

    // Logs the message in chunks of 4050 characters.
    private void printMsg(String msg) {
        int maxLogSize = 4050;
        // Runs length/4050 + 1 times. For 9000 characters the chunks are 0–4050, 4050–8100 and
        // 8100–9000. An exact multiple, or an empty message, ends with an empty chunk.
        for (int i = 0; i <= msg.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i + 1) * maxLogSize;
            end = end > msg.length() ? msg.length() : end;
            Log.d("Response::", msg.substring(start, end));
        }
    }

    public Interface_APIServices getService() {
        // Every call builds a new proxy for the service interface.
        return retrofit.create(Interface_APIServices.class);
    }
}

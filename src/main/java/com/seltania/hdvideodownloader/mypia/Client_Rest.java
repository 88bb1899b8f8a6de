package com.seltania.hdvideodownloader.mypia;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.SocketTimeoutException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import unnamed.ApiCallAdapterFactory;
import unnamed.BuiltInBodyConverters;
import unnamed.CallAdapterType;
import unnamed.ExecutorCallAdapterFactory;
import unnamed.FutureCallAdapterFactory;
import unnamed.GsonBodyConverterFactory;
import unnamed.OptionalBodyConverterFactory;
import unnamed.RuntimePlatform;
import unnamed.ServiceFactory;
import unnamed.ServiceInvocationHandler;

/**
 * One shared client, built once when the class loads. getInstance always returns that same
 * instance.
 */
@Keep
public class Client_Rest {
    private final static Client_Rest restClient = new Client_Rest();
    private static Activity mActivity;
    private static ServiceFactory retrofit;

    /**
     * Each call overwrites the static mActivity, so only the latest caller's activity is held.
     */
    public static Client_Rest getInstance(Activity activity) {
        mActivity = activity;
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

        // Assemble the service factory by hand, with the Gson converter.
        if (retrofit == null) {
            // The private constructor runs only once, for the single instance, so this branch
            // builds the shared factory once.
            RuntimePlatform platform = RuntimePlatform.current;
            List converterFactories = new ArrayList<>();
            List callAdapterFactories = new ArrayList<>();

            HttpUrl baseUrl1 = HttpUrl.get("https://www.instagram.com/");

            Objects.requireNonNull(baseUrl1, "baseUrl == null");
            List<String> pathSegments = baseUrl1.pathSegments();
            // The base path must end in an empty segment, that is, a trailing slash, because
            // relative URLs resolve against it. Here the path "/" gives [""] and passes.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl1);
            }

            Gson mGson = new Gson();
            converterFactories.add(new GsonBodyConverterFactory(mGson));
            // The custom adapter comes first, ahead of the platform defaults appended below.
            callAdapterFactories.add(new ApiCallAdapterFactory(null, false));

            Objects.requireNonNull(okClient, "client == null");
            Executor callbackExecutor = platform.defaultCallbackExecutor();

            // Make a defensive copy of the adapters and add the platform's default adapters.
            List callAdapterFactories1 = new ArrayList<>(callAdapterFactories);

            ExecutorCallAdapterFactory executorCallAdapterFactory = new ExecutorCallAdapterFactory(callbackExecutor);
            // With Java 8 types, the future adapter is tried before the executor adapter.
            callAdapterFactories1.addAll(platform.hasJava8Types
                    ? Arrays.asList(new CallAdapterType.Factory[]{FutureCallAdapterFactory.INSTANCE, executorCallAdapterFactory})
                    : Collections.singletonList(executorCallAdapterFactory));

            // Make a defensive copy of the converters.
            List converterFactories1 =
                    new ArrayList<>(1 + converterFactories.size() + (platform.hasJava8Types ? 1 : 0));

            // Add the built-in converter factory first.
            converterFactories1.add(new BuiltInBodyConverters());
            // Final order is built-ins, then Gson, then Optional on Java 8 only. This matches the
            // capacity computed above.
            converterFactories1.addAll(converterFactories);
            if (platform.hasJava8Types) {
                converterFactories1.add(OptionalBodyConverterFactory.INSTANCE);
            }

            // Both lists are wrapped unmodifiable, so their lookup order cannot change afterwards.
            retrofit = new ServiceFactory(
                    okClient,
                    baseUrl1,
                    Collections.unmodifiableList(converterFactories1),
                    Collections.unmodifiableList(callAdapterFactories1),
                    callbackExecutor,
                    false);
        }

    }

    /**
     * For HTTP 200, parses the body as a JSON object, logs it, and rebuilds the response with the
     * reserialized text. A body that is not a JSON object throws in the JSONObject constructor,
     * and the exception is printed.
     */
    private Response interceptResponse(Interceptor.Chain chain) throws IOException {
        Response response = null;
        try {
            response = chain.proceed(chain.request());

            if (response.code() == 200) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String resp = jsonObject.toString();
                    printMsg("" + resp);
                    MediaType contentType = response.body().contentType();
                    // string() has already read the original body, so a new body built from resp
                    // must replace it.
                    ResponseBody body = ResponseBody.create(contentType, resp);
                    return response.newBuilder().body(body).build();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (SocketTimeoutException error) {
            error.printStackTrace();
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
        ServiceFactory mRetrofit = retrofit;
        // retrofit is assigned in the constructor, which has already run for any caller holding an
        // instance.
        Objects.requireNonNull(mRetrofit);
        if (!Interface_APIServices.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        } else {

            // Reject type parameters on the API interface and on any interface it extends.
            ArrayDeque<Class<?>> check = new ArrayDeque<>(1);
            check.add(Interface_APIServices.class);

            while (!check.isEmpty()) {
                Class<?> candidate = check.removeFirst();
                if (candidate.getTypeParameters().length != 0) {
                    StringBuilder message = new StringBuilder("Type parameters are unsupported on ")
                            .append(candidate.getName());
                    if (candidate != Interface_APIServices.class) {
                        message.append(" which is an interface of ")
                                .append(Interface_APIServices.class.getName());
                    }
                    throw new IllegalArgumentException(message.toString());
                }
                Collections.addAll(check, candidate.getInterfaces());
            }

            if (mRetrofit.validateEagerly) {
                RuntimePlatform platform = RuntimePlatform.current;
                for (Method method : Interface_APIServices.class.getDeclaredMethods()) {
                    // Default methods on Java 8 platforms and static methods are skipped, since
                    // neither is loaded as a service method.
                    if (!(platform.hasJava8Types && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                        mRetrofit.loadServiceMethod(method);
                    }
                }
            }

            // Every call builds a new proxy, and each method call goes through
            // ServiceInvocationHandler.
            return (Interface_APIServices) Proxy.newProxyInstance(
                    Interface_APIServices.class.getClassLoader(),
                    new Class<?>[]{Interface_APIServices.class},
                    new ServiceInvocationHandler(mRetrofit, Interface_APIServices.class));
        }
    }
}

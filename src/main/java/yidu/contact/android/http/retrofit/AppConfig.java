/*
 * Builds the single Retrofit-backed ApiService that the presenters' requests go through. The
 * constructor picks server URLs from the build type and lets system properties override them. It
 * then wires an OkHttp client with CatcheInterceptor and 10-second connect and read timeouts into
 * Retrofit, along with RxJava2 call adapters and the project's converter.
 */
package yidu.contact.android.http.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import yidu.contact.android.BuildConfig;
import yidu.contact.android.http.gson.BaseConverterFactory;
import yidu.contact.android.http.service.ApiService;

public class AppConfig {

    /**
     * These fields are static and rewritten by every construction, so reading BASE_URL elsewhere
     * gives the value from the latest AppConfig.
     */
    public static String BASE_SERVER_URL, BASE_URL;


    private OkHttpClient client;
    private Retrofit retrofit;
    private String TAG = "ApiRetrofit";

    private static volatile AppConfig apiRetrofit;

    private ApiService apiServer;

    /**
     * 获取单例
     */
    public static AppConfig getInstance() {

        // Double-checked locking: the volatile field makes the fully built instance visible to
        // other threads, and the second null check stops two threads that both passed the first
        // from building twice.
        if (apiRetrofit == null) {
            synchronized (Object.class) {
                if (apiRetrofit == null) {
                    apiRetrofit = new AppConfig();
                }
            }
        }
        return apiRetrofit;
    }

    public AppConfig() {

        // A build type other than debug or release leaves both URLs at their earlier values, which
        // are null on the first construction, unless system properties supply them.
        if (BuildConfig.BUILD_TYPE.equalsIgnoreCase("debug")) {
            BASE_SERVER_URL = "https://api.service.example/";
            BASE_URL = "https://service.example/mobile/";
        } else if (BuildConfig.BUILD_TYPE.equalsIgnoreCase("release")) {
            BASE_SERVER_URL = "https://api.service.example/";
            BASE_URL = "https://service.example/mobile/";
        }
        // A setting (JVM system properties) may point both URLs at another server, e.g. the stand-in of stubs/server.
        BASE_SERVER_URL = System.getProperty("yidu.server.url", BASE_SERVER_URL);
        BASE_URL = System.getProperty("yidu.web.url", BASE_URL);

        client = new OkHttpClient.Builder()
                .addInterceptor(new CatcheInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_SERVER_URL)
                .addConverterFactory(BaseConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client).build();

        apiServer = retrofit.create(ApiService.class);
    }

    public ApiService getApiService() {
        return apiServer;
    }
}

package network;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.network.AppConstants;
import app.network.DomainConfig;

import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Picks the mirror the app talks to: the candidates of DomainConfig are tried in order, and the
 * first one that serves the global config file is emitted. When none answers, the single fails
 * and the caller falls back to the default domain.
 */
public class DomainApi {
    public static DomainApi instance;
    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .build();

    public static DomainApi getApi() {
        if (instance == null) {
            synchronized (DomainApi.class) {
                if (instance == null) {
                    instance = new DomainApi();
                }
            }
        }
        return instance;
    }

    public Single<String> fetchDomain(SingleTransformer<String, String> transformer) {
        return Single.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                List<String> domains = DomainConfig.getInstance().getDomains();
                for (String domain : domains) {
                    String url = DomainConfig.resolve(domain);
                    Request request = new Request.Builder().url(url + AppConstants.globalConfigFile).build();
                    try (Response response = client.newCall(request).execute()) {
                        if (response.isSuccessful()) {
                            return url;
                        }
                    } catch (Exception e) {
                        // This mirror is down; try the next one.
                    }
                }
                throw new IllegalStateException("No domain available");
            }
        }).subscribeOn(Schedulers.io()).compose(transformer);
    }
}

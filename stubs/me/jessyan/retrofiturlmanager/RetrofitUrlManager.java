// Stands in for RetrofitUrlManager (me.jessyan:retrofit-url-manager, not served): switches a request's base URL by its "Domain-Name" header.
package me.jessyan.retrofiturlmanager;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private volatile HttpUrl advancedBase;

    private final Interceptor interceptor = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            return chain.proceed(processRequest(chain.request()));
        }
    };

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    /**
     * In advanced mode the first path segments of a request, as many as this base URL has, are the
     * part replaced by the domain's own path.
     */
    public void startAdvancedModel(String baseUrl) {
        advancedBase = HttpUrl.get(baseUrl);
    }

    public void putDomain(String domainName, String domainUrl) {
        domains.put(domainName, HttpUrl.get(domainUrl));
    }

    public Request processRequest(Request request) {
        String name = request.header(DOMAIN_NAME);
        if (name == null) {
            return request;
        }
        Request.Builder newRequest = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl domain = domains.get(name);
        if (domain == null) {
            return newRequest.build();
        }
        HttpUrl url = request.url();
        HttpUrl.Builder urlBuilder = url.newBuilder().scheme(domain.scheme()).host(domain.host()).port(domain.port());
        List<String> segments = url.pathSegments();
        int skip = 0;
        if (advancedBase != null) {
            skip = advancedBase.pathSize();
            if (!advancedBase.pathSegments().isEmpty() && "".equals(advancedBase.pathSegments().get(advancedBase.pathSize() - 1))) {
                skip--;
            }
        }
        for (int i = url.pathSize() - 1; i >= 0; i--) {
            urlBuilder.removePathSegment(i);
        }
        for (String segment : domain.pathSegments()) {
            if (!segment.isEmpty()) {
                urlBuilder.addPathSegment(segment);
            }
        }
        for (int i = Math.min(skip, segments.size()); i < segments.size(); i++) {
            urlBuilder.addPathSegment(segments.get(i));
        }
        return newRequest.url(urlBuilder.build()).build();
    }
}

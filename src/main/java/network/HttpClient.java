package network;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The app's one OkHttp client. When the system property {@code easytrain.server} holds a base
 * address (such as http://127.0.0.1:8080), every request goes there instead, keeping its path and
 * query; unset, requests go to their own addresses.
 */
public class HttpClient extends OkHttpClient {

    public static final String SERVER_PROPERTY = "easytrain.server";

    public HttpClient() {
        super(local(new OkHttpClient.Builder()));
    }

    /** The address a request for {@code url} is sent to under the setting. */
    public static String url(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl parsed = HttpUrl.parse(url);
        if (server == null || server.isEmpty() || parsed == null) return url;
        HttpUrl base = HttpUrl.get(server);
        return parsed.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    private static OkHttpClient.Builder local(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(url(chain.request().url().toString())).build()));
    }

    public static class Builder {
        private final OkHttpClient.Builder builder = local(new OkHttpClient.Builder());

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public OkHttpClient build() {
            return builder.build();
        }
    }
}

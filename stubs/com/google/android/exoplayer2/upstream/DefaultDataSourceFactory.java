// Stand-in for ExoPlayer 2 (old API) upstream.DefaultDataSourceFactory: the factory of the data sources a
// media source reads with: http(s) with this user agent, file URIs (and plain paths), content URIs.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return uri -> {
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                connection.setRequestProperty("User-Agent", userAgent);
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                int code = connection.getResponseCode();
                // Only code 200 passes here, while ExoPlayer's HTTP data source accepts any 2xx
                // code.
                if (code != HttpURLConnection.HTTP_OK) {
                    connection.disconnect();
                    throw new IOException("Response code: " + code);
                }
                return connection.getInputStream();
            }
            if ("content".equals(scheme)) {
                return context.getContentResolver().openInputStream(uri);
            }
            // Every other scheme, asset and raw-resource URIs included, is opened as a file path
            // here, while ExoPlayer's DefaultDataSource has its own sources for those schemes.
            return new FileInputStream(uri.getPath());
        };
    }
}

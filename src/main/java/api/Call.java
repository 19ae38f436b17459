package api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One GET call of ApiService (the app used Retrofit's Call here; Retrofit is not available, so
 * this small client takes its place): execute() runs it on the calling thread, enqueue() on a
 * worker thread with the answer handed to the callback on the main thread (an HTTP error goes to
 * onFailure). The JSON reply is read into the reply class with Gson.
 */
public class Call<T> {
    public final String url;
    public final Class<T> type;

    public Call(String url, Class<T> type) {
        this.url = url;
        this.type = type;
    }

    public Response<T> execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            Response<T> response = new Response<>();
            response.code = code;
            if (code >= 200 && code < 300) {
                StringBuilder text = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    text.append(line);
                }
                reader.close();
                response.body = new Gson().fromJson(text.toString(), type);
            }
            return response;
        } finally {
            connection.disconnect();
        }
    }

    public void enqueue(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Response<T> response = execute();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code + " from " + url);
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(Call.this, response);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(Call.this, e);
                        }
                    });
                }
            }
        }).start();
    }
}

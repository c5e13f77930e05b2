// Stand-in for the generated API client's runtime: base path, default headers, Gson with joda
// DateTime as ISO-8601 strings, and asynchronous calls on okhttp 2.7.5.
package io.swagger.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ApiClient {
  public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

  /**
   * Null until setBasePath is called; until then the system property api.basePath is read on
   * every request, with http://localhost:8080 when it is not set.
   */
  private String basePath = null;
  // Concurrent: UserManager adds the Authorization header from an okhttp callback thread.
  private final Map<String, String> defaultHeaderMap = new ConcurrentHashMap<String, String>();
  private final OkHttpClient httpClient;
  private final Gson gson;

  public ApiClient() {
    httpClient = new OkHttpClient();
    // Daemon threads, so a pending keep-alive thread does not hold the JVM open.
    httpClient.setDispatcher(new Dispatcher(new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60,
        TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new ThreadFactory() {
          @Override
          public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "ApiClient Dispatcher");
            thread.setDaemon(true);
            return thread;
          }
        })));
    gson = new GsonBuilder().registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter()).create();
  }

  public String getBasePath() {
    if (basePath != null) {
      return basePath;
    }
    return System.getProperty("api.basePath", "http://localhost:8080");
  }

  public ApiClient setBasePath(String basePath) {
    this.basePath = basePath;
    return this;
  }

  /**
   * Adds the header to every later request, replacing an earlier value of the same name.
   */
  public ApiClient addDefaultHeader(String key, String value) {
    defaultHeaderMap.put(key, value);
    return this;
  }

  public OkHttpClient getHttpClient() {
    return httpClient;
  }

  public Gson getGson() {
    return gson;
  }

  /**
   * Builds the call of one request: base path + path, the query parameters whose value is not
   * null, the default headers, and the body as JSON (an empty JSON body for a POST without one).
   */
  public Call buildCall(String path, String method, Map<String, Object> queryParams, Object body) {
    HttpUrl url = HttpUrl.parse(getBasePath() + path);
    if (url == null) {
      throw new IllegalArgumentException("Bad base path: " + getBasePath());
    }
    HttpUrl.Builder urlBuilder = url.newBuilder();
    if (queryParams != null) {
      for (Map.Entry<String, Object> param : queryParams.entrySet()) {
        if (param.getValue() != null) {
          urlBuilder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
      }
    }
    RequestBody requestBody = null;
    if (body != null) {
      requestBody = RequestBody.create(JSON_MEDIA_TYPE, gson.toJson(body));
    } else if ("POST".equals(method) || "PUT".equals(method)) {
      requestBody = RequestBody.create(JSON_MEDIA_TYPE, "");
    }
    Request.Builder requestBuilder = new Request.Builder().url(urlBuilder.build())
        .header("Accept", "application/json");
    for (Map.Entry<String, String> header : defaultHeaderMap.entrySet()) {
      requestBuilder.header(header.getKey(), header.getValue());
    }
    return httpClient.newCall(requestBuilder.method(method, requestBody).build());
  }

  /**
   * Enqueues the call. A 2xx body is parsed with returnType (null for no result) and ends in
   * onSuccess; anything else ends in onFailure, always with a non-null header map.
   */
  public <T> void executeAsync(Call call, final Type returnType, final ApiCallback<T> callback) {
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Request request, IOException e) {
        callback.onFailure(new ApiException(e), 0, new HashMap<String, List<String>>());
      }

      @Override
      public void onResponse(Response response) throws IOException {
        int code = response.code();
        Map<String, List<String>> headers = response.headers().toMultimap();
        String bodyText;
        try {
          bodyText = response.body() == null ? null : response.body().string();
        } catch (IOException e) {
          callback.onFailure(new ApiException(e), code, headers);
          return;
        }
        if (!response.isSuccessful()) {
          callback.onFailure(new ApiException(errorMessage(response, bodyText), code, headers, bodyText),
              code, headers);
          return;
        }
        T result = null;
        if (returnType != null && bodyText != null && !bodyText.trim().isEmpty()) {
          try {
            result = gson.fromJson(bodyText, returnType);
          } catch (RuntimeException e) {
            callback.onFailure(new ApiException(e), code, headers);
            return;
          }
        }
        callback.onSuccess(result, code, headers);
      }
    });
  }

  /**
   * The Message of a {"Message": "..."} body, else the HTTP status text.
   */
  private String errorMessage(Response response, String bodyText) {
    if (bodyText != null && !bodyText.trim().isEmpty()) {
      try {
        JsonElement element = JsonParser.parseString(bodyText);
        if (element.isJsonObject()) {
          JsonObject object = element.getAsJsonObject();
          if (object.has("Message") && object.get("Message").isJsonPrimitive()) {
            return object.get("Message").getAsString();
          }
        }
      } catch (RuntimeException ignored) {
        // Not JSON: fall back to the status text.
      }
    }
    String status = response.message();
    return status == null || status.isEmpty() ? "HTTP " + response.code() : status;
  }

  /**
   * Writes a DateTime as an ISO-8601 string in UTC, e.g. 2026-12-17T10:00:00.000Z; reads any
   * ISO-8601 date-time, keeping the offset it carries.
   */
  public static class DateTimeTypeAdapter extends TypeAdapter<DateTime> {
    private final DateTimeFormatter printer = ISODateTimeFormat.dateTime().withZoneUTC();
    private final DateTimeFormatter parser = ISODateTimeFormat.dateTimeParser().withOffsetParsed();

    @Override
    public void write(JsonWriter out, DateTime value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        out.value(printer.print(value));
      }
    }

    @Override
    public DateTime read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      String text = in.nextString();
      return text.isEmpty() ? null : parser.parseDateTime(text);
    }
  }
}

// Stand-in for the generated API client's Store endpoints (asynchronous calls only).
package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Call;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.Configuration;
import io.swagger.client.model.StoreOutputModel;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Store listing is a single GET whose reply is parsed into a list of StoreOutputModel. The Call
 * comes back already enqueued.
 */
public class StoreApi {
  private ApiClient apiClient;

  public StoreApi() {
    this(Configuration.getDefaultApiClient());
  }

  public StoreApi(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  public ApiClient getApiClient() {
    return apiClient;
  }

  public void setApiClient(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  /**
   * GET /api/Store/GetStores?locale=, returns List<StoreOutputModel>
   */
  public Call storeGetStoresAsync(String locale, final ApiCallback<List<StoreOutputModel>> callback) throws ApiException {
    Map<String, Object> query = new LinkedHashMap<String, Object>();
    // When locale is null, buildCall omits it, so the request is just base path +
    // /api/Store/GetStores with no query string.
    query.put("locale", locale);
    Call call = apiClient.buildCall("/api/Store/GetStores", "GET", query, null);
    Type returnType = new TypeToken<List<StoreOutputModel>>(){}.getType();
    // An error status never reaches Gson. executeAsync reports it through onFailure with the
    // status code and body before any parsing.
    apiClient.executeAsync(call, returnType, callback);
    return call;
  }
}

// Stand-in for the generated API client's Order endpoints (asynchronous calls only).
package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Call;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.Configuration;
import io.swagger.client.model.OrderSearchCrieteria;
import io.swagger.client.model.SearchOrderResultOutputModel;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Order search is a POST: the search criteria travel as the JSON body, and only the locale goes in
 * the query string.
 */
public class OrderApi {
  private ApiClient apiClient;

  public OrderApi() {
    this(Configuration.getDefaultApiClient());
  }

  public OrderApi(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  public ApiClient getApiClient() {
    return apiClient;
  }

  public void setApiClient(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  /**
   * POST /api/Order/GetOrders?locale=, returns SearchOrderResultOutputModel
   */
  public Call orderGetOrdersAsync(OrderSearchCrieteria crieteria, String locale, final ApiCallback<SearchOrderResultOutputModel> callback) throws ApiException {
    Map<String, Object> query = new LinkedHashMap<String, Object>();
    query.put("locale", locale);
    // A null criteria object still sends an empty JSON body, because buildCall adds one for any
    // POST without a body.
    Call call = apiClient.buildCall("/api/Order/GetOrders", "POST", query, crieteria);
    Type returnType = new TypeToken<SearchOrderResultOutputModel>(){}.getType();
    // The parsed search result reaches onSuccess on a dispatcher thread, not on the main thread.
    apiClient.executeAsync(call, returnType, callback);
    return call;
  }
}

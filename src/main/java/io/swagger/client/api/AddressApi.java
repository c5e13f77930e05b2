// Stand-in for the generated API client's Address endpoints (asynchronous calls only).
package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Call;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.Configuration;
import io.swagger.client.model.CustomerAddressInputModel;
import io.swagger.client.model.CustomerAddressOutputModel;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each method fills a query map, lets the client build the request, enqueues it and returns the
 * okhttp Call at once. The caller can keep that Call to cancel it. The result arrives later
 * through the callback on a dispatcher thread.
 */
public class AddressApi {
  private ApiClient apiClient;

  public AddressApi() {
    // The default client is read once, here. A later Configuration.setDefaultApiClient does not
    // reach an instance that is already built.
    this(Configuration.getDefaultApiClient());
  }

  public AddressApi(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  public ApiClient getApiClient() {
    return apiClient;
  }

  public void setApiClient(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  /**
   * GET /api/Address/GetAddresses?locale=, returns List<CustomerAddressOutputModel>
   */
  public Call addressGetAddressesAsync(String locale, final ApiCallback<List<CustomerAddressOutputModel>> callback) throws ApiException {
    Map<String, Object> query = new LinkedHashMap<String, Object>();
    // buildCall drops null values, so a null locale sends the request with no locale parameter at
    // all.
    query.put("locale", locale);
    Call call = apiClient.buildCall("/api/Address/GetAddresses", "GET", query, null);
    // The TypeToken keeps the element type at runtime, so Gson builds CustomerAddressOutputModel
    // objects rather than generic maps.
    Type returnType = new TypeToken<List<CustomerAddressOutputModel>>(){}.getType();
    apiClient.executeAsync(call, returnType, callback);
    return call;
  }

  /**
   * POST /api/Address/AddCustomerAddresses?locale=, empty reply
   */
  public Call addressAddCustomerAddressesAsync(CustomerAddressInputModel model, String locale, final ApiCallback<Void> callback) throws ApiException {
    Map<String, Object> query = new LinkedHashMap<String, Object>();
    query.put("locale", locale);
    Call call = apiClient.buildCall("/api/Address/AddCustomerAddresses", "POST", query, model);
    // A null return type makes executeAsync skip parsing, so onSuccess receives a null result
    // here.
    apiClient.executeAsync(call, null, callback);
    return call;
  }

  /**
   * POST /api/Address/UpdateCustomerAddresses?locale=, empty reply
   */
  public Call addressUpdateCustomerAddressesAsync(CustomerAddressInputModel model, String locale, final ApiCallback<Void> callback) throws ApiException {
    Map<String, Object> query = new LinkedHashMap<String, Object>();
    query.put("locale", locale);
    Call call = apiClient.buildCall("/api/Address/UpdateCustomerAddresses", "POST", query, model);
    apiClient.executeAsync(call, null, callback);
    return call;
  }

  /**
   * DELETE /api/Address/DeleteCustomerAddresses?addressId=&locale=, empty reply
   */
  public Call addressDeleteCustomerAddressesAsync(Long addressId, String locale, final ApiCallback<Void> callback) throws ApiException {
    Map<String, Object> query = new LinkedHashMap<String, Object>();
    // The LinkedHashMap keeps insertion order, so the query reads ?addressId=5&locale=en. A null
    // addressId drops that parameter rather than failing here.
    query.put("addressId", addressId);
    query.put("locale", locale);
    // DELETE goes out with no body, since buildCall adds an empty JSON body only for POST and PUT.
    Call call = apiClient.buildCall("/api/Address/DeleteCustomerAddresses", "DELETE", query, null);
    apiClient.executeAsync(call, null, callback);
    return call;
  }
}

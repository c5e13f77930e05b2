// Stand-in for the generated API client's Cart endpoints (asynchronous calls only).
package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Call;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.Configuration;
import io.swagger.client.model.CartItemInputModel;
import io.swagger.client.model.CartPrepareOrderInputModel;
import io.swagger.client.model.CreateOrderResultOutputModel;
import io.swagger.client.model.PaymentMethodOutputModel;
import io.swagger.client.model.ShoppingCartOutputModel;
import io.swagger.client.model.UpdateCartQuantityInputModel;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Covers the cart endpoints. The reads and the calls that change the cart (add, remove, quantity
 * update) are each parsed into a ShoppingCartOutputModel. PrepareOrder returns nothing, and
 * CreateOrder returns its own result type.
 */
public class CartApi {
  private ApiClient apiClient;

  public CartApi() {
    // The default client is captured at construction. Base path and headers set on that same
    // client later still apply to new calls, but replacing the default client later does not.
    this(Configuration.getDefaultApiClient());
  }

  public CartApi(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  public ApiClient getApiClient() {
    return apiClient;
  }

  public void setApiClient(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  /**
   * GET /api/Cart/GetPaymentMethods?locale=, returns List<PaymentMethodOutputModel>
   */
  public Call cartGetPaymentMethodsAsync(String locale, final ApiCallback<List<PaymentMethodOutputModel>> callback) throws ApiException {
    Map<String, Object> query = new LinkedHashMap<String, Object>();
    // A null locale is left out of the URL by buildCall rather than sent as an empty value.
    query.put("locale", locale);
    Call call = apiClient.buildCall("/api/Cart/GetPaymentMethods", "GET", query, null);
    // Gson needs the TypeToken's full generic type; with a raw List it would return LinkedTreeMap
    // elements instead of PaymentMethodOutputModel.
    Type returnType = new TypeToken<List<PaymentMethodOutputModel>>(){}.getType();
    apiClient.executeAsync(call, returnType, callback);
    return call;
  }

  /**
   * GET /api/Cart/GetOrCreateCart?locale=, returns ShoppingCartOutputModel
   */
  public Call cartGetOrCreateCartAsync(String locale, final ApiCallback<ShoppingCartOutputModel> callback) throws ApiException {
    Map<String, Object> query = new LinkedHashMap<String, Object>();
    query.put("locale", locale);
    Call call = apiClient.buildCall("/api/Cart/GetOrCreateCart", "GET", query, null);
    // A 2xx reply with an empty or blank body gives onSuccess a null cart rather than a failure,
    // so callers need a null check.
    Type returnType = new TypeToken<ShoppingCartOutputModel>(){}.getType();
    apiClient.executeAsync(call, returnType, callback);
    return call;
  }

  /**
   * POST /api/Cart/AddToCart?locale=, returns ShoppingCartOutputModel
   */
  public Call cartAddToCartAsync(CartItemInputModel model, String locale, final ApiCallback<ShoppingCartOutputModel> callback) throws ApiException {
    Map<String, Object> query = new LinkedHashMap<String, Object>();
    query.put("locale", locale);
    // The model is written with the client's Gson, which turns DateTime fields into UTC ISO-8601
    // strings and, by Gson's default, leaves null fields out.
    Call call = apiClient.buildCall("/api/Cart/AddToCart", "POST", query, model);
    Type returnType = new TypeToken<ShoppingCartOutputModel>(){}.getType();
    apiClient.executeAsync(call, returnType, callback);
    return call;
  }

  /**
   * DELETE /api/Cart/RemoveItemWithResult?cartItemId=&locale=, returns ShoppingCartOutputModel
   */
  public Call cartRemoveItemWithResultAsync(Long cartItemId, String locale, final ApiCallback<ShoppingCartOutputModel> callback) throws ApiException {
    Map<String, Object> query = new LinkedHashMap<String, Object>();
    // cartItemId comes first in the query, e.g. ?cartItemId=12&locale=en; String.valueOf formats
    // the Long, so 12L goes out as 12.
    query.put("cartItemId", cartItemId);
    query.put("locale", locale);
    // Sent without a body, because buildCall attaches an empty body only to POST and PUT.
    Call call = apiClient.buildCall("/api/Cart/RemoveItemWithResult", "DELETE", query, null);
    Type returnType = new TypeToken<ShoppingCartOutputModel>(){}.getType();
    apiClient.executeAsync(call, returnType, callback);
    return call;
  }

  /**
   * POST /api/Cart/UpdateItemQuantity?locale=, returns ShoppingCartOutputModel
   */
  public Call cartUpdateItemQuantityAsync(UpdateCartQuantityInputModel model, String locale, final ApiCallback<ShoppingCartOutputModel> callback) throws ApiException {
    Map<String, Object> query = new LinkedHashMap<String, Object>();
    query.put("locale", locale);
    Call call = apiClient.buildCall("/api/Cart/UpdateItemQuantity", "POST", query, model);
    Type returnType = new TypeToken<ShoppingCartOutputModel>(){}.getType();
    apiClient.executeAsync(call, returnType, callback);
    return call;
  }

  /**
   * POST /api/Cart/PrepareOrder?locale=, empty reply
   */
  public Call cartPrepareOrderAsync(CartPrepareOrderInputModel model, String locale, final ApiCallback<Void> callback) throws ApiException {
    Map<String, Object> query = new LinkedHashMap<String, Object>();
    query.put("locale", locale);
    Call call = apiClient.buildCall("/api/Cart/PrepareOrder", "POST", query, model);
    // With a null return type executeAsync reads the reply text but never parses it. Any body the
    // server sends is therefore dropped, and onSuccess gets null.
    apiClient.executeAsync(call, null, callback);
    return call;
  }

  /**
   * POST /api/Cart/CreateOrder?locale=, returns CreateOrderResultOutputModel
   */
  public Call cartCreateOrderAsync(String locale, final ApiCallback<CreateOrderResultOutputModel> callback) throws ApiException {
    Map<String, Object> query = new LinkedHashMap<String, Object>();
    query.put("locale", locale);
    // No model is passed, so buildCall attaches an empty JSON body; okhttp refuses to build a POST
    // that has no body at all.
    Call call = apiClient.buildCall("/api/Cart/CreateOrder", "POST", query, null);
    Type returnType = new TypeToken<CreateOrderResultOutputModel>(){}.getType();
    apiClient.executeAsync(call, returnType, callback);
    return call;
  }
}

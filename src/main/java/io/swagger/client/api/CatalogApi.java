// Stand-in for the generated API client's Catalog endpoints (asynchronous calls only).
package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Call;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.Configuration;
import io.swagger.client.model.CatalogVersion;
import io.swagger.client.model.CountryOutputModel;
import io.swagger.client.model.FullCatalogOutputModel;
import io.swagger.client.model.PromotionImageOutputModel;
import io.swagger.client.model.PromotionOutputModel;
import io.swagger.client.model.SpecialPromotionOutputModel;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Covers the catalog reads. All six are GET calls, and only GetFullCatalog sends a locale.
 */
public class CatalogApi {
  private ApiClient apiClient;

  public CatalogApi() {
    // Binds to whatever client Configuration holds at this moment. Use the other constructor or
    // setApiClient to target a different one.
    this(Configuration.getDefaultApiClient());
  }

  public CatalogApi(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  public ApiClient getApiClient() {
    return apiClient;
  }

  public void setApiClient(ApiClient apiClient) {
    // Swapping the client affects only calls started afterwards; a Call already built keeps the
    // okhttp client that made it.
    this.apiClient = apiClient;
  }

  /**
   * GET /api/Catalog/GetFullCatalog?locale=, returns FullCatalogOutputModel
   */
  public Call catalogGetFullCatalogAsync(String locale, final ApiCallback<FullCatalogOutputModel> callback) throws ApiException {
    Map<String, Object> query = new LinkedHashMap<String, Object>();
    // buildCall skips a null locale, so the catalog is then requested without a locale parameter.
    query.put("locale", locale);
    Call call = apiClient.buildCall("/api/Catalog/GetFullCatalog", "GET", query, null);
    Type returnType = new TypeToken<FullCatalogOutputModel>(){}.getType();
    apiClient.executeAsync(call, returnType, callback);
    // The returned Call is already enqueued. Cancelling it before a reply usually ends in
    // onFailure with code 0 rather than in silence.
    return call;
  }

  /**
   * GET /api/Catalog/GetCatalogVersion, returns CatalogVersion
   */
  public Call catalogGetCatalogVersionAsync(final ApiCallback<CatalogVersion> callback) throws ApiException {
    Map<String, Object> query = new LinkedHashMap<String, Object>();
    // The map stays empty, so buildCall adds no query string and the URL is just the base path
    // plus this path.
    Call call = apiClient.buildCall("/api/Catalog/GetCatalogVersion", "GET", query, null);
    Type returnType = new TypeToken<CatalogVersion>(){}.getType();
    // A reply whose shape does not match CatalogVersion makes Gson throw. executeAsync turns that
    // into onFailure, still passing the 2xx status code.
    apiClient.executeAsync(call, returnType, callback);
    return call;
  }

  /**
   * GET /api/Catalog/GetCountries, returns List<CountryOutputModel>
   */
  public Call catalogGetCountriesAsync(final ApiCallback<List<CountryOutputModel>> callback) throws ApiException {
    Map<String, Object> query = new LinkedHashMap<String, Object>();
    Call call = apiClient.buildCall("/api/Catalog/GetCountries", "GET", query, null);
    // A reply of [] gives an empty list, while a blank body gives null instead.
    Type returnType = new TypeToken<List<CountryOutputModel>>(){}.getType();
    apiClient.executeAsync(call, returnType, callback);
    return call;
  }

  /**
   * GET /api/Catalog/GetLatestPromotion, returns PromotionOutputModel
   */
  public Call catalogGetLatestPromotionAsync(final ApiCallback<PromotionOutputModel> callback) throws ApiException {
    Map<String, Object> query = new LinkedHashMap<String, Object>();
    Call call = apiClient.buildCall("/api/Catalog/GetLatestPromotion", "GET", query, null);
    Type returnType = new TypeToken<PromotionOutputModel>(){}.getType();
    apiClient.executeAsync(call, returnType, callback);
    return call;
  }

  /**
   * GET /api/Catalog/GetPromotionImageInfo, returns PromotionImageOutputModel
   */
  public Call catalogGetPromotionImageInfoAsync(final ApiCallback<PromotionImageOutputModel> callback) throws ApiException {
    Map<String, Object> query = new LinkedHashMap<String, Object>();
    // On a non-2xx reply the exception message is the Message field of a JSON object body if it
    // has one, else the status text. For example, a 404 with a plain-text body gives "Not Found".
    Call call = apiClient.buildCall("/api/Catalog/GetPromotionImageInfo", "GET", query, null);
    Type returnType = new TypeToken<PromotionImageOutputModel>(){}.getType();
    apiClient.executeAsync(call, returnType, callback);
    return call;
  }

  /**
   * GET /api/Catalog/GetSpecialPromotions, returns List<SpecialPromotionOutputModel>
   */
  public Call catalogGetSpecialPromotionsAsync(final ApiCallback<List<SpecialPromotionOutputModel>> callback) throws ApiException {
    Map<String, Object> query = new LinkedHashMap<String, Object>();
    Call call = apiClient.buildCall("/api/Catalog/GetSpecialPromotions", "GET", query, null);
    Type returnType = new TypeToken<List<SpecialPromotionOutputModel>>(){}.getType();
    apiClient.executeAsync(call, returnType, callback);
    return call;
  }
}

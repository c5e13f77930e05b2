// Stand-in for the generated API client's User endpoints (asynchronous calls only).
package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Call;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.Configuration;
import io.swagger.client.model.ForgotPasswordInputModel;
import io.swagger.client.model.TokenOutputModel;
import io.swagger.client.model.UserLogInInputModel;
import io.swagger.client.model.UserOutputModel;
import io.swagger.client.model.UserSignUpInputModel;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Handles sign-in, sign-up, password reset and the current-user lookup; none of these calls sends
 * a locale.
 */
public class UserApi {
  private ApiClient apiClient;

  public UserApi() {
    this(Configuration.getDefaultApiClient());
  }

  public UserApi(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  public ApiClient getApiClient() {
    return apiClient;
  }

  public void setApiClient(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  /**
   * POST /api/User/LogIn, returns TokenOutputModel
   */
  public Call userLoginAsync(UserLogInInputModel model, final ApiCallback<TokenOutputModel> callback) throws ApiException {
    Map<String, Object> query = new LinkedHashMap<String, Object>();
    // The login model goes out as the JSON body. The TokenOutputModel in the reply is only handed
    // to the callback; this class stores nothing from it.
    Call call = apiClient.buildCall("/api/User/LogIn", "POST", query, model);
    Type returnType = new TypeToken<TokenOutputModel>(){}.getType();
    // A blank 2xx body gives onSuccess a null token instead of a failure.
    apiClient.executeAsync(call, returnType, callback);
    return call;
  }

  /**
   * POST /api/User/SignUp, empty reply
   */
  public Call userSignUpAsync(UserSignUpInputModel model, final ApiCallback<Void> callback) throws ApiException {
    Map<String, Object> query = new LinkedHashMap<String, Object>();
    Call call = apiClient.buildCall("/api/User/SignUp", "POST", query, model);
    // Sign-up passes no return type, so success is signalled by the call to onSuccess itself, with
    // a null result.
    apiClient.executeAsync(call, null, callback);
    return call;
  }

  /**
   * POST /api/User/ForgotPassword, empty reply
   */
  public Call userForgotPasswordAsync(ForgotPasswordInputModel model, final ApiCallback<Void> callback) throws ApiException {
    Map<String, Object> query = new LinkedHashMap<String, Object>();
    Call call = apiClient.buildCall("/api/User/ForgotPassword", "POST", query, model);
    apiClient.executeAsync(call, null, callback);
    return call;
  }

  /**
   * GET /api/User/GetCurrentUser, returns UserOutputModel
   */
  public Call userGetCurrentUserAsync(final ApiCallback<UserOutputModel> callback) throws ApiException {
    Map<String, Object> query = new LinkedHashMap<String, Object>();
    // The request carries no parameters and no body. It differs from an anonymous GET only by the
    // default headers buildCall copies onto it, such as one added with addDefaultHeader.
    Call call = apiClient.buildCall("/api/User/GetCurrentUser", "GET", query, null);
    Type returnType = new TypeToken<UserOutputModel>(){}.getType();
    apiClient.executeAsync(call, returnType, callback);
    return call;
  }
}

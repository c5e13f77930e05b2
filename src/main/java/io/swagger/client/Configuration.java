// Stand-in for the generated API client's holder of the shared ApiClient.
package io.swagger.client;

public class Configuration {
  private static ApiClient defaultApiClient = new ApiClient();

  public static ApiClient getDefaultApiClient() {
    return defaultApiClient;
  }

  public static void setDefaultApiClient(ApiClient apiClient) {
    defaultApiClient = apiClient;
  }
}

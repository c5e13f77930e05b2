// Stand-in for the generated API client's exception: the server's error message, status code,
// response headers and body.
package io.swagger.client;

import java.util.List;
import java.util.Map;

/**
 * Only the constructor used for an HTTP error reply carries the status code, headers and body. A
 * wrapped network or parse failure keeps code 0 and null headers and body.
 */
public class ApiException extends Exception {
  private static final long serialVersionUID = 1L;

  private int code = 0;
  private Map<String, List<String>> responseHeaders = null;
  private String responseBody = null;

  public ApiException(Throwable throwable) {
    // Falls back to toString() so getMessage() is not null when the cause has no message; a bare
    // IOException gives "java.io.IOException".
    super(throwable.getMessage() != null ? throwable.getMessage() : throwable.toString(), throwable);
  }

  public ApiException(String message, int code, Map<String, List<String>> responseHeaders, String responseBody) {
    super(message);
    this.code = code;
    this.responseHeaders = responseHeaders;
    this.responseBody = responseBody;
  }

  public int getCode() {
    return code;
  }

  public Map<String, List<String>> getResponseHeaders() {
    return responseHeaders;
  }

  public String getResponseBody() {
    return responseBody;
  }
}

// Stand-in for the generated API client's model of the token of a log in.
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import org.joda.time.DateTime;

/**
 * Holds a login token, whether it belongs to an anonymous session, and when it expires in UTC; the
 * values are stored unchecked, so whether the token is still valid is decided by comparing
 * expiresUtc with the current time elsewhere.
 */
public class TokenOutputModel {

  @SerializedName("Token")
  private String token = null;

  /**
   * Boolean rather than boolean, so it can be null as well as true or false, and unboxing null in
   * a condition throws NullPointerException.
   */
  @SerializedName("IsAnonymous")
  private Boolean isAnonymous = null;

  @SerializedName("ExpiresUtc")
  private DateTime expiresUtc = null;

  public TokenOutputModel token(String token) {
    this.token = token;
    return this;
  }

  /**
   * Get token
   * @return token
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public TokenOutputModel isAnonymous(Boolean isAnonymous) {
    this.isAnonymous = isAnonymous;
    return this;
  }

  /**
   * Get isAnonymous
   * @return isAnonymous
  **/
  @ApiModelProperty(example = "null", value = "")
  public Boolean getIsAnonymous() {
    return isAnonymous;
  }

  public void setIsAnonymous(Boolean isAnonymous) {
    this.isAnonymous = isAnonymous;
  }

  public TokenOutputModel expiresUtc(DateTime expiresUtc) {
    this.expiresUtc = expiresUtc;
    return this;
  }

  /**
   * Get expiresUtc
   * @return expiresUtc
  **/
  @ApiModelProperty(example = "null", value = "")
  public DateTime getExpiresUtc() {
    return expiresUtc;
  }

  public void setExpiresUtc(DateTime expiresUtc) {
    this.expiresUtc = expiresUtc;
  }
}

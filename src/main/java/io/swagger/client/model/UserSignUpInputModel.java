// Stand-in for the generated API client's model of a sign up request.
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

public class UserSignUpInputModel {

  @SerializedName("Name")
  private String name = null;

  @SerializedName("Email")
  private String email = null;

  @SerializedName("PhoneNumber")
  private String phoneNumber = null;

  /**
   * The password and its confirmation are kept separately and never compared here, so any match
   * check must happen outside this object.
   */
  @SerializedName("Password")
  private String password = null;

  /**
   * Sent under ConfirmPassword alongside Password; left null, Gson omits the key, since by default
   * it skips null fields when serializing.
   */
  @SerializedName("ConfirmPassword")
  private String confirmPassword = null;

  /**
   * Each fluent method sets one field and returns this, so a whole request can be built in one
   * expression in any order; the plain setters do the same without a return value.
   */
  public UserSignUpInputModel name(String name) {
    this.name = name;
    return this;
  }

  /**
   * Get name
   * @return name
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public UserSignUpInputModel email(String email) {
    this.email = email;
    return this;
  }

  /**
   * Get email
   * @return email
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public UserSignUpInputModel phoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
    return this;
  }

  /**
   * Get phoneNumber
   * @return phoneNumber
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getPhoneNumber() {
    return phoneNumber;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public UserSignUpInputModel password(String password) {
    this.password = password;
    return this;
  }

  /**
   * Get password
   * @return password
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public UserSignUpInputModel confirmPassword(String confirmPassword) {
    this.confirmPassword = confirmPassword;
    return this;
  }

  /**
   * Get confirmPassword
   * @return confirmPassword
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getConfirmPassword() {
    return confirmPassword;
  }

  public void setConfirmPassword(String confirmPassword) {
    this.confirmPassword = confirmPassword;
  }
}

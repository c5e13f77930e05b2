// Stand-in for the generated API client's model of the shipping address of an order.
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

/**
 * Address attached to an order. It uses the same JSON keys as CustomerAddressOutputModel minus
 * "Id" and "Name". No conversion between the two types exists here, so copying one into the other
 * means calling each setter in turn.
 */
public class OrderAddressOutputModel {

  /**
   * Boxed-free String field, null by default, so an order payload without "FullName" leaves it
   * null rather than empty.
   */
  @SerializedName("FullName")
  private String fullName = null;

  @SerializedName("Email")
  private String email = null;

  /**
   * Kept as the raw string from the payload, with no normalization of the phone number format.
   */
  @SerializedName("MobilePhoneNumber")
  private String mobilePhoneNumber = null;

  /**
   * First address line, stored verbatim; Line2 at the next field is optional and may stay null.
   */
  @SerializedName("Line1")
  private String line1 = null;

  @SerializedName("Line2")
  private String line2 = null;

  @SerializedName("City")
  private String city = null;

  /**
   * Free-form region text; there is no list of allowed values, so any string the server sends is
   * kept.
   */
  @SerializedName("StateProvince")
  private String stateProvince = null;

  @SerializedName("PostalCode")
  private String postalCode = null;

  /**
   * Stored apart from CountryName, so a payload may carry one without the other and neither is
   * derived.
   */
  @SerializedName("CountryCode")
  private String countryCode = null;

  @SerializedName("CountryName")
  private String countryName = null;

  @SerializedName("DeliveryInstructions")
  private String deliveryInstructions = null;

  /**
   * Assigns and returns this, so several fields can be set in one expression on the same instance.
   */
  public OrderAddressOutputModel fullName(String fullName) {
    this.fullName = fullName;
    return this;
  }

  /**
   * Get fullName
   * @return fullName
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getFullName() {
    // Returns null when "FullName" was missing from the JSON, so callers displaying it should
    // check first.
    return fullName;
  }

  /**
   * Void counterpart of fullName(String) with the identical assignment.
   */
  public void setFullName(String fullName) {
    this.fullName = fullName;
  }

  public OrderAddressOutputModel email(String email) {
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

  public OrderAddressOutputModel mobilePhoneNumber(String mobilePhoneNumber) {
    this.mobilePhoneNumber = mobilePhoneNumber;
    return this;
  }

  /**
   * Get mobilePhoneNumber
   * @return mobilePhoneNumber
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getMobilePhoneNumber() {
    return mobilePhoneNumber;
  }

  public void setMobilePhoneNumber(String mobilePhoneNumber) {
    this.mobilePhoneNumber = mobilePhoneNumber;
  }

  public OrderAddressOutputModel line1(String line1) {
    this.line1 = line1;
    return this;
  }

  /**
   * Get line1
   * @return line1
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getLine1() {
    return line1;
  }

  public void setLine1(String line1) {
    this.line1 = line1;
  }

  public OrderAddressOutputModel line2(String line2) {
    this.line2 = line2;
    return this;
  }

  /**
   * Get line2
   * @return line2
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getLine2() {
    return line2;
  }

  public void setLine2(String line2) {
    this.line2 = line2;
  }

  public OrderAddressOutputModel city(String city) {
    this.city = city;
    return this;
  }

  /**
   * Get city
   * @return city
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public OrderAddressOutputModel stateProvince(String stateProvince) {
    this.stateProvince = stateProvince;
    return this;
  }

  /**
   * Get stateProvince
   * @return stateProvince
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getStateProvince() {
    return stateProvince;
  }

  public void setStateProvince(String stateProvince) {
    this.stateProvince = stateProvince;
  }

  public OrderAddressOutputModel postalCode(String postalCode) {
    this.postalCode = postalCode;
    return this;
  }

  /**
   * Get postalCode
   * @return postalCode
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getPostalCode() {
    return postalCode;
  }

  public void setPostalCode(String postalCode) {
    this.postalCode = postalCode;
  }

  public OrderAddressOutputModel countryCode(String countryCode) {
    this.countryCode = countryCode;
    return this;
  }

  /**
   * Get countryCode
   * @return countryCode
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getCountryCode() {
    return countryCode;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public OrderAddressOutputModel countryName(String countryName) {
    this.countryName = countryName;
    return this;
  }

  /**
   * Get countryName
   * @return countryName
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getCountryName() {
    return countryName;
  }

  public void setCountryName(String countryName) {
    this.countryName = countryName;
  }

  /**
   * Chained setter for the last field; like the rest, it accepts null and stores it.
   */
  public OrderAddressOutputModel deliveryInstructions(String deliveryInstructions) {
    this.deliveryInstructions = deliveryInstructions;
    return this;
  }

  /**
   * Get deliveryInstructions
   * @return deliveryInstructions
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getDeliveryInstructions() {
    return deliveryInstructions;
  }

  /**
   * Replaces the instructions outright; there is no appending to an earlier value.
   */
  public void setDeliveryInstructions(String deliveryInstructions) {
    this.deliveryInstructions = deliveryInstructions;
  }
}

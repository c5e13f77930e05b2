// Stand-in for the generated API client's model of a payment method.
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

/**
 * Payment method with an id, two name strings under the keys "NameEn" and "NameAr", and a type
 * enum.
 */
public class PaymentMethodOutputModel {

  @SerializedName("Id")
  private Long id = null;

  /**
   * Two separate name fields, one per key. Choosing which to show is left to the caller, and
   * either may be null.
   */
  @SerializedName("NameEn")
  private String nameEn = null;

  @SerializedName("NameAr")
  private String nameAr = null;

  /**
   * Gets or Sets paymentMethodType
   */
  public enum PaymentMethodTypeEnum {
    /**
     * This is the only constant, so any other "PaymentMethodType" string from the server becomes
     * null.
     */
    @SerializedName("Online")
    ONLINE("Online");

    private String value;

    /**
     * Called only by ONLINE, with a string literal.
     */
    PaymentMethodTypeEnum(String value) {
      this.value = value;
    }

    /**
     * Returns "Online" for ONLINE rather than the constant name.
     */
    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  /**
   * Null when the key is absent or holds an unknown value; check before switching on it.
   */
  @SerializedName("PaymentMethodType")
  private PaymentMethodTypeEnum paymentMethodType = null;

  public PaymentMethodOutputModel id(Long id) {
    this.id = id;
    return this;
  }

  /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(example = "null", value = "")
  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public PaymentMethodOutputModel nameEn(String nameEn) {
    this.nameEn = nameEn;
    return this;
  }

  /**
   * Get nameEn
   * @return nameEn
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getNameEn() {
    return nameEn;
  }

  public void setNameEn(String nameEn) {
    this.nameEn = nameEn;
  }

  public PaymentMethodOutputModel nameAr(String nameAr) {
    this.nameAr = nameAr;
    return this;
  }

  /**
   * Get nameAr
   * @return nameAr
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getNameAr() {
    return nameAr;
  }

  public void setNameAr(String nameAr) {
    this.nameAr = nameAr;
  }

  /**
   * Chained setter; it returns this so the type can be set alongside the id and names in one
   * expression.
   */
  public PaymentMethodOutputModel paymentMethodType(PaymentMethodTypeEnum paymentMethodType) {
    this.paymentMethodType = paymentMethodType;
    return this;
  }

  /**
   * Get paymentMethodType
   * @return paymentMethodType
  **/
  @ApiModelProperty(example = "null", value = "")
  public PaymentMethodTypeEnum getPaymentMethodType() {
    return paymentMethodType;
  }

  /**
   * Void setter with the same assignment as paymentMethodType(...).
   */
  public void setPaymentMethodType(PaymentMethodTypeEnum paymentMethodType) {
    this.paymentMethodType = paymentMethodType;
  }
}

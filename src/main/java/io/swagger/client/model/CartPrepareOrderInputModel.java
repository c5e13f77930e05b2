// Stand-in for the generated API client's model of the address and payment method that prepare the cart for an order.
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

public class CartPrepareOrderInputModel {

  @SerializedName("Address")
  private CartAddressInputModel address = null;

  @SerializedName("PaymentMethodId")
  private Long paymentMethodId = null;

  public CartPrepareOrderInputModel address(CartAddressInputModel address) {
    this.address = address;
    return this;
  }

  /**
   * Get address
   * @return address
  **/
  @ApiModelProperty(example = "null", value = "")
  public CartAddressInputModel getAddress() {
    return address;
  }

  public void setAddress(CartAddressInputModel address) {
    this.address = address;
  }

  public CartPrepareOrderInputModel paymentMethodId(Long paymentMethodId) {
    this.paymentMethodId = paymentMethodId;
    return this;
  }

  /**
   * Get paymentMethodId
   * @return paymentMethodId
  **/
  @ApiModelProperty(example = "null", value = "")
  public Long getPaymentMethodId() {
    return paymentMethodId;
  }

  public void setPaymentMethodId(Long paymentMethodId) {
    this.paymentMethodId = paymentMethodId;
  }
}

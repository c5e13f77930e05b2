// Stand-in for the generated API client's model of the result of creating an order.
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

public class CreateOrderResultOutputModel {

  @SerializedName("ExternalPaymentUrl")
  private String externalPaymentUrl = null;

  public CreateOrderResultOutputModel externalPaymentUrl(String externalPaymentUrl) {
    this.externalPaymentUrl = externalPaymentUrl;
    return this;
  }

  /**
   * Get externalPaymentUrl
   * @return externalPaymentUrl
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getExternalPaymentUrl() {
    return externalPaymentUrl;
  }

  public void setExternalPaymentUrl(String externalPaymentUrl) {
    this.externalPaymentUrl = externalPaymentUrl;
  }
}

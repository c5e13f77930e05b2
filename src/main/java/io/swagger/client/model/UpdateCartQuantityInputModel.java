// Stand-in for the generated API client's model of a new quantity of a cart line.
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

public class UpdateCartQuantityInputModel {

  @SerializedName("CartItemId")
  private Long cartItemId = null;

  @SerializedName("Quantity")
  private Integer quantity = null;

  public UpdateCartQuantityInputModel cartItemId(Long cartItemId) {
    this.cartItemId = cartItemId;
    return this;
  }

  /**
   * Get cartItemId
   * @return cartItemId
  **/
  @ApiModelProperty(example = "null", value = "")
  public Long getCartItemId() {
    return cartItemId;
  }

  public void setCartItemId(Long cartItemId) {
    this.cartItemId = cartItemId;
  }

  public UpdateCartQuantityInputModel quantity(Integer quantity) {
    this.quantity = quantity;
    return this;
  }

  /**
   * Get quantity
   * @return quantity
  **/
  @ApiModelProperty(example = "null", value = "")
  public Integer getQuantity() {
    return quantity;
  }

  public void setQuantity(Integer quantity) {
    this.quantity = quantity;
  }
}

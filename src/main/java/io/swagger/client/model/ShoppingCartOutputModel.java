// Stand-in for the generated API client's model of the shopping cart.
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries a cart's id, its line items and four money amounts, each a nullable Double under its own
 * JSON key; the class does no arithmetic, so nothing here keeps the totals consistent with the
 * lines or with each other.
 */
public class ShoppingCartOutputModel {

  @SerializedName("Id")
  private Long id = null;

  /**
   * Begins as an empty ArrayList so addLineItemsItem can append before any list is set;
   * lineItems() and setLineItems keep the given list rather than a copy, so caller and object
   * share it, and storing null makes the next addLineItemsItem throw NullPointerException.
   */
  @SerializedName("LineItems")
  private List<CartLineItemOutputModel> lineItems = new ArrayList<CartLineItemOutputModel>();

  /**
   * Amounts are Double, so a missing value is null rather than 0.0, and unboxing a null one, for
   * instance in arithmetic, throws NullPointerException.
   */
  @SerializedName("SubTotal")
  private Double subTotal = null;

  @SerializedName("ShippingTotal")
  private Double shippingTotal = null;

  @SerializedName("TotalAmountToPay")
  private Double totalAmountToPay = null;

  /**
   * The minimum order amount is only stored; any comparison with the subtotal happens outside this
   * class.
   */
  @SerializedName("MinimumOrderAmount")
  private Double minimumOrderAmount = null;

  /**
   * Each fluent method sets one field and returns this; the setX methods do the same without a
   * return value.
   */
  public ShoppingCartOutputModel id(Long id) {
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

  public ShoppingCartOutputModel lineItems(List<CartLineItemOutputModel> lineItems) {
    this.lineItems = lineItems;
    return this;
  }

  /**
   * Appends a single line and returns this, so lines can follow the list-taking lineItems() in one
   * chain.
   */
  public ShoppingCartOutputModel addLineItemsItem(CartLineItemOutputModel lineItemsItem) {
    this.lineItems.add(lineItemsItem);
    return this;
  }

  /**
   * Get lineItems
   * @return lineItems
  **/
  @ApiModelProperty(example = "null", value = "")
  public List<CartLineItemOutputModel> getLineItems() {
    return lineItems;
  }

  public void setLineItems(List<CartLineItemOutputModel> lineItems) {
    this.lineItems = lineItems;
  }

  public ShoppingCartOutputModel subTotal(Double subTotal) {
    this.subTotal = subTotal;
    return this;
  }

  /**
   * Get subTotal
   * @return subTotal
  **/
  @ApiModelProperty(example = "null", value = "")
  public Double getSubTotal() {
    return subTotal;
  }

  public void setSubTotal(Double subTotal) {
    this.subTotal = subTotal;
  }

  public ShoppingCartOutputModel shippingTotal(Double shippingTotal) {
    this.shippingTotal = shippingTotal;
    return this;
  }

  /**
   * Get shippingTotal
   * @return shippingTotal
  **/
  @ApiModelProperty(example = "null", value = "")
  public Double getShippingTotal() {
    return shippingTotal;
  }

  public void setShippingTotal(Double shippingTotal) {
    this.shippingTotal = shippingTotal;
  }

  public ShoppingCartOutputModel totalAmountToPay(Double totalAmountToPay) {
    this.totalAmountToPay = totalAmountToPay;
    return this;
  }

  /**
   * Get totalAmountToPay
   * @return totalAmountToPay
  **/
  @ApiModelProperty(example = "null", value = "")
  public Double getTotalAmountToPay() {
    return totalAmountToPay;
  }

  public void setTotalAmountToPay(Double totalAmountToPay) {
    this.totalAmountToPay = totalAmountToPay;
  }

  public ShoppingCartOutputModel minimumOrderAmount(Double minimumOrderAmount) {
    this.minimumOrderAmount = minimumOrderAmount;
    return this;
  }

  /**
   * Get minimumOrderAmount
   * @return minimumOrderAmount
  **/
  @ApiModelProperty(example = "null", value = "")
  public Double getMinimumOrderAmount() {
    return minimumOrderAmount;
  }

  public void setMinimumOrderAmount(Double minimumOrderAmount) {
    this.minimumOrderAmount = minimumOrderAmount;
  }
}

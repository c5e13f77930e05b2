// Stand-in for the generated API client's model of an order.
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Order as returned by the API: scalar fields plus a nested address, a payment method and a list
 * of line items. Gson maps each of these to the matching class in this package.
 */
public class OrderOuputModel {

  @SerializedName("Id")
  private Long id = null;

  /**
   * Uses a Joda-Time DateTime, not a java.util or java.time type, so code reading it must use the
   * Joda API.
   */
  @SerializedName("CreatedAt")
  private DateTime createdAt = null;

  /**
   * A plain String rather than an enum, so any status the server sends is kept as is. Comparisons
   * must match the exact text and case.
   */
  @SerializedName("Status")
  private String status = null;

  /**
   * Nested object that is null when "Address" is absent. Check it before calling methods such as
   * getCity().
   */
  @SerializedName("Address")
  private OrderAddressOutputModel address = null;

  @SerializedName("PaymentMethod")
  private PaymentMethodOutputModel paymentMethod = null;

  /**
   * Starts empty so addOrderLineItemsItem works without first calling orderLineItems. A JSON null
   * here replaces it with null.
   */
  @SerializedName("OrderLineItems")
  private List<OrderLineItemOutputModel> orderLineItems = new ArrayList<OrderLineItemOutputModel>();

  /**
   * Both totals are read as delivered. Nothing here sums the line items or checks that the total
   * includes shipping.
   */
  @SerializedName("ShippingTotal")
  private Double shippingTotal = null;

  @SerializedName("TotalAmountToPay")
  private Double totalAmountToPay = null;

  /**
   * Null whenever the payload has no "TrackingNumber".
   */
  @SerializedName("TrackingNumber")
  private String trackingNumber = null;

  public OrderOuputModel id(Long id) {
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

  public OrderOuputModel createdAt(DateTime createdAt) {
    this.createdAt = createdAt;
    return this;
  }

  /**
   * Get createdAt
   * @return createdAt
  **/
  @ApiModelProperty(example = "null", value = "")
  public DateTime getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(DateTime createdAt) {
    this.createdAt = createdAt;
  }

  public OrderOuputModel status(String status) {
    this.status = status;
    return this;
  }

  /**
   * Get status
   * @return status
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public OrderOuputModel address(OrderAddressOutputModel address) {
    this.address = address;
    return this;
  }

  /**
   * Get address
   * @return address
  **/
  @ApiModelProperty(example = "null", value = "")
  public OrderAddressOutputModel getAddress() {
    return address;
  }

  public void setAddress(OrderAddressOutputModel address) {
    this.address = address;
  }

  public OrderOuputModel paymentMethod(PaymentMethodOutputModel paymentMethod) {
    this.paymentMethod = paymentMethod;
    return this;
  }

  /**
   * Get paymentMethod
   * @return paymentMethod
  **/
  @ApiModelProperty(example = "null", value = "")
  public PaymentMethodOutputModel getPaymentMethod() {
    return paymentMethod;
  }

  public void setPaymentMethod(PaymentMethodOutputModel paymentMethod) {
    this.paymentMethod = paymentMethod;
  }

  /**
   * Keeps the caller's list by reference; later changes to that list are visible through this
   * order.
   */
  public OrderOuputModel orderLineItems(List<OrderLineItemOutputModel> orderLineItems) {
    this.orderLineItems = orderLineItems;
    return this;
  }

  /**
   * Needs the current list to be non-null and modifiable. After orderLineItems(null) it throws
   * NullPointerException.
   */
  public OrderOuputModel addOrderLineItemsItem(OrderLineItemOutputModel orderLineItemsItem) {
    this.orderLineItems.add(orderLineItemsItem);
    return this;
  }

  /**
   * Get orderLineItems
   * @return orderLineItems
  **/
  @ApiModelProperty(example = "null", value = "")
  public List<OrderLineItemOutputModel> getOrderLineItems() {
    // Returns the live list, not a copy.
    return orderLineItems;
  }

  public void setOrderLineItems(List<OrderLineItemOutputModel> orderLineItems) {
    this.orderLineItems = orderLineItems;
  }

  public OrderOuputModel shippingTotal(Double shippingTotal) {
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

  public OrderOuputModel totalAmountToPay(Double totalAmountToPay) {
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

  public OrderOuputModel trackingNumber(String trackingNumber) {
    this.trackingNumber = trackingNumber;
    return this;
  }

  /**
   * Get trackingNumber
   * @return trackingNumber
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getTrackingNumber() {
    return trackingNumber;
  }

  /**
   * Last setter; it replaces the tracking number, null included.
   */
  public void setTrackingNumber(String trackingNumber) {
    this.trackingNumber = trackingNumber;
  }
}

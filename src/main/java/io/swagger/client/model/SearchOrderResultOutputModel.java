// Stand-in for the generated API client's model of a page of orders.
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one page of orders with the paging metadata that came with it, under the JSON keys Orders
 * and Metadata.
 */
public class SearchOrderResultOutputModel {

  /**
   * Starts as an empty list so addOrdersItem works on a new object; orders() and setOrders keep
   * the caller's list itself, so later adds change that list, and after null is stored
   * addOrdersItem throws NullPointerException.
   */
  @SerializedName("Orders")
  private List<OrderOuputModel> orders = new ArrayList<OrderOuputModel>();

  @SerializedName("Metadata")
  private PagingMetadataOutputModel metadata = null;

  public SearchOrderResultOutputModel orders(List<OrderOuputModel> orders) {
    this.orders = orders;
    return this;
  }

  /**
   * Appends one order and returns this for chaining.
   */
  public SearchOrderResultOutputModel addOrdersItem(OrderOuputModel ordersItem) {
    this.orders.add(ordersItem);
    return this;
  }

  /**
   * Get orders
   * @return orders
  **/
  @ApiModelProperty(example = "null", value = "")
  public List<OrderOuputModel> getOrders() {
    return orders;
  }

  public void setOrders(List<OrderOuputModel> orders) {
    this.orders = orders;
  }

  public SearchOrderResultOutputModel metadata(PagingMetadataOutputModel metadata) {
    this.metadata = metadata;
    return this;
  }

  /**
   * Get metadata
   * @return metadata
  **/
  @ApiModelProperty(example = "null", value = "")
  public PagingMetadataOutputModel getMetadata() {
    return metadata;
  }

  public void setMetadata(PagingMetadataOutputModel metadata) {
    this.metadata = metadata;
  }
}

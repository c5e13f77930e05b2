// Stand-in for the generated API client's model of a line of an order.
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

/**
 * One line of an order: its own id, the id of the catalog item it refers to, a name, a count and a
 * unit price. Each of these is nullable.
 */
public class OrderLineItemOutputModel {

  /**
   * "Id" identifies the line itself and is separate from "ItemId" below.
   */
  @SerializedName("Id")
  private Long id = null;

  /**
   * Points at a catalog item by id; nothing here checks that such an item exists.
   */
  @SerializedName("ItemId")
  private Long itemId = null;

  @SerializedName("Name")
  private String name = null;

  /**
   * Integer, so an absent quantity is null. There is no check against zero or negative values.
   */
  @SerializedName("Quantity")
  private Integer quantity = null;

  /**
   * No line total is stored or computed here. A caller multiplies the two values after checking
   * both for null; for example, quantity 3 and unitPrice 2.5 give 7.5.
   */
  @SerializedName("UnitPrice")
  private Double unitPrice = null;

  public OrderLineItemOutputModel id(Long id) {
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

  public OrderLineItemOutputModel itemId(Long itemId) {
    this.itemId = itemId;
    return this;
  }

  /**
   * Get itemId
   * @return itemId
  **/
  @ApiModelProperty(example = "null", value = "")
  public Long getItemId() {
    return itemId;
  }

  public void setItemId(Long itemId) {
    this.itemId = itemId;
  }

  public OrderLineItemOutputModel name(String name) {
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

  /**
   * Chained setter; it stores the value without bounds checks.
   */
  public OrderLineItemOutputModel quantity(Integer quantity) {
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

  /**
   * Accepts any Double, including null or negative values.
   */
  public OrderLineItemOutputModel unitPrice(Double unitPrice) {
    this.unitPrice = unitPrice;
    return this;
  }

  /**
   * Get unitPrice
   * @return unitPrice
  **/
  @ApiModelProperty(example = "null", value = "")
  public Double getUnitPrice() {
    return unitPrice;
  }

  public void setUnitPrice(Double unitPrice) {
    this.unitPrice = unitPrice;
  }
}

// Stand-in for the generated API client's model of a line of the shopping cart.
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

public class CartLineItemOutputModel {

  /**
   * Id and ItemId are separate Long keys.
   */
  @SerializedName("Id")
  private Long id = null;

  @SerializedName("ItemId")
  private Long itemId = null;

  @SerializedName("Name")
  private String name = null;

  @SerializedName("Quantity")
  private Integer quantity = null;

  /**
   * UnitPrice and DiscountAmount arrive as separate Double values, and this class computes no line
   * total. Any arithmetic on them must first handle null, because unboxing a null Double throws
   * NullPointerException.
   */
  @SerializedName("UnitPrice")
  private Double unitPrice = null;

  @SerializedName("DiscountAmount")
  private Double discountAmount = null;

  /**
   * The nested JSON object under "Promotion" is mapped by Gson onto PromotionOutputModel, and the
   * field stays null when the key is missing.
   */
  @SerializedName("Promotion")
  private PromotionOutputModel promotion = null;

  public CartLineItemOutputModel id(Long id) {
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

  public CartLineItemOutputModel itemId(Long itemId) {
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

  public CartLineItemOutputModel name(String name) {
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
   * Fluent setter that returns this, so a line can be built by chaining, e.g. new
   * CartLineItemOutputModel().quantity(2).unitPrice(3.5).
   */
  public CartLineItemOutputModel quantity(Integer quantity) {
    this.quantity = quantity;
    return this;
  }

  /**
   * Get quantity
   * @return quantity
  **/
  @ApiModelProperty(example = "null", value = "")
  public Integer getQuantity() {
    // Returns the boxed value, which may be null; unboxing it to int without a null check throws.
    return quantity;
  }

  public void setQuantity(Integer quantity) {
    this.quantity = quantity;
  }

  public CartLineItemOutputModel unitPrice(Double unitPrice) {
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

  public CartLineItemOutputModel discountAmount(Double discountAmount) {
    this.discountAmount = discountAmount;
    return this;
  }

  /**
   * Get discountAmount
   * @return discountAmount
  **/
  @ApiModelProperty(example = "null", value = "")
  public Double getDiscountAmount() {
    return discountAmount;
  }

  public void setDiscountAmount(Double discountAmount) {
    this.discountAmount = discountAmount;
  }

  public CartLineItemOutputModel promotion(PromotionOutputModel promotion) {
    this.promotion = promotion;
    return this;
  }

  /**
   * Get promotion
   * @return promotion
  **/
  @ApiModelProperty(example = "null", value = "")
  public PromotionOutputModel getPromotion() {
    return promotion;
  }

  public void setPromotion(PromotionOutputModel promotion) {
    this.promotion = promotion;
  }
}

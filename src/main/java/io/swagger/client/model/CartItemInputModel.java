// Stand-in for the generated API client's model of an item to add to the cart.
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

public class CartItemInputModel {

  @SerializedName("ItemId")
  private Long itemId = null;

  /**
   * Gets or Sets itemType
   */
  public enum ItemTypeEnum {
    /**
     * Gson reads and writes the string in each constant's annotation, so SINGLEITEM is sent as
     * "SingleItem". A JSON value matching none of the three strings becomes null rather than
     * raising an error.
     */
    @SerializedName("SingleItem")
    SINGLEITEM("SingleItem"),
    
    @SerializedName("ChooseFromList")
    CHOOSEFROMLIST("ChooseFromList"),
    
    @SerializedName("Custom")
    CUSTOM("Custom");

    private String value;

    ItemTypeEnum(String value) {
      this.value = value;
    }

    /**
     * Returns the wire string, so CUSTOM.toString() gives "Custom", not "CUSTOM".
     */
    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  @SerializedName("ItemType")
  private ItemTypeEnum itemType = null;

  @SerializedName("Quantity")
  private Integer quantity = null;

  @SerializedName("IsGift")
  private Boolean isGift = null;

  /**
   * Starts as an empty list, not null, so Gson writes [] when no options were added and
   * addSelectedOptionIdsItem works on a fresh object.
   */
  @SerializedName("SelectedOptionIds")
  private List<Long> selectedOptionIds = new ArrayList<Long>();

  public CartItemInputModel itemId(Long itemId) {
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

  public CartItemInputModel itemType(ItemTypeEnum itemType) {
    this.itemType = itemType;
    return this;
  }

  /**
   * Get itemType
   * @return itemType
  **/
  @ApiModelProperty(example = "null", value = "")
  public ItemTypeEnum getItemType() {
    return itemType;
  }

  public void setItemType(ItemTypeEnum itemType) {
    this.itemType = itemType;
  }

  public CartItemInputModel quantity(Integer quantity) {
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

  public CartItemInputModel isGift(Boolean isGift) {
    this.isGift = isGift;
    return this;
  }

  /**
   * Get isGift
   * @return isGift
  **/
  @ApiModelProperty(example = "null", value = "")
  public Boolean getIsGift() {
    // Boolean, not boolean: if IsGift was never set this returns null, and a condition such as if
    // (getIsGift()) would throw NullPointerException.
    return isGift;
  }

  public void setIsGift(Boolean isGift) {
    this.isGift = isGift;
  }

  /**
   * Stores the caller's list itself rather than a copy, so later calls to addSelectedOptionIdsItem
   * also change that list. After passing null, a following add throws NullPointerException.
   */
  public CartItemInputModel selectedOptionIds(List<Long> selectedOptionIds) {
    this.selectedOptionIds = selectedOptionIds;
    return this;
  }

  public CartItemInputModel addSelectedOptionIdsItem(Long selectedOptionIdsItem) {
    this.selectedOptionIds.add(selectedOptionIdsItem);
    return this;
  }

  /**
   * Get selectedOptionIds
   * @return selectedOptionIds
  **/
  @ApiModelProperty(example = "null", value = "")
  public List<Long> getSelectedOptionIds() {
    // Returns the live list, so changes made through the returned reference are serialized with
    // this object.
    return selectedOptionIds;
  }

  public void setSelectedOptionIds(List<Long> selectedOptionIds) {
    this.selectedOptionIds = selectedOptionIds;
  }
}

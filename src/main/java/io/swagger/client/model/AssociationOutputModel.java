// Stand-in for the generated API client's model of an item's association (a variation of the item).
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

public class AssociationOutputModel {

  /**
   * Gson matches the key exactly, so "Name" in the reply fills this field, while a key spelled
   * "name" would be ignored and leave it null.
   */
  @SerializedName("Name")
  private String name = null;

  /**
   * Description and FormatedDescription are independent keys; nothing in this class derives one
   * from the other.
   */
  @SerializedName("Description")
  private String description = null;

  /**
   * The JSON key is spelled FormatedDescription. Changing the spelling here would stop Gson from
   * filling the field.
   */
  @SerializedName("FormatedDescription")
  private String formatedDescription = null;

  @SerializedName("Outline")
  private String outline = null;

  /**
   * Kept as a String, so a JSON number such as 42 is still read and arrives as "42", while a JSON
   * object here makes the parse fail.
   */
  @SerializedName("OutlineId")
  private String outlineId = null;

  /**
   * Read as a Long, so a fractional number such as 3.5 makes Gson throw, and the client turns that
   * into onFailure.
   */
  @SerializedName("CategoryId")
  private Long categoryId = null;

  @SerializedName("CategoryName")
  private String categoryName = null;

  /**
   * The key MeidaItems is spelled as the reply sends it. The field starts as an empty list, which
   * a missing key leaves in place. An explicit null in the reply replaces it with null, and
   * addMeidaItemsItem then throws NullPointerException.
   */
  @SerializedName("MeidaItems")
  private List<MediaItemOutputModel> meidaItems = new ArrayList<MediaItemOutputModel>();

  @SerializedName("MainThumbnailUrl")
  private String mainThumbnailUrl = null;

  /**
   * Boxed, so a reply without UnitPrice leaves null here; unboxing it to a double without a check
   * throws NullPointerException.
   */
  @SerializedName("UnitPrice")
  private Double unitPrice = null;

  /**
   * Quantities are Doubles, so a reply value of 1 is read as 1.0 and fractional amounts such as
   * 0.5 fit, unlike inStockQuantity.
   */
  @SerializedName("MinQuantity")
  private Double minQuantity = null;

  @SerializedName("MaxQuantity")
  private Double maxQuantity = null;

  /**
   * Null when the key is missing, a third state besides true and false. Testing it directly, as in
   * if (getTrackInventory()), throws NullPointerException on null.
   */
  @SerializedName("TrackInventory")
  private Boolean trackInventory = null;

  /**
   * An Integer, unlike the Double quantities. 7 and 7.0 read fine, but 7.5 or a number beyond
   * Integer.MAX_VALUE makes Gson fail the whole parse.
   */
  @SerializedName("InStockQuantity")
  private Integer inStockQuantity = null;

  /**
   * Stored as a bare number; the unit is the separate WeightUnit string, and nothing in this class
   * converts between units.
   */
  @SerializedName("Weight")
  private Double weight = null;

  @SerializedName("WeightUnit")
  private String weightUnit = null;

  @SerializedName("MeasureUnit")
  private String measureUnit = null;

  /**
   * Height, Length and Width are plain Doubles with no unit of their own in this class, each null
   * when its key is missing.
   */
  @SerializedName("Height")
  private Double height = null;

  @SerializedName("Length")
  private Double length = null;

  @SerializedName("Width")
  private Double width = null;

  /**
   * ContentSize and ContentSizeUnit are separate keys, so either can be null while the other is
   * set.
   */
  @SerializedName("ContentSize")
  private Double contentSize = null;

  @SerializedName("ContentSizeUnit")
  private String contentSizeUnit = null;

  /**
   * Same null rule as meidaItems: addPromotionsItem needs a non-null list, which an explicit null
   * in the reply or setPromotions(null) takes away.
   */
  @SerializedName("Promotions")
  private List<PromotionOutputModel> promotions = new ArrayList<PromotionOutputModel>();

  /**
   * Boxed Long, so an absent Id is null rather than 0. Compare two ids with equals, because == on
   * boxed Longs compares references outside the small cached range.
   */
  @SerializedName("Id")
  private Long id = null;

  /**
   * Kept apart from unitPrice; nothing here computes one from the other.
   */
  @SerializedName("ActualUnitPrice")
  private Double actualUnitPrice = null;

  /**
   * Like every fluent method here, it assigns and returns this, so calls chain, e.g. new
   * AssociationOutputModel().name("A").id(1L).
   */
  public AssociationOutputModel name(String name) {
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

  /**
   * Gson fills the field directly while parsing and does not call this setter. Logic added to a
   * setter would therefore not run for parsed replies.
   */
  public void setName(String name) {
    this.name = name;
  }

  public AssociationOutputModel description(String description) {
    this.description = description;
    return this;
  }

  /**
   * Get description
   * @return description
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public AssociationOutputModel formatedDescription(String formatedDescription) {
    this.formatedDescription = formatedDescription;
    return this;
  }

  /**
   * Get formatedDescription
   * @return formatedDescription
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getFormatedDescription() {
    return formatedDescription;
  }

  public void setFormatedDescription(String formatedDescription) {
    this.formatedDescription = formatedDescription;
  }

  public AssociationOutputModel outline(String outline) {
    this.outline = outline;
    return this;
  }

  /**
   * Get outline
   * @return outline
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getOutline() {
    return outline;
  }

  public void setOutline(String outline) {
    this.outline = outline;
  }

  public AssociationOutputModel outlineId(String outlineId) {
    this.outlineId = outlineId;
    return this;
  }

  /**
   * Get outlineId
   * @return outlineId
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getOutlineId() {
    return outlineId;
  }

  public void setOutlineId(String outlineId) {
    this.outlineId = outlineId;
  }

  public AssociationOutputModel categoryId(Long categoryId) {
    this.categoryId = categoryId;
    return this;
  }

  /**
   * Get categoryId
   * @return categoryId
  **/
  @ApiModelProperty(example = "null", value = "")
  public Long getCategoryId() {
    return categoryId;
  }

  public void setCategoryId(Long categoryId) {
    this.categoryId = categoryId;
  }

  public AssociationOutputModel categoryName(String categoryName) {
    this.categoryName = categoryName;
    return this;
  }

  /**
   * Get categoryName
   * @return categoryName
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getCategoryName() {
    return categoryName;
  }

  public void setCategoryName(String categoryName) {
    this.categoryName = categoryName;
  }

  public AssociationOutputModel meidaItems(List<MediaItemOutputModel> meidaItems) {
    // Keeps the caller's list itself, not a copy, so later changes to that list show through
    // getMeidaItems.
    this.meidaItems = meidaItems;
    return this;
  }

  public AssociationOutputModel addMeidaItemsItem(MediaItemOutputModel meidaItemsItem) {
    // Appends to whichever list the field holds now, which can be one handed in by meidaItems() or
    // setMeidaItems, so it may modify the caller's list. On a null field it throws
    // NullPointerException.
    this.meidaItems.add(meidaItemsItem);
    return this;
  }

  /**
   * Get meidaItems
   * @return meidaItems
  **/
  @ApiModelProperty(example = "null", value = "")
  public List<MediaItemOutputModel> getMeidaItems() {
    // Returns the live list, so adding to or clearing it changes this model.
    return meidaItems;
  }

  public void setMeidaItems(List<MediaItemOutputModel> meidaItems) {
    this.meidaItems = meidaItems;
  }

  public AssociationOutputModel mainThumbnailUrl(String mainThumbnailUrl) {
    this.mainThumbnailUrl = mainThumbnailUrl;
    return this;
  }

  /**
   * Get mainThumbnailUrl
   * @return mainThumbnailUrl
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getMainThumbnailUrl() {
    return mainThumbnailUrl;
  }

  public void setMainThumbnailUrl(String mainThumbnailUrl) {
    this.mainThumbnailUrl = mainThumbnailUrl;
  }

  /**
   * Passing null is allowed and puts the price back in the same state as a reply without
   * UnitPrice.
   */
  public AssociationOutputModel unitPrice(Double unitPrice) {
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

  public AssociationOutputModel minQuantity(Double minQuantity) {
    this.minQuantity = minQuantity;
    return this;
  }

  /**
   * Get minQuantity
   * @return minQuantity
  **/
  @ApiModelProperty(example = "null", value = "")
  public Double getMinQuantity() {
    return minQuantity;
  }

  public void setMinQuantity(Double minQuantity) {
    // No range check is made, so minQuantity may end up above maxQuantity, or negative, and stays
    // exactly as given.
    this.minQuantity = minQuantity;
  }

  public AssociationOutputModel maxQuantity(Double maxQuantity) {
    this.maxQuantity = maxQuantity;
    return this;
  }

  /**
   * Get maxQuantity
   * @return maxQuantity
  **/
  @ApiModelProperty(example = "null", value = "")
  public Double getMaxQuantity() {
    return maxQuantity;
  }

  public void setMaxQuantity(Double maxQuantity) {
    this.maxQuantity = maxQuantity;
  }

  public AssociationOutputModel trackInventory(Boolean trackInventory) {
    this.trackInventory = trackInventory;
    return this;
  }

  /**
   * Get trackInventory
   * @return trackInventory
  **/
  @ApiModelProperty(example = "null", value = "")
  public Boolean getTrackInventory() {
    return trackInventory;
  }

  public void setTrackInventory(Boolean trackInventory) {
    this.trackInventory = trackInventory;
  }

  public AssociationOutputModel inStockQuantity(Integer inStockQuantity) {
    this.inStockQuantity = inStockQuantity;
    return this;
  }

  /**
   * Get inStockQuantity
   * @return inStockQuantity
  **/
  @ApiModelProperty(example = "null", value = "")
  public Integer getInStockQuantity() {
    return inStockQuantity;
  }

  public void setInStockQuantity(Integer inStockQuantity) {
    // Accepts null, which puts the model back in the missing-key state for InStockQuantity.
    this.inStockQuantity = inStockQuantity;
  }

  public AssociationOutputModel weight(Double weight) {
    this.weight = weight;
    return this;
  }

  /**
   * Get weight
   * @return weight
  **/
  @ApiModelProperty(example = "null", value = "")
  public Double getWeight() {
    return weight;
  }

  public void setWeight(Double weight) {
    this.weight = weight;
  }

  public AssociationOutputModel weightUnit(String weightUnit) {
    this.weightUnit = weightUnit;
    return this;
  }

  /**
   * Get weightUnit
   * @return weightUnit
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getWeightUnit() {
    return weightUnit;
  }

  public void setWeightUnit(String weightUnit) {
    this.weightUnit = weightUnit;
  }

  public AssociationOutputModel measureUnit(String measureUnit) {
    this.measureUnit = measureUnit;
    return this;
  }

  /**
   * Get measureUnit
   * @return measureUnit
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getMeasureUnit() {
    return measureUnit;
  }

  public void setMeasureUnit(String measureUnit) {
    this.measureUnit = measureUnit;
  }

  public AssociationOutputModel height(Double height) {
    this.height = height;
    return this;
  }

  /**
   * Get height
   * @return height
  **/
  @ApiModelProperty(example = "null", value = "")
  public Double getHeight() {
    return height;
  }

  public void setHeight(Double height) {
    this.height = height;
  }

  public AssociationOutputModel length(Double length) {
    this.length = length;
    return this;
  }

  /**
   * Get length
   * @return length
  **/
  @ApiModelProperty(example = "null", value = "")
  public Double getLength() {
    return length;
  }

  public void setLength(Double length) {
    this.length = length;
  }

  public AssociationOutputModel width(Double width) {
    this.width = width;
    return this;
  }

  /**
   * Get width
   * @return width
  **/
  @ApiModelProperty(example = "null", value = "")
  public Double getWidth() {
    return width;
  }

  public void setWidth(Double width) {
    this.width = width;
  }

  public AssociationOutputModel contentSize(Double contentSize) {
    this.contentSize = contentSize;
    return this;
  }

  /**
   * Get contentSize
   * @return contentSize
  **/
  @ApiModelProperty(example = "null", value = "")
  public Double getContentSize() {
    return contentSize;
  }

  public void setContentSize(Double contentSize) {
    this.contentSize = contentSize;
  }

  public AssociationOutputModel contentSizeUnit(String contentSizeUnit) {
    this.contentSizeUnit = contentSizeUnit;
    return this;
  }

  /**
   * Get contentSizeUnit
   * @return contentSizeUnit
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getContentSizeUnit() {
    return contentSizeUnit;
  }

  public void setContentSizeUnit(String contentSizeUnit) {
    this.contentSizeUnit = contentSizeUnit;
  }

  public AssociationOutputModel promotions(List<PromotionOutputModel> promotions) {
    this.promotions = promotions;
    // As with meidaItems(), the list passed in is kept by reference, not copied.
    return this;
  }

  public AssociationOutputModel addPromotionsItem(PromotionOutputModel promotionsItem) {
    // Appends to the current list; when promotions is null this throws NullPointerException.
    this.promotions.add(promotionsItem);
    return this;
  }

  /**
   * Get promotions
   * @return promotions
  **/
  @ApiModelProperty(example = "null", value = "")
  public List<PromotionOutputModel> getPromotions() {
    // Returns the live list; edits through it change this model's promotions.
    return promotions;
  }

  public void setPromotions(List<PromotionOutputModel> promotions) {
    this.promotions = promotions;
  }

  public AssociationOutputModel id(Long id) {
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
    // Setting null makes the model look like one read from a reply without an Id.
    this.id = id;
  }

  public AssociationOutputModel actualUnitPrice(Double actualUnitPrice) {
    this.actualUnitPrice = actualUnitPrice;
    return this;
  }

  /**
   * Get actualUnitPrice
   * @return actualUnitPrice
  **/
  @ApiModelProperty(example = "null", value = "")
  public Double getActualUnitPrice() {
    // Returned as read from the reply; nothing here computes it from unitPrice or promotions.
    return actualUnitPrice;
  }

  public void setActualUnitPrice(Double actualUnitPrice) {
    this.actualUnitPrice = actualUnitPrice;
  }
}

/*
 * Holds one catalog item as read from a JSON response. Gson fills the private fields by matching
 * the capitalized JSON keys in the @SerializedName annotations. Callers read the values through
 * get methods. They build or change an instance either through chained fluent setters that return
 * this or through plain void setters. Every scalar field starts null, so a key missing from the
 * JSON stays null, while the four list fields start as empty ArrayLists so the add...Item methods
 * work on a new object. equals, hashCode and toString all cover every field in the same order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * No constructor is declared, so the implicit no-argument one runs the field initializers below;
 * Gson uses that constructor when it builds an instance, so keys missing from the JSON keep these
 * defaults.
 */
public class ItemOutputModel {

  /**
   * Boolean wrapper rather than boolean, so the field has three states: true, false, or null when
   * the response did not carry the key.
   */
  @SerializedName("HasPopup")
  private Boolean hasPopup = null;

  @SerializedName("PopupTitle")
  private String popupTitle = null;

  @SerializedName("PopupMessage")
  private String popupMessage = null;

  @SerializedName("Keywords")
  private String keywords = null;

  @SerializedName("IsInMostPopularList")
  private Boolean isInMostPopularList = null;

  /**
   * Integer rather than int, so an absent priority (null) stays distinct from an explicit priority
   * of 0.
   */
  @SerializedName("PriorityInMostPopularList")
  private Integer priorityInMostPopularList = null;

  @SerializedName("Name")
  private String name = null;

  @SerializedName("Description")
  private String description = null;

  @SerializedName("FormatedDescription")
  private String formatedDescription = null;

  @SerializedName("Outline")
  private String outline = null;

  @SerializedName("OutlineId")
  private String outlineId = null;

  @SerializedName("CategoryId")
  private Long categoryId = null;

  @SerializedName("CategoryName")
  private String categoryName = null;

  /**
   * The Java name and the JSON key "MeidaItems" are used exactly as written; Gson matches the key
   * text exactly, so the annotation string must equal the key in the payload.
   */
  @SerializedName("MeidaItems")
  private List<MediaItemOutputModel> meidaItems = new ArrayList<MediaItemOutputModel>();

  @SerializedName("MainThumbnailUrl")
  private String mainThumbnailUrl = null;

  /**
   * Kept separate from actualUnitPrice further down; this class never derives one from the other,
   * so each holds only what the JSON or a setter put there.
   */
  @SerializedName("UnitPrice")
  private Double unitPrice = null;

  /**
   * Quantities are Double, so fractional values such as 0.5 are accepted; no setter in this class
   * checks that minQuantity is at most maxQuantity or that either is positive.
   */
  @SerializedName("MinQuantity")
  private Double minQuantity = null;

  @SerializedName("MaxQuantity")
  private Double maxQuantity = null;

  @SerializedName("TrackInventory")
  private Boolean trackInventory = null;

  /**
   * Integer, so null means the key was absent rather than a stock of 0.
   */
  @SerializedName("InStockQuantity")
  private Integer inStockQuantity = null;

  @SerializedName("Weight")
  private Double weight = null;

  @SerializedName("WeightUnit")
  private String weightUnit = null;

  @SerializedName("MeasureUnit")
  private String measureUnit = null;

  @SerializedName("Height")
  private Double height = null;

  @SerializedName("Length")
  private Double length = null;

  @SerializedName("Width")
  private Double width = null;

  /**
   * Starts as an empty list, not null, so addAssociationsItem can append straight after
   * construction.
   */
  @SerializedName("Associations")
  private List<AssociationOutputModel> associations = new ArrayList<AssociationOutputModel>();

  /**
   * Gets or Sets itemType
   */
  public enum ItemTypeEnum {
    @SerializedName("SingleItem")
    SINGLEITEM("SingleItem"),
    
    @SerializedName("ChooseFromList")
    CHOOSEFROMLIST("ChooseFromList"),
    
    @SerializedName("Custom")
    CUSTOM("Custom");

    /**
     * Holds the same text as the constant's serialized name, so toString yields the wire form (for
     * example "ChooseFromList") instead of the constant name CHOOSEFROMLIST.
     */
    private String value;

    ItemTypeEnum(String value) {
      // Every constant passes a non-null literal, so value is never null for the three declared
      // constants.
      this.value = value;
    }

    @Override
    public String toString() {
      // String.valueOf would give the text "null" for a null value instead of throwing.
      return String.valueOf(value);
    }
  }

  /**
   * Stays null when the JSON has no ItemType key or an unrecognized value.
   */
  @SerializedName("ItemType")
  private ItemTypeEnum itemType = null;

  /**
   * Starts empty so addOptionsItem works on a new object; numberOfOptionsToSelect below is not
   * checked against this list's size anywhere in this class.
   */
  @SerializedName("Options")
  private List<ItemOptionOutputModel> options = new ArrayList<ItemOptionOutputModel>();

  @SerializedName("NumberOfOptionsToSelect")
  private Integer numberOfOptionsToSelect = null;

  @SerializedName("ContentSize")
  private Double contentSize = null;

  @SerializedName("ContentSizeUnit")
  private String contentSizeUnit = null;

  @SerializedName("Promotions")
  private List<PromotionOutputModel> promotions = new ArrayList<PromotionOutputModel>();

  @SerializedName("Id")
  private Long id = null;

  @SerializedName("ActualUnitPrice")
  private Double actualUnitPrice = null;

  @SerializedName("IsVariant")
  private Boolean isVariant = null;

  @SerializedName("HasVariations")
  private Boolean hasVariations = null;

  /**
   * Fluent form of setHasPopup: it assigns the field and returns this so calls chain, for example
   * new ItemOutputModel().name("Tea").unitPrice(2.5).hasPopup(false). Every field has a fluent
   * method of this shape.
   */
  public ItemOutputModel hasPopup(Boolean hasPopup) {
    this.hasPopup = hasPopup;
    return this;
  }

  /**
   * Get hasPopup
   * @return hasPopup
  **/
  @ApiModelProperty(example = "null", value = "")
  public Boolean getHasPopup() {
    return hasPopup;
  }

  /**
   * Same assignment as hasPopup(Boolean) but returns nothing, for callers and frameworks that
   * expect bean-style setters; passing null clears the value.
   */
  public void setHasPopup(Boolean hasPopup) {
    this.hasPopup = hasPopup;
  }

  public ItemOutputModel popupTitle(String popupTitle) {
    this.popupTitle = popupTitle;
    return this;
  }

  /**
   * Get popupTitle
   * @return popupTitle
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getPopupTitle() {
    return popupTitle;
  }

  public void setPopupTitle(String popupTitle) {
    this.popupTitle = popupTitle;
  }

  public ItemOutputModel popupMessage(String popupMessage) {
    this.popupMessage = popupMessage;
    return this;
  }

  /**
   * Get popupMessage
   * @return popupMessage
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getPopupMessage() {
    return popupMessage;
  }

  public void setPopupMessage(String popupMessage) {
    this.popupMessage = popupMessage;
  }

  public ItemOutputModel keywords(String keywords) {
    this.keywords = keywords;
    return this;
  }

  /**
   * Get keywords
   * @return keywords
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getKeywords() {
    return keywords;
  }

  public void setKeywords(String keywords) {
    this.keywords = keywords;
  }

  public ItemOutputModel isInMostPopularList(Boolean isInMostPopularList) {
    this.isInMostPopularList = isInMostPopularList;
    return this;
  }

  /**
   * Get isInMostPopularList
   * @return isInMostPopularList
  **/
  @ApiModelProperty(example = "null", value = "")
  public Boolean getIsInMostPopularList() {
    return isInMostPopularList;
  }

  public void setIsInMostPopularList(Boolean isInMostPopularList) {
    this.isInMostPopularList = isInMostPopularList;
  }

  public ItemOutputModel priorityInMostPopularList(Integer priorityInMostPopularList) {
    this.priorityInMostPopularList = priorityInMostPopularList;
    return this;
  }

  /**
   * Get priorityInMostPopularList
   * @return priorityInMostPopularList
  **/
  @ApiModelProperty(example = "null", value = "")
  public Integer getPriorityInMostPopularList() {
    return priorityInMostPopularList;
  }

  public void setPriorityInMostPopularList(Integer priorityInMostPopularList) {
    this.priorityInMostPopularList = priorityInMostPopularList;
  }

  public ItemOutputModel name(String name) {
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

  public ItemOutputModel description(String description) {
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

  public ItemOutputModel formatedDescription(String formatedDescription) {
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

  public ItemOutputModel outline(String outline) {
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

  public ItemOutputModel outlineId(String outlineId) {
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

  public ItemOutputModel categoryId(Long categoryId) {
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

  public ItemOutputModel categoryName(String categoryName) {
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

  /**
   * Stores the caller's list reference as it is, without copying, so later changes to that list
   * show up here and in equals and hashCode. Passing null makes addMeidaItemsItem throw
   * NullPointerException.
   */
  public ItemOutputModel meidaItems(List<MediaItemOutputModel> meidaItems) {
    this.meidaItems = meidaItems;
    return this;
  }

  public ItemOutputModel addMeidaItemsItem(MediaItemOutputModel meidaItemsItem) {
    // Appends to whatever list is currently stored. If a caller installed a fixed-size or
    // unmodifiable list, for example one from Arrays.asList, this call throws
    // UnsupportedOperationException.
    this.meidaItems.add(meidaItemsItem);
    return this;
  }

  /**
   * Get meidaItems
   * @return meidaItems
  **/
  @ApiModelProperty(example = "null", value = "")
  public List<MediaItemOutputModel> getMeidaItems() {
    // Returns the live list, not a copy, so changes made through the returned reference change
    // this object.
    return meidaItems;
  }

  public void setMeidaItems(List<MediaItemOutputModel> meidaItems) {
    this.meidaItems = meidaItems;
  }

  public ItemOutputModel mainThumbnailUrl(String mainThumbnailUrl) {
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

  public ItemOutputModel unitPrice(Double unitPrice) {
    this.unitPrice = unitPrice;
    return this;
  }

  /**
   * Get unitPrice
   * @return unitPrice
  **/
  @ApiModelProperty(example = "null", value = "")
  public Double getUnitPrice() {
    // The result may be null when the JSON had no UnitPrice, so unboxing it straight into a double
    // throws NullPointerException; check for null first.
    return unitPrice;
  }

  public void setUnitPrice(Double unitPrice) {
    this.unitPrice = unitPrice;
  }

  public ItemOutputModel minQuantity(Double minQuantity) {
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
    this.minQuantity = minQuantity;
  }

  public ItemOutputModel maxQuantity(Double maxQuantity) {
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

  public ItemOutputModel trackInventory(Boolean trackInventory) {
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

  public ItemOutputModel inStockQuantity(Integer inStockQuantity) {
    this.inStockQuantity = inStockQuantity;
    return this;
  }

  /**
   * Get inStockQuantity
   * @return inStockQuantity
  **/
  @ApiModelProperty(example = "null", value = "")
  public Integer getInStockQuantity() {
    // May be null. This class does not tie the value to trackInventory, so callers must check each
    // field on its own.
    return inStockQuantity;
  }

  public void setInStockQuantity(Integer inStockQuantity) {
    this.inStockQuantity = inStockQuantity;
  }

  public ItemOutputModel weight(Double weight) {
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

  public ItemOutputModel weightUnit(String weightUnit) {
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

  public ItemOutputModel measureUnit(String measureUnit) {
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

  public ItemOutputModel height(Double height) {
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

  public ItemOutputModel length(Double length) {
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

  public ItemOutputModel width(Double width) {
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

  public ItemOutputModel associations(List<AssociationOutputModel> associations) {
    // Like meidaItems(List), keeps the caller's reference, so the list is shared between caller
    // and model.
    this.associations = associations;
    return this;
  }

  public ItemOutputModel addAssociationsItem(AssociationOutputModel associationsItem) {
    // Appends in call order; List.equals in equals() is order-sensitive, so two models with the
    // same associations in a different order are not equal.
    this.associations.add(associationsItem);
    return this;
  }

  /**
   * Get associations
   * @return associations
  **/
  @ApiModelProperty(example = "null", value = "")
  public List<AssociationOutputModel> getAssociations() {
    return associations;
  }

  public void setAssociations(List<AssociationOutputModel> associations) {
    this.associations = associations;
  }

  public ItemOutputModel itemType(ItemTypeEnum itemType) {
    this.itemType = itemType;
    return this;
  }

  /**
   * Get itemType
   * @return itemType
  **/
  @ApiModelProperty(example = "null", value = "")
  public ItemTypeEnum getItemType() {
    // Null when the JSON had no ItemType or an unrecognized one, so a switch on this value needs a
    // null check first.
    return itemType;
  }

  public void setItemType(ItemTypeEnum itemType) {
    this.itemType = itemType;
  }

  public ItemOutputModel options(List<ItemOptionOutputModel> options) {
    // Replaces the whole list; any items added earlier through addOptionsItem are dropped from
    // this model.
    this.options = options;
    return this;
  }

  public ItemOutputModel addOptionsItem(ItemOptionOutputModel optionsItem) {
    // Throws NullPointerException if options was set to null through options(List) or setOptions.
    this.options.add(optionsItem);
    return this;
  }

  /**
   * Get options
   * @return options
  **/
  @ApiModelProperty(example = "null", value = "")
  public List<ItemOptionOutputModel> getOptions() {
    return options;
  }

  public void setOptions(List<ItemOptionOutputModel> options) {
    this.options = options;
  }

  public ItemOutputModel numberOfOptionsToSelect(Integer numberOfOptionsToSelect) {
    this.numberOfOptionsToSelect = numberOfOptionsToSelect;
    return this;
  }

  /**
   * Get numberOfOptionsToSelect
   * @return numberOfOptionsToSelect
  **/
  @ApiModelProperty(example = "null", value = "")
  public Integer getNumberOfOptionsToSelect() {
    return numberOfOptionsToSelect;
  }

  public void setNumberOfOptionsToSelect(Integer numberOfOptionsToSelect) {
    this.numberOfOptionsToSelect = numberOfOptionsToSelect;
  }

  public ItemOutputModel contentSize(Double contentSize) {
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

  public ItemOutputModel contentSizeUnit(String contentSizeUnit) {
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

  public ItemOutputModel promotions(List<PromotionOutputModel> promotions) {
    // Shares the given list reference; pass a new list if the caller keeps changing its own copy.
    this.promotions = promotions;
    return this;
  }

  public ItemOutputModel addPromotionsItem(PromotionOutputModel promotionsItem) {
    // Appends to the current promotions list, which starts empty, so the first call on a new
    // object yields a one-element list.
    this.promotions.add(promotionsItem);
    return this;
  }

  /**
   * Get promotions
   * @return promotions
  **/
  @ApiModelProperty(example = "null", value = "")
  public List<PromotionOutputModel> getPromotions() {
    return promotions;
  }

  public void setPromotions(List<PromotionOutputModel> promotions) {
    this.promotions = promotions;
  }

  public ItemOutputModel id(Long id) {
    this.id = id;
    return this;
  }

  /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(example = "null", value = "")
  public Long getId() {
    // Long wrapper, so an item without an Id key returns null rather than 0.
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public ItemOutputModel actualUnitPrice(Double actualUnitPrice) {
    this.actualUnitPrice = actualUnitPrice;
    return this;
  }

  /**
   * Get actualUnitPrice
   * @return actualUnitPrice
  **/
  @ApiModelProperty(example = "null", value = "")
  public Double getActualUnitPrice() {
    return actualUnitPrice;
  }

  public void setActualUnitPrice(Double actualUnitPrice) {
    this.actualUnitPrice = actualUnitPrice;
  }

  public ItemOutputModel isVariant(Boolean isVariant) {
    this.isVariant = isVariant;
    return this;
  }

  /**
   * Get isVariant
   * @return isVariant
  **/
  @ApiModelProperty(example = "null", value = "")
  public Boolean getIsVariant() {
    return isVariant;
  }

  public void setIsVariant(Boolean isVariant) {
    this.isVariant = isVariant;
  }

  public ItemOutputModel hasVariations(Boolean hasVariations) {
    this.hasVariations = hasVariations;
    return this;
  }

  /**
   * Get hasVariations
   * @return hasVariations
  **/
  @ApiModelProperty(example = "null", value = "")
  public Boolean getHasVariations() {
    return hasVariations;
  }

  public void setHasVariations(Boolean hasVariations) {
    this.hasVariations = hasVariations;
  }


  /**
   * Two models are equal only when they have exactly the same runtime class and every field
   * matches. The getClass check means an instance of a subclass never equals a plain
   * ItemOutputModel, even with identical fields.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    // Identity short-cut: an object always equals itself, so the field walk is skipped.
    if (this == o) {
      return true;
    }
    // Handles null and foreign types first, so the cast below cannot throw ClassCastException.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ItemOutputModel itemOutputModel = (ItemOutputModel) o;
    // Objects.equals is null-safe: two null fields count as equal, while null against a value does
    // not. Double fields compare with Double.equals, so NaN equals NaN but 0.0 does not equal
    // -0.0. Lists compare element by element in order. The && chain stops at the first field that
    // differs.
    return Objects.equals(this.hasPopup, itemOutputModel.hasPopup) &&
        Objects.equals(this.popupTitle, itemOutputModel.popupTitle) &&
        Objects.equals(this.popupMessage, itemOutputModel.popupMessage) &&
        Objects.equals(this.keywords, itemOutputModel.keywords) &&
        Objects.equals(this.isInMostPopularList, itemOutputModel.isInMostPopularList) &&
        Objects.equals(this.priorityInMostPopularList, itemOutputModel.priorityInMostPopularList) &&
        Objects.equals(this.name, itemOutputModel.name) &&
        Objects.equals(this.description, itemOutputModel.description) &&
        Objects.equals(this.formatedDescription, itemOutputModel.formatedDescription) &&
        Objects.equals(this.outline, itemOutputModel.outline) &&
        Objects.equals(this.outlineId, itemOutputModel.outlineId) &&
        Objects.equals(this.categoryId, itemOutputModel.categoryId) &&
        Objects.equals(this.categoryName, itemOutputModel.categoryName) &&
        Objects.equals(this.meidaItems, itemOutputModel.meidaItems) &&
        Objects.equals(this.mainThumbnailUrl, itemOutputModel.mainThumbnailUrl) &&
        Objects.equals(this.unitPrice, itemOutputModel.unitPrice) &&
        Objects.equals(this.minQuantity, itemOutputModel.minQuantity) &&
        Objects.equals(this.maxQuantity, itemOutputModel.maxQuantity) &&
        Objects.equals(this.trackInventory, itemOutputModel.trackInventory) &&
        Objects.equals(this.inStockQuantity, itemOutputModel.inStockQuantity) &&
        Objects.equals(this.weight, itemOutputModel.weight) &&
        Objects.equals(this.weightUnit, itemOutputModel.weightUnit) &&
        Objects.equals(this.measureUnit, itemOutputModel.measureUnit) &&
        Objects.equals(this.height, itemOutputModel.height) &&
        Objects.equals(this.length, itemOutputModel.length) &&
        Objects.equals(this.width, itemOutputModel.width) &&
        Objects.equals(this.associations, itemOutputModel.associations) &&
        Objects.equals(this.itemType, itemOutputModel.itemType) &&
        Objects.equals(this.options, itemOutputModel.options) &&
        Objects.equals(this.numberOfOptionsToSelect, itemOutputModel.numberOfOptionsToSelect) &&
        Objects.equals(this.contentSize, itemOutputModel.contentSize) &&
        Objects.equals(this.contentSizeUnit, itemOutputModel.contentSizeUnit) &&
        Objects.equals(this.promotions, itemOutputModel.promotions) &&
        Objects.equals(this.id, itemOutputModel.id) &&
        Objects.equals(this.actualUnitPrice, itemOutputModel.actualUnitPrice) &&
        Objects.equals(this.isVariant, itemOutputModel.isVariant) &&
        Objects.equals(this.hasVariations, itemOutputModel.hasVariations);
  }

  /**
   * Hashes the same fields in the same order as equals, so equal models always give equal hash
   * codes. All fields can change through setters, so changing a model after putting it in a
   * HashSet or HashMap key can leave it unreachable there.
   */
  @Override
  public int hashCode() {
    // Objects.hash treats a null field as 0 and list fields through List.hashCode, which depends
    // on element order.
    return Objects.hash(hasPopup, popupTitle, popupMessage, keywords, isInMostPopularList, priorityInMostPopularList, name, description, formatedDescription, outline, outlineId, categoryId, categoryName, meidaItems, mainThumbnailUrl, unitPrice, minQuantity, maxQuantity, trackInventory, inStockQuantity, weight, weightUnit, measureUnit, height, length, width, associations, itemType, options, numberOfOptionsToSelect, contentSize, contentSizeUnit, promotions, id, actualUnitPrice, isVariant, hasVariations);
  }

  /**
   * Builds a multi-line dump with one "    name: value" line per field between "class
   * ItemOutputModel {" and "}". For example, with only name set to "Tea" the third line reads "
   * popupMessage: null" and the seventh reads "    name: Tea".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The opening line has no indentation; the field lines below carry four leading spaces, and
    // the closing brace carries none.
    sb.append("class ItemOutputModel {\n");
    
    sb.append("    hasPopup: ").append(toIndentedString(hasPopup)).append("\n");
    sb.append("    popupTitle: ").append(toIndentedString(popupTitle)).append("\n");
    sb.append("    popupMessage: ").append(toIndentedString(popupMessage)).append("\n");
    sb.append("    keywords: ").append(toIndentedString(keywords)).append("\n");
    sb.append("    isInMostPopularList: ").append(toIndentedString(isInMostPopularList)).append("\n");
    sb.append("    priorityInMostPopularList: ").append(toIndentedString(priorityInMostPopularList)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    formatedDescription: ").append(toIndentedString(formatedDescription)).append("\n");
    sb.append("    outline: ").append(toIndentedString(outline)).append("\n");
    sb.append("    outlineId: ").append(toIndentedString(outlineId)).append("\n");
    sb.append("    categoryId: ").append(toIndentedString(categoryId)).append("\n");
    sb.append("    categoryName: ").append(toIndentedString(categoryName)).append("\n");
    // Each list is printed with its own toString, and any line breaks inside the element text are
    // indented by toIndentedString so nested models stay aligned under this field.
    sb.append("    meidaItems: ").append(toIndentedString(meidaItems)).append("\n");
    sb.append("    mainThumbnailUrl: ").append(toIndentedString(mainThumbnailUrl)).append("\n");
    sb.append("    unitPrice: ").append(toIndentedString(unitPrice)).append("\n");
    sb.append("    minQuantity: ").append(toIndentedString(minQuantity)).append("\n");
    sb.append("    maxQuantity: ").append(toIndentedString(maxQuantity)).append("\n");
    sb.append("    trackInventory: ").append(toIndentedString(trackInventory)).append("\n");
    sb.append("    inStockQuantity: ").append(toIndentedString(inStockQuantity)).append("\n");
    sb.append("    weight: ").append(toIndentedString(weight)).append("\n");
    sb.append("    weightUnit: ").append(toIndentedString(weightUnit)).append("\n");
    sb.append("    measureUnit: ").append(toIndentedString(measureUnit)).append("\n");
    sb.append("    height: ").append(toIndentedString(height)).append("\n");
    sb.append("    length: ").append(toIndentedString(length)).append("\n");
    sb.append("    width: ").append(toIndentedString(width)).append("\n");
    sb.append("    associations: ").append(toIndentedString(associations)).append("\n");
    // itemType prints through ItemTypeEnum.toString, so it shows the wire text such as "Custom"
    // rather than the constant name.
    sb.append("    itemType: ").append(toIndentedString(itemType)).append("\n");
    sb.append("    options: ").append(toIndentedString(options)).append("\n");
    sb.append("    numberOfOptionsToSelect: ").append(toIndentedString(numberOfOptionsToSelect)).append("\n");
    sb.append("    contentSize: ").append(toIndentedString(contentSize)).append("\n");
    sb.append("    contentSizeUnit: ").append(toIndentedString(contentSizeUnit)).append("\n");
    sb.append("    promotions: ").append(toIndentedString(promotions)).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    actualUnitPrice: ").append(toIndentedString(actualUnitPrice)).append("\n");
    sb.append("    isVariant: ").append(toIndentedString(isVariant)).append("\n");
    sb.append("    hasVariations: ").append(toIndentedString(hasVariations)).append("\n");
    // No newline follows the closing brace, so a caller embedding this string controls the line
    // that comes after it.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the four characters null instead of throwing NullPointerException on
    // toString.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after every newline, so a nested value "class X {\n    a: 1\n}" becomes
    // "class X {\n        a: 1\n    }". The first line gets no extra spaces because the caller
    // already wrote the label before it.
    return o.toString().replace("\n", "\n    ");
  }
}

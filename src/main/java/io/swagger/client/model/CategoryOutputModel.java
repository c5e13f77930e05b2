// Stand-in for the generated API client's model of a catalog category.
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

/**
 * One category as returned by the server. Gson maps each key, such as "ParentCategoryId", onto the
 * field carrying that annotation. Every field is boxed or a reference, so a missing key leaves
 * null.
 */
public class CategoryOutputModel {

  @SerializedName("Id")
  private Long id = null;

  @SerializedName("Name")
  private String name = null;

  @SerializedName("ImageUrl")
  private String imageUrl = null;

  /**
   * Outline and OutlineId are kept as plain strings; this class does not parse or split them.
   */
  @SerializedName("Outline")
  private String outline = null;

  @SerializedName("OutlineId")
  private String outlineId = null;

  /**
   * ParentCategoryId and IsRoot are independent keys, and nothing here derives one from the other,
   * so each is kept exactly as received.
   */
  @SerializedName("ParentCategoryId")
  private Long parentCategoryId = null;

  /**
   * Boolean, not boolean: a response without IsRoot yields null, so if (getIsRoot()) would throw
   * NullPointerException. Boolean.TRUE.equals(getIsRoot()) treats null as false.
   */
  @SerializedName("IsRoot")
  private Boolean isRoot = null;

  /**
   * Fluent setter that returns this, so an instance can be built by chaining, e.g. new
   * CategoryOutputModel().id(5L).name("x").
   */
  public CategoryOutputModel id(Long id) {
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

  public CategoryOutputModel name(String name) {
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

  public CategoryOutputModel imageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
    return this;
  }

  /**
   * Get imageUrl
   * @return imageUrl
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public CategoryOutputModel outline(String outline) {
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

  public CategoryOutputModel outlineId(String outlineId) {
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

  public CategoryOutputModel parentCategoryId(Long parentCategoryId) {
    this.parentCategoryId = parentCategoryId;
    return this;
  }

  /**
   * Get parentCategoryId
   * @return parentCategoryId
  **/
  @ApiModelProperty(example = "null", value = "")
  public Long getParentCategoryId() {
    return parentCategoryId;
  }

  public void setParentCategoryId(Long parentCategoryId) {
    this.parentCategoryId = parentCategoryId;
  }

  public CategoryOutputModel isRoot(Boolean isRoot) {
    this.isRoot = isRoot;
    return this;
  }

  /**
   * Get isRoot
   * @return isRoot
  **/
  @ApiModelProperty(example = "null", value = "")
  public Boolean getIsRoot() {
    return isRoot;
  }

  /**
   * Plain void setter for the same field as isRoot(Boolean); null is accepted and clears the
   * value.
   */
  public void setIsRoot(Boolean isRoot) {
    this.isRoot = isRoot;
  }
}

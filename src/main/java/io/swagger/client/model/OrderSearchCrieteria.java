// Stand-in for the generated API client's model of the paging and sorting of an orders search.
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

/**
 * Request body for a paged order search: page number, page size and sort order. Each stays null
 * unless set.
 */
public class OrderSearchCrieteria {

  @SerializedName("PageNumber")
  private Integer pageNumber = null;

  @SerializedName("PageSize")
  private Integer pageSize = null;

  /**
   * Gets or Sets sortBy
   */
  public enum SortByEnum {
    /**
     * The SerializedName on each constant is what Gson writes and reads, so DATEASCENDING travels
     * as "DateAscending".
     */
    @SerializedName("DateAscending")
    DATEASCENDING("DateAscending"),
    
    @SerializedName("DateDescending")
    DATEDESCENDING("DateDescending");

    private String value;

    /**
     * Only the two constants above call this, each passing a string literal.
     */
    SortByEnum(String value) {
      this.value = value;
    }

    /**
     * Returns the wire text, so DATEDESCENDING.toString() gives "DateDescending" while name()
     * still gives "DATEDESCENDING".
     */
    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  /**
   * A JSON string that matches neither constant deserializes to null.
   */
  @SerializedName("SortBy")
  private SortByEnum sortBy = null;

  /**
   * No range check. Whether pages count from 0 or 1 is not decided here.
   */
  public OrderSearchCrieteria pageNumber(Integer pageNumber) {
    this.pageNumber = pageNumber;
    return this;
  }

  /**
   * Get pageNumber
   * @return pageNumber
  **/
  @ApiModelProperty(example = "null", value = "")
  public Integer getPageNumber() {
    return pageNumber;
  }

  public void setPageNumber(Integer pageNumber) {
    this.pageNumber = pageNumber;
  }

  public OrderSearchCrieteria pageSize(Integer pageSize) {
    this.pageSize = pageSize;
    return this;
  }

  /**
   * Get pageSize
   * @return pageSize
  **/
  @ApiModelProperty(example = "null", value = "")
  public Integer getPageSize() {
    return pageSize;
  }

  public void setPageSize(Integer pageSize) {
    this.pageSize = pageSize;
  }

  public OrderSearchCrieteria sortBy(SortByEnum sortBy) {
    this.sortBy = sortBy;
    return this;
  }

  /**
   * Get sortBy
   * @return sortBy
  **/
  @ApiModelProperty(example = "null", value = "")
  public SortByEnum getSortBy() {
    return sortBy;
  }

  public void setSortBy(SortByEnum sortBy) {
    this.sortBy = sortBy;
  }
}

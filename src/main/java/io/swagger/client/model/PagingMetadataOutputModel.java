// Stand-in for the generated API client's model of the paging facts of a search result.
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

/**
 * Paging facts of one result page; all four fields are boxed and nullable.
 */
public class PagingMetadataOutputModel {

  /**
   * For example, JSON {"PageNumber":2,"HasNextPage":true} yields pageNumber 2 and hasNextPage
   * true, and leaves pageSize and totalItemCount null.
   */
  @SerializedName("PageNumber")
  private Integer pageNumber = null;

  @SerializedName("PageSize")
  private Integer pageSize = null;

  /**
   * Boolean, not boolean, so if (meta.getHasNextPage()) throws NullPointerException when the key
   * was absent. Boolean.TRUE.equals(meta.getHasNextPage()) treats null as false.
   */
  @SerializedName("HasNextPage")
  private Boolean hasNextPage = null;

  /**
   * Integer, so a count above 2147483647 cannot be held.
   */
  @SerializedName("TotalItemCount")
  private Integer totalItemCount = null;

  /**
   * Chained setter; it stores the page number without any check against pageSize or
   * totalItemCount.
   */
  public PagingMetadataOutputModel pageNumber(Integer pageNumber) {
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

  public PagingMetadataOutputModel pageSize(Integer pageSize) {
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

  public PagingMetadataOutputModel hasNextPage(Boolean hasNextPage) {
    this.hasNextPage = hasNextPage;
    return this;
  }

  /**
   * Get hasNextPage
   * @return hasNextPage
  **/
  @ApiModelProperty(example = "null", value = "")
  public Boolean getHasNextPage() {
    return hasNextPage;
  }

  public void setHasNextPage(Boolean hasNextPage) {
    this.hasNextPage = hasNextPage;
  }

  public PagingMetadataOutputModel totalItemCount(Integer totalItemCount) {
    this.totalItemCount = totalItemCount;
    return this;
  }

  /**
   * Get totalItemCount
   * @return totalItemCount
  **/
  @ApiModelProperty(example = "null", value = "")
  public Integer getTotalItemCount() {
    return totalItemCount;
  }

  public void setTotalItemCount(Integer totalItemCount) {
    this.totalItemCount = totalItemCount;
  }
}

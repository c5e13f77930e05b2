// Stand-in for the generated API client's model of a promotion.
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import org.joda.time.DateTime;

public class PromotionOutputModel {

  @SerializedName("Id")
  private Long id = null;

  @SerializedName("Name")
  private String name = null;

  /**
   * Start and end are Joda DateTime values; nothing here checks that the start comes before the
   * end.
   */
  @SerializedName("StartDate")
  private DateTime startDate = null;

  @SerializedName("EndDate")
  private DateTime endDate = null;

  /**
   * Fluent setter: it assigns like setId but returns this, so calls chain, as in new
   * PromotionOutputModel().id(1L).name(...).
   */
  public PromotionOutputModel id(Long id) {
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

  public PromotionOutputModel name(String name) {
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

  public PromotionOutputModel startDate(DateTime startDate) {
    this.startDate = startDate;
    return this;
  }

  /**
   * Get startDate
   * @return startDate
  **/
  @ApiModelProperty(example = "null", value = "")
  public DateTime getStartDate() {
    return startDate;
  }

  public void setStartDate(DateTime startDate) {
    this.startDate = startDate;
  }

  public PromotionOutputModel endDate(DateTime endDate) {
    this.endDate = endDate;
    return this;
  }

  /**
   * Get endDate
   * @return endDate
  **/
  @ApiModelProperty(example = "null", value = "")
  public DateTime getEndDate() {
    return endDate;
  }

  public void setEndDate(DateTime endDate) {
    this.endDate = endDate;
  }
}

// Stand-in for the generated API client's model of a country that orders can be shipped to.
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

public class CountryOutputModel {

  @SerializedName("Code")
  private String code = null;

  @SerializedName("NameEn")
  private String nameEn = null;

  @SerializedName("NameAr")
  private String nameAr = null;

  public CountryOutputModel code(String code) {
    this.code = code;
    return this;
  }

  /**
   * Get code
   * @return code
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public CountryOutputModel nameEn(String nameEn) {
    this.nameEn = nameEn;
    return this;
  }

  /**
   * Get nameEn
   * @return nameEn
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getNameEn() {
    return nameEn;
  }

  public void setNameEn(String nameEn) {
    this.nameEn = nameEn;
  }

  public CountryOutputModel nameAr(String nameAr) {
    this.nameAr = nameAr;
    return this;
  }

  /**
   * Get nameAr
   * @return nameAr
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getNameAr() {
    return nameAr;
  }

  public void setNameAr(String nameAr) {
    this.nameAr = nameAr;
  }
}

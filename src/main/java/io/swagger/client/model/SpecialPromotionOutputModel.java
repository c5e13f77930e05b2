// Stand-in for the generated API client's model of a special promotion image shown at a location in the app.
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

public class SpecialPromotionOutputModel {

  @SerializedName("Url")
  private String url = null;

  /**
   * Gets or Sets location
   */
  public enum LocationEnum {
    @SerializedName("Home")
    HOME("Home");

    private String value;

    LocationEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  @SerializedName("Location")
  private LocationEnum location = null;

  public SpecialPromotionOutputModel url(String url) {
    this.url = url;
    return this;
  }

  /**
   * Get url
   * @return url
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public SpecialPromotionOutputModel location(LocationEnum location) {
    this.location = location;
    return this;
  }

  /**
   * Get location
   * @return location
  **/
  @ApiModelProperty(example = "null", value = "")
  public LocationEnum getLocation() {
    return location;
  }

  public void setLocation(LocationEnum location) {
    this.location = location;
  }
}

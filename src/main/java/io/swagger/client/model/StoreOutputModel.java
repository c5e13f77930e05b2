// Stand-in for the generated API client's model of a store (showroom).
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

public class StoreOutputModel {

  @SerializedName("Id")
  private Long id = null;

  @SerializedName("Title")
  private String title = null;

  /**
   * Starts empty so addPhoneNumbersItem works at once; phoneNumbers() and setPhoneNumbers store
   * the caller's list without copying, and after null is stored addPhoneNumbersItem throws
   * NullPointerException.
   */
  @SerializedName("PhoneNumbers")
  private List<PhoneNumberOutputModel> phoneNumbers = new ArrayList<PhoneNumberOutputModel>();

  public StoreOutputModel id(Long id) {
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

  public StoreOutputModel title(String title) {
    this.title = title;
    return this;
  }

  /**
   * Get title
   * @return title
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public StoreOutputModel phoneNumbers(List<PhoneNumberOutputModel> phoneNumbers) {
    this.phoneNumbers = phoneNumbers;
    return this;
  }

  /**
   * Adds one number at the end and returns this; a store with no numbers keeps an empty list, not
   * null.
   */
  public StoreOutputModel addPhoneNumbersItem(PhoneNumberOutputModel phoneNumbersItem) {
    this.phoneNumbers.add(phoneNumbersItem);
    return this;
  }

  /**
   * Get phoneNumbers
   * @return phoneNumbers
  **/
  @ApiModelProperty(example = "null", value = "")
  public List<PhoneNumberOutputModel> getPhoneNumbers() {
    return phoneNumbers;
  }

  public void setPhoneNumbers(List<PhoneNumberOutputModel> phoneNumbers) {
    this.phoneNumbers = phoneNumbers;
  }
}

// Stand-in for the generated API client's model of the whole catalog: categories and items.
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

public class FullCatalogOutputModel {

  @SerializedName("Version")
  private String version = null;

  /**
   * Starts as an empty ArrayList so addCategoriesItem works on a new instance. A JSON value of
   * "Categories": null replaces it with null.
   */
  @SerializedName("Categories")
  private List<CategoryOutputModel> categories = new ArrayList<CategoryOutputModel>();

  @SerializedName("Items")
  private List<ItemOutputModel> items = new ArrayList<ItemOutputModel>();

  public FullCatalogOutputModel version(String version) {
    this.version = version;
    return this;
  }

  /**
   * Get version
   * @return version
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  /**
   * Stores the caller's list itself, not a copy, so later changes to that list show through this
   * model.
   */
  public FullCatalogOutputModel categories(List<CategoryOutputModel> categories) {
    this.categories = categories;
    return this;
  }

  /**
   * Appends to whatever list is current. After categories(null) this throws NullPointerException,
   * and after categories(List.of()) it throws UnsupportedOperationException.
   */
  public FullCatalogOutputModel addCategoriesItem(CategoryOutputModel categoriesItem) {
    this.categories.add(categoriesItem);
    return this;
  }

  /**
   * Get categories
   * @return categories
  **/
  @ApiModelProperty(example = "null", value = "")
  public List<CategoryOutputModel> getCategories() {
    // Returns the live list, so adding to the result changes this model.
    return categories;
  }

  public void setCategories(List<CategoryOutputModel> categories) {
    this.categories = categories;
  }

  public FullCatalogOutputModel items(List<ItemOutputModel> items) {
    this.items = items;
    return this;
  }

  /**
   * Follows the same rules as addCategoriesItem, applied to the items list.
   */
  public FullCatalogOutputModel addItemsItem(ItemOutputModel itemsItem) {
    this.items.add(itemsItem);
    return this;
  }

  /**
   * Get items
   * @return items
  **/
  @ApiModelProperty(example = "null", value = "")
  public List<ItemOutputModel> getItems() {
    return items;
  }

  public void setItems(List<ItemOutputModel> items) {
    this.items = items;
  }
}

/*
 * Builds the NavDirections for the two actions that leave the subcategories screen. The items
 * action carries the chosen id under "categoryId", and the cart action carries only its action id.
 */
package com.jalrario.amalalkuwaitapp.ui.catalog

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalrario.amalalkuwaitapp.R

public class SubCategoriesFragmentDirections private constructor() {
  /**
   * Being a data class, two actions with the same categoryId are equal. getArguments builds a
   * fresh Bundle on each call.
   */
  private data class ActionSubCategoriesFragmentToItemsFragment(
    public val categoryId: Long
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_subCategoriesFragment_to_itemsFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("categoryId", this.categoryId)
        return result
      }
  }

  public companion object {
    public fun actionSubCategoriesFragmentToItemsFragment(categoryId: Long): NavDirections =
        ActionSubCategoriesFragmentToItemsFragment(categoryId)

    /**
     * ActionOnlyNavDirections holds just the action id and returns an empty arguments Bundle.
     */
    public fun actionSubCategoriesFragmentToCartFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_subCategoriesFragment_to_cartFragment)
  }
}

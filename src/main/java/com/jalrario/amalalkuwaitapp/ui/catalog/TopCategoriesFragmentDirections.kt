/*
 * Builds the NavDirections for the three actions that leave the top categories screen. The
 * subcategories action stores the id as "parentCategoryId", the items action stores it as
 * "categoryId", and the cart action carries no arguments. TopCategoriesFragment.onItemClick
 * chooses between the first two depending on whether the tapped category has children.
 */
package com.jalrario.amalalkuwaitapp.ui.catalog

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalrario.amalalkuwaitapp.R

public class TopCategoriesFragmentDirections private constructor() {
  /**
   * Its key matches the one the Args classes read, so the receiving screen finds its parent id.
   */
  private data class ActionTopCategoriesFragmentToSubCategoriesFragment(
    public val parentCategoryId: Long
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_topCategoriesFragment_to_subCategoriesFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("parentCategoryId", this.parentCategoryId)
        return result
      }
  }

  /**
   * The same id is stored under "categoryId" here, a different key from the subcategories action,
   * so the two Bundles cannot be swapped.
   */
  private data class ActionTopCategoriesFragmentToItemsFragment(
    public val categoryId: Long
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_topCategoriesFragment_to_itemsFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("categoryId", this.categoryId)
        return result
      }
  }

  public companion object {
    public fun actionTopCategoriesFragmentToSubCategoriesFragment(parentCategoryId: Long):
        NavDirections = ActionTopCategoriesFragmentToSubCategoriesFragment(parentCategoryId)

    public fun actionTopCategoriesFragmentToItemsFragment(categoryId: Long): NavDirections =
        ActionTopCategoriesFragmentToItemsFragment(categoryId)

    /**
     * Returns an ActionOnlyNavDirections whose arguments Bundle is empty.
     */
    public fun actionTopCategoriesFragmentToCartFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_topCategoriesFragment_to_cartFragment)
  }
}

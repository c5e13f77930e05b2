/*
 * Builds navigation directions for the two actions that leave the luxury categories screen. The
 * items action carries a category id in a bundle, and the coming-soon action carries no arguments.
 * The private constructor leaves the companion factories as the only way to get them.
 */
package com.jalrario.amalalkuwaitapp.ui.catalog

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalrario.amalalkuwaitapp.R

class LuxuryToCategoriesFragmentDirections private constructor() {
  private data class ActionLuxuryToCategoriesFragmentToItemsFragment(
    val categoryId: Long 
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_luxuryToCategoriesFragment_to_itemsFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // This key must match the destination's argument name.
      result.putLong("categoryId", this.categoryId)
      return result
    }
  }

  companion object {
    fun actionLuxuryToCategoriesFragmentToItemsFragment(categoryId: Long): NavDirections =
        ActionLuxuryToCategoriesFragmentToItemsFragment(categoryId)

    fun actionLuxuryToCategoriesFragmentToCommingSoonFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_luxuryToCategoriesFragment_to_commingSoonFragment)
  }
}

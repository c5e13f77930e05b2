/*
 * Builds the navigation action from the luxury item detail screen to the item gallery, storing
 * itemId in the argument Bundle under "itemId". Callers obtain it only through the companion
 * factory, because the constructor and the action class are private.
 */
package com.jalrario.amalalkuwaitapp.ui.catalog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalrario.amalalkuwaitapp.R

class LuxuryItemDetailFragmentDirections private constructor() {
  private data class ActionLuxuryItemDetailFragmentToItemGalleryFragment(
    val itemId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_luxuryItemDetailFragment_to_itemGalleryFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("itemId", this.itemId)
      return result
    }
  }

  companion object {
    fun actionLuxuryItemDetailFragmentToItemGalleryFragment(itemId: Long): NavDirections =
        ActionLuxuryItemDetailFragmentToItemGalleryFragment(itemId)
  }
}

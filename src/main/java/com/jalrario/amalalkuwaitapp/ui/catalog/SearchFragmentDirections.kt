/*
 * Builds the navigation action from the search screen to the item detail screen, carrying the item
 * id as a Long under the "itemId" key.
 */
package com.jalrario.amalalkuwaitapp.ui.catalog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalrario.amalalkuwaitapp.R

class SearchFragmentDirections private constructor() {
  private data class ActionSearchFragmentToItemDetailFragment(
    val itemId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_searchFragment_to_itemDetailFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("itemId", this.itemId)
      return result
    }
  }

  companion object {
    /**
     * With a private constructor and a private action class, this factory is the only way to
     * obtain the action.
     */
    fun actionSearchFragmentToItemDetailFragment(itemId: Long): NavDirections =
        ActionSearchFragmentToItemDetailFragment(itemId)
  }
}

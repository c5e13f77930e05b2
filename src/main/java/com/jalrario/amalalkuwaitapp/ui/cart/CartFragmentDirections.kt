/*
 * Builds the navigation directions for the cart screen's two exits. Going to item detail carries
 * an item id. Going to the choose-address checkout step carries no arguments, so the library's
 * ActionOnlyNavDirections is enough.
 */
package com.jalrario.amalalkuwaitapp.ui.cart

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalrario.amalalkuwaitapp.R

class CartFragmentDirections private constructor() {
  private data class ActionCartFragmentToItemDetailFragment(
    val itemId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_cartFragment_to_itemDetailFragment

    /**
     * A fresh Bundle is built on each call, and the key "itemId" has to match the argument name
     * the destination reads.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("itemId", this.itemId)
      return result
    }
  }

  companion object {
    fun actionCartFragmentToItemDetailFragment(itemId: Long): NavDirections =
        ActionCartFragmentToItemDetailFragment(itemId)

    fun actionCartFragmentToCheckoutChooseAddressFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cartFragment_to_checkoutChooseAddressFragment)
  }
}

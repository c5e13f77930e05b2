/*
 * Builds the navigation requests that leave the items screen. The two detail actions each pack an
 * itemId into a Bundle under "itemId", and the cart action carries no arguments. Navigation reads
 * getActionId and getArguments from the returned NavDirections.
 */
package com.jalrario.amalalkuwaitapp.ui.catalog

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalrario.amalalkuwaitapp.R

/**
 * The constructor is private, so callers reach these actions only through the companion factories.
 */
class ItemsFragmentDirections private constructor() {
    /**
     * As a data class, two requests with the same itemId compare equal.
     */
    private data class ActionItemsFragmentToItemDetailFragment(
        val itemId: Long
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_itemsFragment_to_itemDetailFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("itemId", this.itemId)
            return result
        }
    }

    private data class ActionItemsFragmentToLuxuryItemDetailFragment(
        val itemId: Long
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_itemsFragment_to_luxuryItemDetailFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("itemId", this.itemId)
            return result
        }
    }

    companion object {
        fun actionItemsFragmentToItemDetailFragment(itemId: Long): NavDirections =
                ActionItemsFragmentToItemDetailFragment(itemId)

        /**
         * ActionOnlyNavDirections supplies an empty argument Bundle, so the cart destination
         * receives no item id.
         */
        fun actionItemsFragmentToCartFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_itemsFragment_to_cartFragment)

        fun actionItemsFragmentToLuxuryItemDetailFragment(itemId: Long): NavDirections =
                ActionItemsFragmentToLuxuryItemDetailFragment(itemId)
    }
}

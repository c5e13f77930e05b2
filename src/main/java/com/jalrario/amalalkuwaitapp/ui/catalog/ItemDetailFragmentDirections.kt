/*
 * Builds the navigation action from item detail to the item gallery, carrying the item id as a
 * Long under the key "itemId".
 */
package com.jalrario.amalalkuwaitapp.ui.catalog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalrario.amalalkuwaitapp.R

/**
 * The private constructor means callers use only the companion factory.
 */
class ItemDetailFragmentDirections private constructor() {
    companion object {
        fun actionItemDetailFragmentToItemGalleryFragment(itemId: Long): NavDirections {
            return ActionItemDetailFragmentToItemGalleryFragment(itemId)
        }
    }

    private data class ActionItemDetailFragmentToItemGalleryFragment(
        val itemId: Long
    ) : NavDirections {
        /**
         * This action id must exist in the navigation graph, or navigate fails.
         */
        override fun getActionId(): Int = R.id.action_itemDetailFragment_to_itemGalleryFragment
        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The key must match the one the gallery destination reads its argument from.
            result.putLong("itemId", this.itemId)
            return result
        }
    }
}

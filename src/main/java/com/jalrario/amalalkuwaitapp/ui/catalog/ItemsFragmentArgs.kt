/*
 * Carries the one required categoryId argument for the items screen. toBundle writes it under the
 * "categoryId" key, and fromBundle reads it back from that same key.
 */
package com.jalrario.amalalkuwaitapp.ui.catalog

import android.os.Bundle
import androidx.navigation.NavArgs

data class ItemsFragmentArgs(
    val categoryId: Long
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("categoryId", this.categoryId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemsFragmentArgs {
            bundle.classLoader = ItemsFragmentArgs::class.java.classLoader
            val __categoryId : Long
            if (bundle.containsKey("categoryId")) {
                __categoryId = bundle.getLong("categoryId")
            } else {
                // A Bundle without the key fails at once instead of falling back to a default. A
                // stored 0 is still accepted, because only the key's presence is checked.
                throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
            }
            return ItemsFragmentArgs(__categoryId)
        }
    }
}

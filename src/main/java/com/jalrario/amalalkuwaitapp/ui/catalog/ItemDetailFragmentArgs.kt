/*
 * Holds the required item id argument for the item detail screen and moves it to and from a Bundle
 * under the key "itemId".
 */
package com.jalrario.amalalkuwaitapp.ui.catalog

import android.os.Bundle
import androidx.navigation.NavArgs

data class ItemDetailFragmentArgs(
    val itemId: Long
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("itemId", this.itemId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemDetailFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = ItemDetailFragmentArgs::class.java.classLoader
            val __itemId : Long
            // With no default for itemId, a bundle without the key throws IllegalArgumentException
            // instead of yielding a value.
            if (bundle.containsKey("itemId")) {
                __itemId = bundle.getLong("itemId")
            } else {
                throw IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
            }
            return ItemDetailFragmentArgs(__itemId)
        }
    }
}

/*
 * Carries the single required item id between navigation destinations as a Bundle entry under the
 * key itemId.
 */
package com.jalrario.amalalkuwaitapp.ui.catalog

import android.os.Bundle
import androidx.navigation.NavArgs

data class ItemGalleryFragmentArgs(val itemId: Long) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("itemId", this.itemId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemGalleryFragmentArgs {
            bundle.setClassLoader(ItemGalleryFragmentArgs::class.java.classLoader)
            // Bundle.getLong returns 0 for a missing key, so without this check a missing id would
            // pass as 0 instead of throwing.
            if (bundle.containsKey("itemId")) {
                val itemId: Long = bundle.getLong("itemId")
                return ItemGalleryFragmentArgs(itemId)
            } else {
                throw IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}

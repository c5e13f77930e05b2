/*
 * Carries the one required Long argument, itemId, for the luxury item detail screen. It writes
 * itemId into a Bundle under the key "itemId" and reads it back from one.
 */
package com.jalrario.amalalkuwaitapp.ui.catalog

import android.os.Bundle
import androidx.navigation.NavArgs

data class
LuxuryItemDetailFragmentArgs(
    val itemId: Long
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("itemId", this.itemId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LuxuryItemDetailFragmentArgs {
            bundle.setClassLoader(LuxuryItemDetailFragmentArgs::class.java.classLoader)
            val __itemId : Long
            // Presence is checked first because getLong returns 0 for a missing key. Checking lets
            // an absent itemId fail loudly instead of becoming item 0.
            if (bundle.containsKey("itemId")) {
                __itemId = bundle.getLong("itemId")
            } else {
                throw IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
            }
            return LuxuryItemDetailFragmentArgs(__itemId)
        }
    }
}

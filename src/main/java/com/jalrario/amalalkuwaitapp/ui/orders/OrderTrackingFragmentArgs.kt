/*
 * Moves the single nullable "url" argument into and out of a Bundle under the key "url", so
 * toBundle and fromBundle round-trip: url "x" becomes a Bundle holding "url" = "x", which reads
 * back as url "x".
 */
package com.jalrario.amalalkuwaitapp.ui.orders

import android.os.Bundle

import androidx.navigation.NavArgs

data class OrderTrackingFragmentArgs(val url: String?) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("url", url)
        return bundle
    }

    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle): OrderTrackingFragmentArgs {
            bundle.classLoader = OrderTrackingFragmentArgs::class.java.classLoader
            // The key must be present, but its value may be null: a Bundle mapping "url" to null
            // yields url = null, while a missing key throws.
            if (bundle.containsKey("url")) {
                val url = bundle.getString("url")
                return OrderTrackingFragmentArgs(url)
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
        }
    }
}

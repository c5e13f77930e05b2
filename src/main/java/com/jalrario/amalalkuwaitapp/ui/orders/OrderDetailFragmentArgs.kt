/*
 * Carries the order id to the order detail screen as navigation arguments, writing it to and
 * reading it from a `Bundle` under the key `orderId`, so `toBundle` and `fromBundle` round-trip.
 */
package com.jalrario.amalalkuwaitapp.ui.orders

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrderDetailFragmentArgs(
    val orderId: Long
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("orderId", this.orderId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderDetailFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = OrderDetailFragmentArgs::class.java.classLoader
            val __orderId : Long
            // The argument has no default, so a bundle without the key throws rather than yielding
            // 0.
            if (bundle.containsKey("orderId")) {
                __orderId = bundle.getLong("orderId")
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            return OrderDetailFragmentArgs(__orderId)
        }
    }
}

/*
 * Holds the online payment screen's one required argument, url, and converts it to and from a
 * Bundle under the key "url".
 */
package com.jalrario.amalalkuwaitapp.ui.cart

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class CheckoutOnlinePaymentFragmentArgs(
  val url: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("url", this.url)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CheckoutOnlinePaymentFragmentArgs {
      bundle.setClassLoader(CheckoutOnlinePaymentFragmentArgs::class.java.classLoader)
      // Throws IllegalArgumentException when the key is absent or holds null. Every instance built
      // here therefore has a non-null url.
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      return CheckoutOnlinePaymentFragmentArgs(__url)
    }
  }
}

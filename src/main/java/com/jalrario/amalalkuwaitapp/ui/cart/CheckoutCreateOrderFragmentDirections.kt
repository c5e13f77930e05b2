/*
 * Builds the navigation requests that leave the checkout order screen. Each companion factory
 * wraps its argument in a private NavDirections data class, which reports its action id and packs
 * the value into a Bundle under the key that the destination reads.
 */
package com.jalrario.amalalkuwaitapp.ui.cart

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalrario.amalalkuwaitapp.R

class CheckoutCreateOrderFragmentDirections private constructor() {
  private data class ActionCheckoutCreateOrderFragmentToAddAddressFragment(
    public val addressId: Long = 0
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_checkoutCreateOrderFragment_to_addAddressFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      // The key string must match the destination's argument name. addressId is 0 when the caller
      // omits it.
      result.putLong("addressId", this.addressId)
      return result
    }
  }

  private data class ActionCheckoutCreateOrderFragmentToCheckoutOnlinePaymentFragment(
    public val url: String
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_checkoutCreateOrderFragment_to_checkoutOnlinePaymentFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("url", this.url)
      return result
    }
  }

  companion object {
    public fun actionCheckoutCreateOrderFragmentToAddAddressFragment(addressId: Long = 0): NavDirections =
        ActionCheckoutCreateOrderFragmentToAddAddressFragment(addressId)

    public fun actionCheckoutCreateOrderFragmentToCheckoutOnlinePaymentFragment(url: String):
        NavDirections = ActionCheckoutCreateOrderFragmentToCheckoutOnlinePaymentFragment(url)
  }
}

/*
 * Builds the navigation directions that lead away from the checkout address-choice screen. The
 * constructor is private, so callers get directions only through the companion factories. Each
 * factory pairs an action id with any arguments the destination reads.
 */
package com.jalrario.amalalkuwaitapp.ui.cart

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalrario.amalalkuwaitapp.R

class CheckoutChooseAddressFragmentDirections private constructor() {
  private data class ActionCheckoutChooseAddressFragmentToLogInFragment(
    val backFragment: String = "home"
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_checkoutChooseAddressFragment_to_logInFragment

    /**
     * Builds a fresh Bundle on each call, so changing one result never affects another. The key
     * "backFragment" must match the argument name the login destination reads.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("backFragment", this.backFragment)
      return result
    }
  }

  /**
   * When no address is chosen, addressId defaults to 0.
   */
  private data class ActionCheckoutChooseAddressFragmentToAddAddressFragment(
      val addressId: Long = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_checkoutChooseAddressFragment_to_addAddressFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Stored as a long, so the destination must read it with the same type.
      result.putLong("addressId", this.addressId)
      return result
    }
  }

  companion object {
    public
        /**
         * Carries only the action id, with no arguments.
         */
        fun actionCheckoutChooseAddressFragmentToCheckoutCreateOrderFragment():
        NavDirections = ActionOnlyNavDirections(R.id.action_checkoutChooseAddressFragment_to_checkoutCreateOrderFragment)

    public
        fun actionCheckoutChooseAddressFragmentToLogInFragment(backFragment: String= "home"):
        NavDirections = ActionCheckoutChooseAddressFragmentToLogInFragment(backFragment)

    /**
     * @param addressId Default value: 0
     */
    public fun actionCheckoutChooseAddressFragmentToAddAddressFragment(addressId: Long = 0):
        NavDirections = ActionCheckoutChooseAddressFragmentToAddAddressFragment(addressId)
  }
}

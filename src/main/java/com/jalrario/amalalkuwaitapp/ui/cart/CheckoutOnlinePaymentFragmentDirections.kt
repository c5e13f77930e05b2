/*
 * Exposes one navigation request from the online payment screen to the orders screen, carrying
 * only an action id and no arguments.
 */
package com.jalrario.amalalkuwaitapp.ui.cart

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalrario.amalalkuwaitapp.R

class CheckoutOnlinePaymentFragmentDirections private constructor() {
  companion object {
    public fun actionCheckoutOnlinePaymentFragmentToOrdersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_checkoutOnlinePaymentFragment_to_ordersFragment)
  }
}

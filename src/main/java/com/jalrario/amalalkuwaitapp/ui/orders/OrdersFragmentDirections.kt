/*
 * Builds the navigation action from the orders list to the order detail screen, carrying the order
 * id as a Long under "orderId".
 */
package com.jalrario.amalalkuwaitapp.ui.orders

import android.os.Bundle

import androidx.navigation.NavDirections

import com.jalrario.amalalkuwaitapp.R

class OrdersFragmentDirections private constructor() {
    private data class ActionOrdersFragmentToOrderDetailFragment(val orderId: Long) : NavDirections {
        override fun getActionId(): Int = R.id.action_ordersFragment_to_orderDetailFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // For example, orderId 42 gives a Bundle holding "orderId" = 42L.
            result.putLong("orderId", this.orderId)
            return result
        }
    }

    companion object {
        fun actionOrdersFragmentToOrderDetailFragment(orderId: Long): NavDirections =
            ActionOrdersFragmentToOrderDetailFragment(orderId)
    }
}

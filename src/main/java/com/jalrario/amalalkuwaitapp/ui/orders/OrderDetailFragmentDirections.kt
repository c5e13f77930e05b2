/*
 * Builds the navigation action from order detail to order tracking, packing the given URL into its
 * arguments under the key `url`. The private constructor leaves the companion factory as the only
 * way to get an action.
 */
package com.jalrario.amalalkuwaitapp.ui.orders

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jalrario.amalalkuwaitapp.R

class OrderDetailFragmentDirections private constructor() {
    private data class ActionOrderDetailFragmentToOrderTrackingFragment(
        val url: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_orderDetailFragment_to_orderTrackingFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // A null URL is stored as a null string under `url`.
            result.putString("url", this.url)
            return result
        }
    }

    companion object {
        fun actionOrderDetailFragmentToOrderTrackingFragment(url: String?):
                NavDirections = ActionOrderDetailFragmentToOrderTrackingFragment(url)
    }
}

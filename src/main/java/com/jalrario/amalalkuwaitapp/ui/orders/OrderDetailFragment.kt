/*
 * Shows one order's details: it reads the order id from the navigation arguments, fetches that
 * order from `OrderManager` and fills the header, totals and line-item list from it. A back button
 * pops the navigation stack, and a tracking link, shown only when the order has a tracking number,
 * navigates to the tracking screen with that number as its `url` argument. `setUpUI` uses
 * `requireView()`, so it must run only after `onCreateView` has produced the root view.
 */
package com.jalrario.amalalkuwaitapp.ui.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.logic.OrderManager
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayShippingTotal
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayTotal
import com.jalrario.amalalkuwaitapp.swaggerextensions.summary
import com.jalrario.amalalkuwaitapp.ui.orders.adapters.OrderLineItemRecyclerViewAdapter
import com.jalrario.amalalkuwaitapp.ui.shared.BaseFragment
import com.zeugmasolutions.localehelper.LocaleHelper
import java.util.Locale

class OrderDetailFragment : BaseFragment() {

    var adapter: OrderLineItemRecyclerViewAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflateRootView(
            R.layout.fragment_order_detail,
            inflater,
            container,
            savedInstanceState
        )

    }

    override fun setUpUI() {

        // Decides whether the payment method shows its Arabic or English name, from the device's
        // default locale.
        val rtl = LocaleHelper.isRTL(Locale.getDefault())

        // Navigation Safe Args
        val args = getSafeArgs()
        // Without an arguments bundle the id falls back to 0; a bundle lacking `orderId` throws
        // inside `fromBundle` instead.
        val orderId = args?.orderId ?: 0L

        //Set up UI
        val order = OrderManager.getInstance(context).getOrder(orderId)

        //Header info
        requireView().findViewById<TextView>(R.id.order_number_text_view).text = order?.id?.toString()
        requireView().findViewById<TextView>(R.id.order_status_text_view).text = order?.status
        // `context!!` throws if the fragment is not attached when this runs.
        requireView().findViewById<TextView>(R.id.shipping_address_text_view).text = order?.address?.summary(context!!)
        requireView().findViewById<TextView>(R.id.payment_method_text_view).text = if(rtl) order?.paymentMethod?.nameAr else order?.paymentMethod?.nameEn

        //Total info
        requireView().findViewById<TextView>(R.id.delivery_fee_text_view).text = order?.displayShippingTotal(context!!)
        requireView().findViewById<TextView>(R.id.total_text_view).text = order?.displayTotal(context!!)

        // Order Items Info

        this.adapter = OrderLineItemRecyclerViewAdapter(order?.orderLineItems)
        requireView().findViewById<RecyclerView>(R.id.order_line_items_recycler_view).apply {
            // The `this@` qualifier is needed because inside `apply` a bare `adapter` means the
            // RecyclerView's own property.
            adapter = this@OrderDetailFragment.adapter
            layoutManager =  LinearLayoutManager(this@OrderDetailFragment.context, RecyclerView.VERTICAL, false)
        }

        requireView().findViewById<ImageView>(R.id.back_image_view).setOnClickListener {
            navController?.popBackStack()
        }

        val trackingNumber = order?.trackingNumber;

        val trackOrderInfoTextView = requireView().findViewById<TextView>(R.id.track_order_info_text_view)
        val trackOrderTextView = requireView().findViewById<TextView>(R.id.track_order_text_view)

        // A null order or an empty tracking number hides both tracking views.
        if(!trackingNumber.isNullOrEmpty()) {
            trackOrderInfoTextView.visibility = View.VISIBLE
            trackOrderTextView.visibility = View.VISIBLE
        }
        else {
            trackOrderInfoTextView.visibility = View.GONE
            trackOrderTextView.visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.track_order_text_view).setOnClickListener {

            // Checked again at click time so an empty number never starts navigation.
            if(!order?.trackingNumber.isNullOrEmpty()) {
                val action = OrderDetailFragmentDirections.actionOrderDetailFragmentToOrderTrackingFragment(order?.trackingNumber)
                navController?.navigate(action)
            }

        }

    }

    /**
     * Returns null only when the fragment has no arguments bundle.
     */
    private fun getSafeArgs(): OrderDetailFragmentArgs? {
        arguments?.let {
            return OrderDetailFragmentArgs.fromBundle(it)
        }
        return null
    }

}

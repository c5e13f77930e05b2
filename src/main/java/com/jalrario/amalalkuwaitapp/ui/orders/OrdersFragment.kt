/*
 * Lists the orders held by the shared OrderManager in a vertical list with pull-to-refresh, and
 * opens the detail screen for a tapped order. setUpUI first fills the adapter with the orders the
 * manager already holds, then starts a reload. When the reload ends, its callback stops the
 * refresh spinner and either shows the error or replaces the adapter data. A tap reads the order
 * at that position and navigates with its id.
 */
package com.jalrario.amalalkuwaitapp.ui.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.logic.OrderManager
import com.jalrario.amalalkuwaitapp.ui.orders.adapters.OrdersRecyclerViewAdapter
import com.jalrario.amalalkuwaitapp.ui.shared.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter

import io.swagger.client.model.OrderOuputModel

import kotlinx.android.synthetic.main.fragment_orders.*

class OrdersFragment : BaseFragment(), BaseQuickAdapter.OnItemClickListener {

    // Kept so that loadData's callback can push fresh orders into the list; while it is null the
    // callback skips the update.
    var adapter: OrdersRecyclerViewAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateRootView(R.layout.fragment_orders, inflater, container, savedInstanceState)
    }

    override fun setUpUI() {

        val orderManager = OrderManager.getInstance(context)

        // Starts from the manager's current list, so orders already held show before the reload
        // ends.
        adapter = OrdersRecyclerViewAdapter(orderManager.orders)
        adapter?.onItemClickListener = this

        orders_recycler_view.adapter = adapter
        orders_recycler_view.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        swipeContainer.setOnRefreshListener { this.loadData() }
        this.loadData()

        // Shows the spinner for the load started just above; the callback in loadData clears it.
        swipeContainer.isRefreshing = true

        back_image_view.setOnClickListener {
            navController?.popBackStack()
        }
    }

    private fun loadData() {

        val orderManager = OrderManager.getInstance(context)
        // The callback gets null on success and a message on failure, and both paths stop the
        // spinner.
        orderManager.load { errorMessage ->
            swipeContainer.isRefreshing = false
            if (errorMessage != null) {
                showErrorDialog(errorMessage)
            } else {
                adapter?.setNewData(orderManager.orders)
            }
        }

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The position indexes the adapter's current data, and the cast expects every item to be
        // an OrderOuputModel.
        val order = adapter?.getItem(position) as OrderOuputModel
        navController?.navigate(OrdersFragmentDirections.actionOrdersFragmentToOrderDetailFragment(order.id))
    }
}

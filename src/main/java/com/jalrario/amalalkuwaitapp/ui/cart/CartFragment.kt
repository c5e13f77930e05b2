/*
 * Shows the shared cart's line items and lets the user change quantities, remove an item or open
 * its detail, alongside a total and a checkout button. Each change goes to CartManager behind a
 * progress dialog, and its callback only dismisses the dialog and reports errors. The list, the
 * summary and the pull-to-refresh spinner are refreshed when CartManager's updated or error
 * broadcast reaches the local receiver. setUpUI registers that receiver before loading, and
 * onDestroy unregisters it.
 */
package com.jalrario.amalalkuwaitapp.ui.cart

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.logic.CartManager
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayTotalAmountWithoutDeliveryFee
import com.jalrario.amalalkuwaitapp.ui.cart.adapters.CartRecyclerViewAdapter
import com.jalrario.amalalkuwaitapp.ui.shared.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import io.swagger.client.model.CartLineItemOutputModel
import io.swagger.client.model.UpdateCartQuantityInputModel
import kotlinx.android.synthetic.main.fragment_cart.*
import kotlinx.android.synthetic.main.fragment_cart.view.*

class CartFragment : BaseFragment(), BaseQuickAdapter.OnItemChildClickListener {

    // Rebuilt in setUpUI from the cart's current line items; cartUpdated later replaces its data.
    var adapter: CartRecyclerViewAdapter?= null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflateRootView(R.layout.fragment_cart, inflater, container, savedInstanceState)
    }

    override fun setUpUI() {
        // Registered before the first loadData so that a broadcast sent in response to it has a
        // receiver.
        prepareNotifications()

        val cart = CartManager.getInstance(context).cart
        val lineItems = cart?.lineItems

        adapter = CartRecyclerViewAdapter(lineItems)
        adapter?.onItemChildClickListener = this
        cart_recycler_view.adapter = adapter
        cart_recycler_view.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // When the line items are null or empty, the empty_cart layout is shown in place of the
        // list.
        adapter?.setEmptyView(R.layout.empty_cart, cart_recycler_view.parent as ViewGroup)

        back_image_view.setOnClickListener {
            navController?.popBackStack()
        }

        swipeContainer.setOnRefreshListener {
            loadData()
        }
        proceed_to_checkout_button.setOnClickListener {
            navController?.navigate(R.id.action_cartFragment_to_checkoutChooseAddressFragment)
        }

        loadData()
        // The spinner stays on until cartUpdated or cartError turns it off.
        swipeContainer.isRefreshing = true

        // Draws the summary from whatever cart CartManager already holds, before the load's result
        // arrives.
        refreshSummary()
    }

    // Quick Adapter
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Dispatches by the id of the tapped child view; a tap on any other child id is ignored.
        val item = adapter?.getItem(position) as CartLineItemOutputModel
        if (view?.id == R.id.remove_from_cart_text_view) {
            removeItem(item)
        } else if (view?.id == R.id.quantity_stepper_plus_button) {
            incrementQuantity(item)
        } else if (view?.id == R.id.quantity_stepper_minus_button) {
            decrementQuantity(item)
        } else if (view?.id == R.id.product_name_text_view) {
            goToItemDetail(item)
        }
    }

    private fun goToItemDetail(item: CartLineItemOutputModel?) {
        // A missing item id falls back to 0L for the navigation argument.
        val itemId = item?.itemId ?: 0L
        val direction = CartFragmentDirections.actionCartFragmentToItemDetailFragment(itemId)
        navController?.navigate(direction)
    }

    private fun incrementQuantity(item: CartLineItemOutputModel?) {
        val updateCartQuantityInputModel = UpdateCartQuantityInputModel()
        updateCartQuantityInputModel.cartItemId = item?.id
        // A null quantity counts as 0, so the request asks for 1, and a quantity of 3 asks for 4.
        // The request carries the new absolute quantity, not a delta.
        val newQuantity = (item?.quantity ?: 0) + 1
        updateCartQuantityInputModel.quantity = newQuantity

        showProgressDialog(getString(R.string.please_wait))
        // A null errorMessage means success; the row itself is redrawn only in cartUpdated.
        CartManager.getInstance(context).updateQuantity(updateCartQuantityInputModel) { errorMessage ->
            dismissProgressDialog()
            if (errorMessage != null) {
                showErrorDialog(errorMessage)
            }
        }
    }

    private fun decrementQuantity(item: CartLineItemOutputModel?) {
        val quantity = item?.quantity ?: 0
        // At quantity 1 (or null) the minus button sends no request, so an item leaves the cart
        // only through removeItem; a quantity of 2 requests 1.
        if (quantity > 1) {
            val updateCartQuantityInputModel = UpdateCartQuantityInputModel()
            updateCartQuantityInputModel.cartItemId = item?.id
            val newQuantity = (item?.quantity ?: 0) - 1
            updateCartQuantityInputModel.quantity = newQuantity

            showProgressDialog(getString(R.string.please_wait))
            CartManager.getInstance(context).updateQuantity(updateCartQuantityInputModel) { errorMessage ->
                dismissProgressDialog()
                if (errorMessage != null) {
                    showErrorDialog(errorMessage)
                }
            }
        }
    }

    private fun removeItem(item: CartLineItemOutputModel?) {
        showProgressDialog(getString(R.string.please_wait))
        // A null line id is sent as 0L.
        CartManager.getInstance(context).removeItem(item?.id ?: 0L) { errorMessage ->
            dismissProgressDialog()
            if (errorMessage != null) {
                showErrorDialog(errorMessage)
            }
        }
    }

    // Summary
    private fun refreshSummary() {
        // Guards the context!! below; without a context, the summary is left unchanged.
        if (context != null) {
            val summary = rootView?.findViewById<RelativeLayout>(R.id.cart_summary_relativeLayout)
            val amountTextView = rootView?.findViewById<TextView>(R.id.amount_text_view)
            val cartManager = CartManager.getInstance(context)
            if (amountTextView != null) {
                amountTextView.text = cartManager.cart?.let { it.displayTotalAmountWithoutDeliveryFee(context!!) }
            }
            // A missing cart counts as a subtotal of 0.0, which hides the summary block; any other
            // value shows it.
            val subtotal = cartManager.cart?.subTotal ?: 0.0
            if (subtotal == 0.0) {
                summary?.visibility = View.GONE
            } else {
                summary?.visibility = View.VISIBLE
            }
        }
    }

    ///////////////////
    // Notifications //
    ///////////////////
    private val mMessageReceiver = object : BroadcastReceiver() {
        // Compares the intent action with CartManager's two action names; any other action is
        // ignored.
        override fun onReceive(aContext: Context?, anIntent: Intent?) {
            if (CartManager.getInstance(context).cartErrorNotification == anIntent?.action) {
                cartError()
            } else if (CartManager.getInstance(context).cartUpdatedNotification == anIntent?.action) {
                cartUpdated()
            }
        }
    }

    // Handlers
    private fun cartUpdated() {
        // Reaches the views through rootView, so nothing is touched if the view is gone.
        val swipeLayout = rootView?.swipeContainer
        val cartManager = CartManager.getInstance(context)
        swipeLayout?.isRefreshing = false
        // Replaces the rows with CartManager's current line items, then recomputes the total and
        // the summary's visibility.
        adapter?.setNewData(cartManager.cart?.lineItems)
        refreshSummary()
    }

    private fun cartError() {
        // On error only the spinner stops; the rows and the summary keep their previous content.
        rootView?.swipeContainer?.isRefreshing = false
    }


    // Loading
    private fun loadData() {
        val cartManager = CartManager.getInstance(context)
        cartManager.load()
    }

    private fun prepareNotifications() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(CartManager.getInstance(context).cartUpdatedNotification)
        intentFilter.addAction(CartManager.getInstance(context).cartErrorNotification)
        // activity!! throws if the fragment is not attached when this runs.
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(mMessageReceiver, intentFilter)
    }

    // Registered once per instance in setUpUI, so it is released when the fragment is destroyed.
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(mMessageReceiver)
        super.onDestroy()
    }
}

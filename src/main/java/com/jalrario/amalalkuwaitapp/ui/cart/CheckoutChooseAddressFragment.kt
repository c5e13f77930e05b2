/*
 * Lets the user pick, add, edit or delete a delivery address and then starts checkout with it.
 * Signed-in users see their address list. It is seeded from the AddressManager cache and refreshed
 * from its load call. Anonymous users see only a sign-in prompt. Add and edit work by setting a
 * callback on the shared PickerHandler before navigating to the add-address screen. A local
 * broadcast from UserManager after log-in reloads the list and switches the visible views. Every
 * path to checkout goes through goToCheckOut, which selects the address, prepares the cart order
 * and navigates only when that succeeds.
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
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.logic.AddressManager
import com.jalrario.amalalkuwaitapp.logic.CartManager
import com.jalrario.amalalkuwaitapp.logic.CatalogManager
import com.jalrario.amalalkuwaitapp.logic.PickerHandler
import com.jalrario.amalalkuwaitapp.logic.UserManager
import com.jalrario.amalalkuwaitapp.swaggerextensions.toCartAddressModel
import com.jalrario.amalalkuwaitapp.swaggerextensions.toInputModel
import com.jalrario.amalalkuwaitapp.swaggerextensions.toOutputModel
import com.jalrario.amalalkuwaitapp.ui.cart.adapters.ChooseAddressRecyclerViewAdapter
import com.jalrario.amalalkuwaitapp.ui.shared.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import io.swagger.client.model.CartPrepareOrderInputModel
import io.swagger.client.model.CustomerAddressInputModel
import io.swagger.client.model.CustomerAddressOutputModel

/**
 * Also acts as the adapter's child-click listener, so button taps inside address rows arrive in
 * onItemChildClick.
 */
class CheckoutChooseAddressFragment : BaseFragment(), BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Set in setUpUI; the later callbacks reach it through safe calls, so updates made before that
     * are skipped.
     */
    var adapter: ChooseAddressRecyclerViewAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateRootView(R.layout.fragment_checkout_choose_address, inflater, container, savedInstanceState)
    }

    /**
     * The receiver is registered before anything else, and visibility is set before data loads.
     * The list is then seeded from cached addresses and refreshed from the server.
     */
    override fun setUpUI() {
        prepareNotifications()
        prepareUI()

        // Stays an empty list unless userInfo exists and is not anonymous. When userInfo is null
        // the comparison with false fails, so no cached addresses are shown.
        var initialData : List<CustomerAddressOutputModel>? = arrayListOf()

        if(UserManager.getInstance(context).userInfo?.isAnonymous == false) {
            initialData = AddressManager.getInstance(context).addresses
        }

        adapter = ChooseAddressRecyclerViewAdapter(initialData)
        adapter?.onItemChildClickListener = this
        view!!.findViewById<RecyclerView>(R.id.address_book_recycler_view).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.address_book_recycler_view).layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)

        // Pull-to-refresh reuses loadData, which turns the spinner off when done.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeContainer).setOnRefreshListener { loadData() }

        loadData()

        view!!.findViewById<ImageView>(R.id.back_image_view).setOnClickListener {
            navController?.popBackStack()
        }

        view!!.findViewById<Button>(R.id.add_address_button).setOnClickListener {
            addAddress()
        }

        view!!.findViewById<TextView>(R.id.sign_in_text_view).setOnClickListener {
            // Passes the string "checkoutChooseAddress" as the log-in destination's argument.
            navController?.navigate(CheckoutChooseAddressFragmentDirections.actionCheckoutChooseAddressFragmentToLogInFragment("checkoutChooseAddress"))
        }
    }

    /**
     * Dispatches on the id of the tapped child view. A view has one id, so at most one of the
     * three branches runs.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = (adapter?.getItem(position) as CustomerAddressOutputModel)
        if (item != null && view?.id == R.id.delete_address_text_view) {
            deleteAddress(item)
        }

        if (item != null && view?.id == R.id.edit_address_text_view) {
            editAddress(item)
        }

        if (item != null && view?.id == R.id.deliver_to_address_text_view) {
            deliverToAddress(item)
        }
    }

    //region Private methods

    private fun loadData() {
        if (UserManager.getInstance(context).userInfo?.isAnonymous == true) {
            return
        }
        val swipeRefresh = rootView?.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
        val storage = AddressManager.getInstance(context)
        // The callback stops the refresh indicator whether or not it failed. On success the
        // adapter is replaced with the manager's current address list.
        storage.load { error ->
            swipeRefresh?.isRefreshing = false
            if (error != null) {
                showErrorDialog(error)
            } else {
                adapter?.setNewData(storage.addresses)
            }
        }
    }

    private fun prepareUI() {
        val signInTextView = rootView?.findViewById<TextView>(R.id.sign_in_text_view)
        val swipeContainer = rootView?.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)

        // Only an explicit anonymous flag shows the sign-in prompt and hides the list; a null
        // userInfo shows the list.
        if (UserManager.getInstance(context).userInfo?.isAnonymous == true) {
            signInTextView?.visibility = View.VISIBLE
            swipeContainer?.visibility = View.GONE
        } else {
            signInTextView?.visibility = View.GONE
            swipeContainer?.visibility = View.VISIBLE
        }
    }

    private fun addAddress() {
        // True when the user is anonymous or userInfo is null. For example, a signed-in user gives
        // isAnonymous false, so the value is false and the picked address is also saved.
        val continueCheckout =
            UserManager.getInstance(context).userInfo?.isAnonymous ?: true

        val addressPickerHandler = PickerHandler.getInstance(context)
        // The callback gets the picked address, starts checkout with it, and saves it to the
        // address book only for signed-in users. It then clears the handler so a later pick does
        // not rerun it.
        addressPickerHandler.addressHandler = { address ->
            goToCheckOut(address?.toInputModel())
            if (!continueCheckout) {
                saveAddress(address?.toInputModel())
            }
            addressPickerHandler.resetAddressSelectionHandler()
        }

        // Navigation happens after the handler is set, so the callback is in place before the
        // add-address screen opens.
        navController?.navigate(R.id.action_checkoutChooseAddressFragment_to_addAddressFragment)
    }

    private fun deleteAddress(address: CustomerAddressOutputModel?) {
        showProgressDialog(getString(R.string.please_wait))
        // The delete uses the row's id. On success the list is redrawn from the manager's
        // addresses, not by removing the row locally.
        AddressManager.getInstance(context).delete(address?.id) { error ->
            dismissProgressDialog()
            if (error != null) {
                showErrorDialog(error)
            } else {
                val storage = AddressManager.getInstance(context)
                adapter?.setNewData(storage.addresses)
            }
        }
    }

    private fun editAddress(address: CustomerAddressOutputModel?) {
        val addressPickerHandler = PickerHandler.getInstance(context)
        // The lambda parameter shadows the method's address: the update sends the edited address,
        // not the original row.
        addressPickerHandler.addressHandler = { address ->
            showProgressDialog(getString(R.string.please_wait))
            AddressManager.getInstance(context).update(address?.toInputModel()) { error ->
                dismissProgressDialog()
                if (error != null) {
                    showErrorDialog(error)
                } else {
                    val storage = AddressManager.getInstance(context)
                    adapter?.setNewData(storage.addresses)
                }
            }

            addressPickerHandler.resetAddressSelectionHandler()
        }

        // The existing id is passed to the add-address screen, or 0 when the row has no id.
        val directions = CheckoutChooseAddressFragmentDirections.actionCheckoutChooseAddressFragmentToAddAddressFragment(
            address?.id ?: 0
        )

        navController?.navigate(directions)
    }

    private fun deliverToAddress(address: CustomerAddressOutputModel?) {
        // A missing country code becomes "-" before the allowed-country check. A disallowed
        // country shows an error and does not start checkout.
        if (CatalogManager.getInstance(context).isAllowedCountry(address?.countryCode ?: "-")) {
            goToCheckOut(address?.toInputModel())
        } else {
            showErrorDialog(getString(R.string.no_shipping_to_location))
        }
    }

    private fun goToCheckOut(address: CustomerAddressInputModel?) {
        //Initial cart prepapation for shipping and payments
        val cartPrepareModel = CartPrepareOrderInputModel()
        // The cart order model gets the address converted to its cart form.
        cartPrepareModel.address = address?.toCartAddressModel()

        //Selecting address in AddressManager
        AddressManager.getInstance(context).selectAddress(address?.toOutputModel())

        //Preparing cart for checkout with selected address
        showProgressDialog(getString(R.string.please_wait))

        // Navigation to order creation happens only when preparing the order returns no error;
        // otherwise the error dialog is shown.
        CartManager.getInstance(context).prepareOrder(cartPrepareModel){ error ->
            dismissProgressDialog()
            if(error != null) {
                showErrorDialog(error)
            } else {
                navController?.navigate(R.id.action_checkoutChooseAddressFragment_to_checkoutCreateOrderFragment)
            }
        }
    }

    private fun saveAddress(address: CustomerAddressInputModel?) {
        val storage = AddressManager.getInstance(context)
        // The list is refreshed only when the add succeeds; a failed add shows no dialog.
        storage.add(address) { addError ->
            if (addError == null) {
                adapter?.setNewData(storage.addresses)
            }
        }
    }

    private fun prepareNotifications() {
        // Receive notifications when user did sign in
        val intentFilter = IntentFilter()
        // The action string comes from UserManager, and the receiver compares against the same
        // value.
        intentFilter.addAction(UserManager.getInstance(context).didLogInNotification)
        // activity!! means this must run while the fragment is attached.
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(mMessageReceiver, intentFilter)
    }

    // Registered once per instance in setUpUI, so it is released when the fragment is destroyed.
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(mMessageReceiver)
        super.onDestroy()
    }

    /**
     * Created as a property when the fragment is built, so it exists before setUpUI registers it.
     * A log-in broadcast reloads the addresses and switches the sign-in prompt to the list.
     */
    private val mMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // getContext() is used because the callback's context parameter shadows the fragment's
            // own context.
            if (intent?.action == UserManager.getInstance(getContext()).didLogInNotification) {
                loadData()
                prepareUI()
            }
        }
    }
    //endregion
}

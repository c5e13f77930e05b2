/*
 * Shows the customer's saved addresses in a refreshable list and lets the user add, edit or delete
 * them through the AddressManager singleton. setUpUI binds the adapter to the manager's cached
 * addresses and then starts a load. Each callback from load, add, update and delete either shows
 * an error dialog or rebinds the adapter to the manager's whole address list. Add and edit first
 * store a handler on the PickerHandler singleton and then navigate to the add-address screen; that
 * handler runs later with the picked address.
 */
package com.jalrario.amalalkuwaitapp.ui.addresses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.logic.AddressManager
import com.jalrario.amalalkuwaitapp.logic.PickerHandler
import com.jalrario.amalalkuwaitapp.swaggerextensions.toInputModel
import com.jalrario.amalalkuwaitapp.ui.addresses.adapters.AddressRecyclerViewAdapter
import com.jalrario.amalalkuwaitapp.ui.shared.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import io.swagger.client.model.CustomerAddressOutputModel

class AddressBookFragment : BaseFragment(), BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Stays null until setUpUI runs. Callbacks reach it through safe calls, so a missing adapter
     * only skips the rebind.
     */
    var adapter: AddressRecyclerViewAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateRootView(R.layout.fragment_address_book, inflater, container, savedInstanceState)
    }

    override fun setUpUI() {
        // The list starts with whatever addresses the manager already holds, so cached entries
        // appear before the load below finishes.
        adapter = AddressRecyclerViewAdapter(AddressManager.getInstance(context).addresses)
        adapter?.onItemClickListener = this
        adapter?.onItemChildClickListener = this
        requireView().findViewById<RecyclerView>(R.id.address_book_recycler_view).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.address_book_recycler_view).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).setOnRefreshListener {
            loadData()
        }

        loadData()

        // Turns on the spinner for the first load. A pull-to-refresh gesture shows it on its own,
        // and the load callback clears it in both cases.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing = true

        requireView().findViewById<ImageView>(R.id.back_image_view).setOnClickListener {
            navController?.popBackStack()
        }

        requireView().findViewById<Button>(R.id.add_address_button).setOnClickListener {
            addAddress()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The cast expects the adapter's items to be CustomerAddressOutputModel. The tapped child
        // view's id picks delete or edit, and taps on any other child view do nothing.
        val address = adapter?.getItem(position) as CustomerAddressOutputModel
        if (view?.id == R.id.delete_address_text_view) {
            deleteAddress(address)
        } else if (view?.id == R.id.edit_address_text_view) {
            editAddress(address)
        }
    }

    private fun loadData() {
        val manager = AddressManager.getInstance(context)
        // The spinner is cleared on both success and error. Only success rebinds the list to the
        // manager's addresses. The kept root view is used, since the reply may come after the view
        // is gone.
        manager.load { error ->
            rootView?.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)?.isRefreshing = false
            if (error != null) {
                showErrorDialog(error)
            } else {
                adapter?.setNewData(manager.addresses)
            }
        }
    }

    private fun addAddress() {
        val pickerHandler = PickerHandler.getInstance(context)
        // The handler is kept on the PickerHandler singleton and runs once an address is picked.
        // It converts the address with toInputModel and starts AddressManager.add. It then calls
        // resetAddressSelectionHandler right away, without waiting for add's callback.
        pickerHandler.addressHandler = { address ->
            showProgressDialog(getString(R.string.please_wait))
            AddressManager.getInstance(context).add(address?.toInputModel()) { error ->
                dismissProgressDialog()
                if (error != null) {
                    showErrorDialog(error)
                } else {
                    adapter?.setNewData(AddressManager.getInstance(context).addresses)
                }
            }
            pickerHandler.resetAddressSelectionHandler()
        }
        // Navigates by the bare action id, so the add-address screen receives no addressId
        // argument.
        navController?.navigate(R.id.action_addressBookFragment_to_addAddressFragment)
    }

    private fun deleteAddress(address: CustomerAddressOutputModel?) {
        showProgressDialog(getString(R.string.please_wait))
        // A null address passes a null id. On success, the adapter is rebound to the manager's
        // full list instead of dropping a single row.
        AddressManager.getInstance(context).delete(address?.id) { error ->
            dismissProgressDialog()
            if (error != null) {
                showErrorDialog(error)
            } else {
                adapter?.setNewData(AddressManager.getInstance(context).addresses)
            }
        }
    }

    private fun editAddress(address: CustomerAddressOutputModel?) {
        val pickerHandler = PickerHandler.getInstance(context)
        // Uses the same handler pattern as addAddress, except that the picked address goes to
        // update instead of add.
        pickerHandler.addressHandler = { newAddress ->
            showProgressDialog(getString(R.string.please_wait))
            AddressManager.getInstance(context).update(newAddress?.toInputModel()) { error ->
                dismissProgressDialog()
                if (error != null) {
                    showErrorDialog(error)
                } else {
                    adapter?.setNewData(AddressManager.getInstance(context).addresses)
                }
            }
            pickerHandler.resetAddressSelectionHandler()
        }
        // A null address or id becomes 0L, which is also the directions' default. For example, an
        // address with id 42 navigates with addressId 42.
        val navAction = AddressBookFragmentDirections.actionAddressBookFragmentToAddAddressFragment(address?.id ?: 0L)
        navController?.navigate(navAction)
    }

}

/*
 * Lists stores from ShowroomsManager vertically and reloads them under a progress dialog. If the
 * callback brings no error, the adapter gets the manager's new stores; otherwise the error is
 * shown. Tapping a row's child view opens the dialer with that store's first phone number, and the
 * back image pops the back stack.
 */
package com.jalrario.amalalkuwaitapp.ui.stores

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.logic.ShowroomsManager
import com.jalrario.amalalkuwaitapp.ui.shared.BaseFragment
import com.jalrario.amalalkuwaitapp.ui.stores.adapters.StoreRecyclerViewAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

import io.swagger.client.model.StoreOutputModel

/**
 * Fragment that shows list of stores.
 */
class StoresFragment : BaseFragment(), BaseQuickAdapter.OnItemChildClickListener {

    var adapter: StoreRecyclerViewAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateRootView(R.layout.fragment_stores, inflater, container, savedInstanceState)
    }

    override fun setUpUI() {
        val manager = ShowroomsManager.getInstance(context)
        // The adapter starts with whatever stores the manager holds at this moment, so rows can
        // appear before the load returns; this fragment receives the child clicks.
        adapter = StoreRecyclerViewAdapter(manager.stores).also { theAdapter ->
            theAdapter?.setOnItemChildClickListener(this)
        }

        requireView().findViewById<RecyclerView>(R.id.showrooms_recycler_view).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.showrooms_recycler_view).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        showProgressDialog(getString(R.string.please_wait))
        // The callback argument is null on success; any non-null value is handed to
        // showErrorDialog.
        manager.loadStores {
            dismissProgressDialog()
            // A screen already left has no context to show the reply in.
            if (context == null) return@loadStores
            if (it != null) {
                showErrorDialog(it)
            } else {
                adapter?.setNewData(manager.stores)
            }
        }

        requireView().findViewById<ImageView>(R.id.back_image_view).setOnClickListener {
            navController?.popBackStack()
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        // If the item, its numbers or the first number is missing, the fallback number is dialed;
        // ACTION_DIAL only fills in the dialer, and the user places the call.
        val storeSelected = adapter?.getItem(position) as StoreOutputModel?
        val phone = storeSelected?.phoneNumbers?.firstOrNull()?.phoneNumber ?: "+96555500000"

        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null))
        startActivity(intent)
    }
}

/*
 * Shows a searchable list of catalog items with a cart badge. Each change to the SearchView text
 * is stored in searchText and passed to CatalogManager.filterAll, and then the adapter is reset
 * with CatalogManager's filteredItems. Tapping a row opens the item detail screen. Tapping a row's
 * child view either toggles the item in the cart through CartManager or opens a detail screen when
 * the item has variations. A local broadcast receiver, registered in setUpUI and unregistered in
 * onDestroy, reloads the list and the badge whenever the cart-updated action arrives.
 */
package com.jalrario.amalalkuwaitapp.ui.catalog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.logic.CartManager
import com.jalrario.amalalkuwaitapp.logic.CatalogManager
import com.jalrario.amalalkuwaitapp.ui.catalog.adapters.ItemsRecyclerViewAdapter
import com.jalrario.amalalkuwaitapp.ui.shared.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import io.swagger.client.model.CartItemInputModel
import io.swagger.client.model.ItemOutputModel

class SearchFragment : BaseFragment()
    , BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, SearchView.OnQueryTextListener {

    /**
     * Created in setUpUI over CatalogManager's filteredItems and null until then, so the receiver
     * and query callbacks reach it through safe calls.
     */
    var adapter: ItemsRecyclerViewAdapter? = null
    /**
     * Latest query text; null until the user types, and passed unchanged to filterAll.
     */
    var searchText: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateRootView(R.layout.fragment_search, inflater, container, savedInstanceState)
    }
    override fun setUpUI() {

        // Reaches into the SearchView's own text field and icons so they can be tinted with the
        // accent colour.
        val searchEditText  = this.requireView().findViewById<SearchView>(R.id.search_view).findViewById<EditText>(R.id.search_src_text)
        val searchViewButton = this.requireView().findViewById<SearchView>(R.id.search_view).findViewById<ImageView>(R.id.search_button)
        val searchCloseBtn = this.requireView().findViewById<SearchView>(R.id.search_view).findViewById<ImageView>(R.id.search_close_btn)
        searchEditText.setTextColor(resources.getColor(R.color.colorAccent))
        searchEditText.setHintTextColor(resources.getColor(R.color.colorAccent))
        searchViewButton.setColorFilter(resources.getColor(R.color.colorAccent))
        searchCloseBtn.setColorFilter(resources.getColor(R.color.colorAccent))
        this.requireView().findViewById<SearchView>(R.id.search_view).setOnQueryTextListener(this)

        // The receiver property is initialised when the fragment is constructed, so it is already
        // non-null when it is registered here.
        prepareCartNotification()
        // Filters before the adapter is built so that filteredItems matches the current
        // searchText.
        loadItems()

        // Adapter
        adapter = ItemsRecyclerViewAdapter(CatalogManager.getInstance(context).filteredItems)
        adapter?.setOnItemClickListener(this)
        adapter?.setOnItemChildClickListener(this)
        this.requireView().findViewById<RecyclerView>(R.id.items_recycler_view).adapter = adapter
        this.requireView().findViewById<RecyclerView>(R.id.items_recycler_view).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // Handle on back navigation
        this.requireView().findViewById<ImageView>(R.id.back_image_view).setOnClickListener {
            navController?.popBackStack()
        }

        // Handle Cartbutton click
        this.requireView().findViewById<ImageView>(R.id.cartButton).setOnClickListener {
            navController?.navigate(R.id.cartFragment)
        }

        // Sets the badge once the root view exists; later updates come from the receiver.
        refreshCart()
    }

    // On list item click => open item detail view
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The cast expects the adapter to hold ItemOutputModel rows; only the item id is passed to
        // the detail screen.
        val item = adapter?.getItem(position) as ItemOutputModel
        val action = SearchFragmentDirections.actionSearchFragmentToItemDetailFragment(itemId = item.id)
        navController?.navigate(action)
    }

    // On list item HEART BUTTON click => add item to cart or remove it from cart
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val cartManager = CartManager.getInstance(context)
        val item = adapter?.getItem(position) as ItemOutputModel

        // There are three outcomes: an item already in the cart is removed, an item with
        // variations opens a detail screen, and any other item is added as a plain single item.
        if (cartManager.isInCart(item.id)) {
            val cartItem = cartManager.getCartItem(item.id)
            showProgressDialog(getString(R.string.please_wait))
            // Removes by the cart entry's own id, not the item id, and sends 0 when no entry is
            // found. The progress dialog is closed in the callback whether or not an error message
            // comes back.
            cartManager.removeItem(cartItem?.id ?: 0) { errMsg: String? ->
                dismissProgressDialog()
                if (errMsg != null) {
                    showErrorDialog(errMsg)
                }
            }
        } else if(item.hasVariations) {

            // If item is luxury, open its luxury detail screen
            if(item.outline.contains("fe6a1f20-8ae1-44a5-a22a-892aff7b5d1f")) {
                val action = ItemsFragmentDirections.actionItemsFragmentToLuxuryItemDetailFragment(itemId = item.id)
                navController?.navigate(action)
            }
            else { // If item is not luxury, open its detail screen
                val action = ItemsFragmentDirections.actionItemsFragmentToItemDetailFragment(itemId = item.id)
                navController?.navigate(action)
            }
        } else {
            // Cart Input Model
            val cartItemInput = CartItemInputModel()
            cartItemInput.isGift = false
            cartItemInput.itemId = item.id
            cartItemInput.itemType = CartItemInputModel.ItemTypeEnum.SINGLEITEM
            cartItemInput.quantity = 1
            cartItemInput.selectedOptionIds = null

            showProgressDialog(getString(R.string.please_wait));
            cartManager.addItem(cartItemInput) { errMsg: String? ->
                dismissProgressDialog()
                if (errMsg != null) {
                    showErrorDialog(errMsg)
                }
            }
        }
    }

    // LOAD ITEMS
    private fun loadItems() {
        val catalogManager = CatalogManager.getInstance(context)
        // The call's result is not used here; callers read filteredItems afterwards.
        catalogManager.filterAll(searchText)
    }

    // NAVARGS
    private fun getSafeArgs(): ItemsFragmentArgs? {
        arguments?.let { return ItemsFragmentArgs.fromBundle(it) }
        return null
    }

    // CART NOTIFICATION
    private val mCartMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(aContext: Context?, anIntent: Intent?) {
            // Runs on each broadcast with the cart-updated action, the only action in the filter.
            // It rebinds the current filtered list and then the badge.
            adapter?.setNewData(CatalogManager.getInstance(context).filteredItems) // Refresh adapter
            refreshCart()
        }
    }
    private fun prepareCartNotification(){
        val intentFilter = IntentFilter()
        intentFilter.addAction(CartManager.getInstance(context).cartUpdatedNotification)
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(mCartMessageReceiver, intentFilter)
    }

    // Registered once per instance in setUpUI, so it is released when the fragment is destroyed.
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(mCartMessageReceiver)
        super.onDestroy()
    }
    private  fun refreshCart() {
        // Safe calls make this do nothing when rootView is null. For example, a count of 3 shows
        // the badge with "3", and a count of 0 hides it and frees its space.
        val cartTextView = rootView?.findViewById<TextView>(R.id.cart_badge_text_view)
        val cartCount= CartManager.getInstance(this.context).itemsCount
        if (cartCount == 0) {
            cartTextView?.visibility = View.GONE
        } else {
            cartTextView?.visibility = View.VISIBLE
            cartTextView?.text = cartCount.toString()
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submit handling to the SearchView's default action; filtering
        // already happens while the user types.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        searchText = newText
        loadItems()
        // Hands the adapter the newly filtered list, so the rows follow each keystroke.
        adapter?.setNewData(CatalogManager.getInstance(context).filteredItems)
        return false
    }
}

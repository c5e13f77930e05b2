/*
 * Lists the items of one catalog category, with live search, per-item cart toggling and a cart
 * badge. setUpUI resolves the category from the navigation arguments and stores its outline id. It
 * then filters CatalogManager by the search text and that id, and binds the filtered list to a
 * vertical RecyclerView. Tapping a row opens a detail screen, and tapping a row's child view adds
 * or removes the item through CartManager. Cart changes arrive as local broadcasts that reload the
 * adapter data and the badge.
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

class ItemsFragment : BaseFragment(), BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, SearchView.OnQueryTextListener {

    /**
     * Null until setUpUI; the receiver and the search callbacks use safe calls, so they do nothing
     * before it exists.
     */
    var adapter: ItemsRecyclerViewAdapter? = null
    /**
     * Last text from the search view, null until the first change, and passed to
     * CatalogManager.filter.
     */
    var searchText: String? = null
    /**
     * Empty string when the category or its outline id is null; read by loadItems and by the
     * footer check.
     */
    var categoryOutlineId: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflateRootView(R.layout.fragment_items, inflater, container, savedInstanceState)
    }

    override fun setUpUI() {
        // Colors
        var color = activity!!.getColor(R.color.colorAccent)
        // End Colors

        // Data
        val args = safeArgs
        val categoryId = args?.categoryId
        val category = CatalogManager.getInstance(context).getCategory(categoryId)
        // Must be set before loadItems below, since filter reads it.
        categoryOutlineId = category?.outlineId ?: ""
        if(category != null) {
            // When the category outline contains this fixed id string, the header, search and cart
            // tint switch from colorAccent to whiteColor; a null outline counts as not containing
            // it.
            val isLuxury = category.outline?.contains("fe6a1f20-8ae1-44a5-a22a-892aff7b5d1f") ?: false
            if(isLuxury) {
                color = activity!!.getColor(R.color.whiteColor)
            }
        }
        // End Data

        // Views' Properties
        val searchView = requireView().findViewById<SearchView>(R.id.search_view)
        // These are the SearchView's own inner views, looked up by id so that their text, hint and
        // icons take the chosen color.
        val searchEditText = searchView.findViewById<EditText>(R.id.search_src_text)
        val searchButton = searchView.findViewById<ImageView>(R.id.search_button)
        val searchCloseButton = searchView.findViewById<ImageView>(R.id.search_close_btn)

        searchEditText.setTextColor(color)
        searchEditText.setHintTextColor(color)
        searchButton.setColorFilter(color)
        searchCloseButton.setColorFilter(color)
        requireView().findViewById<ImageView>(R.id.back_image_view).setColorFilter(color)
        requireView().findViewById<TextView>(R.id.title_text_view).setTextColor(color)
        requireView().findViewById<ImageView>(R.id.cartButton).setColorFilter(color)
        // End Views' Properties

        // Listeners
        requireView().findViewById<SearchView>(R.id.search_view).setOnQueryTextListener(this)
        prepareCartNotification()
        // End Listeners

        // View Data
        requireView().findViewById<TextView>(R.id.title_text_view).text = category?.name
        // End View Data

        // Adapter
        loadItems()
        // Built after loadItems so it starts with the filtered list; later filtering goes through
        // setNewData rather than a new adapter.
        adapter = ItemsRecyclerViewAdapter(CatalogManager.getInstance(context).filteredItems)
        adapter?.onItemClickListener = this
        adapter?.onItemChildClickListener = this
        val itemsRecyclerView: RecyclerView = requireView().findViewById(R.id.items_recycler_view)
        itemsRecyclerView.adapter = adapter
        itemsRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // End Adapter

        // Listeners
        requireView().findViewById<ImageView>(R.id.back_image_view).setOnClickListener {
            navController?.popBackStack()
        }

        if(categoryOutlineId == "ae368b75-16d9-4721-909c-ca62a816a85b") {
            // The RecyclerView is passed only for layout parameters; attachToRoot is false because
            // the adapter adds the footer itself.
            val footerView = layoutInflater.inflate(R.layout.latrevo_footer, requireView().findViewById<RecyclerView>(R.id.items_recycler_view), false)
            adapter?.addFooterView(footerView)
        } else if(categoryOutlineId == "0105ba28-77ca-45ed-8fa3-80eecd481a03") {

        }

        requireView().findViewById<ImageView>(R.id.cartButton).setOnClickListener {
            navController?.navigate(R.id.action_itemsFragment_to_cartFragment)
        }
        // Sets the badge once at start, because the receiver only reacts to later cart updates.
        refreshCart()
    }

    /**
     * Opens the luxury detail action when the item's outline contains the fixed id, and the
     * regular detail action otherwise; the == true check treats a null outline as false.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item: ItemOutputModel = adapter?.getItem(position) as ItemOutputModel
        if(item.outline?.contains("fe6a1f20-8ae1-44a5-a22a-892aff7b5d1f") == true) {
            val action = ItemsFragmentDirections.actionItemsFragmentToLuxuryItemDetailFragment(item.id)
            navController?.navigate(action)
        } else {
            val action = ItemsFragmentDirections.actionItemsFragmentToItemDetailFragment(item.id)
            navController?.navigate(action)
        }
    }

    /**
     * If the item is already in the cart, it is removed. If it has variations, its detail screen
     * opens instead. Any other item is added directly. Each cart call shows a progress dialog,
     * dismisses it in the callback, and shows an error dialog when the callback value is non-null.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val cartManager = CartManager.getInstance(context)
        val item: ItemOutputModel = adapter?.getItem(position) as ItemOutputModel
        if(cartManager.isInCart(item.id)) {
            val cartItem = cartManager.getCartItem(item.id)
            showProgressDialog(getString(R.string.please_wait))
            // Removal uses the cart entry's own id, not the item id, and passes 0L when no cart
            // entry is returned.
            cartManager.removeItem(cartItem?.id ?: 0L) {
                dismissProgressDialog()
                if (it != null) {
                    showErrorDialog(it)
                }
            }
        } else {
            if(item.hasVariations) {
                if(item.outline.contains("fe6a1f20-8ae1-44a5-a22a-892aff7b5d1f")) {
                    val action = ItemsFragmentDirections.actionItemsFragmentToLuxuryItemDetailFragment(item.id)
                    navController?.navigate(action)
                } else {
                    val action = ItemsFragmentDirections.actionItemsFragmentToItemDetailFragment(item.id)
                    navController?.navigate(action)
                }
            } else {
                // A single item, not a gift, with quantity 1 and no selected options.
                val request = CartItemInputModel()
                request.isGift = false
                request.itemId = item.id
                request.itemType = CartItemInputModel.ItemTypeEnum.SINGLEITEM
                request.quantity = 1
                request.selectedOptionIds = null
                showProgressDialog(getString(R.string.please_wait))
                cartManager.addItem(request) {
                    dismissProgressDialog()
                    if (it != null) {
                        showErrorDialog(it)
                    }
                }
            }
        }
    }

    /**
     * Only updates CatalogManager's shared filtered list; callers must push filteredItems into the
     * adapter afterwards.
     */
    private fun loadItems() {
        CatalogManager.getInstance(context).filter(searchText, categoryOutlineId)
    }

    private val safeArgs: ItemsFragmentArgs?
        get() {
            val args = arguments
            return if (args != null) {
                ItemsFragmentArgs.fromBundle(args)
            } else {
                null
            }
        }

    // Cart Item Count
    private fun prepareCartNotification() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(CartManager.getInstance(context).cartUpdatedNotification)
        // Listens on the activity's LocalBroadcastManager for CartManager's cart-updated action.
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(mCartMessageReceiver, intentFilter)
    }

    // Registered once per instance in setUpUI, so it is released when the fragment is destroyed.
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(mCartMessageReceiver)
        super.onDestroy()
    }

    private val mCartMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(aContext: Context, anIntent: Intent) {
            // Rebinds the current filtered list and recounts the badge after any cart change.
            adapter?.setNewData(CatalogManager.getInstance(context).filteredItems)
            refreshCart()
        }
    }

    /**
     * Hides the badge for an empty cart; with 3 items the badge is shown with the text 3.
     */
    private fun refreshCart() {
        val cartBadgeTextView = rootView?.findViewById<TextView>(R.id.cart_badge_text_view)
        val itemsCount: Int = CartManager.getInstance(context).itemsCount
        if (itemsCount == 0) {
            cartBadgeTextView?.visibility = View.GONE
        } else {
            cartBadgeTextView?.visibility = View.VISIBLE
            cartBadgeTextView?.text = itemsCount.toString()
        }
    }
    // End Cart Item Count

    // Search View
    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submit to the SearchView's default handling, since filtering
        // already runs on each text change.
        return false
    }

    /**
     * Refilters on every change, so the list follows each keystroke; the adapter needs the new
     * list because loadItems does not touch it.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        searchText = newText
        loadItems()
        adapter?.setNewData(CatalogManager.getInstance(context).filteredItems)
        return false
    }
    // End Search View
}

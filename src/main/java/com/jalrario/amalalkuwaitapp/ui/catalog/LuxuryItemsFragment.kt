/*
 * Shows a searchable list of catalog items for one category and lets the user add single items to
 * the cart or remove them. setUpUI styles the search field, registers a cart-update receiver and
 * resolves the category from the fragment arguments. It then filters the shared CatalogManager by
 * search text and category outline id, and binds the resulting filteredItems to the adapter.
 * Search changes and cart-update broadcasts both re-read filteredItems into the adapter, and
 * broadcasts also refresh the cart badge. Tapping a row navigates to a detail screen, while
 * tapping a row's child view toggles cart membership through CartManager behind a progress dialog.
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

class LuxuryItemsFragment : BaseFragment(), BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener, SearchView.OnQueryTextListener {

    /**
     * Created in setUpUI. The receiver and the query callbacks reach it with ?., so calls made
     * before then do nothing.
     */
    var adapter: ItemsRecyclerViewAdapter? = null
    /**
     * Null until the user types. It is passed to CatalogManager.filter together with
     * categoryOutlineId.
     */
    var searchText: String? = null

    /**
     * Runs for the action registered in prepareCartNotification. It only re-reads filteredItems
     * without calling filter again, so the list keeps the last search and category, and then the
     * badge is updated.
     */
    private val mCartMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            adapter?.setNewData(
                CatalogManager.getInstance(getContext()).filteredItems)
            refreshCart()
        }
    }
    /**
     * Empty when the category or its outline id is null. It is assigned before loadItems so that
     * the first filter already uses it.
     */
    var categoryOutlineId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateRootView(R.layout.fragment_luxury_items, inflater, container, savedInstanceState)
    }

    override fun setUpUI() {
        val searchEditText = requireView().findViewById<SearchView>(R.id.search_view)
            .findViewById<EditText>(R.id.search_src_text)
        val searchIcon = requireView().findViewById<SearchView>(R.id.search_view)
            .findViewById<ImageView>(R.id.search_button)
        val closeIcon = requireView().findViewById<SearchView>(R.id.search_view)
            .findViewById<ImageView>(R.id.search_close_btn)
        // The SearchView's inner text field, hint and both icons are located by their framework
        // ids and tinted white one at a time.
        searchEditText.setTextColor(resources.getColor(R.color.whiteColor))
        searchEditText.setHintTextColor(resources.getColor(R.color.whiteColor))
        searchIcon.setColorFilter(resources.getColor(R.color.whiteColor))
        closeIcon.setColorFilter(resources.getColor(R.color.whiteColor))
        requireView().findViewById<SearchView>(R.id.search_view).setOnQueryTextListener(this)

        prepareCartNotification()

        // getSafeArgs returns null when the fragment has no arguments. In that case the lookup
        // receives a null categoryId, so the category is handled as possibly null below.
        val category = CatalogManager.getInstance(context).getCategory(getSafeArgs()?.categoryId)
        categoryOutlineId =
            if (category?.outlineId == null) "" else category.outlineId
        requireView().findViewById<TextView>(R.id.title_text_view).text = category?.name
        // Filtering must run before the adapter is built, because the adapter receives
        // filteredItems as it stands at this moment.
        loadItems()
        adapter = ItemsRecyclerViewAdapter(
            CatalogManager.getInstance(context).filteredItems)
        adapter?.onItemClickListener = this
        adapter?.onItemChildClickListener = this

        requireView().findViewById<RecyclerView>(R.id.items_recycler_view).setAdapter(adapter)
        
        requireView().findViewById<RecyclerView>(R.id.items_recycler_view).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        requireView().findViewById<ImageView>(R.id.back_image_view).setOnClickListener {
            navController?.popBackStack()
        }
        requireView().findViewById<ImageView>(R.id.cartButton).setOnClickListener {
            navController?.navigate(R.id.cartFragment)
        }

        // Sets the badge right away instead of waiting for the first cart broadcast.
        refreshCart()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // Rows hold ItemOutputModel instances, and only the item's id is handed to the detail
        // action.
        val item = adapter?.getItem(position) as ItemOutputModel
        val directions = ItemsFragmentDirections.actionItemsFragmentToItemDetailFragment(
            item.id)
        navController?.navigate(directions)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val cartManager = CartManager.getInstance(context)
        val item = adapter?.getItem(position) as ItemOutputModel
        // Works as a toggle. An item already in the cart is removed by its cart-entry id, not its
        // catalog id, and a missing entry falls back to id 0.
        if (cartManager.isInCart(item.id)) {
            val cartItem = cartManager.getCartItem(item.id)
            showProgressDialog(getString(R.string.please_wait))
            // The handler dismisses the dialog whatever the outcome and shows an error dialog only
            // when an error is reported.
            cartManager.removeItem(cartItem?.id ?: 0, handler = { error ->
                dismissProgressDialog()
                if (error != null) {
                    showErrorDialog(error)
                }
            })
        } else {
            item.apply {
                if (hasVariations) {
                    outline.contains("")
                } else {
                    // An item without variations is added as one non-gift single item, with
                    // quantity 1 and no selected options.
                    val cartItemInput = CartItemInputModel().apply {
                        this.isGift = false
                        this.itemId = item.id
                        this.itemType = CartItemInputModel.ItemTypeEnum.SINGLEITEM
                        this.quantity = 1
                        this.selectedOptionIds = null
                    }

                    showProgressDialog(getString(R.string.please_wait))
                    cartManager.addItem(cartItemInput, handler = { error ->
                        dismissProgressDialog()
                        if (error != null) {
                            showErrorDialog(error)
                        }
                    })
                }
            }
        }
    }

    /**
     * Returning false leaves submit handling to the SearchView. Filtering already happens on every
     * text change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * Refilters on every change. For example, typing "ab" runs filter twice, once for "a" and once
     * for "ab", and each time the adapter gets the new list.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        searchText = newText
        loadItems()
        adapter?.setNewData(CatalogManager.getInstance(context).filteredItems)
        return false
    }

    /**
     * Applies the search text and the category outline id to the shared CatalogManager. It returns
     * nothing, so callers read the results from filteredItems afterwards.
     */
    private fun loadItems() {
        CatalogManager.getInstance(context).filter(searchText, categoryOutlineId)
    }

    private fun getSafeArgs(): ItemsFragmentArgs? {
        arguments?.let {
            return ItemsFragmentArgs.fromBundle(it)
        }
        return null
    }

    /**
     * Listens, through the in-app LocalBroadcastManager, only for the action string that
     * CartManager exposes as cartUpdatedNotification.
     */
    private fun prepareCartNotification () {
        val filter = IntentFilter()
        filter.addAction(CartManager.getInstance(context).cartUpdatedNotification)
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(mCartMessageReceiver, filter)
    }

    // Registered once per instance in setUpUI, so it is released when the fragment is destroyed.
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(mCartMessageReceiver)
        super.onDestroy()
    }

    /**
     * The badge is hidden when the count is 0 and otherwise shows the count, so itemsCount 3 shows
     * "3". If rootView is null, nothing changes.
     */
    private fun refreshCart() {
        val cartBadgeTextView = rootView?.findViewById<TextView>(R.id.cart_badge_text_view)
        val itemsCount = CartManager.getInstance(context).itemsCount
        if (itemsCount == 0) {
            cartBadgeTextView?.visibility = View.GONE
        } else {
            cartBadgeTextView?.visibility = View.VISIBLE
            cartBadgeTextView?.text = "$itemsCount"
        }
    }
}

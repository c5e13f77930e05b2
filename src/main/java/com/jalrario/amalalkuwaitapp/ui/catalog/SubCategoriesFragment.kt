/*
 * Lists the subcategories of the category named in the fragment arguments, shows that category's
 * name as the title, and keeps a cart badge current. setUpUI registers a local broadcast receiver
 * for the cart-updated action, looks up the category and its children in CatalogManager, and wires
 * the list, back button and cart button. Tapping a subcategory opens the items screen for that
 * subcategory's id. The receiver is unregistered in onDestroy.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.logic.CartManager
import com.jalrario.amalalkuwaitapp.logic.CatalogManager
import com.jalrario.amalalkuwaitapp.ui.catalog.adapters.SubCategoriesRecyclerViewAdapter
import com.jalrario.amalalkuwaitapp.ui.shared.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import io.swagger.client.model.CategoryOutputModel

class SubCategoriesFragment : BaseFragment()
    , BaseQuickAdapter.OnItemClickListener {
    /**
     * Built once in setUpUI from the subcategory list; afterwards only the badge is refreshed,
     * never the list.
     */
    var adapter: SubCategoriesRecyclerViewAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateRootView(R.layout.fragment_sub_categories, inflater, container, savedInstanceState)
    }

    override fun setUpUI() {

        // mMessageReceiver is a property initialised when the fragment is constructed, so it is
        // ready here even though it is declared further down.
        prepareNotifications()

        // Null when the fragment has no arguments, and that null goes straight to both
        // CatalogManager lookups.
        val parentCategoryId = getSafeArgs()?.parentCategoryId
        val category = CatalogManager.getInstance(context).getCategory(parentCategoryId)
        val subCategories = CatalogManager.getInstance(context).getSubCategories(parentCategoryId)

        // Set Title text
        this.requireView().findViewById<TextView>(R.id.title_text_view).text = category?.name

        // Adapter
        adapter = SubCategoriesRecyclerViewAdapter(subCategories)
        adapter?.setOnItemClickListener(this)
        this.requireView().findViewById<RecyclerView>(R.id.sub_categories_recycler_view).adapter = adapter
        this.requireView().findViewById<RecyclerView>(R.id.sub_categories_recycler_view).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // Handle on back navigation
        this.requireView().findViewById<ImageView>(R.id.back_image_view).setOnClickListener {
            navController?.popBackStack()
        }

        // Handle Cartbutton click
        this.requireView().findViewById<ImageView>(R.id.cartButton).setOnClickListener {
            navController?.navigate(R.id.cartFragment)
        }

        refreshCart()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The cast expects the adapter to hold CategoryOutputModel rows; the row's id becomes the
        // items screen's categoryId.
        val category = adapter?.getItem(position) as CategoryOutputModel
        val action = SubCategoriesFragmentDirections.actionSubCategoriesFragmentToItemsFragment(
            categoryId = category.id
        )

        navController?.navigate(action)
    }

    private fun getSafeArgs(): SubCategoriesFragmentArgs? {
        // fromBundle reads parentCategoryId from the arguments; with no arguments the method
        // returns null instead.
        arguments?.let {
            return SubCategoriesFragmentArgs.fromBundle(it)
        }
        return null
    }

    private fun prepareNotifications(){
        val intentFilter = IntentFilter()
        intentFilter.addAction(CartManager.getInstance(context).cartUpdatedNotification)
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(mMessageReceiver, intentFilter)
    }

    // Registered once per instance in setUpUI, so it is released when the fragment is destroyed.
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(mMessageReceiver)
        super.onDestroy()
    }

    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(aContext: Context?, anIntent: Intent?) {
            // Refresh the cart badge only on cart updates
            if (CartManager.getInstance(context).cartUpdatedNotification == anIntent?.action) {
                refreshCart()
            }
        }
    }

    private fun refreshCart() {
        // Safe calls make this do nothing before rootView exists. A count of 0 hides the badge,
        // and a count of 5 shows it with "5".
        val cartTextView = rootView?.findViewById<TextView>(R.id.cart_badge_text_view)
        val cartCount= CartManager.getInstance(this.context).itemsCount
        if (cartCount == 0) {
            cartTextView?.visibility = View.GONE
        } else {
            cartTextView?.visibility = View.VISIBLE
            cartTextView?.text = cartCount.toString()
        }
    }
}

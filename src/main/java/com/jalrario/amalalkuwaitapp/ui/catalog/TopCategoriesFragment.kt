/*
 * Shows the child categories of one parent in a vertical list, titles the screen with that
 * parent's name, and sends taps either to another category list or to an items list. setUpUI reads
 * parentCategoryId from the arguments and asks CatalogManager for the matching top category and
 * its subcategories. It then builds the adapter and wires the back and cart buttons. A local
 * broadcast receiver, registered in setUpUI, reloads the list when the catalog changes and redraws
 * the cart badge when the cart changes. The adapter field is shared between setUpUI and
 * refreshData, so a refresh has an effect only once setUpUI has built the adapter.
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
import com.jalrario.amalalkuwaitapp.ui.catalog.adapters.TopCategoriesRecyclerViewAdapter
import com.jalrario.amalalkuwaitapp.ui.shared.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import io.swagger.client.model.CategoryOutputModel

class TopCategoriesFragment : BaseFragment(), BaseQuickAdapter.OnItemClickListener {
    /**
     * Stays null until setUpUI creates it, so a catalog broadcast that arrives earlier leaves the
     * list untouched.
     */
    var adapter: TopCategoriesRecyclerViewAdapter? = null

    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(aContext: Context?, anIntent: Intent?) {
            // The intent's action is compared with each manager's notification name; any other
            // action is ignored.
            val catalogUpdatedNotification = CatalogManager.getInstance(context).catalogUpdatedNotification
            if (catalogUpdatedNotification == anIntent?.action) {
                //refresh list
                refreshData()
            } else if (CartManager.getInstance(context).cartUpdatedNotification == anIntent?.action) {
                refreshCart()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateRootView(
            R.layout.fragment_top_categories,
            inflater,
            container,
            savedInstanceState
        )
    }

    override fun setUpUI() {
        prepareNotifications()

        val safeArgs = getSafeArgs()
        // Null when the fragment has no arguments; the nullable id is passed as it is to
        // getSubCategories.
        val categoryId = safeArgs?.parentCategoryId

        // first expects a top category whose id equals categoryId and throws
        // NoSuchElementException when none matches; the ?. only covers a null list.
        val category = CatalogManager.getInstance(context).getTopCategory()?.first { c ->
            c.id == categoryId
        }


        val subCategories = CatalogManager.getInstance(context).getSubCategories(categoryId)
        var titleTextView: TextView = view!!.findViewById(R.id.title_text_view)
        titleTextView.text = category?.name

        // The adapter is given the subcategory list loaded above, and later reloads replace that
        // data through setNewData.
        adapter = TopCategoriesRecyclerViewAdapter(subCategories)

        adapter?.setOnItemClickListener(this)

        var topCategoriesRecyclerView: RecyclerView = view!!.findViewById(R.id.top_categories_recycler_view)
        topCategoriesRecyclerView.setAdapter(adapter)

        topCategoriesRecyclerView.setLayoutManager(
            LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
        )

        var backImageView: ImageView = view!!.findViewById(R.id.back_image_view)
        backImageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                navController?.popBackStack()
            }
        })

        var cartButton: ImageView = view!!.findViewById(R.id.cartButton)
        cartButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                navController?.navigate(R.id.cartFragment)
            }
        })

        // Draws the badge once here, so it shows the current count before any cart broadcast
        // arrives.
        refreshCart()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val category = adapter?.getItem(position) as CategoryOutputModel

        // isParentCategory picks the destination. For example, tapping a category with id 12 that
        // has children opens the subcategory list with parentCategoryId 12, while a leaf category
        // with id 12 opens the items list with categoryId 12.
        if (CatalogManager.getInstance(context).isParentCategory(category.id)) {
            val action = TopCategoriesFragmentDirections.actionTopCategoriesFragmentToSubCategoriesFragment(category.id)
            navController?.navigate(action)
        } else {
            val action = TopCategoriesFragmentDirections.actionTopCategoriesFragmentToItemsFragment(category.id)
            navController?.navigate(action)
        }
    }

    /**
     * Returns null when there are no arguments. A bundle that lacks parentCategoryId makes
     * fromBundle throw IllegalArgumentException.
     */
    private fun getSafeArgs(): TopCategoriesFragmentArgs? {
        return arguments?.let {
            TopCategoriesFragmentArgs.fromBundle(it)
        }
    }

    private fun refreshCart() {
        // The ?. lookups mean a missing root view or badge turns this into a no-op instead of an
        // exception.
        val cartBadgeTextView: TextView? = rootView?.findViewById(R.id.cart_badge_text_view)
        val itemsCount = CartManager.getInstance(context).itemsCount

        // A count of 0 hides the badge, and any other count is shown as text; for example, 3 items
        // shows "3".
        if (itemsCount == 0) {
            cartBadgeTextView?.visibility = View.GONE
        } else {
            cartBadgeTextView?.visibility = View.VISIBLE
            cartBadgeTextView?.text = itemsCount.toString()
        }
    }

    /**
     * Reloads only the list from the same argument, which leaves the title as setUpUI set it.
     */
    private fun refreshData() {
        val safeArgs = getSafeArgs()
        val categoryId = safeArgs?.parentCategoryId

        val subCategories =
            CatalogManager.getInstance(context).getSubCategories(categoryId)

        adapter?.setNewData(subCategories)
    }

    /**
     * The receiver listens for both notifications on the activity's LocalBroadcastManager, which
     * requires the fragment to be attached when this runs.
     */
    private fun prepareNotifications() {
        //Message receiver (refresh data)
        val intentFilter = IntentFilter()
        intentFilter.addAction(CatalogManager.getInstance(context).catalogUpdatedNotification)
        intentFilter.addAction(CartManager.getInstance(context).cartUpdatedNotification)
        LocalBroadcastManager.getInstance(activity!!)
            .registerReceiver(mMessageReceiver, intentFilter)
    }

    // Registered once per instance in setUpUI, so it is released when the fragment is destroyed.
    override fun onDestroy() {
        // Unregisters before super.onDestroy, while activity is still available for the
        // LocalBroadcastManager lookup.
        LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(mMessageReceiver)
        super.onDestroy()
    }
}

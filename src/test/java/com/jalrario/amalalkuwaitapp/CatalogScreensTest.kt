/*
 * Drives the catalog screens through navigation under Robolectric and checks screen text alongside
 * cart lines held by the test server. The screens covered are the home collection buttons, top and
 * sub categories, item lists with search and cart toggles, item detail, the gallery, luxury
 * variations, and promotion downloads. Each test starts at home via startAtHome. The helpers read
 * rows from the lists' BaseQuickAdapter data and flatten the server's carts into (itemId,
 * quantity) pairs, so one assertion can compare a tap against what the server stored.
 */
package com.jalrario.amalalkuwaitapp

import android.app.DownloadManager
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalrario.amalalkuwaitapp.logic.CartManager
import com.jalrario.amalalkuwaitapp.logic.CatalogManager
import com.jalrario.amalalkuwaitapp.ui.catalog.HomeFragmentDirections
import io.paperdb.Paper
import io.swagger.client.model.CategoryOutputModel
import io.swagger.client.model.ItemOutputModel
import io.swagger.client.model.PromotionImageOutputModel
import io.swagger.client.model.SpecialPromotionOutputModel.LocationEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

class CatalogScreensTest : AppTest() {

    /**
     * The result of the wait is asserted, so a destination never reached fails the test.
     */
    private fun at(dest: Int) = assertTrue(waitFor { destination == dest })
    private fun title() = text(R.id.title_text_view)
    private fun adapter(listId: Int) = list(listId).adapter as BaseQuickAdapter<*, *>
    /**
     * Rows hold either items or categories. Any other kind of row throws ClassCastException here.
     */
    private fun names(listId: Int) = adapter(listId).data.map { (it as? ItemOutputModel)?.name ?: (it as CategoryOutputModel).name }
    private fun tap(listId: Int, position: Int, child: Int? = null) {
        // With a child id, the click goes to that view inside the row, such as the cart button.
        // Otherwise the whole row is clicked and the adapter's item click listener handles it.
        row(listId, position).let { if (child == null) it else it.findViewById<View>(child) }.performClick()
        // The condition is already true, so this call is made for what waitFor does before
        // checking, not to wait for a state.
        waitFor { true }
    }
    private fun search(query: String) = view<SearchView>(R.id.search_view).setQuery(query, false)
    /**
     * Reads under the server's lock and flattens every cart, giving for example listOf(101L to 1).
     */
    private fun cartLines() = synchronized(server) { server.carts.values.flatMap { c -> c.lines.map { it.itemId to it.quantity } } }
    private val items = R.id.items_recycler_view

    /** The collection buttons open top categories 7 and 9; a parent opens its sub categories, a leaf its items. */
    @Test
    fun browseCollections() {
        startAtHome()
        dragOut(R.id.amal_alkuwait_button)
        dragOut(R.id.puravida_button)
        dragOut(R.id.luxury_button)
        // None of the three drags navigated, so a press released outside a button does not count
        // as a click.
        assertEquals(R.id.homeFragment, destination)
        click(R.id.puravida_button)
        at(R.id.topCategoriesFragment)
        // The puravida button opens top category 9, titled "Gifts & Home".
        assertEquals("Gifts & Home", title())
        assertEquals(listOf("Gift Sets", "Home Fragrance"), names(R.id.top_categories_recycler_view))
        click(R.id.back_image_view)
        at(R.id.homeFragment)
        click(R.id.amal_alkuwait_button)
        at(R.id.topCategoriesFragment)
        assertEquals(listOf("For Her", "For Him", "Oriental"), names(R.id.top_categories_recycler_view))
        // Position 2 is "Oriental", a parent category, so the sub category screen opens.
        tap(R.id.top_categories_recycler_view, 2)
        at(R.id.subCategoriesFragment)
        assertEquals("Oriental", title())
        assertEquals(listOf("Oud Oils", "Bakhoor"), names(R.id.sub_categories_recycler_view))
        // "Oud Oils" is a leaf, so its items open directly.
        tap(R.id.sub_categories_recycler_view, 0)
        at(R.id.itemsFragment)
        assertEquals(listOf("Royal Oud Oil", "Cambodian Oud Oil"), names(items))
        click(R.id.back_image_view)
        // Two backs go from items through sub categories to the top categories.
        click(R.id.back_image_view)
        at(R.id.topCategoriesFragment)
        // Position 1, "For Him", is a leaf, so its items open directly, titled with the category
        // name.
        tap(R.id.top_categories_recycler_view, 1)
        at(R.id.itemsFragment)
        assertEquals("For Him", title())
        // The screens left no longer listen; home still does.
        AppHost.navController().popBackStack(R.id.homeFragment, false)
        waitFor { true }
        // One receiver left means the popped screens unregistered from cart updates while home
        // stays registered.
        assertEquals(1, receivers(CartManager.getInstance(context).cartUpdatedNotification))
    }

    /** A finger pressed on the button and dragged past its edge, where there is no pixel to read. */
    private fun dragOut(id: Int) = view<View>(id).run {
        // Press at x = 1, move to 20 px past the right edge, then lift there. Each event is
        // obtained with zero down and event times and y = 1.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 1f, MotionEvent.ACTION_MOVE to width + 20f, MotionEvent.ACTION_UP to width + 20f))
            dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 1f, 0))
        waitFor { true }
    }

    /** The search filter narrows the rows; the row's cart button adds the item, a second tap removes it. */
    @Test
    fun itemsListFiltersAndTogglesCart() {
        startAtHome()
        // An item that comes with no promotions list is not on sale.
        CatalogManager.getInstance(context).fullCatalog!!.items.first { it.id == 101L }.promotions = null
        navigate(HomeFragmentDirections.actionHomeFragmentToItemsFragment(10))
        assertEquals(listOf("Rose Musk", "Jasmine Night", "Amber Bloom"), names(items))
        assertEquals(View.GONE, row(items, 0).findViewById<View>(R.id.item_price_text_view).visibility)
        assertEquals(3, adapter(items).itemCount) // no footer outside category 58
        // The query is upper case yet matches "Jasmine Night".
        search("JASMINE")
        assertEquals(listOf("Jasmine Night"), names(items))
        // Clearing the query brings back all three rows.
        search("")
        assertEquals(3, adapter(items).itemCount)
        tap(items, 0, R.id.cart_image_view_button)
        // Waits for both the server's cart line (101, quantity 1) and the badge text, since the
        // request and the badge update happen asynchronously.
        assertTrue(waitFor { cartLines() == listOf(101L to 1) && text(R.id.cart_badge_text_view) == "1" })
        tap(items, 0, R.id.cart_image_view_button)
        // The second tap removes the line, and an empty cart hides the badge.
        assertTrue(waitFor { cartLines().isEmpty() && view<View>(R.id.cart_badge_text_view).visibility == View.GONE })
    }

    /** Searching all items by keyword. */
    @Test
    fun searchAllItems() {
        startAtHome()
        click(R.id.searchButton)
        at(R.id.searchFragment)
        // The search screen starts with no rows until a query is typed.
        assertEquals(0, adapter(items).data.size)
        search("oud")
        // The lowercase query matches names written with "Oud", in this order.
        assertEquals(listOf("Leather Oud", "Royal Oud Oil", "Cambodian Oud Oil", "Oud Room Spray", "Signature Oud Extrait"), names(items))
        tap(items, 3)
        at(R.id.itemDetailFragment)
        assertEquals("Oud Room Spray", text(R.id.item_name_text_view))
    }

    /** Item detail shows prices, size and badge; the stepper's quantity goes to the cart; sold out disables add. */
    @Test
    fun itemDetailAddsQuantityToCart() {
        startAtHome()
        navigate(HomeFragmentDirections.actionHomeFragmentToItemsFragment(10))
        // Position 1 is item 102, "Jasmine Night", which is on offer.
        tap(items, 1)
        at(R.id.itemDetailFragment)
        assertEquals("17.6 KD", text(R.id.actual_price_text_view))
        assertEquals("22.0 KD", text(R.id.discount_text_view))
        assertEquals("75.0 ml", text(R.id.content_size_text_view))
        assertEquals(View.VISIBLE, view<View>(R.id.offer_image_view).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.gallery_image_view).visibility)
        click(R.id.quantity_increment_image_view)
        click(R.id.quantity_increment_image_view)
        click(R.id.quantity_decrement_image_view)
        // The stepper starts at 1, and 1 + 1 + 1 - 1 = 2.
        assertEquals("2", text(R.id.quantity_text_view))
        click(R.id.add_to_cart_button)
        // Adding to the cart returns to the items list.
        at(R.id.itemsFragment)
        assertEquals(listOf(102L to 2), cartLines())
        // Position 2 is item 103, which has no stock.
        tap(items, 2)
        at(R.id.itemDetailFragment)
        assertEquals("Sold out", text(R.id.actual_price_text_view))
        assertFalse(view<View>(R.id.add_to_cart_button).isEnabled)
    }

    /** The gallery shows one page per media item of the item. */
    @Test
    fun galleryShowsItemMedia() {
        startAtHome()
        navigate(HomeFragmentDirections.actionHomeFragmentToItemsFragment(10))
        tap(items, 0)
        click(R.id.item_image_view)
        at(R.id.itemGalleryFragment)
        val gallery = view<View>(R.id.scroll_gallery_view)
        val pager = gallery.findViewsOfType(ViewPager::class.java).single()
        // Item 101 has three media entries, so the pager has three pages.
        assertEquals(3, pager.adapter!!.count)
        // Each thumbnail and page holds its picture once Picasso has downloaded it.
        assertTrue(waitFor { gallery.findViewsOfType(ImageView::class.java).let { images -> images.size > 3 && images.all { it.drawable is BitmapDrawable } } })
        click(R.id.close_text_view)
        at(R.id.itemDetailFragment)
    }

    /**
     * Searches depth-first and puts the view itself before its descendants, so nested pagers and
     * images are found at any depth.
     */
    private fun <T : View> View.findViewsOfType(type: Class<T>): List<T> =
        (if (type.isInstance(this)) listOf(type.cast(this)!!) else emptyList()) +
            ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).findViewsOfType(type) } } ?: emptyList())

    /** Luxury collections, latrevo items with their footer, a variation opened from the items list and added to the cart. */
    @Test
    fun luxuryVariationToCart() {
        startAtHome()
        click(R.id.luxury_button)
        at(R.id.luxuryToCategoriesFragment)
        assertEquals("Luxury", title())
        dragOut(R.id.royal_collection_button)
        dragOut(R.id.latrevo_collection_button)
        assertEquals(R.id.luxuryToCategoriesFragment, destination)
        click(R.id.royal_collection_button)
        // The royal collection leads to the coming-soon screen instead of items.
        at(R.id.commingSoonFragment)
        click(R.id.back_image_view)
        at(R.id.luxuryToCategoriesFragment)
        click(R.id.latrevo_collection_button)
        at(R.id.itemsFragment)
        assertEquals("Signature Collection", title())
        assertEquals(3, adapter(items).data.size)
        // The footer counts as one row after the data, so three items give four rows.
        assertEquals(4, adapter(items).itemCount) // the latrevo footer
        tap(items, 0, R.id.cart_image_view_button) // has variations: opens the detail instead
        at(R.id.luxuryItemDetailFragment)
        assertTrue(cartLines().isEmpty())
        // The detail opens on the item's own price before any variation is picked.
        assertEquals("65.0 KD", text(R.id.actual_price_text_view))
        click(R.id.drop_down_image_view)
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        // The drop-down offers one menu entry per variation, and each entry's id is the
        // variation's item id.
        assertEquals(3, popup.menu.size())
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(203))
        assertEquals("Signature No. 1 - 200 ml", text(R.id.item_name_text_view))
        // Picking variation 203 replaces the shown name and price with that variation's.
        assertEquals("110.0 KD", text(R.id.actual_price_text_view))
        click(R.id.add_to_cart_button)
        at(R.id.itemsFragment)
        // The cart holds the picked variation 203, not the item it belongs to.
        assertEquals(listOf(203L to 1), cartLines())
    }

    /** Promotion image and special promotions are fetched, cached and queued for download; best sellers in order. */
    @Test
    fun promotionDownloadsAndBestSellers() {
        startAtHome()
        val catalog = CatalogManager.getInstance(context)
        catalog.downloadPromotionImage()
        catalog.downloadSpecialPromotions()
        // Both downloads run asynchronously, so the test waits for both models to be set.
        assertTrue(waitFor { catalog.promotionImageModel != null && catalog.specialPromotions != null })
        assertEquals("promotion-banner.png", catalog.promotionImageFile?.name)
        // The image file lives in the app's external files directory.
        assertEquals(catalog.promotionImageFile?.parentFile, context.getExternalFilesDir(null))
        assertEquals("special-home.png", catalog.getSpecialPromotionFile(LocationEnum.HOME)?.name)
        // The promotion image model is also stored in Paper under "promotionImageModel".
        assertEquals(catalog.promotionImageModel?.url, Paper.book().read<PromotionImageOutputModel>("promotionImageModel")?.url)
        val downloads = shadowOf(context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertTrue(waitFor { downloads.requestCount == 2 })
        // Request ids are not known in advance, so ids 0 to 9 are probed and missing ones are
        // dropped.
        val files = (0L..9L).mapNotNull { downloads.getRequest(it) }.map { shadowOf(it).destination.lastPathSegment }
        assertEquals(setOf("promotion-banner.png", "special-home.png"), files.toSet())
        assertEquals(listOf(101L, 104L, 106L, 204L), catalog.getBestSellerItems()?.map { it.id })
    }
}

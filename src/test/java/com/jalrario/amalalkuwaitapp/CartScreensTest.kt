/*
 * Drives the cart and checkout screens through views and navigation, then checks both the screen
 * text and the stub server's stored carts, addresses and orders. Each test starts at home through
 * AppTest and fills the cart with add. It then taps inside bound list rows with tap and reads them
 * with rowText. The private helpers build on each other: toAddressStep signs in, seeds saved
 * addresses and reaches the address step, and toOrderStep then delivers to the first address. pay
 * does the WebView's part on the payment page, because the test WebView loads no page.
 */
package com.jalrario.amalalkuwaitapp

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.jalrario.amalalkuwaitapp.logic.CartManager
import com.jalrario.amalalkuwaitapp.logic.UserManager
import io.swagger.client.model.CartItemInputModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class CartScreensTest : AppTest() {

    /** Line items, plus and minus, pull to refresh, remove, subtotal, empty view. */
    @Test
    fun cartStepsRefreshesRemovesAndEmpties() {
        startAtHome()
        // Item 101 once and item 104 twice, as two lines.
        add(101); add(104, 2)
        navigate(R.id.action_homeFragment_to_cartFragment)
        val cartList = R.id.cart_recycler_view
        val qty = R.id.quantity_stepper_text_view
        // Rows are bound only after the cart has loaded, so the test waits for both of them.
        assertTrue(waitFor { list(cartList).adapter!!.itemCount == 2 })
        assertEquals("Rose Musk", rowText(cartList, 0, R.id.product_name_text_view))
        // With the totals asserted here, item 101 costs 18.5 and item 104 costs 20.0: 18.5 + 2 ×
        // 20.0 = 58.5, and after the two steps below 2 × 18.5 + 20.0 = 57.0.
        assertEquals("58.5 KD", text(R.id.amount_text_view))
        // lines is the server's own list for this anonymous cart, keyed "anon:" plus the token, so
        // the test sees each change the server makes and can change it too.
        val lines = server.carts["anon:" + UserManager.getInstance(context).userInfo!!.token]!!.lines
        tap(cartList, 0, R.id.quantity_stepper_plus_button)
        // The wait covers both the row and the server line, so it proves that the stepper's change
        // reached the server.
        assertTrue(waitFor { rowText(cartList, 0, qty) == "2" && lines[0].quantity == 2 })
        tap(cartList, 1, R.id.quantity_stepper_minus_button)
        assertTrue(waitFor { rowText(cartList, 1, qty) == "1" && lines[1].quantity == 1 })
        assertEquals("57.0 KD", text(R.id.amount_text_view))
        // The quantity is changed at the server only, so the row can show 3 only after a fresh
        // fetch from the server.
        lines[1].quantity = 3
        // The refresh listener is private in SwipeRefreshLayout, so it is read by reflection and
        // called as a swipe would call it.
        val swipe = view<SwipeRefreshLayout>(R.id.swipeContainer)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(waitFor { rowText(cartList, 1, qty) == "3" && !swipe.isRefreshing })
        // Removing Rose Musk moves Cedar Wood up to position 0.
        tap(cartList, 0, R.id.remove_from_cart_text_view)
        assertTrue(waitFor { lines.size == 1 && rowText(cartList, 0, R.id.product_name_text_view) == "Cedar Wood" })
        tap(cartList, 0, R.id.remove_from_cart_text_view)
        // With no lines, position 0 is the adapter's empty view.
        assertTrue(waitFor { lines.isEmpty() && list(cartList).adapter!!.getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW })
        assertEquals(View.GONE, view<View>(R.id.cart_summary_relativeLayout).visibility)
    }

    /** Proceed to checkout, then an anonymous user's address is used for this order only. */
    @Test
    fun anonymousUserAddsAddressForThisOrderOnly() {
        startAtHome()
        add(101)
        toCheckout()
        // An anonymous user is offered sign-in on the address step.
        assertEquals(View.VISIBLE, view<View>(R.id.sign_in_text_view).visibility)
        click(R.id.add_address_button)
        // An empty form fails first on the full name; once name, phone and email are filled, the
        // missing country is the next check.
        click(R.id.save_address_button)
        assertEquals(context.getString(R.string.fullname_cannot_be_empty), dialogMessage())
        type(R.id.full_name_edit_text to "Ali", R.id.intl_phone_edit__phone to "50012345", R.id.email_edit_text to "ali@example.com")
        click(R.id.save_address_button)
        assertEquals(context.getString(R.string.pealse_pick_a_country), dialogMessage())
        // The query must narrow the list to a single country, which fills the country field.
        pickCountry("Qat")
        assertEquals("Qatar", text(R.id.country_text_view))
        type(R.id.city_edit_text to "Doha", R.id.line1_edit_text to "Block 3", R.id.line2_edit_text to "Street 9")
        click(R.id.save_address_button)
        assertTrue(waitFor { destination == R.id.checkoutCreateOrderFragment })
        // The address went only into the anonymous cart at the server; nothing was added to any
        // address book.
        val cart = server.carts["anon:" + UserManager.getInstance(context).userInfo!!.token]!!
        assertEquals("QA", cart.address["CountryCode"].asString)
        assertEquals("Ali", cart.address["FullName"].asString)
        assertTrue(server.addresses.isEmpty())
    }

    /** A signed-in user's saved addresses: refused country, delete, edit, add and save. */
    @Test
    fun signedInUserManagesSavedAddresses() {
        // Rows follow the saved order: KW, US, BH.
        val book = toAddressStep(saved(1, "KW"), saved(2, "US"), saved(3, "BH"))
        val addresses = R.id.address_book_recycler_view
        val summary = R.id.address_summary_text_view
        assertEquals(View.GONE, view<View>(R.id.sign_in_text_view).visibility)
        assertEquals("Home1, Town1", rowText(addresses, 0, summary))
        // The US address is refused with a dialog, and the screen stays on the address step.
        tap(addresses, 1, R.id.deliver_to_address_text_view)
        assertEquals(context.getString(R.string.no_shipping_to_location), dialogMessage())
        assertEquals(R.id.checkoutChooseAddressFragment, destination)
        // book is the server's own list, so the delete is seen in it directly.
        tap(addresses, 2, R.id.delete_address_text_view)
        assertTrue(waitFor { book.size == 2 && list(addresses).adapter!!.itemCount == 2 })
        tap(addresses, 0, R.id.edit_address_text_view)
        assertEquals("Mona", text(R.id.full_name_edit_text))
        type(R.id.city_edit_text to "Salmiya")
        click(R.id.save_address_button)
        // After the edit, the row summary starts with the full name Mona instead of the saved name
        // Home1.
        assertTrue(waitFor { book[0]["City"].asString == "Salmiya" && rowText(addresses, 0, summary) == "Mona, Salmiya" })
        click(R.id.add_address_button)
        type(R.id.full_name_edit_text to "Sara", R.id.intl_phone_edit__phone to "50012345", R.id.email_edit_text to "s@example.com",
            R.id.city_edit_text to "Manama", R.id.line1_edit_text to "Road 1", R.id.line2_edit_text to "House 2")
        pickCountry("Bah")
        click(R.id.save_address_button)
        // The new address is added to the book and also set on the cart, which is keyed "user:"
        // plus the email.
        assertTrue(waitFor { destination == R.id.checkoutCreateOrderFragment && book.size == 3 })
        assertEquals("BH", book[2]["CountryCode"].asString)
        assertEquals("Sara", server.carts["user:mona@example.com"]!!.address["FullName"].asString)
    }

    /** The order step shows address, methods, items, fee and total; places the order. */
    @Test
    fun orderStepPlacesOrderAndOpensPayment() {
        toOrderStep()
        val rows = R.id.checkout_recycler_view
        // The total is 18.5 for the item plus the 1.0 delivery fee.
        assertEquals("19.5 KD", text(R.id.text_view_total_amount))
        // By position in the list, row 1 is the address, rows 3 and 4 are the payment methods and
        // row 6 is the first item.
        assertTrue(rowText(rows, 1, R.id.address_summary_text_view).contains("Kuwait"))
        assertEquals("KNET", rowText(rows, 3, R.id.payment_method_name_text_view))
        assertEquals("Cash on delivery", rowText(rows, 4, R.id.payment_method_name_text_view))
        assertEquals("Rose Musk", rowText(rows, 6, R.id.product_name_text_view))
        // With no payment method chosen, the order is refused before any call reaches the server.
        click(R.id.place_order_button)
        assertEquals(context.getString(R.string.please_select_payment_method), dialogMessage())
        assertTrue(server.orders.isEmpty())
        tap(rows, 3, R.id.payment_method_relative_layout)
        click(R.id.place_order_button)
        assertTrue(waitFor { destination == R.id.checkoutOnlinePaymentFragment })
        val order = server.orders.single()
        assertEquals(1L, order.paymentMethodId)
        assertEquals(19.5, order.totalAmountToPay, 0.0)
        // The WebView is sent to the stub server's payment page for this order id.
        assertEquals("http://localhost:${server.port()}/pay/${order.id}", shadowOf(view<WebView>(R.id.web_view)).lastLoadedUrl)
        // Once the order step is left, later cart updates still reach home and the next order step.
        awaitReplies()
        // Popping to home removes the checkout screens, and only one cart-updated receiver is
        // left, so the order step no longer listens.
        AppHost.navController().popBackStack(R.id.homeFragment, false)
        waitFor { true }
        assertEquals(1, receivers(CartManager.getInstance(context).cartUpdatedNotification))
        add(104)
        assertTrue(waitFor { text(R.id.cart_badge_text_view) == "2" })
        toCheckout()
        tap(R.id.address_book_recycler_view, 0, R.id.deliver_to_address_text_view)
        // 39.5 = 18.5 + 20.0 + the 1.0 fee.
        assertTrue(waitFor { destination == R.id.checkoutCreateOrderFragment && text(R.id.text_view_total_amount) == "39.5 KD" })
        assertEquals("1.0 KD", text(R.id.text_view_delivery_fee))
        // A cash order is placed at once: the stand-in empties the cart and its page sends on to the success page.
        tap(rows, 4, R.id.payment_method_relative_layout)
        click(R.id.place_order_button)
        assertTrue(waitFor { destination == R.id.checkoutOnlinePaymentFragment && server.orders.size == 2 })
        val cash = server.orders.last()
        // The cash order is stored as Processing, and the server has already emptied its cart.
        assertEquals("Processing", cash.status)
        assertTrue(server.carts[cash.owner]!!.lines.isEmpty())
        // pay with no link follows the cash order's page to the success page, which shows the bar.
        pay()
        assertEquals(View.VISIBLE, view<View>(R.id.bar_linear_layout).visibility)
        assertTrue(waitFor { CartManager.getInstance(context).cart?.lineItems?.isEmpty() == true })
    }

    /** The payment page reacts to the failed and succeeded URLs; a failed payment keeps the cart for another try. */
    @Test
    fun paymentPageShowsResult() {
        toOrderStep()
        tap(R.id.checkout_recycler_view, 3, R.id.payment_method_relative_layout)
        click(R.id.place_order_button)
        assertTrue(waitFor { destination == R.id.checkoutOnlinePaymentFragment && server.orders.size == 1 })
        // The cancel link leads to the failure state, which has only the back action.
        pay("/cancel")
        assertEquals(View.VISIBLE, view<View>(R.id.back_text_view).visibility)
        assertEquals(View.GONE, view<View>(R.id.bar_linear_layout).visibility)
        click(R.id.back_text_view)
        assertEquals(R.id.checkoutCreateOrderFragment, destination)
        tap(R.id.checkout_recycler_view, 3, R.id.payment_method_relative_layout)
        click(R.id.place_order_button)
        assertTrue(waitFor { destination == R.id.checkoutOnlinePaymentFragment && server.orders.size == 2 })
        // The second order carries the same items, so the failed payment left the cart as it was.
        assertEquals(server.orders[0].lines.map { it.itemId to it.quantity }, server.orders[1].lines.map { it.itemId to it.quantity })
        pay("/pay")
        assertTrue(waitFor { CartManager.getInstance(context).cart?.lineItems?.isEmpty() == true })
        assertEquals(View.GONE, view<View>(R.id.back_text_view).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.view_my_orders_text_view).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.continue_shopping_text_view).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.bar_linear_layout).visibility)
        click(R.id.continue_shopping_text_view)
        assertEquals(R.id.homeFragment, destination)
        // Once the cart is empty, home hides the badge.
        assertTrue(waitFor { view<View>(R.id.cart_badge_text_view).visibility == View.GONE })
    }

    /** As the payment page's WebView: opens the page (or its link), then tells the page's client where the stand-in redirects it. */
    private fun pay(link: String = "") {
        // Waits for the pending calls so that the order's cart reload lands before the page
        // result.
        awaitReplies()
        val web = view<WebView>(R.id.web_view)
        val connection = java.net.URL(shadowOf(web).lastLoadedUrl + link).openConnection() as java.net.HttpURLConnection
        // Redirects are not followed, so the 302 and its Location header can be read here.
        connection.instanceFollowRedirects = false
        assertEquals(302, connection.responseCode)
        val url = connection.getHeaderField("Location")
        // Hands the redirect target to the page's client in the order a real WebView would: first
        // the URL check, then the page-finished call.
        shadowOf(web).webViewClient.apply { shouldOverrideUrlLoading(web, url); onPageFinished(web, url) }
        waitFor { true }
    }

    private fun add(itemId: Long, quantity: Int = 1) {
        var done = false
        val item = CartItemInputModel().apply { this.itemId = itemId; this.quantity = quantity }
        // done is set only by a null callback; an error leaves it false, so the assert fails after
        // the timeout.
        CartManager.getInstance(context).addItem(item) { done = it == null }
        assertTrue(waitFor { done })
    }

    private fun toCheckout() {
        navigate(R.id.action_homeFragment_to_cartFragment)
        // The summary shows once the cart has loaded with items; proceeding leads to the address
        // step.
        assertTrue(waitFor { view<View>(R.id.cart_summary_relativeLayout).visibility == View.VISIBLE })
        click(R.id.proceed_to_checkout_button)
        assertEquals(R.id.checkoutChooseAddressFragment, destination)
    }

    /**
     * Keys follow the server's address JSON, the same names the tests read back, such as "City"
     * and "CountryCode".
     */
    private fun saved(id: Long, country: String) = JsonObject().apply {
        addProperty("Id", id)
        listOf("Name" to "Home$id", "FullName" to "Mona", "MobilePhoneNumber" to "+96550012345", "Email" to "mona@example.com",
            "CountryCode" to country, "City" to "Town$id", "Line1" to "Block $id", "Line2" to "Street $id")
            .forEach { (k, v) -> addProperty(k, v) }
    }

    /** A signed-in user with these saved addresses and item 101 in the cart, at the address step. */
    private fun toAddressStep(vararg saved: JsonObject): MutableList<JsonObject> {
        startAtHome()
        signIn()
        val book = saved.toMutableList()
        // The list is handed to the server as is, so deletes and edits done there show up in the
        // returned book.
        server.addresses["mona@example.com"] = book
        add(101)
        toCheckout()
        // Waits until every saved address has a row.
        assertTrue(waitFor { list(R.id.address_book_recycler_view).adapter!!.itemCount == saved.size })
        return book
    }

    private fun toOrderStep() {
        toAddressStep(saved(1, "KW"))
        tap(R.id.address_book_recycler_view, 0, R.id.deliver_to_address_text_view)
        // The 1.0 delivery fee shows that the order step has loaded the prepared cart.
        assertTrue(waitFor { destination == R.id.checkoutCreateOrderFragment && text(R.id.text_view_delivery_fee) == "1.0 KD" })
    }

    private fun pickCountry(query: String) {
        click(R.id.choose_country_relativeLayout)
        view<SearchView>(R.id.search_view).setQuery(query, false)
        waitFor { true }
        // The query must match exactly one country; clicking it returns to the address form.
        assertEquals(1, list(R.id.countries_recycler_view).adapter!!.itemCount)
        row(R.id.countries_recycler_view, 0).performClick()
        assertTrue(waitFor { destination == R.id.addAddressFragment })
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private fun type(vararg fields: Pair<Int, String>) = fields.forEach { (id, value) -> view<EditText>(id).setText(value) }

    private fun tap(listId: Int, position: Int, id: Int) {
        // The view is looked up inside the bound row, so position and id together pick the
        // control.
        row(listId, position).findViewById<View>(id).performClick()
        waitFor { true }
    }

    private fun rowText(listId: Int, position: Int, id: Int) = row(listId, position).findViewById<TextView>(id).text.toString()
}

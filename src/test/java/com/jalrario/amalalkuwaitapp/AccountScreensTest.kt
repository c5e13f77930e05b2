/*
 * Drives the app's account screens under Robolectric against StubServer: the drawer, log in, sign
 * up, log out, password reset, address book, orders, showrooms, web pages and push registration.
 * Each test starts the app or calls a manager, acts on views found by id, then uses waitFor until
 * the screen, a manager or the server's records reach the expected state. The server's maps of
 * users, sessions and addresses are seeded before an action and read afterwards as proof of what
 * the app sent. AccountRulesTest also uses placeAccountOrder to create orders before checking
 * OrderManager.
 */
package com.jalrario.amalalkuwaitapp

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.iid.FirebaseInstanceId
import com.jalrario.amalalkuwaitapp.logic.CartManager
import com.jalrario.amalalkuwaitapp.logic.CatalogManager
import com.jalrario.amalalkuwaitapp.logic.LanguageManager
import com.jalrario.amalalkuwaitapp.logic.UserManager
import io.paperdb.Paper
import io.swagger.client.model.CartAddressInputModel
import io.swagger.client.model.CartItemInputModel
import io.swagger.client.model.CartPrepareOrderInputModel
import io.swagger.client.model.ForgotPasswordInputModel
import io.swagger.client.model.StoreOutputModel
import net.rimoto.intlphoneinput.IntlPhoneInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** Orders one unit of the item at the stand-in through CartManager, delivered in Kuwait, cash on delivery, and opens its page, which sends a cash order on to its success page. */
internal fun AppTest.placeAccountOrder(itemId: Long) {
    // Each callback goes through next, so the cart calls run one at a time and stop at the first
    // error.
    val cart = CartManager.getInstance(context)
    var step = 0
    // An error makes assertNull throw inside the callback before step++ runs, so the count stays
    // put and the following assertTrue(waitFor ...) fails.
    val next: (String?) -> Unit = { assertNull(it); step++ }
    cart.addItem(CartItemInputModel().apply { this.itemId = itemId; quantity = 1; itemType = CartItemInputModel.ItemTypeEnum.SINGLEITEM }, next)
    // Waiting on the count keeps the order: addItem's reply arrives before prepareOrder, and
    // prepareOrder's before createOrder.
    assertTrue(waitFor { step == 1 })
    val address = CartAddressInputModel().apply { fullName = "Mona"; countryCode = "KW"; city = "Kuwait City"; line1 = "Block 1" }
    // Payment method 2 appears as Cash on delivery on the detail page in
    // ordersAndDetailAndTracking.
    cart.prepareOrder(CartPrepareOrderInputModel().apply { this.address = address; paymentMethodId = 2 }, next)
    assertTrue(waitFor { step == 2 })
    var url: String? = null
    // url is set before next runs, so it is ready once step reaches 3; a reply with neither output
    // nor error leaves it null, and url!! below throws.
    cart.createOrder { output, error -> url = output?.externalPaymentUrl; next(error) }
    assertTrue(waitFor { step == 3 })
    // The page body is discarded; only the GET request matters, and readText blocks until it
    // completes or throws IOException.
    java.net.URL(url!!).readText()
}

class AccountScreensTest : AppTest() {

    /**
     * Fires the menu item as if tapped, with no flags, then calls waitFor once; its always-true
     * condition makes the result irrelevant.
     */
    private fun drawer(item: Int) {
        view<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        waitFor { true }
    }

    private fun back() {
        AppHost.navController().popBackStack()
        waitFor { true }
    }

    private fun type(id: Int, value: String) = view<EditText>(id).setText(value)

    /**
     * The phone widget wraps its own EditText, reached through the library's id; only local digits
     * are typed here.
     */
    private fun typePhone(value: String) =
        view<IntlPhoneInput>(R.id.phone_number_input).findViewById<EditText>(R.id.intl_phone_edit__phone).setText(value)

    /**
     * True once the shown dialog's message equals the given string resource in the current
     * language.
     */
    private fun showsError(res: Int) = waitFor { dialogMessage() == context.getString(res) }

    private fun rows(id: Int) = list(id).adapter!!.itemCount

    private fun rowText(listId: Int, position: Int, id: Int) = row(listId, position).findViewById<android.widget.TextView>(id).text.toString()

    private fun addUser(email: String, password: String) {
        server.users[email] = StubServer.User().also { it.name = "Mona"; it.email = email; it.password = password }
    }

    /**
     * Signed in as the drawer shows it: the user's name block visible, the login link gone, and
     * the address book and orders items visible.
     */
    private fun drawerShowsUser() = view<View>(R.id.userNameRelativeLayout).visibility == View.VISIBLE &&
        view<View>(R.id.login_text_view).visibility == View.GONE &&
        view<NavigationView>(R.id.nav_view).menu.let { it.findItem(R.id.address_book_menu_item).isVisible && it.findItem(R.id.my_orders_menu_item).isVisible }

    /** The drawer's language item switches to Arabic; the catalog comes back in Arabic. */
    @Test
    fun changeLanguageFromDrawer() {
        startAtHome()
        drawer(R.id.change_language_menu_item)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The negative button of the language dialog is the Arabic choice; the reloaded catalog
        // holding an item named in Arabic shows it arrived, with the longer timeout of 20000 for
        // the reload.
        assertTrue(waitFor(20000) { CatalogManager.getInstance(context).fullCatalog?.items?.any { it.name == "مسك الورد" } == true })
        // The choice is persisted in Paper under currentLanguageString, which a new
        // LanguageManager reads back.
        assertEquals("ar-KW", Paper.book().read<String>("currentLanguageString"))
        assertEquals("ar-KW", LanguageManager.getInstance(context).currentLanguageString)
        // The home screen of the replaced activity no longer listens.
        assertEquals(1, receivers(CatalogManager.getInstance(context).lastPromotionUpdatedNotification))
    }

    /** Log in from the drawer; empty email and a wrong password are refused. */
    @Test
    fun logInFromDrawer() {
        addUser("mona@example.com", "secret1")
        startAtHome()
        click(R.id.login_text_view)
        assertEquals(R.id.logInFragment, destination)
        click(R.id.sign_in_button)
        assertTrue(showsError(R.string.email_cannot_be_empty))
        type(R.id.email_edit_text, "mona@example.com")
        type(R.id.password_edit_text, "wrong")
        click(R.id.sign_in_button)
        // The wrong password reaches the server, whose error text is shown unchanged as the dialog
        // message.
        assertTrue(waitFor { dialogMessage() == "The user name or password is incorrect." })
        assertEquals(R.id.logInFragment, destination)
        type(R.id.password_edit_text, "secret1")
        click(R.id.sign_in_button)
        assertTrue(waitFor { destination == R.id.homeFragment && drawerShowsUser() })
        // The token now held by UserManager belongs at the server to a session of Mona's account,
        // so the app uses the session this login created.
        assertEquals("mona@example.com", server.sessions[UserManager.getInstance(context).userInfo!!.token]!!.user.email)
        // The anonymous profile cached at the start gives way to the user's.
        assertTrue(waitFor { UserManager.getInstance(context).currentUser?.email == "mona@example.com" })
    }

    private fun fillSignUp(phone: String) {
        type(R.id.full_name_edit_text, "Ali")
        type(R.id.email_edit_text, "ali@example.com")
        typePhone(phone)
        type(R.id.password_edit_text, "pass12")
        click(R.id.sign_up_button)
    }

    /** Sign up checks the form, then signs in and returns home. */
    @Test
    fun signUpReturnsHome() {
        startAtHome()
        click(R.id.login_text_view)
        click(R.id.create_account_button)
        assertEquals(R.id.signUpFragment, destination)
        click(R.id.sign_up_button)
        assertTrue(showsError(R.string.fullname_cannot_be_empty))
        fillSignUp("5001")
        // Four digits fail the app's phone check.
        assertTrue(showsError(R.string.invalid_phone))
        fillSignUp("50012345")
        assertTrue(waitFor { destination == R.id.homeFragment && drawerShowsUser() })
        // The eight local digits typed reach the server with the +965 prefix added.
        assertEquals("+96550012345", server.users["ali@example.com"]!!.phoneNumber)
        assertEquals(false, UserManager.getInstance(context).userInfo!!.isAnonymous)
    }

    /** Signing up from checkout's sign-in link returns to the checkout address step. */
    @Test
    fun signUpFromCheckoutReturnsThere() {
        startAtHome()
        // Reaches the checkout address step by navigation actions alone, with nothing added to the
        // cart.
        navigate(R.id.action_homeFragment_to_cartFragment)
        navigate(R.id.action_cartFragment_to_checkoutChooseAddressFragment)
        click(R.id.sign_in_text_view)
        click(R.id.create_account_button)
        fillSignUp("50012345")
        // Back on the address step and no longer anonymous, so signing up from checkout signs in
        // as well.
        assertTrue(waitFor { destination == R.id.checkoutChooseAddressFragment && UserManager.getInstance(context).userInfo?.isAnonymous == false })
        assertTrue(server.users.containsKey("ali@example.com"))
    }

    /** Log out from the drawer gives an anonymous session again. */
    @Test
    fun logOutFromDrawer() {
        startAtHome()
        signIn()
        assertTrue(waitFor { drawerShowsUser() })
        click(R.id.logout_image_view)
        val users = UserManager.getInstance(context)
        assertTrue(waitFor { users.userInfo?.isAnonymous == true && view<View>(R.id.login_text_view).visibility == View.VISIBLE })
        // The session behind the new token has no user, so it is anonymous at the server too.
        assertNull(server.sessions[users.userInfo!!.token]!!.user)
        assertEquals(false, view<NavigationView>(R.id.nav_view).menu.findItem(R.id.address_book_menu_item).isVisible)
    }

    /** A known email is accepted and recorded by the server, an unknown one refused. */
    @Test
    fun forgetPassword() {
        addUser("mona@example.com", "secret1")
        // "none" marks that no reply has come yet, because null is the success reply.
        var reply: String? = "none"
        val users = UserManager.getInstance(context)
        users.forgetPassword(ForgotPasswordInputModel().apply { email = "mona@example.com" }) { reply = it }
        assertTrue(waitFor { reply != "none" })
        assertNull(reply)
        assertEquals(listOf("mona@example.com"), server.passwordResets)
        // reply is still null from the first call, so the wait below can end only on the new error
        // text.
        users.forgetPassword(ForgotPasswordInputModel().apply { email = "nobody@example.com" }) { reply = it }
        assertTrue(waitFor { reply == "No account uses this email address." })
        assertEquals(1, server.passwordResets.size)
    }

    /** Address book lists, adds (form checks, country search), edits and deletes at the server. */
    @Test
    fun addressBook() {
        startAtHome()
        signIn()
        // Reads the signed-in account's addresses from the server each time it is called, or an
        // empty list if there are none; fields are read with asString.
        val book = { server.addresses["mona@example.com"].orEmpty() }
        assertTrue(waitFor { drawerShowsUser() })
        // Left before its list arrives.
        synchronized(server) { drawer(R.id.address_book_menu_item); back() }
        // Waits out pending replies, among them the list for the screen left above, before the
        // book opens again.
        awaitReplies()
        drawer(R.id.address_book_menu_item)
        assertEquals(R.id.addressBookFragment, destination)
        assertTrue(waitFor { !view<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing })
        click(R.id.add_address_button)
        click(R.id.save_address_button)
        assertTrue(showsError(R.string.fullname_cannot_be_empty))
        type(R.id.full_name_edit_text, "Mona")
        typePhone("50012345")
        type(R.id.email_edit_text, "mona@example.com")
        click(R.id.save_address_button)
        // With name, phone and email filled, the next missing field reported is the country.
        assertTrue(showsError(R.string.pealse_pick_a_country))
        click(R.id.choose_country_relativeLayout)
        // Searching Bah narrows the country list to the single row Bahrain, which is then tapped.
        view<SearchView>(R.id.search_view).setQuery("Bah", false)
        waitFor { true }
        assertEquals(1, rows(R.id.countries_recycler_view))
        row(R.id.countries_recycler_view, 0).performClick()
        waitFor { true }
        assertEquals("Bahrain", text(R.id.country_text_view))
        type(R.id.city_edit_text, "Manama")
        type(R.id.line1_edit_text, "Road 1")
        type(R.id.line2_edit_text, "House 2")
        click(R.id.save_address_button)
        assertTrue(waitFor { destination == R.id.addressBookFragment && rows(R.id.address_book_recycler_view) == 1 })
        // The country is stored as its two-letter code, and the phone keeps +965 although the
        // address is in Bahrain.
        assertEquals("BH", book()[0]["CountryCode"].asString)
        assertEquals("+96550012345", book()[0]["MobilePhoneNumber"].asString)
        assertEquals("Mona, Manama", rowText(R.id.address_book_recycler_view, 0, R.id.address_summary_text_view))

        row(R.id.address_book_recycler_view, 0).findViewById<View>(R.id.edit_address_text_view).performClick()
        waitFor { true }
        assertEquals("Road 1", text(R.id.line1_edit_text))
        type(R.id.city_edit_text, "Muharraq")
        click(R.id.save_address_button)
        assertTrue(waitFor { rowText(R.id.address_book_recycler_view, 0, R.id.address_summary_text_view) == "Mona, Muharraq" })
        // Saving an edit replaces the address at the server instead of adding a second one.
        assertEquals(listOf("Muharraq"), book().map { it["City"].asString })

        row(R.id.address_book_recycler_view, 0).findViewById<View>(R.id.delete_address_text_view).performClick()
        // Delete removes it both at the server and from the list.
        assertTrue(waitFor { book().isEmpty() && rows(R.id.address_book_recycler_view) == 0 })
        awaitReplies()
        waitFor { true }
    }

    /** Orders newest first, the detail of one, and its tracking page. */
    @Test
    fun ordersAndDetailAndTracking() {
        startAtHome()
        signIn()
        // Two cash orders, item 101 then item 104, so the account holds order numbers 1 and 2.
        placeAccountOrder(101)
        placeAccountOrder(104)
        assertTrue(waitFor { drawerShowsUser() })
        drawer(R.id.my_orders_menu_item)
        assertTrue(waitFor { destination == R.id.ordersFragment && rows(R.id.orders_recycler_view) == 2 })
        val kd = context.getString(R.string.kd)
        // Newest first: row 0 is the later order, item 104, at 21.0, and row 1 the first, item
        // 101, at 19.5, both with the kd currency string.
        assertEquals("21.0 $kd", rowText(R.id.orders_recycler_view, 0, R.id.order_total_text_view))
        assertEquals("19.5 $kd", rowText(R.id.orders_recycler_view, 1, R.id.order_total_text_view))
        row(R.id.orders_recycler_view, 0).performClick()
        waitFor { true }
        assertEquals(R.id.orderDetailFragment, destination)
        assertEquals("2", text(R.id.order_number_text_view))
        assertEquals("Cash on delivery", text(R.id.payment_method_text_view))
        assertEquals("1.0 $kd", text(R.id.delivery_fee_text_view))
        assertEquals("21.0 $kd", text(R.id.total_text_view))
        assertTrue(text(R.id.shipping_address_text_view).contains("Block 1"))
        assertEquals("Cedar Wood", rowText(R.id.order_line_items_recycler_view, 0, R.id.item_name_text_view))
        assertEquals(View.VISIBLE, view<View>(R.id.track_order_text_view).visibility)
        click(R.id.track_order_text_view)
        assertEquals(R.id.orderTrackingFragment, destination)
        // The tracking page loads from the stub server's own port with the order number at the end
        // of the path.
        assertEquals("http://localhost:${server.port()}/track/2", shadowOf(view<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    /** Showrooms are listed and cached; the call button opens the dialer with the number. */
    @Test
    fun showroomsAndCall() {
        startAtHome()
        drawer(R.id.showrooms_menu_item)
        assertTrue(waitFor { destination == R.id.storesFragment && rows(R.id.showrooms_recycler_view) == 3 })
        assertEquals("Al Rai Showroom", rowText(R.id.showrooms_recycler_view, 0, R.id.store_name_text_view))
        // The list is also cached in Paper under the key stores.
        assertEquals(3, Paper.book().read<List<StoreOutputModel>>("stores")!!.size)
        row(R.id.showrooms_recycler_view, 1).findViewById<View>(R.id.call_relative_layout_button).performClick()
        // Robolectric records the started intent on the application instead of launching it.
        val intent = shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        // The tel URI's scheme-specific part is the second showroom's number.
        assertEquals("+96522200003", intent.data!!.schemeSpecificPart)
    }

    /** About, Contact and Terms load their page in the current language. */
    @Test
    fun aboutContactTermsPages() {
        startAtHome()
        // All three pages share this base and take the current language as the locale query
        // parameter.
        val base = "https://shop-backend.example/home/"
        drawer(R.id.about_menu_item)
        assertEquals(base + "about?locale=en-US", shadowOf(view<WebView>(R.id.aboutWebView)).lastLoadedUrl)
        back()
        // Switching through the manager, without the dialog, is enough for the next pages to load
        // in Arabic, so the locale is read as each page loads.
        LanguageManager.getInstance(context).setCurrentLanguageToArabic()
        drawer(R.id.contact_us_menu_item)
        assertEquals(base + "contact?locale=ar-KW", shadowOf(view<WebView>(R.id.contactWebView)).lastLoadedUrl)
        back()
        drawer(R.id.terms_menu_item)
        assertEquals(base + "terms?locale=ar-KW", shadowOf(view<WebView>(R.id.termsWebView)).lastLoadedUrl)
    }

    /** A saved device token makes the start register the current token at the server. */
    @Test
    fun pushRegistrationWithSavedToken() {
        // Mode 0 is private; commit writes synchronously, so the saved token is there before the
        // app starts.
        context.getSharedPreferences("UserInfo", 0).edit().putString("deviceToken", "saved").commit()
        startAtHome()
        val token = FirebaseInstanceId.getInstance().token
        // The token registered is the current Firebase token, not the saved value, and exactly one
        // registration is made.
        assertTrue(waitFor { server.pushRegistrations.containsKey(token) })
        assertEquals(1, server.pushRegistrations.size)
    }

    /** With no saved device token, no registration is made. */
    @Test
    fun noPushRegistrationWithoutSavedToken() {
        startAtHome()
        // Checked right after start without waiting, so this proves only that no registration had
        // happened by then.
        assertTrue(server.pushRegistrations.isEmpty())
    }
}

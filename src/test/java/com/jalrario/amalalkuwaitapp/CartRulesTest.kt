/*
 * Checks the cart and address managers against the stub server, and the display and mapping
 * extensions, without any screen. The first test runs CartManager through one good add, three
 * refused calls and a remove, and records every error broadcast. The second signs up, saves two
 * addresses and checks selection and deletion both in the manager and at the server. The third
 * formats hand-built models. Each test relies on AppTest's reset, so it starts with new managers
 * and an empty Paper book.
 */
package com.jalrario.amalalkuwaitapp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalrario.amalalkuwaitapp.logic.AddressManager
import com.jalrario.amalalkuwaitapp.logic.CartManager
import com.jalrario.amalalkuwaitapp.logic.UserManager
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayActualUnitPrice
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayDeliveryFee
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayMinimumOrder
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayTotalAmountToPay
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayTotalAmountWithoutDeliveryFee
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayUnitPrice
import com.jalrario.amalalkuwaitapp.swaggerextensions.summary
import com.jalrario.amalalkuwaitapp.swaggerextensions.toCartAddressModel
import com.jalrario.amalalkuwaitapp.swaggerextensions.toInputModel
import com.jalrario.amalalkuwaitapp.swaggerextensions.toOutputModel
import io.paperdb.Paper
import io.swagger.client.model.CartAddressInputModel
import io.swagger.client.model.CartItemInputModel
import io.swagger.client.model.CartLineItemOutputModel
import io.swagger.client.model.CartPrepareOrderInputModel
import io.swagger.client.model.CustomerAddressInputModel
import io.swagger.client.model.CustomerAddressOutputModel
import io.swagger.client.model.OrderAddressOutputModel
import io.swagger.client.model.ShoppingCartOutputModel
import io.swagger.client.model.UpdateCartQuantityInputModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class CartRulesTest : AppTest() {

    /** Failed calls keep the cart and broadcast an error read once; isInCart follows add and remove. */
    @Test
    fun cartKeepsCartOnErrorAndTracksItems() {
        val carts = CartManager.getInstance(context)
        awaitAnonymousSignIn()
        val messages = mutableListOf<String?>()
        // The receiver reads carts.error when each broadcast arrives, so messages holds the error
        // as it stood at that moment, one entry per broadcast.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context?, i: Intent?) { messages += carts.error }
        }, IntentFilter(carts.cartErrorNotification))
        // result starts at the sentinel "none" so that waitFor can tell a callback that passed
        // null (success) from no callback yet; call resets it before each action and waits until
        // the callback has stored its argument.
        var result: String? = "none"
        fun call(action: ((String?) -> Unit) -> Unit) { result = "none"; action { result = it }; assertTrue(waitFor { result != "none" }) }
        assertFalse(carts.isInCart(101))
        call { carts.addItem(CartItemInputModel().apply { itemId = 101; quantity = 1 }, it) }
        assertTrue(carts.isInCart(101))
        // kept is the cart object after the first good add; the refused calls below must leave
        // this same instance in place.
        val kept = carts.cart!!
        call { carts.addItem(CartItemInputModel().apply { itemId = 103; quantity = 1 }, it) }
        // The callback receives the same message that is broadcast.
        assertEquals("This item is sold out.", result)
        val line = kept.lineItems[0].id
        // The stub server refuses this quantity with the stock message that is checked below, so
        // the line keeps its quantity.
        call { carts.updateQuantity(UpdateCartQuantityInputModel().apply { cartItemId = line; quantity = 30 }, it) }
        // The stub server does not deliver to country code US, so prepareOrder fails.
        val abroad = CartAddressInputModel().apply { fullName = "Mona"; countryCode = "US" }
        call { carts.prepareOrder(CartPrepareOrderInputModel().apply { address = abroad }, it) }
        // One message for each refused call, in the order the calls were made.
        assertEquals(listOf("This item is sold out.", "Only 25 of this item are left in stock.",
            "Sorry, we do not deliver to this country."), messages)
        // Once the receiver has read it, error is null again.
        assertNull(carts.error)
        assertSame(kept, carts.cart)
        assertFalse(carts.isInCart(103))
        // A failed prepareOrder sets no shipping address.
        assertNull(carts.shippingAddress)
        call { carts.removeItem(line, it) }
        // A null result means the remove succeeded.
        assertNull(result)
        assertFalse(carts.isInCart(101))
        // itemsDictionary, the map that isInCart reads, is empty rather than holding key 101 set
        // to false.
        assertEquals(emptyMap<Long?, Boolean>(), carts.itemsDictionary)
        // The emptied cart is also written to Paper under "cart".
        assertTrue(Paper.book().read<ShoppingCartOutputModel>("cart")!!.lineItems.isEmpty())
    }

    /** getAddress(-1) is the selected address; delete removes the address here and at the server. */
    @Test
    fun addressManagerSelectsAndDeletes() {
        awaitAnonymousSignIn()
        signIn()
        val manager = AddressManager.getInstance(context)
        // Each add waits for its null callback before the next starts, so the list reads Town,
        // then Village.
        for (town in listOf("Town", "Village")) {
            var result: String? = "none"
            manager.add(CustomerAddressInputModel().apply { fullName = "Mona"; countryCode = "KW"; city = town; line1 = "Block 1" }) { result = it }
            assertTrue(waitFor { result == null })
        }
        val (first, second) = manager.addresses!!
        // chosen is in neither the local list nor the server's, yet selectAddress takes it, and
        // getAddress(-1) returns that exact object.
        val chosen = CustomerAddressOutputModel().apply { id = 9L; city = "Elsewhere" }
        manager.selectAddress(chosen)
        assertSame(chosen, manager.getAddress(-1))
        assertSame(second, manager.getAddress(second.id))
        var result: String? = "none"
        manager.delete(first.id) { result = it }
        assertTrue(waitFor { result == null })
        assertEquals(listOf(second.id), manager.addresses!!.map { it.id })
        // The server keeps addresses by the signed-in email; only Village is left there.
        assertEquals(listOf("Village"), server.addresses["mona@example.com"]!!.map { it["City"].asString })
        assertNull(manager.getAddress(first.id))
        // Deleting a listed address leaves the selection unchanged.
        assertSame(chosen, manager.getAddress(-1))
    }

    /** Display prices and strings, address summaries and the address model mappings. */
    @Test
    fun cartAndAddressExtensions() {
        // Worked values: 16.5 = 5.5 × 3 and 15.0 = (5.5 − 0.5) × 3, each followed by " KD".
        val line = CartLineItemOutputModel().apply { unitPrice = 5.5; discountAmount = 0.5; quantity = 3 }
        assertEquals("15.0 KD", line.displayActualUnitPrice(context))
        assertEquals("16.5 KD", line.displayUnitPrice(context))
        // The empty countryName gets no line; the other fields each end in a newline, some with a
        // label.
        val cartAddress = CartAddressInputModel().apply { fullName = "Mona"; countryName = ""; city = "Town"; line1 = "Block 1"; deliveryInstructions = "Ring" }
        assertEquals("Name: Mona\nCity: Town\nBlock 1\nAdditional notes: Ring\n", cartAddress.summary(context))
        // Null fields and the empty email are left out, so a model with no fields set gives "".
        val orderAddress = OrderAddressOutputModel().apply { countryName = "Kuwait"; line2 = "Street 2"; mobilePhoneNumber = "+96550012345"; email = "" }
        assertEquals("Country: Kuwait\nStreet 2\nPhone: +96550012345\n", orderAddress.summary(context))
        assertEquals("", OrderAddressOutputModel().summary(context))
        val input = CustomerAddressInputModel().apply { addressId = 7L; fullName = "Mona"; countryCode = "KW"; city = "Town" }
        val forCart = input.toCartAddressModel()
        // toCartAddressModel puts "--" into name and copies the other fields.
        assertEquals(listOf("--", "Mona", "KW", "Town"), listOf(forCart.name, forCart.fullName, forCart.countryCode, forCart.city))
        val output = input.toOutputModel()
        // addressId becomes the output id, and toInputModel turns it back into addressId.
        assertEquals(7L, output.id)
        assertEquals(listOf(7L, "Town"), output.toInputModel().let { listOf(it.addressId, it.city) })
        // Each display function formats its own field with " KD"; only the minimum gets a "Minimum
        // order: " label.
        val cart = ShoppingCartOutputModel().apply { subTotal = 18.5; shippingTotal = 1.0; totalAmountToPay = 19.5; minimumOrderAmount = 5.0 }
        assertEquals(listOf("Minimum order: 5.0 KD", "19.5 KD", "1.0 KD", "18.5 KD"), listOf(cart.displayMinimumOrder(context),
            cart.displayTotalAmountToPay(context), cart.displayDeliveryFee(context), cart.displayTotalAmountWithoutDeliveryFee(context)))
    }
}

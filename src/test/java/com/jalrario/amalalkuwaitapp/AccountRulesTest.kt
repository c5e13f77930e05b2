package com.jalrario.amalalkuwaitapp

import android.content.Context
import com.jalrario.amalalkuwaitapp.logic.LanguageManager
import com.jalrario.amalalkuwaitapp.logic.OrderManager
import com.jalrario.amalalkuwaitapp.logic.UserManager
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayPrice
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayShippingTotal
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayTotal
import io.paperdb.Paper
import io.swagger.client.model.OrderLineItemOutputModel
import io.swagger.client.model.OrderOuputModel
import io.swagger.client.model.TokenOutputModel
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.StubServer
import java.time.Instant
import java.util.Locale

class AccountRulesTest : AppTest() {

    /** A new manager, as after a restart of the app (the singleton is left alone). */
    private inline fun <reified T> fresh(): T =
        T::class.java.getDeclaredConstructor(Context::class.java).apply { isAccessible = true }.newInstance(context)

    /** OrderManager: load gives the newest first; loadMore appends the next page; past the last page it asks nothing. */
    @Test
    fun orderPaging() {
        signIn()
        for (item in listOf(101L, 104L, 105L)) placeAccountOrder(item)
        val manager = OrderManager.getInstance(context)
        var reply: String? = "none"
        manager.load { reply = it }
        assertTrue(waitFor { reply == null })
        assertEquals(listOf(3L, 2L, 1L), manager.orders!!.map { it.id })
        assertEquals(3, manager.totalCount)
        assertFalse(manager.hasNextPage)
        // As if the first page had held two orders.
        manager.orders = manager.orders!!.take(2).toMutableList()
        manager.pageSize = 2
        manager.hasNextPage = true
        // A page that fails is asked for again by the retry.
        val token = UserManager.getInstance(context).userInfo!!.token
        val session = synchronized(server) { server.sessions.remove(token) }
        reply = null
        manager.loadMore { reply = it }
        assertTrue(waitFor { reply != null })
        synchronized(server) { server.sessions[token] = session }
        reply = "none"
        manager.loadMore { reply = it }
        assertTrue(waitFor { reply == null })
        assertEquals(listOf(3L, 2L, 1L), manager.orders!!.map { it.id })
        assertEquals(2, manager.pageNumber)
        assertFalse(manager.hasNextPage)
        // The last page: answered at once, with no request.
        reply = "none"
        manager.loadMore { reply = it }
        assertNull(reply)
        assertEquals(3, manager.orders!!.size)
    }

    /** LanguageManager: a new instance reads the stored choice; nothing stored means English, not yet chosen. */
    @Test
    fun languageChoiceOutlivesTheManager() {
        fresh<LanguageManager>().run {
            assertEquals("en-US", currentLanguageString)
            assertFalse(isLanguageSet)
        }
        LanguageManager.getInstance(context).setCurrentLanguageToArabic()
        fresh<LanguageManager>().run {
            assertEquals("ar-KW", currentLanguageString)
            assertEquals(Locale("ar", "KW"), currentLocale)
            assertTrue(isLanguageSet)
        }
        LanguageManager.getInstance(context).setCurrentLanguageToEnglish()
        assertEquals(Locale("en", "US"), fresh<LanguageManager>().currentLocale)
    }

    private fun cacheToken(token: String, expires: DateTime) = Paper.book().write("userInfo",
        TokenOutputModel().apply { this.token = token; isAnonymous = false; expiresUtc = expires })

    /** UserManager: a valid cached token is reused and sent; an expired one falls back to the anonymous login. */
    @Test
    fun cachedTokenReusedUnlessExpired() {
        val mona = StubServer.User().also { it.name = "Mona"; it.email = "mona@example.com"; it.password = "secret1" }
        server.users[mona.email] = mona
        server.sessions["tok"] = StubServer.Session().also { it.token = "tok"; it.user = mona; it.expires = Instant.now().plusSeconds(3600) }
        cacheToken("tok", DateTime.now().plusHours(1))
        val reused = fresh<UserManager>()
        assertEquals("tok", reused.userInfo?.token)
        // The current user comes only with the Authorization header of that token.
        assertTrue(waitFor { reused.currentUser?.name == "Mona" })

        cacheToken("tok", DateTime.now().minusMinutes(1))
        val renewed = fresh<UserManager>()
        assertTrue(waitFor { renewed.userInfo?.isAnonymous == true })
        assertNotEquals("tok", renewed.userInfo!!.token)
        assertNotNull(server.sessions[renewed.userInfo!!.token])
    }

    /** Order display strings: amounts as stored with the currency, the line's unit price without its quantity. */
    @Test
    fun orderDisplayStrings() {
        val order = OrderOuputModel().apply { totalAmountToPay = 21.5; shippingTotal = 1.0 }
        val line = OrderLineItemOutputModel().apply { unitPrice = 4.5; quantity = 3 }
        assertEquals("21.5 KD", order.displayTotal(context))
        assertEquals("1.0 KD", order.displayShippingTotal(context))
        assertEquals("4.5 KD", line.displayPrice(context))
        val arabic = context.createConfigurationContext(android.content.res.Configuration().apply { setLocale(Locale("ar", "KW")) })
        assertEquals("21.5 د.ك", order.displayTotal(arabic))
    }
}

/*
 * Covers the first launch and the home screen. A fresh start must sign in anonymously, store the
 * token in Paper, register a session on the server, and stop at language selection. Picking Arabic
 * then persists "ar-KW" and reaches home, where countries and payment methods load afterward. The
 * second test checks home's badge, countdown, anonymous drawer, and promotions bar, which it
 * drives through promotionEnds by replacing lastPromotion and broadcasting its notification.
 */
package com.jalrario.amalalkuwaitapp

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalrario.amalalkuwaitapp.logic.CartManager
import com.jalrario.amalalkuwaitapp.logic.CatalogManager
import com.jalrario.amalalkuwaitapp.logic.LanguageManager
import com.jalrario.amalalkuwaitapp.logic.UserManager
import io.paperdb.Paper
import io.swagger.client.model.PromotionOutputModel
import io.swagger.client.model.TokenOutputModel
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {

    /** First start signs in anonymously, loads the catalog, asks for the language. */
    @Test
    fun firstStartAsksLanguageThenShowsHome() {
        AppHost.launch()
        // The first start makes several network calls, so the wait is longer than the default.
        assertTrue(waitFor(20000) { destination == R.id.languageFragment })
        val token = UserManager.getInstance(context).userInfo
        assertEquals(true, token?.isAnonymous)
        assertEquals(token?.token, Paper.book().read<TokenOutputModel>("userInfo")?.token)
        // The token must be known to the server as a session, not only stored on the device.
        assertNotNull(server.sessions[token?.token])
        click(R.id.arabicButton)
        assertTrue(waitFor(20000) { destination == R.id.homeFragment })
        assertEquals("ar-KW", Paper.book().read<String>("currentLanguageString"))
        assertTrue(LanguageManager.getInstance(context).isLanguageSet)
        // Countries and payment methods arrive only after home is reached, so the test waits for
        // both.
        assertTrue(waitFor { CatalogManager.getInstance(context).countries != null && CartManager.getInstance(context).paymentMethods != null })
    }

    /** Home shows the cart badge, the countdown to the promotion's end, and the drawer hides the address book when anonymous. */
    @Test
    fun homeShowsBadgeAndAnonymousDrawer() {
        startAtHome()
        assertTrue(waitFor { text(R.id.count_down_text_view).isNotBlank() })
        val left = CatalogManager.getInstance(context).lastPromotion!!.endDate.millis - System.currentTimeMillis()
        // The countdown reads days:hours:minutes:seconds. For example, "0:01:59:30" gives ((0·24 +
        // 1)·60 + 59)·60 + 30 = 7170 seconds, which must be within 600 s of the time actually
        // left.
        val (days, hours, minutes, seconds) = text(R.id.count_down_text_view).trim().split(":").map { it.toLong() }
        assertEquals(left / 1000.0, (((days * 24 + hours) * 60 + minutes) * 60 + seconds).toDouble(), 600.0)
        assertEquals(View.GONE, view<View>(R.id.cart_badge_text_view).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.login_text_view).visibility)
        val menu = view<com.google.android.material.navigation.NavigationView>(R.id.nav_view).menu
        assertEquals(false, menu.findItem(R.id.address_book_menu_item).isVisible)
        // The bar collapses when the promotion ends and shows again for the next one.
        val bar = view<View>(R.id.promotions_linear_layout)
        // A height of 160 is the bar's expanded size while a promotion runs.
        assertTrue(waitFor { bar.height == 160 })
        promotionEnds(DateTime.now().minusMinutes(1))
        assertTrue(waitFor { bar.height == 0 })
        promotionEnds(DateTime.now().plusHours(2))
        assertTrue(waitFor { bar.height == 160 })
    }

    private fun promotionEnds(end: DateTime) {
        val catalog = CatalogManager.getInstance(context)
        catalog.lastPromotion = PromotionOutputModel().apply { name = "Sale"; endDate = end }
        // Setting the field alone changes nothing on screen. The broadcast is what makes home read
        // lastPromotion again.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(catalog.lastPromotionUpdatedNotification))
    }
}

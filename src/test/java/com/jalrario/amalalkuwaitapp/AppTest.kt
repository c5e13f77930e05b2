package com.jalrario.amalalkuwaitapp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView
import com.jalrario.amalalkuwaitapp.logic.AddressManager
import com.jalrario.amalalkuwaitapp.logic.CartManager
import com.jalrario.amalalkuwaitapp.logic.CatalogManager
import com.jalrario.amalalkuwaitapp.logic.LanguageManager
import com.jalrario.amalalkuwaitapp.logic.OrderManager
import com.jalrario.amalalkuwaitapp.logic.PickerHandler
import com.jalrario.amalalkuwaitapp.logic.ShowroomsManager
import com.jalrario.amalalkuwaitapp.logic.SingletonHolder
import com.jalrario.amalalkuwaitapp.logic.UserManager
import io.paperdb.Paper
import io.swagger.client.ApiClient
import io.swagger.client.Configuration
import io.swagger.client.model.UserLogInInputModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * Base of the tests: a fresh backend stand-in, fresh managers (their singletons outlive a test in
 * Robolectric's sandbox) and an empty Paper book for each test, and helpers that drive the app.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StubServer
    val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun resetAndStartServer() {
        val managers = listOf(UserManager::class.java, CatalogManager::class.java, CartManager::class.java,
            AddressManager::class.java, OrderManager::class.java, ShowroomsManager::class.java,
            LanguageManager::class.java, PickerHandler::class.java)
        for (manager in managers) {
            val holder = manager.getField("Companion").get(null)
            val constructor = manager.getDeclaredConstructor(Context::class.java).apply { isAccessible = true }
            field("instance").set(holder, null)
            field("creator").set(holder, { c: Context -> constructor.newInstance(c) })
        }
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        Configuration.setDefaultApiClient(ApiClient())
        Paper.book().destroy()
        server = AppHost.startServer()
    }

    @After
    fun stopServer() = server.stop()

    private fun field(name: String) =
        SingletonHolder::class.java.getDeclaredField(name).apply { isAccessible = true }

    /** Starts the app with the language already chosen and runs it to the home screen. */
    fun startAtHome(): MainActivity {
        Paper.book().write("isLanguageSet", true)
        AppHost.launch()
        assertTrue("home", waitFor(20000) { destination == R.id.homeFragment && CatalogManager.getInstance(context).fullCatalog != null })
        return AppHost.current
    }

    fun waitFor(timeoutMs: Long = 10000, done: () -> Boolean) = AppHost.runUntil(timeoutMs, done = done)

    /** Runs until no call to the stand-in is on its way, so that the cart reloads still pending land before the next step. */
    fun awaitReplies() = assertTrue(waitFor { Configuration.getDefaultApiClient().httpClient.dispatcher.runningCallCount == 0 })

    val destination: Int? get() = AppHost.navController().currentDestination?.id

    fun navigate(directions: NavDirections) {
        AppHost.navController().navigate(directions)
        waitFor { true }
    }

    fun navigate(id: Int) {
        AppHost.navController().navigate(id)
        waitFor { true }
    }

    fun <T : View> view(id: Int): T = AppHost.current.findViewById<T>(id)

    fun text(id: Int) = view<TextView>(id).text.toString()

    fun click(id: Int) {
        view<View>(id).performClick()
        waitFor { true }
    }

    /** The list laid out at a phone's size, so that its rows are bound. */
    fun list(id: Int): RecyclerView = view<RecyclerView>(id).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
    }

    fun row(listId: Int, position: Int): View = list(listId).findViewHolderForAdapterPosition(position)!!.itemView

    /** How many receivers listen for the action at the app's local broadcast manager. */
    fun receivers(action: String) = (LocalBroadcastManager::class.java.getDeclaredField("mActions").apply { isAccessible = true }
        .get(LocalBroadcastManager.getInstance(context)) as Map<*, List<*>>)[action]?.size ?: 0

    /** The message of the dialog showing now, or null. */
    fun dialogMessage(): String? =
        (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.takeIf { it.isShowing }
            ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Creates the user manager and waits until its anonymous sign-in is done (header set, did-login sent). */
    fun awaitAnonymousSignIn() {
        var done = false
        val users = UserManager.getInstance(context)
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context?, i: Intent?) { done = true }
        }, IntentFilter(users.didLogInNotification))
        assertTrue(waitFor { done })
    }

    /** Signs up a user at the stand-in and signs the app in as that user. */
    fun signIn(email: String = "mona@example.com", password: String = "secret1") {
        val signUp = io.swagger.client.model.UserSignUpInputModel()
        signUp.name = "Mona"; signUp.email = email; signUp.phoneNumber = "+96550012345"
        signUp.password = password; signUp.confirmPassword = password
        var done = false
        UserManager.getInstance(context).signUp(signUp) { done = true }
        assertTrue(waitFor { done && UserManager.getInstance(context).userInfo?.isAnonymous == false })
    }
}

/*
 * Keeps a local copy of the user's shopping cart in step with a remote cart API, and stores it on
 * disk with Paper so it survives restarts. Each cart-changing call sends an async request with the
 * current language. Its callback posts back to the main looper and passes the result to
 * handleCartResult. That method replaces the cart, rebuilds the item lookup map, writes both to
 * the cache and sends a local broadcast. Failures go into a one-shot error slot and trigger the
 * "cart-error" broadcast, so screens learn of changes by listening for these two actions rather
 * than holding references. Payment methods follow a simpler cache-then-refresh path that only logs
 * failures.
 */
package com.jalrario.amalalkuwaitapp.logic

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import io.paperdb.Paper
import io.swagger.client.ApiCallback
import io.swagger.client.ApiException
import io.swagger.client.api.CartApi
import io.swagger.client.model.CartAddressInputModel
import io.swagger.client.model.CartItemInputModel
import io.swagger.client.model.CartLineItemOutputModel
import io.swagger.client.model.CartPrepareOrderInputModel
import io.swagger.client.model.CreateOrderResultOutputModel
import io.swagger.client.model.PaymentMethodOutputModel
import io.swagger.client.model.ShoppingCartOutputModel
import io.swagger.client.model.UpdateCartQuantityInputModel

/**
 * The constructor is private, so instances come only through the companion object, which is built
 * from this constructor and a Context.
 */
class CartManager private constructor(context: Context) {
    /**
     * Used to move API callback results onto the main thread before state is changed or caller
     * handlers run.
     */
    var mainHandler: Handler = Handler(Looper.getMainLooper())
    private var mContext: Context = context
    val cartApi: CartApi = CartApi()
    var cart:ShoppingCartOutputModel? = null
    /**
     * Filled on failures and emptied by reading the error property, so each error is reported at
     * most once.
     */
    private var cartError: String? = null

    /**
     * Maps the itemId of each cart line item to true; an item missing from the map, or a null map,
     * means it is not in the cart.
     */
    var itemsDictionary: Map<Long?,Boolean>? = null
    var shippingAddress: CartAddressInputModel? = null
    var paymentMethods: List<PaymentMethodOutputModel>? = null

    /**
     * Looked up on every access, so each request carries whatever language is active when it is
     * sent.
     */
    private val currentLocale: String
        get() = LanguageManager.getInstance(this.mContext).currentLanguageString

    /**
     * Reading this clears the stored error: the first read after a failure returns its message,
     * and a second read returns null until another failure happens.
     */
    val error: String?
        get() {
            val temp = this.cartError
            cartError = null
            return temp
        }

    /**
     * Counts line items, not the quantities inside them, and is 0 before any cart has been loaded
     * or cached.
     */
    val itemsCount: Int
        get() = this.cart?.lineItems?.size ?: 0

    fun loadPaymentMethods () {
        // The cached list is shown at once and then replaced if the request succeeds; if there is
        // no cache it starts as null.
        paymentMethods = Paper.book().read("paymentMethods", null)

        try
        {
            cartApi.cartGetPaymentMethodsAsync(currentLocale, object: ApiCallback<List<PaymentMethodOutputModel>> {
                override fun onFailure(e: ApiException?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                    val err = e?.message ?: "--"
                    // Failures are only logged, so any cached list is kept and no error broadcast
                    // is sent.
                    Log.d("pay", err)
                }

                override fun onSuccess(
                    result: List<PaymentMethodOutputModel>?,
                    statusCode: Int,
                    responseHeaders: MutableMap<String, MutableList<String>>?
                ) {
                    // Assigned directly in the callback, without posting to mainHandler.
                    paymentMethods = result
                    Paper.book().write("paymentMethods", paymentMethods)
                }

                override fun onDownloadProgress(bytesRead: Long, contentLength: Long, done: Boolean) { }

                override fun onUploadProgress(bytesWritten: Long, contentLength: Long, done: Boolean) { }

            })
            }
            catch (e : Exception) {
                Log.d("pay", e.message ?: "--")
            }
    }

    fun load () {
        // The cache is read only when nothing is in memory, so a fresher in-memory cart is never
        // overwritten by older stored data.
        if (cart == null)
            loadCartFromCache()

        try {
            cartApi.cartGetOrCreateCartAsync(currentLocale,object: ApiCallback<ShoppingCartOutputModel> {
                override fun onFailure(e: ApiException?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                    val err = e?.message
                    mainHandler.post {
                        handleCartResult(null, err)
                    }
                }

                override fun onSuccess(result: ShoppingCartOutputModel?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                    mainHandler.post {
                        handleCartResult(result, null)
                    }
                }

                override fun onDownloadProgress(bytesRead: Long, contentLength: Long, done: Boolean) { }

                override fun onUploadProgress(bytesWritten: Long, contentLength: Long, done: Boolean) { }

            })
        }
        catch (e : Exception) {
            val err = e.message
            // An exception thrown while the request is being set up is handled right away on the
            // caller's thread instead of being posted.
            handleCartResult(null, err)
        }
    }

    fun isInCart (itemId: Long): Boolean {
        // Returns false both when the item is absent and when no cart has been loaded yet.
        return itemsDictionary?.get(itemId) ?: false
    }

    /**
     * The handler gets null on success or the error message on failure. handleCartResult runs
     * first, so the cart, the cache and the broadcast are already updated when the handler is
     * called.
     */
    fun addItem(item: CartItemInputModel, handler: (String?) -> Unit) {
        try {
            cartApi.cartAddToCartAsync(item, currentLocale, object: ApiCallback<ShoppingCartOutputModel> {
                override fun onFailure(e: ApiException?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                    mainHandler.post {
                        handleCartResult(null, e?.message)
                        handler(e?.message)
                    }
                }

                override fun onSuccess(result: ShoppingCartOutputModel?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?){
                    mainHandler.post {
                        handleCartResult(result, null);
                        handler(null);
                    }
                }

                override fun onDownloadProgress(bytesRead: Long, contentLength: Long, done: Boolean) { }

                override fun onUploadProgress(bytesWritten: Long, contentLength: Long, done: Boolean) { }

            })
        }
        catch (e : Exception) {
            handleCartResult(null, e.message);
            handler(e.message);
        }
    }

    /**
     * Follows the same result path as addItem, passing cartItemId to the API unchanged.
     */
    fun removeItem(cartItemId: Long, handler: (String?) -> Unit) {
        try {
            cartApi.cartRemoveItemWithResultAsync(cartItemId, currentLocale, object: ApiCallback<ShoppingCartOutputModel> {
                override fun onFailure(e: ApiException?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                    mainHandler.post {
                        handleCartResult(null, e?.message)
                        handler(e?.message)
                    }
                }

                override fun onSuccess(result: ShoppingCartOutputModel?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?){
                    mainHandler.post {
                        handleCartResult(result, null);
                        handler(null);
                    }
                }

                override fun onDownloadProgress(bytesRead: Long, contentLength: Long, done: Boolean) { }

                override fun onUploadProgress(bytesWritten: Long, contentLength: Long, done: Boolean) { }

            })
        }
        catch (e : Exception) {
            handleCartResult(null, e.message);
            handler(e.message);
        }
    }

    /**
     * Follows the same result path as addItem, and the server's returned cart replaces the local
     * one.
     */
    fun updateQuantity(model: UpdateCartQuantityInputModel, handler: (String?) -> Unit) {
        try {
            cartApi.cartUpdateItemQuantityAsync(model, currentLocale, object: ApiCallback<ShoppingCartOutputModel> {
                override fun onFailure(e: ApiException?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                    mainHandler.post {
                        handleCartResult(null, e?.message)
                        handler(e?.message)
                    }
                }

                override fun onSuccess(result: ShoppingCartOutputModel?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?){
                    mainHandler.post {
                        handleCartResult(result, null);
                        handler(null);
                    }
                }

                override fun onDownloadProgress(bytesRead: Long, contentLength: Long, done: Boolean) { }

                override fun onUploadProgress(bytesWritten: Long, contentLength: Long, done: Boolean) { }

            })
        }
        catch (e : Exception) {
            handleCartResult(null, e.message);
            handler(e.message);
        }
    }

    fun prepareOrder(model: CartPrepareOrderInputModel, handler: (String?) -> Unit) {
        try {
            // The API returns no body, so the cart is not replaced here; on success a separate
            // load fetches it.
            cartApi.cartPrepareOrderAsync(model, currentLocale, object: ApiCallback<Void> {
                override fun onFailure(e: ApiException?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                    // Set before posting so that the error property already holds the message when
                    // the broadcast receivers run.
                    cartError = e?.message
                    mainHandler.post{
                        cartErrorOccurred()
                        handler(e?.message)
                    }
                }

                override fun onSuccess(
                    result: Void?,
                    statusCode: Int,
                    responseHeaders: MutableMap<String, MutableList<String>>?
                ) {
                    // Called from the callback; load posts its own result to the main thread, and
                    // the handler below may run before that refreshed cart arrives.
                    load()
                    // Kept in memory only; it is never written to the Paper cache.
                    shippingAddress = model.address
                    mainHandler.post { handler(null) }
                }

                override fun onDownloadProgress(bytesRead: Long, contentLength: Long, done: Boolean) { }

                override fun onUploadProgress(bytesWritten: Long, contentLength: Long, done: Boolean) { }

            })
        }
        catch (e : Exception) {
            cartError = e.message;
            cartErrorOccurred();
            handler(e.message);
        }
    }

    /**
     * Unlike the other calls, failures here bypass cartError and the error broadcast and are
     * reported only through the handler.
     */
    fun createOrder( handler: (CreateOrderResultOutputModel?, String?) -> Unit) {
        try {
            cartApi.cartCreateOrderAsync(currentLocale, object: ApiCallback<CreateOrderResultOutputModel> {
                override fun onFailure(e: ApiException?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                    mainHandler.post {
                        handler(null, e?.message)
                    }
                }

                override fun onSuccess(result: CreateOrderResultOutputModel?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?){
                    mainHandler.post {
                        handler(result, null)
                    }
                    // Refreshes the cart after the order is placed, so listeners get a
                    // "cart-updated" broadcast with the server's new cart.
                    load()
                }

                override fun onDownloadProgress(bytesRead: Long, contentLength: Long, done: Boolean) { }

                override fun onUploadProgress(bytesWritten: Long, contentLength: Long, done: Boolean) { }

            })
        }
        catch (e : Exception) {
            handler(null, e.message);
        }
    }

    /**
     * A non-null error always wins. With both arguments null, the cart and lookup map become null,
     * null is cached and an update is still broadcast, so itemsCount then reads 0.
     */
    fun handleCartResult(result: ShoppingCartOutputModel?, error:String?) {
        if (error != null) {
            cartError = error
            cartErrorOccurred()
        }
        else {
            cart = result
            updateItemsDictionary()
            cacheCart()
            cartUpdated()
        }
    }

    fun getCartItem(itemId: Long): CartLineItemOutputModel? {
        // Returns the first line item whose itemId matches, or null when there is no cart or no
        // match.
        return cart?.lineItems?.firstOrNull { it.itemId == itemId }
    }

    /**
     * Action strings for the local broadcasts; receivers must register with LocalBroadcastManager
     * using these exact values.
     */
    val cartUpdatedNotification = "cart-updated"
    val cartErrorNotification = "cart-error"

    fun cartErrorOccurred() {
        mContext?.let {
            LocalBroadcastManager.getInstance(it).sendBroadcast(Intent(cartErrorNotification))
        }
    }

    private fun cartUpdated() {
        mContext?.let {
            LocalBroadcastManager.getInstance(it).sendBroadcast(Intent(cartUpdatedNotification))
        }
    }

    private fun updateItemsDictionary() {
        // Repeated itemIds collapse into one key. For example, line items with itemIds 5, 5 and 9
        // give {5=true, 9=true}. A null lineItems list leaves the map null.
        itemsDictionary = cart?.lineItems?.associateTo(mutableMapOf<Long?, Boolean>(), {d -> Pair(d.itemId, true)})
    }

    private fun cacheCart() {
        // Both keys are written together so that loadCartFromCache restores a map that matches the
        // cached cart.
        Paper.book().write("cart", cart)
        Paper.book().write("itemsDictionary", itemsDictionary)
    }

    private fun loadCartFromCache() {
        // Paper returns the given null default when a key has never been written, as on a first
        // launch.
        cart = Paper.book().read("cart", null)
        itemsDictionary = Paper.book().read("itemsDictionary", null)
    }

    companion object: SingletonHolder<CartManager, Context>(::CartManager)
}

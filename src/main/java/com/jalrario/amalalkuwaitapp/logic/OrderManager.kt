/*
 * Fetches orders from OrderApi a page at a time, newest first, and keeps them in memory so that
 * single orders can be looked up by id. load resets paging to page one and replaces the list.
 * loadMore requests the following page and appends it, but adds nothing until a load has produced
 * a list. Both calls share the paging fields, which each response's metadata overwrites, and
 * asynchronous results are posted to the main thread.
 */
package com.jalrario.amalalkuwaitapp.logic

import android.content.Context
import android.os.Handler
import android.os.Looper
import io.swagger.client.ApiCallback
import io.swagger.client.ApiException
import io.swagger.client.api.OrderApi
import io.swagger.client.model.OrderOuputModel
import io.swagger.client.model.OrderSearchCrieteria
import io.swagger.client.model.SearchOrderResultOutputModel

class OrderManager private constructor(private var mContext: Context) {

    companion object: SingletonHolder<OrderManager, Context>(::OrderManager)

    /**
     * Every asynchronous result is posted through this onto the main looper, whichever thread the
     * API client calls back on.
     */
    var mainHandler = Handler(Looper.getMainLooper())
    val orderApi = OrderApi()

    /**
     * Stays null until a load succeeds with a list in its result.
     */
    var orders: MutableList<OrderOuputModel>? = null

    var pageNumber = 1
    var pageSize = 100
    var totalCount = 0
    /**
     * Starts true, so loadMore sends a request even before any load.
     */
    var hasNextPage = true

    /**
     * Sends the stored language tag, such as "en-US" or "ar-KW", with every request.
     */
    private fun currentLocale(): String =
            LanguageManager.getInstance(mContext).currentLanguageString

    fun load(handler: (String?) -> Unit) {
        // Each load starts over at page 1 with 100 per page, dropping any paging left by earlier
        // loadMore calls.
        this.pageNumber = 1
        this.pageSize = 100

        val crieteria = OrderSearchCrieteria()
        crieteria.pageNumber = this.pageNumber
        crieteria.pageSize = this.pageSize
        crieteria.sortBy = OrderSearchCrieteria.SortByEnum.DATEDESCENDING

        try {
            orderApi.orderGetOrdersAsync(crieteria, this.currentLocale(), object: ApiCallback<SearchOrderResultOutputModel> {
                override fun onFailure(e: ApiException?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>) {
                    this@OrderManager.mainHandler.post(Runnable { handler(e?.message) })
                }

                override fun onSuccess(result: SearchOrderResultOutputModel?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>) {
                    this@OrderManager.orders = result?.orders
                    // Missing metadata falls back to page 1, 100 per page, more pages available
                    // and no known total.
                    this@OrderManager.pageNumber = result?.metadata?.pageNumber ?: 1
                    this@OrderManager.pageSize = result?.metadata?.pageSize ?: 100
                    this@OrderManager.hasNextPage = result?.metadata?.hasNextPage ?: true
                    this@OrderManager.totalCount = result?.metadata?.totalItemCount ?: 0

                    this@OrderManager.mainHandler.post(Runnable { handler(null) })
                }

                override fun onUploadProgress(bytesWritten: Long, contentLength: Long, done: Boolean) { }

                override fun onDownloadProgress(bytesRead: Long, contentLength: Long, done: Boolean) { }

            })
        } catch (e: Exception) {
            // An exception thrown while starting the request reaches the handler directly on the
            // calling thread, not through mainHandler.
            handler(e.message)
        }
    }

    fun loadMore(handler: (String?) -> Unit) {

        // With no further page, the handler gets null at once, the same as a success, and no
        // request is made.
        if (!this.hasNextPage) { handler(null); return }

        // After load returns page 1, this asks for page 2; each failure path subtracts the step
        // again.
        this.pageNumber += 1

        val crieteria = OrderSearchCrieteria()
        crieteria.pageNumber = this.pageNumber
        crieteria.pageSize = this.pageSize
        crieteria.sortBy = OrderSearchCrieteria.SortByEnum.DATEDESCENDING

        try {
            orderApi.orderGetOrdersAsync(crieteria, this.currentLocale(), object: ApiCallback<SearchOrderResultOutputModel> {
                override fun onFailure(e: ApiException?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>) {
                    // The page is not loaded, so a retry asks for it again.
                    this@OrderManager.pageNumber -= 1
                    this@OrderManager.mainHandler.post(Runnable { handler(e?.message) })
                }

                override fun onSuccess(result: SearchOrderResultOutputModel?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>) {
                    // Appends only when a list from load already exists, on the main thread that
                    // reads the list.
                    this@OrderManager.mainHandler.post(Runnable { result?.orders?.let { this@OrderManager.orders?.addAll(it) } })
                    this@OrderManager.pageNumber = result?.metadata?.pageNumber ?: 1
                    this@OrderManager.pageSize = result?.metadata?.pageSize ?: 100
                    // Unlike load, missing metadata here ends paging, so later loadMore calls
                    // return without a request.
                    this@OrderManager.hasNextPage = result?.metadata?.hasNextPage ?: false
                    this@OrderManager.totalCount = result?.metadata?.totalItemCount ?: 0

                    this@OrderManager.mainHandler.post(Runnable { handler(null) })
                }

                override fun onUploadProgress(bytesWritten: Long, contentLength: Long, done: Boolean) { }

                override fun onDownloadProgress(bytesRead: Long, contentLength: Long, done: Boolean) { }

            })
        } catch (e: Exception) {
            this.pageNumber -= 1
            handler(e.message)
        }
    }

    /**
     * Searches the in-memory list in order; it returns null when nothing is loaded or no id
     * matches, and a null orderId matches only orders whose id is null.
     */
    fun getOrder(orderId: Long?): OrderOuputModel? =
            this.orders?.firstOrNull { it.id == orderId }
}

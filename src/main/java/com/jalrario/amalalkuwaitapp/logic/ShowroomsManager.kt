/*
 * Loads the store list for the current language through the store API, keeping the latest result
 * in memory and in the Paper cache under the key "stores". The caller's callback gets null on
 * success or an error message, posted to the main thread when the request ends.
 */
package com.jalrario.amalalkuwaitapp.logic

import android.content.Context
import android.os.Handler
import android.os.Looper

import io.paperdb.Paper
import io.swagger.client.ApiCallback
import io.swagger.client.ApiException
import io.swagger.client.api.StoreApi
import io.swagger.client.model.StoreOutputModel

class ShowroomsManager private constructor(private val mContext: Context) {
    companion object : SingletonHolder<ShowroomsManager, Context>(::ShowroomsManager)

    private fun currentLocale() : String {
        return LanguageManager.getInstance(mContext).currentLanguageString
    }

    var stores: List<StoreOutputModel>? = null
    var mainHandler = Handler(Looper.getMainLooper())


    fun loadStores(handler: ((String?) -> Unit)) {
        // The cached list is in stores at once, before the network reply arrives.
        stores = Paper.book().read("stores", null)
        try {
            storeApi.storeGetStoresAsync(currentLocale(), object : ApiCallback<List<StoreOutputModel>> {
                override fun onFailure(e: ApiException?, statusCode: Int, responseHeaders: Map<String, List<String>>) {
                    mainHandler.post {
                        handler(e?.message)
                    }
                }

                override fun onSuccess(result: List<StoreOutputModel>?, statusCode: Int, responseHeaders: Map<String, List<String>>) {
                    // Stores and caches the result before posting, so the handler sees the updated
                    // list.
                    this@ShowroomsManager.stores = result
                    Paper.book().write("stores", stores)
                    mainHandler.post {
                        handler(null)
                    }


                }

                override fun onUploadProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {
                }

                override fun onDownloadProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
                }
            })
        } catch (e: Exception) {
            // If starting the request throws, the handler is called directly on the calling
            // thread, not posted.
            handler(e?.message)
        }
    }

    val storeApi = StoreApi()
}

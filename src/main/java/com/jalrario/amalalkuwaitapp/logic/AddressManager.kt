/*
 * Holds the customer's address list in memory, mirrored in Paper storage under the key addresses,
 * and wraps the generated AddressApi calls. load fills the list from the cache while it is still
 * null, then fetches from the server and replaces both list and cache. add, update and delete each
 * call the server and on success chain into load, so their handler fires once, after the refreshed
 * list is stored; results from a sent request reach the handler on the main thread. A separately
 * selected address is kept outside the list and reached through the id -1.
 */
package com.jalrario.amalalkuwaitapp.logic

import android.content.Context
import android.os.Handler
import android.os.Looper
import io.paperdb.Paper
import io.swagger.client.ApiCallback
import io.swagger.client.ApiException
import io.swagger.client.api.AddressApi
import io.swagger.client.model.CustomerAddressInputModel
import io.swagger.client.model.CustomerAddressOutputModel

/**
 * One shared instance is handed out by the companion; mContext is used only to read the current
 * language.
 */
class AddressManager private constructor(private var mContext: Context) {

    /**
     * Null until load reads the cache or a server reply, so callers must handle null.
     */
    var addresses: MutableList<CustomerAddressOutputModel>? = null
    val addressApi = AddressApi()
    /**
     * Every server-result callback is posted through this to the main thread.
     */
    var mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Set only by selectAddress and returned by getAddress for id -1.
     */
    private var currentAddress: CustomerAddressOutputModel? = null

    /**
     * Language string sent with every API call.
     */
    private fun currentLocale() : String {
        return LanguageManager.getInstance(mContext).currentLanguageString
    }

    fun load(handler: (error:String?)->Unit) {

        // The cache is read only while the list is null, so the stored list is available before
        // the network reply; read returns null when the key is absent.
        if(addresses == null) {
            addresses = Paper.book().read<MutableList<CustomerAddressOutputModel>>("addresses", null)
        }

        try {
            addressApi.addressGetAddressesAsync(currentLocale(), object : ApiCallback<List<CustomerAddressOutputModel>> {
                override fun onSuccess(
                    result: List<CustomerAddressOutputModel>?,
                    statusCode: Int,
                    responseHeaders: Map<String, MutableList<String>>?
                ) {
                    // A null result sets the list to null, and that null is written to the cache
                    // too.
                    addresses = result?.toMutableList()
                    Paper.book().write("addresses",addresses)
                    mainHandler.post {
                        handler(null)
                    }
                }

                override fun onFailure(e: ApiException?, statusCode: Int, responseHeaders: Map<String, MutableList<String>>?) {
                    mainHandler.post {
                        handler(e?.message)
                    }
                }

                override fun onUploadProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {
                }

                override fun onDownloadProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
                }
            })
        } catch (e: Exception) {
            // An exception thrown while issuing the request reaches the handler directly on the
            // caller's thread, not through mainHandler.
            handler(e.message)
        }
    }

    fun add(address : CustomerAddressInputModel?, handler: (error:String?)->Unit) {
        try {
            addressApi.addressAddCustomerAddressesAsync(address,currentLocale(), object : ApiCallback<Void> {
                override fun onSuccess(
                    result: Void?,
                    statusCode: Int,
                    responseHeaders: Map<String, MutableList<String>>?
                ) {
                    // No post here: load posts its own result, so the handler gets one call,
                    // either success after the reload or the reload's error.
                    load(handler)
                }


                override fun onFailure(e: ApiException?, statusCode: Int, responseHeaders: Map<String, MutableList<String>>?) {
                    mainHandler.post {
                        handler(e?.message)
                    }
                }

                override fun onUploadProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {
                }

                override fun onDownloadProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
                }
            })
        } catch (e: Exception) {
            handler(e.message)
        }
    }

    fun delete(addressId: Long?, handler: (error:String?)->Unit) {
        try {
            addressApi.addressDeleteCustomerAddressesAsync(addressId,currentLocale(), object : ApiCallback<Void> {
                override fun onSuccess(
                    result: Void?,
                    statusCode: Int,
                    responseHeaders: Map<String, MutableList<String>>?
                ) {
                    // Removed and persisted before reloading, so the list and cache stay without
                    // the deleted entry even if the reload fails; on the main thread, which reads
                    // the list.
                    mainHandler.post {
                        addresses?.removeIf { it.id == addressId }
                        Paper.book().write("addresses",addresses)
                        load(handler)
                    }
                }

                override fun onFailure(e: ApiException?, statusCode: Int, responseHeaders: Map<String, MutableList<String>>?) {
                    mainHandler.post {
                        handler(e?.message)
                    }
                }

                override fun onUploadProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {
                }

                override fun onDownloadProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
                }
            })
        } catch (e: Exception) {
            handler(e.message)
        }
    }

    fun update(address : CustomerAddressInputModel?, handler: (error:String?)->Unit) {
        try {
            addressApi.addressUpdateCustomerAddressesAsync(address,currentLocale(), object : ApiCallback<Void> {
                override fun onSuccess(
                    result: Void?,
                    statusCode: Int,
                    responseHeaders: Map<String, MutableList<String>>?
                ) {
                    // Same chaining as add: the handler hears the outcome of the reload.
                    load(handler)
                }

                override fun onFailure(e: ApiException?, statusCode: Int, responseHeaders: Map<String, MutableList<String>>?) {
                    mainHandler.post {
                        handler(e?.message)
                    }
                }

                override fun onUploadProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {
                }

                override fun onDownloadProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
                }
            })
        } catch (e: Exception) {
            handler(e.message)
        }
    }

    fun getAddress(addressId: Long): CustomerAddressOutputModel? {
        // -1 is the id selectAddress stamps on the selected address, so this returns it without
        // searching; other ids search the list and give null when it is unloaded or has no match.
        if(addressId == -1L)
            return currentAddress
        return addresses?.find { it.id == addressId }
    }

    fun selectAddress(model: CustomerAddressOutputModel?) {
        currentAddress = model
        // The passed object's own id is overwritten with -1, so after selection it is found
        // through getAddress(-1); a null model clears the selection.
        currentAddress?.id = -1
    }

    /**
     * The companion supplies getInstance(context) through SingletonHolder, built with the private
     * constructor.
     */
    companion object: SingletonHolder<AddressManager,Context>(::AddressManager)
}

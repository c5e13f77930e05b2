/*
 * Keeps the app's catalog, country list, promotions and promotion images in memory. It fetches
 * each through the async CatalogApi calls and saves the results with Paper, so the last stored
 * copy can be read back before the network answers. Callbacks write the shared fields directly.
 * Catalog results reach the caller's handler through mainHandler, and changes are announced by
 * local broadcasts with the two notification action strings. The full catalog is stored under a
 * key per locale and downloaded again only when the server's version differs. Image files go
 * through the system DownloadManager into the external files directory, named after the URL's last
 * path segment, and the file getters rebuild that same path.
 */
package com.jalrario.amalalkuwaitapp.logic

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalrario.amalalkuwaitapp.swaggerextensions.toItemOutputModel
import io.paperdb.Paper
import io.swagger.client.ApiCallback
import io.swagger.client.ApiException
import io.swagger.client.api.CatalogApi
import io.swagger.client.model.CatalogVersion
import io.swagger.client.model.CategoryOutputModel
import io.swagger.client.model.CountryOutputModel
import io.swagger.client.model.FullCatalogOutputModel
import io.swagger.client.model.ItemOutputModel
import io.swagger.client.model.PromotionImageOutputModel
import io.swagger.client.model.PromotionOutputModel
import io.swagger.client.model.SpecialPromotionOutputModel
import java.io.File
import java.util.Locale

class CatalogManager private constructor(context: Context) {
    val catalogApi = CatalogApi()
    val catalogUpdatedNotification = "catalog-updated"
    val lastPromotionUpdatedNotification = "last-promotion-updated"
    var mainHandler = Handler(Looper.getMainLooper())
    private var mContext: Context = context
    var fullCatalog: FullCatalogOutputModel? = null
    var countries: List<CountryOutputModel>? = null
    var lastPromotion: PromotionOutputModel? = null
    var specialPromotions: List<SpecialPromotionOutputModel>? = null
    var filteredItems: List<ItemOutputModel>? = null
    var isLoadingCatalog = false
    var isLoadingLastPromotion = false
    var promotionImageModel: PromotionImageOutputModel? = null
    val promotionCategoryId : Long?
    get() {
        // Id of the first category whose outline is exactly "promotion"; null while no catalog is
        // loaded or no such category exists.
        return fullCatalog?.categories?.firstOrNull { (it.outline == "promotion") }?.id
    }

    /**
     * Becomes the suffix of the catalog cache key: if it returns "ar", the catalog is read and
     * written under "fullCatalog-ar".
     */
    internal fun currentLocale() = LanguageManager.getInstance(mContext).currentLanguageString

    /**
     * The stored model is read first, so promotionImageFile can resolve a path before the request
     * returns. A failure or a thrown exception is ignored and leaves the stored model in place.
     */
    fun downloadPromotionImage() {
        promotionImageModel = Paper.book().read("promotionImageModel", null)
        try {
            catalogApi.catalogGetPromotionImageInfoAsync(object : ApiCallback<PromotionImageOutputModel> {
                override fun onFailure(e: ApiException?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                }
                override fun onSuccess(result: PromotionImageOutputModel?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                    // A result with a null or empty url is ignored, so a good stored model is
                    // never replaced by one that names no file.
                    if (result != null && !result.url.isNullOrEmpty()) {
                        promotionImageModel = result
                        Paper.book().write("promotionImageModel", promotionImageModel)
                        downloadPromotionImageFile()
                    }
                }
                override fun onUploadProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {
                }
                override fun onDownloadProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
                }
            })
        } catch (e: Exception) {}
    }

    /**
     * Every call enqueues a new download, even if the file is already on disk. A URL ending in
     * /img/banner.png is saved as banner.png in the external files directory, with no notification
     * shown and metered or roaming networks allowed.
     */
    fun downloadPromotionImageFile() {
        val url = promotionImageModel?.url
        if (url.isNullOrEmpty()) {
            return
        }
        val uri = Uri.parse(url)
        if (uri.lastPathSegment.isNullOrEmpty()) {
            return
        }
        val file = File(mContext.getExternalFilesDir(null), uri.lastPathSegment!!)
        val request = DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                .setDestinationUri(Uri.fromFile(file))
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)
        val service = mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
        if (service != null) {
            service.enqueue(request)
        }
    }
    /**
     * Builds the same path that downloadPromotionImageFile writes to. It returns the File whether
     * or not the download has finished, so the file may not exist yet.
     */
    val promotionImageFile: File?
        get() {
            val url = promotionImageModel?.url
            if (url.isNullOrEmpty()) {
                return null
            }
            val uri = Uri.parse(url)
            if (uri.lastPathSegment.isNullOrEmpty()) {
                return null
            }
            return File(mContext.getExternalFilesDir(null), uri.lastPathSegment!!)
        }

    /**
     * While a check is already running, the handler gets null at once on the caller's thread and
     * no request is made. A countries refresh starts on every call that gets past this guard.
     */
    fun checkForCatalog(handler: (error: String?) -> Unit) {
        if (isLoadingCatalog) {
            handler(null)
            return
        }
        isLoadingCatalog = true
        downloadCountries()
        fullCatalog = Paper.book().read("fullCatalog-${currentLocale()}", null)
        // With no stored catalog for the current locale there is no version to compare, so the
        // full catalog is downloaded straight away.
        if (fullCatalog == null) {
            downloadCatalog {
                error ->
                isLoadingCatalog = false
                handler(error)
            }
        } else {
            try {
                catalogApi.catalogGetCatalogVersionAsync(object : ApiCallback<CatalogVersion> {
                    override fun onSuccess(result: CatalogVersion?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                        // The flag is cleared before a version mismatch leads to downloadCatalog,
                        // so a new check can start while that download is still running.
                        isLoadingCatalog = false
                        // A mismatch in either direction triggers a download: a stored version 5
                        // against a server version 6 downloads again, and a null result whose
                        // version differs from the stored one does too.
                        if (result?.version == fullCatalog?.version) {
                            mainHandler.post {
                                handler(null)
                            }
                        } else {
                            downloadCatalog(handler)
                        }
                    }

                    override fun onFailure(e: ApiException?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                        isLoadingCatalog = false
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
                isLoadingCatalog = false
                // Unlike the callback paths, this handler call is not posted through mainHandler
                // and runs on the caller's thread.
                handler(e.message)
            }
        }

    }
    fun downloadCatalog(handler: (error: String?) -> Unit) {
        // The catalog is stored under the locale it was asked in, even if the language changes
        // before it arrives.
        val locale = currentLocale()
        try {
            catalogApi.catalogGetFullCatalogAsync(locale, object : ApiCallback<FullCatalogOutputModel> {
                override fun onSuccess(result: FullCatalogOutputModel?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                    fullCatalog = result
                    Paper.book().write("fullCatalog-$locale", fullCatalog)
                    // The handler runs before the catalog-updated broadcast goes out, and both run
                    // on the main looper.
                    mainHandler.post {
                        handler(null)
                        catalogUpdated()
                    }
                }

                override fun onFailure(e: ApiException?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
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
            // A synchronous failure reaches the handler directly, not through mainHandler.
            handler(e.message)
        }
    }

    /**
     * The stored list is used until the request succeeds. A failure keeps whatever was read from
     * Paper.
     */
    private fun downloadCountries() {
        countries = Paper.book().read("countries", null)
        try {
            catalogApi.catalogGetCountriesAsync(object : ApiCallback<List<CountryOutputModel>> {
                override fun onSuccess(result: List<CountryOutputModel>?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                    countries = result
                    Paper.book().write("countries", countries)
                }

                override fun onFailure(e: ApiException?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                }

                override fun onUploadProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {
                }

                override fun onDownloadProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
                }
            })
        } catch (e: Exception) {}
    }

    /**
     * Keywords are matched case-insensitively as substrings, using the default locale, and a null
     * name matches every item. The outline test is a substring check too, so outlineId "12" also
     * matches an outline containing "112". Items with an empty outline always pass.
     */
    fun filter(name: String?, outlineId: String) {
        filteredItems = fullCatalog?.items?.filter {
            (name == null || it.keywords.toLowerCase(Locale.getDefault()).contains(name.toLowerCase(Locale.getDefault())))
                    && (it.outline.contains(outlineId) || it.outline.isEmpty())
        }
    }

    /**
     * A null or empty name matches nothing. With a catalog loaded this gives an empty list, not
     * null.
     */
    fun filterAll(name: String?) {
        filteredItems = fullCatalog?.items?.filter {
            (!name.isNullOrEmpty() && it.keywords.toLowerCase(Locale.getDefault()).contains(name.toLowerCase(Locale.getDefault())))
        }
    }

    /**
     * Top-level items are searched first. Only when none matches does the search move to the
     * associations of items with hasVariations set, and the first match there is converted with
     * toItemOutputModel.
     */
    fun getItem(itemId: Long?): ItemOutputModel? {
        val item = fullCatalog?.items?.firstOrNull { it.id == itemId }
        if (item != null) return item
        // Fall back to the variations of items that have them
        return fullCatalog?.items
                ?.filter { it.hasVariations == true }
                ?.mapNotNull { it.associations.firstOrNull { it.id == itemId } }
                ?.map { it.toItemOutputModel() }
                ?.firstOrNull()
    }

    fun getCategories(outline: String?): List<CategoryOutputModel>? {
        // A null outline is replaced by "*" as the substring to look for. The category whose
        // outlineId equals the outline itself is left out of the result.
        return fullCatalog?.categories?.filter { it.outline.contains(outline ?: "*") && it.outlineId != outline }
    }

    /**
     * Both getCategory overloads take nullable parameters, so a bare null argument does not
     * compile; the argument needs a type.
     */
    fun getCategory(outlineId: String?): CategoryOutputModel? {
        return fullCatalog?.categories?.firstOrNull { it.outlineId == outlineId }
    }

    fun getCategory(id : Long?): CategoryOutputModel? {
        return fullCatalog?.categories?.firstOrNull { it.id == id }
    }

    fun getTopCategory(): List<CategoryOutputModel>? {
        return fullCatalog?.categories?.filter { it.isRoot == true }
    }

    fun getSubCategories(parentCategoryId: Long?): List<CategoryOutputModel>? {
        return fullCatalog?.categories?.filter { it.parentCategoryId == parentCategoryId }
    }

    /**
     * Returns true when any category names this id as its parent, and false while no catalog is
     * loaded.
     */
    fun isParentCategory(categoryId: Long?): Boolean {
        return fullCatalog?.categories?.any { it.parentCategoryId == categoryId } == true
    }

    /**
     * The flag keeps a second request from starting while one is pending. The result is not saved
     * with Paper, and a null result is still stored and still triggers the broadcast.
     */
    fun fetchLastPromotion() {
        if (isLoadingLastPromotion) return
        isLoadingLastPromotion = true
        try {
            catalogApi.catalogGetLatestPromotionAsync(object : ApiCallback<PromotionOutputModel> {
                override fun onFailure(e: ApiException?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                    isLoadingLastPromotion = false
                }
                override fun onSuccess(result: PromotionOutputModel?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                    isLoadingLastPromotion = false
                    lastPromotion = result
                    mainHandler.post {
                        lastPromotionUpdated()
                    }
                }
                override fun onUploadProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {}
                override fun onDownloadProgress(bytesRead: Long, contentLength: Long, done: Boolean) {}
            })
        } catch (e: Exception) {
            isLoadingLastPromotion = false
        }
    }

    /**
     * Returns false until the country list has been read from Paper or downloaded.
     */
    fun isAllowedCountry(code: String): Boolean {
        return countries?.any { it.code == code } == true
    }

    @Throws(ApiException::class)
    fun downloadSpecialPromotions() {
        specialPromotions = Paper.book().read("specialPromotions", null)
        catalogApi.catalogGetSpecialPromotionsAsync(object : ApiCallback<List<SpecialPromotionOutputModel>> {
            override fun onSuccess(result: List<SpecialPromotionOutputModel>?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {
                specialPromotions = result
                Paper.book().write("specialPromotions", specialPromotions)
                // Each promotion's image download is enqueued right after the list is saved.
                specialPromotions?.forEach {
                    downloadSpecialPromotionImageFile(it.url)
                }
            }

            override fun onFailure(e: ApiException?, statusCode: Int, responseHeaders: MutableMap<String, MutableList<String>>?) {}
            override fun onUploadProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {}
            override fun onDownloadProgress(bytesRead: Long, contentLength: Long, done: Boolean) {}
        })
    }

    /**
     * Files are named the same way as in downloadPromotionImageFile, so two promotions whose URLs
     * end in the same segment write to one file.
     */
    fun downloadSpecialPromotionImageFile(urlString: String?) {
        if (urlString.isNullOrEmpty()) {
            return
        }
        val uri = Uri.parse(urlString)
        if (uri.lastPathSegment.isNullOrEmpty()) {
            return
        }
        val file = File(mContext.getExternalFilesDir(null), uri.lastPathSegment!!)
        val request = DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                .setDestinationUri(Uri.fromFile(file))
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)
        val service = mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
        if (service != null) {
            service.enqueue(request)
        }
    }

    /**
     * Uses the first promotion at the given location. The path is returned whether or not its
     * download has finished.
     */
    fun getSpecialPromotionFile(location: SpecialPromotionOutputModel.LocationEnum) : File? {
        val promotion = specialPromotions?.firstOrNull { it.location == location }
        val url = promotion?.url
        if (url.isNullOrEmpty()) {
            return null
        }
        val uri = Uri.parse(url)
        if (uri.lastPathSegment.isNullOrEmpty()) {
            return null
        }
        return File(mContext.getExternalFilesDir(null), uri.lastPathSegment!!)
    }

    /**
     * Sorted ascending by priority. Kotlin's sortedBy puts items with a null priority first.
     */
    fun getBestSellerItems(): List<ItemOutputModel>? {
        return fullCatalog?.items
                ?.filter { it.isInMostPopularList == true }
                ?.sortedBy { it.priorityInMostPopularList }
    }

    fun catalogUpdated() {
        // Only receivers registered with LocalBroadcastManager in this process for this action
        // string get the broadcast.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(Intent(catalogUpdatedNotification))
    }

    fun lastPromotionUpdated() {
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(Intent(lastPromotionUpdatedNotification))
    }

    fun getCountryByCode(code: String?): CountryOutputModel? {
        return countries?.firstOrNull { it.code == code }
    }

    /**
     * Instances come from SingletonHolder, which takes the private constructor by reference
     * together with a Context.
     */
    companion object : SingletonHolder<CatalogManager, Context>(::CatalogManager)
}

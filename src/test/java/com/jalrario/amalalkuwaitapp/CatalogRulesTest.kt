/*
 * Tests CatalogManager's catalog caching, filtering, lookups and country check, along with the
 * price, size and counter extensions on items and promotions. The tests run in the AppTest harness
 * and use the app's singletons. check() starts a catalog check and waits for its callback, and a
 * null result counts as success. Catalogs are cached in Paper under "fullCatalog-" plus the
 * locale, so the caching test rewrites those entries to control whether checkForCatalog keeps the
 * cache or downloads again.
 */
package com.jalrario.amalalkuwaitapp

import com.jalrario.amalalkuwaitapp.logic.CatalogManager
import com.jalrario.amalalkuwaitapp.logic.LanguageManager
import com.jalrario.amalalkuwaitapp.swaggerextensions.counter
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayActualUnitPrice
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayContentSize
import com.jalrario.amalalkuwaitapp.swaggerextensions.displayUnitPrice
import io.paperdb.Paper
import io.swagger.client.model.FullCatalogOutputModel
import io.swagger.client.model.ItemOutputModel
import io.swagger.client.model.PromotionOutputModel
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CatalogRulesTest : AppTest() {

    /**
     * This is a getter, so each use calls getInstance(context) again instead of holding a
     * reference.
     */
    private val catalog get() = CatalogManager.getInstance(context)

    private fun check(): String? {
        // The "pending" sentinel tells "no callback yet" apart from a callback that delivers null,
        // which the tests treat as success.
        var result: String? = "pending"
        catalog.checkForCatalog { result = it }
        // The wait's outcome is asserted, so a callback that never comes fails the test instead of
        // returning "pending".
        assertTrue(waitFor { result != "pending" })
        return result
    }

    /**
     * Reads, for example, "fullCatalog-en-US". Paper gives null for a key never written.
     */
    private fun cached(locale: String) = Paper.book().read<FullCatalogOutputModel>("fullCatalog-$locale")

    @Test
    fun catalogIsCachedPerLocaleAndDownloadedAgainOnNewVersion() {
        assertNull(check())
        // The first check downloads the full catalog, which has 15 items.
        assertEquals(15, catalog.fullCatalog?.items?.size)
        // Same version: the cached catalog (cut to one item here) is kept, nothing is downloaded.
        Paper.book().write("fullCatalog-en-US", cached("en-US")!!.apply { items = items.take(1) })
        assertNull(check())
        // One item, not 15, proves the same-version cache was read and nothing was downloaded.
        assertEquals(1, catalog.fullCatalog?.items?.size)
        // Another version: the catalog is downloaded again and cached.
        Paper.book().write("fullCatalog-en-US", cached("en-US")!!.apply { version = "0" })
        assertNull(check())
        assertEquals(15, catalog.fullCatalog?.items?.size)
        // The version differed ("0" against the downloaded "1"), so the fresh catalog replaced the
        // cache and carries version "1".
        assertEquals("1", cached("en-US")?.version)
        // Arabic has no cache yet: its own catalog is downloaded, the English one stays.
        LanguageManager.getInstance(context).setCurrentLanguageToArabic()
        assertNull(check())
        assertEquals("عطور", catalog.getCategory(7L)?.name)
        assertEquals("عطور", cached("ar-KW")?.categories?.first()?.name)
        assertEquals("Perfumes", cached("en-US")?.categories?.first()?.name)
    }

    @Test
    fun filtersLookupsAndCountries() {
        // Countries arrive only after a catalog check, so before check() even "KW" is refused.
        assertFalse(catalog.isAllowedCountry("KW")) // no countries yet
        check()
        fun ids() = catalog.filteredItems?.map { it.id }
        val forHer = catalog.getCategory(10L)!!.outlineId
        // The filter is the query plus the outline of category 10. "JASMINE" matches item 102
        // although its name is written in mixed case.
        catalog.filter("JASMINE", forHer)
        assertEquals(listOf(102L), ids())
        catalog.filter(null, forHer)
        assertEquals(listOf(101L, 102L, 103L), ids())
        catalog.filter(null, catalog.getCategory(7L)!!.outlineId) // a top category holds its sub categories' items
        assertEquals((101L..108L).toList(), ids())
        // Category 90, the promotion category, gathers items from across the tree.
        catalog.filter(null, catalog.getCategory(catalog.promotionCategoryId)!!.outlineId)
        assertEquals(listOf(102L, 108L, 110L), ids())
        // An empty or null query gives no items rather than all of them.
        catalog.filterAll("")
        assertEquals(emptyList<Long>(), ids())
        catalog.filterAll(null)
        assertEquals(emptyList<Long>(), ids())
        catalog.filterAll("GIFT")
        assertEquals(listOf(109L, 110L), ids())

        assertEquals("Rose Musk", catalog.getItem(101L)?.name)
        // getItem also finds variations nested under an item. The variation's name joins the item
        // name and its own, as in "Signature No. 1 - 50 ml".
        val variation = catalog.getItem(202L)!!
        assertEquals("Signature No. 1 - 50 ml", variation.name)
        assertEquals(40.0, variation.unitPrice!!, 0.0)
        assertTrue(variation.isVariant && variation.hasVariations)
        assertEquals(ItemOutputModel.ItemTypeEnum.SINGLEITEM, variation.itemType)
        assertNull(catalog.getItem(999L))

        assertEquals(listOf(7L, 8L, 9L), catalog.getTopCategory()?.map { it.id })
        assertEquals(listOf(10L, 11L, 12L), catalog.getSubCategories(7L)?.map { it.id })
        // getTopCategory leaves out promotion category 90, but getSubCategories(null) includes it.
        assertEquals(listOf(7L, 8L, 9L, 90L), catalog.getSubCategories(null)?.map { it.id })
        // This returns descendants at every depth: 20 and 21 appear although getSubCategories(7)
        // gives only 10, 11 and 12.
        assertEquals(listOf(10L, 11L, 12L, 20L, 21L), catalog.getCategories(catalog.getCategory(7L)!!.outlineId)?.map { it.id })
        assertTrue(catalog.isParentCategory(12L))
        assertFalse(catalog.isParentCategory(20L))
        assertEquals(90L, catalog.promotionCategoryId)

        // The country list loads asynchronously after the check, hence the wait.
        assertTrue(waitFor { catalog.isAllowedCountry("KW") })
        // Country codes match case-sensitively, so "kw" is refused.
        assertFalse(catalog.isAllowedCountry("kw"))
        assertFalse(catalog.isAllowedCountry("US"))
    }

    @Test
    fun itemAndPromotionDisplay() {
        val item = ItemOutputModel().apply {
            unitPrice = 22.0; actualUnitPrice = 17.6; contentSize = 0.25; contentSizeUnit = "Tola"
        }
        assertEquals("17.6 KD", item.displayActualUnitPrice(context)) // unknown stock still shows prices
        assertEquals("22.0 KD", item.displayUnitPrice(context))
        // A size of 0.25 is shown as the fraction "1/4".
        assertEquals("1/4 Tola", item.displayContentSize(context))
        item.inStockQuantity = 0
        // With zero stock, the actual price reads "Sold out" and the unit price is blank.
        assertEquals("Sold out", item.displayActualUnitPrice(context))
        assertEquals("", item.displayUnitPrice(context))
        LanguageManager.getInstance(context).setCurrentLanguageToArabic()
        assertEquals("1/4 تولة", item.displayContentSize(context))
        item.contentSize = 50.0; item.contentSizeUnit = "ML"
        // 50.0 keeps its decimal form, and the unit "ML" is translated.
        assertEquals("50.0 مل", item.displayContentSize(context))

        // The promotion's counter is the time left until its end, zero or less once it has ended.
        val now = DateTime.now()
        val promotion = PromotionOutputModel().apply { startDate = now.minusDays(1); endDate = now.plusHours(2) }
        // Two hours is 7,200,000 ms. The 5000 ms tolerance covers the time between capturing now
        // and reading the counter.
        assertEquals(7_200_000.0, promotion.counter.toDouble(), 5000.0)
        promotion.endDate = now.minusSeconds(1)
        assertTrue(promotion.counter <= 0)
    }
}

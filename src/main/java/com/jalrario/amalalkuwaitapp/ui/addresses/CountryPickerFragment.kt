/*
 * Shows the catalog's countries in a searchable list and passes the tapped country to a shared
 * selection handler before going back. setUpUI builds the adapter from CatalogManager's country
 * list and wires up the list, the search box and the back button. Each keystroke or submit
 * re-filters that full catalog list and swaps the adapter's data. A tap reads the row's
 * CountryOutputModel, invokes PickerHandler's countrySelectionHandler and pops the back stack.
 */
package com.jalrario.amalalkuwaitapp.ui.addresses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrario.amalalkuwaitapp.R
import com.jalrario.amalalkuwaitapp.logic.CatalogManager
import com.jalrario.amalalkuwaitapp.logic.PickerHandler
import com.jalrario.amalalkuwaitapp.ui.addresses.adapters.CountryPickerRecyclerViewAdapter
import com.jalrario.amalalkuwaitapp.ui.shared.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zeugmasolutions.localehelper.LocaleHelper
import io.swagger.client.model.CountryOutputModel
import kotlinx.android.synthetic.main.fragment_country_picker.*
import java.util.Locale

class CountryPickerFragment : BaseFragment(), BaseQuickAdapter.OnItemClickListener, SearchView.OnQueryTextListener {

    /**
     * Kept so the search callbacks can replace the shown rows; while it is null, filter results
     * are dropped.
     */
    var adapter: CountryPickerRecyclerViewAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflateRootView(R.layout.fragment_country_picker, inflater, container, savedInstanceState)
    }

    override fun setUpUI() {
        adapter = CountryPickerRecyclerViewAdapter(CatalogManager.getInstance(context).countries)
        adapter?.onItemClickListener = this
        countries_recycler_view.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        countries_recycler_view.adapter = adapter
        search_view.setOnQueryTextListener(this)
        back_image_view.setOnClickListener {
            navController?.popBackStack()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = adapter?.getItem(position) as CountryOutputModel
        // The handler is invoked before popBackStack, so whoever registered it receives the
        // country while this fragment is still on the stack.
        val handler = PickerHandler.getInstance(context).countrySelectionHandler
        handler.invoke(item)
        navController?.popBackStack()
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        val isRTL = LocaleHelper.isRTL(Locale.getDefault())
        // Filters the whole catalog, not the rows shown now, so deleting characters widens the
        // results again. The match is a case-sensitive substring test on the Arabic name in a
        // right-to-left locale and on the English name otherwise: in English, "Ku" keeps Kuwait
        // but "ku" does not. A null query becomes an empty string, which matches every country.
        val newData = CatalogManager.getInstance(context).countries?.filter {
            val name = if (isRTL) {
                it.nameAr
            } else {
                it.nameEn
            }
            return@filter name.contains(query ?: "")
        }
        adapter?.setNewData(newData)
        // Returning true marks the submit as handled by this listener.
        return true
    }

    /**
     * Runs the same filtering as onQueryTextSubmit on each text change, so results update while
     * typing.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        val isRTL = LocaleHelper.isRTL(Locale.getDefault())
        val newData = CatalogManager.getInstance(context).countries?.filter {
            val name = if (isRTL) {
                it.nameAr
            } else {
                it.nameEn
            }
            return@filter name.contains(newText ?: "")
        }
        adapter?.setNewData(newData)
        return true
    }
}

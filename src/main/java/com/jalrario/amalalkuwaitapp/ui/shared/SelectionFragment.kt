/*
 * Generic searchable picker whose data, display, filterCondition, selectionHandler and loadData
 * are set by the caller before the view is created. onViewCreated copies data into filteredData,
 * builds a SelectionAdapter over it, wires up the list and the search box, then calls loadData.
 * Each query change or submit filters the full data list again and swaps the result into the
 * adapter. Tapping a row passes its item to selectionHandler and pops the navigation back stack.
 */
package com.jalrario.amalalkuwaitapp.ui.shared

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrario.amalalkuwaitapp.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.android.synthetic.main.fragment_selection.view.*

class SelectionFragment<T>: BaseFragment(), SearchView.OnQueryTextListener {
    var loadData: () -> Unit = {}
    var display: (T) -> String = { _ -> "" }
    var filterCondition: (String, T) -> Boolean = { _, _ -> true}
    var data: List<T>? = null
    var filteredData: List<T>? = null
    var adapter: SelectionAdapter<T>? = null
    var selectionHandler: (T) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copied into a new list, so later filtering replaces filteredData and leaves data
        // untouched.
        filteredData = data?.toMutableList()
        adapter = SelectionAdapter(filteredData)
        adapter?.display = display
        adapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as T
            selectionHandler(item)
            navController?.popBackStack()
        }
        requireView().selectionRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().selectionRecyclerView.adapter = adapter
        requireView().searchView.setOnQueryTextListener(this)

        // Runs last, after the adapter and the search listener are in place.
        loadData()
    }

    class SelectionAdapter<T>(data: List<T>?) : BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_selection, data) {
        var display: (T) -> String = { _ -> "" }
        override fun convert(helper: BaseViewHolder, item: T) {
            helper.setText(R.id.text, display(item))
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // A null query filters as an empty string, and when data is null, filteredData stays null.
        filteredData = this.data?.filter { filterCondition(query ?: "", it)}?.toMutableList()
        adapter?.setNewData(filteredData)

        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        filteredData = this.data?.filter { filterCondition(newText ?: "", it)}?.toMutableList()
        adapter?.setNewData(filteredData)

        return true
    }


}

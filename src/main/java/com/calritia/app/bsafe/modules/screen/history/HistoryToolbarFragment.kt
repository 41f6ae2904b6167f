/*
 * Shows the account's history as a paged list, appending each page that HistoryViewModel publishes
 * to the adapter and requesting the next page when the last row is scrolled into view. The
 * loadmore flag gates scroll-triggered loads: it is cleared whenever a load is requested and set
 * again when a page arrives. This keeps repeated onScrolled calls from firing duplicate requests.
 * Swipe-to-refresh empties the list and restarts paging from page one.
 */
package com.calritia.app.bsafe.modules.screen.history

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentHistoryBinding
import com.calritia.app.bsafe.modules.screen.base.BaseToolbarFragment
import timber.log.Timber

class HistoryToolbarFragment :
    BaseToolbarFragment<FragmentHistoryBinding, HistoryViewModel>(R.layout.fragment_history),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created through HistoryViewModelFactory on first access and scoped to this fragment, so it
     * and its page counter outlive view recreation.
     */
    val viewModel: HistoryViewModel by viewModels { HistoryViewModelFactory(requireContext()) }
    override fun getViewModelInstance(): HistoryViewModel {
        return viewModel
    }

    private val historyAdapter = HistoryAdapter()
    /**
     * True means a scroll may start the next load; false while a load is pending.
     */
    var loadmore: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        initViews()

        viewModel.historyList.observe(viewLifecycleOwner) { data ->
            data.getContentIfNotHandled()?.let {
                Timber.d(it.toString())
                // Pages are only appended, so rows accumulate in page order; after a page lands,
                // scrolling may request the next.
                historyAdapter.addAllToBottom(it)
                loadmore = true
            }
        }

        // Requests the view model's current page, which is page one only if nothing has loaded
        // yet.
        viewModel.loadHistory()
    }

    override fun onRefresh() {
        // Reloads from the first page in place of the pages shown. The emptied list's layout
        // calls onScrolled, so loadmore is cleared first, as a scroll load does.
        loadmore = false
        historyAdapter.setAll(emptyList())
        viewModel.loadHistory(fromFirstPage = true)
        // The spinner is hidden at once rather than when the reload finishes.
        binding.refreshView.isRefreshing = false
    }

    private fun initViews() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
            adapter = historyAdapter

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    Timber.d("*** %s", loadmore)
                    // With 20 rows, itemCount - 1 is 19, so the load fires once row 19 is visible;
                    // an empty list yields -1 on both sides and also matches.
                    val lm = recyclerView.layoutManager as LinearLayoutManager?
                    val position = lm?.findLastVisibleItemPosition() ?: return
                    // Load more once the last item is visible and no load is pending
                    if (position == lm.itemCount - 1 && loadmore) {
                        loadmore = false
                        viewModel.loadHistory()
                    }
                }
            })
        }
        // The fragment itself handles pull-to-refresh through onRefresh.
        binding.refreshView.setOnRefreshListener(this@HistoryToolbarFragment)

    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }
}

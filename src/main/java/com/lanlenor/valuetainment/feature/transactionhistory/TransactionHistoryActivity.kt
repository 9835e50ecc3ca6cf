/*
 * Shows a paged transaction list in a RecyclerView, with a toolbar back button. onCreate inflates
 * the binding, then setupView builds the adapter for the stored user type, then setupObservers
 * streams view model paging data into that adapter, adds load-state header and footer rows, and
 * toggles the spinner and empty state. setupView must run before setupObservers, since the
 * observers read the lateinit adapter.
 */
package com.lanlenor.valuetainment.feature.transactionhistory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.authentication.model.getUserType
import com.lanlenor.valuetainment.databinding.ActivityTransactionHistoryBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.transactionhistory.adapter.MinnectLoadStateAdapter
import com.lanlenor.valuetainment.feature.transactionhistory.adapter.TransactionHistoryAdapter
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TransactionHistoryActivity : BaseActivity() {
    lateinit var binding: ActivityTransactionHistoryBinding
    private val transactionHistoryViewModel: TransactionHistoryViewModel by viewModel()
    lateinit var transactionsAdapter: TransactionHistoryAdapter
    private val preferences: MinnectPreferences by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransactionHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupView()
        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning from another screen logs another ScreenView.
        get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }

    private fun setupView() = with(binding) {
        binding.includeToolbar.textViewToolbarTitle.text = getString(R.string.transaction_history)
        includeToolbar.btnBack.setOnClickListener {
            finish()
        }
        // Falls back to INDIVIDUAL when no user info is stored, so the adapter always gets a type.
        val userType = preferences.userInfo?.getUserType() ?: UserType.INDIVIDUAL

        transactionsAdapter = TransactionHistoryAdapter(userType)
        // Temporary: setupObservers swaps this for the concatenated adapter that includes header
        // and footer.
        recyclerViewTransactions.adapter = transactionsAdapter
        recyclerViewTransactions.layoutManager = LinearLayoutManager(this@TransactionHistoryActivity)
    }

    private fun setupObservers() {
        with(binding) {
            lifecycleScope.launch {
                transactionHistoryViewModel
                    .transactions
                    .flowWithLifecycle(lifecycle)
                    .collect {
                        // submitData suspends while a PagingData generation is active, so this
                        // collector gets its own coroutine rather than sharing one with the
                        // load-state collector.
                        transactionsAdapter.submitData(it)
                    }
            }
            lifecycleScope.launch {
                // Attach header/footer load state adapters with retry support
                recyclerViewTransactions.adapter = transactionsAdapter.withLoadStateHeaderAndFooter(
                    header = MinnectLoadStateAdapter(transactionsAdapter::retry),
                    footer = MinnectLoadStateAdapter(transactionsAdapter::retry)
                )
            }
            lifecycleScope.launch {
                transactionsAdapter.loadStateFlow
                    .flowWithLifecycle(lifecycle)
                    .collect { loadStates ->
                        val isLoading = loadStates.source.refresh is LoadState.Loading
                        if (isLoading) {
                            progressBarLoading.show()
                        } else {
                            progressBarLoading.hide()
                            // Counts only transaction rows, not header or footer rows. A refresh
                            // that ends with 0 items, whether successful or failed, shows the
                            // empty state.
                            val isEmpty = transactionsAdapter.itemCount == 0
                            linearLayoutEmptyState.visibility =
                                if (isEmpty) View.VISIBLE else View.GONE
                        }
                    }
            }
        }
    }

    companion object {
        /**
         * Only builds the Intent; the caller must start it.
         */
        fun newInstance(context: Context) = Intent(context, TransactionHistoryActivity::class.java)
    }
}

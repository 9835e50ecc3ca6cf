/*
 * Shows a list of categories passed in under the "categories" extra, lets the user mark or clear
 * all of them with one button, and hands the adapter's current list back as the result. In
 * onCreate the views are set up before the extra is read and submitted. Select-all edits the same
 * CategoryEntity objects the adapter shows. Apply returns them with RESULT_OK and closes the
 * screen.
 */
package com.lanlenor.valuetainment.feature.filter

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.databinding.ActivityFilterExpertCategoriesBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.ui.dashboard.experts.adapter.FilterExpertCategoryAdapter
import org.koin.android.ext.android.getKoinScope

class FilterExpertCategoryActivity : BaseActivity() {

    private lateinit var binding: ActivityFilterExpertCategoriesBinding

    private lateinit var categoryAdapter: FilterExpertCategoryAdapter

    /**
     * Stays null when the intent has no "categories" extra; select-all then changes only the
     * button label.
     */
    private var categoryList: ArrayList<CategoryEntity>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFilterExpertCategoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpView()
        setupRecyclerView()
        intent?.let {
            // API 33 and above use the typed overload; older versions fall back to the deprecated
            // untyped one.
            categoryList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayListExtra("categories", CategoryEntity::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableArrayListExtra("categories")
            }
        }

        categoryAdapter.submitList(categoryList)
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning to this screen counts as another view.
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }

    private fun setupRecyclerView() {
        categoryAdapter = FilterExpertCategoryAdapter()
        binding.categoryListRv.run {
            layoutManager = LinearLayoutManager(this@FilterExpertCategoryActivity)
            adapter = categoryAdapter
        }
    }

    private fun setUpView() {
        binding.includeToolbar.run {
            textViewToolbarTitle.text = getString(R.string.all_categories)
            btnBack.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
        }

        binding.selectAllBtn.setOnClickListener {
            // The button label doubles as the toggle state. The comparison ignores case, so a
            // label reading select_all marks every item and switches the label to clear_selection.
            if (getString(R.string.select_all).equals(binding.selectAllBtn.text.toString(), true)) {
                categoryList?.forEach {
                    it.state = true
                }
                binding.selectAllBtn.text = getString(R.string.clear_selection)
            } else {
                categoryList?.forEach {
                    it.state = false
                }
                binding.selectAllBtn.text = getString(R.string.select_all)
            }
            categoryAdapter.submitList(categoryList)
            // Items were changed in place, so a full rebind makes every row redraw with its new
            // state.
            categoryAdapter.notifyDataSetChanged()
        }

        binding.applyBtn.setOnClickListener {
            val resultIntent = Intent().apply {
                // The result uses the same "categories" key as the input, so the caller reads it
                // back the same way.
                putParcelableArrayListExtra("categories", ArrayList(categoryAdapter.currentList))
            }
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }
}

/*
 * Shows a full-screen multi-select list of categories and returns it to the caller as an activity
 * result. newInstance stores the caller's list in the companion before the intent starts. onCreate
 * falls back to the saved bundle when that store is empty, and onSaveInstanceState writes the list
 * back. Toggles edit the entities in place.
 */
package com.lanlenor.valuetainment.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.databinding.ActivityAllCategoriesBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.ui.dashboard.experts.adapter.AllCategoriesAdapter
import org.koin.android.ext.android.get

class AllCategoriesActivity : AppCompatActivity() {
    companion object {
        /**
         * Set by newInstance, so newInstance must run before this activity starts; after the
         * process is recreated it is restored from the saved state. The list is shared by
         * reference, never copied.
         */
        lateinit var categories: ArrayList<CategoryEntity>

        /**
         * Reports whether categories has been assigned, so reads of the lateinit field can be
         * guarded instead of throwing.
         */
        private fun hasCategories() = ::categories.isInitialized

        fun newInstance(context: Context, allCategories: ArrayList<CategoryEntity>): Intent {
            categories = allCategories
            return Intent(context, AllCategoriesActivity::class.java)
        }
    }

    private lateinit var binding: ActivityAllCategoriesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The companion value wins over the bundle, so only a process that lost the static field
        // reads the saved copy. A bundle without the key leaves the field unset.
        if (!hasCategories()) {
            savedInstanceState?.getParcelableArrayList<CategoryEntity>("categories")?.let {
                categories = it
            }
        }
        binding = ActivityAllCategoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRecyclerView()
        setUpView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (hasCategories()) {
            outState.putParcelableArrayList("categories", categories)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from another one logs a further
        // screen view.
        get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }

    private fun initRecyclerView() {
        // The listener flips the state of the entity whose id matches the tapped item: true
        // becomes false, while false or null becomes true. An id with no match changes nothing.
        val allCategoriesAdapter = AllCategoriesAdapter(
            allCategoriesList = categories,
            isMultipleSelection = true,
            listener = {
                categories.firstOrNull { category ->
                    category.id == it.id
                }?.state =
                    categories.firstOrNull { category -> category.id == it.id }?.state != true
            }
        )
        binding.recyclerViewAllCategories.run {
            layoutManager = LinearLayoutManager(this@AllCategoriesActivity)
            setHasFixedSize(true)
            itemAnimator = null
            adapter = allCategoriesAdapter
        }
        allCategoriesAdapter.updateList(categories)
    }

    private fun setUpView() {
        //HEADER TOOLBAR
        binding.includeToolbar.apply {
            textViewToolbarTitle.text = getString(R.string.all_categories)
            btnBack.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
        }

        //SAVE BUTTON
        binding.buttonSaveAllCategories.setOnClickListener {
            val result = Intent()
            // The same list goes back with its toggled states. The back button sets no result, but
            // the in-place toggles have already changed the entities.
            result.putParcelableArrayListExtra("categories", categories)
            setResult(Activity.RESULT_OK, result)
            finish()
        }
    }
}

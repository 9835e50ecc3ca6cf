/*
 * Lets the user search for guests and mark them as invited to a call, then returns the invited set
 * to the caller as JSON. Typed text is debounced and sent to AddGuestViewModel, and its guestList
 * LiveData refills the adapter. The invite and uninvite callbacks edit the companion-held
 * invitedGuestList in place, refresh the adapter's comparison list and toggle the done button.
 * newInstance must store the list before the activity starts, because setupGuestAdapter reads it
 * during onCreate. The list is also saved as JSON in onSaveInstanceState so it can be rebuilt when
 * the companion field is no longer set.
 */
package com.lanlenor.valuetainment.ui.dashboard.experts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.DebouncingQueryTextListener
import com.lanlenor.valuetainment.data.dashboard.experts.model.GuestEntity
import com.lanlenor.valuetainment.databinding.ActivityAddGuestToCallBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.ui.dashboard.experts.adapter.GuestAdapter
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddGuestToCallActivity : BaseActivity() {

    private val searchGuestViewModel by viewModel<AddGuestViewModel>()
    private lateinit var binding: ActivityAddGuestToCallBinding
    private lateinit var guestAdapter: GuestAdapter

    companion object {
        // Shared with the caller; edited in place and returned as JSON when done is pressed
        private lateinit var invitedGuestList: MutableList<GuestEntity>
        private const val KEY_INVITED_GUESTS = "invitedGuests"

        private fun restoreInvitedGuests(json: String) {
            // The saved copy is used only when the field is unset, so a list still held from
            // newInstance takes priority over the saved JSON.
            if (!this::invitedGuestList.isInitialized) {
                invitedGuestList = Gson().fromJson(json, Array<GuestEntity>::class.java).toMutableList()
            }
        }
        /**
         * Keeps the caller's own list reference, so invites and uninvites change the caller's list
         * directly as well as the returned JSON.
         */
        fun newInstance(context: Context, invitedGuestList: MutableList<GuestEntity>) : Intent {
            this.invitedGuestList = invitedGuestList
            return Intent(context, AddGuestToCallActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to run before setupView, because the adapter and its callbacks use
        // invitedGuestList.
        savedInstanceState?.getString(KEY_INVITED_GUESTS)?.let { restoreInvitedGuests(it) }
        binding = ActivityAddGuestToCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupView()
        setupObservers()
    }

    private fun setupView() {
        binding.includeToolbar.btnBack.setOnClickListener { finish() }
        binding.includeToolbar.textViewToolbarTitle.text = getString(R.string.add_guest_view_title)
        binding.editTextSearch.setOnQueryTextListener(
            DebouncingQueryTextListener(
                this.lifecycle
            ) { s ->
                s?.let {
                    // A null query does nothing. An empty query bumps the view model's search
                    // generation so a search that is still running cannot refill the list, and it
                    // empties the adapter at once.
                    if (s.isNotEmpty()) {
                        searchGuestViewModel.searchGuest(s)
                    } else {
                        searchGuestViewModel.clearSearch()
                        guestAdapter.clearList()
                    }
                }
            }
        )

        setupGuestAdapter()
        binding.btnDone.setOnClickListener {
            val returnIntent = Intent()
            // The caller reads the extra "guestList" as a JSON array of GuestEntity.
            returnIntent.putExtra("guestList", Gson().toJson(invitedGuestList))
            setResult(RESULT_OK, returnIntent)
            finish()
        }
    }

    private fun setupObservers() {
        searchGuestViewModel.guestList.observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                guestAdapter.updateList(list.toMutableList())
            } else {
                guestAdapter.clearList()
            }
        }
    }

    private fun setupGuestAdapter() {
        // Seeds the adapter with the view model's current value, which is an empty list until a
        // search posts results.
        val list = searchGuestViewModel.guestList.value!!
        val onInviteGuest:(GuestEntity) -> Unit = {guestInvited ->
            invitedGuestList.add(guestInvited)
            guestAdapter.updateComparativeList(invitedGuestList)
            binding.btnDone.isEnabled = invitedGuestList.isNotEmpty()
        }

        val onUninviteGuest:(GuestEntity) -> Unit = {guestUninvited ->
            invitedGuestList.remove(guestUninvited)
            guestAdapter.updateComparativeList(invitedGuestList)
            binding.btnDone.isEnabled = invitedGuestList.isNotEmpty()
        }
        guestAdapter = GuestAdapter(list.toMutableList(), invitedGuestList, onInviteGuest, onUninviteGuest)
        binding.recyclerViewGuests.apply {
            this.layoutManager = LinearLayoutManager(this@AddGuestToCallActivity)
            this.addItemDecoration(
                DividerItemDecoration(this@AddGuestToCallActivity, DividerItemDecoration.VERTICAL)
            )
            this.adapter = guestAdapter
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Kept as JSON so restoreInvitedGuests can rebuild the list if the companion field is
        // unset when the activity is recreated.
        outState.putString(KEY_INVITED_GUESTS, Gson().toJson(invitedGuestList))
    }

    override fun onResume() {
        super.onResume()
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }
}

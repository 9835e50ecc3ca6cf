/*
 * Shows a list of scheduled video calls, one card per call, with buttons to join, accept, reject
 * or suggest depending on the call's status and the signed-in user's part in it. The adapter owns
 * the list and hands each row, the shared pool and the callbacks to the inner view holder. The
 * holder formats the date and time, builds a participant strip (expert, then individual, then
 * guests) in a nested horizontal list, and then sets the buttons. Callers change the data through
 * updateList, removeFromList, updateItemStatus and clear.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.gson.GsonBuilder
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.GuestEntity
import com.lanlenor.valuetainment.databinding.ItemScheduledCallsBinding
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.CallTypes
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.VideoCallStatus

/**
 * The list passed in is held by reference, not copied, so changes made to it from outside show up
 * here once a notify call redraws the rows. The four callbacks run on button taps: joinNowListener
 * and suggestListener get only the call, while accept and reject also get the row's position.
 */
class ScheduledCallsAdapter(
    private var scheduledCallsList: MutableList<ScheduledCallsEntity>,
    private val role: String,
    private val joinNowListener: (ScheduledCallsEntity) -> Unit,
    private val acceptListener: (ScheduledCallsEntity, Int) -> Unit,
    private val rejectListener: (ScheduledCallsEntity, Int) -> Unit,
    private val suggestListener: (ScheduledCallsEntity) -> Unit
) : RecyclerView.Adapter<ScheduledCallsAdapter.ScheduledCallsViewHolder>() {

    /**
     * This is replaced on every onCreateViewHolder call, so it only ever points to the most
     * recently inflated row; each holder keeps its own binding from its constructor.
     */
    private lateinit var binding: ItemScheduledCallsBinding

    /**
     * One pool is shared by every nested participant list, so guest views scrolled off in one card
     * can be reused in another.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduledCallsViewHolder {
        binding = ItemScheduledCallsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ScheduledCallsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ScheduledCallsViewHolder, position: Int) {
        holder.bind(
            scheduledCallsList[position],
            viewPool,
            joinNowListener,
            acceptListener,
            rejectListener,
            suggestListener,
            position
        )
    }

    override fun getItemCount(): Int {
        return scheduledCallsList.size
    }

    /**
     * Empties the backing list in place, and any exception is caught and logged so the caller
     * never sees it.
     */
    fun clear() {
        try {
            scheduledCallsList.clear()
        } catch (e: Exception) {
            Log.e("ScheduledCallsAdapter", "Error ${e.message}")
        }
    }

    /**
     * Swaps in the new list reference and redraws every row, because no item-level diff is worked
     * out.
     */
    fun updateList(newList: MutableList<ScheduledCallsEntity>) {
        this.scheduledCallsList = newList
        notifyDataSetChanged()
    }

    /**
     * Only redraws the row, so the caller must already have changed the entity at that position.
     */
    fun updateItemStatus(position: Int) {
        notifyItemChanged(position)
    }

    /**
     * Removal and notify happen together so the adapter count stays in step. An out-of-range
     * position throws inside removeAt, gets logged, and nothing is notified.
     */
    fun removeFromList(position: Int) {
        try {
            scheduledCallsList.removeAt(position)
            notifyItemRemoved(position)
        } catch (e: Exception) {
            Log.e("ScheduledCallsAdapter", "Position $position Error ${e.message}")
        }
    }

    /**
     * Looks up the row's views once when the holder is created, and bind fills them again on every
     * reuse.
     */
    inner class ScheduledCallsViewHolder(itemView: ItemScheduledCallsBinding) :
        RecyclerView.ViewHolder(itemView.root) {

        private val callDate: TextView = itemView.textViewDate
        private val expertName: TextView = itemView.textViewExpertName
        private val iconTypeCall: ImageView = itemView.imageViewCallType
        private val callTitle: TextView = itemView.textViewCallTitle
        private val textDescription: TextView = itemView.textViewDescription
        private val participantList: RecyclerView = itemView.recyclerViewParticipants
        val btnJoinNow: MaterialButton = itemView.materialButtonJoinNow

        val btnPending: MaterialButton = itemView.materialButtonPending

        val btnAccept: MaterialButton = itemView.materialButtonAccept
        val btnReject: MaterialButton = itemView.materialButtonReject
        val btnDeclined: MaterialButton = itemView.materialButtonDeclined
        val btnSuggest: MaterialButton = itemView.materialButtonSuggest
        val btnScheduled: MaterialButton = itemView.materialButtonScheduled
        val viewRequestedAnswer: LinearLayoutCompat = itemView.linearLayoutRequestedAnswer

        /**
         * Parsed from stored preferences each time a holder is created. If nothing is stored under
         * "UserInfo", Gson returns null and the !! throws right away.
         */
        private val userInfo: UserEntity =
            GsonBuilder().create().fromJson(ApplicationClass.prefs?.getValueString("UserInfo"), UserEntity::class.java)!!

        private lateinit var guestAdapter: GuestsAdapter

        fun bind(
            call: ScheduledCallsEntity,
            viewPool: RecyclerView.RecycledViewPool,
            joinNowListener: (ScheduledCallsEntity) -> Unit,
            acceptListener: (ScheduledCallsEntity, Int) -> Unit,
            rejectListener: (ScheduledCallsEntity, Int) -> Unit,
            suggestListener: (ScheduledCallsEntity) -> Unit,
            position: Int
        ) {
            // Both start and end must be non-null or binding throws. The date and the two times
            // are joined into the form "date . start - end".
            val date = Utils.transformUTCDateTime(call.scheduledTimeStart!!, "MMM dd, yyyy")
            val startTime = Utils.transformUTCDateTime(call.scheduledTimeStart!!, Utils.getDefaultTimeFormat(itemView.context ))
            val endTime = Utils.transformUTCDateTime(call.scheduledTimeEnd!!, Utils.getDefaultTimeFormat(itemView.context))
            val dateTime = "$date . $startTime - $endTime"
            callDate.text = dateTime

            expertName.text = itemView.context.getString(
                R.string.scheduled_call_expert_name,
                "${call.expert.first_name} ${call.expert.last_name}"
            )

            // Only the one-to-one type gets its own icon, and every other call type shows the
            // one-to-five icon.
            Glide.with(itemView.context)
                .load(if (call.callType == CallTypes.ONE_TO_ONE.type) R.drawable.ic_one_to_one_call else R.drawable.ic_one_to_five_call)
                .into(iconTypeCall)
            callTitle.text = call.title.toString()
            textDescription.text = call.description
            // The participant order is fixed: expert first, then the individual, then the invited
            // guests.
            val guestList = mutableListOf<GuestEntity>()
            guestList.add(
                GuestEntity(
                    call.expert.id,
                    call.expert.first_name,
                    call.expert.last_name,
                    call.expert.url_picture,
                    false,
                    false,
                    type = UserType.EXPERT
                )
            ) // add Expert to the list

            // If there is no individual, a placeholder entry with empty id and names is still
            // added, so the strip always has at least two entries.
            guestList.add(
                GuestEntity(
                    call.individual?.id ?: "",
                    call.individual?.firstName ?: "",
                    call.individual?.lastName ?: "",
                    call.individual?.urlPicture,
                    false,
                    false
                )
            ) // add Individual to the list

            btnJoinNow.setOnClickListener {
                joinNowListener(call)
            }
            guestList.addAll(call.guests)
            Log.d("TAG", "bind: ${call.callStatus}")

            // Scheduled, declined and ongoing calls all go to enableButtons with their own status.
            // Both confirmation states pass lambdas that read absoluteAdapterPosition at tap time,
            // so the position stays current after removals shift the rows.
            if (call.callStatus == VideoCallStatus.SCHEDULED.status || call.callStatus == VideoCallStatus.DECLINED.status || call.callStatus == VideoCallStatus.ONGOING.status) enableButtons(
                call.callStatus!!
            )
            else {
                if (call.callStatus == VideoCallStatus.REQUIRES_CONFIRMATION.status) enableRequireConfirmation(
                    role,
                    { acceptListener.invoke(call, absoluteAdapterPosition) },
                    { rejectListener.invoke(call, absoluteAdapterPosition) },
                    { suggestListener.invoke(call) }
                )
                else if (call.callStatus == VideoCallStatus.REQUIRE_RESCHEDULE_CONFIRMATION.status) enableReScheduleConfirmation(
                    role,
                    { acceptListener.invoke(call, absoluteAdapterPosition) },
                    { rejectListener.invoke(call, absoluteAdapterPosition) }
                )
                else {
                    // On a recycled view, the buttons and listeners from the previous call would
                    // still be there, so they are hidden and cleared for any other status.
                    btnAccept.visibility = View.GONE
                    btnReject.visibility = View.GONE
                    btnSuggest.visibility = View.GONE
                    btnAccept.setOnClickListener(null)
                    btnReject.setOnClickListener(null)
                    btnSuggest.setOnClickListener(null)
                }
            }

            // A new GuestsAdapter is made on each bind, so the strip always matches this call's
            // guest list.
            guestAdapter = GuestsAdapter(guestList)
            participantList.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                setHasFixedSize(true)
                adapter = guestAdapter
                setRecycledViewPool(viewPool)
            }
            
            // This runs after the status buttons are set, so it overrides them when the signed-in
            // individual is one of the guests. If confirmed is false, the declined buttons are
            // shown. If it is null, accept and reject are shown. If it is true, or the user is not
            // a guest, the buttons set above stay as they are.
            userInfo.individual?.id?.let { imIAGuest(call.guests, it) }?.let {isGuestConfirmed(it)?.let { isConfirmed : Boolean ->
                // Enable buttons to handle guest
                if(!isConfirmed) enableButtons(VideoCallStatus.DECLINED.status)
            }?: run {
                //Enable buttons to show "Accept" "Reject" Buttons when the guest is not confirmed (isConfirmed equal to null)
                enableButtons(VideoCallStatus.REQUIRES_CONFIRMATION.status)
                btnAccept.setOnClickListener { acceptListener(call, absoluteAdapterPosition) }
                btnReject.setOnClickListener { rejectListener(call, absoluteAdapterPosition) }
            } }
        }

        /**
         * Finds the first guest whose id matches, or returns null when none does.
         */
        private fun imIAGuest(guestList: List<GuestEntity>, guestId: String) : GuestEntity?{
            return guestList.find { it.id == guestId }
        }

        /**
         * This is a three-state value: true means confirmed, false means declined, and null means
         * not answered yet.
         */
        private fun isGuestConfirmed(guest: GuestEntity) : Boolean?{
            return guest.confirmed
        }

    }
}

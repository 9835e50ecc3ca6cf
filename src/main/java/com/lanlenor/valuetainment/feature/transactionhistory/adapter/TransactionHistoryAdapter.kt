/*
 * Paging adapter that draws one transaction per row. The fixed role decides sign and colour: for
 * EXPERT a paid item is income (+, paid_color) and an unpaid one is a refund (-, unpaid_color),
 * while other roles see the reverse. Each bind loads an icon through Glide, fills the name,
 * counterpart, date and total, and shows the extra-user line only for one-to-five calls that have
 * extraUser set. Rows are matched by id, and equals decides whether a matched row must be rebound.
 */
package com.lanlenor.valuetainment.feature.transactionhistory.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.core.formatter.EarningFormatter
import com.lanlenor.valuetainment.data.dashboard.home.model.TransactionHistoryUi
import com.lanlenor.valuetainment.data.dashboard.home.model.TransactionInteraction
import com.lanlenor.valuetainment.databinding.ItemTransactionHistoryBinding
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.CallTypes
import timber.log.Timber

/**
 * Role is set once per adapter; rows cannot switch perspective without a new adapter.
 */
class TransactionHistoryAdapter(
    private val role: UserType
) : PagingDataAdapter<TransactionHistoryUi, TransactionHistoryAdapter.TransactionViewHolder>(
    TransactionHistoryDiffUtil
) {

    /**
     * Declared inner so bind can read the adapter's role.
     */
    inner class TransactionViewHolder(binding: ItemTransactionHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val image = binding.imageViewRateIcon
        private val name = binding.textViewTransactionName
        private val expertDate = binding.textViewExpertDate
        private val expertName = binding.textViewExpertName
        private val total = binding.textViewTotal
        private val extra = binding.textViewExtraUserPayment


        /**
         * Holders are recycled, so bind must overwrite every view it uses; for that reason both
         * branches below set the extra line's visibility.
         */
        fun bind(item: TransactionHistoryUi) {
            Timber.tag("TransactionDebug").d("transactionHistoryItem=%s", item)
            val icon = interactionIcon(item.expertInteraction)
            Glide.with(itemView.context).load(icon).into(image)
            transactionName(item, item.paid)
            val enableExtraUser = item.expertInteraction.extraUser
            // Compares the raw callType value with the type of CallTypes.ONE_TO_FIVE.
            val isFiveToOne = item.expertInteraction.callType == CallTypes.ONE_TO_FIVE.type
            if (enableExtraUser && isFiveToOne) {
                val rate = item.expertInteraction.rate
                // The note reuses the same rate that transactionName puts in the total.
                extra.text = "Includes payment for extra users ${EarningFormatter.format(rate)}"
                extra.isVisible = true
            } else {
                extra.isVisible = false
            }
        }

        /**
         * Only "ExpertCall" gets the call icon; every other type, including unknown ones, gets the
         * chat icon.
         */
        private fun interactionIcon(expertInteractionEntity: TransactionInteraction): Int {
            return when (expertInteractionEntity.interactionType) {
                "ExpertCall" -> MinnectIcons.callAnswer
                else -> MinnectIcons.chatAnswer
            }
        }

        /**
         * Sets the name, total, counterpart name and date from interactionType, the role and paid.
         */
        private fun transactionName(
            transactionHistoryEntity: TransactionHistoryUi,
            paid: Boolean
        ) {
            val transaction = transactionHistoryEntity.expertInteraction
            when (transaction.interactionType) {
                "QuickQuestion", "PrivateChat", "Message" -> {
                    val nameText: String
                    val price: String
                    val textColor: Int
                    // Expert perspective: paid means money received, and unpaid means the amount
                    // went back as a refund.
                    if (role == UserType.EXPERT) {
                        if (paid) {
                            nameText = itemView.context.getString(R.string.message)
                            textColor = R.color.paid_color
                            price = "+"
                        } else {
                            nameText = itemView.context.getString(R.string.message) + " Refund "
                            textColor = R.color.unpaid_color
                            price = "-"
                        }
                        // The user_name format receives the expert's first and last name in that
                        // order.
                        expertName.text = itemView.context.getString(
                            R.string.user_name,
                            transactionHistoryEntity.expert.firstName,
                            transactionHistoryEntity.expert.lastName
                        )
                        expertDate.text =
                            Utils.transformUTCDateTime(transactionHistoryEntity.createdAt, "MMM dd, yyyy")
                    } else {
                        // Non-expert perspective is the mirror image: a paid item is money spent,
                        // and a refund comes back as a plus.
                        if (paid) {
                            nameText = itemView.context.getString(R.string.message)
                            textColor = R.color.unpaid_color
                            price = "-"
                        } else {
                            nameText = itemView.context.getString(R.string.message) + " Refund "
                            textColor = R.color.paid_color
                            price = "+"

                        }
                        expertName.text = itemView.context.getString(
                            R.string.user_name,
                            transactionHistoryEntity.expert.firstName,
                            transactionHistoryEntity.expert.lastName
                        )
                        expertDate.text = Utils.transformUTCDateTime(
                            transactionHistoryEntity.createdAt,
                            "MMM dd, yyyy"
                        )
                    }
                    // For example, an expert with a paid item gets "+" followed by the formatted
                    // rate in paid_color; getColor turns the resource id into a colour value.
                    total.text = price + EarningFormatter.format(transaction.rate)
                    total.setTextColor(itemView.context.getColor(textColor))
                    name.text = nameText
                }
                "ExpertCall" -> {
                    val price: String
                    val nameText: String
                    val textColor: Int
                    if (role == UserType.EXPERT) {
                        if (paid) {
                            nameText = itemView.context.getString(R.string.video_call2)
                            textColor = R.color.paid_color
                            price = "+"
                        } else {
                            // The refund label is the call label with " Refund " appended, spaces
                            // included.
                            nameText =
                                itemView.context.getString(R.string.video_call2) + " Refund "
                            textColor = R.color.unpaid_color
                            price = "-"
                        }

                        expertName.text = itemView.context.getString(
                            R.string.user_name,
                            transactionHistoryEntity.expert.firstName,
                            transactionHistoryEntity.expert.lastName
                        )
                        expertDate.text =
                            Utils.transformUTCDateTime(transactionHistoryEntity.createdAt, "MMM dd, yyyy")
                    } else {
                        if (paid) {
                            nameText = itemView.context.getString(R.string.video_call2)
                            textColor = R.color.unpaid_color
                            price = "-"
                        } else {
                            nameText = itemView.context.getString(R.string.video_call2) + " Refund "
                            textColor = R.color.paid_color
                            price = "+"

                        }
                        expertName.text = itemView.context.getString(
                            R.string.user_name,
                            transactionHistoryEntity.expert.firstName,
                            transactionHistoryEntity.expert.lastName
                        )
                        expertDate.text = Utils.transformUTCDateTime(
                            transactionHistoryEntity.createdAt,
                            "MMM dd, yyyy"
                        )
                    }
                    // Sign and colour come from whichever role and paid branch ran above.
                    total.text = price + EarningFormatter.format(transaction.rate)
                    total.setTextColor(itemView.context.getColor(textColor))
                    name.text = nameText
                }
                else -> {
                    // Unrecognised interaction types get empty text in every field.
                    name.text = ""
                    total.text = ""
                    expertName.text = ""
                    expertDate.text = ""
                }
            }
        }

    }

    /**
     * Shared stateless callback: equal ids mark the same row, and equals on the whole item decides
     * whether its content changed.
     */
    object TransactionHistoryDiffUtil : DiffUtil.ItemCallback<TransactionHistoryUi>() {
        override fun areContentsTheSame(
            oldItem: TransactionHistoryUi,
            newItem: TransactionHistoryUi
        ) = oldItem == newItem

        /**
         * Rows with equal ids are treated as one row that may have moved or changed.
         */
        override fun areItemsTheSame(oldItem: TransactionHistoryUi, newItem: TransactionHistoryUi) =
            oldItem.id == newItem.id

    }


    /**
     * Inflates without attaching to the parent; RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val binding =
            ItemTransactionHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TransactionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        // getItem returns null for a placeholder position; bind is then skipped, so the holder
        // keeps whatever it showed before.
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)
        }
    }
}

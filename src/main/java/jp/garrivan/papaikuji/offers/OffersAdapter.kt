/*
 * Displays offers in a RecyclerView, each row showing a title and an optional image. The row count
 * and items come from the current value of the view model's offers, not from a list handed to the
 * ListAdapter. Each row is inflated by OfferViewHolder.from and filled by bind. A tap on a row
 * calls the same view model with that offer and the device's phone id.
 */
package jp.garrivan.papaikuji.offers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

import jp.garrivan.papaikuji.R
import jp.garrivan.papaikuji.data.model.Offer
import jp.garrivan.papaikuji.utils.DeviceUtil

class OffersAdapter(private val viewModel: OffersViewModel) : ListAdapter< Offer,
        OffersAdapter.OfferViewHolder>(OfferDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        return OfferViewHolder.from(parent, viewModel)
    }

    /**
     * Returns 0 while offers has no value, so no rows are bound and getItem is not reached then.
     */
    override fun getItemCount(): Int {
        return viewModel.offers.value?.size?:0
    }

    override fun getItem(position: Int): Offer {
        return viewModel.offers.value!![position]
    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class OfferViewHolder(private val view: View,
                          private val viewModel: OffersViewModel) : RecyclerView.ViewHolder(view) {

        companion object {

            fun from(parent: ViewGroup, viewModel: OffersViewModel) : OfferViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater
                    .inflate(R.layout.item_offer, parent, false)
                return OfferViewHolder(view, viewModel)
            }
        }

        /**
         * Both branches set visibility and the guideline, because a recycled row may still show
         * the previous offer's image layout.
         */
        fun bind(offer:Offer) {

            with(itemView) {

                val imageView: ImageView = findViewById(R.id.offer_image_view)!!
                // With an image, the guideline sits at 25% of the row. Without one, it sits at 0%.
                if (offer.imageUrl != null) {
                    imageView.also {
                        it.visibility = View.VISIBLE
                    }
                    setGuidelinePercent(0.25F)
                    // SIZE_ORIGINAL makes Glide load the image at its full pixel size instead of
                    // fitting it to the view.
                    Glide.with(view).load(offer.imageUrl).override(Target.SIZE_ORIGINAL).into(imageView)
                } else {
                    imageView.also {
                        it.visibility = View.GONE
                    }
                    setGuidelinePercent(0.0F)
                }

                findViewById<TextView>(R.id.offer_text_view)!!.text = offer.title

                setOnClickListener {
                    viewModel.openOffer(offer, DeviceUtil.getPhoneId(view.context))
                }
            }
        }

        private fun setGuidelinePercent(percent:Float) {
            itemView.findViewById<Guideline>(R.id.offer_guideline)!!.setGuidelinePercent(percent)
        }
    }
}

/**
 * Items match by offerId. A matched item is redrawn only when Offer equality reports a change.
 */
class OfferDiffCallback : DiffUtil.ItemCallback<Offer>() {
    override fun areItemsTheSame(oldItem: Offer, newItem: Offer): Boolean {
        return oldItem.offerId == newItem.offerId
    }

    override fun areContentsTheSame(oldItem: Offer, newItem: Offer): Boolean {
        return oldItem == newItem
    }
}

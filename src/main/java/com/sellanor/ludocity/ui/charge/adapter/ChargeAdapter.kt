/*
 * Shows store products in a RecyclerView and tracks which one the user has picked. Each row pairs
 * the ProductDetails at a position with the ChargeItem at the same position in remoteList, so
 * remoteList needs at least as many entries as mlist. A tap stores the selection and binds all
 * rows again so that only that product's row is highlighted. It then informs the constructor
 * callback and any ClickCallback, and logs an analytics event.
 */
package com.sellanor.ludocity.ui.charge.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProductDetails
import com.sellanor.ludocity.bean.charge.ChargeItemBean
import com.sellanor.ludocity.databinding.ItemRechargeBinding
import com.sellanor.ludocity.localData.SharePreStore
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.utils.AppsFlyerEventUtil

class ChargeAdapter(
    private val context: Context, private val mlist: List<ProductDetails>,
    private val remoteList:  ArrayList<ChargeItemBean.ChargeItem>,
    private val clickback: NeteaseUserCore.ObjectCallback<ProductDetails>? = null
) :
    RecyclerView.Adapter<ChargeAdapter.ViewHolder>() {

    /**
     * Tap listener set by PTUFragment after the grid is built.
     */
    interface ClickCallback {
        fun onClick(productDetail: ProductDetails?)
    }

    private var clickCallback: ClickCallback? = null
    /**
     * Compared by productId during binding, so a different ProductDetails object with the same id
     * still shows as selected.
     */
    private var selected: ProductDetails? = null

    fun setClickCallback(callback: ClickCallback) {
        clickCallback = callback
    }

    /**
     * Marks the row of this product as selected (null clears the mark).
     */
    fun setSelected(productDetail: ProductDetails?) {
        selected = productDetail
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRechargeBinding.inflate(LayoutInflater.from(context), null, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mlist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The gold amount comes from the remote list, while the price text comes from the Play
        // Billing one-time offer, which is null for products that have no such offer.
        holder.binding.price.setText(remoteList[position].gold.toString())
        holder.binding.buy.setText(mlist[position].oneTimePurchaseOfferDetails?.formattedPrice)

        holder.binding.root.isSelected = mlist[position].productId == selected?.productId
        holder.binding.root.setOnClickListener {
            setSelected(mlist[position])
            clickback?.onBack(mlist[position])
            clickCallback?.onClick(mlist[position])

            // The event name joins "clickGood" with the product name, so a product named "Small"
            // logs "clickGoodSmall", tagged with the logged-in uid.
            AppsFlyerEventUtil.writeCustomEvent(context,"clickGood"+mlist[position].name, mapOf("uid" to SharePreStore.loginResult.uid))

        }
    }

    inner class ViewHolder(val binding: ItemRechargeBinding) :
        RecyclerView.ViewHolder(binding.root)
}

/*
 * Binds a list of CP record beans into rows that show an avatar, nickname, ID and a status button,
 * and lets the user answer pending requests from that button. Each bind first resets the button to
 * a dimmed purple look with a no-op click listener. It then picks a label and style from the
 * bean's status string, and only a "pending" row in an adapter built with index 1 gets a live
 * listener. That listener opens a two-choice dialog and sends the answer through
 * User.cpApplyResult, whose callbacks move to the UI thread, write the new status back into the
 * shared list and restyle the holder if it still shows that row. Tapping anywhere on a row hands
 * its bean to the constructor's callback.
 */
package com.sellanor.ludocity.ui.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.framework.base.network.http.Request
import com.framework.base.network.http.api.ApiCallback
import com.framework.base.network.http.api.ApiResponse
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.user.CPRecordBean
import com.sellanor.ludocity.databinding.AdapterFindUserBtnBinding
import com.sellanor.ludocity.http.user.User
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.view.CustomChoseDialog

/**
 * The adapter reads mlist directly, and the request callbacks change the status of its beans in
 * place, so the caller's list and this adapter share state. The index parameter selects the
 * interactive mode, and only the value 1 is ever tested.
 */
class CPRecordAdapter(
        val context: Context,
        val mlist: ArrayList<CPRecordBean>,
        val index: Int,
        val callback: NeteaseUserCore.ObjectCallback<CPRecordBean>
) : RecyclerView.Adapter<CPRecordAdapter.ViewHolder>() {
    /**
     * Keeps the generated binding so onBindViewHolder can reach the row's views without looking
     * each one up.
     */
    inner class ViewHolder : RecyclerView.ViewHolder {    /*定义内部类*/
        val binding: AdapterFindUserBtnBinding
        constructor(itemBinding: AdapterFindUserBtnBinding) : super(itemBinding.root) {
            binding = itemBinding
        }
    }

    /**
     * Each new holder wraps a freshly inflated row binding. Inflation gets no parent and does not
     * attach, so the RecyclerView adds the root view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                AdapterFindUserBtnBinding.inflate(
                        LayoutInflater.from(context), null, false
                )
        )
    }

    /**
     * The row count follows mlist directly, so a caller that changes the list has to notify the
     * adapter itself.
     */
    override fun getItemCount(): Int {
        return mlist.size
    }

    /**
     * Holders are recycled, so every button property a branch below may change (text, alpha,
     * background and listener) is first reset here to its default. Skipping a reset would leave an
     * earlier row's red button or active listener on this one.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // Any exception thrown while starting the avatar load is swallowed, so a failed image
            // request never stops the text fields below from being bound.
            Glide.with(context).load(mlist.get(position).avatar).into(holder.binding.avatar)
        } catch (e: Exception) {
        }
        holder.binding.nick.text = mlist.get(position).nickname
        // The username is shown behind a fixed prefix; for example, a username of 1024 appears as
        // "ID:1024".
        holder.binding.uid.text = "ID:" + mlist.get(position).username
        // The raw status string is the fallback label: any status that none of the branches below
        // matches is shown exactly as it arrived.
        holder.binding.customBtn.text = mlist.get(position).status
        holder.binding.customBtn.alpha = 0.7f
        holder.binding.customBtn.setBackgroundResource(R.drawable.bg_purple_gradient_radius25)
        // Clears any listener left by an earlier bind of this holder, so tapping the button on a
        // non-pending row does nothing.
        holder.binding.customBtn.setOnClickListener {

        }
        // The statuses accept, unbound, timeout and reject only swap the label and keep the dimmed
        // default. For example, "timeout" shows the expired string on a purple button at 0.7
        // alpha.
        if (mlist.get(position).status == "accept") {
            holder.binding.customBtn.text = context.resources.getString(R.string.accpeted)
        }else if (mlist.get(position).status == "unbound") {
            holder.binding.customBtn.text = context.resources.getString(R.string.unbound)
        } else if (mlist.get(position).status == "timeout") {
            holder.binding.customBtn.text = context.resources.getString(R.string.expired)
        } else if (mlist.get(position).status == "pending") {
            // Only index 1 makes a pending row actionable. With any other index the row stays
            // dimmed and inert and just gets the waiting label below.
            if (index == 1) {
                holder.binding.customBtn.alpha = 1f
                holder.binding.customBtn.setBackgroundResource(R.drawable.bg_red_pink_radius25)
                // The listener reads the action when the button is tapped, not at bind time. The
                // actions apply_remove and apply_become each open a confirmation dialog, and any
                // other action makes the tap do nothing.
                holder.binding.customBtn.setOnClickListener {
                    //解绑申请  就是有人申请了
                    if (mlist.get(position).action == "apply_remove") {
                        // The dialog has an empty title, and its message is the requester's
                        // nickname followed by the fixed unbind sentence. Its two choices use the
                        // reject and sure strings.
                        CustomChoseDialog(context, "",
                                mlist.get(position).nickname + " want to unbind CP with you",
                                context.resources.getString(R.string.reject),
                                context.resources.getString(R.string.sure),
                                object : NeteaseUserCore.ObjectCallback<Int> {

                                    // The dialog reports the choice as an Int. This code treats 0
                                    // as a rejection and every other value as an acceptance.
                                    override fun onBack(objects: Int) {
                                        if (objects == 0) {//拒绝
                                            // Sends apply_id and cp_id with the action
                                            // "apply_remove" and the decision "reject". The four
                                            // request calls in this adapter differ only in these
                                            // two strings.
                                            User.cpApplyResult(mlist.get(position).apply_id,
                                                    mlist.get(position).cp_id,
                                                    "apply_remove",
                                                    "reject",
                                                    object : ApiCallback<Any> {
                                                        override fun onResponse(response: ApiResponse<Any>?) {
                                                            // The toasts and view changes are posted to the UI
                                                            // thread, so they run there whichever thread
                                                            // delivers the response.
                                                            ThreadUtils.runOnUiThread {
                                                                // A null response, or one not marked as a success,
                                                                // counts as a failure. It shows the fail_ format
                                                                // string filled with the response's message, and the
                                                                // row stays pending.
                                                                if (response != null && response.isSuccess()) {
                                                                    ToastUtils.showShort(
                                                                            context.resources.getString(R.string.success)
                                                                    )
                                                                    // Writing the status into the bean makes any later
                                                                    // rebind of this row take the reject branch and show
                                                                    // the rejected label, even if this holder has
                                                                    // meanwhile moved to another row.
                                                                    mlist.get(position).status = "reject"
                                                                    // A holder recycled for another row meanwhile is left as it is.
                                                                    if (holder.adapterPosition == position) {
                                                                        // Restyles the button to match what a rebind with
                                                                        // status reject would show, and clears the listener
                                                                        // so the request cannot be answered twice from this
                                                                        // button.
                                                                        holder.binding.customBtn.alpha = 0.7f
                                                                        holder.binding.customBtn.setBackgroundResource(R.drawable.bg_purple_gradient_radius25)
                                                                        holder.binding.customBtn.text = context.resources.getString(R.string.rejected)
                                                                        holder.binding.customBtn.setOnClickListener {

                                                                        }
                                                                    }
                                                                } else {
                                                                    ToastUtils.showShort(String.format(context.resources.getString(R.string.fail_),
                                                                            response?.msg))
                                                                }
                                                            }
                                                        }

                                                        // On failure neither the list nor the row changes,
                                                        // so the pending button stays live and the user can
                                                        // answer again.
                                                        override fun onFailure(request: Request?, e: java.lang.Exception?) {
                                                            ThreadUtils.runOnUiThread {
                                                                ToastUtils.showShort(String.format(context.resources.getString(R.string.fail_),
                                                                        e?.message))
                                                            }
                                                        }
                                                    })
                                        } else {//确定
                                            // The same call as the rejection above, but with the
                                            // decision "accept". The button then settles on the
                                            // accepted label.
                                            User.cpApplyResult(mlist.get(position).apply_id,
                                                    mlist.get(position).cp_id,
                                                    "apply_remove",
                                                    "accept",
                                                    object : ApiCallback<Any> {
                                                        override fun onResponse(response: ApiResponse<Any>?) {
                                                            ThreadUtils.runOnUiThread {
                                                                if (response != null && response.isSuccess()) {
                                                                    // With status accept, a later rebind shows the
                                                                    // accepted label. Unlike the other three success
                                                                    // paths, the success toast here comes after the view
                                                                    // update.
                                                                    mlist.get(position).status = "accept"
                                                                    if (holder.adapterPosition == position) {
                                                                        holder.binding.customBtn.alpha = 0.7f
                                                                        holder.binding.customBtn.setBackgroundResource(R.drawable.bg_purple_gradient_radius25)
                                                                        holder.binding.customBtn.text = context.resources.getString(R.string.accpeted)
                                                                        holder.binding.customBtn.setOnClickListener {

                                                                        }
                                                                    }
                                                                    ToastUtils.showShort(
                                                                            context.resources.getString(R.string.success)
                                                                    )
                                                                } else {
                                                                    ToastUtils.showShort(String.format(context.resources.getString(R.string.fail_),
                                                                            response?.msg))
                                                                }
                                                            }
                                                        }

                                                        override fun onFailure(request: Request?, e: java.lang.Exception?) {
                                                            ThreadUtils.runOnUiThread {
                                                                ToastUtils.showShort(String.format(context.resources.getString(R.string.fail_),
                                                                        e?.message))
                                                            }
                                                        }
                                                    })
                                        }
                                    }
                                }
                        ).show()
                    } else if (mlist.get(position).action == "apply_become") {
                        // Follows the same dialog flow as apply_remove, but the message speaks of
                        // becoming a CP and "apply_become" is sent as the action.
                        CustomChoseDialog(context, "",
                                mlist.get(position).nickname + " want to become CP with you",
                                context.resources.getString(R.string.reject),
                                context.resources.getString(R.string.sure),
                                object : NeteaseUserCore.ObjectCallback<Int> {

                                    override fun onBack(objects: Int) {
                                        if (objects == 0) {//拒绝
                                            User.cpApplyResult(mlist.get(position).apply_id,
                                                    mlist.get(position).cp_id,
                                                    "apply_become",
                                                    "reject",
                                                    object : ApiCallback<Any> {
                                                        override fun onResponse(response: ApiResponse<Any>?) {
                                                            ThreadUtils.runOnUiThread {
                                                                if (response != null && response.isSuccess()) {
                                                                    ToastUtils.showShort(
                                                                            context.resources.getString(R.string.success)
                                                                    )
                                                                    // Worked case: a pending apply_become row in index-1
                                                                    // mode is rejected and the server reports success.
                                                                    // The bean's status becomes "reject", and the
                                                                    // visible button turns into the dimmed purple
                                                                    // rejected label with no action.
                                                                    mlist.get(position).status = "reject"
                                                                    if (holder.adapterPosition == position) {
                                                                        holder.binding.customBtn.alpha = 0.7f
                                                                        holder.binding.customBtn.setBackgroundResource(R.drawable.bg_purple_gradient_radius25)
                                                                        holder.binding.customBtn.text = context.resources.getString(R.string.rejected)
                                                                        holder.binding.customBtn.setOnClickListener {

                                                                        }
                                                                    }
                                                                } else {
                                                                    ToastUtils.showShort(String.format(context.resources.getString(R.string.fail_),
                                                                            response?.msg))
                                                                }
                                                            }
                                                        }

                                                        override fun onFailure(request: Request?, e: java.lang.Exception?) {
                                                            ThreadUtils.runOnUiThread {
                                                                ToastUtils.showShort(String.format(context.resources.getString(R.string.fail_),
                                                                        e?.message))
                                                            }
                                                        }
                                                    })
                                        } else {//确定
                                            User.cpApplyResult(mlist.get(position).apply_id,
                                                    mlist.get(position).cp_id,
                                                    "apply_become",
                                                    "accept",
                                                    object : ApiCallback<Any> {
                                                        override fun onResponse(response: ApiResponse<Any>?) {
                                                            ThreadUtils.runOnUiThread {
                                                                if (response != null && response.isSuccess()) {
                                                                    ToastUtils.showShort(
                                                                            context.resources.getString(R.string.success)
                                                                    )
                                                                    // After this change, the whole adapter reaches the
                                                                    // same accepted state whether the row is restyled
                                                                    // here or rebound later.
                                                                    mlist.get(position).status = "accept"
                                                                    if (holder.adapterPosition == position) {
                                                                        holder.binding.customBtn.alpha = 0.7f
                                                                        holder.binding.customBtn.setBackgroundResource(R.drawable.bg_purple_gradient_radius25)
                                                                        holder.binding.customBtn.text = context.resources.getString(R.string.accpeted)
                                                                        holder.binding.customBtn.setOnClickListener {

                                                                        }
                                                                    }
                                                                } else {
                                                                    ToastUtils.showShort(String.format(context.resources.getString(R.string.fail_),
                                                                            response?.msg))
                                                                }
                                                            }
                                                        }

                                                        override fun onFailure(request: Request?, e: java.lang.Exception?) {
                                                            ThreadUtils.runOnUiThread {
                                                                ToastUtils.showShort(String.format(context.resources.getString(R.string.fail_),
                                                                        e?.message))
                                                            }
                                                        }
                                                    })
                                        }
                                    }
                                }
                        ).show()
                    }
                }
            }
            // This runs after the listener is set, so every pending row, interactive or not,
            // starts out reading waiting. The label changes only once a request succeeds.
            holder.binding.customBtn.text = context.resources.getString(R.string.waiting)

        } else if (mlist.get(position).status == "reject") {
            holder.binding.customBtn.text = context.resources.getString(R.string.rejected)
        } else if (mlist.get(position).status == "unbinding") {
            // An unbinding row always shows the unbinding label, whatever the index.
            holder.binding.customBtn.text = context.resources.getString(R.string.unbinding)
            // In index-1 mode an unbinding row gets full opacity and a red gradient, but its
            // listener is empty. The button stands out yet does nothing when tapped.
            if (index == 1) {
                holder.binding.customBtn.alpha = 1f
                //unbinding
                holder.binding.customBtn.setBackgroundResource(R.drawable.bg_red_gradient_radius25)
                holder.binding.customBtn.setOnClickListener {
                }
            }


        }

        /*整体点击事件*/
        holder.binding.root.setOnClickListener {
            // Passes the bean at the bind-time position to the constructor's callback. This
            // listener sits on the row root, separate from the status button's own listener, so
            // taps on the button are handled there instead.
            callback.onBack(mlist.get(position))
        }
    }

}

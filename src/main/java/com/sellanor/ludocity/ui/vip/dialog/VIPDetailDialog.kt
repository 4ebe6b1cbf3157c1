/*
 * Shows one privilege full-screen with its name, its description and a picture picked by level
 * index. The picture plays as an SVGA animation when its address ends in .svga and is otherwise
 * loaded by Glide. The binding property is initialised before the init block runs, so the content
 * view and window layout are in place when listeners and data are filled in.
 */
package com.sellanor.ludocity.ui.vip.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.sellanor.ludocity.R
import com.sellanor.ludocity.bean.vip.VipItemDesc
import com.sellanor.ludocity.databinding.DialogVipDetailBinding
import com.sellanor.ludocity.utils.SvgaPlayUtil
import java.net.URL

class VIPDetailDialog(
    private val context: Context,
    private val data: VipItemDesc.VipItemDetail,
    private val index: Int,
) :
    Dialog(context, R.style.progress_dialog){
    private val binding = DialogVipDetailBinding.inflate(LayoutInflater.from(context),null,false).apply {
        setContentView(this.root)
        initWindow()
    }

    init {
        binding.apply {
            // Giving content a listener makes it clickable, so taps on the text are taken there
            // instead of dismissing the dialog as taps on root do.
            content.setOnClickListener {

            }
            close.setOnClickListener {
                dismiss()
            }
            root.setOnClickListener {
                dismiss()
            }
            binding.title.text=data.auth_name
            // desc_pic_list is read by level index: with index 3 and two entries, entry 0 is
            // shown. Any exception, such as from an empty list or a malformed URL, is swallowed,
            // and the picture stays as laid out.
            try {
                // Fall back to the first picture when there is none for this level
                if (index>=data.desc_pic_list.size){
                    if (data.desc_pic_list[0].endsWith(".svga")){
                        binding.apply {
                            SvgaPlayUtil.LoadSvgaInf(iconSvga,context, URL(data.desc_pic_list[0]))
                        }
                    }else{
                        Glide.with(context).load(data.desc_pic_list[0]).placeholder(R.mipmap.icon_default_img).into(icon)
                    }
                }else{
                    if (data.desc_pic_list[index].endsWith(".svga")){
                        binding.apply {
                            SvgaPlayUtil.LoadSvgaInf(iconSvga,context, URL(data.desc_pic_list[index]))
                        }
                    }else{
                        Glide.with(context).load(data.desc_pic_list[index]).placeholder(R.mipmap.icon_default_img).into(icon)
                    }
                }
            }catch (e:Exception){}

            content.text=data.auth_desc

        }
    }


    /**
     * Clears the decor padding and stretches the window to match the parent both ways, so root
     * covers the screen and any tap outside content reaches its dismiss listener.
     */
    private fun initWindow() {
        window!!.decorView.setPadding(0,0,0,0)
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
        window!!.setGravity(Gravity.CENTER)
        setCancelable(true)
    }

}

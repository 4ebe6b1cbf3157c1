/*
 * Shows a three-column grid of named test animations and plays a locally bundled SVGA file when
 * one is tapped. The adapter reports the tapped position through a callback. The activity then
 * switches to the UI thread, stops whatever the full-screen view is playing, and loads the asset
 * whose name is built from that position.
 */
package com.sellanor.ludocity.ui.test

import androidx.recyclerview.widget.GridLayoutManager
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.gyf.immersionbar.ImmersionBar
import com.sellanor.ludocity.R
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.databinding.ActivitySvgaTestBinding
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.utils.SvgaPlayUtil
import com.sellanor.ludocity.view.SimpleTextAdapter

class SvgaTestActivity : BaseActivity() {
    private lateinit var binding: ActivitySvgaTestBinding
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.translucent)
                .statusBarDarkFont(false)
                .init()
    }
    override fun initView() {
        binding = ActivitySvgaTestBinding.inflate(layoutInflater,null,false)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
        var listText = arrayListOf("龙骑士","龙头机车","龙啸","肌肉车","疾风跑车","浪漫马车","浪漫跑车","浪漫敞篷车","坦克出击","蜜月之旅","真爱见证1","真爱见证2","爱心飞机","海豚湾","浪漫玫瑰","浪漫城堡","浪漫之约","求婚戒指","我爱你","婚礼殿堂","口红礼品盒")
        binding.rvTest.layoutManager = GridLayoutManager(this,3)
        var adapter = SimpleTextAdapter(this, listText, 120,object :NeteaseUserCore.ObjectCallback<Int>{
            override fun onBack(objects: Int) {
                // Play the local test animation matching the tapped item
                var position = objects
                ThreadUtils.runOnUiThread {
                    // The current animation is stopped before the next one loads, so two
                    // animations never run back to back on the same view without a reset.
                    binding.fullSvgaView.stopAnimation()
                    // The callback integer is appended to the name as it is, so position 4 loads
                    // svgatest4.svga, and the asset numbering must follow the list order.
                    SvgaPlayUtil.LoadLoacalSvga(binding.fullSvgaView,"svgatest$position.svga");
                }
            }

        })
        binding.rvTest.adapter = adapter
    }
}

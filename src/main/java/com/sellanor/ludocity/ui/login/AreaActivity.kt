/*
 * Shows a searchable, letter-indexed list of countries read from a bundled JSON asset, and
 * finishes the activity when the adapter's callback fires. initView loads the list, builds the
 * adapter, then wires three listeners that all go through the shared adapter field: a search box
 * that filters on tel, a letter slide bar that jumps to a section, and a scroll listener that
 * updates the highlighted letter. Countries and slide-bar letters are both ordered by
 * comparatorRule, which puts "#" last. When the asset gives no countries, adapter stays null and
 * the listeners do nothing.
 */
package com.sellanor.ludocity.ui.login

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.framework.base.fw.utils.miscutils.JsonUtils
import com.framework.base.fw.utils.miscutils.ThreadUtils
import com.google.gson.reflect.TypeToken
import com.sellanor.ludocity.base.BaseActivity
import com.sellanor.ludocity.bean.user.Country
import com.sellanor.ludocity.databinding.ActivityAreaBinding
import com.sellanor.ludocity.netease.NeteaseUserCore
import com.sellanor.ludocity.ui.login.adapter.AreaAdapter
import com.sellanor.ludocity.view.LetterSlideBar
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.TreeSet

class AreaActivity : BaseActivity() {
    private lateinit var binding: ActivityAreaBinding
    private var countryList = arrayListOf<Country>()
    override fun initView() {
        binding = ActivityAreaBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }

        binding.rvArea.layoutManager = LinearLayoutManager(this)
        // An empty result means the asset failed to load or parse, so no adapter is built.
        countryList = getAllCountryPhoneCode(this)
        if (countryList.size > 0) {
            adapter = AreaAdapter(this, countryList, object : NeteaseUserCore.ObjectCallback<Int> {
                // The Int passed back is ignored; the callback only closes the screen.
                override fun onBack(objects: Int) {
                    ThreadUtils.runOnUiThread { finish() }
                }
            })
            binding.rvArea.adapter = adapter
            binding.search.requestFocus()
        }

        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Filtering is a substring match on tel, so typing "86" keeps every country whose
                // tel contains "86" anywhere. Clearing the box restores the full countryList.
                if (s.toString().isNotEmpty()) {
                    val tmp = java.util.ArrayList<Country>()
                    for (i in countryList.indices){
                        val tel=countryList[i].tel
                        if (tel.contains(s.toString())){
                            tmp.add(countryList[i])
                        }
                    }
                    adapter?.setNewData(tmp)
                } else {
                    adapter?.setNewData(countryList)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.slideBar.setOnTouchLetterChangeListener(object : LetterSlideBar.OnTouchLetterChangeListener {
            override fun onLetterChange(letter: String?) {
                // The first character's code is used as the section key. A null position (no
                // adapter) or -1 (no such section) means nothing scrolls.
                val position: Int? = adapter?.getPositionForSection(letter!!.toCharArray()[0].code)
                if (position != -1 && position != null) {
                    // An offset of 0 puts the section's first row at the top of the list.
                    val layoutManager=binding.rvArea.layoutManager
                    (layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(position, 0)
                }
            }
        })


        // 根据a-z排序
        Collections.sort(countryList, PinyinComparator())
        // Collections.sort has just reordered countryList in place. The TreeSet drops duplicate
        // firstLatter values and orders the rest, so firstLatter values C, #, A, C become [A, C,
        // #].
        val letters: TreeSet<String> = TreeSet<String>(Comparator { p0, p1 -> comparatorRule(p0, p1) })
        for (i in countryList.indices) {
            letters.add(countryList[i].firstLatter)
        }
        binding.slideBar.setLetters(ArrayList(letters))
        binding.rvArea.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                var first:Int?=(binding.rvArea.layoutManager as LinearLayoutManager)
                    .findFirstVisibleItemPosition()
                var last:Int?=(binding.rvArea.layoutManager as LinearLayoutManager)
                    .findLastVisibleItemPosition()
                // dy > 0 tells the adapter the list is scrolling toward later rows. An empty
                // letter leaves the slide bar unchanged.
                val letter = adapter?.getCurrentLetter(first!!,last!!, dy > 0)
                if (!TextUtils.isEmpty(letter)) {
                    binding.slideBar.setShowLetter(letter)
                }
            }
        })
    }

    class PinyinComparator : Comparator<Country> {
        override fun compare(o1: Country, o2: Country): Int {
            // Only firstLatter is compared, and Collections.sort is stable, so countries sharing a
            // letter keep their order from the JSON.
            return comparatorRule(o1.firstLatter, o2.firstLatter)
        }

    }

    companion object {
        // "#" always sorts after every letter
        fun comparatorRule(o1: String, o2: String): Int {
            // For example, ("#", "A") returns 1, ("A", "#") returns -1, and ("A", "B") falls
            // through to String.compareTo, which is negative.
            if (o1 == "#") {
                return if (o2 == "#") 0 else 1
            }
            return if (o2 == "#") -1 else o1.compareTo(o2)
        }

        /**
         * Lines are concatenated without separators and parsed as one JSON array through Gson's
         * TypeToken. Any exception, such as a missing asset or bad JSON, is swallowed and the
         * empty list is returned. The use block closes the reader either way.
         */
        fun getAllCountryPhoneCode(context: Context): ArrayList<Country> {
            var result = arrayListOf<Country>()
            try {
                val assetManager = context.assets
                val inputStreamReader = InputStreamReader(assetManager.open("country.json"))
                val reader = BufferedReader(inputStreamReader)
                val builder = StringBuilder()
                var line: String?
                reader.use {
                    while (reader.readLine().also { line = it } != null) {
                        builder.append(line)
                    }
                }
                result = JsonUtils.fromJson(builder.toString(), object : TypeToken<ArrayList<Country>>() {}.type)
            } catch (e: Exception) {
            }
            return result
        }
    }

    /**
     * Stays null until initView finds at least one country.
     */
    var adapter: AreaAdapter? = null
}

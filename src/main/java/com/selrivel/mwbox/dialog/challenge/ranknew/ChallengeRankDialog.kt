/*
 * Shows three ranking lists as pages of a bottom-anchored dialog, each with its own
 * ChallengeRankAdapter, and keeps the pages in step with a radio group. When a page is chosen by
 * swipe, radio button or showTab, the dialog checks the matching radio button and updates the
 * empty view. After a short delay it asks the presenter to load that page's rank type. Loaded data
 * comes back through showRank, which fills the matching adapter.
 */
package com.selrivel.mwbox.dialog.challenge.ranknew

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.base.BaseDialog
import com.selrivel.mwbox.R
import com.selrivel.mwbox.base.BaseActivity
import com.selrivel.mwbox.bean.base.TitleBean
import com.selrivel.mwbox.bean.game.ChallengeRankNewBean
import com.selrivel.mwbox.databinding.DialogChallengeRankBinding
import com.selrivel.mwbox.widget.tab.MyBeanPagerAdapter
import app.util.AndroidUtils

/*挑战排行榜弹框*/
class ChallengeRankDialog(mContext: BaseActivity<*>) : BaseDialog<ChallengeRankPresenter>(mContext, R.style.q), ChallengeRankContract.View2 {
    /**
     * Set in onCreate and cleared in onDestroy, which dismiss also runs.
     */
    private var binding: DialogChallengeRankBinding? = null
    /**
     * There is one adapter per page: the first holds rank type 1 on page 0, the second type 2 on
     * page 1 and the third type 3 on page 2.
     */
    private var firstAdapter: ChallengeRankAdapter? = null
    private var secondAdapter: ChallengeRankAdapter? = null
    private var thirdAdapter: ChallengeRankAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogChallengeRankBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        val window = checkNotNull(window)
        applyPadding(
            binding!!.root, R.dimen.d,
            R.dimen.d,
            R.dimen.d
        )
        val params = window.attributes
        // The window is full width at 70% of the screen height and sits at the bottom, so a 2000
        // px screen gives a 1400 px tall dialog.
        params.height = (AndroidUtils.getScreenHeight(mContext) * 0.7).toInt()
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.BOTTOM

        window.attributes = params
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // The empty view starts hidden. Page selection and showRank then set its visibility from
        // the current adapter's item count.
        binding!!.refreshView.visibility = View.GONE


        binding!!.imageView.setOnClickListener { dismiss() }
        val items = ArrayList<View>()
        val titleBeans = ArrayList<TitleBean>()

        // Call order matters: each call appends to both items and titleBeans, so this order gives
        // pages 0, 1 and 2 the rank types 1, 2 and 3.
        firstAdapter = createRankTab(items, titleBeans,1, R.string.Pc)
        secondAdapter = createRankTab(items, titleBeans,2, R.string.Rc)
        thirdAdapter = createRankTab(items, titleBeans,3, R.string.Cc)
        val adapter = MyBeanPagerAdapter(items, titleBeans)
        binding!!.viewPager.adapter = adapter
        // A limit of 2 keeps both other pages alive beside the current one, so no list is rebuilt
        // when switching between the three.
        binding!!.viewPager.offscreenPageLimit = 2

        binding!!.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Pages map to radio buttons in the order first, third, second. showRank checks the
            // same buttons to tell which page is showing, so the two places must change together.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding!!.secondRefreshView.setTextValue(getString(R.string.yc))
                        // Checking a button fires the radio group listener, and the guard skips
                        // this when the button for this page is already checked.
                        if (!binding!!.firstRadioButton.isChecked) {
                            binding!!.firstRadioButton.isChecked = true
                        }
                        firstAdapter?.let {
                            binding!!.refreshView.visibility = if (it.itemCount > 0) View.GONE else View.VISIBLE
                        }
                    }

                    1 -> {
                        binding!!.secondRefreshView.setTextValue(getString(R.string.yc))
                        if (!binding!!.thirdRadioButton.isChecked) {
                            binding!!.thirdRadioButton.isChecked = true
                        }
                        secondAdapter?.let {
                            binding!!.refreshView.visibility = if (it.itemCount > 0) View.GONE else View.VISIBLE
                        }
                    }

                    else -> {
                        binding!!.secondRefreshView.setTextValue(getString(R.string.zc))
                        if (!binding!!.secondRadioButton.isChecked) {
                            binding!!.secondRadioButton.isChecked = true
                        }
                        thirdAdapter?.let {
                            binding!!.refreshView.visibility = if (it.itemCount > 0) View.GONE else View.VISIBLE
                        }
                    }
                }
                // Loading runs 70 ms after selection, so each selected page asks the presenter for
                // fresh data for its rank type.
                binding!!.viewPager.postDelayed({ selectTab(position) }, 70)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Maps each radio id to a page and ignores any other id. The resulting page change runs
        // onPageSelected, which then loads the data.
        binding!!.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.Gf) {
                binding!!.viewPager.setCurrentItem(0, true)
            } else if (checkedId == R.id.Pf) {
                binding!!.viewPager.setCurrentItem(1, true)
            } else if (checkedId == R.id.Lf) {
                binding!!.viewPager.setCurrentItem(2, true)
            }
        }
    }

    /**
     * The view is inflated without attaching because the pager adapter adds it itself. position
     * serves as both the adapter's rank type and the tab title id.
     */
    private fun createRankTab(items:ArrayList<View>,titleBeans:ArrayList<TitleBean>,position:Int, titleRes: Int): ChallengeRankAdapter {
        val recyclerView = layoutInflater.inflate(R.layout.S4, binding!!.viewPager, false) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        val adapter = ChallengeRankAdapter(position)
        recyclerView.adapter = adapter
        items.add(recyclerView)
        titleBeans.add(TitleBean(position, getString(titleRes)))
        return adapter
    }

    /**
     * Turns a page index into a rank type: 0 becomes 1, 1 becomes 2, and any other index becomes
     * 3.
     */
    private fun selectTab(index: Int) {
        when (index) {
            0 -> presenter.loadRank(1)
            1 -> presenter.loadRank(2)
            else -> presenter.loadRank(3)
        }
    }

    /**
     * Reverses selectTab; an unknown rank type such as 0 or 7 falls back to page 0.
     */
    private fun tabIndexOf(rankType: Int): Int {
        return when (rankType) {
            2 -> 1
            3 -> 2
            else -> 0
        }
    }

    /**
     * Opens the dialog on the page for rankType. Moving to another page lets onPageSelected start
     * the load, so the early return avoids a second request. If the page is already showing, it
     * loads directly.
     */
    fun showTab(rankType: Int) {
        show()
        val index = tabIndexOf(rankType)
        if (binding!!.viewPager.currentItem != index) {
            binding!!.viewPager.setCurrentItem(index, true)
            return
        }
        selectTab(index)
    }

    /**
     * Dismissing also runs onDestroy, which drops the binding.
     */
    override fun dismiss() {
        super.dismiss()
        onDestroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Stores the list in the adapter for rankType, but updates the empty view only when that
     * type's radio button is checked. Lists for the other pages are stored without touching the
     * view, and unknown types are ignored.
     */
    override fun showRank(rankType: Int, beans: List<ChallengeRankNewBean>?) {
        when (rankType) {
            1 -> {
                firstAdapter?.let {
                    it.setItems(beans)
                    if (binding!!.firstRadioButton.isChecked) {
                        binding!!.refreshView.visibility = if (it.itemCount > 0) View.GONE else View.VISIBLE
                    }
                }
            }
            2 -> {
                secondAdapter?.let {
                    it.setItems(beans)
                    if (binding!!.thirdRadioButton.isChecked) {
                        binding!!.refreshView.visibility = if (it.itemCount > 0) View.GONE else View.VISIBLE
                    }
                }
            }
            3 -> {
                thirdAdapter?.let {
                    it.setItems(beans)
                    if (binding!!.secondRadioButton.isChecked) {
                        binding!!.refreshView.visibility = if (it.itemCount > 0) View.GONE else View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Creates the presenter and attaches this dialog as its view.
     */
    override fun initPresenter() {
        presenter = ChallengeRankPresenter()
        presenter.attachView(this)
    }
}

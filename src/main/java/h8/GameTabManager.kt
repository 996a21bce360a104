/*
 * Builds the game screen's tabs from the app config and keeps the per-tab adapters and views.
 * rebuildTabs checks each group id with isGroupEnabled and calls addSection for every enabled one.
 * Each call adds a vertical section (a horizontal rank row and a three-column banner grid) to
 * binding.firstFrameLayout, and collects a separate list view and a title for the sliding tab
 * layout's pager. Adapters and sections are stored in maps keyed by group type. selectTab, the tab
 * getters and getNewAdapter read those maps, so they only find entries after rebuildTabs has run
 * and before releaseViews clears them.
 */
package h8

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selrivel.mwbox.R
import com.selrivel.mwbox.app.App
import com.selrivel.mwbox.base.BaseActivity
import com.selrivel.mwbox.bean.base.BannerBean
import com.selrivel.mwbox.bean.base.TitleNewBean
import com.selrivel.mwbox.databinding.FragmentGameMainBinding
import com.selrivel.mwbox.ui.game.main.adapter.GameNewAdapter
import com.selrivel.mwbox.ui.game.main.adapter.GameRankAdapter
import com.selrivel.mwbox.ui.game.main.adapter.GameTbjTabAdapter

class GameTabManager(
    var activity: BaseActivity<*>,
    var binding: FragmentGameMainBinding
) {
    /**
     * Holds the group type of the visible section, not a pager position; 0 means nothing has been
     * chosen yet, and no section is ever stored under key 0, so hiding it does nothing.
     */
    private var selectedTab = 0

    /**
     * Each addSection call puts exactly one entry, keyed by group type, into each of these four
     * maps; adding the same group again replaces the earlier entry.
     */
    val newAdapters = ArrayMap<Int, GameNewAdapter>()
    val rankAdapters = ArrayMap<Int, GameRankAdapter>()
    val tabAdapters = ArrayMap<Int, GameTbjTabAdapter>()
    private val sectionViews = ArrayMap<Int, View>()

    /**
     * Checks a single game id against the config with the false flag, whereas the group checks
     * below also use the true flag.
     */
    fun isBannerEnabled(position: Int): Boolean {
        return App.getAppConfig().isGameShownFor(false, position)
    }

    /**
     * Group ids 999 and 1000 to 1003 are aggregates: one is enabled if its true-flag id or any of
     * its member ids is shown. For example, 1001 is enabled when isGameShownFor(true, 6) or
     * isGameShownFor(false, 7) holds. Any other type is checked as a single id.
     */
    fun isGroupEnabled(type: Int): Boolean {
        return when (type) {
            1000 -> App.getAppConfig().isGameShownFor(true, 1) ||
                    App.getAppConfig().isGameShownFor(false, 9) ||
                    App.getAppConfig().isGameShownFor(false, 10) ||
                    App.getAppConfig().isGameShownFor(false, 15) ||
                    App.getAppConfig().isGameShownFor(false, 16) ||
                    App.getAppConfig().isGameShownFor(false, 17)

            1001 -> App.getAppConfig().isGameShownFor(true, 6) || App.getAppConfig().isGameShownFor(false, 7)

            1002 -> App.getAppConfig().isGameShownFor(true, 13) ||
                    App.getAppConfig().isGameShownFor(false, 20) ||
                    App.getAppConfig().isGameShownFor(false, 19) ||
                    App.getAppConfig().isGameShownFor(false, 25) ||
                    App.getAppConfig().isGameShownFor(false, 22) ||
                    App.getAppConfig().isGameShownFor(false, 14)

            1003 -> App.getAppConfig().isGameShownFor(true, 21) || App.getAppConfig().isGameShownFor(false, 24)

            999 -> App.getAppConfig().isGameShownFor(true, 3) ||
                    App.getAppConfig().isGameShownFor(false, 8) ||
                    App.getAppConfig().isGameShownFor(false, 11) ||
                    App.getAppConfig().isGameShownFor(false, 12) ||
                    App.getAppConfig().isGameShownFor(false, 18)

            else -> App.getAppConfig().isGameShownFor(false, type)
        }
    }

    /**
     * Only groups 1000, 999, 1002 and 1003 have banners; any other type, such as 5 or 23, returns
     * an empty list. Entries keep the order in which they are added, and each one gets the game
     * id, a drawable (or 0) and a title.
     */
    fun buildBanners(type: Int): List<BannerBean> {
        val list = ArrayList<BannerBean>()
        when (type) {
            1000 -> {
                if (isBannerEnabled(1)) {
                    list.add(BannerBean(1, 0, "疯狂魔鬼城"))
                }
                if (isBannerEnabled(9)) {
                    list.add(BannerBean(9, 0, "空中猎鸟"))
                }
                if (isBannerEnabled(10)) {
                    list.add(BannerBean(10, 0, "虫虫历险记"))
                }
                if (isBannerEnabled(15)) {
                    list.add(BannerBean(15, R.drawable.g4, "山海今"))
                }
                if (isBannerEnabled(16)) {
                    list.add(BannerBean(16, R.drawable.g4, "猴王至尊"))
                }
                if (isBannerEnabled(17)) {
                    list.add(BannerBean(17, R.drawable.g4, "关二爷"))
                }
            }

            // In this group id 3 is checked last, so when it is enabled it appears after ids 8,
            // 11, 12 and 18.
            999 -> {
                if (isBannerEnabled(8)) {
                    list.add(BannerBean(8, 0, "超级魔方"))
                }
                if (isBannerEnabled(11)) {
                    list.add(BannerBean(11, 0, "魔方联机"))
                }
                if (isBannerEnabled(12)) {
                    list.add(BannerBean(12, R.drawable.g4, "仙果西游"))
                }
                if (isBannerEnabled(18)) {
                    list.add(BannerBean(18, R.drawable.g4, "灵宝西游"))
                }
                if (isBannerEnabled(3)) {
                    list.add(BannerBean(3, 0, "超级马戏团"))
                }
            }

            1002 -> {
                if (isBannerEnabled(20)) {
                    list.add(BannerBean(20, R.drawable.g4, "三佛大暴走2"))
                }
                if (isBannerEnabled(13)) {
                    list.add(BannerBean(13, R.drawable.g4, "三佛大暴走"))
                }
                if (isBannerEnabled(19)) {
                    list.add(BannerBean(19, R.drawable.g4, "三藏消石记"))
                }
                if (isBannerEnabled(25)) {
                    list.add(BannerBean(25, R.drawable.g4, "西游大召唤"))
                }
                if (isBannerEnabled(22)) {
                    list.add(BannerBean(22, R.drawable.g4, "白龙箭侠"))
                }
                if (isBannerEnabled(14)) {
                    list.add(BannerBean(14, R.drawable.g4, "八戒娶亲"))
                }
            }

            1003 -> {
                if (isBannerEnabled(21)) {
                    list.add(BannerBean(21, R.drawable.g4, "天王消消乐"))
                }
                if (isBannerEnabled(24)) {
                    list.add(BannerBean(24, R.drawable.g4, "天王消消乐2"))
                }
            }
        }
        return list
    }

    /**
     * types receives the pager pages and views receives the matching tab titles. Both are appended
     * together at the end, so index i in one list always matches index i in the other.
     */
    fun addSection(types: ArrayList<View>, views: ArrayList<TitleNewBean>, groupType: Int, titleRes: Int) {
        val section = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val recyclerView = RecyclerView(activity).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        }
        // The second argument is 1 only for group 1002 and 0 for every other group.
        val rankAdapter = GameRankAdapter(
            activity,
            if (groupType == 1002) 1 else 0
        )
        recyclerView.adapter = rankAdapter

        // Banner grid: three columns, with margins and padding taken from dimension resources.
        val recyclerView1 = RecyclerView(activity).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = activity.resources.getDimensionPixelSize(R.dimen.j2)
                rightMargin = activity.resources.getDimensionPixelSize(R.dimen.j2)
                topMargin = activity.resources.getDimensionPixelSize(R.dimen.D1)
                bottomMargin = activity.resources.getDimensionPixelSize(R.dimen.D1)
            }
            val p = activity.resources.getDimensionPixelSize(R.dimen.p1)
            setPadding(p, p, p, p)
            layoutManager =
                GridLayoutManager(activity, 3)
        }
        val tabAdapter = GameTbjTabAdapter()
        recyclerView1.adapter = tabAdapter
        recyclerView1.setBackgroundResource(R.drawable.s0)
        // Groups outside the four banner groups get an empty list here, so their grid shows no
        // items.
        tabAdapter.notifyDataChanged(true, buildBanners(groupType))

        // Inflating with a null parent means no parent layout params are applied to the root. The
        // cast fails if the layout's root is not a RecyclerView.
        val recyclerView2 = LayoutInflater.from(activity)
            .inflate(R.layout.S4, null) as RecyclerView
        val gameAdapter = GameNewAdapter(activity, groupType)
        recyclerView2.layoutManager = LinearLayoutManager(activity)
        recyclerView2.adapter = gameAdapter

        // The section holds only the rank row and the banner grid; the list view goes to the pager
        // through types instead.
        section.addView(recyclerView)
        section.addView(recyclerView1)
        binding.firstFrameLayout.addView(section)

        // Group 5 has no banners in buildBanners, so its grid is hidden outright.
        if (groupType == 5) {
            recyclerView1.visibility = View.GONE
        }

        // 只显示第一个 section
        if (types.size == 0) {
            // An empty types list means this is the first section added since rebuildTabs began,
            // so this group becomes the selected one.
            selectedTab = groupType
            section.visibility = View.VISIBLE
        } else {
            section.visibility = View.GONE
        }

        // These entries let later lookups by group type find this section's adapters and view.
        newAdapters[groupType] = gameAdapter
        rankAdapters[groupType] = rankAdapter
        tabAdapters[groupType] = tabAdapter
        sectionViews[groupType] = section
        views.add(TitleNewBean(groupType, activity.getString(titleRes)))
        types.add(recyclerView2)
    }

    /**
     * Clears the old maps and views first, so no adapter from an earlier build is left behind.
     * Groups are then tried in a fixed order: 1000, 999, 1003, 5, 1001, 1002, 23 and finally 2,
     * and that order decides the tab order.
     */
    fun rebuildTabs() {
        sectionViews.clear()
        newAdapters.clear()
        rankAdapters.clear()
        tabAdapters.clear()
        binding.firstFrameLayout.removeAllViews()
        selectedTab = 0

        val types = java.util.ArrayList<View>()
        val views = java.util.ArrayList<TitleNewBean>()

        if (isGroupEnabled(1000)) {
            addSection(types, views, 1000, R.string.c3)
        }

        if (isGroupEnabled(999)) {
            addSection(types, views, 999, R.string.S3)
        }
        if (isGroupEnabled(1003)) {
            addSection(types, views, 1003, R.string.l4)
        }

        if (isGroupEnabled(5)) {
            addSection(types, views, 5, R.string.t2)
        }

        if (isGroupEnabled(1001)) {
            addSection(types, views, 1001, R.string.Y2)
        }
        if (isGroupEnabled(1002)) {
            addSection(types, views, 1002, R.string.I3)
        }
        if (isGroupEnabled(23)) {
            addSection(types, views, 23, R.string.Q3)
        }

        // Group 2 is added when it is enabled, and also as a fallback when no other group was
        // added. If every flag is off, the pager still gets this one section, and it is made
        // visible because types is empty at that point.
        if (views.isEmpty() || isGroupEnabled(2)) {
            addSection(types, views, 2, R.string.u4)
        }

        binding.slidingTabLayout.setViewPager(binding.mainViewPager, views, types)
    }

    /**
     * Hides the current section, then asks the tab layout for the group type at the given
     * position. A result of -1 leaves selectedTab unchanged, and every section stays hidden. Only
     * groups 5, 999, 1000, 1002 and 1003 are shown. For 1001, 23 and 2, selectedTab is updated but
     * their section stays hidden.
     */
    fun selectTab(positionOffset: Int) {
        // 隐藏当前 tab
        sectionViews[selectedTab]?.visibility = View.GONE
        val idx = binding.slidingTabLayout.getTabType(positionOffset)
        if (idx != -1) {
            selectedTab = idx
            val view = sectionViews[idx]
            if (view != null) {
                if (idx == 5 || idx == 999 || idx == 1000 || idx == 1002 || idx == 1003) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            }
        }
    }

    /**
     * For a banner group, this returns the item type selected in its banner adapter, or -1 if that
     * adapter is missing. For example, tab 1000 with banner 15 selected gives 15. Any other tab
     * type, including 1001, is returned as it is.
     */
    fun getTabCount(positionOffset: Int): Int {
        return when (val type = binding.slidingTabLayout.getTabType(positionOffset)) {
            999, 1000, 1002, 1003 -> {
                tabAdapters[type]?.selectedItemType ?: -1
            }

            else -> type
        }
    }

    /**
     * Group 1001 maps to its two member ids as "6,7", and -1 maps to "". Any other value becomes
     * its decimal string, for example 15 gives "15".
     */
    fun getCurrentTabKey(): String? {
        val type = getCurrentTab()
        return if (type == 1001) "6,7" else (if (type != -1) type.toString() else "")
    }

    /**
     * Uses the tab layout's currentTabX as the position passed to getTabCount.
     */
    fun getCurrentTab(): Int {
        return getTabCount(binding.slidingTabLayout.currentTabX)
    }

    /**
     * Maps a member game id to its group's list adapter, using the same groups as isGroupEnabled;
     * for example, id 9 returns newAdapters[1000]. Ids that are not listed, such as 5, 23, 2 or a
     * group id itself, are looked up directly, and the result is null when that group was not
     * built.
     */
    fun getNewAdapter(type: Int): GameNewAdapter? {
        return when (type) {
            1, 9, 10, 15, 16, 17 -> newAdapters[1000]
            6, 7 -> newAdapters[1001]
            3, 8, 11, 12, 18 -> newAdapters[999]
            13, 14, 19, 20, 22, 25 -> newAdapters[1002]
            21, 24 -> newAdapters[1003]

            else -> newAdapters[type]
        }
    }

    /**
     * Looks up by group type only, with no mapping from member ids, so a member id such as 9
     * returns null.
     */
    fun getRankAdapter(type: Int): GameRankAdapter? {
        return rankAdapters[type]
    }

    /**
     * Empties the four maps and removes every section from the frame. Any exception is printed and
     * swallowed. selectedTab is not reset here; rebuildTabs does that when it runs again.
     */
    fun releaseViews() {
        try {
            this.sectionViews?.clear()
            this.newAdapters?.clear()
            this.rankAdapters?.clear()
            this.tabAdapters?.clear()
            this.binding?.firstFrameLayout?.removeAllViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

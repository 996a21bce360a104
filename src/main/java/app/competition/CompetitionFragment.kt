/*
 * Builds the competition screen: a collapsing header with season and level figures, and a two-page
 * pager whose first page holds four ranking lists and whose second page holds three reward lists,
 * each page with its own tab strip. initView builds both pages once, through createRankView and
 * createRewardView. Tab switches and becoming visible go through onMainTabChanged to the
 * presenter, which answers through onRankDataLoaded and onRewardDataLoaded, keyed by a type
 * string. Adapters, avatar views and score views are kept in fields so those callbacks can reach
 * them, and onDestroyView drops most of them. The footer on reward list 1 depends on the rankTip
 * set by the last rank response, so a rank load has to come first for that footer to show.
 */
package app.competition

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.selrivel.mwbox.R
import com.selrivel.mwbox.app.App
import com.selrivel.mwbox.base.BaseActivity
import com.selrivel.mwbox.bean.base.TitleBean
import com.selrivel.mwbox.bean.competition.CompetitionBaseBean
import com.selrivel.mwbox.bean.competition.CompetitionInfoBean
import com.selrivel.mwbox.bean.competition.CompetitionRankBean
import com.selrivel.mwbox.bean.competition.CompetitionRewardBean
import com.selrivel.mwbox.databinding.FragmentCompetitionNewBinding
import com.selrivel.mwbox.databinding.ItemCompetitionRankLayoutBinding
import com.selrivel.mwbox.databinding.ItemCompetitionRewardFooterBinding
import com.selrivel.mwbox.databinding.ItemCompetitionRewardLayoutBinding
import com.selrivel.mwbox.dialog.report.ReportDialog
import com.selrivel.mwbox.ui.challenge.base.CCNestFragment
import com.selrivel.mwbox.ui.competition.history.CompetitionHistoryActivity
import com.selrivel.mwbox.ui.competition.main.CompetitionRankAdapter
import com.selrivel.mwbox.ui.competition.main.CompetitionRewardAdapter
import com.selrivel.mwbox.widget.CircleImageView
import com.selrivel.mwbox.widget.RefreshView
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter

import dialog.CompetitionTipDialog
import dialog.LevelUpDialog

import app.user.ResultInfo

import app.util.ActivityUtils
import app.util.AndroidUtils
import app.util.ImageLoader
import app.util.SpUtils

import org.greenrobot.eventbus.EventBus

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.base.BaseBindingView

/**
 * Acts as its own click listener for the two header buttons, and receives EventBus ResultInfo
 * events from initView until onDestroyView.
 */
class CompetitionFragment(mActivity: BaseActivity<*>) : BaseBindingView<CompetitionPresenter, FragmentCompetitionNewBinding>(mActivity),
    CompetitionContract.CompetitionView, View.OnClickListener {
    /**
     * Collapse distance of the app bar in pixels, always non-negative, updated on every offset
     * change and passed on to the nest fragment's header.
     */
    var scrollOffset = 0

    /**
     * Rank adapters numbered by the rank type they show, so onRankDataLoaded can route a response
     * by its type string; their pages are created in the order 3, 2, 1, 4.
     */
    private var rankAdapter1: CompetitionRankAdapter? = null
    private var rankAdapter2: CompetitionRankAdapter? = null
    private var rankAdapter3: CompetitionRankAdapter? = null
    private var rankAdapter4: CompetitionRankAdapter? = null

    private var rankBinding: ItemCompetitionRankLayoutBinding? = null
    /**
     * Header views of the rank lists, one avatar and one score view per type; createRankView sets
     * all four together and onDestroyView clears them together, which lets refreshAvatars check
     * only avatar3.
     */
    private var avatar3: CircleImageView? = null
    private var avatar2: CircleImageView? = null
    private var avatar1: CircleImageView? = null
    private var avatar4: CircleImageView? = null
    private var scoreView3: RefreshView? = null
    private var scoreView2: RefreshView? = null
    private var scoreView1: RefreshView? = null
    private var scoreView4: RefreshView? = null

    private var rewardBinding: ItemCompetitionRewardLayoutBinding? = null
    /**
     * Extra footer on reward list 1 that shows tips from the last rank response; it starts hidden,
     * and onRewardDataLoaded shows it only when rankTip is non-empty.
     */
    private var rewardFooterBinding: ItemCompetitionRewardFooterBinding? = null
    private var rewardAdapter1: CompetitionRewardAdapter? = null
    private var rewardAdapter2: CompetitionRewardAdapter? = null
    private var rewardAdapter3: CompetitionRewardAdapter? = null

    /**
     * Created lazily by getLevelUpDialog and then reused; onDestroyView dismisses it if it is
     * showing and clears the reference, so the next use creates a new one.
     */
    private var levelUpDialog: LevelUpDialog? = null

    override fun createPresenter() {
        presenter = CompetitionPresenter()
        // Attaches this view so that the presenter can deliver results through onRankDataLoaded
        // and onRewardDataLoaded.
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register call in initView; once rankBinding is cleared below,
        // refreshCurrentTab returns early.
        EventBus.getDefault().unregister(this)
        levelUpDialog?.takeIf { it.isShowing()}?.dismiss()
        levelUpDialog = null
        avatar3 = null
        avatar2 = null
        avatar1 = null
        avatar4 = null
        scoreView3 = null
        scoreView2 = null
        scoreView1 = null
        scoreView4 = null
        rankBinding = null
        rewardBinding = null
    }

    /**
     * Builds the rank page. Titles and pages are added in the same order (types 3, 2, 1, 4), so
     * tab index 0 shows type 3.
     */
    fun createRankView(inflater: LayoutInflater): View {
        // 菜单栏内容
        val titleList = ArrayList<TitleBean>()
        val views = ArrayList<View>()

        rankBinding = ItemCompetitionRankLayoutBinding.inflate(inflater)
        val binding = rankBinding!!
        titleList.add(TitleBean("3", getString(R.string.f1)))
        titleList.add(TitleBean("2", getString(R.string.c1)))
        titleList.add(TitleBean("1", getString(R.string.Y0)))
        titleList.add(TitleBean("4", getString(R.string.S0)))

        // Each list gets a header inflated from R.layout.D2. Its avatar and score views are kept
        // so that refreshAvatars and onRankDataLoaded can fill them later, while its tip text is
        // set once here.
        val ranking3 = LayoutInflater.from(mActivity)
        rankAdapter3 = createRankRecycler(ranking3, views, 3)
        val bottomView3 = inflater.inflate(R.layout.D2, null)
        avatar3 = bottomView3.findViewById(R.id.e7) //用户头像
        scoreView3 = bottomView3.findViewById(R.id.j7) //分数
        val tip3 = bottomView3.findViewById<RefreshView>(R.id.h7)!!
        tip3.setSpannableText(getString(R.string.g1))
        rankAdapter3?.addHeaderView(bottomView3)

        val ranking2 = LayoutInflater.from(mActivity)
        rankAdapter2 = createRankRecycler(ranking2, views, 2)
        val bottomView2 = inflater.inflate(R.layout.D2, null)
        avatar2 = bottomView2.findViewById(R.id.e7) //用户头像
        scoreView2 = bottomView2.findViewById(R.id.j7) //分数
        val tip2 = bottomView2.findViewById<RefreshView>(R.id.h7)!!
        tip2.setSpannableText(getString(R.string.d1))
        rankAdapter2?.addHeaderView(bottomView2)

        val ranking1 = LayoutInflater.from(mActivity)
        rankAdapter1 = createRankRecycler(ranking1, views, 1)
        val bottomView1 = inflater.inflate(R.layout.D2, null)
        avatar1 = bottomView1.findViewById(R.id.e7) //用户头像
        scoreView1 = bottomView1.findViewById(R.id.j7) //分数
        val tip1 = bottomView1.findViewById<RefreshView>(R.id.h7)!!
        tip1.setSpannableText(getString(R.string.Z0))
        rankAdapter1?.addHeaderView(bottomView1)

        val ranking4 = LayoutInflater.from(mActivity)
        rankAdapter4 = createRankRecycler(ranking4, views, 4)
        val bottomView4 = inflater.inflate(R.layout.D2, null)
        avatar4 = bottomView4.findViewById(R.id.e7) //用户头像
        scoreView4 = bottomView4.findViewById(R.id.j7) //分数
        val tip4 = bottomView4.findViewById<RefreshView>(R.id.h7)!!
        tip4.setSpannableText(getString(R.string.T0))
        rankAdapter4?.addHeaderView(bottomView4)

        // Tapping any ranking row goes to reportRankUser, which filters out rows that can't be
        // reported.
        rankAdapter3?.setOnItemClickListener{ adapter, view, position -> reportRankUser(adapter, view, position) }
        rankAdapter2?.setOnItemClickListener{ adapter, view, position -> reportRankUser(adapter, view, position) }
        rankAdapter1?.setOnItemClickListener{ adapter, view, position -> reportRankUser(adapter, view, position) }
        rankAdapter4?.setOnItemClickListener{ adapter, view, position -> reportRankUser(adapter, view, position) }
        // Loads the stored avatar now, because the avatar fields have only just been assigned.
        refreshAvatars()

        binding.tabLayout.setViewPager(binding.viewPager, titleList, views)
        // A rank tab switch requests data for that tab after a short delay.
        binding.tabLayout.setOnTabSelectListener{ type -> scheduleRankRefresh(type) }
        return binding.root
    }

    /**
     * Inflates one RecyclerView page and appends it to views, so the order of calls sets the tab
     * order. Returns its adapter, which shows R.layout.Q4 while it has no rows.
     */
    fun createRankRecycler(
        ranking: LayoutInflater,
        views: ArrayList<View>,
        position: Int
    ): CompetitionRankAdapter {
        val recyclerView = ranking.inflate(R.layout.J2, null) as RecyclerView
        val manager = LinearLayoutManager(mActivity)
        recyclerView.layoutManager = manager
        val pageAdapter = CompetitionRankAdapter(position)
        recyclerView.adapter = pageAdapter
        pageAdapter.setEmptyView(ranking.inflate(R.layout.Q4, null))
        views.add(recyclerView)
        return pageAdapter
    }

    /**
     * Builds the reward page with three tabs, types 1 to 3, added in matching order. A tab switch
     * requests reward data at once, without the delay used for ranks.
     */
    fun createRewardView(inflater: LayoutInflater): View {
        // 菜单栏内容
        val titleList = ArrayList<TitleBean>()
        val views = ArrayList<View>()

        rewardBinding = ItemCompetitionRewardLayoutBinding.inflate(inflater)
        val binding = rewardBinding!!
        titleList.add(TitleBean("1", getString(R.string.k1)))
        titleList.add(TitleBean("2", getString(R.string.l1)))
        titleList.add(TitleBean("3", getString(R.string.n1)))

        val reward1 = LayoutInflater.from(mActivity)
        rewardAdapter1 = createRewardRecycler(reward1, views, 1)

        val reward2 = LayoutInflater.from(mActivity)
        rewardAdapter2 = createRewardRecycler(reward2, views, 2)

        val reward3 = LayoutInflater.from(mActivity)
        rewardAdapter3 = createRewardRecycler(reward3, views, 3)

        binding.tabLayout.setViewPager(binding.viewPager, titleList, views)
        binding.tabLayout.setOnTabSelectListener{ Type -> requestRewardData(Type) }
        return binding.root
    }

    /**
     * Every reward list ends with a tip footer whose text depends on position. List 1 first gets
     * the hidden info footer, so that footer sits above the tip.
     */
    fun createRewardRecycler(
        inflater: LayoutInflater,
        views: ArrayList<View>,
        position: Int
    ): CompetitionRewardAdapter {
        val recyclerView = inflater.inflate(R.layout.J2, null) as RecyclerView
        val manager = LinearLayoutManager(mActivity)
        recyclerView.layoutManager = manager
        val pageAdapter = CompetitionRewardAdapter(position)
        recyclerView.adapter = pageAdapter
        val bottomView = inflater.inflate(R.layout.H2, null)
        val tipView = bottomView.findViewById<RefreshView>(R.id.o7)!!
        when (position) {
            1 -> {
                // rewardFooterBinding is assigned only for position 1, so applyRewardInfo and
                // onRewardDataLoaded touch only that list's footer.
                rewardFooterBinding = ItemCompetitionRewardFooterBinding.inflate(inflater)
                pageAdapter.addFooterView(rewardFooterBinding!!.root)
                rewardFooterBinding!!.root.visibility = View.GONE
                tipView.setSpannableText(getString(R.string.o1))
            }
            2 -> tipView.setSpannableText(getString(R.string.s1))
            3 -> tipView.setSpannableText(getString(R.string.t1))
        }
        pageAdapter.addFooterView(bottomView)
        pageAdapter.setEmptyView(inflater.inflate(R.layout.Q4, null))
        views.add(recyclerView)
        return pageAdapter
    }

    /**
     * Creates the dialog on first use and returns the same instance after that; the lock keeps two
     * callers from each creating one.
     */
    @Synchronized
    fun getLevelUpDialog(): LevelUpDialog {
        if (levelUpDialog == null) {
            levelUpDialog = LevelUpDialog(mActivity)
        }
        return levelUpDialog!!
    }

    fun peekLevelUpDialog(): LevelUpDialog? = levelUpDialog

    /**
     * Loads the URL stored under user_key_userpic into all four rank headers, with R.drawable.hg
     * passed for both drawable arguments. Does nothing before createRankView or after
     * onDestroyView.
     */
    fun refreshAvatars() {
        if (avatar3 != null) {
            val avatarUrl = SpUtils.getString("user_key_userpic")
            ImageLoader.loadAvatar(
                avatar3,
                avatarUrl,
                R.drawable.hg,
                R.drawable.hg
            )
            ImageLoader.loadAvatar(avatar2, avatarUrl, R.drawable.hg, R.drawable.hg)
            ImageLoader.loadAvatar(avatar1, avatarUrl, R.drawable.hg, R.drawable.hg)
            ImageLoader.loadAvatar(avatar4, avatarUrl, R.drawable.hg, R.drawable.hg)
        }
    }

    override fun refreshCurrentTab() {
        // Returns while the rank page does not exist, because onMainTabChanged dereferences the
        // rank and reward bindings.
        if (presenter == null || rankBinding == null) {
            return
        }
        onMainTabChanged(bind().slidingTabLayout.getCurrentTabX())
    }

    /**
     * Position 0 of the main pager is the rank page because initView adds it first; any other
     * position is treated as the reward page.
     */
    fun onMainTabChanged(position: Int) {
        if (position == 0) {
            scheduleRankRefresh(bindRank().tabLayout.getCurrentTabX())
        } else {
            requestRewardData(bindReward().tabLayout.getCurrentTabX())
        }
    }

    fun scheduleRankRefresh(Position: Int) {
        // Posts the request 150 ms later on the rank tab strip. The type sent is read from the
        // strip when the task runs, and rankBinding?.let skips the call if onDestroyView has
        // cleared the binding in the meantime.
        bindRank().tabLayout.postDelayed({ rankBinding?.let { presenter.getCompetition(it.tabLayout.getCurrentType()) } }, 150)
    }

    fun requestRewardData(Type: Int) {
        // Sends the type currently selected on the reward tab strip.
        presenter.getCompetitionReward(bindReward().tabLayout.getCurrentType())
    }

    /**
     * With no info or an empty rewordInfo, rankTip becomes empty, which keeps the footer of reward
     * list 1 hidden on the next reward load. Otherwise rankTip takes mXzTip and the three footer
     * rows get their tip strings.
     */
    fun applyRewardInfo(bean: CompetitionInfoBean?) {
        if (bean == null || TextUtils.isEmpty(bean.rewordInfo)) {
            rewardAdapter1?.rankTip = ""
            return
        }
        rewardAdapter1?.rankTip = bean.mXzTip
        if (rewardFooterBinding != null) {
            rewardFooterBinding?.refreshView3!!.setSpannableText(bean.mMcTip)
            rewardFooterBinding?.refreshView2!!.setSpannableText(bean.mFzTip)
            rewardFooterBinding?.refreshView1!!.setSpannableText(bean.mCoinTip)
        }
    }

    fun setLevelUpDialog(levelUpDialog: LevelUpDialog?) {
        this.levelUpDialog = levelUpDialog
    }

    fun bindRank(): ItemCompetitionRankLayoutBinding {
        return rankBinding!!
    }

    fun bindReward(): ItemCompetitionRewardLayoutBinding {
        return rewardBinding!!
    }

    override fun inflateBinding(): FragmentCompetitionNewBinding =
        FragmentCompetitionNewBinding.inflate(mActivity.getLayoutInflater())

    override fun initView() {
        ActivityUtils.setStatusBarPadding(mActivity, bind().dividerView)

        // Header image heights scale with screen width. On a 1080 px wide screen the first image
        // is 987 px tall (1080 × 0.91467, truncated) and the third is 408 px.
        val screenWith = AndroidUtils.getScreenWidth(mActivity)
        var lp = bind().firstIcon.layoutParams
        lp.height = (screenWith * 0.91467).toInt()
        bind().firstIcon.layoutParams = lp

        lp = bind().thirdIcon.layoutParams
        lp.height = (screenWith * 0.3779762).toInt()
        bind().thirdIcon.layoutParams = lp

        // 菜单
        val viewsMain = LayoutInflater.from(mActivity)
        val viewMain = ArrayList<View>()
        val contentList = ArrayList<TitleBean>()
        // The rank page goes first and the reward page second, which is the order onMainTabChanged
        // depends on.
        viewMain.add(createRankView(viewsMain)) //排行榜
        viewMain.add(createRewardView(viewsMain)) //奖励榜
        contentList.add(TitleBean("1", getString(R.string.a1)))
        contentList.add(TitleBean("2", getString(R.string.e1)))
        bind().slidingTabLayout.setupPager(
            bind().viewPager,
            contentList,
            viewMain
        )

        bind().slidingTabLayout.setOnTabSelectListener(fun(it: Int) {
            onMainTabChanged(it)
        })

        ImageLoader.load(bind().firstIcon,R.drawable.v1)
        ImageLoader.load(bind().thirdIcon,R.drawable.j1)

        bind().rightLayout.setOnClickListener(this)
        bind().bottomRefreshView.setOnClickListener(this)

        bind().appBarLayout.addOnOffsetChangedListener(
            object :
                AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout> {
                override fun onOffsetChanged(
                    appBarLayout: AppBarLayout,
                    verticalOffset: Int
                ) {
                    // verticalOffset is zero when the bar is fully expanded and negative as it
                    // collapses, so an offset of -120 gives a scrollOffset of 120.
                    scrollOffset = if (verticalOffset < 0) -verticalOffset else verticalOffset
                    // The nest fragment's header is updated only when game 0 is enabled in the
                    // config and the nest fragment's current tab is 0.
                    if (App.getAppConfig().isGameEnabled(0) &&
                        CCNestFragment.getInstance().getCurrentTab() == 0){
                        CCNestFragment.getInstance().updateHeaderVisibility(scrollOffset)
                    }
                }
            }
        )
        // Unregistering first means a second initView does not register twice, which EventBus
        // rejects with an exception.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Each time the view becomes visible, data for the selected inner tab is requested again.
        if (visible) {
            refreshCurrentTab()
        }
    }

    override fun onClick(v: View?) {
        // Both buttons ignore taps that AndroidUtils.isFastClick reports as too fast; other ids do
        // nothing.
        when (v?.id) {
            R.id.competition_right_layout -> {
                if (!AndroidUtils.isFastClick()) {
                    val dialog = CompetitionTipDialog(mActivity)
                    dialog.show()
                }
            }
            R.id.competition_bottom_refresh -> {
                if (!AndroidUtils.isFastClick()) {
                    startActivity(Intent(mActivity, CompetitionHistoryActivity::class.java))
                }
            }
            else -> {}
        }
    }

    /**
     * Delivered on the main thread. Code 2 reloads the avatars from the stored preference, and
     * other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHeadNameEvent(event: ResultInfo) {
        if (event.code == 2) {
            refreshAvatars()
        }
    }

    /**
     * Applies reward info first so that rankTip is ready for the next reward load. Then fills the
     * header from ladderInfo when it is present, and routes rankList and aclIndex to the adapter
     * and score view for Type; an unknown Type updates only the header.
     */
    override fun onRankDataLoaded(Type: String?, data: CompetitionBaseBean?) {
        applyRewardInfo(data?.ladderInfo)
        if (data?.ladderInfo != null) {
            bind().midRefreshView.setSpannableText(
                String.format(
                    getString(R.string.Q0),
                    data.ladderInfo.season,
                    data.ladderInfo.mEndTime
                )
            )
            bind().rightRefreshView.setSpannableText(data.ladderInfo.quarterScore)
            bind().topRefreshView.setSpannableText(data.ladderInfo.quarterTime)
            bind().lowerRefreshView.setSpannableText(data.ladderInfo.weekScore)
            bind().centerRefreshView.setSpannableText(data.ladderInfo.monthScore)

            ImageLoader.load(bind().secondIcon,data.ladderInfo.mLvIcon)

            bind().leftRefreshView.setSpannableText(data.ladderInfo.mLv)
            // Show the level-up dialog only when the grade is higher than the stored one
            if (!TextUtils.isEmpty(data.ladderInfo.mLv) && data.ladderInfo.grade > SpUtils.getInt(
                    "user_lv_competition", 0
                )
            ) {
                SpUtils.putInt("user_lv_competition", data.ladderInfo.grade)
                if (!getLevelUpDialog().isShowing()) {
                    getLevelUpDialog().showLevelUp(data.ladderInfo.mLv)
                }
            }
        }


        // Type is compared as text, so "1" to "4" match the TitleBean ids given in createRankView.
        if (TextUtils.equals("1", Type)) {
            rankAdapter1?.notifyDataChanged(true, data?.rankList)
            scoreView1?.setSpannableText(data?.aclIndex)
        } else if (TextUtils.equals("2", Type)) {
            rankAdapter2?.notifyDataChanged(true, data?.rankList)
            scoreView2?.setSpannableText(data?.aclIndex)
        } else if (TextUtils.equals("3", Type)) {
            rankAdapter3?.notifyDataChanged(true, data?.rankList)
            scoreView3?.setSpannableText(data?.aclIndex)
        } else if (TextUtils.equals("4", Type)) {
            rankAdapter4?.notifyDataChanged(true, data?.rankList)
            scoreView4?.setSpannableText(data?.aclIndex)
        }
    }

    override fun onRewardDataLoaded(
        Type: String?,
        list: List<CompetitionRewardBean>?
    ) {
        // For list 1, the footer's visibility is decided from rankTip before the rows are
        // replaced.
        if (TextUtils.equals("1", Type)) {
            rewardFooterBinding?.root?.visibility =
                if (!TextUtils.isEmpty(rewardAdapter1?.rankTip)) View.VISIBLE else View.GONE
            rewardAdapter1?.notifyDataChanged(true, list)
        } else if (TextUtils.equals("2", Type)) {
            rewardAdapter2?.notifyDataChanged(true, list)
        } else if (TextUtils.equals("3", Type)) {
            rewardAdapter3?.notifyDataChanged(true, list)
        }
    }

    /**
     * Opens a report dialog for the tapped row, unless the row has no item, the tap is too fast,
     * the user id is empty, or the id is the current user's own.
     */
    private fun reportRankUser(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val item = adapter.getItem(position) as CompetitionRankBean?
        if (item == null || AndroidUtils.isFastClick() || TextUtils.isEmpty(item.userId) || TextUtils.equals(
                item.userId,
                App.getAppConfig().userId
            )
        ) {
            return
        }
        ReportDialog(mActivity)
            .showReport(item.userId, item.nickName, item.userPic)
    }
}

/*
 * Runs the team-play screen: a join tab that lists public teams and a create tab for picking team
 * size, fee mode and invite targets. Both tabs switch to a shared team panel once the user is in a
 * team. Presenter callbacks (showJoinResult, showTeamDetail, bindTeamUser) move the screen between
 * the no-team and in-team states, while a one-second handler loop polls presenter.updateTeam with
 * the cached team and teamUser. Invite lists and invite status are requested over InviteSocket and
 * come back as MessageTeamBean events on the main thread. getLayoutView must run before initView,
 * because it assigns the three lateinit bindings that every other method reads.
 */
package com.selrivel.mwbox.ui.team.main

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selrivel.mwbox.R
import com.selrivel.mwbox.base.BaseActivity
import com.selrivel.mwbox.bean.base.BannerBean
import com.selrivel.mwbox.bean.base.TitleBean
import com.selrivel.mwbox.bean.game.DeviceLitBean
import com.selrivel.mwbox.bean.game.MessageTeamBean
import com.selrivel.mwbox.bean.game.TeamBaseBean
import com.selrivel.mwbox.bean.game.TeamBean
import com.selrivel.mwbox.bean.game.TeamInviteBean
import com.selrivel.mwbox.bean.game.TeamInviteInfoBean
import com.selrivel.mwbox.bean.game.TeamInviteUserBean
import com.selrivel.mwbox.bean.game.TeamPublicBean
import com.selrivel.mwbox.bean.game.TeamUserBean
import com.selrivel.mwbox.bean.game.TeamVipLvWheel
import com.selrivel.mwbox.databinding.ActivityTeamBinding
import com.selrivel.mwbox.databinding.ItemTeamCreateOpenLayoutBinding
import com.selrivel.mwbox.databinding.ItemTeamJoinOpenLayoutBinding
import com.selrivel.mwbox.ui.game.main.GameMainFragment
import com.selrivel.mwbox.ui.team.award.TeamAwardActivity
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter
import app.util.ActivityUtils
import app.util.AndroidUtils
import app.util.DecimalUtils
import app.util.ImageLoader
import app.team.dialog.ShareTeamDialog
import app.team.dialog.TeamActionDialog
import app.team.dialog.TeamStatusDialog
import app.team.dialog2.TeamScreenDialog
import app.team.dialog2.VipLvWheelDialog
import app.request.GameRequestBuilder
import app.request.InviteSocket
import team.ApplyDialog
import app.welvomex.LoadingDialog
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 组队游戏
 */
class TeamActivity : BaseActivity<TeamPresenter>(),
    TeamMainContract.TeamMainView,
    View.OnClickListener, OnRefreshLoadMoreListener {
    // 队伍管理对话框
    private var manageDialog: TeamActionDialog? = null

    // 组队操作提示对话框
    private var promptDialog: TeamStatusDialog? = null

    // VIP等级轮盘对话框
    private var wheelDialog: VipLvWheelDialog? = null

    // 房间筛选对话框
    private var filterDialog: TeamScreenDialog? = null

    // 邀请玩家信息对话框
    private var applyDialog: ApplyDialog? = null

    //视图
    private lateinit var binding: ActivityTeamBinding
    /**
     * The create-tab and join-tab layouts are inflated in getLayoutView, and initView hands them
     * to binding.tabLayout as its two pages.
     */
    private lateinit var createBind: ItemTeamCreateOpenLayoutBinding
    private lateinit var joinBind: ItemTeamJoinOpenLayoutBinding

    //组队人组adapter
    private lateinit var groupAdapter: UserGroupAdapter
    /**
     * Each adapter is assigned in createCreateView or createJoinView, so methods that touch them
     * (bindTeamUser, showBanners, onMessageTeamEvent) work only after initView has built both
     * views.
     */
    private lateinit var coinAdapter: CoinAdapter
    /**
     * userTeamCoAdapter and userTeamJoinAdapter receive the same member list in bindTeamUser, so
     * both tabs show identical team panels.
     */
    private lateinit var userTeamCoAdapter: UserTeamAdapter
    private lateinit var userTeamJoinAdapter: UserTeamAdapter
    /**
     * ruleCoAdapter and ruleJoinAdapter both take the showBanners data; refreshData checks
     * ruleCoAdapter's size to decide whether to request that data again.
     */
    private lateinit var ruleCoAdapter: RuleAdapter
    private lateinit var ruleJoinAdapter: RuleAdapter
    private lateinit var userListAdapter: UserTeamListAdapter
    /**
     * usersAllAdapter pages with allPage and usersRecentlyAdapter with recentPage; the inner tab
     * of createBind.tabLayout decides which of the two requestTeamList fills.
     */
    private lateinit var usersAllAdapter: UserListAdapter
    private lateinit var usersRecentlyAdapter: UserListAdapter
    /**
     * Overshoot animations loaded in initView and replayed on the two mode buttons at every
     * onResume.
     */
    private lateinit var animLeft: Animation
    private lateinit var animRight: Animation

    //房间信息
    private var team: TeamBean? = null

    //房间用户信息
    private var teamUser: TeamUserBean? = null
    /**
     * The device returned by bean.getTeamBeanConfirm, kept until setViewMode(0) clears it; it is
     * the argument later passed to presenter.addDevice.
     */
    private var pendingDevice: DeviceLitBean? = null

    // 1=已确认待进入的设备
    private var viewMode = 0

    /**
     * Guards presenter.addDevice so it is sent only once; nothing in this class sets it back to
     * false. canLeave also skips its background toast once this is true.
     */
    private var ultimateSent = false
    /**
     * Raw count string from showTeamId; updateCardNum displays it minus one, and shows 0 when it
     * is "0" or empty.
     */
    private var cardNum = "0"

    /**
     * Created during construction, so it is bound to the activity's main looper and refreshTask
     * runs on the UI thread.
     */
    private val handler = Handler(Looper.myLooper()!!)
    /**
     * Calls presenter.updateTeam every 1000 ms with the cached team, teamUser's groupKey and
     * handleTime, and viewMode. It reposts itself even when team is null, so only stopRefresh ends
     * the loop.
     */
    private val refreshTask: Runnable = object : Runnable {
        override fun run() {
            if (team != null) {
                presenter.updateTeam(
                    team!!.gameType.toString(), team!!.teamPublic, team!!.teamNo,
                    teamUser?.groupKey, teamUser?.handleTime, team!!.teamNumber, viewMode
                )
            }
            handler.postDelayed(this, 1000L)
        }
    }
    //请求数据页
    private var allPage = 1
    /**
     * Next page to request for each invite list. requestTeamList(true) sets it back to 1, and
     * events 1005/1006 advance it when a full page arrives.
     */
    private var recentPage = 1

    /**
     * Removing pending callbacks before posting keeps a single polling chain, even though both
     * showJoinResult and onResume call this. With no cached team it starts nothing.
     */
    private fun startRefresh() {
        if (team == null) {
            return
        }
        handler.removeCallbacks(refreshTask)
        handler.post(refreshTask)
    }

    private fun stopRefresh() {
        handler.removeCallbacks(refreshTask)
    }
    /**
     * 显示选定的轮盘项名称
     */
    private fun applyWheelName(b: VipLvWheelDialog) {
        // Callback given to VipLvWheelDialog. The text it writes to refreshFifth is what
        // setCoinMode(1) checks before it allows VIP fee mode.
        val item = b.selectedItem
        if (item != null) {
            createBind.refreshFifth.setSpannableText(item.name)
        }
    }

    /**
     * 筛选对话框关闭时，重新请求列表
     */
    private fun onFilterDismissed(di: DialogInterface) {
        // Resets to page 1 so the filter's statusValue and rankValue apply from the start.
        // requestTeamList ignores the call unless the create tab's team panel is showing.
        requestTeamList(true)
    }

    /**
     * Runs 800 ms after initView. It refreshes the team state and loads the wheel and filter
     * dialog contents, which creates both dialogs on first access.
     */
    private fun onLayoutReady() {
        presenter.refreshTeam()
        wheelDialogInstance.reloadWheel()
        filterDialogInstance.reloadScreen()
    }

    /**
     * Shared by onResume and onTabSelected. loadTeamList runs only while ruleCoAdapter holds no
     * rows, so it is not requested again once that list is filled; the requestTeamList call is a
     * no-op unless the create tab is in a team.
     */
    private fun refreshData() {
        requestTeamList(true)
        presenter.dismissTeam()
        presenter.loadTeamData()
        if (ruleCoAdapter.dataSize == 0) {
            presenter.loadTeamList()
        }
    }

    // ===================================================================
    //  模式切换
    // ===================================================================
    /**
     * 设置模式：0 时清除待进入的设备
     */
    fun setViewMode(mode: Int) {
        viewMode = mode
        if (mode == 0) {
            pendingDevice = null
        }
    }

    /**
     * Writes the tip into joinBind.refreshFirst; the search watcher and onTabSelected clear it
     * with showTip("").
     */
    override fun showTip(text: String?) {
        joinBind.refreshFirst.setSpannableText(text)
    }
    
    /**
     * Sets up the outer tabs, refresh layout, EventBus registration and animations, then defers
     * the first data load.
     */
    override fun initView() {
        ActivityUtils.initStatusBar(this)
        ActivityUtils.applyTopInset(this, binding.constraintLayout)
        binding.imageView.setOnClickListener(this)
        binding.refreshView.setOnClickListener(this)
        ImageLoader.setImage(binding.secondImageView, R.drawable.Df)

        // 加入、创建标签页
        val viewRights: MutableList<View> = ArrayList()
        // Page order fixes the outer tab indices used across the class: index 0 is the join view
        // and index 1 the create view, which requestTeamList, hideLoading and the 1005/1006
        // handlers test through getCurrentTabX.
        val tabRights: MutableList<TitleBean> = ArrayList()

        viewRights.add(createJoinView())
        tabRights.add(TitleBean("0", getString(R.string.Nb)))

        // The gameType extra, default 1, selects personal mode when it is 1 and group mode for any
        // other value, through selectGroupMode.
        viewRights.add(createCreateView(intent.getIntExtra("gameType", 1)))
        tabRights.add(TitleBean("1", getString(R.string.Kb)))

        binding.tabLayout.setup(binding.viewPager, tabRights, viewRights)

        binding.tabLayout.setOnTabSelectListener(this::onTabSelected)

        // Load more stays off until an invite-list reply on the create tab finds a full page.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)

        // An intent extra "type" of 1 opens the screen on the create tab.
        if (intent.getIntExtra("type", 0) == 1) {
            binding.tabLayout.setCurrentTab(1)
        }
        presenter.loadRules()

        // Unregistering first avoids EventBus's already-registered exception if initView runs
        // again on the same instance.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)

        animLeft = AnimationUtils.loadAnimation(this, R.anim.i)
        animLeft.interpolator = OvershootInterpolator()
        animRight = AnimationUtils.loadAnimation(this, R.anim.l)
        animRight.interpolator = OvershootInterpolator()

        // Delayed so the pages are laid out before onLayoutReady asks the presenter and the
        // dialogs for data.
        binding.tabLayout.postDelayed({ this.onLayoutReady() }, 800L)
    }

    override fun showTeamId(cardNum: String) {
        this.cardNum = cardNum
        updateCardNum()
    }

    /**
     * On success with a bean, the near-team request goes out only when isOpen passes, but
     * showJoinResult runs either way. A success with a null bean changes nothing.
     */
    override fun showTeamInfo(bean: TeamBean?, s: String?, success: Boolean) {
        if (!success) {
            LoadingDialog(this,false,true).showDialog()
        } else {
            if (bean != null) {
                if (isOpen()) {
                    InviteSocket.getInstance()
                        .send(GameRequestBuilder.buildNearTeamRequest(bean.teamNo, s))
                }
                showJoinResult(bean, true)
            }
        }
    }

    /**
     * 绑定房间用户信息
     */
    fun bindTeamUser(bean: TeamBaseBean) {
        // Handles one poll result. teamUser is replaced only when none is cached or the new bean
        // supplies a groupKey or gameMac that the cached one lacked, so the header texts and
        // manage mode are rewritten only at those moments. The counter, member list and device
        // steps below run on every call.
        val teamUserBean = bean.getTeamUserBean()
        if (teamUserBean != null) {
            if (teamUser == null
                || (TextUtils.isEmpty(teamUser!!.groupKey) && !TextUtils.isEmpty(teamUserBean.groupKey))
                || (TextUtils.isEmpty(teamUser!!.gameMac) && !TextUtils.isEmpty(teamUserBean.gameMac))
            ) {
                teamUser = teamUserBean

                userTeamJoinAdapter.setManageMode(teamUserBean.roomMange)
                userTeamCoAdapter.setManageMode(teamUserBean.roomMange)

                // Labels are built from teamNumber and teamCoin: teamNumber 4 and teamCoin 10 give
                // "4人组" and "10币房".
                createBind.refreshNinth.setSpannableText(teamUserBean.teamNumber.toString() + "人组")
                createBind.refreshTenth.setSpannableText(teamUserBean.teamCoin.toString() + "币房")
                createBind.refreshSeventh.setSpannableText(teamUserBean.gameNameDesc)
                // Room managers see refreshEleventh and a "解散" label on refreshTwelfth; others see
                // linearFifth and "退出". The join tab mirrors this with its own views.
                if (teamUserBean.isRoomMange) {
                    createBind.refreshEleventh.setVisibility(View.VISIBLE)
                    createBind.linearFifth.setVisibility(View.GONE)
                    createBind.refreshTwelfth.setSpannableText("解散")
                } else {
                    createBind.refreshEleventh.setVisibility(View.GONE)
                    createBind.linearFifth.setVisibility(View.VISIBLE)
                    createBind.refreshTwelfth.setSpannableText("退出")
                }
                createBind.refreshEighth.setSpannableText(teamUserBean.teamNo)

                joinBind.refreshSeventh.setSpannableText(teamUserBean.teamNumber.toString() + "人组")
                joinBind.refreshFifth.setSpannableText(teamUserBean.teamCoin.toString() + "币房")
                joinBind.refreshThird.setSpannableText(teamUserBean.gameNameDesc)
                if (teamUserBean.isRoomMange) {
                    joinBind.refreshNinth.setVisibility(View.VISIBLE)
                    joinBind.refreshTenth.setVisibility(View.GONE)
                    joinBind.refreshEleventh.setSpannableText("解散")
                } else {
                    joinBind.refreshNinth.setVisibility(View.GONE)
                    joinBind.refreshTenth.setVisibility(View.VISIBLE)
                    joinBind.refreshEleventh.setSpannableText("退出")
                }
                joinBind.refreshEighth.setSpannableText(teamUserBean.teamNo)
            }
        }
        if (teamUser != null) {
            // An empty groupKey keeps refreshTwelfth enabled. Once a groupKey arrives it is
            // disabled, and canLeave then blocks leaving with the ready message.
            setCreateEnabled(TextUtils.isEmpty(teamUser!!.groupKey))

            val size = bean.getTeamSize()
            // The counter shows members over capacity: size 3 with teamNumber 4 gives "3/4".
            createBind.refreshSixth.setSpannableText(size.toString() + "/" + teamUser!!.teamNumber)
            joinBind.refreshSixth.setSpannableText(size.toString() + "/" + teamUser!!.teamNumber)

            // Enables refreshEleventh and joinBind.refreshNinth only when the team is full and no
            // gameMac is set yet. Size 4 of 4 with an empty gameMac gives true; 3 of 4, or any set
            // gameMac, gives false.
            setRefreshing(size >= teamUser!!.teamNumber && TextUtils.isEmpty(teamUser!!.gameMac))
            val listTeamUser = bean.getTeamUserBeanList(size, teamUser!!)
            userTeamCoAdapter.notifyDataChanged(true, listTeamUser)
            userTeamJoinAdapter.notifyDataChanged(true, listTeamUser)

            // 记录待进入的设备
            if (pendingDevice == null) {
                // Only the first non-null getTeamBeanConfirm result is kept. It switches viewMode
                // to 1 and stays until setViewMode(0) clears it.
                pendingDevice = bean.getTeamBeanConfirm(teamUser!!.teamNumber)
                if (pendingDevice != null) {
                    setViewMode(1)
                }
            }
            // 最终确认后进入设备（只发送一次）
            if (viewMode == 1 && bean.ultimateFlag) {
                // addDevice needs all three conditions: viewMode 1, the bean's ultimateFlag and a
                // pending device. ultimateSent then blocks repeats on later polls.
                if (pendingDevice != null) {
                    if (!ultimateSent) {
                        ultimateSent = true
                        presenter.addDevice(pendingDevice!!)
                    }
                }
            }
        }
    }

    /**
     * 是否可以离开当前页面
     */
    fun canLeave(fromPause: Boolean): Boolean {
        // A disabled refreshTwelfth, set when bindTeamUser sees a groupKey, blocks leaving
        // outright whatever fromPause is.
        if (!createBind.refreshTwelfth.isEnabled) {
            showToastMessage("当前比赛已就绪，请勿退出当前页面！")
            return false
        }
        // A visible team panel means the user is in a team. fromPause is true when called from onPause:
        // the toast is shown, but the activity still moves to the background because the return
        // value is ignored there.
        if (createBind.contentLayout.visibility == View.VISIBLE) {
            if (fromPause) {
                if (!ultimateSent) {
                    showToastMessage("当前组队中，请勿退至后台")
                }
            } else showToastMessage("当前组队中，请退出或解散队伍后在退出当前页面")
            return false
        }
        return true
    }

    override fun showJoinResult(bean: TeamBean?, success: Boolean) {
        if (!success) {
            LoadingDialog(this,false,true).showDialog()
        } else {
            // On success the joined team becomes the polling target. teamUser is cleared so the
            // next bindTeamUser call rebinds the headers, and both tabs switch to the team panel,
            // which also requests the invite list. Polling then starts.
            setCreateEnabled(true)
            setViewMode(0)

            // 缓存房间信息，显示房间数据
            team = bean
            teamUser = null
            setRefreshing(false)
            switchPanel(1)
            switchJoinPanel(1)
            presenter.dismissTeam()
            startRefresh()
        }
    }

    /**
     * Builds the create tab and assigns groupAdapter, coinAdapter, userTeamCoAdapter,
     * ruleCoAdapter and both invite adapters; it must run before anything that touches them.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun createCreateView(gameType: Int): View {
        // 顶部按钮图片
        val systemGap = getDimen(R.dimen.q1)
        val screenWidth = AndroidUtils.getScreenWidth(this) - systemGap
        // Each mode button takes half the width left after q1, plus dimen d, and its height is
        // 0.36932 of that width. For 1000 px left and d of 20 px, the width is 520 and the height
        // 192 after truncation.
        val buttonWidth = (screenWidth / 2) + getDimen(R.dimen.d)
        val buttonHeight = (buttonWidth * 0.36932).toInt()

        val layoutParamsImageView1 = createBind.imageThird.getLayoutParams()
        layoutParamsImageView1.width = buttonWidth
        layoutParamsImageView1.height = buttonHeight
        createBind.imageThird.setLayoutParams(layoutParamsImageView1)

        val layoutParamsImageView2 = createBind.imageFourth.getLayoutParams()
        layoutParamsImageView2.width = buttonWidth
        layoutParamsImageView2.height = buttonHeight
        createBind.imageFourth.setLayoutParams(layoutParamsImageView2)

        //组队人数选择
        val layoutManager1 = GridLayoutManager(this, 3)
        // Three columns for team sizes, five for fees below, and four for members.
        createBind.recyclerThird.setLayoutManager(layoutManager1)
        groupAdapter = UserGroupAdapter()
        createBind.recyclerThird.setAdapter(groupAdapter)
        groupAdapter.setOnItemClickListener(this::onGroupSelected)

        //房费选择
        val layoutManager = GridLayoutManager(this, 5)
        createBind.recyclerSecond.setLayoutManager(layoutManager)
        coinAdapter = CoinAdapter()
        createBind.recyclerSecond.setAdapter(coinAdapter)
        coinAdapter.setOnItemClickListener(this::onCoinSelected)

        //创建界面队伍组队成员列表
        val layoutManagerTeam = GridLayoutManager(this, 4)
        createBind.recyclerFourth.setLayoutManager(layoutManagerTeam)
        userTeamCoAdapter = UserTeamAdapter()
        createBind.recyclerFourth.setAdapter(userTeamCoAdapter)
        userTeamCoAdapter.setOnItemChildClickListener(this::onTeamMemberClick)

        //邀请好友面板，设置具体高度
        val layoutParamsFourth = createBind.linearSixth.getLayoutParams()
        // The invite panel gets a fixed height of screen height minus dimen a instead of wrapping
        // its content.
        layoutParamsFourth.height = AndroidUtils.getScreenHeight(this) - getDimen(
            R.dimen.a
        )
        createBind.linearSixth.setLayoutParams(layoutParamsFourth)

        //邀请面板TAB列表数据list
        val viewRights: MutableList<View> = ArrayList()
        val tabRights: MutableList<TitleBean> = ArrayList()

        // Both invite tabs inflate the same S4 list layout and share onInviteUserClick. The
        // constructor argument 0 or 1 separates the all-users list from the recent list.
        val userListViewAll =
            layoutInflater.inflate(R.layout.S4, null) as RecyclerView
        userListViewAll.setLayoutManager(LinearLayoutManager(this))
        usersAllAdapter = UserListAdapter(0)
        userListViewAll.setAdapter(usersAllAdapter)
        usersAllAdapter.setEmptyView(
            layoutInflater.inflate(
                R.layout.A4,
                null
            )
        )
        usersAllAdapter.setOnItemChildClickListener(this::onInviteUserClick)
        viewRights.add(userListViewAll)
        tabRights.add(TitleBean("0", getString(R.string.Ib)))

        val userListView = layoutInflater.inflate(R.layout.S4, null) as RecyclerView
        userListView.setLayoutManager(LinearLayoutManager(this))
        usersRecentlyAdapter = UserListAdapter(1)
        userListView.setAdapter(usersRecentlyAdapter)
        usersRecentlyAdapter.setEmptyView(
            layoutInflater.inflate(
                R.layout.A4,
                null
            )
        )
        usersRecentlyAdapter.setOnItemChildClickListener(this::onInviteUserClick)
        viewRights.add(userListView)
        tabRights.add(TitleBean("1", getString(R.string.Pb)))

        // Switching inner tabs reloads page 1 of the list that is now shown.
        createBind.tabLayout.setup(createBind.viewPager, tabRights, viewRights)
        createBind.tabLayout.setTabColors(Color.parseColor("#3B6FD8"), Color.parseColor("#666666"), Color.parseColor("#3B6FD8"))
        createBind.tabLayout.setOnTabSelectListener(this::onJoinTabSelected)

        //规则列表
        val layoutManagerFirst = LinearLayoutManager(this)
        createBind.recyclerFirst.setLayoutManager(layoutManagerFirst)
        ruleCoAdapter = RuleAdapter()
        createBind.recyclerFirst.setAdapter(ruleCoAdapter)

        // Defaults: imageFirst is selected, the starting game mode is applied, the creation panel
        // is shown and free fee mode is set. The invite panel ends up visible because imageFifth
        // is cleared and then toggled on.
        createBind.imageFirst.setSelected(true)
        selectGroupMode(gameType)
        updateSortIcon()
        switchPanel(0)
        setCoinMode(0)
        createBind.imageFifth.setSelected(false)
        toggleRuleVisibility()

        createBind.imageThird.setOnClickListener(this)
        createBind.imageFourth.setOnClickListener(this)
        createBind.imageFirst.setOnClickListener(this)
        createBind.headerLayout.setOnClickListener(this)
        createBind.refreshEleventh.setOnClickListener(this)
        createBind.refreshTwelfth.setOnClickListener(this)
        createBind.refreshFourth.setOnClickListener(this)
        createBind.linearThird.setOnClickListener(this)
        createBind.imageSixth.setOnClickListener(this)
        createBind.imageFifth.setOnClickListener(this)
        createBind.refreshEighth.setOnClickListener(this)
        return createBind.root
    }

    /**
     * Builds the join tab and assigns userListAdapter, userTeamJoinAdapter and ruleJoinAdapter.
     * The public list starts visible and the team panel hidden.
     */
    fun createJoinView(): View {
        //公开队伍列表
        val layoutManagerFirst = LinearLayoutManager(this)
        joinBind.recyclerSecond.setLayoutManager(layoutManagerFirst)
        userListAdapter = UserTeamListAdapter()
        joinBind.recyclerSecond.setAdapter(userListAdapter)
        userListAdapter.setEmptyView(
            layoutInflater.inflate(
                R.layout.w4,
                null
            )
        )
        userListAdapter.setOnItemChildClickListener(this::onPublicTeamClick)

        //加入界面队伍组队成员列表
        val layoutManagerTeam = GridLayoutManager(this, 4)
        joinBind.recyclerThird.setLayoutManager(layoutManagerTeam)
        userTeamJoinAdapter = UserTeamAdapter()
        joinBind.recyclerThird.setAdapter(userTeamJoinAdapter)
        userTeamJoinAdapter.setOnItemChildClickListener(this::onTeamMemberClick)

        //规则列表
        val layoutManagerFirstRule = LinearLayoutManager(this)
        joinBind.recyclerFirst.setLayoutManager(layoutManagerFirstRule)
        ruleJoinAdapter = RuleAdapter()
        joinBind.recyclerFirst.setAdapter(ruleJoinAdapter)

        setJoinChecked(true)
        switchJoinPanel(0)

        joinBind.refreshSecond.setOnClickListener(this)
        joinBind.refreshNinth.setOnClickListener(this)
        joinBind.refreshEleventh.setOnClickListener(this)
        joinBind.imageFirst.setOnClickListener(this)
        joinBind.refreshEighth.setOnClickListener(this)

        // Any edit to the search text clears a tip left from an earlier attempt.
        joinBind.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(joinBind.refreshFirst.getTextNull())) {
                    showTip("")
                }
            }
        })

        return joinBind.root
    }

    // ============ 懒加载对话框 ============
    val promptDialogInstance: TeamStatusDialog
        get() {
            // Built on first access and then reused. onDestroy nulls it, so a dialog lives no
            // longer than the activity; the other dialog getters follow the same pattern.
            if (promptDialog == null) {
                promptDialog =
                    TeamStatusDialog(this)
            }
            return promptDialog!!
        }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // true resets the page counter and reloads page 1.
        requestTeamList(true)
        binding.refreshLayout.finishRefresh()
    }

    val manageDialogInstance: TeamActionDialog
        get() {
            if (manageDialog == null) {
                manageDialog = TeamActionDialog(
                    this,
                    object : TeamActionDialog.Listener {
                        override fun onActionConfirmed(
                            dialog: TeamActionDialog,
                            actionType: Int,
                            extra: String?
                        ) {
                            // actionType 3 comes from the member-click path and goes to
                            // presenter.inviteUser; the 1 and 2 from the dissolve/quit button go
                            // to presenter.kickUser. With no team the dialog only closes.
                            if (team == null) {
                                manageDialog!!.dismiss()
                            } else {
                                if (actionType == 3) {
                                    presenter.inviteUser(
                                        team!!.gameType.toString(), team?.teamPublic, team?.teamNo,
                                        actionType, extra
                                    )
                                } else {
                                    presenter.kickUser(
                                        team!!.gameType.toString(), team?.teamPublic, team?.teamNo,
                                        actionType, extra
                                    )
                                }
                                manageDialog!!.dismiss()
                            }
                        }
                    })
            }
            return manageDialog!!
        }

    val wheelDialogInstance: VipLvWheelDialog
        get() {
            if (wheelDialog == null) {
                // applyWheelName is passed in as the dialog's callback.
                wheelDialog = VipLvWheelDialog(
                    this, this::applyWheelName
                )
            }
            return wheelDialog!!
        }
    /**
     * Returns the screen to the no-team state. Polling stops; team, teamUser and the pending
     * device are cleared; both tabs show their start panels; and hideLoading reloads team data
     * when the join tab is current.
     */
    override fun showLoading() {
        setViewMode(0)
        stopRefresh()
        teamUser = null
        team = null
        setRefreshing(false)
        switchPanel(0)
        switchJoinPanel(0)
        hideLoading()
    }

    // 获取选中的VIP等级，未选中返回 null
    val selectedWheel: TeamVipLvWheel?
        get() = if (!createBind.refreshFourth.isSelected) wheelDialogInstance.selectedItem else null

    override fun showDevice(
        deviceBean: DeviceLitBean
    ) {
        // Hands the device to the GameMainFragment instance with arguments -1 and 1, then finishes
        // this screen.
        GameMainFragment.getInstance().enterGameQuick(deviceBean, -1, 1)
        finish()
    }

    val applyDialogInstance: ApplyDialog
        get() {
            if (applyDialog == null) {
                applyDialog = ApplyDialog(this)
            }
            return applyDialog!!
        }

    // ============ 懒加载对话框 ============
    val filterDialogInstance: TeamScreenDialog
        get() {
            if (filterDialog == null) {
                // The dismiss listener reloads the invite list so new filter values take effect.
                filterDialog = TeamScreenDialog(this).also { dialog ->
                    dialog.setOnDismissListener { di -> onFilterDismissed(di) }
                }
            }
            return filterDialog!!
        }

    /**
     * 判断个人模式是否选中
     */
    fun isPersonalSelected(): Boolean {
        return createBind.imageThird.isSelected
    }

    /**
     * 判断当前是否选中团队模式
     */
    fun isGroupSelected(): Boolean {
        return createBind.imageFourth.isSelected
    }

    /**
     * 房费选择
     */
    @SuppressLint("NotifyDataSetChanged")
    fun onCoinSelected(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Tapping the already selected position does nothing; otherwise the selection moves and
        // the grid redraws.
        if (coinAdapter.selectedPosition != position) {
            coinAdapter.setSelectedPosition(position)
            coinAdapter.notifyDataSetChanged()
        }
    }

    override fun isOpen(): Boolean {
        // Checks the network before the socket, so only the first failing check shows a toast.
        // Returns true only when both pass.
        var isOpen = false
        if (!AndroidUtils.isNetworkAvailable()) {
            showToastMessage(getString(R.string.M8))
        } else if (!InviteSocket.getInstance().isConnected) {
            showToastMessage(getString(R.string.i3))
        } else {
            isOpen = true
        }
        return isOpen
    }


    /**
     * 邀请列表标签切换
     */
    fun onJoinTabSelected(position: Int) {
        // The position is ignored, because requestTeamList reads the current tab itself.
        requestTeamList(true)
    }

    /**
     * 邀请用户列表点击
     */
    fun onInviteUserClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The row is read from the adapter passed in, so the same handler serves both invite tabs.
        val bean = adapter?.getItem(position) as TeamInviteUserBean?
        if (bean != null) {
            if (AndroidUtils.isFastClick()) {
                return
            }
            val id = view?.id
            // One child view requests that user's profile. The other sends an invite built from
            // teamUser's rankId, teamNo, teamNumber, teamPublic, teamCoin and gameType, and does
            // nothing while teamUser is unbound.
            if (id == R.id.V1) {
                if (isOpen()) {
                    InviteSocket.getInstance()
                        .send(GameRequestBuilder.buildInviteUserInfoRequest(bean.userId))
                }
            } else if (id == R.id.Bk) {
                if (teamUser != null) {
                    if (isOpen()) {
                        InviteSocket.getInstance().send(
                            GameRequestBuilder.buildInviteRequest(
                                bean.userId, teamUser!!.rankId, teamUser!!.teamNo,
                                teamUser!!.teamNumber, teamUser!!.teamPublic, teamUser!!.teamCoin, teamUser!!.gameType
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // false keeps the current page counter, which the last full reply already advanced.
        requestTeamList(false)
        binding.refreshLayout.finishLoadMore()
    }

    fun onTabSelected(position: Int) {
        // Tab 0 turns load more off; on tab 1 it stays as the last invite-list reply left it.
        if (position == 0) {
            ImageLoader.setImage(binding.secondImageView, R.drawable.Df)
            binding.refreshLayout.setEnableLoadMore(false)
        } else {
            ImageLoader.setImage(binding.secondImageView, R.drawable.Ef)
        }
        if (!TextUtils.isEmpty(joinBind.refreshFirst.getTextNull())) {
            showTip("")
        }
        refreshData()
    }

    override fun showBanners(list: List<BannerBean>) {
        ruleCoAdapter.notifyDataChanged(true, list)
        ruleJoinAdapter.notifyDataChanged(true, list)
    }

    /**
     * 组队人数选择
     */
    @SuppressLint("NotifyDataSetChanged")
    fun onGroupSelected(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (groupAdapter.selectedPosition != position) {
            // Position 2 is refused with a toast while group mode is selected.
            if (position == 2 && isGroupSelected()) {
                showToast(R.string.Qa)
            } else {
                groupAdapter.setSelectedPosition(position)
                groupAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 公开队伍点击加入
     */
    @SuppressLint("NotifyDataSetChanged")
    fun onPublicTeamClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = userListAdapter.getItem(position) as TeamPublicBean?
        if (item != null) {
            if (AndroidUtils.isFastClick()) {
                return
            }
            // Uses the same presenter entry as quick join, but with 1 as the first argument.
            presenter.quitTeam(1, "", 1, item.teamNo, "")
        }
    }

    override fun onBackPressed() {
        // The back key and the back button both route through canLeave(false), which shows a toast
        // and blocks leaving while the match is ready or the user is in a team.
        if (canLeave(false)) {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.b9 -> {
                //返回
                if (AndroidUtils.isFastClick()) {
                    return
                }
                onBackPressed()
            }

            R.id.om -> {
                //进入奖励主页面
                if (AndroidUtils.isFastClick()) return
                if (hasLogin()) {
                    startActivity(
                        Intent(
                            this,
                            TeamAwardActivity::class.java
                        )
                    )
                }
            }

            R.id.Q2 -> {
                //个人选择
                if (!isPersonalSelected()) {
                    // The mode buttons act only when not already selected. Personal is mode 1 and
                    // group is mode 11, and selectGroupMode reloads the size grid for that mode.
                    selectGroupMode(1)
                }
            }

            R.id.R2 -> {
                //团队选择
                if (!isGroupSelected()) {
                    selectGroupMode(11)
                }
            }

            R.id.F3 -> {
                //展开/收起面板
                toggleRuleVisibility()
            }

            // Toggles imageFirst, whose selected state becomes the second argument of createTeam.
            R.id.G2 -> {
                //切换选中状态
                if (AndroidUtils.isFastClick()) {
                    return
                }
                createBind.imageFirst.setSelected(!createBind.imageFirst.isSelected)
                updateSortIcon()
            }

            R.id.N2 -> {
                //免费房
                if (!createBind.refreshFourth.isSelected) {
                    // Free fee mode is entered by selecting refreshFourth.
                    setCoinMode(0)
                }
            }

            R.id.L2 -> {
                //VIP房费
                if (!createBind.linearThird.isSelected) {
                    // The first tap on the VIP option tries to switch to it, which succeeds only
                    // after a wheel name has been shown. A tap while it is already selected opens
                    // the wheel.
                    setCoinMode(1)
                } else if (!AndroidUtils.isFastClick()) {
                    wheelDialogInstance.openWheel()
                }
            }

            R.id.I3 -> {
                //筛选
                if (AndroidUtils.isFastClick()) return
                filterDialogInstance.openScreen()
            }

            R.id.C2 -> {
                //创建
                if (AndroidUtils.isFastClick()) {
                    return
                }
                // createTeam gets a group label of 1 or 11, the sort flag, the coin type string,
                // the selected size type and, in VIP mode only, the wheel item's id and name.
                // Personal mode, imageFirst selected and free mode give ("1", 1, str, gameType,
                // "", "").
                val i1 = if (createBind.imageFirst.isSelected) 1 else 0
                val str = coinAdapter.selectedTypeString
                val gameType = groupAdapter.selectedType
                val wheel = selectedWheel
                val tankId = wheel?.id ?: ""
                val tankName = wheel?.name ?: ""
                val groupLabel = if (!isPersonalSelected()) 11 else 1
                presenter.createTeam(groupLabel.toString(), i1, str, gameType, tankId, tankName)
            }

            R.id.B3, R.id.fa -> {
                //解散队伍队长是解散队伍 普通队员是退出队伍
                if (AndroidUtils.isFastClick()) {
                    return
                }
                if (teamUser == null || team == null) {
                    return
                }
                // A manager opens the dialog with action 1 and an empty extra; a member opens it
                // with action 2 and their own userId. Both end in presenter.kickUser through the
                // dialog callback.
                val actionType = if (teamUser!!.isRoomMange) 1 else 2
                manageDialogInstance.showActionTypeWithExtra(
                    actionType,
                    if (teamUser != null && teamUser!!.isRoomMange) "" else teamUser?.userId
                )
            }

            R.id.z3, R.id.ca -> {
                //编辑
                if (AndroidUtils.isFastClick()) {
                    return
                }
                if (teamUser == null || team == null) {
                    return
                }
                // Every argument comes from the cached team, not from teamUser, but both must be
                // present.
                presenter.editTeam(
                    team!!.gameType.toString(),
                    team!!.teamNumber,
                    team!!.teamNo,
                    team!!.teamCoin,
                    team!!.teamPublic
                )
            }

            R.id.U9 -> {
                //切换公开队伍列表显示
                val checked = !joinBind.imageFirst.isSelected
                setJoinChecked(checked)
            }

            R.id.Q9 -> {
                //快速加入按钮
                if (AndroidUtils.isFastClick()) {
                    return
                }
                // IDs shorter than 5 characters are rejected. The first character picks the third
                // quitTeam argument, with 1 passed as the default: "12345" parses to 1 and sends
                // 0, while "23456" parses to 2 and sends 1.
                val id = joinBind.searchEdit.getTextString()
                if (!TextUtils.isEmpty(id)) {
                    if (id.length < 5) {
                        showToastMessage("请输入正确得组队号")
                        return
                    }
                    val s = id.substring(0, 1)
                    if (DecimalUtils.parseIntOrDefault(
                            s, 1
                        ) == 1
                    ) {
                        presenter.quitTeam(0, "", 0, id, "")
                    } else {
                        presenter.quitTeam(0, "", 1, id, "")
                    }
                } else {
                    showToastMessage("请输入正确得组队号")
                }
            }

            R.id.ba -> {
                //复制组队号
                val strCopy = joinBind.refreshEighth.getTextNull()
                if (!TextUtils.isEmpty(strCopy)) {
                    AndroidUtils.copyToClipboard(this, strCopy)
                    showToastMessage(getString(R.string.J9))
                }
            }

            R.id.w3 -> {
                //复制组队号
                val strCopy = createBind.refreshEighth.getTextNull()
                if (!TextUtils.isEmpty(strCopy)) {
                    AndroidUtils.copyToClipboard(this, strCopy)
                    showToastMessage(getString(R.string.J9))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each lazily built dialog gets its own onDestroy and is set to null.
        if (manageDialog != null) {
            manageDialog!!.onDestroy()
            manageDialog = null
        }
        if (promptDialog != null) {
            promptDialog!!.onDestroy()
            promptDialog = null
        }
        if (wheelDialog != null) {
            wheelDialog!!.onDestroy()
            wheelDialog = null
        }
        if (filterDialog != null) {
            filterDialog!!.onDestroy()
            filterDialog = null
        }
        if (applyDialog != null) {
            applyDialog!!.onDestroy()
            applyDialog = null
        }

        // The try also covers the case where initView never assigned the lateinit animations,
        // since reading them then throws.
        try {
            animLeft.cancel()
            animRight.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Pairs with the register call in initView, so no events reach this instance after
        // destruction.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageTeamEvent(event: MessageTeamBean) {
        // Events that arrive while paused are dropped, not queued; onResume's refreshData and
        // startRefresh reload the state afterwards.
        if (isPaused()) {
            return
        }
        when (event.what) {
            1005 -> {
                //全部用户列表
                val teamInviteBean = event.obj as? TeamInviteBean
                if (teamInviteBean != null) {
                    // A non-empty msg marks a failed reply and leaves both the list and the page
                    // counter untouched.
                    if (!TextUtils.isEmpty(teamInviteBean.msg)) {
                        return
                    }
                    // A full page is 10 or more rows. For example, page 1 returns 10 rows: the
                    // list is replaced, load more turns on if the all-users list is showing, and
                    // allPage becomes 2. A later reply with 4 rows is passed without the
                    // first-page flag, turns load more off and leaves allPage at 2.
                    val more =
                        (teamInviteBean.resultList != null) && teamInviteBean.resultList!!.size >= 10
                    usersAllAdapter.notifyDataChanged(
                        allPage <= 1,
                        teamInviteBean.resultList
                    )
                    if (binding.tabLayout.getCurrentTabX() == 1) {
                        if (createBind.tabLayout.getCurrentTabX() == 0) {
                            binding.refreshLayout.setEnableLoadMore(more)
                        }
                    }
                    if (more) allPage++
                }
            }

            // Same paging as 1005, for the recent list and recentPage, gated on inner tab 1.
            1006 -> {
                //最近用户列表
                val teamInviteBean = event.obj as? TeamInviteBean
                if (teamInviteBean != null) {
                    if (!TextUtils.isEmpty(teamInviteBean.msg)) {
                        return
                    }
                    val more =
                        (teamInviteBean.resultList != null) && teamInviteBean.resultList!!.size >= 10
                    usersRecentlyAdapter.notifyDataChanged(
                        recentPage <= 1,
                        teamInviteBean.resultList
                    )
                    if (binding.tabLayout.getCurrentTabX() == 1) {
                        if (createBind.tabLayout.getCurrentTabX() == 1) {
                            binding.refreshLayout.setEnableLoadMore(more)
                        }
                    }
                    if (more) recentPage++
                }
            }

            1007 -> {
                //邀请玩家信息
                val bea = event.obj as? TeamInviteInfoBean
                if ((bea != null) && (bea.userInfo != null)) {
                    // The profile dialog opens only for a reply without msg and only while
                    // teamUser is bound, since the dialog takes teamUser.
                    if (TextUtils.isEmpty(bea.msg) && teamUser != null) {
                        applyDialogInstance.showUserInfo(bea.userInfo, teamUser!!)
                    }
                }
            }

            1008 -> {
                //邀请状态更新
                val bea = event.obj as? TeamInviteInfoBean
                if (bea != null) {
                    if (bea.inviteUser != null) {
                        // Both invite lists receive the update, so a user shown in both reflects
                        // the new status.
                        usersAllAdapter.updateInviteStatus(bea.inviteUser!!)
                        usersRecentlyAdapter.updateInviteStatus(bea.inviteUser!!)
                    }
                }
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // Polling stops whenever the screen is hidden and restarts in onResume.
        stopRefresh()
        canLeave(true)
    }

    public override fun onResume() {
        super.onResume()
        // The mode buttons replay their overshoot entrance on each resume. Data then reloads, and
        // polling resumes if a team is cached.
        createBind.imageThird.startAnimation(animLeft)
        createBind.imageFourth.startAnimation(animRight)
        refreshData()
        startRefresh()
    }

    /**
     * 队伍成员点击
     */
    @SuppressLint("NotifyDataSetChanged")
    fun onTeamMemberClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // One child view opens a share dialog with the member's teamNo and teamNumber; the other
        // opens the manage dialog with action 3 for that member's userId.
        val bean = adapter?.getItem(position) as TeamUserBean?
        if (bean != null) {
            if (AndroidUtils.isFastClick()) {
                return
            }
            val id = view?.id
            if (id == R.id.Bk) {
                ShareTeamDialog(this).showInvite(bean.teamNo, bean.teamNumber.toString())
            } else if (id == R.id.z8) {
                manageDialogInstance.showActionTypeWithExtra(
                    3, bean.userId
                )
            }
        }
    }

    /**
     * Enables or disables refreshEleventh and joinBind.refreshNinth together.
     */
    override fun setRefreshing(enabled: Boolean) {
        if (enabled) {
            createBind.refreshEleventh.setEnabled(true)
            joinBind.refreshNinth.setEnabled(true)
        } else {
            createBind.refreshEleventh.setEnabled(false)
            joinBind.refreshNinth.setEnabled(false)
        }
    }

    override fun showTeamDetail(bean: TeamBaseBean) {
        // A poll has three outcomes. freeFlag with removeFlag passes the data to bindTeamUser.
        // freeFlag alone drops the team state and shows status 0. No freeFlag rejoins the cached
        // team, drops the local state and shows status 1.
        if (bean.freeFlag) {
            if (bean.removeFlag) {
                bindTeamUser(bean)
            } else {
                setCreateEnabled(true)
                if (team != null) {
                    showLoading()
                }
                // The status dialog is shown only when not already open, since polls repeat every
                // second.
                if (!promptDialogInstance.isShowing) {
                    promptDialogInstance.showStatus(0)
                }
                presenter.loadTeamData()
            }
        } else {
            setCreateEnabled(true)
            if (team != null) {
                // joinTeam must run before showLoading, which sets team to null.
                presenter.joinTeam(
                    team!!.gameType.toString(), team!!.teamPublic, team!!.teamNo, 1
                )
                showLoading()
                if (!promptDialogInstance.isShowing) {
                    promptDialogInstance.showStatus(1)
                }
            }
        }
    }

    fun updateCardNum() {
        // refreshSecond always shows the format filled with "1". refreshFirst shows cardNum minus
        // one through subtractTruncated with scale 0, so "5" calls subtractTruncated("5", "1", 0),
        // while "0" or empty shows "0".
        createBind.refreshSecond.setSpannableText(
            String.format(
                getString(R.string.Ea),
                "1"
            )
        )
        if (cardNum.length > 0 && !TextUtils.equals("0", cardNum)) {
            val str = DecimalUtils.subtractTruncated(cardNum, "1", 0)
            createBind.refreshFirst.setSpannableText(
                String.format(
                    getString(R.string.Da),
                    str
                )
            )
        } else {
            createBind.refreshFirst.setSpannableText(
                String.format(
                    getString(R.string.Da),
                    "0"
                )
            )
        }
    }

    /**
     * 切换创建界面面板：0 显示创建面板，非 0 显示队伍面板并请求邀请列表
     */
    fun switchPanel(panel: Int) {
        if (panel == 0) {
            createBind.linearSecond.setVisibility(View.VISIBLE)
            createBind.contentLayout.setVisibility(View.GONE)
            createBind.headerLayout.setVisibility(View.VISIBLE)
        } else {
            createBind.linearSecond.setVisibility(View.GONE)
            createBind.contentLayout.setVisibility(View.VISIBLE)
            createBind.headerLayout.setVisibility(View.GONE)
            // This request makes the invite list load as soon as a team is joined.
            requestTeamList(true)
        }
    }

    fun updateSortIcon() {
        ImageLoader.setImage(
            createBind.imageFirst,
            if (createBind.imageFirst.isSelected) R.drawable.D0 else R.drawable.C0
        )
    }

    /**
     * 0 shows the join form; any other value shows the team panel.
     */
    fun switchJoinPanel(mode: Int) {
        if (mode == 0) {
            joinBind.linearFirst.setVisibility(View.VISIBLE)
            joinBind.contentLayout.setVisibility(View.GONE)
        } else {
            joinBind.linearFirst.setVisibility(View.GONE)
            joinBind.contentLayout.setVisibility(View.VISIBLE)
        }
    }

    /**
     * imageFirst's selected state and the public list's visibility always change together.
     */
    fun setJoinChecked(checked: Boolean) {
        joinBind.imageFirst.setSelected(checked)
        joinBind.recyclerSecond.setVisibility(if (checked) View.VISIBLE else View.GONE)
    }

    /**
     * 请求邀请用户列表
     */
    fun requestTeamList(isReset: Boolean) {
        // Sends only while the create tab is current and its team panel is visible, so calls from
        // refresh, tab changes or filter dismissal do nothing otherwise.
        if (binding.tabLayout.getCurrentTabX() != 1) {
            return
        }
        if (createBind.contentLayout.getVisibility() != View.VISIBLE) {
            return
        }
        // The filter values are read on every call, which creates the filter dialog if needed.
        val vipLv =  filterDialogInstance.statusValue
        val rankId =  filterDialogInstance.rankValue
        if (createBind.tabLayout.getCurrentTabX() == 0) {
            if (isReset) {
                allPage = 1
            }
            InviteSocket.getInstance()
                .send(GameRequestBuilder.buildAllOnlineUsersRequest(allPage, vipLv, rankId))
        } else {
            if (isReset) {
                recentPage = 1
            }
            InviteSocket.getInstance()
                .send(GameRequestBuilder.buildNearTeamListRequest(recentPage, vipLv, rankId))
        }
    }

    /**
     * Mode 1 is personal; any other value, 11 from the callers here, is group mode. The size grid
     * is reloaded with presenter.getBannersByType for that mode and its selection is reset to 0.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun selectGroupMode(groupMode: Int) {
        //是否为个人玩家
        if (groupMode == 1) {
            createBind.imageThird.setSelected(true)
            createBind.imageFourth.setSelected(false)
            ImageLoader.setImage(createBind.imageThird, R.drawable.xf)
            ImageLoader.setImage(createBind.imageFourth, R.drawable.yf)
            groupAdapter.setSelectedPosition(0)
            groupAdapter.notifyDataChanged(true, presenter.getBannersByType(1))
        } else {
            createBind.imageThird.setSelected(false)
            createBind.imageFourth.setSelected(true)
            ImageLoader.setImage(createBind.imageThird, R.drawable.wf)
            ImageLoader.setImage(createBind.imageFourth, R.drawable.zf)
            groupAdapter.setSelectedPosition(0)
            groupAdapter.notifyDataChanged(true, presenter.getBannersByType(11))
        }
    }

    override fun showTeamList(list: List<TeamPublicBean>?) {
        userListAdapter.notifyDataChanged(true, list)
    }

    fun setCreateEnabled(enable: Boolean) {
        // refreshTwelfth and joinBind.refreshEleventh are set together, and only when
        // refreshTwelfth's state differs, so repeated polls cause no redundant updates.
        if (createBind.refreshTwelfth.isEnabled() != enable) {
            createBind.refreshTwelfth.setEnabled(enable)
            joinBind.refreshEleventh.setEnabled(enable)
        }
    }

    override fun hideLoading() {
        // Reloads team data only on the join tab; showLoading ends with this call.
        if (binding.tabLayout.getCurrentTabX() == 0) {
            presenter.loadTeamData()
        }
    }

    override fun initData() {
        // Creates the presenter and attaches this view; every presenter call in the class depends
        // on it.
        presenter = TeamPresenter().also { it.attachView(this) }
    }

    override fun getLayoutView(): View {
        // Assigns all three bindings. The create and join layouts are inflated without a parent
        // because initView places them as tab pages.
        binding = ActivityTeamBinding.inflate(layoutInflater)
        createBind = ItemTeamCreateOpenLayoutBinding.inflate(layoutInflater)
        joinBind = ItemTeamJoinOpenLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun showRules(list: List<BannerBean>) {
        // Fee options from loadRules fill coinAdapter.
        coinAdapter.notifyDataChanged(true, list)
    }

    /**
     * 房费类型选择，mode 0=免费;1=VIP等级轮盘
     */
    fun setCoinMode(mode: Int) {
        // VIP mode is entered only once refreshFifth holds a wheel name; before that, mode 1
        // leaves the current selection unchanged. refreshFourth and linearThird are kept mutually
        // exclusive.
        if (mode == 0) {
            createBind.refreshFourth.setSelected(true)
            createBind.linearThird.setSelected(false)
        } else {
            if (!TextUtils.isEmpty(createBind.refreshFifth.getTextNull())) {
                createBind.refreshFourth.setSelected(false)
                createBind.linearThird.setSelected(true)
            }
        }
    }

    /**
     * imageFifth's selected state tracks linearSixth's visibility, and each call flips both.
     */
    fun toggleRuleVisibility() {
        if (createBind.imageFifth.isSelected()) {
            createBind.imageFifth.setSelected(false)
            createBind.linearSixth.setVisibility(View.GONE)
        } else {
            createBind.imageFifth.setSelected(true)
            createBind.linearSixth.setVisibility(View.VISIBLE)
        }
    }
}

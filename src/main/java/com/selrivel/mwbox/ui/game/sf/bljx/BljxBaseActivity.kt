/*
 * Runs a game-room screen as an abstract base activity. It wires the joystick, buttons and
 * long-press image to open hooks that subclasses override, such as sendDirection, sendMessage,
 * onSeatSelected, onLeaveGame, onRoundStart and onImageCompressed. Server results go through
 * handleUserResult and bindPlayUser, which switch the UI among three seat states: empty, held by
 * another user, or held by the current user. Round timing depends on the avatar group's state and
 * exit flag: resetRoundState starts the timer, onTimerEnd decides whether to show a reset dialog,
 * restart the countdown or extend it, and stopRound ends it. startNewRound arms a one-shot frame
 * capture whose screenshot reaches onImageCompressed. getLayoutView must run before anything else,
 * because nearly every method dereferences binding with !!.
 */
package com.selrivel.mwbox.ui.game.sf.bljx

import android.graphics.Bitmap
import android.media.AudioManager
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selrivel.mwbox.R
import com.selrivel.mwbox.app.App
import com.selrivel.mwbox.base.BaseActivity
import com.selrivel.mwbox.bean.game.DeviceLitBean
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean
import com.selrivel.mwbox.bean.game.DeviceUserBean
import com.selrivel.mwbox.bean.game.ScoreCoinBean
import com.selrivel.mwbox.databinding.ActivityGameBljxBinding
import com.selrivel.mwbox.dialog.admin.AdminDialog
import com.selrivel.mwbox.dialog.game.fb.GameFeedbackDialog
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog
import com.selrivel.mwbox.dialog.other.WebDialog
import com.selrivel.mwbox.ui.game.tbj.adapter.GameBtnAdapter
import com.selrivel.mwbox.widget.CircleImageView
import com.selrivel.mwbox.widget.MgcLongImageView
import com.selrivel.mwbox.widget.rockerview.Direction
import com.selrivel.mwbox.widget.rockerview.Joystick8View
import app.util.AndroidUtils
import app.util.DecimalUtils
import app.util.ImageLoader
import app.util.SoundPlayer
import app.duel.CoinDialog
import app.duel.ConfirmDialog
import app.duel.DareDialog
import app.duel.DareResultDialog
import app.duel.DuelStarDialog
import app.duel.LoseDialog
import app.duel.ScoreDialog
import app.coin.GunpowderDialog
import app.coin.GunpowderSelectListener
import app.request.GameRequestBuilder
import app.request.GameRoomSocket
import game.deposit.GameDepositDialog
import app.base.BasePresenter
import top.zibin.luban.OnCompressListener
import org.webrtc.EglRenderer
import owt.conference.ConferenceSession
import top.zibin.luban.Luban
import java.io.File

/**
 * P is the presenter type handed to BaseActivity. Implementing EglRenderer.FrameListener lets the
 * video view deliver frames to onFrame while this activity is registered through
 * refreshFrameListener.
 */
abstract class BljxBaseActivity<P : BasePresenter<*>> : BaseActivity<P>(), EglRenderer.FrameListener {
    /**
     * Set in getLayoutView and nulled in onDestroy. Methods that use binding!! throw if they run
     * after destruction, so delayed callbacks such as the one in initView check for null first.
     */
    var binding: ActivityGameBljxBinding? = null

    /**
     * Built in initView with three raw resources. playFirst serves click feedback and playSecond
     * serves success feedback, each gated by its own config flag.
     */
    var soundPlayer: SoundPlayer? = null
    var btnAdapter: GameBtnAdapter? = null
    /**
     * Read by resetRoundState as the timer max for states 1 and 2, then reset to 0. A second call
     * in those states therefore uses 0.
     */
    var maxValue = 0
    /**
     * Non-zero means a message is pending. This class only clears it, through resetPendingMessage,
     * which also re-sends, or clearPendingState, which does not.
     */
    var pendingState = 0
    /**
     * Re-sent when bottomRightLayout is clicked, and by resetPendingMessage when the avatar group
     * state is not 0.
     */
    var lastMessage: String? = ""
    /**
     * 当前房间分数
     */
    var score: String? = "0"


    /**
     * 当前座位位置
     */
    var seatIndex = 0

    /**
     * 当前房间Key
     */
    var roomKey: String? = ""
    /**
     * 当前用户Key
     */
    var userKey: String? = ""

    /**
     * 当前切换的值
     */
    var switchIndex = 1

    /**
     * Dialogs below are created lazily on first use and then reused, so constructor arguments such
     * as score or title are fixed at first creation. onDestroy calls onDestroy on each of them.
     */
    private var settingDialog: GameSettingDialog? = null
    private var betDialog: GunpowderDialog? = null
    var exitDialog: CoinDialog? = null
    var exitConfirmDialog: ConfirmDialog? = null
    var gameDialog: GameDepositDialog? = null
    var scoreDialog: ScoreDialog? = null
    var noticeDialog: LoseDialog? = null

    var dareDialog: DareDialog? = null
    /**
     * Holds the newest dareFlag 1 bean. The DareDialog callback is created only once, so it reads
     * this field to show the latest bean rather than the bean from its first creation.
     */
    private var dareCoinBean: ScoreCoinBean? = null
    var warnDialog: DareResultDialog? = null
    private var gameOverDialog: DuelStarDialog? = null

    /**
     * Built by startNewRound as userId, an underscore and the current epoch millis, for example
     * "u7_1234". It is passed to saveScreenshot.
     */
    var captureId: String? = null
    /**
     * 1 after startNewRound(1) from a successful user result, 0 after scheduleRound.
     * handleUserResult skips a new capture round while it is 1.
     */
    var playMode = 0

    /**
     * 0 means the next frame delivered to onFrame should be captured. onFrame sets it to 1 at once
     * so later frames are ignored until startNewRound clears it.
     */
    var frameCaptured = 0

    /**
     * Inflates and stores the binding. It must run before initView and every other method, which
     * all assume binding is non-null.
     */
    override fun getLayoutView(): View {
        binding = ActivityGameBljxBinding.inflate(layoutInflater)
        return binding!!.root
    }

    /**
     * Puts the screen in its no-seat starting state, then attaches listeners. Most click handlers
     * drop repeats through AndroidUtils.isFastClick before doing anything.
     */
    override fun initView() {
        // Makes the hardware volume keys adjust the music stream while this screen is in front.
        volumeControlStream = AudioManager.STREAM_MUSIC
        soundPlayer = SoundPlayer(this, R.raw.b, R.raw.d, R.raw.c)
        binding!!.playerAvatarGroup.resetCountdown()
        binding!!.loadingTipView.show()
        binding!!.refreshViewCamera.visibility = View.INVISIBLE
        binding!!.refreshViewCamera.isSelected = false
        binding!!.longImageView.visibility = View.INVISIBLE
        binding!!.bottomLeftLayout.visibility = View.INVISIBLE
        binding!!.dzcyExitLayout.visibility = View.INVISIBLE
        binding!!.bottomRightLayout.visibility = View.INVISIBLE
        binding!!.refreshViewContainer.visibility = View.INVISIBLE
        binding!!.playerAvatarGroup.setExitSelected(false)
        binding!!.refreshViewSpeaker.visibility = View.INVISIBLE
        binding!!.videoTextList.visibility = View.GONE
        binding!!.bljxCameraImage.visibility = View.VISIBLE
        binding!!.bljxMicImage.visibility = View.GONE

        ImageLoader.setResource(binding!!.bljxSettingImage, R.drawable.X3)
        binding!!.chatBarLayout.visibility = View.GONE
        binding!!.videoTextList.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        btnAdapter = GameBtnAdapter(1, this)
        binding!!.videoTextList.setAdapter(btnAdapter)
        // Button types 3 (settings) and 18 (feedback) need the current user to hold the seat, via
        // ensureToggleOrToast. Type 19 opens the item's url with no such check, and other types
        // are ignored.
        btnAdapter?.setOnItemClickListener { _, _, position ->
            val item = btnAdapter?.getItem(position)
            if (item == null || AndroidUtils.isFastClick()) {
                return@setOnItemClickListener
            }
            when (item.type) {
                3 -> {
                    if (ensureToggleOrToast()) {
                        showSettingDialog()
                    }
                }
                18 -> {
                    if (ensureToggleOrToast()) {
                        showFeedbackDialog()
                    }
                }
                19 -> {
                    showWebDialog(item.url)
                }
            }
        }
        // The admin entry is visible only when the app config marks the user as a manager.
        binding!!.backButton.visibility =
            if (!App.getAppConfig().isManager) View.GONE else View.VISIBLE
        binding!!.backButton.setOnClickListener(View.OnClickListener {
            if (AndroidUtils.isFastClick()) {
                return@OnClickListener
            }
            AdminDialog(this).showDialog()
        })
        // The camera and mic images act as a pair. Tapping one hides itself, shows the other, and
        // either opens or closes the horizontal button list.
        binding!!.bljxCameraImage.setOnClickListener(View.OnClickListener {
            binding!!.videoTextList.visibility = View.VISIBLE
            binding!!.bljxCameraImage.visibility = View.GONE
            binding!!.bljxMicImage.visibility = View.VISIBLE
        })
        binding!!.bljxMicImage.setOnClickListener(View.OnClickListener {
            binding!!.videoTextList.visibility = View.GONE
            binding!!.bljxCameraImage.visibility = View.VISIBLE
            binding!!.bljxMicImage.visibility = View.GONE
        })
        // Starts with the option menu expanded, so the gift, setting and emoji buttons are all
        // visible.
        updateSelectMode(true)
        binding!!.optionImage.setOnClickListener(View.OnClickListener {
            if (AndroidUtils.isFastClick()) {
                return@OnClickListener
            }
            playClickSound()
            updateSelectMode(!binding!!.optionImage.isSelected)
        })
        binding!!.refreshViewLeft.setStyle(R.color.X2, R.string.Q2, R.string.P2)
        // Hides the left banner after 10000 ms. The null check covers the activity having been
        // destroyed within that time.
        binding!!.refreshViewLeft.postDelayed({
            if (binding != null) {
                binding!!.refreshViewLeft.visibility = View.GONE
            }
        }, 10000)
        binding!!.imgFullScreen.
        setOnClickListener(View.OnClickListener {
            if (AndroidUtils.isFastClick()) {
                return@OnClickListener
            }
            onExitRequested()
        })
        binding!!.refreshViewCamera.setOnClickListener(View.OnClickListener {
            if (AndroidUtils.isFastClick()) {
                return@OnClickListener
            }
            onExitRequested()
        })
        // When the round timer layout runs out, onRoundTimeout runs. When the avatar-group
        // countdown runs out, onTimerEnd runs.
        binding!!.dzcyExitLayout.setStopTimerListener { onRoundTimeout() }
        binding!!.playerAvatarGroup.setStopTimerListener { onTimerEnd() }
        binding!!.bottomRightLayout.setOnClickListener(View.OnClickListener {
            // Uses isQuickClick instead of isFastClick, so this button is throttled differently
            // from the others.
            if (AndroidUtils.isQuickClick()) {
                return@OnClickListener
            }
            playClickSound()
            sendMessage(lastMessage)
        })
        binding!!.giftButton.setOnClickListener(View.OnClickListener {
            if (AndroidUtils.isFastClick()) {
                return@OnClickListener
            }
            playClickSound()
            // While the avatar group is in state 1, betting is refused with a toast.
            if (binding!!.playerAvatarGroup.getState() == 1) {
                showToast(R.string.a2)
                return@OnClickListener
            }
            showBetDialog()
        })
        binding!!.emojiButton.setOnClickListener(View.OnClickListener {
            if (AndroidUtils.isFastClick()) {
                return@OnClickListener
            }
            playClickSound()
            onActionSelected(1)
        })
        // Maps the joystick to direction codes 1 to 8 from the table above sendDirection, testing
        // vertical1 against all eight Direction values. A degree of -1 means release and sends -1.
        // The isStart flag is true whenever horizontal1 is not NO. For example, UP_AND_LEFT with
        // horizontal1 LEFT sends (2, true, seatIndex). Left-side directions share one background
        // and right-side directions share another.
        binding!!.joystickView.setAngleUpdateListener(object : Joystick8View.AngleUpdateListener {
            override fun onAngleChanged(
                vertical1: Direction?,
                horizontal1: Direction?,
                angle: Double,
                degree: Int
            ) {
                if (degree == -1) {
                    binding!!.joystickView.setBackgroundResource(R.drawable.o2)
                    sendDirection(-1, true, seatIndex)
                } else if (vertical1 == Direction.UP) {
                    binding!!.joystickView.setBackgroundResource(R.drawable.s2)
                    sendDirection(1, horizontal1 != Direction.NO, seatIndex)
                } else if (vertical1 == Direction.DOWN) {
                    binding!!.joystickView.setBackgroundResource(R.drawable.p2)
                    sendDirection(5, horizontal1 != Direction.NO, seatIndex)
                } else if (vertical1 == Direction.LEFT) {
                    binding!!.joystickView.setBackgroundResource(R.drawable.q2)
                    sendDirection(3, horizontal1 != Direction.NO, seatIndex)
                } else if (vertical1 == Direction.UP_AND_LEFT) {
                    binding!!.joystickView.setBackgroundResource(R.drawable.q2)
                    sendDirection(2, horizontal1 != Direction.NO, seatIndex)
                } else if (vertical1 == Direction.DOWN_AND_LEFT) {
                    binding!!.joystickView.setBackgroundResource(R.drawable.q2)
                    sendDirection(4, horizontal1 != Direction.NO, seatIndex)
                } else if (vertical1 == Direction.RIGHT) {
                    binding!!.joystickView.setBackgroundResource(R.drawable.r2)
                    sendDirection(7, horizontal1 != Direction.NO, seatIndex)
                } else if (vertical1 == Direction.DOWN_AND_RIGHT) {
                    binding!!.joystickView.setBackgroundResource(R.drawable.r2)
                    sendDirection(6, horizontal1 != Direction.NO, seatIndex)
                } else if (vertical1 == Direction.UP_AND_RIGHT) {
                    binding!!.joystickView.setBackgroundResource(R.drawable.r2)
                    sendDirection(8, horizontal1 != Direction.NO, seatIndex)
                }
            }
        })
        binding!!.longImageView.setOnClickListener(View.OnClickListener {
            if (AndroidUtils.isFastClick()) {
                return@OnClickListener
            }
            playClickSound()
            onSeatSelected(seatIndex)
        })

        // Long-press events: each tick resets the countdown only in state 0, a press always calls
        // onLeaveGame, a release calls it only when the press was not repeating, and a click
        // selects the current seat.
        binding!!.longImageView.setOnGameLongEventListener(object : MgcLongImageView.LongEventListener {
            override fun onTick() {
                if (binding!!.playerAvatarGroup.getState() == 0) {
                    updateTimer(false)
                }
            }

            override fun onPress(repeat: Boolean) {
                onLeaveGame()
            }

            override fun onRelease(repeat: Boolean) {
                if (!repeat) {
                    onLeaveGame()
                }
            }

            override fun onClick(repeat: Boolean) {
                playClickSound()
                onSeatSelected(seatIndex)
            }
        })
        binding!!.settingButton.setOnClickListener(View.OnClickListener {
            if (AndroidUtils.isFastClick()) {
                return@OnClickListener
            }
            playClickSound()
            onLeaveGame()
        })
        binding!!.toolsLayout.setOnClickListener(View.OnClickListener {
            if (AndroidUtils.isFastClick()) {
                return@OnClickListener
            }
            showDefaultDialog()
        })
        binding!!.sideBarLayout.setOnClickListener(View.OnClickListener {
            if (AndroidUtils.isFastClick()) {
                return@OnClickListener
            }
            openGameDialog()
        })
    }


    /**
     * Starts the WebRTC session on the video view using the SFU fields from the bean plus roomKey.
     * Audio is forced on for the special app type and otherwise follows streamAudioEnabled.
     */
    fun joinConference(mLitBean: DeviceLitBean) {
        ConferenceSession.getInstance().start(
            binding!!.webrtcVideoView,
            if (App.getAppConfig().isSpecialAppType()) true else App.getAppConfig().streamAudioEnabled,
            mLitBean.mSfuIp,
            mLitBean.mSfuName,
            mLitBean.mSfuPwd,
            mLitBean.mSfuTokenUrl,
            roomKey
        )
    }

    /**
     * True only when bindPlayUser found the seat held by the current user. Exit, back, settings
     * and feedback paths all branch on it.
     */
    fun isToggleSelected(): Boolean= binding!!.refreshViewCamera.isSelected

    /**
     * Dispatches on the server result code. On 1, it plays the success sound, binds the seat,
     * shows coin and totalScore, sends sound request 2 for the special app type, and arms a
     * capture round unless playMode is already 1. On 1001 it opens the deposit dialog, on 1002 and
     * 1003 it shows toasts, and on 1004 it only rebinds. Other codes are ignored.
     */
    fun handleUserResult(ret: DeviceUserBaseBean) {
        when (ret.ret) {
            1 -> {
                playSuccessSound()
                bindPlayUser(ret)
                setScoreTexts(ret.coin, ret.totalScore)
                if (App.getAppConfig().isSpecialAppType()) {
                    GameRoomSocket.getInstance().sendMessage(
                        GameRequestBuilder.buildSoundRequest(2)
                    )
                }
                if (playMode != 1) {
                    startNewRound(1)
                }

            }
            1001 -> showDefaultDialog()
            1002 -> showToastMessage(resources.getString(R.string.N3))
            1003 -> showToastMessage(resources.getString(R.string.O3))
            1004 -> bindPlayUser(ret)
            else -> {}
        }
    }

    /**
     * A successful update is bound only when its mac is empty or equals the socket's roomName. Any
     * other mac shows a toast and leaves the UI untouched. Code 1004 rebinds without limiting the
     * countdown.
     */
    fun handleDeviceUserUpdate(bean: DeviceUserBaseBean) {
        if (bean.ret == 1) {
            if (!TextUtils.isEmpty(bean.mac) && !TextUtils.equals(bean.mac, GameRoomSocket.getInstance().roomName)) {
                showToastMessage(resources.getString(R.string.P3))
            } else {
                bindPlayUser(bean)
                binding!!.playerAvatarGroup.limitCountdown()
            }
        } else if (bean.ret == 1004) {
            bindPlayUser(bean)
        }
    }

    /**
     * Shows the room score multiplied by 10 with 0 decimals, so "2.5" shows as "25", and a null or
     * empty score shows as "0". The camera view shows seatIndex as it is at call time, so
     * seatIndex should be set first. The mic label is gameName, an underscore, playerNo and "P",
     * for example "X_2P".
     */
    fun bindRoomInfo(playerNo: Int, item: DeviceLitBean) {
        score = item.score
        binding!!.playerAvatarGroup.setMaxColumns(item.roomUserNum)
        binding!!.playerAvatarGroup.setRefreshViews(null, binding!!.refreshViewRight)
        val scoreText = DecimalUtils.multiply(if (score.isNullOrEmpty()) "0" else score, "10", 0)
        binding!!.reconnectingRefreshView.setFormattedText(R.string.H2, scoreText, "10")
        binding!!.statusRefreshView.setFormattedText(R.string.H2, scoreText, "10")
        binding!!.refreshViewCamera.setFormattedText(R.string.h3, seatIndex)
        binding!!.refreshViewMic.setTextValue(item.gameName + "_" + playerNo + "P")
        btnAdapter?.refreshDefaultButtons(GameRoomSocket.getInstance().roomId)
    }

    /**
     * Publishes the seat owner to the socket, or clears it when the seat has no userId, then
     * switches the UI. An empty seat shows the join area, starts the round timer without limit,
     * stops any running round and flushes a pending message. Another user's seat stops the round
     * and limits the timer when cardIdOther is non-zero. The user's own seat shows the controls,
     * marks the toggle selected, hides the round timer and starts the avatar timer.
     */
    fun bindPlayUser(ret: DeviceUserBaseBean) {
        val playUserBean = ret.getPlayUserBean(seatIndex)
        if (playUserBean == null || playUserBean.userId.isNullOrEmpty()) {
            GameRoomSocket.getInstance().setOwnerInfo(null, null, null)
        } else {
            GameRoomSocket.getInstance().setOwnerInfo(
                playUserBean.userId,
                playUserBean.userNick,
                playUserBean.userImage
            )
        }

        binding!!.gamePlayerMsgView.setPlayUser(playUserBean)
        if (playUserBean == null || playUserBean.userId.isNullOrEmpty()) {
            binding!!.bottomLeftLayout.visibility = View.INVISIBLE
            binding!!.bottomRightLayout.visibility = View.VISIBLE
            binding!!.joystickView.visibility = View.INVISIBLE
            binding!!.refreshViewCamera.isSelected = false
            binding!!.refreshViewSpeaker.visibility = View.INVISIBLE
            binding!!.longImageView.visibility = View.INVISIBLE
            binding!!.bottomBarLayout.visibility = View.INVISIBLE
            // 没有用户
            showRoundTimerView(0)
            stopRound()
            resetPendingMessage()
        } else if (!TextUtils.equals(playUserBean.userId, App.getAppConfig().userId)) {
            binding!!.bottomLeftLayout.visibility = View.VISIBLE
            binding!!.bottomRightLayout.visibility = View.INVISIBLE
            binding!!.joystickView.visibility = View.INVISIBLE
            binding!!.refreshViewCamera.isSelected = false
            binding!!.refreshViewSpeaker.visibility =
                if (playUserBean.cardIdOther == 0) View.INVISIBLE else View.VISIBLE
            binding!!.longImageView.visibility = View.INVISIBLE
            binding!!.bottomBarLayout.visibility = View.INVISIBLE
            showRoundTimerView(playUserBean.cardIdOther)
            stopRound()
        } else if (TextUtils.equals(playUserBean.userId, App.getAppConfig().userId)) {
            binding!!.bottomLeftLayout.visibility = View.INVISIBLE
            binding!!.bottomRightLayout.visibility = View.INVISIBLE
            binding!!.joystickView.visibility = View.VISIBLE
            binding!!.refreshViewCamera.isSelected = true
            binding!!.refreshViewSpeaker.visibility =
                if (playUserBean.cardIdOther == 0) View.INVISIBLE else View.VISIBLE
            binding!!.longImageView.visibility = View.VISIBLE
            binding!!.bottomBarLayout.visibility = View.VISIBLE
            hideRoundTimer()
            resetRoundState()
        }
    }


    /**
     * Acts only while the exit flag set by resetRoundState is on. setState(0) comes before
     * updateTimer(false) so that the state-0 check in updateTimer passes and the countdown
     * actually resets. The flag is then cleared so that resetRoundState can start the round again
     * later.
     */
    fun stopRound() {
        if (binding!!.playerAvatarGroup.isExitSelected()) {
            binding!!.playerAvatarGroup.setState(0)
            updateTimer(false)
            binding!!.refreshViewContainer.visibility = View.INVISIBLE
            binding!!.playerAvatarGroup.setExitSelected(false)
            binding!!.playerAvatarGroup.stopTimer()
            binding!!.longImageView.stopTicking()
        }
    }

    // 方向: -1 松开, 1 上, 2 左上, 3 左, 4 左下, 5 下, 6 右下, 7 右, 8 右上
    open fun sendDirection(direction: Int, isStart: Boolean, seatIndex: Int) {}

    /**
     * Does nothing while finishing, and closes any exit confirmation first. dareFlag 1 opens the
     * dare dialog, whose callback shows the game-over dialog, which then finishes the activity.
     * dareFlag 2 shows the dare result. Otherwise an empty score is ignored, a parsed score above
     * 0.0 shows a win (for example "12"), and anything else shows a loss (for example "0" or
     * "-3").
     */
    fun showCoinResult(coinBean: ScoreCoinBean) {
        if (isFinishing) {
            return
        }
        if (exitConfirmDialog != null && exitConfirmDialog!!.isShowing) {
            exitConfirmDialog!!.dismiss()
        }
        if (coinBean.dareFlag == 1) {
            dareCoinBean = coinBean
            if (dareDialog == null) {
                dareDialog = DareDialog(this) {
                    showGameOverDialog(dareCoinBean ?: coinBean)
                }
            }
            if (dareDialog != null && !dareDialog!!.isShowing) {
                dareDialog!!.showDialog()
            }
        } else if (coinBean.dareFlag == 2) {
            if (warnDialog == null) {
                warnDialog = DareResultDialog(this)
            }
            if (warnDialog != null && !warnDialog!!.isShowing) {
                warnDialog!!.showDialog()
            }
        } else {
            if (TextUtils.isEmpty(coinBean.score)) {
                return
            }
            if (DecimalUtils.toDouble(coinBean.score, 0) > 0.0) {
                if (scoreDialog == null) {
                    scoreDialog = ScoreDialog(this, null) {
                        it?.dismiss()
                    }
                }
                if (scoreDialog != null && !scoreDialog!!.isShowing) {
                    scoreDialog!!.showWin(coinBean.score)
                }
            } else {
                if (noticeDialog == null) {
                    noticeDialog = LoseDialog(this, null) {
                        it.dismiss()
                    }
                }
                if (noticeDialog != null && !noticeDialog!!.isShowing) {
                    noticeDialog!!.showLose()
                }
            }
        }
    }


    open fun onSeatSelected(seatIndex: Int) {}


    /**
     * Index 0 falls into the resetAndLoad branch of showGameDialog.
     */
    open fun showDefaultDialog() {
        showGameDialog(0)
    }

    /**
     * score is shown in toolRefreshView2 and cost in toolRefreshView1. handleUserResult passes
     * coin and totalScore, in that order.
     */
    fun setScoreTexts(score: String?, cost: String?) {
        binding!!.toolRefreshView2.setValue(score)
        binding!!.toolRefreshView1.setValue(cost)
    }

    /**
     * A user holding the seat must confirm before leaving. Anyone else finishes straight away.
     */
    fun onExitRequested() {
        if (isToggleSelected()) {
            showExitConfirm(0)
        } else {
            finish()
        }
    }


    open fun onLeaveGame() {}

    /**
     * The dialog title is built from score on first creation only. Closing the dialog calls
     * onGameDialogClosed. When the dialog is not showing, the countdown is reset if in state 0,
     * then index 1 selects tab 2, index 6 selects tab 4, and any other index resets and reloads.
     */
    @Synchronized
    open fun showGameDialog(index: Int) {
        if (gameDialog == null) {
            gameDialog = GameDepositDialog(this, false, buildGameTitle(), userKey)
            gameDialog!!.setOnDismissListener { onGameDialogClosed() }
        }
        if (gameDialog != null && !gameDialog!!.isShowing) {
            updateTimer(false)
            when (index) {
                1 -> gameDialog?.selectTab2()
                6 -> gameDialog?.selectTab4()
                else -> gameDialog?.resetAndLoad()
            }
        }
    }

    /**
     * The first action schedules round type 1 and closes the dialog only if isOpen passes, so it
     * stays open when the network or heartbeat check fails. The second action restarts the avatar
     * timer through resetRoundState. Only a dismiss value of 0 shows the dialog; any other value
     * just ensures it exists.
     */
    @Synchronized
    fun showExitConfirm(dismiss: Int) {
        if (exitConfirmDialog == null) {
            exitConfirmDialog = ConfirmDialog(this, {
                if (isOpen()) {
                    scheduleRound(1)
                    it?.dismiss()
                }
            }, {
                resetRoundState()
                it?.dismiss()
            })
        }
        if (dismiss == 0) {
            if (exitConfirmDialog != null && !exitConfirmDialog!!.isShowing) {
                exitConfirmDialog!!.showConfirm()
            }
        }
    }


    /**
     * Confirming restarts a 20-step countdown and schedules round type 3. Cancelling only resets
     * the countdown, and only in state 0.
     */
    @Synchronized
    fun showExitDialog() {
        if (exitDialog == null) {
            exitDialog = CoinDialog(this, object : CoinDialog.ResetListener {
                override fun onConfirm(dialog: CoinDialog) {
                    dialog.dismiss()
                    startCountdown()
                }

                override fun onCancel(dialog: CoinDialog) {
                    updateTimer(false)
                    dialog.dismiss()
                }
            })
        }
        if (exitDialog != null && !exitDialog!!.isShowing) {
            exitDialog?.showReset()
        }
    }

    /**
     * Creates a new feedback dialog on every call, filled with the socket's room fields, userKey
     * and the seat number as text.
     */
    @Synchronized
    fun showFeedbackDialog() {
        val dialog = GameFeedbackDialog(this)
        dialog.showFeedbackDialog(
            GameRoomSocket.getInstance().roomId,
            GameRoomSocket.getInstance().roomName,
            GameRoomSocket.getInstance().roomIdString,
            userKey,
            seatIndex.toString()
        )
    }


    @Synchronized
    fun showSettingDialog() {
        if (settingDialog == null) {
            // The callback passes continuity, video and audio in that order, and applySettings
            // maps them to separate config flags.
            settingDialog = GameSettingDialog(this, false) { dialog, continuity, video, audio ->
                applySettings(continuity, video, audio)
                dialog?.dismiss()
            }
        }
        if (settingDialog != null && !settingDialog!!.isShowing) {
            settingDialog?.display()
        }
    }

    /**
     * video controls the result sound, audio controls the click sound, and continuity controls
     * stream audio. The live conference is muted or unmuted only outside the special app type, to
     * match joinConference forcing audio on there.
     */
    fun applySettings(continuity: Boolean, video: Boolean, audio: Boolean) {
        App.getAppConfig().resultSoundEnabled = video
        App.getAppConfig().clickSoundEnabled = audio
        App.getAppConfig().streamAudioEnabled = continuity
        if (!App.getAppConfig().isSpecialAppType()) {
            ConferenceSession.getInstance().setAudioEnabled(continuity)
        }
    }

    /**
     * Creates a new WebDialog for each url and does not reuse it.
     */
    @Synchronized
    fun showWebDialog(url: String) {
        val webDialog = WebDialog(this)
        webDialog.loadUrl(url)
    }

    /**
     * Stopping the game-over dialog dismisses it and finishes the activity unless it is already
     * finishing.
     */
    private fun showGameOverDialog(coinBean: ScoreCoinBean) {
        if (gameOverDialog == null) {
            gameOverDialog =
                DuelStarDialog(this, 1, object : DuelStarDialog.StopListener {
                    override fun onStop(dialog: DuelStarDialog) {
                        dialog.dismiss()
                        if (!isFinishing) {
                            finish()
                        }
                    }

                })
        }
        if (gameOverDialog != null && !gameOverDialog!!.isShowing) {
            gameOverDialog!!.showScore(coinBean)
        }
    }


    open fun onGameDialogClosed() {}

    fun playClickSound() {
        if (App.getAppConfig().clickSoundEnabled) {
            soundPlayer?.playFirst()
        }
    }

    fun playSuccessSound() {
        if (App.getAppConfig().resultSoundEnabled) {
            soundPlayer?.playSecond()
        }
    }

    /**
     * true always resets the countdown. false resets it only while the avatar group is in state 0.
     */
    fun updateTimer(initCountdown: Boolean) {
        if (initCountdown) {
            binding!!.playerAvatarGroup.resetCountdown()
        } else if (binding!!.playerAvatarGroup.getState() == 0) {
            binding!!.playerAvatarGroup.resetCountdown()
        }

    }

    /**
     * The gift button is visible in both modes. The setting and emoji buttons show only when the
     * option is selected, and the option icon switches between two drawables.
     */
    fun updateSelectMode(select: Boolean) {
        binding!!.optionImage.isSelected = select
        if (!select) {
            binding!!.giftButton.visibility = View.VISIBLE
            binding!!.settingButton.visibility = View.GONE
            binding!!.emojiButton.visibility = View.GONE
            ImageLoader.setResource(binding!!.optionImage, R.drawable.s3)
        } else {
            binding!!.giftButton.visibility = View.VISIBLE
            binding!!.settingButton.visibility = View.VISIBLE
            binding!!.emojiButton.visibility = View.VISIBLE
            ImageLoader.setResource(binding!!.optionImage, R.drawable.p3)
        }
    }

    /**
     * Does nothing unless a message is pending. Otherwise it clears the flag, then sends an empty
     * message in state 0 or re-sends lastMessage in any other state.
     */
    private fun resetPendingMessage() {
        if (pendingState == 0) {
            return
        }
        pendingState = 0
        if (binding!!.playerAvatarGroup.getState() == 0) {
            sendMessage("")
        } else {
            sendMessage(lastMessage)
        }
    }

    /**
     * Clears the pending flag without sending anything, unlike resetPendingMessage.
     */
    fun clearPendingState() {
        if (pendingState != 0) {
            pendingState = 0
        }
    }

    fun resetTimer() {
        updateTimer(true)
    }

    fun restartCountdown() {
        startCountdown()
    }

    /**
     * Sets the countdown max to 20, resets the countdown, and schedules round type 3 through
     * scheduleRound.
     */
    fun startCountdown() {
        binding!!.playerAvatarGroup.setMax(20)
        updateTimer(true)
        scheduleRound(3)
    }

    /**
     * Arms a capture round. It clears frameCaptured, records the mode, builds a fresh captureId
     * and re-registers the frame listener, so the next delivered frame is saved.
     */
    fun startNewRound(type: Int) {
        frameCaptured = 0
        playMode = type
        captureId = String.format(
            "%1s_%2s",
            App.getAppConfig().userId,
            System.currentTimeMillis().toString()
        )
        refreshFrameListener()
    }

    /**
     * Removes the listener before adding it so this activity is never registered twice. The
     * removal is guarded because the listener may not be registered yet. A scale of 1.0f asks for
     * full-size frames.
     */
    private fun refreshFrameListener() {
        try {
            binding!!.webrtcVideoView.removeFrameListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding!!.webrtcVideoView.addFrameListener(this, 1.0f)
    }

    /**
     * Only the first frame after startNewRound is handled. It is saved as a screenshot of
     * contentLayout and compressed with Luban, which skips files under 100 KB. On a compression
     * error the uncompressed file is passed on instead. The listener is removed on the UI thread
     * whether or not saving worked.
     */
    override fun onFrame(bitmap: Bitmap?) {
        if (frameCaptured == 0) {
            frameCaptured = 1
            try {
                val imagePath = AndroidUtils.saveScreenshot(
                    this,
                    captureId,
                    bitmap,
                    binding!!.contentLayout
                )
                if (!TextUtils.isEmpty(imagePath)) {
                    Luban.with(this)
                        .ignoreBy(100)
                        .load(imagePath)
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {}
                            override fun onSuccess(file: File) {
                                onImageCompressed(file)
                            }

                            override fun onError(e: Throwable) {
                                onImageCompressed(File(imagePath))
                            }
                        })
                        .launch()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                runOnUiThread { binding?.webrtcVideoView?.removeFrameListener(this) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    open fun onImageCompressed(file: File?) {}

    /**
     * Cycles through 1, 2 and 3. Any value outside 1 to 2, including 3, 0 or a negative number,
     * becomes 1. So 1 gives 2, 3 gives 1, and 0 gives 1.
     */
    fun nextSwitchIndex(): Int {
        if (switchIndex > 0 && switchIndex < 3) {
            switchIndex++
        } else {
            switchIndex = 1
        }
        return switchIndex
    }


    /**
     * A fixed prefix followed by the current score, used as the deposit dialog title.
     */
    private fun buildGameTitle(): String = "\u6e38\u620f_\u767d\u9f99\u5251\u4fa0_$score"

    /**
     * Starts the layout timer only when the layout first becomes visible, so repeated calls do not
     * restart it. A non-zero value also limits the remaining time.
     */
    fun showRoundTimerView(user: Int) {
        if (binding!!.dzcyExitLayout.visibility != View.VISIBLE) {
            binding!!.dzcyExitLayout.visibility = View.VISIBLE
            binding!!.dzcyExitLayout.start()
        }
        if (user != 0) {
            binding!!.dzcyExitLayout.limitRemaining()
        }
    }

    open fun onActionSelected(actionType: Int) {}

    @Synchronized
    open fun onRoundStart(seatIndex: Int) {}

    /**
     * After the round timer expires it is hidden, and the screen closes unless the user holds the
     * seat or is a manager.
     */
    fun onRoundTimeout() {
        hideRoundTimer()
        if (!isToggleSelected() && !App.getAppConfig().isManager) {
            finish()
        }
    }

    /**
     * Three cases, tested in order. A running round still in state 0 with a max above 20 (for
     * example 360 from resetRoundState) jumps to 25 and shows the reset dialog. Otherwise, a
     * running round with network and a successful heartbeat restarts the 20-step countdown; the
     * heartbeat is sent only when the earlier checks pass. In all other cases the max becomes 39
     * and the countdown resets.
     */
    fun onTimerEnd() {
        binding!!.longImageView.stopTicking()
        when {
            binding!!.playerAvatarGroup.isExitSelected() && binding!!.playerAvatarGroup.getState() == 0 && binding!!.playerAvatarGroup.getMax() > 20 -> {
                binding!!.playerAvatarGroup.setCurrent(25)
                showExitDialog()
            }
            binding!!.playerAvatarGroup.isExitSelected() && AndroidUtils.isNetworkAvailable() && GameRoomSocket.getInstance()
                .sendHeartbeat() -> {
                startCountdown()
            }
            else -> {
                binding!!.playerAvatarGroup.setMax(39)
                updateTimer(true)
            }
        }
    }

    /**
     * Stops the round timer only while its layout is visible and leaves it on screen, unlike
     * hideRoundTimer.
     */
    fun pauseRoundTimer() {
        if (binding!!.dzcyExitLayout.visibility == View.VISIBLE) {
            binding!!.dzcyExitLayout.stopTimer()
        }
    }

    fun hideRoundTimer() {
        if (binding!!.dzcyExitLayout.visibility == View.VISIBLE) {
            binding!!.dzcyExitLayout.visibility = View.INVISIBLE
            binding!!.dzcyExitLayout.stopTimer()
        }
    }

    /**
     * Runs only when no round is active, which pairs with stopRound. State 0 gets a max of 360,
     * and states 1 and 2 get maxValue, which is then zeroed. Any other state keeps the current
     * max. The container is shown for states 0 and 1. The method then resets the countdown, sets
     * the exit flag and starts the timer.
     */
    private fun resetRoundState() {
        if (!binding!!.playerAvatarGroup.isExitSelected()) {
            when (binding!!.playerAvatarGroup.getState()) {
                0 -> {
                    binding!!.refreshViewContainer.visibility = View.VISIBLE
                    binding!!.playerAvatarGroup.setMax(360)
                }
                1 -> {
                    binding!!.refreshViewContainer.visibility = View.VISIBLE
                    binding!!.playerAvatarGroup.setMax(maxValue)
                }
                2 -> {
                    binding!!.refreshViewContainer.visibility = View.INVISIBLE
                    binding!!.playerAvatarGroup.setMax(maxValue)
                }
                else -> {}
            }
            maxValue = 0
            updateTimer(true)
            binding!!.playerAvatarGroup.setExitSelected(true)
            binding!!.playerAvatarGroup.startTimer()
        }
    }


    /**
     * After super.finish, every reused dialog that is still showing is dismissed. The settings and
     * bet dialogs are closed in onPause instead.
     */
    override fun finish() {
        super.finish()
        if (exitConfirmDialog != null && exitConfirmDialog!!.isShowing) {
            exitConfirmDialog!!.dismiss()
        }
        if (scoreDialog != null && scoreDialog!!.isShowing) {
            scoreDialog!!.dismiss()
        }
        if (noticeDialog != null && noticeDialog!!.isShowing) {
            noticeDialog!!.dismiss()
        }
        if (dareDialog != null && dareDialog!!.isShowing) {
            dareDialog!!.dismiss()
        }
        if (warnDialog != null && warnDialog!!.isShowing) {
            warnDialog!!.dismiss()
        }
        if (gameOverDialog != null && gameOverDialog!!.isShowing) {
            gameOverDialog!!.dismiss()
        }
        if (gameDialog != null && gameDialog!!.isShowing) {
            gameDialog!!.dismiss()
        }
        if (exitDialog != null && exitDialog!!.isShowing) {
            exitDialog!!.dismiss()
        }
    }

    /**
     * Checks network availability first and then socket heartbeat success, showing a different
     * toast for each failure. It returns true only when both pass.
     */
    fun isOpen(): Boolean {
        if (!AndroidUtils.isNetworkAvailable()) {
            showToastMessage(resources.getString(R.string.M8))
            return false
        }
        if (!GameRoomSocket.getInstance().sendHeartbeat()) {
            showToastMessage(resources.getString(R.string.i3))
            return false
        }
        return true
    }

    open fun sendMessage(msg: String?) {}

    /**
     * Shows loading and arms a frame capture with mode 0. After 1000 ms, posted on refreshViewMic,
     * it hides loading and calls onRoundStart with type, which arrives in that hook's seatIndex
     * parameter.
     */
    @Synchronized
    private fun scheduleRound(type: Int) {
        showLoading2()
        startNewRound(0)
        binding!!.refreshViewMic.postDelayed({
            hideLoading2()
            onRoundStart(type)
        }, 1000)
    }

    /**
     * Returns true when the user holds the seat. Otherwise it shows a toast and returns false.
     */
    fun ensureToggleOrToast(): Boolean {
        if (isToggleSelected()) {
            return true
        }
        showToast(R.string.F3)
        return false
    }


    @Synchronized
    private fun showBetDialog() {
        // The dialog receives the score as it was at first creation, with "0" used for null or
        // empty. seatIndex is read when a type is chosen, so later seat changes are still
        // respected.
        if (betDialog == null) {
            var scoreVal = score
            if (scoreVal.isNullOrEmpty()) scoreVal = "0"
            betDialog = GunpowderDialog(this, scoreVal, object : GunpowderSelectListener {
                override fun onTypeSelected(type: Int) {
                    GameRoomSocket.getInstance().sendMessage(
                        GameRequestBuilder.buildPowderCoinRequest(seatIndex, type.toString())
                    )
                }
            })
        }
        betDialog?.showIfHidden()
    }

    fun openGameDialog() {
        showGameDialog(6)
    }

    /**
     * Views are released while binding is still set, and binding is then nulled so late callbacks
     * see null. The dialogs are destroyed after super.onDestroy.
     */
    override fun onDestroy() {
        soundPlayer?.release()
        binding?.let { b ->
            b.dzcyExitLayout.stopTimer()
            b.playerAvatarGroup.stopTimer()
            b.netImageView.release()
            b.dcgbTimeText.release()
        }
        binding = null
        super.onDestroy()
        exitConfirmDialog?.onDestroy()
        scoreDialog?.onDestroy()
        noticeDialog?.onDestroy()
        dareDialog?.onDestroy()
        warnDialog?.onDestroy()
        gameOverDialog?.onDestroy()
        gameDialog?.onDestroy()
        settingDialog?.onDestroy()
        betDialog?.onDestroy()
        exitDialog?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        binding!!.netImageView.resume()
    }

    /**
     * Stops long-press ticking so no tick or press events fire while paused. It also closes the
     * settings and bet dialogs if they are showing.
     */
    override fun onPause() {
        super.onPause()
        binding?.let { b -> b.netImageView.pause(); b.longImageView.stopTicking() }
        settingDialog?.let { if (it.isShowing) it.dismiss() }
        betDialog?.let { if (it.isShowing) it.dismiss() }
    }

    /**
     * A user holding the seat goes through onExitRequested and its confirmation. Everyone else
     * gets default back handling.
     */
    override fun onBackPressed() {
        if (isToggleSelected()) {
            onExitRequested()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Hides both views for a missing user or an empty userId. Otherwise it loads the avatar with
     * drawable hg as placeholder, and shows the wear view only when mHeadWear is non-zero, using
     * mHeadWear as a drawable resource.
     */
    fun bindHeadAvatar(user: DeviceUserBean?, avatar: CircleImageView, wear: CircleImageView) {
        if (user == null || user.userId.isNullOrEmpty()) {
            avatar.visibility = View.INVISIBLE
            wear.visibility = View.INVISIBLE
        } else {
            avatar.visibility = View.VISIBLE
            ImageLoader.load(avatar, user.userImage, R.drawable.hg, R.drawable.hg)
            if (user.mHeadWear == 0) {
                wear.visibility = View.INVISIBLE
            } else {
                wear.visibility = View.VISIBLE
                ImageLoader.setResource(wear, user.mHeadWear)
            }
        }
    }

    /**
     * Throws IllegalStateException when called after onDestroy or before getLayoutView.
     */
    fun getBind(): ActivityGameBljxBinding = checkNotNull(binding)

    /**
     * Only for room id 22. It shows the chat bar and binds four seats, each to its own avatar and
     * wear image pair.
     */
    fun updateHeadViews() {
        if (22 == GameRoomSocket.getInstance().roomId) {
            if (binding!!.chatBarLayout.visibility != View.VISIBLE) {
                binding!!.chatBarLayout.visibility = View.VISIBLE
            }
            bindHeadAvatar(binding!!.playerAvatarGroup.getUserAt(0), binding!!.playSeatImageView1, binding!!.playSeatImageView2)
            bindHeadAvatar(binding!!.playerAvatarGroup.getUserAt(1), binding!!.playSeatImageView3, binding!!.playSeatImageView4)
            bindHeadAvatar(binding!!.playerAvatarGroup.getUserAt(2), binding!!.playSeatImageView5, binding!!.playSeatImageView6)
            bindHeadAvatar(binding!!.playerAvatarGroup.getUserAt(3), binding!!.playSeatImageView7, binding!!.playSeatImageView8)
        }
    }

    /**
     * Throws if the "device" extra is missing or is not a DeviceLitBean.
     */
    fun getDeviceFromIntent(): DeviceLitBean = intent.getSerializableExtra("device") as DeviceLitBean

}

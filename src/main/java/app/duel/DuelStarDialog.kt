/*
 * Shows a centered, non-cancellable dialog with a player's rank result from a ScoreCoinBean and a
 * countdown timer. The type value picks one of two layouts in onCreate and is read again by every
 * later step. The typed getters cast the shared binding and return null on a mismatch, so work for
 * the other layout is skipped. showScore shows the dialog before filling the images and starting
 * the timer, and a timer stop is reported through StopListener. dismiss stops the timer, and
 * onDestroy releases it and clears the binding.
 */
package app.duel

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import app.util.ImageLoader
import app.base.BaseDialog
import app.base.BasePresenter
import com.selrivel.mwbox.R
import com.selrivel.mwbox.base.BaseActivity
import com.selrivel.mwbox.bean.game.ScoreCoinBean
import com.selrivel.mwbox.databinding.DialogDuelStarBinding
import com.selrivel.mwbox.databinding.DialogDuelStarLanBinding
import com.selrivel.mwbox.widget.RefreshView

/**
 * A type of 0 selects DialogDuelStarBinding and any other value selects DialogDuelStarLanBinding.
 * Changing type after creation makes the getter in use return null, so showScore, dismiss and
 * onDestroy then skip their view work.
 */
class DuelStarDialog(mContext: BaseActivity<*>, var type: Int, var mListener: StopListener?) :
    BaseDialog<BasePresenter<*>>(mContext, R.style.u) {
    /**
     * Holds whichever binding onCreate inflated, typed loosely so one field serves both layouts.
     * It is null before the first creation and again after onDestroy.
     */
    private var binding: ViewBinding? = null
    /**
     * Kept so the next animateCountdown call can cancel the running animation before replacing it.
     */
    private var animator: ValueAnimator? = null

    /**
     * This safe cast yields null when the other layout was inflated or no binding exists, which
     * turns the bind and timer calls into no-ops.
     */
    private val starBinding: DialogDuelStarBinding?
        get() = binding as? DialogDuelStarBinding

    private val starLanBinding: DialogDuelStarLanBinding?
        get() = binding as? DialogDuelStarLanBinding

    fun showScore(bean: ScoreCoinBean) {
        // Order matters here: the first show runs onCreate, which inflates binding. Binding the
        // score before that would find no binding and draw nothing.
        if (!isShowing) {
            show()
        }
        if (type == 0) {
            bindStarScore(bean)
        } else {
            bindLanScore(bean)
        }
    }

    private fun bindStarScore(bean: ScoreCoinBean) {
        val dialogBinding = starBinding
        // Returns without drawing when the star layout was not the one inflated.
        dialogBinding ?: return
        ImageLoader.loadRes(dialogBinding.imageView, R.drawable.c9)
        ImageLoader.loadUrl(dialogBinding.sixthImage, bean.currentImageUrl)
        applyDanLevels(
            dialogBinding.firstImage,
            dialogBinding.secondImage,
            dialogBinding.thirdImage,
            dialogBinding.fourthImage,
            dialogBinding.fifthImage,
            dialogBinding.firstRefreshView,
            dialogBinding.secondRefreshView,
            bean.currentRankLevel,
            bean.userCurrentRankLevel,
            bean.currentKingRank,
            bean.currentDanLevel,
            bean.currentWinRankLevel
        )
        // The timer is configured and started on every showScore call, including calls on a dialog
        // that is already visible.
        dialogBinding.timeRefreshView.configure(5, getString(R.string.nc))
        dialogBinding.timeRefreshView.startTimer()
    }

    private fun bindLanScore(bean: ScoreCoinBean) {
        val dialogBinding = starLanBinding
        dialogBinding ?: return
        ImageLoader.loadRes(dialogBinding.imageView, R.drawable.c9)
        ImageLoader.loadUrl(dialogBinding.sixthImage, bean.currentImageUrl)
        // Both bindings expose the same view names, so one routine fills either layout.
        applyDanLevels(
            dialogBinding.firstImage,
            dialogBinding.secondImage,
            dialogBinding.thirdImage,
            dialogBinding.fourthImage,
            dialogBinding.fifthImage,
            dialogBinding.firstRefreshView,
            dialogBinding.secondRefreshView,
            bean.currentRankLevel,
            bean.userCurrentRankLevel,
            bean.currentKingRank,
            bean.currentDanLevel,
            bean.currentWinRankLevel
        )
        dialogBinding.timeRefreshView.configure(5, getString(R.string.nc))
        dialogBinding.timeRefreshView.startTimer()
    }

    // Shows the king-rank count, or the star row whose layout depends on the rank level
    private fun applyDanLevels(
        xingiv1: AppCompatImageView,
        xingiv2: AppCompatImageView,
        xingiv3: AppCompatImageView,
        xingiv4: AppCompatImageView,
        xingiv5: AppCompatImageView,
        danLevelTv: RefreshView,
        danLevelNum: RefreshView,
        currentRankLevel: Int,
        userCurrentRankLevel: Int,
        currentKingRank: Boolean,
        currentDanLevel: String,
        currentWinRankLevel: Int
    ) {
        // A king rank hides the star row and the level text but keeps their space, since INVISIBLE
        // is used and not GONE. Only the count is shown, so a userCurrentRankLevel of 12 displays
        // x12.
        if (currentKingRank) {
            xingiv1.visibility = View.INVISIBLE
            xingiv2.visibility = View.INVISIBLE
            xingiv3.visibility = View.INVISIBLE
            xingiv4.visibility = View.INVISIBLE
            xingiv5.visibility = View.INVISIBLE
            danLevelTv.visibility = View.INVISIBLE
            danLevelNum.visibility = View.VISIBLE
            danLevelNum.setSpannableText("x$userCurrentRankLevel")
        } else {
            // Otherwise the level text is shown, the count is hidden, and currentRankLevel decides
            // which star images appear.
            danLevelTv.visibility = View.VISIBLE
            danLevelNum.visibility = View.INVISIBLE
            danLevelTv.setSpannableText(currentDanLevel)
            when (currentRankLevel) {
                // Three stars use images 2 to 4, with images 1 and 5 invisible. A
                // userCurrentRankLevel of n loads O0 into the first n of them and N0 into the
                // rest, so 2 gives O0, O0, N0.
                3 -> {
                    xingiv1.visibility = View.INVISIBLE
                    xingiv2.visibility = View.VISIBLE
                    xingiv3.visibility = View.VISIBLE
                    xingiv4.visibility = View.VISIBLE
                    xingiv5.visibility = View.INVISIBLE
                    // Values outside 1 to 3, including 0 or negatives, fall to else and load N0
                    // into all three.
                    when (userCurrentRankLevel) {
                        1 -> {
                            ImageLoader.loadRes(xingiv2, R.drawable.O0)
                            ImageLoader.loadRes(xingiv3, R.drawable.N0)
                            ImageLoader.loadRes(xingiv4, R.drawable.N0)
                        }

                        2 -> {
                            ImageLoader.loadRes(xingiv2, R.drawable.O0)
                            ImageLoader.loadRes(xingiv3, R.drawable.O0)
                            ImageLoader.loadRes(xingiv4, R.drawable.N0)
                        }

                        3 -> {
                            ImageLoader.loadRes(xingiv2, R.drawable.O0)
                            ImageLoader.loadRes(xingiv3, R.drawable.O0)
                            ImageLoader.loadRes(xingiv4, R.drawable.O0)
                        }

                        else -> {
                            ImageLoader.loadRes(xingiv2, R.drawable.N0)
                            ImageLoader.loadRes(xingiv3, R.drawable.N0)
                            ImageLoader.loadRes(xingiv4, R.drawable.N0)
                        }
                    }

                }
                // Four stars use images 1, 2, 4 and 5, with image 3 invisible. The fill follows
                // that order, so level 3 puts O0 on 1, 2 and 4 and N0 on 5.
                4 -> {
                    xingiv1.visibility = View.VISIBLE
                    xingiv2.visibility = View.VISIBLE
                    xingiv3.visibility = View.INVISIBLE
                    xingiv4.visibility = View.VISIBLE
                    xingiv5.visibility = View.VISIBLE
                    // Values outside 1 to 4 load N0 into all four images.
                    when (userCurrentRankLevel) {
                        1 -> {
                            ImageLoader.loadRes(xingiv1, R.drawable.O0)
                            ImageLoader.loadRes(xingiv2, R.drawable.N0)
                            ImageLoader.loadRes(xingiv4, R.drawable.N0)
                            ImageLoader.loadRes(xingiv5, R.drawable.N0)
                        }

                        2 -> {
                            ImageLoader.loadRes(xingiv1, R.drawable.O0)
                            ImageLoader.loadRes(xingiv2, R.drawable.O0)
                            ImageLoader.loadRes(xingiv4, R.drawable.N0)
                            ImageLoader.loadRes(xingiv5, R.drawable.N0)
                        }

                        3 -> {
                            ImageLoader.loadRes(xingiv1, R.drawable.O0)
                            ImageLoader.loadRes(xingiv2, R.drawable.O0)
                            ImageLoader.loadRes(xingiv4, R.drawable.O0)
                            ImageLoader.loadRes(xingiv5, R.drawable.N0)
                        }

                        4 -> {
                            ImageLoader.loadRes(xingiv1, R.drawable.O0)
                            ImageLoader.loadRes(xingiv2, R.drawable.O0)
                            ImageLoader.loadRes(xingiv4, R.drawable.O0)
                            ImageLoader.loadRes(xingiv5, R.drawable.O0)
                        }

                        else -> {
                            ImageLoader.loadRes(xingiv1, R.drawable.N0)
                            ImageLoader.loadRes(xingiv2, R.drawable.N0)
                            ImageLoader.loadRes(xingiv4, R.drawable.N0)
                            ImageLoader.loadRes(xingiv5, R.drawable.N0)
                        }
                    }
                }
                else -> {
                    // Any other currentRankLevel, such as 5, shows all five images. Each level
                    // from 1 to 5 loads O0 into that many leading images and N0 into the others,
                    // so 4 leaves only image 5 on N0.
                    xingiv1.visibility = View.VISIBLE
                    xingiv2.visibility = View.VISIBLE
                    xingiv3.visibility = View.VISIBLE
                    xingiv4.visibility = View.VISIBLE
                    xingiv5.visibility = View.VISIBLE
                    when (userCurrentRankLevel) {
                        1 -> {
                            ImageLoader.loadRes(xingiv1, R.drawable.O0)
                            ImageLoader.loadRes(xingiv2, R.drawable.N0)
                            ImageLoader.loadRes(xingiv3, R.drawable.N0)
                            ImageLoader.loadRes(xingiv4, R.drawable.N0)
                            ImageLoader.loadRes(xingiv5, R.drawable.N0)
                        }

                        2 -> {
                            ImageLoader.loadRes(xingiv1, R.drawable.O0)
                            ImageLoader.loadRes(xingiv2, R.drawable.O0)
                            ImageLoader.loadRes(xingiv3, R.drawable.N0)
                            ImageLoader.loadRes(xingiv4, R.drawable.N0)
                            ImageLoader.loadRes(xingiv5, R.drawable.N0)
                        }

                        3 -> {
                            ImageLoader.loadRes(xingiv1, R.drawable.O0)
                            ImageLoader.loadRes(xingiv2, R.drawable.O0)
                            ImageLoader.loadRes(xingiv3, R.drawable.O0)
                            ImageLoader.loadRes(xingiv4, R.drawable.N0)
                            ImageLoader.loadRes(xingiv5, R.drawable.N0)
                        }

                        4 -> {
                            ImageLoader.loadRes(xingiv1, R.drawable.O0)
                            ImageLoader.loadRes(xingiv2, R.drawable.O0)
                            ImageLoader.loadRes(xingiv3, R.drawable.O0)
                            ImageLoader.loadRes(xingiv4, R.drawable.O0)
                            ImageLoader.loadRes(xingiv5, R.drawable.N0)
                        }

                        5 -> {
                            ImageLoader.loadRes(xingiv1, R.drawable.O0)
                            ImageLoader.loadRes(xingiv2, R.drawable.O0)
                            ImageLoader.loadRes(xingiv3, R.drawable.O0)
                            ImageLoader.loadRes(xingiv4, R.drawable.O0)
                            ImageLoader.loadRes(xingiv5, R.drawable.O0)
                        }
                    }
                }
            }
        }
    }

    override fun dismiss() {
        // The base dismissal runs first. The timer of the inflated layout is stopped only while
        // binding still exists.
        super.dismiss()
        if (type == 0) {
            starBinding?.timeRefreshView?.stopTimer()
        } else {
            starLanBinding?.timeRefreshView?.stopTimer()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is fixed here from type, and binding must be set before setContentView reads
        // its root.
        binding = if (type == 0) DialogDuelStarBinding.inflate(layoutInflater) else DialogDuelStarLanBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // checkNotNull throws IllegalStateException at once if the dialog has no window.
        val win = checkNotNull(window)
        val lp = win.attributes
        // Both dimensions wrap the layout and the gravity centers it. Assigning win.attributes
        // again applies the edited parameters.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        win.attributes = lp
        // Neither back presses nor outside touches close the dialog, so closing is left to code
        // that calls dismiss, such as a StopListener that receives it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        if (type == 0) {
            // When the timer stops, the listener gets this dialog. A null mListener makes the stop
            // silent.
            starBinding?.timeRefreshView?.setStopTimerListener { mListener?.onStop(this) }
        } else {
            starLanBinding?.timeRefreshView?.setStopTimerListener { mListener?.onStop(this) }
        }
    }

    fun animateCountdown(from: Int, to: Int, refreshView: RefreshView) {
        // Cancelling first keeps two animations from writing to the same view.
        animator?.cancel()
        // Animates from one integer to the other over 2000 ms and writes x followed by each value
        // produced. From 3 to 6 the text passes values such as x3, x4, x5 and x6, though a frame
        // may skip one.
        animator = ValueAnimator.ofInt(from, to).apply {
            duration = 2000
            addUpdateListener {
                val value = it.animatedValue as Int
                refreshView.setSpannableText("x$value")
            }
        }
        animator?.start()
    }

    override fun onDestroy() {
        // The timer is released before the base teardown. binding is cleared afterwards so the
        // getters return null and later calls touch no old views.
        if (type == 0) {
            starBinding?.timeRefreshView?.release()
        } else {
            starLanBinding?.timeRefreshView?.release()
        }
        super.onDestroy()
        binding = null
    }

    /**
     * Being a fun interface, it accepts a lambda, which is invoked with the dialog when its
     * countdown timer reports a stop.
     */
    fun interface StopListener {
        fun onStop(dialog: DuelStarDialog)
    }
}

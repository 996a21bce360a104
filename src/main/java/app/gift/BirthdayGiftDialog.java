/*
 * Shows a centred birthday gift popup. onCreate inflates the binding, sets the window width from a
 * dimension resource and registers click listeners. bindGift then stores the gift, shows the
 * dialog if it is hidden, and fills in the picture and birthday text. A click on the view with id
 * Q8 opens the gift's url in WebActivity with the title hidden, and ids p8 and q8 dismiss the
 * dialog. Dismissing also runs onDestroy, which clears the stored gift.
 */
package app.gift;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.GiftBirthdayBean;
import com.selrivel.mwbox.databinding.DialogBirthdayBinding;
import com.selrivel.mwbox.ui.web.WebActivity;

import app.base.BaseDialog;
import app.util.ImageLoader;

/**
 * 生日礼包
 */
public class BirthdayGiftDialog extends BaseDialog implements View.OnClickListener {
    public DialogBirthdayBinding binding; // 页面视图
    public boolean leftSide; // 为 true 时显示第一个按钮，否则显示第二个
    /**
     * This is null until bindGift runs and again after dismiss; while it is null, a click on id Q8
     * does nothing.
     */
    public GiftBirthdayBean birthdayGift; // 生日礼包

    public BirthdayGiftDialog(@NonNull BaseActivity activity, boolean leftSide) {
        super(activity, R.style.w);
        this.leftSide = leftSide;
    }

    @Override
    public void createPresenter() {

    }

    /**
     * 绑定礼包
     */
    public void bindGift(GiftBirthdayBean gift) {
        this.birthdayGift = gift;
        // On its first call, show() runs onCreate, which creates binding, so it has to come before
        // the binding writes below. gift must be non-null because its imageUrl is read at once.
        if (!isShowing()) {
            show();
        }
        ImageLoader.loadImage(binding.ivItemTwo, birthdayGift.imageUrl, R.drawable.g2, R.drawable.g2);
        binding.tvItemOne.setSpannableText(birthdayGift.birthday);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogBirthdayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        final int dialogWidth = getDimension(R.dimen.C0);
        params.width = dialogWidth;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // Exactly one of ivItemOne and ivItemThree is visible. leftSide is read only here, so changing
        // it afterwards has no effect on a created dialog.
        if (leftSide) {
            binding.ivItemOne.setVisibility(View.VISIBLE);
            binding.ivItemThree.setVisibility(View.GONE);
        } else {
            binding.ivItemOne.setVisibility(View.GONE);
            binding.ivItemThree.setVisibility(View.VISIBLE);
        }
        binding.ivItemOne.setOnClickListener(this);
        binding.ivItemThree.setOnClickListener(this);
        binding.ivItemTwo.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        birthdayGift = null;
    }

    /**
     * Runs onDestroy after super.dismiss, so the gift is dropped and bindGift must run again
     * before a click can open the web page.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        onDestroy();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.p8 || viewId == R.id.q8) {
            dismiss();
        } else if (viewId == R.id.Q8) {
            // The url goes under the key "url", and false goes under "showTitle".
            if (birthdayGift != null) {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("url", birthdayGift.url);
                intent.putExtra("showTitle", false);
                startActivitySafely(intent);
            }
        }
    }
}

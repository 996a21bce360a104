/*
 * Adapts a list of BannerBean items to banner pages. Each page is the item_banner_image layout,
 * its image is filled by a loader the caller supplies, and a tap is forwarded with the banner's
 * fields plus its list position. Views come from BaseAutoFlingAdapter's cache or are inflated
 * here, and bindItemView then sets the scale type, the image and the click handler for the current
 * item. Screens set the listeners and the scale type before pages are bound.
 */
package com.selrivel.mwbox.widget.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBean;

import java.util.List;

public class BannerFlingAdapter extends BaseAutoFlingAdapter<BannerBean> {

    public OnBannerClickListener clickBannerListener;
    public OnTipListener tipListener;
    public OnShowPicListener showPicListener;
    public ImageView.ScaleType scaleType;
    public Context context;

    public BannerFlingAdapter(Context context) {
        this.context = context;
    }

    /**
     * Takes the fragment's context at construction, so the fragment must already be attached; a
     * detached fragment returns a null context.
     */
    public BannerFlingAdapter(Fragment context) {
        this.context = context.getContext();
    }

    @Override
    public String getItemTitle(int index) {
        return "";
    }

    /**
     * Inflates with the stored context and no parent, so layout_ attributes on the layout's root
     * are not applied; the pager gives the view its layout when it adds it.
     */
    @Override
    public View createItemView(ViewGroup viewParent, Context context) {
        // 使用适配器自身保存的 context 创建
        return LayoutInflater.from(this.context).inflate(R.layout.item_banner_image,null);
    }

    @Override
    public void bindItemView(BannerBean data, View convertView, final int index) {
        // The scale type is applied only when one was set; otherwise the view keeps the scale type
        // from the layout.
        final ImageView imageView = convertView.findViewById(R.id.iv_banner);
        if (scaleType != null) {
            imageView.setScaleType(scaleType);
        }

        // Image loading is left to the listener; with none set, no image is requested for this
        // item.
        if (showPicListener != null) {
            showPicListener.loadImage(imageView, data.imageUrl);
        }

        // The click handler is replaced on every bind, so a reused view reports the item it now
        // shows; index is the list position, not the pager position.
        imageView.setOnClickListener(v -> onBannerClick(data, index, v));
    }

    public final void onBannerClick(BannerBean bannerBean, int realIndex, View v) {
        if (clickBannerListener == null) {
            return;
        }
        // Forwards the banner's fields in this order; with no listener set, taps do nothing.
        clickBannerListener.onBannerClicked(bannerBean.html5Url, bannerBean.activityName,bannerBean.isNeedHead, bannerBean.isLogin, realIndex);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setOnClickBannerListener(OnBannerClickListener listener) {
        this.clickBannerListener = listener;
    }

    public void setOnShowPicBannerListener(OnShowPicListener showPicListener) {
        this.showPicListener = showPicListener;
    }

    public void setmOnTipBannerListener(OnTipListener tipListener) {
        this.tipListener = tipListener;
    }

    // Names the screens call the item accessors by.

    public int getBannerCount() {
        return getRealCount();
    }

    public BannerBean getBanner(int index) {
        return getRealItem(index);
    }

    public void setBannerList(List<BannerBean> list) {
        setItems(list);
    }

    public void setData(List<BannerBean> list) {
        setItems(list);
    }

    public interface OnBannerClickListener {
        void onBannerClicked(String url, String title,int changeScreen, int jump,int index);
    }

    public interface OnTipListener {
        void updateTip(TextView titleView, String title);
    }

    public interface OnShowPicListener {
        void loadImage(ImageView view, String url);
    }
}

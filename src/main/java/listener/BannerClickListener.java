/*
 * Single-method callback that receives the tapped banner's BannerBean.
 */
package listener;

import com.selrivel.mwbox.bean.base.BannerBean;

/** Told which banner of a game tab was tapped. */
public interface BannerClickListener {
    void onBannerClick(BannerBean bean);
}

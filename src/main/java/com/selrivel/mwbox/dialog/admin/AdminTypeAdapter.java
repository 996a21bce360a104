/*
 * Grid adapter for the scene types. convert draws each BannerBean's name and a background chosen
 * by its isLogin flag (0 for unselected, 1 for selected), and getSelectedTypes joins the type
 * values of all selected items with commas.
 */
package com.selrivel.mwbox.dialog.admin;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import java.util.List;

// 管理类型适配器
public class AdminTypeAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    // 构造
    public AdminTypeAdapter() {
        super(R.layout.l2);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BannerBean item) {
        baseViewHolder.addTextNull(R.id.fl, item.activityName); // 描述
        // This must use the same drawables as AdminDialog's toggles, so a selected cell looks like
        // a selected visibility option.
        baseViewHolder.setBackgroundRes(R.id.Wb, item.isLogin == 0 ? R.drawable.ab : R.drawable.bb); // 选中状态背景
    }


    // 获取选中场景类型
    public String getSelectedTypes() {
        // An empty list gives an empty string, which AdminDialog rejects with a toast. Values keep
        // list order; for example, selected items with types 2 and 5 give "2,5".
        if (getDataSize() <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        List<BannerBean> data = getData();
        for (BannerBean item : data) {
            if (item.isLogin == 1) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(item.type);
            }
        }
        return sb.toString();
    }
}

/*
 * Renders game record rows, with the style chosen by the type given at construction. Type 2 uses
 * the deposit layout with a delete button, type 0 its own coin layout, and all other types a
 * shared coin layout. convert fills the common fields, adds the type-specific price, icon or click
 * handling, then colours the value by direction. setRecords stores the subType used by type 4 rows
 * before passing the list on. removeRecordById drops a single row by id.
 */
package com.selrivel.mwbox.ui.game.record;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.GameRecordBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import java.util.List;

public class GameRecordAdapter extends BaseQuickAdapter<GameRecordBean, BaseViewHolder> {
  /**
   * Fixed at construction. It selects both the layout and the branch taken in convert.
   */
  private int type;
  /**
   * Only read when type is 4. It is set through setRecords: 1 picks the gt_va icon and any other
   * value picks gt_b.
   */
  private int subType;

  public GameRecordAdapter(int type) {
    super(type == 2 ? R.layout.item_game_deposit_record : (type == 0 ? R.layout.item_game_coin_record1 : R.layout.item_game_coin_record));
    this.type = type;
  }

  @Override
  public void convert(@NonNull BaseViewHolder helper, GameRecordBean item) {
    helper.addTextNull(R.id.tv_name, item.desc);
    helper.addTextNull(R.id.tv_time, item.createTime);
    RefreshView tvData = helper.getView(R.id.tv_data);
    tvData.setValue(item.score);
    if (type == 0) {
      RefreshView tvPrice = helper.getView(R.id.tv_price);
      // The price view is hidden when consumeCoin is empty or the string "0".
      if (!TextUtils.isEmpty(item.consumeCoin) && !TextUtils.equals(item.consumeCoin, "0")) {
        tvPrice.setVisibility(View.VISIBLE);
        tvPrice.setValue(item.consumeCoin);
      } else {
        tvPrice.setVisibility(View.GONE);
      }
    } else if (type == 1) {
      tvData.setDrawableRight(R.mipmap.gt_b);
    } else if (type == 2) {
      helper.addTextNull(R.id.tv_price, item.amount);
      // Registers tv_del for the child-click listener, through which the activity opens the delete
      // dialog.
      helper.addOnClickListener(R.id.tv_del);
    } else if (type == 3) {
      tvData.setDrawableRight(R.mipmap.tz_cb);
    } else if (type == 4) {
      if (subType == 1) {
        tvData.setDrawableRight(R.mipmap.gt_va);
      } else {
        tvData.setDrawableRight(R.mipmap.gt_b);
      }
    }
    // direction 1 uses color_FF0000, and every other value uses color_44DB5E.
    if (item.direction == 1) {
      tvData.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF0000));
    } else {
      tvData.setTextColor(ContextCompat.getColor(mContext, R.color.color_44DB5E));
    }
  }

  /**
   * 根据记录id删除
   */
  public void removeRecordById(String recordId) {
    // Does nothing for an empty list or an empty id. Only the first row with a matching id is
    // removed, with an item-removed notification instead of a full refresh.
    if (getDataSize() > 0 && !TextUtils.isEmpty(recordId)) {
      int index = -1;
      // 查找到对应item的索引
      for (int i = 0; i < getDataSize(); i++) {
        if (TextUtils.equals(recordId, getData().get(i).id)) {
          index = i;
          break;
        }
      }
      // 根据索引移除数据
      if (index != -1 && getDataSize() > index) {
        getData().remove(index);
        notifyItemRemoved(index);
      }
    }
  }

  public void setRecords(int subType, boolean isRefresh, List<GameRecordBean> resultBeans) {
    // subType must be stored before notifying, so the rebound rows read the new value in convert.
    this.subType = subType;
    notifyDataChanged(isRefresh, resultBeans);
  }
}

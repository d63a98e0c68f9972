/*
 * Binds each UpdateVideoStateBean to a row showing its name, and reports taps on that text as
 * child clicks. Rows are recycled, so the first bind of a text view stores its original layout
 * params and gravity in view tags; the last row then hides item_change_end and centres its text,
 * while every other row restores the stored values.
 */
package com.zenlavo.nbox.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlavo.nbox.R;
import com.zenlavo.nbox.bean.UpdateVideoStateBean;

import java.util.List;

public class ChangeAdapter extends BaseQuickAdapter<UpdateVideoStateBean, BaseViewHolder> {
    public ChangeAdapter(int layout, List<UpdateVideoStateBean> datas) {
        super(layout,datas);
    }
    @Override
    protected void convert(BaseViewHolder helper, UpdateVideoStateBean usdvObject) {
        helper.setText(R.id.item_change_tx,usdvObject.getName());
        // Taps on the text are reported through the adapter's child-click listener rather than the
        // item click.
        helper.addOnClickListener(R.id.item_change_tx);
        TextView tx = helper.getView(R.id.item_change_tx);
        // The first bind keeps the text's own layout and gravity, to restore them on other rows.
        if (tx.getTag(R.id.item_change_tx) == null) {
            tx.setTag(R.id.item_change_tx, tx.getLayoutParams());
            // The item_change_end id serves here only as a tag key, so gravity and layout params
            // sit under separate keys on the same view.
            tx.setTag(R.id.item_change_end, tx.getGravity());
        }
        //最后一条数据底边隐藏，并且字体水平居中
        if (helper.getPosition() == getItemCount() - 1){
            helper.getView(R.id.item_change_end).setVisibility(View.GONE);
            tx.setGravity(Gravity.CENTER_HORIZONTAL);
            // LayoutParams take pixels, so the 50 height and 10 top margin are px, not dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,50);
            layoutParams.setMargins(0,10,0,0);
            tx.setLayoutParams(layoutParams);
        } else {
            helper.getView(R.id.item_change_end).setVisibility(View.VISIBLE);
            // Restoring is needed because a recycled view may still carry the last row's centring
            // and fixed height.
            tx.setGravity((Integer) tx.getTag(R.id.item_change_end));
            tx.setLayoutParams((ViewGroup.LayoutParams) tx.getTag(R.id.item_change_tx));
        }
    }

}

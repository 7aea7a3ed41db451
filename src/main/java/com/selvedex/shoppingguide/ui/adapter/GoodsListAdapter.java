/*
 * Holds the goods list plus a set of checked goods ids, so a check belongs to an item's id, not to
 * a row, and survives recycling. setData replaces the list and drops all checks; addData appends
 * and keeps them. Leaving edit mode drops the checks. onBindViewHolder detaches the old check
 * listener before restoring the box from the set, so rebinding never changes the set; only a user
 * toggle updates it and runs the onCheckedChanged callback, while setChecked changes it quietly
 * and rebinds.
 */
package com.selvedex.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The one goods list adapter of the app: title, price, coupon and sales of each goods, with a
 * check box per item while edit mode is on (the favourites list).
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder> {
    /**
     * Returned as is by getData, so changes made through that list show only after a notify call.
     */
    private final List<NormGoodsBean> goods = new ArrayList<>();
    /**
     * Keyed by bean id; two goods with the same id share one check.
     */
    private final Set<String> checkedIds = new HashSet<>();
    private boolean editMode;
    /**
     * Run after each user toggle of a box; may be null.
     */
    private Runnable onCheckedChanged;

    public void setData(List<NormGoodsBean> list) {
        goods.clear();
        // Checks of the old list are dropped with it.
        checkedIds.clear();
        addData(list);
    }

    public void addData(List<NormGoodsBean> list) {
        // A null list appends nothing but still notifies.
        if (list != null) {
            goods.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<NormGoodsBean> getData() {
        return goods;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Turning edit mode off clears every check; turning it on keeps the set as it is.
        if (!editMode) {
            checkedIds.clear();
        }
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Does not run onCheckedChanged; the full notify redraws the box.
     */
    public void setChecked(NormGoodsBean bean, boolean checked) {
        if (checked) {
            checkedIds.add(bean.getId());
        } else {
            checkedIds.remove(bean.getId());
        }
        notifyDataSetChanged();
    }

    /**
     * The live set, not a copy; it changes as the user toggles boxes.
     */
    public Set<String> getCheckedIds() {
        return checkedIds;
    }

    /** Called after the user checks or unchecks an item. */
    public void setOnCheckedChanged(Runnable onCheckedChanged) {
        this.onCheckedChanged = onCheckedChanged;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        final NormGoodsBean bean = goods.get(position);
        holder.title.setText(bean.getTitle());
        // Each text comes from a format string resource with the bean's value as its argument.
        holder.price.setText(holder.itemView.getResources().getString(R.string.goods_price, bean.getPrice()));
        holder.coupon.setText(holder.itemView.getResources().getString(R.string.goods_coupon, bean.getCoupon_value()));
        holder.sellNum.setText(holder.itemView.getResources().getString(R.string.goods_sell_num, bean.getSell_num()));
        // The invalid marker shows only when getInvalid() is exactly 1.
        holder.invalid.setVisibility(bean.getInvalid() == 1 ? View.VISIBLE : View.GONE);
        // Detached first: a recycled holder still has the previous item's listener, which
        // setChecked below would fire and so add or remove the wrong id.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(checkedIds.contains(bean.getId()));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The box already shows the new state, so the set is updated without a notify.
                if (isChecked) {
                    checkedIds.add(bean.getId());
                } else {
                    checkedIds.remove(bean.getId());
                }
                if (onCheckedChanged != null) {
                    onCheckedChanged.run();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Looks up the item's views once per holder so binding does not search the layout again.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final TextView title, price, coupon, sellNum, invalid;

        GoodsViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_goods_item);
            title = (TextView) itemView.findViewById(R.id.tv_goods_item_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_item_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_item_coupon);
            sellNum = (TextView) itemView.findViewById(R.id.tv_goods_item_sell_num);
            invalid = (TextView) itemView.findViewById(R.id.tv_goods_item_invalid);
        }
    }
}

package com.selvedex.shoppingguide.page.index.nine.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvedex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.selvedex.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.selvedex.shoppingguide.page.search.GoodsSearchProActivity;

import java.util.List;

/** The nine tab's navigation entries; a tap follows the entry's jump fields as category items do. */
public class NineNavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<NineIndexBean.Navigation> entries;

    public NineNavigationAdapter(List<NineIndexBean.Navigation> entries) {
        this.entries = entries;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 24, 0, 24);
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NineIndexBean.Navigation entry = entries.get(position);
        ((TextView) holder.itemView).setText(entry.getName());
        holder.itemView.setOnClickListener(v -> open(v.getContext(), entry));
    }

    /** jump_type 1 searches for jump_value; any other type opens jump_value with ACTION_VIEW. */
    private static void open(Context context, NineIndexBean.Navigation entry) {
        Intent intent;
        if (entry.getJump_type() == 1) {
            Goods_Search_Hot_New keyword = new Goods_Search_Hot_New();
            keyword.setName(entry.getJump_value());
            intent = new Intent(context, GoodsSearchProActivity.class).putExtra("intent_search_data_from", keyword);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(entry.getJump_value())));
        }
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return entries == null ? 0 : entries.size();
    }
}

/*
 * Turns the navigation entries into centred text cells, one per entry, and wires each tap to
 * CategoryLevel2Fragment.followJump with that entry's jump type and value.
 */
package com.selvedex.shoppingguide.page.index.nine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvedex.shoppingguide.page.index.category1.CategoryLevel2Fragment;
import com.selvedex.shoppingguide.page.index.nine.bean.NineIndexBean;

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
        // ViewHolder is abstract, so an empty anonymous subclass wraps the bare TextView; the top
        // and bottom padding of 24 is in pixels.
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NineIndexBean.Navigation entry = entries.get(position);
        ((TextView) holder.itemView).setText(entry.getName());
        // The listener captures the entry bound at this position and is replaced on each rebind,
        // so a recycled cell follows its current entry.
        holder.itemView.setOnClickListener(
                v -> CategoryLevel2Fragment.followJump(v.getContext(), entry.getJump_type(), entry.getJump_value()));
    }

    @Override
    public int getItemCount() {
        // The presenter passes the navigation list unchecked, so a null list gives an empty grid
        // instead of a crash.
        return entries == null ? 0 : entries.size();
    }
}

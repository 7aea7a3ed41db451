/*
 * Shows a category page as a three-column grid built from a list given at creation. newInstance
 * stores the list in the fragment's arguments. onCreateView reads it back and hands the same list
 * to both the span lookup and the adapter, so the item at a position decides both its width and
 * its layout. Taps go through the static followJump, which other classes can also call.
 */
package com.selvedex.shoppingguide.page.index.category1;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.selvedex.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.selvedex.shoppingguide.page.search.GoodsSearchProActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the category tab: one category's level-2 items, the header (type 4) and the banner
 * (type 2) across the list, the sub-classes (type 1) three to a row. A tapped item follows its
 * jump fields.
 */
public class CategoryLevel2Fragment extends Fragment {
    /**
     * Arguments key of the serialized item list.
     */
    private static final String ARG_ITEMS = "items";

    public static CategoryLevel2Fragment newInstance(List<CategoryLevel2> items) {
        Bundle args = new Bundle();
        // Copied into an ArrayList, which is Serializable where a plain List need not be. The copy
        // also keeps later changes to the caller's list out of the fragment.
        args.putSerializable(ARG_ITEMS, new ArrayList<>(items));
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reading the list from the arguments lets it come back when the system re-creates the
        // fragment.
        final List<CategoryLevel2> items = (List<CategoryLevel2>) getArguments().getSerializable(ARG_ITEMS);
        RecyclerView list = new RecyclerView(getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Sub-class items (type 1) take one span, and headers, banners and any other type
                // take all three. For a header, a banner and four sub-classes, the rows are:
                // header, banner, three sub-classes, then one.
                return items.get(position).getItem_type() == 1 ? 1 : 3;
            }
        });
        list.setLayoutManager(layoutManager);
        list.setAdapter(new ItemAdapter(items));
        return list;
    }

    /** jump_type 1 searches goods for jump_value; any other type opens jump_value as a link. */
    public static void followJump(Context context, int jumpType, String value) {
        // A null or empty value does nothing, whatever the type.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        Intent intent;
        if (jumpType == 1) {
            // The search word goes as a Serializable extra with name and describe both set to the
            // value. Its type, assign and act fields stay 0.
            Goods_Search_Hot_New keyword = new Goods_Search_Hot_New();
            keyword.setName(value);
            keyword.setDescribe(value);
            intent = new Intent(context, GoodsSearchProActivity.class);
            intent.putExtra("intent_search_data_from", keyword);
        } else {
            // The value is parsed as a URI exactly as given, and the system picks what handles it.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
        }
        context.startActivity(intent);
    }

    private static class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<CategoryLevel2> items;

        ItemAdapter(List<CategoryLevel2> items) {
            this.items = items;
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is item_type itself, so onCreateViewHolder sees the raw 1, 2 or 4.
            return items.get(position).getItem_type();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any type other than 4 or 2 falls back to the sub-class layout.
            int layout = viewType == 4 ? R.layout.item_category_level2_header
                    : viewType == 2 ? R.layout.item_category_level2_banner : R.layout.item_category_level2;
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CategoryLevel2 item = items.get(position);
            TextView title = (TextView) holder.itemView.findViewById(R.id.tv_category_level2_title);
            // A layout without the title view is skipped instead of failing.
            if (title != null) {
                title.setText(item.getTitle());
            }
            // The listener is set again on each bind, so a recycled row always follows the item
            // now bound to it.
            holder.itemView.setOnClickListener(v -> followJump(v.getContext(), item.getJump_type(), item.getJump_value()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}

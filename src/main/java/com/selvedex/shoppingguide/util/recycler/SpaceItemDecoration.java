package com.selvedex.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Even spacing (in dp) around the items of a two-column goods grid. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    /** The type names the list the decoration is for; every type gets the same spacing. */
    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        space = (int) (spaceDp * context.getResources().getDisplayMetrics().density / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}

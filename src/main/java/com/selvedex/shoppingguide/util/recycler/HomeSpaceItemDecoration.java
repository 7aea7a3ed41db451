package com.selvedex.shoppingguide.util.recycler;

import android.content.Context;

/** The spacing of the home pick grid. */
public class HomeSpaceItemDecoration extends SpaceItemDecoration {
    public HomeSpaceItemDecoration(Context context, int spaceDp) {
        super(context, 0, spaceDp);
    }
}

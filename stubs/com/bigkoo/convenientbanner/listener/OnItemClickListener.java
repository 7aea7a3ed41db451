/* Stand-in for the ConvenientBanner library's item click callback (no registry serves it). */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}

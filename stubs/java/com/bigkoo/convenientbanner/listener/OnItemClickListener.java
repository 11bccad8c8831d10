/** Stand-in for ConvenientBanner (not served): a tap on the page at a position of the data list. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}

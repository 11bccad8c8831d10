/** Stand-in for ConvenientBanner (not served): makes the holder for each banner page from its layout. */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    int getLayoutId();

    Holder createHolder(View itemView);
}

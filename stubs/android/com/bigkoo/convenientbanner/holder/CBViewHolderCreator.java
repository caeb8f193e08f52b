// Stand-in for the ConvenientBanner library, which no registry serves here: only the members the app calls.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * Makes the pages of a {@link com.bigkoo.convenientbanner.ConvenientBanner}: each page is inflated
 * from {@link #getLayoutId()} and wrapped by {@link #createHolder(View)}.
 */
public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}

// Stand-in for the ConvenientBanner library, which no registry serves here: only the members the app calls.
package com.bigkoo.convenientbanner.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One banner page. The constructor hands the inflated page to {@link #initView(View)};
 * {@link #updateUI(Object)} fills it with its item.
 */
public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}

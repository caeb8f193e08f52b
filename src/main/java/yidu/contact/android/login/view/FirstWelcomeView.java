/*
 * Shows a welcome banner of two local images that does not loop and has a dot indicator, and
 * reveals a button on the last page. initData fills the image list that setListener passes to the
 * banner, so initData must have run first. Taps on the button are published through the cold
 * Observable returned by getNextBtnObservable. The screen has no presenter.
 */
package yidu.contact.android.login.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import yidu.contact.android.R;
import yidu.contact.android.base.BaseContentView;
import yidu.contact.android.http.present.BasePresenter;

public class FirstWelcomeView extends BaseContentView {

    @BindView(R.id.cb_welcome)
    ConvenientBanner cbWelcome;
    @BindView(R.id.btn_welcome)
    Button btnWelcome;
    /**
     * Drawable resource ids, one banner page each; list order sets page order.
     */
    private List<Integer> bannerList;
    private Observable<View> nextBtnObservable;

    @Override
    protected int getLayoutId() {
        return R.layout.view_welcome;
    }

    @Override
    protected void initView(View convertView) {
        ButterKnife.bind(this, convertView);
    }

    @Override
    protected void initData() {
        bannerList = new ArrayList<>();
        bannerList.add(R.mipmap.bg_guide1);
        bannerList.add(R.mipmap.bg_guide2);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this screen has no presenter.
        return null;
    }

    @Override
    protected void setListener() {
        cbWelcome.setPages(new CBViewHolderCreator() {
            @Override
            public LocalImageHolderView createHolder(View itemView) {
                return new LocalImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_guide_page;
            }
        }, bannerList)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPointViewVisible(true)
                .setCanLoop(false)
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // With two pages and looping off, position 1 is the last page: the button
                        // appears and the dots hide. Moving back to page 0 reverses both.
                        if (position == 1) {
                            btnWelcome.setVisibility(View.VISIBLE);
                            cbWelcome.setPointViewVisible(false);
                        } else {
                            btnWelcome.setVisibility(View.GONE);
                            cbWelcome.setPointViewVisible(true);
                        }

                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }
                });
        // Each subscription installs a new click listener on btnWelcome, replacing the debouncing
        // one set by FirstWelcomeView_ViewBinding. After that, taps go only to the newest
        // subscriber and no longer reach onViewClicked.
        nextBtnObservable = Observable.create(new ObservableOnSubscribe<View>() {
            @Override
            public void subscribe(final ObservableEmitter<View> emitter) throws Exception {
                btnWelcome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emitter.onNext(v);
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroyView() {

    }

    @OnClick(R.id.btn_welcome)
    public void onViewClicked() {

    }

    /**
     * Page holder the banner creates for each page from item_guide_page. updateUI dereferences
     * mImageView, which initView sets from iv_guide_page.
     */
    public class LocalImageHolderView extends Holder<Integer> {
        private ImageView mImageView;

        public LocalImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            mImageView = (ImageView) itemView.findViewById(R.id.iv_guide_page);
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(Integer data) {
            mImageView.setImageResource(data);
        }
    }

    /**
     * Returns null until setListener has assigned the field.
     */
    public Observable<View> getNextBtnObservable() {
        return nextBtnObservable;

    }
}

/*
 * Shows a two-page, non-looping guide carousel of local images, plus a button that appears only on
 * the last page. initData fills bannerList, which setListener hands to the ConvenientBanner, so
 * initData has to run first. setListener also builds nextBtnObservable, and the button only gets a
 * listener that emits each click once something subscribes to it.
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
import yidu.contact.android.entity.Banner;
import yidu.contact.android.entity.SyncServerDto;
import yidu.contact.android.http.present.GetBannerPresenter;
import yidu.contact.android.http.view.GetBannerView;

public class WelcomeView extends BaseContentView<GetBannerPresenter> implements GetBannerView {
    @BindView(R.id.cb_welcome)
    ConvenientBanner cbWelcome;
    @BindView(R.id.btn_welcome)
    Button btnWelcome;
    /**
     * Drawable ids of the guide pages, in display order.
     */
    private List<Integer> bannerList;
    private Observable<View> nextBtnObservable;

    @Override
    protected void initData() {
        bannerList = new ArrayList<>();
        bannerList.add(R.mipmap.bg_guide1);
        bannerList.add(R.mipmap.bg_guide2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_welcome;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void setListener() {
        // Each page is inflated from item_guide_page and filled by LocalImageHolderView with one
        // drawable id from bannerList. setCanLoop(false) stops the last page from wrapping around
        // to the first.
        cbWelcome.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new LocalImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_guide_page;
            }
        }, bannerList).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setPointViewVisible(true).setCanLoop(false).setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onPageSelected(int index) {
                // Index 1 is the second and last page, where the button replaces the indicator
                // dots. Swiping back to page 0 restores the dots and hides the button.
                if (index == 1) {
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
        });
        /**
         * 发射按钮点击信号
         */
        nextBtnObservable = Observable.create(new ObservableOnSubscribe<View>() {
            @Override
            public void subscribe(final ObservableEmitter<View> emitter) throws Exception {
                // The listener is set once per subscription, and a view holds only one click
                // listener. Each new subscriber therefore replaces the previous listener,
                // including the one set at binding. The emitter never completes.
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
    protected GetBannerPresenter createPresenter() {
        return new GetBannerPresenter(this);
    }

    @Override
    protected void onDestroyView() {

    }

    @Override
    public void syncServer(SyncServerDto syncServerDto) {

    }

    @Override
    public void onGetBannerListSuccess(List<Banner> bannerList) {

    }

    @OnClick(R.id.btn_welcome)
    public void onViewClicked() {
    }

    /**
     * Returns null until setListener has run. It emits the next-button clicks.
     */
    public Observable<View> getNextBtnObservable() {
        return nextBtnObservable;
    }

    /**
     * Banner page holder that shows one drawable id, stretched with FIT_XY to fill its ImageView.
     */
    public class LocalImageHolderView extends Holder<Integer> {
        private ImageView mImageView;

        public LocalImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            mImageView = (ImageView) itemView.findViewById(R.id.iv_guide_page);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(Integer data) {
            // data is a drawable id from bannerList and is set directly as the image resource.
            mImageView.setImageResource(data);
        }
    }
}

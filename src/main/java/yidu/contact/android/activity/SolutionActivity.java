/*
 * Shows a paged list of solution articles in a RecyclerView, with pull-to-refresh and load-more.
 * Each gesture changes the page counter and calls initData, which asks the presenter for up to 10
 * items. The presenter answers through getSolutionList on success or showError on failure. The two
 * RefreshLayout fields remember which gesture started the request, so the answer can end that
 * gesture's animation. A page with fewer than 10 items switches load-more off.
 */
package yidu.contact.android.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import yidu.contact.android.R;
import yidu.contact.android.adapter.RecyclerHomeSolutionAdapter;
import yidu.contact.android.base.BaseActivity;
import yidu.contact.android.entity.ArticleListByCountDto;
import yidu.contact.android.http.present.SolutionPresenter;
import yidu.contact.android.http.view.SolutionView;
import yidu.contact.android.view.TitleBar;

/**
 * 解决方案列表
 */
public class SolutionActivity extends BaseActivity<SolutionPresenter> implements SolutionView {
	@BindView(R.id.rlv_solution)
	RecyclerView rlvSolution;
	@BindView(R.id.refresh_layout_solution)
	SmartRefreshLayout refreshLayoutSolution;
	@BindView(R.id.tb_solution_activity)
	TitleBar tbSolutionActivity;

	/**
	 * One-based page number sent as the offset property; refresh sets it back to 1 and load-more
	 * adds one.
	 */
	private int page = 1;
	private RecyclerHomeSolutionAdapter silutionAdapter;
	private RefreshLayout onRefreshLayout;
	private RefreshLayout onLoadingLayout;

	@Override
	protected SolutionPresenter createPresenter() {
		return new SolutionPresenter(this);
	}

	@Override
	public void setStatusBarStyle() {
		StatusBarUtil.setColor(this,getResources().getColor(R.color.select_color));
	}

	@Override
	public void initData() {
		JsonObject jsonObject = new JsonObject();
		// The page number, not an item count, goes out as offset: the third page is sent as offset
		// 3 with limit 10.
		jsonObject.addProperty("offset", page);
		jsonObject.addProperty("limit", 10);

		presenter.getSolutionList(jsonObject);
	}

	@Override
	public void initView() {
		LinearLayoutManager manage = new LinearLayoutManager(this);
		rlvSolution.setLayoutManager(manage);

		//创建适配器
		silutionAdapter = new RecyclerHomeSolutionAdapter(this);
		rlvSolution.setAdapter(silutionAdapter);

		//显示刷新
		refreshLayoutSolution.setEnableRefresh(true);
	}

	@Override
	public void setListener() {
		refreshLayoutSolution.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				page = 1;
				// The list is emptied before the request is sent, so the first page's results are
				// added to an empty adapter.
				silutionAdapter.clear();
				initData();
				onRefreshLayout = refreshLayout;
			}
		});

		refreshLayoutSolution.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// Advanced before the request is sent; showError gives it back if the load fails.
				page += 1;
				initData();
				onLoadingLayout = refreshLayout;
			}
		});

		tbSolutionActivity.setIvTitleBarBackClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tbSolutionActivity.setTvTitleBarLeftTextClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_solution;
	}

	@Override
	public void getSolutionList(ArticleListByCountDto dto) {
		// Appends rather than replaces; a refresh relies on the clear done in onRefresh.
		silutionAdapter.addData(dto.getArticleList());

		if (onRefreshLayout != null) {
			onRefreshLayout.finishRefresh();
		}

		if (onLoadingLayout != null) {
			onLoadingLayout.finishLoadMore();
		}

		// Ten matches the limit sent in initData; a page shorter than that, say 7 items, is taken
		// as the last one and load-more is switched off.
		if (dto.getArticleList().size() < 10) {
			refreshLayoutSolution.finishLoadMoreWithNoMoreData();
		}
	}

	@Override
	public void showError(String errorMsg) {
		super.showError(errorMsg);
		// finishRefresh(false) ends the refresh animation and marks it as failed.
		if (onRefreshLayout != null) {
			onRefreshLayout.finishRefresh(false);
		}

		if (onLoadingLayout != null) {
			// A failed load-more gives its page back, so the next one asks for that page again.
			if (onLoadingLayout.isLoading()) {
				page--;
			}
			onLoadingLayout.finishLoadMore(false);
		}

	}
}

/*
 * Loads the article list for the given request body and hands the parsed ArticleListByCountDto to
 * the view's getSolutionList; a failed load shows BaseObserver's mapped message through showError.
 */
package yidu.contact.android.http.present;

import com.google.gson.JsonObject;

import yidu.contact.android.entity.ArticleListByCountDto;
import yidu.contact.android.http.retrofit.BaseObserver;
import yidu.contact.android.http.view.SolutionView;

public class SolutionPresenter extends BasePresenter<SolutionView> {

    public SolutionPresenter(SolutionView solutionView) {
        super(solutionView);
    }


    public void getSolutionList(JsonObject requestBody) {
        // No token is sent here, unlike the account calls that read FileName.TOKEN first.
        addDisposable(apiService.getArticleList(requestBody), new BaseObserver<ArticleListByCountDto>(baseView) {
            @Override
            public void onSuccess(ArticleListByCountDto articleListByCountDto) {
                baseView.getSolutionList(articleListByCountDto);

            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}

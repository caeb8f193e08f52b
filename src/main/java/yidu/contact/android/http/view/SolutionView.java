/*
 * Solution screen callback receiving the article list as an ArticleListByCountDto.
 */
package yidu.contact.android.http.view;

import yidu.contact.android.entity.ArticleListByCountDto;

/**
 *  解决方案
 */

public interface SolutionView extends BaseView {

    void getSolutionList(ArticleListByCountDto articleListByCountDto);


}

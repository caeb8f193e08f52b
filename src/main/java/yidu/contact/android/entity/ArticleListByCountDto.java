package yidu.contact.android.entity;

import java.util.List;

/**
 * 解决方案文章列表DTO
 */
public class ArticleListByCountDto {

    /**
     * 文章Count
     */
    private int articleCount;

    /**
     * 文章列表
     */
    private List<ArticleEntity> articleList;

    /**
     * Null only when the reply has no articleList key; callers read its size.
     */
    public List<ArticleEntity> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleEntity> articleList) {
        this.articleList = articleList;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }
}

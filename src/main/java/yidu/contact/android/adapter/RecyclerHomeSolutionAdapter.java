/*
 * Shows article entries as rows in a list and opens an article's web detail page when its row is
 * tapped. onCreate inflates the article row layout into a SolutionViewHolder, whose fields
 * ButterKnife fills. onBind writes the cover image, title, content, browse and praise values into
 * that holder and attaches a click listener. The listener builds the detail address from the
 * article id and tags and starts WebActivity with it.
 */
package yidu.contact.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import yidu.contact.android.R;
import yidu.contact.android.activity.WebActivity;
import yidu.contact.android.entity.ArticleEntity;
import yidu.contact.android.utils.CodeUtil;
import yidu.contact.android.utils.JurisdictionUtil;
import yidu.contact.android.utils.WebTransmitConstant;

public class RecyclerHomeSolutionAdapter extends BaseRecyclerAdapter<ArticleEntity> {

    private Context mContext;


    public RecyclerHomeSolutionAdapter(Context context) {
        // The context inflates rows and starts activities, and onBind casts it to Activity, so it
        // must be an Activity.
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        return new SolutionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_adapter_article, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, final ArticleEntity articleEntity) {
        SolutionViewHolder solutionViewHolder = (SolutionViewHolder) holder;

        // Runs the storage permission check on every bind; the cast throws ClassCastException if
        // the adapter was built with a non-Activity context.
        JurisdictionUtil.verifyStoragePermissions((Activity) mContext);
        Uri uri = Uri.parse(articleEntity.getBizArticleCoverUri());
        solutionViewHolder.sdvSolution.setImageURI(uri);

        solutionViewHolder.tvListArticleTitle.setText(articleEntity.getBizArticleTitle());
        solutionViewHolder.tvListArticleContent.setText(articleEntity.getBizArticleContent());
        solutionViewHolder.tvArticleBrowse.setText(articleEntity.getBizArticleBrowseNumber());
        solutionViewHolder.tvArticlePraise.setText(articleEntity.getBizArticlePraisePoints());

        // A new listener is set on each bind so that a recycled row opens the entry it now shows,
        // not the one it showed before.
        solutionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String webUrl = WebTransmitConstant.ARTICLE_DETAIL.getWebUrl();
                String bizArticleId = CodeUtil.encode(articleEntity.getBizArticleId());
                // For example, tags "3,5" give "?bizArticleId=<encoded
                // id>&bizArticleTagDicts=3,5"; only the id passes through CodeUtil.encode, and the
                // tag value is appended as is.
                String webParame = "?bizArticleId=" + bizArticleId + "&bizArticleTagDicts=" + articleEntity.getBizArticleTagDicts();
                Intent intent = new Intent(mContext, WebActivity.class);
                // Both extras use fixed string keys, so the receiving activity must read the same
                // keys to get the page type and full address.
                intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.ARTICLE_DETAIL.getType());
                intent.putExtra("ANDROID_TO_WEB_URL", webUrl + webParame);
                mContext.startActivity(intent);
            }
        });
    }

    public static class SolutionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_solution)
        SimpleDraweeView sdvSolution;
        @BindView(R.id.tv_list_article_title)
        TextView tvListArticleTitle;
        @BindView(R.id.tv_list_article_content)
        TextView tvListArticleContent;
        @BindView(R.id.tv_article_browse)
        TextView tvArticleBrowse;
        @BindView(R.id.tv_article_praise)
        TextView tvArticlePraise;
        @BindView(R.id.ll_list_value)
        LinearLayout llListValue;

        public SolutionViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; each of their ids must exist in the row
            // layout or binding throws.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows resource entries as rows in a list and opens a resource's web detail page when its row is
 * tapped. Each row has a picture, a name, a location, up to three tags, and sale and
 * recommendation badges. onCreate inflates the resource row into a ResourceViewHolder. onBind
 * resets every part of that holder from the current ResourceEntity, because a recycled holder
 * still carries the previous entry's picture, badges and tag views. The click listener builds the
 * detail address from the encoded resource id and starts WebActivity with it.
 */
package yidu.contact.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import yidu.contact.android.R;
import yidu.contact.android.activity.WebActivity;
import yidu.contact.android.entity.ResourceEntity;
import yidu.contact.android.utils.CodeUtil;
import yidu.contact.android.utils.WebTransmitConstant;
import yidu.contact.android.view.AutoLinefeedLayout;

public class RecyclerResourceAdapter extends BaseRecyclerAdapter<ResourceEntity> {

    protected boolean isScrolling = false;
    /**
     * Inflates rows and tag views and starts the detail activity.
     */
    private Context context;

    public RecyclerResourceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ResourceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_adapter_resource, parent, false));
    }

    public void setScrolling(boolean isScrolling) {
        this.isScrolling = isScrolling;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, final ResourceEntity resourceEntity) {
        ResourceViewHolder resourceViewHolder = (ResourceViewHolder) holder;

        // A null or empty picture address clears the image a recycled holder may still show;
        // Uri.parse would throw on null.
        if (resourceEntity.getBizResPic() != null && !resourceEntity.getBizResPic().equals("")) {
            Uri uri = Uri.parse(resourceEntity.getBizResPic());
            resourceViewHolder.sdvResource.setImageURI(uri);
        } else {
            resourceViewHolder.sdvResource.setImageURI((Uri) null);
        }
        resourceViewHolder.tvListResourceTitle.setText(resourceEntity.getBizResName());
        resourceViewHolder.tvListResourceAddress.setText(resourceEntity.getBizResLocation());

        //设置tag

        resourceViewHolder.llListResourceTags.removeAllViews();
        //是否是特价
        if (resourceEntity.isSale()) {
            resourceViewHolder.tvListResourceSell.setVisibility(View.VISIBLE);
        } else {
            resourceViewHolder.tvListResourceSell.setVisibility(View.GONE);
        }
        //是否是推荐
        if (resourceEntity.isRecommend()) {
            resourceViewHolder.tvListResourceRecommendation.setVisibility(View.VISIBLE);
        } else {
            resourceViewHolder.tvListResourceRecommendation.setVisibility(View.GONE);
        }
        // Shows at most three tags: five tags give 3, two give 2, and none gives 0 and leaves the
        // area empty. The tag list must not be null, since size() is called on it.
        int tagListSize = resourceEntity.getBizResTags().size() <= 3 ? resourceEntity.getBizResTags().size() : 3;
        for (int i = 0; i < tagListSize; i++) {
            // With no parent, inflating ignores the layout parameters of the tag layout's root,
            // and addView then gives the view default ones.
            View tagView = View.inflate(context, R.layout.item_resource_tags, null);
            TextView tvResourceTag = tagView.findViewById(R.id.tv_resource_tag);
            tvResourceTag.setText(resourceEntity.getBizResTags().get(i));
            resourceViewHolder.llListResourceTags.addView(tagView);
        }

        // The listener is set anew on each bind so that the captured resourceEntity is the one the
        // row now shows.
        resourceViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String webUrl = WebTransmitConstant.RESOURCE_DETAIL.getWebUrl();
                String bizResId = CodeUtil.encode(resourceEntity.getBizResId());
                // The address is the RESOURCE_DETAIL URL followed by "?bizResId=" and the id after
                // CodeUtil.encode; no other parameter is sent.
                String webParame = "?bizResId=" + bizResId;
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.RESOURCE_DETAIL.getType());
                intent.putExtra("ANDROID_TO_WEB_URL", webUrl + webParame);
                context.startActivity(intent);
            }
        });
    }

    public static class ResourceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_resource)
        SimpleDraweeView sdvResource;
        @BindView(R.id.tv_list_resource_title)
        TextView tvListResourceTitle;
        @BindView(R.id.tv_list_resource_recommendation)
        TextView tvListResourceRecommendation;
        @BindView(R.id.tv_list_resource_sell)
        TextView tvListResourceSell;
        @BindView(R.id.iv_adapter_resource_address)
        ImageView ivAdapterResourceAddress;
        @BindView(R.id.tv_list_resource_address)
        TextView tvListResourceAddress;
        @BindView(R.id.iv_adapter_resource_tags)
        ImageView ivAdapterResourceTags;
        @BindView(R.id.ll_list_resource_tags)
        AutoLinefeedLayout llListResourceTags;

        @BindView(R.id.ll_list_value)
        LinearLayout llListValue;

        public ResourceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

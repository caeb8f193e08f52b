/*
 * Supplies banner images to a RecyclerView and reports taps on them as positions in the banner
 * list. onBindViewHolder maps the adapter position onto the list, loads that banner's picture and
 * forwards taps to the listener set through setOnBannerItemClickListener. The data methods change
 * the list and refresh the view.
 */
package yidu.contact.android.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import yidu.contact.android.R;
import yidu.contact.android.entity.Banner;
import yidu.contact.android.view.banner.BannerLayout;

public class WebBannerAdapter extends RecyclerView.Adapter<WebBannerAdapter.MzViewHolder> {
    private List<Banner> urlList;
    private Context context;
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

    public WebBannerAdapter(Context context, List<Banner> urlList) {
        this.context = context;
        // The list is kept by reference, so addData, removeData and clear change the caller's list
        // too.
        this.urlList = urlList;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener itemClickListener) {
        this.onBannerItemClickListener = itemClickListener;
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MzViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(MzViewHolder holder, int position) {
        // A null or empty list binds nothing, so the holder keeps its earlier image and listener.
        if (urlList != null && !urlList.isEmpty()) {
            // The remainder keeps the index in range: with three banners, position 7 maps to 1,
            // and positions below the count map to themselves.
            final int realPosition = position % urlList.size();
            String bannerURL = urlList.get(realPosition).getBizBannerPicUrl();
            final SimpleDraweeView imageView = holder.imageView;
            Uri uri = Uri.parse(bannerURL);
            imageView.setImageURI(uri);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after binding still receives
                    // taps; with none set, taps do nothing.
                    if (onBannerItemClickListener != null)
                        onBannerItemClickListener.onItemClick(realPosition);
                }
            });
        }
    }

    public void addData(List<Banner> data) {
        urlList.addAll(data);
        notifyDataSetChanged();
    }

    public void setData(List<Banner> data) {
        this.urlList = data;
        notifyDataSetChanged();
    }

    public void removeData(List<Banner> data) {
        urlList.removeAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        urlList.clear();
    }

    @Override
    public int getItemCount() {
        // A null list, which setData(null) can leave, counts as zero items.
        if (urlList != null) {
            return urlList.size();
        } else {
            return 0;
        }
    }

    class MzViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView imageView;

        MzViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.my_image_view);
        }
    }
}

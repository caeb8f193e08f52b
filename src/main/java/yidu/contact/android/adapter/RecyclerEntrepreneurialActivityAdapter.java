/*
 * Draws each EntrepreneurialActivityEntry as a card: onCreate inflates item_adapter_activity into
 * a holder and onBind fills it from the entry. onBind first restores the entry button to its open
 * look, loads the picture, writes the address and title, and sets a click that opens WebActivity
 * on the activity's detail page. It then parses the start and end times to choose a corner tag
 * and, for ended activities, a gray button, and writes a month-day-time range. Dates that do not
 * parse end the bind early, with the raw strings shown and no tag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import yidu.contact.android.R;
import yidu.contact.android.activity.WebActivity;
import yidu.contact.android.entity.EntrepreneurialActivityEntry;
import yidu.contact.android.utils.CodeUtil;
import yidu.contact.android.utils.DateUtil;
import yidu.contact.android.utils.WebTransmitConstant;
import yidu.contact.android.view.labelView.CornerLabelView;

public class RecyclerEntrepreneurialActivityAdapter extends BaseRecyclerAdapter<EntrepreneurialActivityEntry> {

    private Context context;

    public RecyclerEntrepreneurialActivityAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflating with parent and false gives the row the RecyclerView's layout params without
        // attaching it; the recycler adds it itself.
        return new EntrepreneurialActivityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_adapter_activity, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, final EntrepreneurialActivityEntry data) {
        // The cast relies on holder having been built by onCreate.
        EntrepreneurialActivityViewHolder viewHolder = (EntrepreneurialActivityViewHolder) holder;

        // These three lines undo the ended look a recycled holder may still carry, since only the
        // ended branch below changes the button.
        viewHolder.btnActivityEntry.setText(context.getString(R.string.activity_text_entry));
        viewHolder.btnActivityEntry.setBackground(context.getResources().getDrawable(R.drawable.shape_text_transparent_circle_blue));
        viewHolder.btnActivityEntry.setTextColor(context.getResources().getColor(R.color.default_blue));

        Uri uri = Uri.parse(data.getBizActivityPic());
        viewHolder.sdvActivity.setImageURI(uri);
        // FIT_XY stretches the picture to fill the view without keeping its aspect ratio.
        viewHolder.sdvActivity.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        // Location name and address are joined with no separator.
        viewHolder.tvListActivityAddress.setText(data.getBizActivityLocationName() + data.getBizActivityAddress());
        viewHolder.tvListActivityTitle.setText(data.getBizActivityName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = WebTransmitConstant.ACTIVITY_DETAILS.getWebUrl();
                // The id goes through CodeUtil.encode before it is added to the detail page URL as
                // the bizActivityId query parameter.
                String option = "?bizActivityId=" + CodeUtil.encode(data.getBizActivityId());
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("ANDROID_TO_WEB_TYPE", WebTransmitConstant.ACTIVITY_DETAILS.getType());
                intent.putExtra("ANDROID_TO_WEB_URL", url + option);
                context.startActivity(intent);
            }
        });

        // Both date strings must start with this pattern; parse reads from the beginning, so any
        // trailing text is ignored. The default time zone applies.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date end_date = null;
        Date start_date = null;
        Calendar end_cal = Calendar.getInstance();
        Calendar start_cal = Calendar.getInstance();

        try {
            end_date = sdf.parse(data.getBizActivityEndDate());
            start_date = sdf.parse(data.getBizActivityStartDate());
        } catch (ParseException e) {
            e.printStackTrace();
            // Dates in another form are shown as they came, with no corner tag.
            viewHolder.clvActivityTag.setVisibility(View.GONE);
            viewHolder.tvListActivityTimeContent.setText(data.getBizActivityStartDate() + "~" + data.getBizActivityEndDate());
            return;
        }
        end_cal.setTime(end_date);
        start_cal.setTime(start_date);
        // Calendar.MONTH counts from 0, so one is added to get the month as people write it.
        int end_month = end_cal.get(Calendar.MONTH) + 1;
        int end_day = end_cal.get(Calendar.DAY_OF_MONTH);
        int start_month = start_cal.get(Calendar.MONTH) + 1;
        int start_day = start_cal.get(Calendar.DAY_OF_MONTH);

        // Made visible here because the parse-failure path and the last branch below hide the tag
        // on holders that get recycled.
        viewHolder.clvActivityTag.setVisibility(View.VISIBLE);

        //判断置顶优先
        if (data.getTop() && !(end_date.before(new Date())) && data.getEnrollments() < 10) {

            viewHolder.clvActivityTag.setText1("荐");
            viewHolder.clvActivityTag.setFillColor(context.getResources().getColor(R.color.default_blue));

        } else if (!(end_date.before(new Date())) && data.getEnrollments() >= 10) {

            viewHolder.clvActivityTag.setText1("热");
            viewHolder.clvActivityTag.setFillColor(context.getResources().getColor(R.color.light_red));

        } else if (end_date.before(new Date())) {
            viewHolder.clvActivityTag.setText1("结束");
            viewHolder.clvActivityTag.setFillColor(context.getResources().getColor(R.color.default_text_gray));

            viewHolder.btnActivityEntry.setText("结束报名");
            viewHolder.btnActivityEntry.setBackground(context.getResources().getDrawable(R.drawable.shape_text_transparent_circle_gray));
            viewHolder.btnActivityEntry.setTextColor(context.getResources().getColor(R.color.default_text_gray));

        } else {
            viewHolder.clvActivityTag.setVisibility(View.GONE);
        }

        // DateUtil.getHourMinite takes the raw date strings; a ParseException from it is only
        // logged, and the time label is not set.
        try {
            viewHolder.tvListActivityTimeContent.setText(start_month + "月" + start_day + "日" + DateUtil.getHourMinite(data.getBizActivityStartDate()) +
                    "~" + end_month + "月" + end_day + "日" + DateUtil.getHourMinite(data.getBizActivityEndDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so the holder keeps no reference to the adapter; its fields are filled by the
     * matching _ViewBinding class.
     */
    public static class EntrepreneurialActivityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.clv_activity_tag)
        CornerLabelView clvActivityTag;
        @BindView(R.id.sdv_activity)
        SimpleDraweeView sdvActivity;
        @BindView(R.id.tv_list_activity_title)
        TextView tvListActivityTitle;
        @BindView(R.id.iv_activity_address_image)
        ImageView ivActivityAddressImage;
        @BindView(R.id.tv_list_activity_address)
        TextView tvListActivityAddress;
        @BindView(R.id.iv_activity_time_image)
        ImageView ivActivityTimeImage;
        @BindView(R.id.tv_list_activity_time_content)
        TextView tvListActivityTimeContent;
        @BindView(R.id.btn_activity_entry)
        TextView btnActivityEntry;
        @BindView(R.id.label_layout)
        RelativeLayout labelLayout;

        public EntrepreneurialActivityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows LiveEntity rows in a RecyclerView. onCreate inflates each item, and MyHolder binds the
 * item's views through ButterKnife. onBind parses the start and end strings, prints them as month
 * and day followed by hour and minute, then uses the end time, the start's calendar day and the
 * state code to pick one of four layouts for the buttons. Button clicks reach
 * OnButtonClickListener as an index code plus the stream id. The listener is attached only in
 * onBind, so it has to be set before rows are bound.
 */
package yidu.contact.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import yidu.contact.android.R;
import yidu.contact.android.entity.LiveEntity;
import yidu.contact.android.utils.DateUtil;

public class LiveListAdapter extends BaseRecyclerAdapter<LiveEntity> {

    /**
     * While this is null, onBind attaches no click handlers.
     */
    private OnButtonClickListener mButtonListener;
    private Context mContext;
    public LiveListAdapter(Context context) {
        mContext= context;
    }

    public void setOnbuttonClickListener(OnButtonClickListener listener){
        mButtonListener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // The view is inflated against parent but not attached to it, so the parent's layout
        // params apply and RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_live_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, final LiveEntity data) {
        // onCreate only ever returns MyHolder, so the cast holds.
        MyHolder itemHolder = (MyHolder) holder;
        itemHolder.tvLiveListTitle.setText(data.getTitle());
        // 获取月日
        int endMonth;
        int endDay;
        int beginMonth;
        int beginDay;

        String strBegin = null;
        String strEnd = null;

        Date beginDate = null;
        Date endDate = null;
        Date beginDayEnd = null;
        Date startDate = null;

        // The end and start strings must match this pattern exactly up to the minutes, or parsing
        // falls into the catch below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // Calendars for the end, the start and now, in that order; they are read only after all
        // parsing has succeeded.
        Calendar calEnd = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        Calendar c = Calendar.getInstance();

        try {
            // beginDate and beginDayEnd bracket the whole calendar day of the start. For example, a
            // start at 14:30 gives 00:00:00 to 23:59:59 of that same day.
            beginDayEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(DateUtil.dateToStr(DateUtil.strToDate(data.getStartDate()))
                    + " 23:59:59");//开播当天的结束时刻
            beginDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(DateUtil.dateToStr(DateUtil.strToDate(data.getStartDate()))
                    + " 00:00:00");//开播当天的开始时刻
            strBegin = DateUtil.getHourMinite(data.getStartDate());//直播开始的时间
            strEnd = DateUtil.getHourMinite(data.getEndDate());//直播结束的时间
            // endDate and startDate hold the exact moments; the Calendars below read their month
            // and day from these.
            endDate = sdf.parse(data.getEndDate());//结束时间
            startDate = sdf.parse(data.getStartDate());//开播时间

        } catch (ParseException e) {
            e.printStackTrace();
            // Dates in another form are shown as they came, and the row gets no buttons, since its
            // times can't be compared with now.
            itemHolder.tvLiveListBeginTime.setText(mContext.getString(R.string.activity_live_begin_time, data.getStartDate()));
            itemHolder.tvLiveListEndTime.setText(mContext.getString(R.string.activity_live_end_time, data.getEndDate()));
            itemHolder.tvLiveListEndTime.setVisibility(View.VISIBLE);
            itemHolder.relativeLayout.setVisibility(View.GONE);
            return;
        }

        // These run only after a successful parse, so endDate and startDate are non-null here.
        calEnd.setTime(endDate);
        cal.setTime(startDate);
        c.setTime(new Date());

        //计划结束
        endMonth = calEnd.get(Calendar.MONTH) + 1;//默认从0开始，所以在这里加1
        endDay = calEnd.get(Calendar.DAY_OF_MONTH);

        //计划开播
        beginMonth = cal.get(Calendar.MONTH) + 1;//默认从0开始，所以在这里加1
        beginDay = cal.get(Calendar.DAY_OF_MONTH);

        //现在的时间
        c.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH counts from 0, so month index 0 prints as 1月, followed by the day with 日
        // and then strBegin.
        itemHolder.tvLiveListBeginTime.setText(mContext.getString(R.string.activity_live_begin_time, (beginMonth + "月" + beginDay) + "日" + strBegin));//计划开播日期时间
        itemHolder.tvLiveListEndTime.setText(mContext.getString(R.string.activity_live_end_time, (endMonth + "月" + endDay) + "日" + strEnd));//结束时间
        // index is final so the click handler can capture it; 1 means start, 2 means continue, and
        // the end button always sends 3.
        final int index;
        // A recycled holder may still be disabled from the grey branch, so every bind enables the
        // button first.
        itemHolder.btnStartContinue.setEnabled(true);
        //未结束但不在开播当天内 ---- 按钮灰色，不能点击
        if (calEnd.getTime().after(new Date()) && (!new Date().before(beginDayEnd) || !new Date().after(beginDate)) && data.getState() == 0) {

            // Reached when the end is still ahead, the state is 0, and now falls before 00:00:00
            // or after 23:59:59 of the start day; for example, a stream set for tomorrow shows a
            // grey, disabled start button.
            itemHolder.relativeLayout.setVisibility(View.VISIBLE);
            itemHolder.btnEndPush.setVisibility(View.GONE);
            itemHolder.btnStartContinue.setVisibility(View.VISIBLE);
            itemHolder.tvLiveListEndTime.setVisibility(View.VISIBLE);

            itemHolder.btnStartContinue.setBackgroundResource(R.drawable.bg_btn_gray);
            itemHolder.btnStartContinue.setText(mContext.getString(R.string.activity_live_push_live_begin));
            itemHolder.btnStartContinue.setEnabled(false);
            index = 1;

            // 已经结束
        } else if (calEnd.getTime().before(new Date()) || data.getState() == 2 || data.getState() == 3) {

            // Reached when the end has passed, whatever the state, or when the state is 2 or 3;
            // the buttons are hidden and the begin line is replaced by the ended text.
            index = 1;
            itemHolder.relativeLayout.setVisibility(View.GONE);
            itemHolder.tvLiveListEndTime.setVisibility(View.GONE);
            itemHolder.tvLiveListBeginTime.setText(mContext.getString(R.string.activity_live_push_live_state_end));

            // 没开始，开播按钮
        } else if (calEnd.getTime().after(new Date())  && data.getState() == 0) {

            // State 0 on the start day with the end still ahead gives an enabled start button that
            // sends index 1.
            itemHolder.relativeLayout.setVisibility(View.VISIBLE);
            itemHolder.btnEndPush.setVisibility(View.GONE);
            itemHolder.btnStartContinue.setVisibility(View.VISIBLE);
            itemHolder.tvLiveListEndTime.setVisibility(View.VISIBLE);

            itemHolder.btnStartContinue.setBackgroundResource(R.drawable.bg_resource_recommend);
            itemHolder.btnStartContinue.setText(mContext.getString(R.string.activity_live_push_live_start));

            index = 1;
            // 已经开播，未结束，有停止和重播按钮
        } else if (calEnd.getTime().after(new Date()) && data.getState() == 1) {

            // State 1 with the end still ahead shows both buttons; the first is labelled continue
            // and sends 2.
            index = 2;
            itemHolder.relativeLayout.setVisibility(View.VISIBLE);
            itemHolder.btnEndPush.setVisibility(View.VISIBLE);
            itemHolder.btnStartContinue.setVisibility(View.VISIBLE);
            itemHolder.tvLiveListEndTime.setVisibility(View.VISIBLE);

            itemHolder.btnStartContinue.setBackgroundResource(R.drawable.bg_resource_recommend);
            itemHolder.btnStartContinue.setText(mContext.getString(R.string.activity_live_push_live_continue));
        } else {

            // Covers what remains, such as a state outside 0 to 3 with the end still ahead; this
            // branch changes no views.
            index = 1;
        }

        // Handlers are replaced on every bind, so the index and data they capture always belong to
        // the row currently shown.
        if (mButtonListener != null) {
            itemHolder.btnStartContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mButtonListener.onButtonClick(index, data.getLiveStreamId());
                }
            });
            itemHolder.btnEndPush.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The end button sends the fixed code 3, whatever branch ran above.
                    mButtonListener.onButtonClick(3, data.getLiveStreamId());
                }
            });
        }
    }

    /**
     * Each field's id must exist in item_adapter_live_list, because the binding class fails on any
     * view it cannot find.
     */
    class MyHolder extends Holder {

        @BindView(R.id.tv_live_list_title_name)
        TextView tvLiveListTitleName;
        @BindView(R.id.tv_live_list_title)
        TextView tvLiveListTitle;
        @BindView(R.id.tv_live_list_begin_time)
        TextView tvLiveListBeginTime;
        @BindView(R.id.tv_live_list_end_time)
        TextView tvLiveListEndTime;
        @BindView(R.id.ll_live_list_content)
        LinearLayout llLiveListContent;
        @BindView(R.id.btn_start_continue)
        Button btnStartContinue;
        @BindView(R.id.btn_end_push)
        Button btnEndPush;
        @BindView(R.id.rl_live_buttons)
        RelativeLayout relativeLayout;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * index is 1 for start, 2 for continue and 3 for end; id comes from
     * LiveEntity.getLiveStreamId.
     */
    public interface OnButtonClickListener{
        void onButtonClick(int index, Long id);
    }
}

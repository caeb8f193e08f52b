/*
 * Backs a list of recharge amounts: each string in the data list is drawn as a tag showing the
 * amount in A币 and the price in 元, and tapping a tag selects it. Single mode keeps a Boolean per
 * position in vector and marks one through changeState, which also tells the OnSelectListener;
 * multi mode keeps the chosen strings in mSelectedTag. Both stores change on click and
 * notifyDataSetChanged then redraws, so getView only reads them. The input-row holder pairs an
 * EditText, limited by EditInputFilter to a number with at most two decimals, with
 * InputTextWatcher, which shows the amount times mRate as 金币 and forwards the text to
 * OnInputMoneyListener.
 */
package yidu.contact.android.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import yidu.contact.android.R;

public class RechargeAdapter extends BaseAdapter {

    /**
     * View type ids returned by getItemViewType; BaseAdapter needs each of them to lie from 0 up
     * to one less than getViewTypeCount, which reports ITEM_TYPE_COUNT.
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;
    public static final int ITEM_TYPE_COUNT = 3;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;             //标签选择列表单选
    public static final int FLOW_TAG_CHECKED_MULTI = 2;              //标签选择列表复选

    private int mTagCheckMode = FLOW_TAG_CHECKED_SINGLE;             //当前的选择模式

    private OnInputMoneyListener mListener;
    private OnSelectListener mSelectListener;

    /**
     * Amount last chosen through changeState in single mode; null until the first click.
     */
    private String mSelectedRecharge;
    /**
     * Amounts chosen in multi mode, held by value, so equal strings in the data list are selected
     * and cleared together.
     */
    private List<String> mSelectedTag = new ArrayList<>();

    /**
     * Multiplier that InputTextWatcher applies to the typed amount; it is only set in the
     * constructor.
     */
    private int mRate;

    private Context mContext;
    private List<String> mDataList = new ArrayList<>();

    /**
     * Holds one flag per item, filled in the constructor and onlyAddAll. Single mode reads the
     * selected state from here by position.
     */
    private Vector<Boolean> vector = new Vector<>();
    /**
     * Position of the last tag clicked in single mode, or -1 before any click on the current
     * items. It is cleared before the next toggle, so at most one flag is set.
     */
    private int lastPosition = -1;

    /**
     * Copies datalist into the adapter's own list, so later changes to the caller's list are not
     * seen, and adds one false flag per item so vector has the same size as mDataList.
     */
    public RechargeAdapter(Context context, int rate, List<String> datalist) {
        mContext = context;
        mRate = rate;
        mDataList.addAll(datalist);
        for (int i = 0; i < mDataList.size(); i++) {
            vector.add(false);
        }
    }

    /**
     * Switching mode clears neither vector nor mSelectedTag; getView just reads the new mode's
     * store on the next redraw. A value other than the two constants skips both style branches, so
     * tags keep their previous look.
     */
    public void setTagCheckedMode(int mode) {
        mTagCheckMode = mode;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns TYPE_ONE for every position, so getView builds each row as a preset tag.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_ONE;
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_TYPE_COUNT;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        InputViewHolder in_holder = null;
        final String moneyModel = mDataList.get(position);
        switch (type) {
            case TYPE_ONE:
                final ViewHolder holder;
                // A recycled convertView carries its ViewHolder in its tag, so views are looked up
                // by id only when a row is first inflated.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_recharge, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // Each branch sets the background and both text colors every time, because a
                // recycled view may still show another item's selected look.
                if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
                    if (vector.elementAt(position)) {
                        holder.mTagTempLayout.setBackgroundResource(R.drawable.blue_solid_corner_shape);
                        holder.mTvJinbi.setTextColor(mContext.getResources().getColor(R.color.white));
                        holder.mTvMoney.setTextColor(mContext.getResources().getColor(R.color.white));
                    } else {
                        holder.mTagTempLayout.setBackgroundResource(R.drawable.blue_corner_shape);
                        holder.mTvJinbi.setTextColor(mContext.getResources().getColor(R.color.default_blue));
                        holder.mTvMoney.setTextColor(mContext.getResources().getColor(R.color.default_blue));
                    }
                } else if (mTagCheckMode == FLOW_TAG_CHECKED_MULTI) {
                    if (mSelectedTag.contains(moneyModel)) {
                        holder.mTagTempLayout.setBackgroundResource(R.drawable.blue_solid_corner_shape);
                        holder.mTvJinbi.setTextColor(mContext.getResources().getColor(R.color.white));
                        holder.mTvMoney.setTextColor(mContext.getResources().getColor(R.color.white));
                    } else {
                        holder.mTagTempLayout.setBackgroundResource(R.drawable.blue_corner_shape);
                        holder.mTvJinbi.setTextColor(mContext.getResources().getColor(R.color.default_blue));
                        holder.mTvMoney.setTextColor(mContext.getResources().getColor(R.color.default_blue));
                    }
                }

                // With moneyModel "50" the row reads "50A币" and "售价：50元".
                holder.mTvJinbi.setText(moneyModel + "A币");
                holder.mTvMoney.setText("售价：" + moneyModel + "元");

                // A new listener replaces the old one on each getView call, so a recycled view
                // acts on its current position and amount rather than on the item it first showed.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
                            changeState(position);

                        } else if (mTagCheckMode == FLOW_TAG_CHECKED_MULTI) {
                            // Toggles by value; notifyDataSetChanged then redraws every visible
                            // row so the new set shows.
                            if (!mSelectedTag.contains(moneyModel)) {
                                mSelectedTag.add(moneyModel);
                            } else {
                                mSelectedTag.remove(moneyModel);
                            }
                            notifyDataSetChanged();
                        }
                    }
                });

                break;

            case TYPE_TWO:
                // Input rows inflate input_money_item_view; InputViewHolder's constructor attaches
                // the watcher and the filter once per inflated view, so recycled input rows keep
                // them.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.input_money_item_view, null);
                    in_holder = new InputViewHolder(convertView);
                    convertView.setTag(in_holder);
                } else {
                    in_holder = (InputViewHolder) convertView.getTag();
                }

                break;

            default:
                break;
        }

        return convertView;

    }

    /**
     * Appends the items and one false flag for each, keeping vector aligned with mDataList so that
     * vector.elementAt(position) in getView stays in range; existing flags and lastPosition are
     * left as they were.
     */
    public void onlyAddAll(List<String> mList) {
        this.mDataList.addAll(mList);
        for (int i = 0; i < mList.size(); i++) {
            vector.add(false);
        }
        notifyDataSetChanged();

    }

    /**
     * Empties both lists and resets lastPosition; without that reset the next changeState would
     * write false at an index vector no longer has. mSelectedTag and mSelectedRecharge are kept.
     */
    public void clearAndAddAll() {
        this.mDataList.clear();
        vector.clear();
        lastPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Trace: with nothing chosen, clicking 2 sets vector[2] and lastPosition to 2; clicking 3 next
     * clears vector[2] and sets vector[3]; clicking 3 again clears vector[3] and toggles it
     * straight back to true, so the chosen tag stays chosen. The listener is called on every
     * click, repeats included, with the amount at position, which must be inside vector.
     */
    public void changeState(int position) {
        if (lastPosition != -1)
            vector.setElementAt(false, lastPosition);
        vector.setElementAt(!vector.elementAt(position), position);
        lastPosition = position;
        notifyDataSetChanged();
        mSelectedRecharge = mDataList.get(position);
        if (mSelectListener != null) {
            mSelectListener.onItemSelect(mSelectedRecharge);
        }
    }

    /**
     * Holder for a preset tag row; ButterKnife.bind fills its three fields from the row view
     * through RechargeAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder {
        @BindView(R.id.tv_jinbi)
        TextView mTvJinbi;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.tag_temp_layout)
        LinearLayout mTagTempLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public OnInputMoneyListener getListener() {
        return mListener;
    }

    public void setListener(OnInputMoneyListener listener) {
        this.mListener = listener;
    }

    class InputViewHolder {
        @BindView(R.id.input_money)
        EditText mInputMoney;
        @BindView(R.id.input_gold)
        TextView mInputGold;

        InputViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Each input row gets its own watcher, tied to that row's gold label.
            InputTextWatcher in_watch = new InputTextWatcher();
            in_watch.setInputGold(mInputGold);
            EditInputFilter editInputFilter = new EditInputFilter();
            InputFilter[] filters = new InputFilter[]{editInputFilter};
            mInputMoney.addTextChangedListener(in_watch);
            // setFilters replaces any filters the EditText had before, such as a length limit from
            // the layout, and leaves only EditInputFilter.
            mInputMoney.setFilters(filters);

        }
    }

    /**
     * Turns each edit of the amount field into a 金币 label and a callback; only onTextChanged does
     * any work.
     */
    public class InputTextWatcher implements TextWatcher {

        private TextView mInputGold;

        public InputTextWatcher() {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // parseDouble throws on an empty field or a lone "."; the catch then empties the
                // gold label, and the text is passed on either way. Example with mRate 10: "2.5"
                // becomes "25.0金币".
                mInputGold.setText(Double.parseDouble(s.toString()) * mRate + "金币");

            } catch (Exception e) {
                e.printStackTrace();
                mInputGold.setText("");
            }
            // The listener gets the raw text, which is an empty string when the field is cleared.
            if (mListener != null)
                mListener.OnInputMoney(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        public TextView getInputGold() {
            return mInputGold;
        }

        public void setInputGold(TextView inputGold) {
            mInputGold = inputGold;
        }
    }

    //只能输入数字，不能输入数字之外的其他字符和符号
    public class EditInputFilter implements InputFilter {

        /**
         * The comparison below is done in double, so the limit checked is Long.MAX_VALUE converted
         * to double.
         */
        public static final long MAX_VALUE = Long.MAX_VALUE;
        /**
         * Most digits allowed after the decimal point.
         */
        public static final int PONTINT_LENGTH = 2;
        /**
         * Matches only when the whole inserted text is digits.
         */
        Pattern p = Pattern.compile("[0-9]*");

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // dest holds the field's text before this edit, and dstart to dend is the range being
            // replaced.
            String text = dest.toString();
            System.out.println(text);

            // Returning null accepts a deletion unchanged.
            if ("".equals(source.toString())) {
                return null;
            }

            // Returning "" below drops the typed text. Example: with "12" in the field, "a" is
            // dropped and "." passes; with "12.5", a second "." is dropped.
            Matcher m = p.matcher(source);
            //已有小数点时只能输入数字
            if (text.contains(".")) {
                if (!m.matches()) {
                    return "";
                }
            } else {
                //小数点必须在数字的后边
                if (!m.matches() && !source.toString().equals(".")) {
                    return "";
                }
            }

            //不能大于Maxvalue
            if (!source.toString().equals("")) {
                double c_result;
                try {
                    // Parses the old text with the input appended at its end. A lone "." typed
                    // into an empty field gives ".", which does not parse, so the catch returns
                    // the replaced range of dest and the dot is refused; "12" followed by "."
                    // gives 12.0 and passes.
                    c_result = Double.parseDouble(text + source.toString());
                } catch (NumberFormatException e) {
                    return dest.subSequence(dstart, dend);
                }
                // Amounts above the long limit, or a dot right at the limit, are refused with a
                // toast, again by returning the range being replaced.
                if (c_result > MAX_VALUE) {
                    Toast.makeText(mContext, "输入的最大金额不能大于MAX_VALUE!", Toast.LENGTH_SHORT).show();
                    return dest.subSequence(dstart, dend);
                } else if (c_result == MAX_VALUE && source.toString().equals(".")) {
                    Toast.makeText(mContext, "输入的最大金额不能大于MAX_VALUE!", Toast.LENGTH_SHORT).show();
                    return dest.subSequence(dstart, dend);
                }
            }

            // Counts characters from the dot to the end of the replaced range. Example: in "3.1",
            // typing at the end gives dend 3 and the dot at 1, so c is 2 and the digit makes
            // "3.14"; in "3.14" at the end c is 3 and the digit is refused. Digits typed before
            // the dot give c of at most 0 and pass.
            if (text.contains(".")) {
                int c = dend - text.indexOf(".");
                if (c > PONTINT_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            }
            // The result replaces dest from dstart to dend, so text selected there is typed over.
            return source.toString();
        }
    }

    /**
     * 对外的选择事件监听接口
     */
    public interface OnSelectListener {
        /**
         * 单一到单一选中时的回调
         *
         * @param selectedItem 当前选中的标签
         */
        void onItemSelect(String selectedItem);
    }

    /**
     * Only single-mode clicks, through changeState, call this listener; multi-mode toggles do not.
     */
    public void setOnSelectListener(OnSelectListener listener){
        this.mSelectListener = listener;
    }

    /**
     * 输入金额监听接口
     */
    public interface OnInputMoneyListener {
        /**
         * Called with the amount field's text on every change, before any 金币 conversion.
         */
        void OnInputMoney(String inputGold);
    }

}

/*
 * Shows a titled list of rows in a dialog and runs an action when a row is tapped. In the default
 * mode, each row added by addFunction is tied to a no-argument method of the object given to the
 * constructor; that method is found by reflection and invoked on tap. Calling setOnItemClick
 * switches the instance for good to callback mode, where a tap reports only the row index.
 * showDialog binds the title and the rows collected so far to the inflated view, then places that
 * view in a new Dialog.
 */
package yidu.contact.android.view.aceVerticalDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import yidu.contact.android.R;
import yidu.contact.android.adapter.AceAdapter;

public class AceVerticalDialog
{
    private Context context;
    private LayoutInflater inflater;

    private ListView list;
    private Dialog dialog;
    private TextView titleName;
    private LinearLayout divider;
    private View popupWindow;
    private String title;

    /**
     * obj is the receiver of every reflective call, and clz is its runtime class, used by
     * addFunction to find methods by name.
     */
    private Object obj;
    private Class clz;
    private List<DialogItem> data;
    /**
     * True until setOnItemClick runs; nothing sets it back, so callback mode is permanent for the
     * instance.
     */
    private boolean mFunction = true;
    private OnItemClick mOnItemClick;

    /**
     * -1 in either field means the default: view_dialog is used as the layout and the row text
     * keeps its layout colour.
     */
    private int mLayoutId;
    private int mItemColor;

    public AceVerticalDialog(Context context, Object o)
    {
        this(context, o, -1, -1);
    }

    public AceVerticalDialog(Context context, Object o, int layoutId, int itemColor)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        obj = o;
        clz = obj.getClass();
        data = new ArrayList<>();
        mLayoutId = layoutId;
        mItemColor = itemColor;

        initDialogView();
    }

    /**
     * Re-inflates the dialog view; title and rows are bound to the view only in initDialog, so any
     * title or addFunction rows given earlier still show.
     */
    public void setOnItemClick(OnItemClick click)
    {
        mOnItemClick = click;
        mFunction = false;
        initDialogView();
    }

    public interface OnItemClick
    {
        void onItemClick(int position);
    }

    /**
     * A custom layout must contain views with the ids tv_titleName, ll_divider and lv_list, since
     * initDialog uses all three.
     */
    private void initDialogView()
    {
        popupWindow = inflater.inflate(mLayoutId != -1 ? mLayoutId : R.layout.view_dialog, null);
        titleName = (TextView) popupWindow.findViewById(R.id.tv_titleName);
        divider = (LinearLayout) popupWindow.findViewById(R.id.ll_divider);
        list = (ListView) popupWindow.findViewById(R.id.lv_list);
    }

    /**
     * A new adapter is built over the same data list on every show, so rows added after one show
     * appear on the next.
     */
    private void initDialog()
    {
        if (title == null)
        {
            titleName.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        else
        {
            titleName.setVisibility(View.VISIBLE);
            titleName.setText(title);
            divider.setVisibility(View.VISIBLE);
        }

        MyAdapter adapter = new MyAdapter(context, data);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {
                // getItemAtPosition returns the adapter's getItem, which is the DialogItem stored
                // at that index.
                DialogItem item = (DialogItem) parent.getItemAtPosition(position);
                Method method = item.getMethod();
                if (mFunction)
                {
                    //点击菜单系统
                    if (method != null)
                    {
                        //执行方法
                        try
                        {
                            // The dialog is dismissed before the invoke, so it closes even when
                            // the method throws; the three exceptions are printed and the tap is
                            // otherwise dropped.
                            cancelDialog();
                            method.setAccessible(true);
                            // invoke with no arguments matches the zero-parameter lookup in
                            // addFunction, and setAccessible lets private methods be called too.
                            method.invoke(obj);
                        }
                        catch (IllegalAccessException e)
                        {
                            e.printStackTrace();
                        }
                        catch (IllegalArgumentException e)
                        {
                            e.printStackTrace();
                        }
                        catch (InvocationTargetException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        //只收起弹窗
                        cancelDialog();
                    }
                }
                else
                {
                    //对话框系统
                    mOnItemClick.onItemClick(position);
                    // position follows the order of addFunction calls, so the third row added
                    // reports 2.
                    cancelDialog();
                }
            }
        });
    }

    public void setDialogTitle(String title)
    {
        this.title = title;
    }

    /**
     * getDeclaredMethod with no parameter types finds only a zero-argument method declared on clz
     * itself, of any visibility, but not an inherited one. For an unknown name the stack trace is
     * printed and the row is still added with a null method, so tapping it in function mode just
     * closes the dialog.
     */
    public void addFunction(String itemText, String methodName)
    {
        Method method = null;
        try
        {
            method = clz.getDeclaredMethod(methodName);
        }
        catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        }

        data.add(new DialogItem(itemText, method));
    }

    /**
     * 显示方法，请在addFunction添加完之后再执行显示
     */
    public void showDialog()
    {
        initDialog();
        dialog = new Dialog(context, R.style.NoTitleDialog);
        if (popupWindow.getParent() != null)
        {
            ((ViewGroup) popupWindow.getParent()).removeView(popupWindow);
        }
        dialog.setContentView(popupWindow);
        // Touching outside always cancels this dialog; unlike the other dialog classes, there is
        // no overload to turn that off.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void cancelDialog()
    {
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }

    /**
     * An inner class, so getView can read the outer mItemColor; data is the same list that
     * addFunction fills.
     */
    class MyAdapter extends AceAdapter
    {
        private LayoutInflater inflater;
        private List<DialogItem> data;

        public MyAdapter(Context context, List<DialogItem> data)
        {
            inflater = LayoutInflater.from(context);
            this.data = data;
        }

        @Override
        public int getCount()
        {
            return data.size();
        }

        @Override
        public Object getItem(int i)
        {
            return data.get(i);
        }

        @Override
        public long getItemId(int i)
        {
            // A row's id is its position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup)
        {
            // A new row view is inflated on every call. The text colour is overridden only when
            // mItemColor isn't -1, and the label comes from the DialogItem at that index.
            View v = inflater.inflate(R.layout.avager_dialog_item, null);
            TextView textView = (TextView) v.findViewById(R.id.tv_function);
            if (mItemColor != -1)
            {
                textView.setTextColor(mItemColor);
            }
            textView.setText(((DialogItem) getItem(i)).getItemName());
            return v;
        }

        @Override
        public <T> void setData(List<T> data)
        {

        }
    }

}

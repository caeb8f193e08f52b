package yidu.contact.android.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter base for the Ace dialogs; subclasses take their rows through setData.
 */
public abstract class AceAdapter extends BaseAdapter {

    public abstract <T> void setData(List<T> data);
}

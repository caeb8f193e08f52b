package yidu.contact.android.view.aceVerticalDialog;

import java.lang.reflect.Method;

/**
 * One row of AceVerticalDialog: its text and the method it runs, or null to only close the dialog.
 */
public class DialogItem {
    private String itemName;
    private Method method;

    public DialogItem(String itemName, Method method) {
        this.itemName = itemName;
        this.method = method;
    }

    public String getItemName() {
        return itemName;
    }

    public Method getMethod() {
        return method;
    }
}

package yidu.contact.android;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

/** Taps a dialog's button as a person would, by the text it shows. */
public final class Dialogs {

    private Dialogs() {
    }

    /** Clicks the last view that shows this text: title and content come before the buttons. */
    public static void clickText(Dialog dialog, String text) {
        ArrayList<View> views = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(views.size() - 1).performClick();
    }
}

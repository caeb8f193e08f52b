/*
 * Runs a 60-second countdown on a button: it disables the button, shows the seconds left, and
 * restores the original text and enabled state when the count ends. The start flag records whether
 * a countdown is running, so callers can check isStart before starting another, and cancel stops
 * the ticks early and clears the flag.
 */
package yidu.contact.android.utils;

import android.content.Context;
import android.widget.Button;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 获取验证码按钮的倒计时
 */
public class RxTimer {

    /*倒计时秒数*/
    private static final int COUNT = 60;

    private Disposable disposable;
    private boolean start;

    /**
     * 倒计时期间按钮不可点击并显示剩余秒数，结束后恢复原文字并可点击
     */
    public void startTime(final Button button, Context context) {
        // Saved before the text is replaced, so the completion action can put it back.
        final CharSequence text = button.getText();
        button.setEnabled(false);
        button.setText(COUNT + "s");
        start = true;
        // interval emits 0, 1, 2, … once a second on the main thread; take(60) completes after the
        // 60th tick, about 60 seconds after start, and the completion action then runs.
        disposable = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(COUNT)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // Tick n shows 59 − n: tick 0 shows 59s and tick 58 shows 1s. Tick 59
                        // gives 0, which is skipped because completion then restores the text.
                        long left = COUNT - 1 - aLong;
                        if (left > 0) {
                            button.setText(left + "s");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        start = false;
                        button.setText(text);
                        button.setEnabled(true);
                    }
                });
    }

    /**
     * 是否正在倒计时
     */
    public boolean isStart() {
        return start;
    }

    /**
     * 停止倒计时
     */
    public void cancel() {
        // Can be called before startTime or more than once; the null and isDisposed checks skip
        // the dispose when there is nothing to stop.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        start = false;
    }
}

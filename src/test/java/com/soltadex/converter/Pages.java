package com.soltadex.converter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.android.internal.view.menu.MenuBuilder;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Test helper: starts pages as a fresh process would, and answers their modal dialogs as a user does. */
final class Pages {
    private static final ArrayDeque<Predicate<Dialog>> answers = new ArrayDeque<>();
    private static Dialog answered;

    private Pages() {
    }

    /** Forgets the process state that the pages keep in static fields, as a new process would. */
    static void reset() {
        main.processGlobalsRun = false;
        limited_page.processBA = null;
        limited_page.mostCurrent = null;
        limited_page.isFirst = true;
        limited_page.previousOne = null;
        unlimited_page.processBA = null;
        unlimited_page.mostCurrent = null;
        unlimited_page.isFirst = true;
        unlimited_page.previousOne = null;
        answers.clear();
    }

    /** Starts the page and lets the main looper run until it has built itself after its first layout. */
    static <T extends Activity> T start(Class<T> page) {
        return start(page, new Intent());
    }

    static <T extends Activity> T start(Class<T> page, Intent intent) {
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper's due messages, the layout check's 5 ms delays included. */
    static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Queues a click on the button with this text in the next dialog that shows one. */
    static void press(String button) {
        answer(dialog -> {
            if (dialog instanceof AlertDialog) {
                for (int which = -3; which <= -1; which++) {
                    Button b = ((AlertDialog) dialog).getButton(which);
                    if (b != null && b.getVisibility() == View.VISIBLE && b.getText().toString().equals(button)) {
                        return b.performClick();
                    }
                }
            }
            return false;
        });
    }

    /** Queues typing the text into the next dialog with a text field, then pressing its first button. */
    static void type(String text) {
        answer(dialog -> {
            EditText field = find(dialog.getWindow().getDecorView(), EditText.class);
            if (field == null) {
                return false;
            }
            field.setText(text);
            return ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        });
    }

    /** Queues backing out of the next dialog with a text field, as the back key does. */
    static void cancel() {
        answer(dialog -> {
            if (find(dialog.getWindow().getDecorView(), EditText.class) == null) {
                return false;
            }
            dialog.cancel();
            return true;
        });
    }

    /** Taps the page's options-menu item with this title, as a user's tap does. */
    static void menu(Activity page, String title) {
        MenuBuilder menu = (MenuBuilder) shadowOf(page).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                menu.performItemAction(menu.getItem(i), 0);
            }
        }
        idle();
    }

    /**
     * Queues an answer and, when it is the first, posts the runnable that gives the answers in turn as their
     * dialogs show. It re-posts itself, so it also runs inside a modal dialog's loop, and gives up after a
     * while so that a dialog that never shows fails the test instead of hanging it.
     */
    private static void answer(Predicate<Dialog> answer) {
        answers.add(answer);
        if (answers.size() == 1) {
            new Runnable() {
                int tries;

                @Override
                public void run() {
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    if (dialog != null && dialog != answered && dialog.isShowing() && answers.peek().test(dialog)) {
                        answers.poll();
                        answered = dialog;
                        tries = 0;
                    }
                    if (!answers.isEmpty() && ++tries < 20000) {
                        anywheresoftware.b4a.BA.handler.post(this);
                    }
                }
            }.run();
        }
    }

    /** True when every queued answer was given. */
    static boolean answered() {
        return answers.isEmpty();
    }

    /** Plays the program that the page started for a result, answering with this code and data. */
    static void result(Activity page, int resultCode, Intent data) {
        ShadowActivity shadow = shadowOf(page);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(started.intent, resultCode, data);
        idle();
    }

    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

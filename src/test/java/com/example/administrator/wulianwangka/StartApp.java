package com.example.administrator.wulianwangka;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.wulianwangka.activtity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app as its host would: the stand-in server, then the launcher activity from the
 * manifest with the app's own Application, and prints what the first screen shows.
 * Run with the README's start command; the normal test run leaves it out.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        // The https.proxyPort property shows where the app's HTTPS requests are sent.
        System.out.println("Stand-in server on 127.0.0.1 (HTTPS proxy port " + System.getProperty("https.proxyPort") + ")");
        // setup() runs create, start and resume, so the first screen has its views filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("First screen: " + login.getClass().getSimpleName());
        print(login.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // The hint is printed only when set, so an empty field still shows what it asks for.
            String hint = text.getHint() == null ? "" : " (" + text.getHint() + ")";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + text.getText() + hint);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

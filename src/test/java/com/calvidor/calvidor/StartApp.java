/*
 * Walks the app's first-run path once under Robolectric and prints the text shown on each screen
 * it reaches. Each step opens the next screen from the intent the previous one started, so every
 * step depends on the one before having started exactly that activity. The awaits run the main
 * looper until the server's answers have arrived. print walks the window's decor view through
 * texts, which collects the non-empty text of each shown TextView.
 */
package com.calvidor.calvidor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvidor.calvidor.ui.GuideAty;
import com.calvidor.calvidor.ui.LoginAty;
import com.calvidor.calvidor.ui.LoginGuideAty;
import com.calvidor.calvidor.ui.MainAty;

import org.junit.Test;

/**
 * README's start command (not one of the tests): launches GuideAty under Robolectric against the
 * stand-in shop server and prints what the first screens show, through the guide, the login guide,
 * logging in as the demo account and the home page.
 */
public class StartApp extends ShopTestBase {

    @Test
    public void start() throws Exception {
        GuideAty guide = open(GuideAty.class);
        print("GuideAty (first launch), page 1 of 4", guide);
        // Three leftward swipes move the banner from its first page to its fourth, where the go
        // button shows.
        for (int i = 0; i < 3; i++) {
            swipe(guide.findViewById(R.id.convenientBanner), 300, 20);
        }
        print("GuideAty, page 4", guide);
        click(guide, R.id.tv_go);
        MainAty main = openNext(guide, MainAty.class);
        await(() -> shadowOf(main).peekNextStartedActivity() != null); // the home checks the login first
        print("MainAty, no login yet: " + toast(), main);
        LoginGuideAty loginGuide = openNext(main, LoginGuideAty.class);
        print("LoginGuideAty", loginGuide);
        click(loginGuide, R.id.tv_login);
        LoginAty login = openNext(loginGuide, LoginAty.class);
        type(login, R.id.cedt_account, server.demoPhone());
        type(login, R.id.cedt_password, server.demoPassword());
        print("LoginAty", login);
        click(login, R.id.tv_login);
        // The screen is awaited until it finishes, so openNext does not read the started intent
        // before the login answer has arrived.
        await(login::isFinishing);
        MainAty home = openNext(login, MainAty.class);
        // The guide's name is filled in from the home answer, so a non-empty name means the home
        // data has loaded.
        await(() -> text(home, R.id.tv_guider_name).length() > 0);
        print("MainAty, home of " + server.demoPhone(), home);
    }

    private static void print(String title, Activity screen) {
        StringBuilder shown = new StringBuilder();
        texts(screen.getWindow().getDecorView(), shown);
        // trim drops the space after the last separator but keeps its bar.
        System.out.println("== " + title + "\n" + shown.toString().trim());
    }

    private static void texts(View view, StringBuilder shown) {
        // Returning here skips the whole subtree, so text under a gone or invisible parent is left
        // out.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append(((TextView) view).getText()).append(" | ");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), shown);
        }
    }
}

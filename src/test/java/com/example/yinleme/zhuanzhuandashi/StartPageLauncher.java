/*
 * Runs one first-time start of the app from end to end and prints what happens instead of
 * asserting it. It makes sure the stub server is running with a startup-ad config, then builds the
 * launcher activity from the package's launch intent and clicks consent. It then polls the screen
 * until the activity asks to start another one. run advances the main looper's clock in small
 * steps with short real sleeps between them. texts and collect flatten the visible TextViews of a
 * view tree into one line, so each distinct screen is printed once. The routed intent then builds
 * the next activity, and its screen is printed last.
 */
package com.example.yinleme.zhuanzhuandashi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt.StartPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServerSupport;

/**
 * The program's start, under Robolectric (Android's host here); not one of the tests. It starts the stub
 * server, launches the app as Android does, prints what the screen shows, agrees as a first-time user,
 * and prints each new screen until the start routes on, then where it went with its extras.
 * Run: mvn -B test -Dtest=StartPageLauncher -Dsurefire.failIfNoSpecifiedTests=false
 * (Umeng and the WeChat SDK ship Java 7 class files without stack maps: Robolectric rewrites them.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.umeng", "com.tencent.mm"})
public class StartPageLauncher {
    @Test
    public void start() throws Exception {
        // ensureStarted ignores a server that is already running, so this can follow other tests
        // in the same JVM.
        StubServerSupport.ensureStarted();
        File adOpen = new File(StubServerSupport.dir(), "ad_open.properties");
        // An existing ad_open.properties is left untouched, so a config already in the folder
        // decides the startup ad. The normal startup-1 config is written only when the file is
        // absent.
        if (!adOpen.exists()) {
            Files.write(adOpen.toPath(), "android-startup-1=normal\n".getBytes(StandardCharsets.UTF_8));
        }
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent from the package manager carries ACTION_MAIN and CATEGORY_LAUNCHER for
        // the manifest's launcher activity, so the start page receives the same intent as a
        // home-screen launch.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("== launch " + launch);
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class, launch).setup().get();
        // Ten steps give the main looper 1 s of its clock, so the consent dialog is up before its
        // text is read.
        run(10);
        System.out.println("== screen (consent dialog): " + texts(start.getYinsiDialog().getWindow().getDecorView()));

        System.out.println("== tap 同意");
        start.getYinsiDialog().findViewById(R.id.dialog_yinsi_ok).performClick();
        String shown = "";
        // Polls for at most 600 steps, which is 60 s of looper clock, and stops once a start is
        // queued. Because peek leaves the intent in the queue, getNextStartedActivity below can
        // still take it.
        for (int i = 0; i < 600 && shadowOf(start).peekNextStartedActivity() == null; i++) {
            String now = texts(start.getWindow().getDecorView());
            // A screen is printed only when its text changes, so a still screen prints once and
            // each change, such as a counting label, prints again.
            if (!now.equals(shown)) {
                System.out.println("== screen: " + (shown = now));
            }
            run(1);
        }
        Intent routed = shadowOf(start).getNextStartedActivity();
        // If nothing was started within the 600 steps, the current screen is printed and the run
        // ends without failing.
        if (routed == null) {
            System.out.println("== no routing yet; screen: " + texts(start.getWindow().getDecorView()));
            return;
        }
        System.out.println("== routed to " + routed.getComponent().getClassName() + " extras " + routed.getExtras()
                + (start.isFinishing() ? " (start page finished)" : ""));
        // The next activity is built from the routed intent itself, so it sees the extras the
        // start page put in. asSubclass throws ClassCastException if the named class is not an
        // Activity.
        Activity next = Robolectric.buildActivity(Class.forName(routed.getComponent().getClassName()).asSubclass(Activity.class), routed).setup().get();
        System.out.println("== screen: " + texts(next.getWindow().getDecorView()));
    }

    /** Lets the main looper run for steps * 100 ms of its clock, giving background requests time. */
    private static void run(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            // The real 20 ms sleep lets work on other threads, such as network answers, move
            // forward. idleFor only advances the paused looper's own clock and runs what falls
            // due.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static String texts(View view) {
        // Texts are joined with " | " and newlines become spaces, so a whole screen prints on one
        // line.
        return String.join(" | ", collect(view)).replace('\n', ' ');
    }

    private static List<String> collect(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE drops its whole subtree, because its children are only
        // visited further down.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty TextViews are skipped, and buttons count because they extend TextView. The order
        // is depth-first, with a parent's text before its children's.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(collect(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}

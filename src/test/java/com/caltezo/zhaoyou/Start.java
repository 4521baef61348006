/*
 * Runs the app as its launcher would and prints the home screen. launch() first resets the
 * Harness. It then resolves the launcher activity from the manifest and starts it. It advances the
 * main looper past the splash, takes the MainActivity2 that was started next, and waits until its
 * list has loaded. start() prints the tab labels, then one line per list row: the ad slider with
 * its image count, or the row's texts.
 */
package com.caltezo.zhaoyou;

import static com.caltezo.zhaoyou.Harness.texts;
import static com.caltezo.zhaoyou.Harness.until;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabWidget;

import com.caltezo.zhaoyou.ui.activities.MainActivity2;
import com.caltezo.zhaoyou.ui.views.PullRefreshListview;
import com.caltezo.zhaoyou.ui.views.SliderAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start command: the stub server with its seed data, then the Application and launcher activity
 * that the manifest names; after the splash it prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Launches the app from its launcher entry and returns the home screen. */
    static MainActivity2 launch() throws Exception {
        Harness.fresh();
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first launcher entry is taken. get(0) throws if the manifest declares none.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(app, launcher.activityInfo.name);
        // The class comes from the resolved name, so whatever activity the manifest marks as
        // launcher is the one started. setup() drives it through create, start and resume.
        Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup();
        // Moves the main looper's clock 3 seconds ahead, running main-thread posts that fall due
        // in that time.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        MainActivity2 home = Harness.next(MainActivity2.class);
        // Polls until the list view exists and its adapter reports at least 5 rows.
        until(() -> home.findViewById(R.id.lv_) != null
                && ((PullRefreshListview) home.findViewById(R.id.lv_)).getRefreshableView().getAdapter().getCount() > 4);
        return home;
    }

    @Test
    public void start() throws Exception {
        MainActivity2 home = launch();
        TabWidget tabs = home.findViewById(android.R.id.tabs);
        System.out.println("== " + home.getClass().getSimpleName() + ", server " + Harness.SERVER.baseUrl());
        System.out.println("tabs: " + texts(tabs));
        ListView list = ((PullRefreshListview) home.findViewById(R.id.lv_)).getRefreshableView();
        list.layout(0, 0, 480, 20000);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            // Rows that are not ViewGroups, or have no children, give null and go to the text
            // branch. Rows with no text print nothing.
            View first = row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 0 ? ((ViewGroup) row).getChildAt(0) : null;
            if (first instanceof SliderAdView)
                System.out.println("row " + i + ": ad slider, " + ((SliderAdView) first).getImages().length + " ads");
            else if (!texts(row).isEmpty())
                System.out.println("row " + i + ": " + texts(row));
        }
    }
}

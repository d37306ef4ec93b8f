/*
 * Base view for ad creatives. Subclasses build the layout and call handleViewClick or handleClick,
 * which turn the click into a portal string and reach processClick. There the portal selects
 * either the landing page or a privacy-map entry, and an ACTION_VIEW intent opens it. destroy()
 * detaches the view, and loadImage() fetches a bitmap off the main thread through AsyncTasks. The
 * resume and pause hooks do nothing here, so subclasses can override them.
 */
package com.dorvazo.adsdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorvazo.adsdk.base.models.HbyAdUnit;

import java.io.InputStream;
import java.net.URL;

/**
 * Base of the ad views: holds the unit, turns clicks into "portals" and opens the landing page,
 * and takes the host's lifecycle calls.
 * Portals: "1" the ad area, "2" a button, "3" + type a privacy link.
 */
public abstract class AdViewBase extends FrameLayout {
    protected HbyAdUnit adUnit;
    /**
     * A unit whose mcr is above this gets no full-screen click.
     */
    protected int mcrThreshold = 0;

    public AdViewBase(Context context, HbyAdUnit adUnit) {
        super(context);
        this.adUnit = adUnit;
    }

    public abstract void close();

    /**
     * Takes the view off its parent.
     */
    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void handleClick(String portal) {
        processClick(portal);
    }

    public void handleViewClick(View view) {
        // A click on the view itself, or with no view, is portal "1"; a click on any other view is
        // a button, "2".
        handleClick(view == null || view == this ? "1" : "2");
    }

    /**
     * Opens the unit's landing page, or for a privacy portal the page of that privacy entry.
     */
    public void processClick(String portal) {
        String url = adUnit.getLandingPage();
        // For portal "3user" the key looked up is "user". A missing key yields null, which the
        // empty check below rejects, so the landing page is not used as a fallback. With a null
        // map, a privacy portal keeps the landing page.
        if (portal != null && portal.startsWith("3") && adUnit.getPrivacyMap() != null) {
            url = adUnit.getPrivacyMap().get(portal.substring(1));
        }
        if (TextUtils.isEmpty(url)) {
            Logger.error("no page to open for portal " + portal);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK on Android.
        if (DialogHelper.findActivity(this) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // If no app can handle the url, startActivity throws; the error is logged instead of
        // escaping the click handler.
        try {
            getContext().startActivity(intent);
        } catch (Exception e) {
            Logger.error("open " + url + " failed", e);
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Loads the image at url on the pool and shows it; with no url the view keeps what it shows.
     */
    protected void loadImage(final ImageView view, final String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        AsyncTasks.submit(new AsyncTasks.Task() {
            private Bitmap bitmap;

            @Override
            public void execute() throws Exception {
                // Runs on a pool thread, so the network read stays off the main thread.
                InputStream in = new URL(url).openStream();
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            }

            @Override
            public void callback(Exception e) {
                // callback runs on the main thread, where the ImageView may be touched. A stream
                // that does not decode leaves bitmap null with e null, and that case is logged
                // too.
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                } else {
                    Logger.error("image " + url + " not loaded", e);
                }
            }
        });
    }
}

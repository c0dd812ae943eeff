/*
 * Shows awards as a ViewFlipper of full-width images with a page counter and title. onCreateView
 * inflates the layout, wires the listeners and starts one worker thread: AboutUsLoader when
 * online, which refreshes stored data and then runs AwardLoader, or AwardLoader alone when
 * offline. The workers post ProgressShower and AwardsDisplayer to the UI thread, which fill
 * bitmaps and titles and set progressDialog. currentPage indexes both lists. The navigation
 * methods only move this counter; getCurrentBitmap is the one place that brings it back in range.
 */
package com.galvitia.spsetia;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galvitia.sp_setia.R;

import java.util.Vector;

public class AwardsFragment extends Fragment
{
    View rootView;

    /**
     * Shared index into bitmaps and titles; goToNextPage and goToPreviousPage do not clamp it, and
     * getCurrentBitmap resets it to 0 only when it is at or beyond the list size.
     */
    int currentPage = 0;
    public Vector<Bitmap> bitmaps = new Vector<Bitmap>();
    public Vector<String> imageUrls = new Vector<String>();
    public Vector<String> titles = new Vector<String>();
    GestureDetector gestureDetector;
    private View.OnTouchListener touchListener;
    /**
     * Assigned by ProgressShower and dismissed by AwardsDisplayer, both on the UI thread.
     */
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_awards, null);
        setupListeners();
        // Company data is refreshed only when online, and the refresh then displays the awards.
        // Offline they are displayed from whatever is stored locally.
        if (MyActivity.globals.isNetworkAvailable()) {
            loadAboutUs();
        } else {
            reloadAwards();
        }
        return rootView;
    }

    private void setupListeners()
    {
        ((ImageView)rootView.findViewById(R.id.img_menu)).setOnClickListener(new MenuClickListener(this));
        ((ImageView)rootView.findViewById(R.id.img_search)).setOnClickListener(new SearchClickListener(this));

        gestureDetector = new GestureDetector(getActivity(), new FlingGestureListener(this));
        touchListener = new FlipperTouchListener(this);

        // The root view takes focus so that AwardsBackKeyListener receives the back key.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new AwardsBackKeyListener(this));

        ((ViewFlipper)rootView.findViewById(R.id.ViewFlipper01)).setOnTouchListener(touchListener);
        ((ViewFlipper)rootView.findViewById(R.id.ViewFlipper01)).setLongClickable(true);
    }

    private void loadAboutUs()
    {
        Thread thread = new Thread(new AboutUsLoader(this));
        thread.start();
    }

    final void updatePageLabels()
    {
        // Shown one-based: currentPage 2 with 5 bitmaps gives "3 / 5".
        int currentPagePosition = getCurrentPage() + 1;
        String pageLabel = currentPagePosition + " / " + bitmaps.size();
        ((TextView) rootView.findViewById(R.id.txt_page)).setText(pageLabel);
        ((TextView) rootView.findViewById(R.id.txt_tittle)).setText(titles.get(getCurrentPage()));
    }

    private void reloadAwards()
    {
        bitmaps.clear();
        // bitmaps is replaced before the loader thread starts, so AwardsDisplayer fills the new
        // vector.
        bitmaps = null;
        System.gc();
        bitmaps = new Vector<Bitmap>();
        loadAwardsAsync();
    }

    private void loadAwardsAsync()
    {
        Thread awardThread = new Thread(new AwardLoader(this));
        awardThread.start();
    }

    /**
     * A page at or past the end wraps to 0: currentPage 4 with 3 bitmaps returns element 0.
     * elementAt(0) throws on an empty list; AwardsDisplayer calls this only after adding at least
     * one entry.
     */
    public Bitmap getCurrentBitmap()
    {
        if (currentPage >= bitmaps.size())
            currentPage = 0;
        return bitmaps.elementAt(currentPage);
    }

    public int getBitmapCount()
    {
        return bitmaps.size();
    }

    public void resetPage()
    {
        currentPage = 0;
    }

    public void goToLastPage()
    {
        // With no bitmaps this sets currentPage to -1.
        currentPage = getBitmapCount() - 1;
    }

    public void goToNextPage()
    {
        currentPage++;
    }

    public int getCurrentPage()
    {
        return currentPage;
    }

    public void goToPreviousPage()
    {
        currentPage--;
    }
}

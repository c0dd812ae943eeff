/*
 * Builds the home screen from three sources: a background image flipper fed from cached splash
 * images or three built-in defaults, a bottom banner gallery parsed from stored JSON, and a zoom
 * overlay. onCreateView starts a network fetch on a worker thread, loads cached images into
 * bitmaps and weblinks, then wires views and listeners in setupViews. The worker calls back into
 * loadBottomBanners and fetchBanners off the UI thread. currentIndex and its helpers track which
 * entry of bitmaps is on show.
 */
package com.galvitia.spsetia;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import api.ZoomableImageView;

import com.galvitia.sp_setia.R;

import java.util.Timer;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
	View rootView;
	GestureDetector gestureDetector;
	/**
	 * Position in bitmaps of the image on show; getCurrentBitmap wraps it to 0 once it reaches the
	 * size.
	 */
	int currentIndex = 0;
	/**
	 * Background images, index-aligned with weblinks: every fill path either adds to both together
	 * or replaces both.
	 */
	public Vector<Bitmap> bitmaps = new Vector<Bitmap>();
	boolean zoomDismissed = false;
	/**
	 * bannerImageUrls, productIds, featuredLabelIds and productNames are parallel;
	 * loadBottomBanners adds to all four at once, so index i describes one banner across them.
	 */
	public Vector<String> bannerImageUrls = new Vector<String>();
	public Vector<Bitmap> bannerBitmaps = new Vector<Bitmap>();
	public Vector<String> featuredLabelIds = new Vector<String>();
	public Vector<String> productNames = new Vector<String>();
	public Vector<String> productIds = new Vector<String>();
	public Vector<String> weblinks = new Vector<String>();	
	int topMargin = 0;
	
	boolean downloadPending = false;

	private View.OnTouchListener touchListener;
	
	/**
	 * Static, so it is shared by every instance and outlives any one fragment; ExitResetTask sets
	 * it back to false.
	 */
	static Boolean backPressed = false;

	Timer exitTimer = new Timer();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_home, null);
		
		// fetchData only starts a thread and returns at once; its results arrive later through
		// loadBottomBanners and fetchBanners.
		fetchData();
		// Must run before setupViews, which reads bitmaps through getCurrentBitmap.
		loadCachedImages();
		setupViews();

		new SlideshowThread(this).start();

		return rootView;
	}

	private void setupViews() {
		Bitmap menuButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sidemenu_btn);
		
		// Integer math divides before multiplying; e.g. screen height 1280 and button height 80
		// give 1200 / 3 = 400, then 800.
		topMargin = (MyActivity.screenHeight - menuButtonBitmap.getHeight()) / 3 * 2;
		
		System.gc();
		
		// The tutorial overlay shows while the stored value is empty; TutorialClickListener stores
		// "yes" when it is dismissed.
		if (MyActivity.globals.getTutorialHomeData().equals(""))
			rootView.findViewById(R.id.rl_tutorial).setVisibility(View.VISIBLE);
		
		((ImageView)rootView.findViewById(R.id.img_menu)).setOnClickListener(new HomeMenuClickListener(this));
		
		((ImageView)rootView.findViewById(R.id.img_search)).setOnClickListener(new HomeSearchClickListener(this));

		rootView.findViewById(R.id.rl_tutorial).setOnClickListener(new TutorialClickListener(this));

		// Created before touchListener, which forwards every touch to it and is attached to the
		// flipper at the end of this method.
		gestureDetector = new GestureDetector(getActivity(),
				new FlipGestureListener(this));

		touchListener = new HomeTouchListener(this);
		
		((Gallery)rootView.findViewById(R.id.gallery1)).setOnItemClickListener(new GalleryItemClickListener(this));
		
		// An even displayed child gets the current bitmap in img_bg2, an odd one in img_bg.
		if (((ViewFlipper) rootView.findViewById(R.id.ViewFlipper01))
				.getDisplayedChild() % 2 == 0) {
			try {
				Bitmap bitmap = getCurrentBitmap();
				
				if (bitmap != null){
					// Scales the height to the screen width keeping aspect ratio; e.g. width 720
					// and a 1000x500 bitmap give 100*720*500/1000 = 36000, then 360, scaled to
					// 735x375 after the +15s.
					int height = (100 * MyActivity.screenWidth
							* bitmap.getHeight() / bitmap.getWidth()) / 100;
	
					Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
							MyActivity.screenWidth+15, height+15, false);
					
					((ImageView) rootView
							.findViewById(R.id.img_bg2))
							.setImageBitmap(scaledBitmap);
					
					System.gc();
				}
			} catch (Exception e) {	
				// Also reached when bitmaps is empty, since elementAt throws. It falls back to
				// defaults, wipes the splash table and resets the version id so the next fetch
				// uses splash id 1.
				loadDefaultImages();
				
				MyActivity.database.clearTable(MyActivity.database.getSplashTable());
				
				MyActivity.globals.setVersionId("0");
			}
		} else {
			try {
				Bitmap bitmap = getCurrentBitmap();
				
				if (bitmap != null){
					int height = (100 * MyActivity.screenWidth
							* bitmap.getHeight() / bitmap.getWidth()) / 100;
	
					Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
							MyActivity.screenWidth+15, height+15, false);
	
					((ImageView) rootView
							.findViewById(R.id.img_bg))
							.setImageBitmap(scaledBitmap);
					System.gc();
				}
			} catch (Exception e) {	
				loadDefaultImages();
				MyActivity.database.clearTable(MyActivity.database.getSplashTable());
				MyActivity.globals.setVersionId("0");
			}
		}

		// The root view needs focus to receive the key events that HomeBackKeyListener handles.
		rootView.setFocusable(true);
		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();
		rootView.setOnKeyListener( new HomeBackKeyListener(this));
		
		loadBottomBanners();
		
		updatePageIndicator();
		((ViewFlipper) rootView.findViewById(R.id.ViewFlipper01)).showPrevious();
		((ViewFlipper) rootView.findViewById(R.id.ViewFlipper01)).setOnTouchListener(touchListener);
		((ViewFlipper) rootView.findViewById(R.id.ViewFlipper01)).setLongClickable(true);
	}

	final void fetchData(){
		// Runs FetchDataRunnable on a new thread so the network post stays off the UI thread.
		new Thread(new FetchDataRunnable(this)).start();
	}
	
	/**
	 * Replaces bitmaps and weblinks with fresh vectors holding the three built-in images, each
	 * paired with an empty weblink so both stay the same length.
	 */
	final void loadDefaultImages(){
		bitmaps.clear();
		weblinks.clear();

		bitmaps = null;
		weblinks = null;
		
		System.gc();
		
		bitmaps = new Vector<Bitmap>();
		weblinks = new Vector<String>();
		
		try{
			bitmaps.add(BitmapFactory.decodeResource(getResources(),
					R.drawable.default1));
			weblinks.add("");
			
			bitmaps.add(BitmapFactory.decodeResource(getResources(),
					R.drawable.default2));
			weblinks.add("");
			
			bitmaps.add(BitmapFactory.decodeResource(getResources(),
					R.drawable.default3));
			weblinks.add("");
		}catch(Exception e){}
	}
	
	final void fetchBanners() {
		new Thread(new SplashImageTask(this)).start();
		
	}

	final void loadCachedImages() {
		// A latest splash id of 0 means no cached set, so the defaults are used. Otherwise, if
		// that set is marked downloaded, each row's image blob from t_Img is decoded and appended
		// with its weblink. If the set is not downloaded, the defaults are loaded and the splash
		// state is reset.
		int latestSplashId = MyActivity.database.getLatestSplashId();
		Log.v("ID", "latest id = " + latestSplashId);
		
		if (latestSplashId == 0){
			loadDefaultImages();
		}
		else {
			if (latestSplashId != 0 && MyActivity.database.isSplashDownloaded(latestSplashId)){
				Log.v("ID", "checkdownloaded");
				bitmaps.clear();
				weblinks.clear();
	
				bitmaps = null;
				weblinks = null;
				
				bitmaps = new Vector<Bitmap>();
				weblinks = new Vector<String>();
				
				System.gc();
				
				Log.v("ID", "checkdownloaded 1");
				// keep only the rows of the latest splash set
				MyActivity.database.execSQL("DELETE FROM " + MyActivity.database.getSplashTable()
						+ " WHERE SplashID<>" + latestSplashId + ";");
				Log.v("ID", "checkdownloaded 2");
				Cursor cursor = MyActivity.database.selectWhereInt(MyActivity.database.getSplashTable(),"SplashID", latestSplashId);
				
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					Log.v("ID", "checkdownloaded 3");
					for (int n = 0; n < cursor.getCount(); n++) {
						
						String imgurl = cursor.getString(cursor.getColumnIndex("ImageURL"));
						
						Cursor imageCursor = MyActivity.database.selectWhereString(
											"t_Img", "ImageURL",
											cursor.getString(cursor.getColumnIndex("ImageURL")));
			
						String weblink = cursor.getString(cursor.getColumnIndex("Weblink"));
	
						// When t_Img has no row for the URL, the blob read below throws, and the
						// catch loads the defaults and resets the splash state.
						imageCursor.moveToFirst();
	
						try {
							Log.v("ID", "checkdownloaded 3- for " +n);
							byte[] imageAsBytes = imageCursor.getBlob(imageCursor.getColumnIndex("ImageData"));
	
							if (imageAsBytes != null) {
								BitmapFactory.Options options = new BitmapFactory.Options(); 
								options.inPurgeable = true;
								
								Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0,imageAsBytes.length, options);
	
								bitmaps.add(bitmap);
								weblinks.add(weblink);
								
								Log.v("ID","bb!=null checkdownloaded 3- for " + n);
								System.gc();
							} else {
								// A row with a null blob is deleted from t_Img and adds nothing,
								// so bitmaps can end up shorter than the splash rows.
								MyActivity.database.deleteWhere("t_Img",
										"ImageURL", imgurl);
							}
						} catch (Exception ex) {
							Log.v("ID", "checkdownloaded error");
							ex.printStackTrace();
							loadDefaultImages();
							MyActivity.database.clearTable(MyActivity.database.getSplashTable());
							MyActivity.globals.setVersionId("0");
						}
	
						cursor.moveToNext();
	
						imageCursor.close();
					}
				}
				Log.v("ID", "checkdownloaded 4");
				downloadPending = false;
				
				cursor.close();
			}
			else {
				Log.v("ID", "no checkdownloaded");
				loadDefaultImages();
				MyActivity.database.clearTable(MyActivity.database.getSplashTable());
				MyActivity.globals.setVersionId("0");
			}
		}
	}

	/**
	 * Runs only while no banners are loaded, so repeat calls add no duplicates; the UI thread and
	 * the workers that call it take turns. Entries without a thumbnail, or lacking a field, are
	 * skipped in all four vectors together.
	 */
	final synchronized void loadBottomBanners() {
		if (bannerImageUrls.size() <= 0) {
			bannerImageUrls.clear();
			productIds.clear();
			featuredLabelIds.clear();
			productNames.clear();
			Cursor cursor = null;
			try {
				cursor = MyActivity.database.selectAll("t_bottombar");
	
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
	
					JSONObject jObj = new JSONObject(cursor.getString(cursor
							.getColumnIndex("informationJason")));
					JSONArray jArray = jObj.getJSONArray("BottomBannerBo");
	
					for (int m = 0; m < jArray.length(); m++) {
						try {
							JSONObject bannerJSON = new JSONObject(jArray.getString(m));
							String productID = bannerJSON.get("ProductId").toString();
							String imageURL = bannerJSON.get("ThumbnailImage").toString();
							String featuredLabelId = bannerJSON.get("FeaturedProductLabelId").toString();
							String productName = bannerJSON.get("ProductName").toString();
	
							if (!imageURL.equals("")) {
								bannerImageUrls.add(imageURL);
								productIds.add(productID);
								featuredLabelIds.add(featuredLabelId);
								productNames.add(productName);
							}
						} catch (JSONException e) {
							// a malformed entry is skipped, so the others still load
							Log.e("ID", "bottom banner entry " + m + " skipped", e);
						}
						
						System.gc();
					}
					// Starts the image loader after every successful parse, even when every entry
					// was skipped and the lists are empty.
					startBannerLoader();
				}else
					Log.v("ID" , "no downbanner cursor");
				
			} catch (Exception ex) {
				// malformed stored text fails before any entry is added, so the lists stay empty
				// and a later call tries again
				Log.e("ID", "bottom banners not loaded", ex);
			} finally {
				if (cursor != null)
					cursor.close();
			}
		}
	}

	/**
	 * Runs ImageCacheTask on a new thread.
	 */
	private void startBannerLoader() {
		new Thread(new ImageCacheTask(this)).start();
	}
	
	final void updatePageIndicator(){
		// Shows a 1-based position; e.g. currentIndex 0 with three bitmaps reads "1 / 3".
		int index = getCurrentIndex() + 1;
		
		try{
		((TextView) rootView.findViewById(R.id.txt_page)).setText(index + " / " + bitmaps.size());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Fades the zoom view in from transparent over 500 ms while the home page fades out;
	 * ZoomEndListener then shows the close button, and PageHomeHideListener sets the page to GONE.
	 */
	final void showZoomImage(){
		((ZoomableImageView)rootView.findViewById(R.id.img_zoom)).setAlpha(0);
		((ZoomableImageView)rootView.findViewById(R.id.img_zoom)).setVisibility(View.VISIBLE);
		((ZoomableImageView)rootView.findViewById(R.id.img_zoom)).animate().alpha(1.0f).setDuration(500).setListener(new ZoomEndListener(this));

		((RelativeLayout)rootView.findViewById(R.id.rl_pagehome)).animate().alpha(0).setDuration(500).setListener(new PageHomeHideListener(this));
	}

	/**
	 * Reverses showZoomImage; ZoomHideListener finishes the cleanup. The page animation's listener
	 * is set to null because a view's animator keeps its last listener, so PageHomeHideListener
	 * would otherwise hide the page again when the fade-in ends.
	 */
	final void hideZoomImage(){
		((RelativeLayout)rootView.findViewById(R.id.rl_pagehome)).setAlpha(0);
		((RelativeLayout)rootView.findViewById(R.id.rl_pagehome)).setVisibility(View.VISIBLE);
		((RelativeLayout)rootView.findViewById(R.id.rl_pagehome)).animate().alpha(1.0f).setDuration(500).setListener(null);

		((ZoomableImageView)rootView.findViewById(R.id.img_zoom)).animate().alpha(0).setDuration(500).setListener(new ZoomHideListener(this));
	}
	
	/**
	 * Wraps only past the end, e.g. three bitmaps with currentIndex 3 return element 0; an empty
	 * vector makes elementAt throw.
	 */
	public Bitmap getCurrentBitmap() {
		if (currentIndex >= bitmaps.size())
			currentIndex = 0;
		return bitmaps.elementAt(currentIndex);
	}

	public int getBitmapCount() {
		return bitmaps.size();
	}

	public void resetIndex() {
		currentIndex = 0;
	}

	/**
	 * With no bitmaps this sets currentIndex to -1.
	 */
	public void moveToLastIndex() {
		currentIndex = getBitmapCount() - 1;
	}

	public void advanceIndex() {
		currentIndex += 1;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * Not bounded here, and getCurrentBitmap does not correct a negative index.
	 */
	public void retreatIndex() {
		currentIndex -= 1;
	}

	@Override
	public void onResume() {
		super.onResume();
		
		Log.v("INFO", "created 3");
		
		// openSearchOnResume is one-shot: search opens once and the flag is then cleared.
		if (MyActivity.openSearchOnResume){
			MyActivity.searchView.performClick();
			MyActivity.openSearchOnResume = false;
		}
		else if(MyActivity.currentTag.equals(MyActivity.calculatorTag))
			MyActivity.calculatorView.performClick();
	}
}

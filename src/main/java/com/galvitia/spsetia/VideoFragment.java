/*
 * Screen listing the rows of the t_video table. onCreateView inflates the layout, attaches menu,
 * search, item-click and back-key listeners, then reads each row into a VideoItem and hands the
 * list to a VideoAdapter. Each link becomes either a video id, when it carries a "v=" parameter,
 * or a web URL. VideoItemClickListener later uses this to choose between playing the video in
 * VideoPlayActivity and opening the page.
 */
package com.galvitia.spsetia;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.galvitia.sp_setia.R;

import java.util.ArrayList;

public class VideoFragment extends Fragment {

	View rootView;
	
	/**
	 * The adapter is given this same list object, so clearing it also empties what an adapter set
	 * earlier shows.
	 */
	ArrayList<VideoItem> videos = new ArrayList<VideoItem>();

	private void bindListeners() {
		
		((ImageView) rootView.findViewById(R.id.img_menu))
				.setOnClickListener(new VideoMenuClickListener(this));
		
		((ImageView) rootView.findViewById(R.id.img_search))
		.setOnClickListener(new VideoSearchClickListener(this));
		
		((ListView) rootView.findViewById(R.id.listview))
		.setOnItemClickListener(new VideoItemClickListener(this));
		
		// The root view needs focus to receive the key events that VideoBackKeyListener handles.
		rootView.setFocusable(true);
		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();
		
		rootView.setOnKeyListener(new VideoBackKeyListener(this));  
	}
	
	private void loadVideos(){
		// Cleared first so that a repeated load does not append duplicates.
		videos.clear();
		Cursor cursor = MyActivity.database.queryAll("t_video");
		// With no rows, no adapter is set, and the list keeps whatever adapter it already had.
		if (cursor.getCount()>0){
			cursor.moveToFirst();
			Log.v("INFO", "cursor count = " + cursor.getCount());
			for (int i = 0 ; i < cursor.getCount() ; i++){
				String title = cursor.getString(cursor.getColumnIndex("Title"));
				String thumbnailUrl = cursor.getString(cursor.getColumnIndex("ThumbnailImage"));
				String videoLink = cursor.getString(cursor.getColumnIndex("VideoPath"));
				
				// Links without a "v=" parameter are opened as web pages, others use the id after "v="
				String[] values = MyActivity.appHelper.splitString(videoLink, "v=");
				
				// For "watch?v=abc&t=5", the part after "v=" is cut at "&", giving the id "abc".
				// Without an "&", the whole remainder is the id. Without "v=", the full link is
				// kept as webUrl and the id stays empty.
				if (values.length<2)
					videos.add(new VideoItem(this, title, "", thumbnailUrl, videoLink));
				else{
					String[] params = MyActivity.appHelper.splitString(values[1], "&");
					if (params.length>=2)
						videos.add(new VideoItem(this, title, params[0], thumbnailUrl, ""));
					else
						videos.add(new VideoItem(this, title, values[1], thumbnailUrl, ""));
				}
				
				// Advances once per counted row, so the loop reads each row exactly once.
				cursor.moveToNext();
			}
			
			((ListView) rootView.findViewById(R.id.listview)).setAdapter(new VideoAdapter(this, getActivity(), videos));
		}
		
		cursor.close();
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_video, null);
		
		// rootView must be assigned before this call and before loadVideos, because both of them
		// look up views through it.
		bindListeners();
		
		loadVideos();
		
		return rootView;
	}
	
	

}

package com.galvitia.spsetia;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvitia.sp_setia.R;

/**
 * An empty webUrl means the item holds a video id, which plays in VideoPlayActivity. Any other
 * item opens its webUrl with ACTION_VIEW.
 */
class VideoItemClickListener implements AdapterView.OnItemClickListener{

	final VideoFragment fragment;
	VideoItemClickListener(VideoFragment parent) {
		this.fragment = parent;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// position is the row position in the list's current adapter.
		VideoAdapter adapter = (VideoAdapter)((ListView) fragment.rootView.findViewById(R.id.listview)).getAdapter();
		final VideoItem item = adapter.getItemAt(position);
		
		if (item.webUrl.equals("")){
			Intent intent = new Intent(fragment.getActivity(), VideoPlayActivity.class);
			
			
			intent.putExtra("videolink", item.videoLink);
			
			fragment.startActivity(intent);
		}
		else{
			if (item.webUrl.toString().indexOf("https://")<0 && item.webUrl.toString().indexOf("http://")<0){
				String web = "https://" + item.webUrl.toString();
				Log.v("INFO", "web url = " + web);
				Intent intent = new Intent(Intent.ACTION_VIEW);
			    intent.setData(Uri.parse(web));
			    // startActivity throws ActivityNotFoundException if no app handles the link.
			    fragment.startActivity(intent);
			}
			else{
				String web = item.webUrl.toString();
				Log.v("INFO", "web url = " + web);
				Intent intent = new Intent(Intent.ACTION_VIEW);
			    intent.setData(Uri.parse(web));
			    fragment.startActivity(intent);
			}
		}
	}

}

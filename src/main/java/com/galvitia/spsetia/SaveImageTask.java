/*
 * Background job that downloads one image and, when the download returns bytes, stores them in
 * t_Img under the URL. It then posts a CachedImageLoader to the UI thread. The post happens only
 * while the fragment is attached to an activity and the property tab is current.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.widget.ImageView;

 class SaveImageTask implements Runnable{
      final PropertyFragment fragment;
      final String url;
      final ImageView imageView;
    SaveImageTask(PropertyFragment fragment,String url,ImageView imageView)
    {
    	this.fragment=fragment;
    	this.url=url;
    	this.imageView=imageView;
    }

		@Override
		public void run() {
			byte[] image_value=MyActivity.appHelper.downloadImageBytes(url);

			if(image_value!=null)
			{
				
				ContentValues  values = new ContentValues ();
				
				values.put("ImageURL", url);
				values.put("ImageData", image_value);

				MyActivity.database.insert("t_Img", values);
				

				System.gc();
				
				
			}
			
			   if ( fragment.getActivity() != null && MyActivity.currentTag.equals(MyActivity.propertyTag)) {

					fragment.getActivity().runOnUiThread(new CachedImageLoader(this));

						}
		}

}

/*
 * Receives the result of the SocialAuth sign-in dialog opened from NearbyActivity. On success it
 * uploads the activity's thumbnail with a caption built from the activity's saved product fields.
 * It reads all of its state from the activity: shareCaptionMode, savedProductName, savedFeature,
 * thumbnail, socialAuthAdapter and progressDialog. Upload and status results go to UploadListener
 * and ShareListener.
 */
package com.galvitia.spsetia;

import android.os.Bundle;
import android.util.Log;

import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthError;

import utils.Globarvar;

/**
 * SocialAuth dialog callback. After sign-in, it posts the saved product with the thumbnail.
 * Dismissing the progress dialog is then left to UploadListener.
 */
final class DetailsShareDialogListener implements DialogListener
{
	/**
	 * The activity whose fields supply the caption, image and adapter, and whose progress dialog
	 * this listener dismisses.
	 */
	final NearbyActivity activity;
    DetailsShareDialogListener(NearbyActivity activity)
    {
    	this.activity = activity;
    }

	@Override
	public void onBack()
	{
		// Back, cancel and error only dismiss the progress dialog, and nothing is posted.
		activity.progressDialog.dismiss();
		Log.d("SocialSharing","Back");
	}

	@Override
	public void onCancel()
	{
		activity.progressDialog.dismiss();
		Log.d("SocialSharing","Cancelled");
		
	}

	@Override
	public void onComplete(Bundle values)
	{
		// The provider name is only printed. The caption does not depend on which network was
		// chosen.
		String provider = values.getString("provider");
		System.out.println(provider);
		// shareCaptionMode picks the caption: 1 posts the name and feature on two lines, 0 posts the name
		// plus the share text. Any other value posts nothing.
		if(activity.shareCaptionMode == 1)
		{
		    try
			{
		    	// The caption joins the name and the feature with a space and a newline, and
		    	// activity.thumbnail is uploaded under the name icon.png.
		    	activity.socialAuthAdapter.uploadImageAsync(activity.savedProductName + " \n" + activity.savedFeature,
				        "icon.png", activity.thumbnail, 0, new UploadListener(activity));
			}
		    catch (Exception e)
			{
				e.printStackTrace();
			}
		    
	        // An upload exception is only logged, so this updateStatus call still runs after it.
	        activity.socialAuthAdapter.updateStatus("", new ShareListener(activity), false);
		}
		else if(activity.shareCaptionMode == 0)
		{
			String updateStatus;
			
			try
			{
				// Long names are cut to 30 characters, e.g. a 45-character name keeps its first
				// 30, then "...", then the share text. A null name throws inside this try and
				// nothing is uploaded.
				if(activity.savedProductName.length()>30)
				{
					updateStatus = "";
					updateStatus = updateStatus + activity.savedProductName.substring(0,30);
					updateStatus = updateStatus + "...";
					updateStatus = updateStatus + Globarvar.shareMessage;
					updateStatus = updateStatus + Globarvar.shareUrl;
				}
				else
				{
					updateStatus = "";
					updateStatus = updateStatus + activity.savedProductName;
					updateStatus = updateStatus + Globarvar.shareMessage;
					updateStatus = updateStatus + Globarvar.shareUrl;
				}
				
				// This is the same upload as in mode 1, but the caption is the built text and the
				// file name is app_icon.png.
				activity.socialAuthAdapter.uploadImageAsync(updateStatus, "app_icon.png", activity.thumbnail, 0, new UploadListener(activity));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
	        // As in mode 1, this runs whether or not building the caption or the upload threw.
	        activity.socialAuthAdapter.updateStatus("", new ShareListener(activity), false);
		}
		
		
	}

	@Override
	public void onError(SocialAuthError error)
	{
		activity.progressDialog.dismiss();
		Log.d("SocialSharing","Error: "+error.getMessage());
	}
    
    
}

/*
 * Background loop that drives the home banner while MyActivity.isRunning is true. It refetches
 * data periodically and reloads images while downloadPending is set. It also posts
 * AutoSlideRunnable to the UI thread unless a tap has paused sliding.
 */
package com.galvitia.spsetia;

public class SlideshowThread extends Thread {
	
	final HomeFragment host;
	
	public SlideshowThread(HomeFragment home){
		host = home;
	}
   
    
    /**
     * Starts at 1 and is incremented before use, so the first tick sees 2. Past 1000000 it wraps
     * to 0, and 0 triggers both the fetch and the slide.
     */
    private int totalcount = 1;
    
    @Override
    public void run() {
                    
            // one tick per second: refresh data every 15 ticks, slide every 5
            while (MyActivity.isRunning) {
            	
            	totalcount++;
            	
            	if(totalcount > 1000000){
               		totalcount = 0;
               	}
                            
                try {
                               
	                if(totalcount % 15 == 0){
	                	host.fetchData();
	                }
	                
	                if (totalcount % 5 == 0){
	                	if (host.downloadPending){
	                		host.loadCachedImages();
	                		host.loadBottomBanners();
	                	}
	                	
	                	if (!host.zoomDismissed){
		                	host.getActivity().runOnUiThread(new AutoSlideRunnable(this));
	                	}
	                }
		            	                
	                // The sleep is inside the try, so a tick that throws skips it and the next
	                // tick starts at once.
	                Thread.sleep(1000); 
                               
            } catch (Exception e) {
                            
                e.printStackTrace();
                            
            }
                    
            
    }

    }


}

/*
 * Runs on its own thread and polls the activity's shared database. The activity's sync methods are
 * called directly on this thread, not on the UI thread. A counter moved once per pass picks the
 * step: on multiples of 5 it checks five tables and syncs only those with no rows, and on
 * multiples of 180 it syncs all five anyway. The loop stops at the first check after the activity
 * reports it is destroyed.
 */
package com.galvitia.spsetia;

import android.database.Cursor;

/**
 * Loop of one-second ticks, while its activity lives, that reloads empty tables every 5 ticks and
 * resyncs every 180.
 */
public class DataRefreshThread extends Thread {

	final MyActivity activity;
	
	  public DataRefreshThread( MyActivity activity )
	  {
	    this.activity = activity;
	  }
  
	   public void run() {
		   
		   
		   // Incremented before any check, so the first pass tests 2 and the first empty-table
		   // check comes on the fourth pass, at 5.
		   int counter = 1;
		   
		    while (!activity.isDestroyed()) {
		    	
		    	 try {
		    		 
		    		 counter++;
		    		 
		    		 // Wraps to 0, which is a multiple of both 5 and 180, so the pass that wraps
		    		 // runs both steps.
		    		 if( counter > 1000000){
		    			 counter = 0;
		    		 }
		    		 
		    		 
		    		 
		    		// every 5 seconds: reload tables that are still empty
		    		if( counter % 5 == 0 ){
		    			Cursor whatsHappeningCursor = MyActivity.database.query("t_whatshappening");
		    			if(whatsHappeningCursor.getCount() == 0 ){
		    				activity. syncWhatsHappeningData();
		    			}

		    			Cursor newsEventCursor = MyActivity.database.query("t_news_event");
		    			if(newsEventCursor.getCount() == 0 ){
		    				activity. syncNewsEventData();
		    			}
		    			
		    			Cursor aboutUsCursor = MyActivity.database.query("t_aboutus");
		    			if(aboutUsCursor.getCount() == 0 ){
		    				activity.syncAboutUsData();
		    			}

		    			Cursor propertiesCursor = MyActivity.database.query("t_properties");
		    			if(propertiesCursor.getCount() == 0 ){
		    				activity.syncPropertiesData();
		    			}

		    			Cursor searchCursor = MyActivity.database.query("t_search");
		    			if(searchCursor.getCount() == 0 ){
		    				activity.syncSearchData();
		    			}

		    			
		    			
		    			whatsHappeningCursor.close();
		    			newsEventCursor.close();
		    			aboutUsCursor.close();
		    			propertiesCursor.close();
		    			searchCursor.close();
		    		}
		    		 
		    		
		    		// every 3 minutes: refresh the data
		    		if( counter % ( 3 * 60 ) == 0 ){

		    			// Each sync has its own try, so one that throws does not stop the rest
		    			// from running.
		    			try{
		    				activity.syncWhatsHappeningData();
		    			}catch( Exception err){}

		    			try{
		    				activity. syncNewsEventData();
		    			}catch( Exception err){}
		    			
		    			try{
		    				activity.syncAboutUsData();
		    			}catch( Exception err){}

		    			try{
		    				activity.syncPropertiesData();
		    			}catch( Exception err){}
		    			
		    			try{
		    				activity.syncSearchData();
		    			}catch( Exception err){}
		    			
		    		}
		    		
					Thread.sleep(1000);
				} catch (Exception  e) {
					e. printStackTrace();
				}
		    	
		    }
		    

		    
		      
		  }//run()
}

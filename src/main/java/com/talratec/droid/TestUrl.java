/*
 * Routes a pushed link while Tab is running. It strips the scheme and splits the path from the
 * trailing id. Depending on push_for it sets the Constant push fields and switches Tab's static
 * TabHost and buttons. An empty push_for opens the link in a browser instead. Tab.onCreate must
 * already have run, since the static tabHost and buttons are used directly.
 */
package com.talratec.droid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talratec.constant.Constant;

public class TestUrl {
	Context context;
	String url;
	String push_for;
/**
 * push_for must not be null when url is set, because openLink calls equalsIgnoreCase on it.
 */
public TestUrl(String url,String push_for,Context context){
		this.url=url;
		this.push_for = push_for;
		this.context = context;
}
	public void openLink(){
		
		// A null url does nothing at all.
		if(url!=null){
			String temp =  url.replace("cdstme://", "");
			String pushEvent = temp;
			String pushId = "";
			// the event id follows the '?' and a five-character parameter name
			if(temp.contains("?"))
			{
				pushEvent=temp.substring(0, temp.indexOf("?"));
				pushId=temp.substring(temp.indexOf("?")+6, temp.length());
			}
			// Uses the same path-to-code mapping as Tab.onCreate; an unmatched path leaves
			// push_event unchanged.
			if(push_for.equalsIgnoreCase("events")){//if_push_for_event
		    	
				Constant.isFromPush = true;
		    	Constant.push_event_id = pushId;
		    	
				if(pushEvent.equalsIgnoreCase("events")){
					Constant.push_event = 0;
				}
			    else if(pushEvent.equalsIgnoreCase("events/now"))
					Constant.push_event = 1;
				 else if(pushEvent.equalsIgnoreCase("events/upcoming"))
					Constant.push_event= 2;
				 else if(pushEvent.equalsIgnoreCase("events/past"))
					Constant.push_event = 3;
				 else if(pushEvent.equalsIgnoreCase("events/now/content"))
					Constant.push_event = 11;
				 else if(pushEvent.equalsIgnoreCase("events/now/content/all"))
					Constant.push_event = 12;
				 else if(pushEvent.equalsIgnoreCase("events/now/content/artist"))
					Constant.push_event = 13;
				 else if(pushEvent.equalsIgnoreCase("events/now/content/featured"))
					Constant.push_event = 14;
				 else if(pushEvent.equalsIgnoreCase("events/upcoming/content"))
					Constant.push_event = 21;
				 else if(pushEvent.equalsIgnoreCase("events/past/content"))
					Constant.push_event = 31;
		    	// Selecting the tab and setting backgrounds happens before performClick, which
		    	// runs Tab's events listener and selects tab 1 again.
		    	Tab.tabHost.setCurrentTab(1);
				 Tab.secondButton.setBackgroundResource(R.drawable.icon_events_hvr);
				
				 Tab.forthButton.setBackgroundResource(R.drawable.tab_stream_up);
				 Tab.secondButton.performClick(); // lastTab and the other buttons, as a tap sets them
		    	
		    }
			else if(push_for.equalsIgnoreCase("stream")){
		    	// Stream and profile pushes set only isFromPush; no event code or id is written.
		    	Constant.isFromPush = true;
				Tab.tabHost.setCurrentTab(3);
		    	 Tab.forthButton.setBackgroundResource(R.drawable.tab_stream_hvr);
		    	 Tab.forthButton.performClick();
		    }
			else if(push_for.equalsIgnoreCase("profile")){
		    	Constant.isFromPush = true;
				Tab.tabHost.setCurrentTab(4);
		    	 Tab.fifthButton.setBackgroundResource(R.drawable.icon_profile_hvr);
		    	 Tab.forthButton.setBackgroundResource(R.drawable.tab_stream_up);
		    	 Tab.fifthButton.performClick();
		    }
			else if(push_for.equalsIgnoreCase("")){ openBrowser(url);}
			
			
		}
		}
		
	    
	public void openBrowser(String redirectUrl){
		if(redirectUrl!=null && !redirectUrl.equalsIgnoreCase("")){
			String finalURL=	(redirectUrl.startsWith("http://") || redirectUrl.startsWith("https://"))?redirectUrl:"http://"+redirectUrl;
	Intent intent = new Intent();
	intent.setAction(Intent.ACTION_VIEW);
	   intent.setData(Uri.parse(finalURL));
	   context.startActivity(intent);
		}
	   
  }
}

/*
 * Hosts five tab activities in the activity's TabHost and drives them from five custom buttons
 * instead of the built-in indicators. Each button switches to its tab index and swaps the button
 * backgrounds. Most buttons also record lastTab. On create it starts GPS, opens an analytics
 * session and reads the launch extras. A push payload in the extras is turned into Constant fields
 * and a starting tab. It then starts two worker threads: one fetches the current event and hands
 * it to a main-thread Handler, which stores its id in UserService. The other, skipped for login
 * type "u", stores a host event id in the static eventId. The TabHost and buttons are static so
 * that TestUrl can switch tabs from outside.
 */
package com.talratec.droid;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;

import com.flurry.android.FlurryAgent;
import com.talratec.Bean.EventBean;
import com.talratec.UserService.UserService;
import com.talratec.connection.NetworkCall;
import com.talratec.constant.Constant;

public class Tab extends TabActivity {
	

		/**
		 * Cleared in onCreate and filled by the handler with the fetched current event's id, which
		 * is then also saved through userService.
		 */
		private String EVENT_ID_TAB = "";
		/**
		 * Written from the callHostEventId worker thread with the first element of the returned
		 * array; stays empty until that call completes.
		 */
		public static String eventId = "";
		
		/** hosts the tabs */
		static TabHost tabHost;
		
		
		/** represents the tab buttons */
		static Button firstButton;
		static Button secondButton;
		static Button thirdButton;
		static Button forthButton;
		static Button fifthButton;
	
		
		/** represents the tabspec */
		static TabHost.TabSpec tab; 
		
		/** extras passed to this activity */
		private Bundle bundle;
		
		/** represents the activity */
		static Activity mActivity = null;
		static boolean isTabChanged = false;
		
		/**
		 * Name of the last tab picked with a button: Home, Events, Stream or Profile. It starts as
		 * Home to match tab 0, and the camera button never changes it.
		 */
		static String lastTab="Home";
		
		
		/**This class is used for retrieving the userinformation for thw registered user*/
		static UserService userService;
		/**
		 * The current-event worker; it is assigned in checkCurrentEvent before start(), so it is
		 * already set when the handler interrupts it.
		 */
		private Thread thread;
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
	      
			// The layout must be in place before the findViewById calls below, or they return
			// null.
			setContentView(R.layout.tab_container);
		
			// Kept in static fields so TestUrl can highlight and click them after a push arrives.
			firstButton=(Button)findViewById(R.id.firstButton);
			secondButton=(Button)findViewById(R.id.secondButton);
			thirdButton=(Button)findViewById(R.id.thirdButton);
			forthButton=(Button)findViewById(R.id.forthButton);
			fifthButton=(Button)findViewById(R.id.fifthButton);
			 
			
			// Tabs are added in this order, so indexes 0 to 4 mean home, events, camera, stream
			// and profile; the buttons and the push handling below select tabs only by these
			// indexes, never by tag.
			tabHost = getTabHost();  // The activity TabHost
			TabHost.TabSpec spec;  // Resusable TabSpec for each tab
			Intent intent;  // ReusablenIntent for each tab

			// Create an Intent to launch an Activity to each tab
			intent = new Intent().setClass(this, HomeTabActivity.class);
			spec = tabHost.newTabSpec("first").setIndicator("First").setContent(intent);
			tabHost.addTab(spec);

			// Create an Intent to launch an Activity to each tab
			intent = new Intent().setClass(this, EventTabActvity.class);
			spec = tabHost.newTabSpec("second").setIndicator("Second").setContent(intent);
			tabHost.addTab(spec);

			// Create an Intent to launch an Activity to each tab
			intent = new Intent().setClass(this, Camera.class);
			spec = tabHost.newTabSpec("third").setIndicator("Third").setContent(intent);
			tabHost.addTab(spec);

			// Create an Intent for the stream activity
			intent = new Intent().setClass(this, Stream.class);
			spec = tabHost.newTabSpec("forth").setIndicator("Forth").setContent(intent);
			tabHost.addTab(spec);
			
			// Create an Intent for the profile activity
			intent = new Intent().setClass(this, ProfileTabGroupActivity.class);
			spec = tabHost.newTabSpec("Fifth").setIndicator("fifth").setContent(intent);
			tabHost.addTab(spec);
			

			// Home is shown first; the push handling below may move to another index.
			tabHost.setCurrentTab(0);
			
			// Each tab button pattern: select the tab, highlight this button and reset the other
			// four to their normal drawables.
			firstButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					tabHost.setCurrentTab(0);
					lastTab="Home";
					firstButton.setBackgroundResource(R.drawable.tab_home_hvr);
					secondButton.setBackgroundResource(R.drawable.icon_events_up);
					thirdButton.setBackgroundResource(R.drawable.cam_up);
					forthButton.setBackgroundResource(R.drawable.tab_stream_up);
					fifthButton.setBackgroundResource(R.drawable.icon_profile_up);
				}
			});
			secondButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					tabHost.setCurrentTab(1);
					lastTab="Events";
					secondButton.setBackgroundResource(R.drawable.icon_events_hvr);
					firstButton.setBackgroundResource(R.drawable.tab_home_nrml);
					thirdButton.setBackgroundResource(R.drawable.cam_up);
					forthButton.setBackgroundResource(R.drawable.tab_stream_up);
					fifthButton.setBackgroundResource(R.drawable.icon_profile_up);
				}
			});
			// The camera tab opens only while Constant.CameraOff is false, and it leaves lastTab
			// and the other buttons' backgrounds unchanged.
			thirdButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(Constant.CameraOff==false){
					tabHost.setCurrentTab(2);
					thirdButton.setBackgroundResource(R.drawable.tab_camera);
					}
				}
			});
			forthButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					tabHost.setCurrentTab(3);	
					lastTab="Stream";
					forthButton.setBackgroundResource(R.drawable.tab_stream_hvr);
					firstButton.setBackgroundResource(R.drawable.tab_home_nrml);
					secondButton.setBackgroundResource(R.drawable.icon_events_up);
					thirdButton.setBackgroundResource(R.drawable.cam_up);
					fifthButton.setBackgroundResource(R.drawable.icon_profile_up);
				}
			});
			
			fifthButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					tabHost.setCurrentTab(4);	
					lastTab="Profile";
					fifthButton.setBackgroundResource(R.drawable.icon_profile_hvr);
					firstButton.setBackgroundResource(R.drawable.tab_home_nrml);
					secondButton.setBackgroundResource(R.drawable.icon_events_up);
					thirdButton.setBackgroundResource(R.drawable.cam_up);
					forthButton.setBackgroundResource(R.drawable.tab_stream_up);
				}
			});
			
			
			  // Location tracking uses the application context rather than this activity.
			  MyLocation myLoc =new MyLocation(getApplicationContext());
			  myLoc.startGPS();
			  
				
			 // Null when launched without extras; then no push handling runs and tab 0 stays
			 // selected.
			 bundle=getIntent().getExtras();
			
			 FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
			
			 // Shared by the handler and both worker threads for the user id, location and login
			 // type.
			 userService = new UserService(this);
			
			
			mActivity = this;
			EVENT_ID_TAB = "";
			// Drops any event id left in BandProfileDescription from an earlier screen.
			BandProfileDescription.CURRENT_EVENT_ID="";
			
			
			// A missing push_string or push_for throws here. So does a '?' followed by fewer than
			// five characters, since the start index passes the length. Each case lands in the
			// catch and falls back to tab 0.
			try{
				if(bundle!=null){//bundle
					if(bundle.getBoolean("isPush")){//isPush
						String temp =  bundle.getString("push_string").replace("cdstme://", "");
						String pushEvent = temp;
						String pushId = "";
						// the event id follows the '?' and a five-character parameter name
						if(temp.contains("?"))
						{
							pushEvent=temp.substring(0, temp.indexOf("?"));
							pushId=temp.substring(temp.indexOf("?")+6, temp.length());
						}
						// Event pushes set isFromPush and the id, then map the path to a code. The
						// first digit is the section (1 now, 2 upcoming, 3 past) and a second
						// digit the content view. A path matching none of the cases leaves
						// push_event as it was.
						if(bundle.getString("push_for").equalsIgnoreCase("events")){//if_push_for_event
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
					    
					    tabHost.setCurrentTab(1);
					 
					    }
						else if(bundle.getString("push_for").equalsIgnoreCase("crowd")){
					    	
					    	if(pushEvent.equalsIgnoreCase("crowd")){
					    		Constant.push_crowd = 0;
								 
					    	}
					    	else if(pushEvent.equalsIgnoreCase("crowd/artists")){
					    		Constant.push_crowd = 1;
					    		
								 
					    	}
					    	else if(pushEvent.equalsIgnoreCase("crowd/users")){
								Constant.push_crowd = 2;
					    		
					    	}
					    	tabHost.setCurrentTab(1);
					    }
						else if(bundle.getString("push_for").equalsIgnoreCase("stream")){
					    	tabHost.setCurrentTab(3);
					    }
						else if(bundle.getString("push_for").equalsIgnoreCase("profile")){
					    	tabHost.setCurrentTab(4);
					    }
					}//isPush
					else{
						tabHost.setCurrentTab(0);
					}
				}//bundle
				}catch(Exception e){e.printStackTrace();
				tabHost.setCurrentTab(0);
				}
			
			// The result comes back through handler on the main thread.
			checkCurrentEvent();
			showProgress(false);
			// Only login type "u" skips the host event lookup; every other value starts it.
			if(!userService.isLogin_is_user().equalsIgnoreCase("u"))
			{
				callHostEventId();
			}
			
		}//onCreate
		
		
		/**
		 * Created while the activity is constructed on the main thread, so handleMessage runs
		 * there and may touch userService safely from the UI side.
		 */
		private Handler handler = new Handler() {

			public void handleMessage(Message msg) {
				thread.interrupt();
				// On a failed network call the message carries no data, so getString returns null.
				// equalsIgnoreCase(null) is false, and the message is ignored.
				if ("1".equalsIgnoreCase(msg.getData().getString("from"))) {
				
					
					EventBean evBn = (EventBean) msg.getData()
							.getSerializable(Constant.response);
				

					if (evBn != null) {
						// A null or empty id keeps the previous EVENT_ID_TAB and stored value.
						if (evBn.getE_id() != null
								&& !evBn.getE_id().equalsIgnoreCase("")) {

							EVENT_ID_TAB = evBn.getE_id();
							
							userService.setEvent_ID_For_message_button(EVENT_ID_TAB);
							 		
							}

					}

				} }

		};

		private void checkCurrentEvent() {
				thread = new Thread() {
					public void run() {
						Message msg = Message.obtain();
						try {
							NetworkCall nw = new NetworkCall(Tab.this);
							EventBean evBn = nw.CurrentEvent(userService.getU_id(),
									userService.getLat(), userService.getLon());
							Bundle bundle = new Bundle();
							bundle.putString("from", "1");
							bundle.putSerializable(Constant.response, evBn);
							msg.setData(bundle);
						} catch (Exception e) {
							e.printStackTrace();
							
						}
						// Sent on success and on failure alike, so the handler always runs and
						// interrupts this thread.
						handler.sendMessage(msg);
					}
				};

				thread.start();
			
	}


		public void showProgress(boolean bool) {
			this.setProgressBarIndeterminateVisibility(bool);

		}
		 @Override
			protected void onResume() {
				super.onResume();
				
			
			}
		 
		
			@Override
			protected void onPause() {
				super.onPause();
			}


			/**
			 * The login type is checked again inside the thread. The try here covers only creating
			 * and starting the thread, not the network call in run().
			 */
			public void callHostEventId(){
				 try{
					  Thread hostEvent =new Thread(){
							
							public void run(){
								
								if(!userService.isLogin_is_user().equalsIgnoreCase("u"))
								{
								NetworkCall callToServer=new NetworkCall(Tab.this);
								String ids[]=callToServer.hostEventId(userService.getU_id(),userService.getU_assoc_host_id());
								eventId=ids[0];
								}
							
							}
								
						};
						hostEvent.start();
						
				}
				catch(Exception e){
					e.printStackTrace();
				}
	  }
}

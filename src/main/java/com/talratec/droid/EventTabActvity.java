/*
 * Tab group whose first child, registered as "Browse", is the Events screen.
 */
package com.talratec.droid;

import android.content.Intent;
import android.os.Bundle;

public class EventTabActvity extends TabGroupActivity {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);               
        startChildActivity("Browse",new Intent(this, Events.class));
	}	

}

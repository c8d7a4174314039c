/*
 * Tab group that opens the Home screen as its first child, registered as "Browse".
 */
package com.talratec.droid;

import android.content.Intent;
import android.os.Bundle;

public class HomeTabActivity  extends TabGroupActivity{

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);                
        startChildActivity("Browse",new Intent(this, Home.class));
	}
	
}

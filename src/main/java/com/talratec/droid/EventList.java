package com.talratec.droid;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talratec.Bean.EventBean;

import java.util.ArrayList;
import java.util.List;

public class EventList extends Activity{

	private LayoutInflater mInflater;
	private List<EventBean> evntBn = new ArrayList<EventBean>();
	private View v;
	private List<Button> buttonList = new ArrayList<Button>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.event_list);

		Button done = (Button) findViewById(R.id.btnBack);

		done.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
			}
		});
		LinearLayout listLayout = (LinearLayout)findViewById(R.id.linearLayout1);
		mInflater = getLayoutInflater();
		listLayout.addView(getView(evntBn));
	}
	/**
	 * Builds a vertical, centred container that fills its parent. For each event the row layout is
	 * inflated, its button R.id.button1 is added to buttonList and the row to the container. An
	 * empty list gives an empty container.
	 */
	public LinearLayout getView(List<EventBean> evntBn) {
		LinearLayout linlayout = new LinearLayout(this);
		linlayout.setOrientation(LinearLayout.VERTICAL);
		linlayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));       
		linlayout.setGravity(Gravity.CENTER);
		for( int i=0; i<evntBn.size(); i++){

			v = mInflater.inflate(R.layout.inflate_event_list, null);
			Button check = (Button)v.findViewById(R.id.button1);
			check.setOnClickListener(new OnClickListener(){

				public void onClick(View v) {
				}

			});
			// buttonList belongs to the activity, so repeated calls keep adding to it.
			buttonList.add(check);
			linlayout.addView(v);
		}
		return linlayout;
	}
}

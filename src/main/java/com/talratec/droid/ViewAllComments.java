/*
 * Takes a serialized comment list from its starting intent and binds it to the ListActivity's list
 * through MyListAdapter in its all-comments mode (Constant.viewcomment, Constant.ALLCOMMENTS).
 */
package com.talratec.droid;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.talratec.Adapter.MyListAdapter;
import com.talratec.Bean.CommentBean;
import com.talratec.constant.Constant;

import java.util.List;

/**
 * Lists the comments handed over in the "key" extra (a list of CommentBean), one
 * inflate_all_comments row each. Back closes it.
 */
public class ViewAllComments extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain a list with the id android:id/list, which ListActivity requires,
		// and the btnBack button.
		setContentView(R.layout.all_comments);
		// The unchecked cast holds only if the sender put a List of CommentBean under
		// Constant.KEY; an intent without extras fails at getExtras().
		@SuppressWarnings("unchecked")
		List<CommentBean> commentList = (List<CommentBean>) getIntent().getExtras()
				.getSerializable(Constant.KEY);
		setListAdapter(new MyListAdapter<CommentBean>(this, Constant.viewcomment, commentList,
				Constant.ALLCOMMENTS));
		Button back = (Button) findViewById(R.id.btnBack);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}

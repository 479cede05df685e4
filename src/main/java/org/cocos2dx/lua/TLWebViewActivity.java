/*
 * Shows a web page inside the app, with a title bar and a back button. The launching intent's
 * "url" and "title" extras choose the page and the title; without extras, a built-in default
 * address loads and the title stays unchanged.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.weldevel.pisces.aligames.R;

public class TLWebViewActivity extends Activity {
	 Activity webActivity;
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  
		  setContentView(R.layout.tl_activity_webview);
		  webActivity = this;
		  WebView myWebView = this.findViewById(R.id.tl_window_webview);    
		  String url = "http://www.163.com";
		  Bundle extras = getIntent().getExtras();
		  
		  if (extras != null) 
		  {
		     String title = extras.getString("title"); 
		     // Once extras exist, a missing "url" key sets url to null, replacing the default.
		     url = extras.getString("url");
		     TextView v = findViewById(R.id.tlprototitle);
		     v.setText(title);
		     Log.d("webview", "extrainfo:" + title);
		     Log.d("webview", "extrainfo:" + url);
		  }
		  myWebView.loadUrl(url);
		  // Returning true after loading the link in this same view keeps followed links inside
		  // the WebView.
		  myWebView.setWebViewClient(new WebViewClient(){
			   @Override
			   public boolean shouldOverrideUrlLoading (WebView view, String url){
			    //系统会调用这个方法，让你选择是否自己处理。我们选择是，url装载到webview中  
			    view.loadUrl(url);  
			    return true; 
			   }
		   });
		  
		  findViewById(R.id.tl_window_back).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View clickedView) {
				webActivity.finish();
			}
			  
		  });
	 }
	}

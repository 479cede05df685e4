/*
 * Starts TLWebViewActivity with optional "title" and "url" extras and checks its toolbar title,
 * the URL its WebView loads, the back button and link handling. The start helper first asserts
 * that the manifest resolves the explicit intent, so that a missing declaration fails clearly. The
 * helper then builds the activity through resume.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.weldevel.pisces.aligames.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TLWebViewActivityTest {
	Activity start(Intent intent) {
		intent.setClassName(RuntimeEnvironment.getApplication(), TLWebViewActivity.class.getName());
		// Fails here, rather than inside Robolectric, if the activity is not declared in the
		// manifest.
		assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
		return Robolectric.buildActivity(TLWebViewActivity.class, intent).setup().get();
	}

	String loaded(Activity activity) {
		// Reads the last URL handed to the WebView's load call, as recorded by its shadow.
		return shadowOf((WebView) activity.findViewById(R.id.tl_window_webview)).getLastLoadedUrl();
	}

	@Test
	public void showsTitleLoadsUrlAndBackFinishes() {
		Activity activity = start(new Intent().putExtra("title", "News").putExtra("url", "http://localhost/news"));
		assertEquals("News", ((TextView) activity.findViewById(R.id.tlprototitle)).getText().toString());
		assertEquals("http://localhost/news", loaded(activity));
		// Tapping the back view must finish the activity rather than navigate back in the page
		// history.
		activity.findViewById(R.id.tl_window_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void followedLinkLoadsInSameWebView() {
		Activity activity = start(new Intent().putExtra("url", "http://localhost/a"));
		WebView web = activity.findViewById(R.id.tl_window_webview);
		// A true return means the client takes over navigation, and the new URL must then show up
		// as the WebView's last load.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/b"));
		assertEquals("http://localhost/b", loaded(activity));
	}

	@Test
	public void noExtrasLoadsDefaultPage() {
		// With neither extra set, the activity is expected to load a fixed default page.
		assertEquals("http://www.163.com", loaded(start(new Intent())));
	}
}

// Stand-in for the cocos2d-x engine's game screen, which is not part of this project.
package org.cocos2dx.lua;

import android.app.Activity;

public class AppActivity extends Activity {
}

// Stand-in for the Cocos2d-x engine's activity, which no registry here serves. The engine's GL
// view and native loop are not rebuilt: this is a plain Activity for the game to extend.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity
{
}

// Stand-in for the Cocos2d-x engine's renderer, which no registry here serves. The real renderer
// reads these fields on its next frame and saves the picture; this one draws nothing.
package org.cocos2dx.lib;

public class Cocos2dxRenderer
{
	public static String imageName;
	public static int width;
	public static int height;
	public static boolean takeScreenshot;
}

// Stand-in for the phone's EGL context (android-all's needs native code): its GL is the stand-in GL.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

import device.GLStandIn;

public class EGLContextImpl extends EGLContext
{
	/**
	 * Handle ignored, unlike Android's.
	 */
	public EGLContextImpl(final long context)
	{
	}

	@Override
	public GL getGL()
	{
		return GLStandIn.create();
	}
}

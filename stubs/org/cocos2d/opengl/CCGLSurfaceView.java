// Stand-in for the cocos2d-android engine (not served by any registry): the view the director is
// attached to. No renderer is set, so it draws nothing.
package org.cocos2d.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class CCGLSurfaceView extends GLSurfaceView {
	public CCGLSurfaceView(Context context) {
		super(context);
	}
}

// Stand-in for the phone's OpenGL ES 2: a GL20 (and GL10) that draws nothing, hands out ids,
// answers success to the shader and program status queries and says it is OpenGL ES 2.0.
package device;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import com.badlogic.gdx.graphics.GL20;

public class GLStandIn
{
	public static javax.microedition.khronos.opengles.GL10 create()
	{
		final AtomicInteger ids = new AtomicInteger();
		return (javax.microedition.khronos.opengles.GL10) Proxy.newProxyInstance(GLStandIn.class.getClassLoader(),
				new Class<?>[] { GL20.class, javax.microedition.khronos.opengles.GL10.class }, (proxy, method, args) -> {
					final String name = method.getName();
					final Class<?> type = method.getReturnType();
					// This reports compile and link success; a real GL reports the actual status.
					if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
					{
						final int pname = (Integer) args[1];
						((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
					}
					if (type == String.class)
						return name.equals("glGetString") ? "OpenGL ES 2.0" : "";
					if (type == int.class)
						return name.startsWith("glGen") || name.startsWith("glCreate") || name.endsWith("Location") ? ids.incrementAndGet() : 0;
					return type == boolean.class ? Boolean.FALSE : null;
				});
	}
}

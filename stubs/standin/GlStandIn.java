/*
 * STAND-IN: the renderer. A no-op OpenGL ES 1.x (GL10 + GL11) for libGDX under Robolectric, where no
 * GPU or GL thread exists. It draws nothing; it hands out object names and answers the few queries
 * libGDX makes.
 */
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public final class GlStandIn {

	private GlStandIn() {
	}

	public static GL10 create() {
		final AtomicInteger nextId = new AtomicInteger(1);
		InvocationHandler handler = new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method m, Object[] args) {
				String name = m.getName();
				if (m.getDeclaringClass() == Object.class) {
					if (name.equals("equals")) return proxy == args[0];
					if (name.equals("hashCode")) return System.identityHashCode(proxy);
					return "GlStandIn";
				}
				if (name.equals("glGetString")) {
					// Only GL_VERSION gets a string; vendor, renderer and extensions come back
					// empty, unlike a real driver.
					return (Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES-CM 1.1" : "";
				}
				if (name.startsWith("glGen") && args.length >= 2) {
					int count = (Integer) args[0];
					if (args[1] instanceof int[]) {
						int offset = (Integer) args[2];
						for (int i = 0; i < count; i++) ((int[]) args[1])[offset + i] = nextId.getAndIncrement();
					} else if (args[1] instanceof IntBuffer) {
						IntBuffer b = (IntBuffer) args[1];
						for (int i = 0; i < count; i++) b.put(b.position() + i, nextId.getAndIncrement());
					}
					return null;
				}
				if (name.equals("glGetIntegerv") && args[1] instanceof IntBuffer) {
					IntBuffer b = (IntBuffer) args[1];
					// Every IntBuffer query reads 2048, whatever its parameter, where real GL
					// answers each parameter with its own value.
					b.put(b.position(), 2048);
					return null;
				}
				Class<?> r = m.getReturnType();
				if (r == boolean.class) return false;
				if (r == int.class) return 0;
				if (r == long.class) return 0L;
				if (r == float.class) return 0f;
				if (r == double.class) return 0d;
				if (r == byte.class) return (byte) 0;
				if (r == short.class) return (short) 0;
				if (r == char.class) return (char) 0;
				return null;
			}
		};
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class, GL11.class }, handler);
	}
}

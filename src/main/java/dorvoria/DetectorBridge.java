/*
 * Holds static helpers that pass texture, text, block and position queries to fields of
 * OreDetector.minecraft. Drawing calls go to static methods of unnamed.DorvoRia2Minecraft, found
 * by reflection. Minimap uses getWidth and getHeight in update. It draws each square as
 * callDrawPre, four addVertex calls, then callDrawPost. Each reflective helper prints any failure
 * and carries on, so getWidth and getHeight give 0 when the lookup or call fails.
 */
package dorvoria;

import java.awt.image.BufferedImage;
import java.lang.reflect.Method;

public final class DetectorBridge {
	
	public static int getTextureId(String path) {
		return OreDetector.minecraft.o.b(path);
	}
	
	public static void bindTexture(int textureId) {
		OreDetector.minecraft.o.b(textureId);
	}

	/**
	 * Minimap keeps the returned id as its texture id, and it also passes null here when there is
	 * no overlay image.
	 */
	public static int uploadImage(BufferedImage image) {
		return OreDetector.minecraft.o.a(image);
	}
	
	public static float getPlayerYaw() {
		return OreDetector.minecraft.g.h;
	}
	
	
	
	public static void drawString(String text, int x, int y, int color) {
		OreDetector.minecraft.p.a(text, x, y, color);
	}	
	
	
	
	/**
	 * Floors negative coordinates too, e.g. -0.5 gives -1, -3.0 gives -3 and 2.7 gives 2.
	 */
	public static int floorPlayerX() {	
		return (int)Math.floor(OreDetector.minecraft.g.q);
	}

	public static int floorPlayerZ() {
		return (int)Math.floor(OreDetector.minecraft.g.s);
	}
	
	/**
	 * A plain cast truncates toward zero, unlike the floor used for X and Z, so -0.5 gives 0 here.
	 */
	public static int getPlayerY() {
		return (int)OreDetector.minecraft.g.r;
	}
	
	

	public static int getBlockId(int x, int y, int z) {
		return OreDetector.minecraft.e.a(x, y, z);
	}
	
	public static int getTopHeight(int x, int z) {
		return OreDetector.minecraft.e.f(x, z);
	}
	
	// the third argument is ignored; 1.0 is always passed on
	public static void addVertex(double x, double y, double z, double u, double v) {
		// The class and method are looked up by name on every call. A missing class or method, or
		// a failing call, is printed and the vertex is dropped.
		try {
	        Class c =  Class.forName("unnamed.DorvoRia2Minecraft");
	        Class[] pvalues = {double.class, double.class, double.class, double.class, double.class};
	        Object[] p = { x, y, 1.0, u, v };
	        Method m = c.getMethod("ldrawthree", pvalues);
	        m.invoke(null, p);
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
	}
	
	public static void callDrawPre() {
		try {
	        Class c =  Class.forName("unnamed.DorvoRia2Minecraft");
	        Method m = c.getMethod("drawPre");
	        m.invoke(null);
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
	}
	
	public static void callDrawPost() {
		try {
	        Class c =  Class.forName("unnamed.DorvoRia2Minecraft");
	        Method m = c.getMethod("drawPost");
	        m.invoke(null);
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
	}
	
	public static int getWidth() {
		int width = 0;
		try {
	        Class c =  Class.forName("unnamed.DorvoRia2Minecraft");
	        Method m = c.getMethod("getWidth");
	        // The unboxing cast needs the method to return an Integer. Anything else lands in the
	        // catch, and width stays 0.
	        width = (Integer)m.invoke(null);
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
		return width;
	}
	
	public static int getHeight() {
		int height = 0;
		try {
	        Class c =  Class.forName("unnamed.DorvoRia2Minecraft");
	        Method m = c.getMethod("getHeight");
	        height = (Integer)m.invoke(null);
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
		return height;
	}
	
}

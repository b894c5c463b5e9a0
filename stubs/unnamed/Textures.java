/*
 * Stand-in for the game's texture manager (stubs/): images uploaded to OpenGL textures.
 */
package unnamed;

import static org.lwjgl.opengl.GL11.*;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;

public class Textures {
	private final Map<String, Integer> loaded = new HashMap<>();

	/** The texture of an image on the class path, loaded once. */
	public int b(String path) {
		Integer texture = this.loaded.get(path);
		if (texture == null) {
			try (InputStream in = Textures.class.getResourceAsStream(path)) {
				if (in == null)
					throw new IOException("no image " + path);
				texture = upload(ImageIO.read(in));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			this.loaded.put(path, texture);
		}
		return texture;
	}

	public void b(int texture) {
		glBindTexture(GL_TEXTURE_2D, texture);
	}

	/** Uploads the image into a new texture, leaves it bound and returns it. */
	public int a(BufferedImage image) {
		return upload(image);
	}

	/** Frees the texture. */
	public void a(int texture) {
		glDeleteTextures(texture);
	}

	static int upload(BufferedImage image) {
		int width = image.getWidth();
		int height = image.getHeight();
		int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
		ByteBuffer buffer = BufferUtils.createByteBuffer(pixels.length * 4);
		for (int argb : pixels)
			buffer.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >>> 24));
		buffer.flip();
		int texture = glGenTextures();
		glBindTexture(GL_TEXTURE_2D, texture);
		glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
		glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST);
		glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, width, height, 0, GL_RGBA, GL_UNSIGNED_BYTE, buffer);
		return texture;
	}
}

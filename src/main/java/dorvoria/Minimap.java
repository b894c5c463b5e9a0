/*
 * Draws a round minimap overlay with compass letters, a zoom label, a mode label and one marker
 * per cached highlight. All of these are placed relative to a 64*scale square near the right
 * screen edge. update samples the screen size, and render uses whatever the last update stored,
 * which is 0 before the first call. render shifts everything by anchor offsets taken from the
 * position string. It then uploads OreDetector's overlay image as a texture and draws it rotated.
 * After that come the upright frame, the labels and the markers.
 */
package dorvoria;

import static org.lwjgl.opengl.GL11.*;

import java.awt.image.BufferedImage;

public final class Minimap {

	/**
	 * Created on the first getInstance call. The constructor is public too, so other instances can
	 * exist beside it.
	 */
	private static Minimap instance;
	private float scale;
	private float rotation;
	/**
	 * anchorX 0, 1, 2 mean left, centre, right; anchorY 0, 1, 2 mean top, middle, bottom, as
	 * setPosition assigns them.
	 */
	private int anchorX;
	private int anchorY;
	/**
	 * Used as the divisor base for marker distance and to pick the zoom label.
	 */
	private int zoomLevel;
	private int textureId;
	private int rightEdge;
	private int screenHeight;
	private String position;

	public Minimap() {
		this.scale = 1.0F;
		this.rotation = 0.0F;
		this.anchorX = 2;
		this.anchorY = 1;
		this.textureId = 0;
		this.zoomLevel = 1;
		this.position = "RIGHT_MIDDLE";
	}

	public static Minimap getInstance() {
		if (instance == null) {
			instance = new Minimap();
		}
		return instance;
	}
	
	/**
	 * Emits four textured vertices of a 64*scale square whose right edge is rightEdge and top is
	 * 5. The last two arguments are the texture coordinates, from 0 to 1. With scale 1 and
	 * rightEdge 315, it covers x 251..315 and y 5..69, with its centre at (283, 37).
	 */
	private void drawSquare() {
		DetectorBridge.addVertex(rightEdge - scale * 64.0, scale * 64.0 + 5, 1, 0, 1);
		DetectorBridge.addVertex(rightEdge, scale * 64.0 + 5, 1, 1, 1);
		DetectorBridge.addVertex(rightEdge, 5, 1, 1, 0);
		DetectorBridge.addVertex(rightEdge - scale * 64.0, 5, 1, 0, 0);
	}	

	/**
	 * rightEdge is stored 5 pixels in from the reported width, so the square sits 5 pixels from
	 * the right edge.
	 */
	public final void update() {
		this.rightEdge = DetectorBridge.getWidth();
		this.screenHeight = DetectorBridge.getHeight();
		this.rightEdge -= 5;
	}

	public final void render(OreDetector oreDetector) {
		// drawSquare already places the square at the right edge, so right anchoring needs no
		// shift.
		float left = 0.0F;
		if (this.anchorX == 2) {
			left = 0.0F;
		} else if (this.anchorX == 1) {
			// Offsets are relative to the right-anchored square. With rightEdge 315 and scale 1,
			// centre gives (int)(-157.5 + 32) + 5 = -120, and left gives -315 + 64 + 7 = -244.
			left = (int) (-this.rightEdge * 0.5 + (this.scale * 32.0F)) + 5;
		} else if (this.anchorX == 0) {
			left = (int) (-this.rightEdge + (2.0F * this.scale * 32.0F)) + 7;
		}
		
		float top = 5.0F;
		if (this.anchorY == 0) {
			top = 5.0F;
		} else if (this.anchorY == 1) {
			// With screenHeight 240 and scale 1, middle gives 120 - 32 - 5 = 83, and bottom gives
			// 240 - 64 - 12 = 164.
			top = (int) (this.screenHeight / 2 - (this.scale * 32.0F)) - 5;
		} else if (this.anchorY == 2) {
			top = (int) (this.screenHeight - (2.0F * this.scale * 32.0F)) - 12;
		}
		// With the depth test and depth writes off, each later quad simply covers earlier ones, so
		// the frame and markers land on top of the map.
		glDisable(GL_DEPTH_TEST);
		glEnable(GL_BLEND);
		glDepthMask(false);
		glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		
		if (!oreDetector.isHidden()) {
			if (this.textureId != 0) {
				OreDetector.minecraft.o.a(this.textureId);
			}
			glPushMatrix();
			glTranslatef(left, top, 0.0F);
			if (this.scale != 1.0F) {
				final BufferedImage image = oreDetector.getOverlayImage(this.zoomLevel);
				if (image != null) {
					// nearest-neighbour scaling of the overlay image
					final double modifier = this.scale;
					// Example with scale 2: a 64x64 image becomes 128x128, and target pixel (5, 3)
					// copies source pixel (2, 1).
					final BufferedImage scaledImage = new BufferedImage((int) (image.getWidth() * modifier), (int) (image.getHeight() * modifier), image.getType());
					for (int x = 0; x < scaledImage.getWidth(); ++x) {
						for (int y = 0; y < scaledImage.getHeight(); ++y) {
							scaledImage.setRGB(x, y, image.getRGB((int) (x / modifier), (int) (y / modifier)));
						}
					}
					
					this.textureId = DetectorBridge.uploadImage(scaledImage);
				} else {
					this.textureId = DetectorBridge.uploadImage(null);
				}
			} else {
				this.textureId = DetectorBridge.uploadImage(oreDetector.getOverlayImage(this.zoomLevel));
			}

			if (!oreDetector.isVertical()) {
				// The rotation pivots on the centre of the square drawn by drawSquare. Vertical
				// mode always uses a fixed 180 degrees.
				glTranslatef(this.rightEdge - (this.scale * 32.0F), (this.scale * 32.0F) + 5, 0.0F);
				glRotatef(this.rotation + 90.0F, 0.0F, 0.0F, 1.0F);
				glTranslatef(-(this.rightEdge - (this.scale * 32.0F)), -((this.scale * 32.0F) + 5), 0.0F);
			} else {
				glTranslatef(this.rightEdge - (this.scale * 32.0F), (this.scale * 32.0F) + 5, 0.0F);
				glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
				glTranslatef(-(this.rightEdge - (this.scale * 32.0F)), -((this.scale * 32.0F) + 5), 0.0F);
			}
			
			// This small shift comes after the rotation, so it moves along the rotated axes. Zoom
			// level 0 gets its own amount.
			if (this.zoomLevel == 0) {
				glTranslatef(-1.1F, -0.8F, 0.0F);
			} else {
				glTranslatef(-0.5F, -0.5F, 0.0F);
			}

			DetectorBridge.callDrawPre();

			drawSquare();

			DetectorBridge.callDrawPost();

			// Popping drops the rotation, so the frame below is drawn upright.
			glPopMatrix();
			
			glColor3f(1.0F, 1.0F, 1.0F);
			// This translate is outside any push and stays in effect for the labels and markers.
			// The negative translate at the end of the method undoes it, so the two must stay
			// paired.
			glTranslatef(left, top, 0.0F);

			try {
				if (oreDetector.isVertical()) {
					DetectorBridge.bindTexture(DetectorBridge.getTextureId("/dorvoria/mat_Vroundmap.png"));
				} else {
					DetectorBridge.bindTexture(DetectorBridge.getTextureId("/dorvoria/mat_roundmap.png"));
				}
				
				DetectorBridge.callDrawPre();

				drawSquare();
				
				DetectorBridge.callDrawPost();
			} catch (Exception e) {
				e.printStackTrace();
			}

			glPushMatrix();
			// At half scale, coordinates are doubled. That is why rightEdge is shifted left by one
			// and the offsets use 66 and 70. A radius of 64*scale here equals the 32*scale map
			// radius on screen.
			glScalef(0.5F, 0.5F, 1.0F);
			// With rotation 0 and scale 1, sin 90° is 1 and cos is 0, so W shifts 64 half-scale
			// units (32 screen pixels) right of the text anchor. N, E and S follow at 90-degree
			// steps: at rotation 0 they sit below, left and above.
			glTranslated(scale * 64.0 * Math.sin(Math.toRadians(-(rotation - 90.0))), scale * 64.0 * Math.cos(Math.toRadians(-(rotation - 90.0))), 0.0);
			// At half scale this anchor lands near the square's centre. With rightEdge 315 and
			// scale 1 it is (564, 70), about (282, 35) on screen.
			DetectorBridge.drawString("W", (int) ((this.rightEdge << 1) - this.scale * 66.0F), (int) (this.scale * 70.0F), 16777215);
			glPopMatrix();

			glPushMatrix();
			glScalef(0.5F, 0.5F, 1.0F);
			glTranslated(this.scale * 64.0 * Math.sin(Math.toRadians(-this.rotation)), this.scale * 64.0
					* Math.cos(Math.toRadians(-this.rotation)), 0.0);
			DetectorBridge.drawString("N", (int) ((this.rightEdge << 1) - this.scale * 66.0F), (int) (this.scale * 70.0F), 16777215);
			glPopMatrix();

			glPushMatrix();
			glScalef(0.5F, 0.5F, 1.0F);
			glTranslated(this.scale * 64.0 * Math.sin(Math.toRadians(-(this.rotation + 90.0))), this.scale * 64.0
					* Math.cos(Math.toRadians(-(this.rotation + 90.0))), 0.0);
			DetectorBridge.drawString("E", (int) ((this.rightEdge << 1) - this.scale * 66.0F), (int) (this.scale * 70.0F), 16777215);
			glPopMatrix();

			glPushMatrix();
			glScalef(0.5F, 0.5F, 1.0F);
			glTranslated(this.scale * 64.0 * Math.sin(Math.toRadians(-(this.rotation + 180.0))), this.scale * 64.0
					* Math.cos(Math.toRadians(-(this.rotation + 180.0))), 0.0);
			DetectorBridge.drawString("S", (int) ((this.rightEdge << 1) - this.scale * 66.0F), (int) (this.scale * 70.0F), 16777215);
			glPopMatrix();

			glPushMatrix();
			glScalef(0.5F, 0.5F, 1.0F);
			// sin 0 is 0 and cos 0 is 1, so at scale 1 the zoom label sits at offset (-12, 71) in
			// half-scale units, below the centre.
			glTranslated(this.scale * 64.0 * Math.sin(Math.toRadians(0.0F)) - 12, this.scale * 64.0
					* Math.cos(Math.toRadians(0.0F)) + 7, 0.0);
			String zoomText = "Zoom ";
			// A level outside 0 to 2 leaves the label as the bare word "Zoom".
			if (this.zoomLevel == 2) {
				zoomText = zoomText + "1x";
			} else if (this.zoomLevel == 1) {
				zoomText = zoomText + "2x";
			} else if (this.zoomLevel == 0) {
				zoomText = zoomText + "4x";
			}
			DetectorBridge.drawString(zoomText, (int) ((this.rightEdge << 1) - this.scale * 66.0F), (int) (this.scale * 70.0F), 16777215);
			glPopMatrix();

			glPushMatrix();
			glScalef(0.5F, 0.5F, 1.0F);
			// cos 180° is -1, so at scale 1 this label goes to about (-12, -74), above the centre.
			glTranslated(this.scale * 64.0 * Math.sin(Math.toRadians(180.0F)) - 12, this.scale * 64.0
					* Math.cos(Math.toRadians(180.0F)) - 10, 0.0);
			if (!oreDetector.isVertical()) {
				DetectorBridge.drawString(oreDetector.getCurrentName(), (int) ((this.rightEdge << 1) - this.scale * 66.0F),
						(int) (this.scale * 70.0F), 16777215);
			} else {
				DetectorBridge.drawString("V mode", (int) ((this.rightEdge << 1) - this.scale * 66.0F),
						(int) (this.scale * 70.0F),16777215);
			}
			glPopMatrix();

			glPushMatrix();
			glScalef(0.5F, 0.5F, 1.0F);
			// At scale 1 the offset is (28, 59), right of the zoom label and slightly above it.
			glTranslated(this.scale * 64.0 * Math.sin(Math.toRadians(0.0F)) + 28, this.scale * 64.0
					* Math.cos(Math.toRadians(0.0F)) - 5, 0.0);
			DetectorBridge.drawString("Menu=V", (int) ((this.rightEdge << 1) - this.scale * 66.0F),
					(int) (this.scale * 70.0F), 16777215);
			glPopMatrix();
			
			for (final BlockId highlight : HighlightCache.getInstance().getHighlights().values()) {
				// Offsets run from the highlight to the player: x is compared with floorPlayerX,
				// and y, from getY, with floorPlayerZ.
				final int x = DetectorBridge.floorPlayerX() - highlight.getX();
				final int y = DetectorBridge.floorPlayerZ() - highlight.getY();
				// atan2 takes x first, so x 0, y 5 gives 0 degrees and x 5, y 0 gives 90.
				final float rotation = (float) Math.toDegrees(Math.atan2(x, y));
				// Distance is divided by 2^zoomLevel/2. For offsets 3 and 4 (5 blocks), zoom 0
				// gives 10, zoom 1 gives 5 and zoom 2 gives 2.5. Only results under 31*scale are
				// drawn.
				final double dist = Math.sqrt((x * x) + (y * y)) / (Math.pow(2, this.zoomLevel) / 2.0);
				if (dist < 31.0 * this.scale) {
					try {
						glPushMatrix();
						glColor3f(1.0F, 1.0F, 1.0F);
						
						// The sign of relativeHeight picks the texture, with a second texture
						// beyond magnitude 10. Zero uses same.png.
						if (highlight.getRelativeHeight() > 0) {
							if (highlight.getRelativeHeight() > 10) {
								DetectorBridge.bindTexture(DetectorBridge.getTextureId("/dorvoria/aboveabove.png"));
							} else {
								DetectorBridge.bindTexture(DetectorBridge.getTextureId("/dorvoria/above.png"));
							}
						} else if (highlight.getRelativeHeight() < 0) {
							if (highlight.getRelativeHeight() < -10) {
								DetectorBridge.bindTexture(DetectorBridge.getTextureId("/dorvoria/belowbelow.png"));
							} else {
								DetectorBridge.bindTexture(DetectorBridge.getTextureId("/dorvoria/below.png"));
							}
						} else {
							DetectorBridge.bindTexture(DetectorBridge.getTextureId("/dorvoria/same.png"));
						}
						
						if (!oreDetector.isVertical()) {
							// Markers are placed only in rotating mode. In vertical mode, every
							// marker stays at the square's own position.
							glTranslatef(this.rightEdge - (this.scale * 32.0F), (this.scale * 32.0F) + 5, 0.0F);
							glRotatef(-(rotation) + this.rotation + 180.0F, 0.0F, 0.0F, 1.0F);
							glTranslated(0.0, -dist, 0.0);
							glRotatef(-(-(rotation) + this.rotation + 180.0F), 0.0F, 0.0F, 1.0F);
							glTranslated(0.0, dist, 0.0);
							glTranslatef(-(this.rightEdge - (this.scale * 32.0F)), -((this.scale * 32.0F) + 5), 0.0F);
							glTranslated(0.0, -dist, 0.0F);
						}
						
						DetectorBridge.callDrawPre();
						drawSquare();
						DetectorBridge.callDrawPost();
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// Runs even when binding or drawing throws, which keeps pushes and pops
						// balanced.
						glPopMatrix();
					}
				}
			}
			
			glTranslatef(-left, -top, 0.0F);
		}
	}

	public final void setScale(float scale) {
		this.scale = scale;
	}

	public final float getScale() {
		return this.scale;
	}

	public final void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public final void setZoomLevel(int zoomLevel) {
		this.zoomLevel = zoomLevel;
	}

	public final String getPosition() {
		return this.position;
	}

	/**
	 * An unknown string is still stored but leaves both anchors unchanged. A null position throws
	 * on the first equals.
	 */
	public final void setPosition(String position) {
		this.position = position;
		if (position.equals("RIGHT_MIDDLE")) {
			this.anchorX = 2;
			this.anchorY = 1;
		} else if (position.equals("RIGHT_TOP")) {
			this.anchorX = 2;
			this.anchorY = 0;
		} else if (position.equals("RIGHT_BOTTOM")) {
			this.anchorX = 2;
			this.anchorY = 2;
		} else if (position.equals("LEFT_MIDDLE")) {
			this.anchorX = 0;
			this.anchorY = 1;
		} else if (position.equals("LEFT_TOP")) {
			this.anchorX = 0;
			this.anchorY = 0;
		} else if (position.equals("LEFT_BOTTOM")) {
			this.anchorX = 0;
			this.anchorY = 2;
		} else if (position.equals("CENTER_TOP")) {
			this.anchorX = 1;
			this.anchorY = 0;
		}
	}
}

/*
 * Drives the detector once per onRender call. It may refresh the highlight cache, then handles the
 * zoom, material, menu and direction keys. After that it counts down the message and key timers
 * and finally draws the minimap and any message. It owns one OreDetector: DetectorSettings loads
 * its settings at construction and saves them after each key action. A key action asks for a
 * refresh on the next call by pushing m_idleTimer past m_idleTimeout, since refreshDetection is
 * the only place that sets the timer back to zero. Drawing happens only while no game screen is
 * open and the detector is not hidden.
 */
package dorvoria;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public final class DetectorController
{
  private OreDetector            m_state                = null;

  /**
   * Key code for the vertical/horizontal toggle; the zoom and menu keys are held in KeyBind
   * instead, so their setters below write there.
   */
  private int                    m_directionKey         = Keyboard.KEY_H;

  private boolean                m_enabled              = true;
  private String                 m_message              = "";
  /**
   * Counts down by one per onRender call; while it is above zero the zoom, material and direction
   * keys do nothing.
   */
  private int                    m_keyCooldown          = 0;
  /**
   * True while any handled key is down, so a held key acts once per press; it is cleared only when
   * none of them is down.
   */
  private boolean                m_keyHeld              = false;
  private int                    m_materialKey          = Keyboard.KEY_N;
  private int                    m_idleTimeout          = 20000;
  private int                    m_idleTimer            = 0;
  /**
   * Calls left before m_message is cleared; it is started at 200 only when a message is present
   * while it is zero.
   */
  private int                    m_messageTimer         = 0;

  /**
   * Load order matters. The key screen's file and the materials file come after the main settings
   * so that their keys and list win, and the current settings come last so that their scale and
   * position win.
   */
  public DetectorController()
  {
    try {
      m_state = new OreDetector();
      DetectorSettings.loadSettings(this, m_state);
      KeyBind.load();
      DetectorSettings.loadMaterials(m_state);
      DetectorSettings.loadCurrentSettings(m_state);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final boolean onRender(Minecraft minecraft)
  {
    // Stored before isGameScreenOpen is called below, which reads this field.
    if (OreDetector.minecraft == null)
    {
      OreDetector.minecraft = minecraft;
    }

    // m_enabled here still holds the value set near the end of the previous call.
    if ((m_enabled) && (!m_state.isHidden()) && ((m_state.hasPositionChanged()) || (m_idleTimer > m_idleTimeout) || 
      ((m_state.isVertical()) && (m_state.isRotationChanged()))))
    {
      refreshDetection();
    }if (!isGameScreenOpen()) {
      if (Keyboard.isKeyDown(KeyBind.ZOOM_KEY.getKey())) {
        if (!m_keyHeld) {
          if (m_keyCooldown <= 0) {
            // Zoom cycles 0 to 2 to 1 to 0. For any other level nothing changes, yet the refresh,
            // save and cooldown below still happen.
            if (m_state.getZoomLevel() == 0) {
              m_state.setZoomLevel(2);
              m_message = "Zoom Level: (1.0x)";
            }
            else if (m_state.getZoomLevel() == 2) {
              m_state.setZoomLevel(1);
              m_message = "Zoom Level: (2.0x)";
            }
            else if (m_state.getZoomLevel() == 1) {
              m_state.setZoomLevel(0);
              m_message = "Zoom Level: (4.0x)";
            }
            // Makes the m_idleTimer > m_idleTimeout test pass on the next call, so detection is
            // refreshed at once.
            m_idleTimer = (m_idleTimeout + 1);
            DetectorSettings.saveCurrentSettings(m_state);
            m_keyCooldown = 20;
          }
          m_keyHeld = true;
        }
      } else if (Keyboard.isKeyDown(m_materialKey)) {
        if (!m_keyHeld) {
          if (m_keyCooldown <= 0) {
            m_state.cycleMaterial();
            m_message = ("Material: " + m_state.getCurrentName());
            m_idleTimer = (m_idleTimeout + 1);
            DetectorSettings.saveCurrentSettings(m_state);
            m_keyCooldown = 20;
          }
          m_keyHeld = true;
        }
      } else if (Keyboard.isKeyDown(KeyBind.MENU_KEY.getKey())) {
        // The menu key ignores m_keyCooldown and does not start it.
        if (!m_keyHeld) {
          // the option screen is provided by a class outside this package, found by name
          try {
            Class bridgeClass = Class.forName("unnamed.DorvoRia2Minecraft");
            Class[] parameterTypes = { OreDetector.class };
            Object[] arguments = { m_state };
            bridgeClass.getMethod("displayOptionScreen", parameterTypes).invoke(null, arguments);
          } catch (Exception e) {
            e.printStackTrace();
          }
          m_keyHeld = true;
        }
      } else if (Keyboard.isKeyDown(m_directionKey)) {
        if (!m_keyHeld) {
          if (m_keyCooldown <= 0) {
            if (m_state.isVertical()) {
              m_state.setVertical(false);
              m_message = "Detection direction: Horizontal";
            } else {
              m_state.setVertical(true);
              m_message = "Detection direction: Vertical";
            }
            m_idleTimer = (m_idleTimeout + 1);
            DetectorSettings.saveCurrentSettings(m_state);
            m_keyCooldown = 20;
          }
          m_keyHeld = true;
        }
      }
      else {
        // Releasing every handled key re-arms them for the next press.
        m_keyHeld = false;
      }
    }if (isGameScreenOpen()) {
      m_enabled = false;
    } else {
      m_enabled = true;
    }
    Minimap.getInstance().update();
    m_state.updateRotation();
    // A message set while the timer is still running does not restart it; it shows only for the
    // time left. Example: a new message sets 200, this call drops it to 199, and it is drawn until
    // the 200th call brings the timer to 0 and clears it.
    if ((!m_message.equals("")) && (m_messageTimer == 0)) {
      m_messageTimer = 200;
    }
    if (m_messageTimer > 0) {
      m_messageTimer -= 1;
    }
    if (m_keyCooldown > 0) {
      m_keyCooldown -= 1;
    }
    if ((m_messageTimer == 0) && (!m_message.equals(""))) {
      m_message = "";
    }
    if ((m_enabled) && (!m_state.isHidden()))
    {
      renderMinimap();

      if (m_messageTimer > 0) {
        DetectorBridge.drawString(this.m_message, 20, 20, 16777215);
      }
      // Leaves depth writes and depth test on, blending off and the colour white after the minimap
      // and text drawing.
      GL11.glDepthMask(true);
      GL11.glDisable(GL11.GL_BLEND);
      GL11.glEnable(GL11.GL_DEPTH_TEST);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }
    return true;
  }

  public final void setDirectionKey(int key)
  {
    m_directionKey = key;
  }

  public final void setMenuKey(int key)
  {
    KeyBind.MENU_KEY.setKey(key);
  }

  public final void setMaterialKey(int key)
  {
    m_materialKey = key;
  }

  public final void setZoomKey(int key)
  {
    KeyBind.ZOOM_KEY.setKey(key);
  }

  /**
   * Synchronized on the controller like renderMinimap, so a refresh and a minimap draw on this
   * object never overlap.
   */
  private synchronized void refreshDetection()
  {
    HighlightCache.getInstance().render(m_state);
    m_idleTimer = 0;
  }

  /**
   * Needs OreDetector.minecraft to be set, which onRender does before its first call here.
   */
  private static boolean isGameScreenOpen()
  {
    return (OreDetector.minecraft.r != null) || (OreDetector.minecraft.y.N);
  }

  private synchronized void renderMinimap()
  {
    Minimap.getInstance().render(m_state);
  }
}

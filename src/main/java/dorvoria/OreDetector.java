/*
 * Holds the ore detector's state: the block colour table, the four overlay images, the selected
 * material with its map of MaterialEntry objects, the view options, the last player position and
 * the map rotation. HighlightCache.render reads this state to draw and writes the last position
 * back. hasPositionChanged and updateRotation compare the player's current position and yaw with
 * the stored values. Options are exchanged as DetectorOption values through a fixed table from
 * names to numbers, and entry changes and refresh are saved through DetectorSettings.
 */
package dorvoria;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;

public class OreDetector {

    public static Minecraft minecraft = null;

    /**
     * Colour per block id, indexed directly by getBlockColor, so an id outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] blockColors = new int[5000];

    /**
     * Degrees, kept in [0, 360) by updateRotation; the vertical view uses it to pick its sampling
     * direction.
     */
    private float rotation = 0.0F;

    /**
     * Set to true by updateRotation and never reset in this class.
     */
    private boolean rotationChanged = false;

    private boolean hidden = false;
    private boolean distanceFiltered = true;
    private boolean vertical = false;

    /**
     * Whole-block player position at the last render, written by HighlightCache.render and
     * compared by hasPositionChanged.
     */
    private int lastX = 0;
    private int lastZ = 0;
    private int lastY = 0;

    /**
     * One image per zoom level, 32 << zoom pixels square.
     */
    private BufferedImage[] overlayImages = new BufferedImage[4];

    private int currentMaterial = DetectorSettings.IRON_ID;

    /**
     * Raw map from Integer block id to MaterialEntry; getCurrentName reseeds it with diamond and
     * iron when it is null or empty.
     */
    private HashMap oreEntries = new HashMap();

    private float lastYaw = 0.0F;

    /**
     * Both the overlay image index and the render scale exponent; the default 1 gives a 64 x 64
     * map.
     */
    private int zoomLevel = 1;

    private static HashMap optionIds = null;

    public OreDetector() {
        try {
            // initialize images
            this.overlayImages[0] = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
            this.overlayImages[1] = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
            this.overlayImages[2] = new BufferedImage(128, 128, BufferedImage.TYPE_INT_ARGB);
            this.overlayImages[3] = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);

            // Any exception is printed rather than thrown, so construction completes.
            DetectorSettings.applyMaterialColours(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves currentMaterial to the next enabled entry in HashMap key order, wrapping around to the
     * start. If the current id has no entry, nothing changes.
     */
    public final void cycleMaterial() {
        Iterator iterator = this.oreEntries.keySet().iterator();
        while (iterator.hasNext()) {
            int entryMaterial = ((Integer) iterator.next()).intValue();
            if (entryMaterial == this.currentMaterial) {
                boolean goBack = true;
                // Shares the outer iterator, so once this inner loop runs, the outer loop ends as
                // well.
                while (iterator.hasNext()) {
                    Integer materialKey = (Integer) iterator.next();
                    MaterialEntry entry = (MaterialEntry) this.oreEntries.get(materialKey);
                    if (entry.isEnabled()) {
                        this.currentMaterial = materialKey.intValue();
                        goBack = false;
                        break;
                    }
                }
                // With no enabled entry after the current one, the scan restarts from the first
                // key; it can pick the current id again, and it leaves currentMaterial unchanged
                // when no entry is enabled.
                if (goBack) {
                    Iterator it = this.oreEntries.keySet().iterator();
                    while (it.hasNext()) {
                        Integer materialKey = (Integer) it.next();
                        MaterialEntry entry = (MaterialEntry) this.oreEntries.get(materialKey);
                        if (entry.isEnabled()) {
                            this.currentMaterial = materialKey.intValue();
                            break;
                        }
                    }
                }
            }
        }
    }

    public final int getBlockColor(int id) {
        return this.blockColors[id];
    }

    /**
     * Returns the current entry's name and repairs the state on the way: a null map is rebuilt, a
     * key mapped to null is dropped, and an id with no entry is replaced by the first key.
     */
    public final String getCurrentName() {
        if (this.oreEntries == null) {
            this.oreEntries = new HashMap();
            MaterialEntry diamondEntry = new MaterialEntry("Diamond", true, DetectorSettings.DIAMOND_ID, 0.0F, 0.0F, 0.0F);
            this.oreEntries.put(DetectorSettings.DIAMOND_ID, diamondEntry);

            MaterialEntry ironEntry = new MaterialEntry("Iron", true, DetectorSettings.IRON_ID, 0.0F, 0.0F, 0.0F);
            this.oreEntries.put(DetectorSettings.IRON_ID, ironEntry);

        }
        if (this.oreEntries.containsKey(this.currentMaterial)) {
            if (this.oreEntries.get(this.currentMaterial) == null) {
                this.oreEntries.remove(this.currentMaterial);
                // If the dropped key was the only one, the array is empty and this index throws.
                this.currentMaterial = ((Integer) this.oreEntries.keySet().toArray()[0]).intValue();
            }
            MaterialEntry entry = (MaterialEntry) this.oreEntries.get(this.currentMaterial);
            return entry.getName();
        }
        if (this.oreEntries.keySet().size() == 0) {
            MaterialEntry diamondEntry = new MaterialEntry("Diamond", true, DetectorSettings.DIAMOND_ID, 0.0F, 0.0F, 0.0F);
            this.oreEntries.put(DetectorSettings.DIAMOND_ID, diamondEntry);
            MaterialEntry ironEntry = new MaterialEntry("Iron", true, DetectorSettings.IRON_ID, 0.0F, 0.0F, 0.0F);
            this.oreEntries.put(DetectorSettings.IRON_ID, ironEntry);

        }

        // The first key in HashMap order, which is not necessarily the lowest id.
        Iterator i = this.oreEntries.keySet().iterator();
        this.currentMaterial = ((Integer) i.next()).intValue();
        MaterialEntry entry = (MaterialEntry) this.oreEntries.get(this.currentMaterial);
        return entry.getName();
    }

    public final float getRotation() {
        return this.rotation;
    }


    public final BufferedImage getOverlayImage(int zoom) {
        return this.overlayImages[zoom];
    }

    public final int getCurrentMaterial() { return this.currentMaterial; }

    public final int getZoomLevel() {
        return this.zoomLevel;
    }

    public final boolean hasPositionChanged()
    {
        boolean changed = false;
        // Compares whole-block coordinates, so movement within one block returns false.
        if ((this.lastX != DetectorBridge.floorPlayerX()) || (this.lastZ != DetectorBridge.floorPlayerZ()) || (this.lastY != DetectorBridge.getPlayerY())) {
            changed = true;
        }
        return changed;
    }

    public final boolean isRotationChanged() {
        return this.rotationChanged;
    }

    public final boolean isDistanceFiltered() {
        return distanceFiltered;
    }

    public final boolean isHidden() {
        return hidden;
    }

    public final boolean hasEntry(int id) {
        return this.oreEntries.containsKey(id);
    }

    public final boolean isVertical() {
        return this.vertical;
    }

    /**
     * Adds the yaw decrease since the last call: yaw going from 10 to 30 turns rotation 0 into
     * -20, which wraps to 340. Because lastYaw starts at 0, the first call turns the map by minus
     * the whole yaw.
     */
    public final void updateRotation() {
            if (this.lastYaw != DetectorBridge.getPlayerYaw()) {
                this.rotation += this.lastYaw - DetectorBridge.getPlayerYaw();
                this.lastYaw = DetectorBridge.getPlayerYaw();
                if (this.rotation >= 360.0F) {
                    while (this.rotation >= 360.0F) {
                        this.rotation -= 360.0F;
                    }
                }
                if (this.rotation < 0.0F) {
                    while (this.rotation < 0.0F) {
                        this.rotation += 360.0F;
                    }
                }
                Minimap.getInstance().setRotation(this.rotation);
                this.rotationChanged = true;
            }
    }

    /**
     * Keeps the caller's array itself, so later writes to it change the colours.
     */
    public final void setBlockColors(int[] blockColors) {
        this.blockColors = blockColors;
    }

    public final void setDistanceFiltered(boolean distanceFiltered) {
        this.distanceFiltered = distanceFiltered;
    }

    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public final void setLastX(int lastX) {
        this.lastX = lastX;
    }

    public final void setLastZ(int lastZ) {
        this.lastZ = lastZ;
    }

    public final void setLastY(int lastY) {
        this.lastY = lastY;
    }

    public final void setCurrentMaterial(int currentMaterial) {
        this.currentMaterial = currentMaterial;
    }

    public final void setOreEntries(HashMap oreEntries) {
        this.oreEntries = oreEntries;
    }

    /**
     * A new list, so editing it leaves the map alone, though the entries themselves are shared.
     */
    public final ArrayList getEntryList() {
        return new ArrayList(this.oreEntries.values());
    }

    public final void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public final void setZoomLevel(int zoomLevel) {
        // Minimap is updated first; the value must stay from 0 to 3 for getOverlayImage and
        // render.
        Minimap.getInstance().setZoomLevel(zoomLevel);
        this.zoomLevel = zoomLevel;
    }

    /**
     * Rebuilds the map keyed by getId, where a later entry with the same id overwrites an earlier
     * one, then saves. currentMaterial is left as is, and getCurrentName picks a new one if its
     * entry is gone.
     */
    public final void updateEntries(List entryList) {
        this.oreEntries.clear();
        Iterator iterator = entryList.iterator();
        while (iterator.hasNext()) {
            MaterialEntry entry = (MaterialEntry) iterator.next();
            this.oreEntries.put(entry.getId(), entry);
        }
        DetectorSettings.saveMaterials(this);
    }

    /**
     * The numbers chosen here are the case labels of getOption and setOption.
     */
    private static HashMap getOptionIds() {
        if (optionIds == null) {
            optionIds = new HashMap();
            optionIds.put(OptionGroup.BIGGER.getName(), 1);
            optionIds.put(OptionGroup.DISTANCE_FILTER.getName(), 2);
            optionIds.put(OptionGroup.DETECTOR_HIDDEN.getName(), 3);
            optionIds.put(OptionGroup.DETECTOR_POSITION.getName(), 4);
            optionIds.put(OptionGroup.DETECTOR_VIEW.getName(), 5);
        }
        return optionIds;
    }

    public final DetectorOption getOption(OptionGroup option) {

        // A group whose name is missing from the table unboxes null and throws
        // NullPointerException.
        int groupId = (Integer)getOptionIds().get(option.getName());
        switch (groupId) {
            case 1:
                return DetectorOption.currentSize();
            case 2:
                return DetectorOption.fromBoolean(this.distanceFiltered);
            case 3:
                return DetectorOption.fromBoolean(this.hidden);
            case 4:
                return DetectorOption.fromName(Minimap.getInstance().getPosition());
            case 5:
                if (this.vertical) {
                    return DetectorOption.VERTICAL;
                }
                return DetectorOption.HORIZONTAL;

            default:
                return null;
        }
    }

    public final void setOption(OptionGroup option, DetectorOption value) {
        int group = (Integer) getOptionIds().get(option.getName());
        switch (group) {
            case 1:
                Minimap.getInstance().setScale(DetectorOption.scaleOf(value));
                return;
            case 2:
                this.distanceFiltered = DetectorOption.isEnabled(value);
                return;
            case 3:
                this.hidden = DetectorOption.isEnabled(value);
                return;
            case 4:
                Minimap.getInstance().setPosition(value.getDisplayName());
                return;
            case 5:
                // Any value other than VERTICAL selects the horizontal view.
                if (value.equals(DetectorOption.VERTICAL)) {
                    this.vertical = true;
                    return;
                }
                this.vertical = false;
        }
    }

    /**
     * Only saves, by passing this detector to DetectorSettings.saveCurrentSettings.
     */
    public final void refresh() {
        DetectorSettings.saveCurrentSettings(this);
    }
}

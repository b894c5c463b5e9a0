/*
 * Draws a circular map of the blocks around the player into the detector's overlay image for the
 * current zoom level, and records where the selected ore material was found in each map cell.
 * render reads the view settings from the OreDetector and reads the world through DetectorBridge.
 * It writes one pixel per map cell, collects the matches in a fresh highlights map and then thins
 * that map with removeNeighbors. It also stores the player position on the detector, and
 * OreDetector.hasPositionChanged later compares against it. One shared instance is reached through
 * getInstance, and the depth of the ore search comes from radius.
 */
package dorvoria;

import java.util.HashMap;

public final class HighlightCache {

    /**
     * Set on the first getInstance call and returned on every later one.
     */
    private static HighlightCache instance = null;
    /**
     * Half-height of the ore search band when distance filtering is on: the default 10 searches
     * from 10 blocks below the player's level to 9 above, because the upper bound is exclusive.
     */
    private int radius = 10;
    /**
     * Matches from the latest render, keyed by BlockId.getKey(). render assigns a new map rather
     * than clearing this one, so a reference taken earlier keeps the previous results.
     */
    private HashMap highlights = new HashMap();

    public static HighlightCache getInstance() {
        if (instance == null) {
            instance = new HighlightCache();
        }
        return instance;
    }

    // Drops highlights lying directly next to another highlight.
    private synchronized void removeNeighbors() {
        // Each pass takes entry i from a fresh copy of the current values and re-reads size(), so
        // the loop works on the map as it has been shrunk by earlier removals.
        for (int i = 0; i < highlights.size(); i++) {
            BlockId current = (BlockId) highlights.values().toArray()[i];
            
            // The eight lookups build X_Y keys from getX() and getY() with offsets of -1, 0 and +1
            // and skip the 0,0 offset, so the current entry survives while its ring goes: an entry
            // at 5,7 removes 4_6 through 6_8.
            String key = "" + (current.getX() - 1) + "_" + (current.getY() - 1);
            if (highlights.containsKey(key)) {
                highlights.remove(key);
            }
            
            key = "" + (current.getX() ) + "_" + (current.getY() - 1);
            if (highlights.containsKey(key)) {
                highlights.remove(key);
            }
            
            key = "" + (current.getX() + 1) + "_" + (current.getY() - 1);
            if (highlights.containsKey(key)) {
                highlights.remove(key);
            }
            
            key = "" + (current.getX() - 1) + "_" + (current.getY());
            if (highlights.containsKey(key)) {
                highlights.remove(key);
            }
            
            key = "" + (current.getX() + 1) + "_" + (current.getY());
            if (highlights.containsKey(key)) {
                highlights.remove(key);
            }
            
            key = "" + (current.getX() - 1) + "_" + (current.getY() + 1);
            if (highlights.containsKey(key)) {
                highlights.remove(key);
            }
            
            key = "" + (current.getX()) + "_" + (current.getY() + 1);
            if (highlights.containsKey(key)) {
                highlights.remove(key);
            }
            
            key = "" + (current.getX() + 1) + "_" + (current.getY() + 1);
            if (highlights.containsKey(key)) {
                highlights.remove(key);
            }
        }
    }

    /**
     * Returns the live map, not a copy, so a caller's changes affect the cache until the next
     * render replaces it.
     */
    public final HashMap<String, BlockId> getHighlights() {
        return this.highlights;
    }

    /**
     * zoomLevel must be 0 to 3, because it indexes the detector's four overlay images, whose sizes
     * of 32, 64, 128 and 256 equal multiplier * 32.
     */
    public final void render(OreDetector detector) {
        this.highlights = new HashMap();
        int zoomLevel = detector.getZoomLevel();
        
        // Zoom 0, 1, 2 and 3 give multipliers 1, 2, 4 and 8, so the map covers a square of 32, 64,
        // 128 or 256 blocks at one pixel per block.
        int multiplier = (int)Math.pow(2.0D, zoomLevel);
        int rowCentre = DetectorBridge.floorPlayerX();
        int columnOrigin = DetectorBridge.floorPlayerZ();
        int level = DetectorBridge.getPlayerY();
        int color;
        int inCircle;

        // In the vertical view the axes rotate: height becomes the row axis, X the column axis, and
        // Z the depth.
        if (detector.isVertical()) {
            rowCentre = DetectorBridge.getPlayerY();
            columnOrigin = DetectorBridge.floorPlayerX();
            level = DetectorBridge.floorPlayerZ();
        }
        
        // Stored before drawing, so hasPositionChanged reports false until the player reaches
        // another whole block; these are the world X, Y and Z even in the vertical view.
        detector.setLastX(DetectorBridge.floorPlayerX());
        detector.setLastY(DetectorBridge.getPlayerY());
        detector.setLastZ(DetectorBridge.floorPlayerZ());
        int alpha;
        // Rows then run from rowCentre - 16m to rowCentre + 16m - 1 and columns from Z + 16m down
        // to Z - 16m + 1, centring the player.
        if (!detector.isVertical())
            columnOrigin += multiplier * 16;
        int rowOrigin = rowCentre - multiplier * 16;
        for (int row = 0; row < multiplier * 32; row++) {
            for (int column = 0; column < multiplier * 32; column++) {
                color = 0x737373;
                inCircle = 0;
                // Distance of this pixel from the image centre at (16m, 16m). Only pixels closer
                // than 16m minus floor(sqrt m) are inside: zoom 1 gives m = 2 and a cutoff of 31
                // around centre 32.
                double d = Math.sqrt((multiplier * 16 - row) * (multiplier * 16 - row) + (multiplier * 16 - column) * (multiplier * 16 - column));
                if (d < multiplier * 16 - (int) Math.sqrt(multiplier)) {
                    inCircle = 1;
                }
                // The row maps to world X and the column to world Z, so pixel (column, row)
                // samples X = rowOrigin + row and Z = columnOrigin - column; topHeight caps both
                // searches below.
                int topHeight = DetectorBridge.getTopHeight(rowOrigin + row, columnOrigin - column);
                if (detector.isVertical()) {
                    topHeight = DetectorBridge.getTopHeight(rowOrigin + row, columnOrigin - column);
                }
                if (inCircle != 0) {
                    // The block just below the player's level sets the base colour; in the
                    // vertical view the sample taken at the next step replaces it.
                    int block = DetectorBridge.getBlockId(rowOrigin + row, level - 1, columnOrigin - column);
                  
                    if (block == 251) {
                        System.out.println("" + "i + m:" + (rowOrigin + row) + " alt - 1:" + (level - 1) + " " + "j - n:" + (columnOrigin - column) + " mat " + block);
                        block = 251;
                    }
                    color = detector.getBlockColor(block);

                    if (detector.isVertical()) {
                        // The column's offset from the centre, column - 16m, is projected along
                        // rotation + 90 degrees, with height rowOrigin + row. At rotation 0 the
                        // cosine rounds to 0 and the sine is 1, so X stays at the player's and Z
                        // runs from level + 16m down to level - 16m + 1.
                        color = detector.getBlockColor(DetectorBridge.getBlockId(columnOrigin + (int) Math.round((column - multiplier * 16) * Math.cos(Math.PI / 2 + Math.toRadians(detector.getRotation()))), rowOrigin + row, level - (int) Math.round((column - multiplier * 16) * Math.sin(Math.PI / 2 + Math.toRadians(detector.getRotation())))));
                    }

                    // Both the ore search and the colour scan run only in the horizontal view, so
                    // a vertical render leaves highlights empty.
                    if (!detector.isVertical()) {
                        int tMin = 2;
                        int tMax = topHeight;
                        if (detector.isDistanceFiltered()) {
                            // Search y is from max(2, level - radius) up to but not including
                            // min(topHeight, level + radius); level 40 and radius 10 give 30 to 49.
                            tMin = Math.max(2, level - this.radius);
                            tMax = Math.min(topHeight, level + this.radius);
                            if (detector.isVertical()) {
                                tMin = -2;
                                tMax = 2;
                            }
                        }
                        // The lowest y holding the current material wins, so each cell adds at
                        // most one highlight. Its height is stored as y - level, which is negative
                        // below the player, and it takes the first character of getCurrentName(),
                        // which therefore must not be empty.
                        for (int y = tMin; y < tMax; y++) {
                            int blockAt;
                            if ((blockAt = DetectorBridge.getBlockId(rowOrigin + row, y, columnOrigin - column)) == detector.getCurrentMaterial()) {
                                String name = detector.getCurrentName();
                                BlockId blockId = new BlockId(name.substring(0, 1), rowOrigin + row, columnOrigin - column, y - level);

                                this.highlights.put(blockId.getKey(), blockId);
                                break;
                            }
                        }
                        // A second scan from level - 3 to level + 2 colours the pixel: lava, then
                        // water, then any block with an entry, lowest y first.
                        tMin = Math.max(2, level - 3);
                        tMax = Math.min(topHeight, level + 3);
                        if (detector.isVertical()) {
                            tMin = -2;
                            tMax = 2;
                        }
                        for (int y = tMin; y < tMax; y++) {
                            int blockAt = DetectorBridge.getBlockId(rowOrigin + row, y, columnOrigin - column);
                            if (detector.isVertical()) {
                                blockAt = DetectorBridge.getBlockId(columnOrigin - column, rowOrigin + row, y);
                            }
                            
                            if (blockAt == DetectorSettings.LAVA_ID) {
                                color = detector.getBlockColor(DetectorSettings.LAVA_ID);
                                break;
                            }
                            if (blockAt == DetectorSettings.WATER_ID) {
                                color = detector.getBlockColor(DetectorSettings.WATER_ID);
                                break;
                            }
                            // If nothing in the band matches, the colour from the block below the
                            // player stays.
                            if (detector.hasEntry(blockAt)) {
                                color = detector.getBlockColor(blockAt);
                                break;
                            }
                        }
                    }
                }
                // Only cells inside the circle whose colour is neither block 0's colour nor 0 get
                // 255 added in the top byte. The grey 0x737373 used outside the circle keeps alpha
                // 0 and so draws transparent in the ARGB image.
                if ((color != detector.getBlockColor(0)) && (color != 0) && (inCircle != 0)) {
                    alpha = 255;

                    color = (alpha << 24) + color;
                }
                
                detector.getOverlayImage(zoomLevel).setRGB(column, row, color);
            }
        }
        // Runs after the whole image is drawn, so the thinning sees every match of this render.
        removeNeighbors();
    }

    /**
     * Takes effect on the next render made with distance filtering on.
     */
    public final void setRadius(int radius) {
        this.radius = radius;
    }
}

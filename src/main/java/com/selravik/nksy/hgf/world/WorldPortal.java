/*
 * Describes a rectangular exit from a map to another HgfLocation, which may be gated by an
 * unlockable key. Callers test a position with contains, check isUseable, and call failedToEnter
 * to run the optional callback set through setOnFail.
 */
package com.selravik.nksy.hgf.world;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.selravik.nksy.hgf.entity.npc.interact.Signpost;
import com.selravik.nksy.hgf.model.saveable.UnlockableData;

public class WorldPortal {

    public Rectangle region;
    public HgfLocation nextLocation;
    public String unlockableKey;
    
    private Signpost signpost;
    private Runnable onFail;
    
    public WorldPortal(Rectangle region, HgfLocation nextLocation, String unlockableKey) {
        this.region = region;
        this.nextLocation = nextLocation;
        this.unlockableKey = unlockableKey;
        
        onFail = null;
        // The signpost text keys are the destination name plus _PORTAL or _PORTAL_CLOSED, and it
        // sits at the region centre; for example, a region at (10, 20) sized 30 by 40 gives (25,
        // 40).
        signpost = new Signpost(
                nextLocation + "_PORTAL",
                nextLocation + "_PORTAL_CLOSED",
                region.getPosition(new Vector2()).add(region.getWidth() / 2, region.getHeight() / 2)
                ); 
    }
    
    public boolean isUseable() {
        // A null key means the portal never needs unlocking.
        return unlockableKey == null || UnlockableData.get().isUnlocked(unlockableKey);
    }
    
    public boolean processInput(float x, float y) {
        return false;
    }
    
    public boolean contains(Vector2 pos) {
        return region.contains(pos);
    }
    
    public void setOnFail(Runnable r) {
        onFail = r;
    }
    
    /**
     * Without a prior setOnFail call, onFail is still null and this does nothing.
     */
    public void failedToEnter() {
        if (onFail != null) onFail.run();
    }

    public void render() {
        
    }
}

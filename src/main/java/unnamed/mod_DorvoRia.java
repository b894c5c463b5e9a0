package unnamed;

import dorvoria.DetectorController;

import net.minecraft.client.Minecraft;

public final class mod_DorvoRia extends BaseMod
{
    private DetectorController detector = null;

    /**
     * Creates the detector and registers the in-game tick hook
     */	
    public mod_DorvoRia()
    {
        try
        {
            if( null == detector )
            {
                detector = new DetectorController();
            }

            // Setup tick hook
            ModLoader.setInGameHook(this, true , false);
        }
        catch( Exception exception )
        {
            // Setup errors are only printed, so loading continues.
            exception.printStackTrace();
        }
    }

    /**
     * Override default ticking method for our render hook.
     */
    @Override
    public final boolean onTickInGame(float partialTick, Minecraft minecraft)
    {
        detector.onRender( minecraft );

        // Returning true keeps the hook registered for later ticks.
        return true;
    }

    /**
     * Returns the mod version string.
     */
    @Override
    public final String getVersion()
    {
        return "V1.33 [1.3.1]";
    }

    @Override
    public final void load()
    {
    }

}

/*
 * Builds and draws a settings page for the detector. w_ rebuilds the buttons for the current page
 * from the OptionGroup values whose selected index matches page, stacks them as a centred column
 * and adds navigation buttons below it. a(aog) writes an option button's value back into the
 * OreDetector and refreshes it, or switches screens for the navigation buttons. The draw method
 * paints a title strip and a backdrop from the list bounds that w_ computes, so it relies on w_
 * having run first.
 */
package unnamed;

import dorvoria.OptionGroup;
import dorvoria.OreDetector;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class EllianGuiOptionScreen
    extends EllianGUIScreenInterface {

    //-------------------------------------------------------------------------
    private static final String[] titles =
    {
        "Ellian's Material Detector Options",
        "Materials"
    };
	
    //-------------------------------------------------------------------------
    private Minecraft mc = super.e;
    /**
     * These copy width and height before the screen is sized, so w_ reads them again before
     * any layout.
     */
    private int screenWidth = f;	
    private int screenHeight = g_2;
    private List buttonList = super.h;
	
    /**
     * Horizontal midpoint, recomputed by w_ and used to place the bottom buttons and the title.
     */
    private int centerX;
    private EllianGuiSimpleButton exitButton;
    private EllianGuiSimpleButton materialsButton;
    private EllianGuiSimpleButton keysButton;

    private OreDetector config;
    /**
     * Selects both the title from titles and which OptionGroup entries appear, so it must stay
     * below the two entries in titles.
     */
    private int page;
    private ArrayList optionButtons;

    /**
     * Bounds of the option column, set in w_ and reused by the draw method for the backdrop and
     * the title position.
     */
    private int listLeft;
    private int listRight;
    private int listTop;
    private int listBottom;

	
    //-------------------------------------------------------------------------
    public EllianGuiOptionScreen(OreDetector config) {
        this.config = config;
        optionButtons = new ArrayList();
        mc = OreDetector.minecraft;
    }

    //-------------------------------------------------------------------------
    private EllianGuiOptionScreen(OreDetector config, int page) {
        this.config = config;
        optionButtons = new ArrayList();
        this.page = 0;
        mc = OreDetector.minecraft;
    }
	
    //-------------------------------------------------------------------------
    @Override
    public void w_() {
        // update window size and button list
        screenWidth = f;
        screenHeight = g_2;
        buttonList = super.h;

        // calculate center offset
        centerX = screenWidth / 2;
		
        // clear button list
        buttonList.clear();
        // Both lists are emptied first so each call rebuilds from scratch instead of appending
        // duplicate buttons.
        optionButtons.clear();

        // setup font renderer
        EllianGUIFontRenderer.fontRenderer = mc.p;

        // Generate the option buttons of the current page and add them to the
        // update list for gui input
        for(OptionGroup option : OptionGroup.copyValues()) {
            // Only groups whose selected index equals the page are shown, and each button starts
            // with the current value held by config.
            if(option.getSelectedIndex() == page) {
                EllianGuiOptionButton button = new EllianGuiOptionButton(config, option);
                button.setValue( config.getOption(option) );
                buttonList.add( button );
                optionButtons.add( button );
            }
        }
		
        // Calculate and fill in the button positions.
        listLeft = screenWidth - EllianGuiOptionButton.getTotalWidth() >> 1;
        // Here >> binds more loosely than + and -, so the whole difference is halved. With width
        // 320, total width 200, height 240 and 5 buttons, listLeft is 60, listRight 260, listTop
        // 95 and listBottom 145, and rows sit 10 apart.
        listTop = screenHeight - (optionButtons.size() * 10) >> 1;
        listRight = screenWidth + EllianGuiOptionButton.getTotalWidth() >> 1;
        listBottom = screenHeight + (optionButtons.size() * 10) >> 1;
        for(int i=0; i < optionButtons.size(); i++) {
            EllianGuiOptionButton button = (EllianGuiOptionButton) optionButtons.get(i);
            button.c = listLeft;
            button.d = listTop + (i * 10);
        }
		
        // Position and add the exit button
        if (page == 0) {
            // On page 0 three 60-wide buttons start at centerX-95, -30 and +35. That leaves
            // 5-pixel gaps, spans centerX±95 and sits 7 below the list.
            exitButton = new EllianGuiSimpleButton(0, centerX - 95, listBottom + 7, 60, 14, "Exit");
            buttonList.add(exitButton);

            materialsButton = new EllianGuiSimpleButton(1, centerX - 30, listBottom + 7, 60, 14, "Materials");
            buttonList.add(materialsButton);

            keysButton = new EllianGuiSimpleButton(2, centerX + 35, listBottom + 7, 60, 14, "Keys");
            buttonList.add(keysButton);
        } else if (page == 1){
            // Other pages show one centred Back button that reuses the exitButton field, so the
            // action handler treats it like Exit.
            exitButton = new EllianGuiSimpleButton(0, centerX - 30, listBottom + 7, 60, 14, "Back");
            buttonList.add(exitButton);
        }
    }
	
    //-------------------------------------------------------------------------
    @Override
    protected void a(aog guiButton) {
        // Option buttons push their value into config and refresh it after every click.
        if (guiButton instanceof EllianGuiOptionButton) {
            // set the module parameters
            EllianGuiOptionButton button = (EllianGuiOptionButton) guiButton; 
            config.setOption(button.getOption(), button.getValue());

            // refresh the detector module
            config.refresh();
        }
        if (guiButton instanceof EllianGuiSimpleButton) {
            if (guiButton == exitButton) {
                // On page 0 this passes null to mc.a. On any other page it opens a new page-0
                // screen.
                mc.a( page != 0 ?  new EllianGuiOptionScreen(config, 0) : null);
            }
            if (guiButton == materialsButton) {
                // The material screen receives this screen as its first argument.
                mc.a( new EllianGuiMaterialScreen(this, config) );
            }
            if (guiButton == keysButton) {
                mc.a( new EllianGuiKeyConfigScreen(config) );
            }
        }
    }
	
    //-------------------------------------------------------------------------
    @Override
    public void a(int mouseX, int mouseY, float partialTicks) {
        String title = titles[page];
        int boxWidth = EllianGUIFontRenderer.fontRenderer.a(title);
        // The title box is centred like the list, with 2 pixels of padding at each side, and spans
        // listTop-22 to listTop-8. The text is drawn 3 below the box's top.
        int boxLeft = screenWidth - boxWidth >> 1;
        int boxRight = screenWidth + boxWidth >> 1;
				
        // Top text overlay
        a(boxLeft - 2, listTop - 22, boxRight + 2, listTop - 8, 0xA0000000);
        a(EllianGUIFontRenderer.fontRenderer, title, centerX, listTop - 19, 0xFFFFFFFF);

        // main overlay
        a(listLeft - 2, listTop - 2, listRight + 2, listBottom + 1, 0xA0000000);
        // The superclass draw is called last, so whatever it draws lands on top of the two
        // translucent backdrops.
        super.a(mouseX, mouseY, partialTicks);
    }
}

package BellaRel;

import javax.microedition.lcdui.Graphics;

/**
 * Screen state 3. BrickRushCanvas calls these through a null reference, so they are static;
 * nothing in the game enters state 3, and they do nothing.
 */
public final class OptionsScreen {

    public static void pointerPressed(int x, int y) {
    }

    public static void paint(Graphics g) {
    }
}

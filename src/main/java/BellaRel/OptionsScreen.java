package BellaRel;

import javax.microedition.lcdui.Graphics;

/**
 * Screen state 3. Nothing in the game enters state 3, so these do nothing.
 */
public final class OptionsScreen {

    public static void pointerPressed(int x, int y) {
    }

    public static void paint(Graphics g) {
    }
}

package BellaRel;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The start-up canvas that BrickRushCanvas makes to ask the phone whether it has touch
 * (hasPointerEvents). It is never shown, so it draws nothing.
 */
public final class StartupCanvas extends Canvas {

    public StartupCanvas(BrickRushCanvas canvas) {
    }

    protected final void paint(Graphics g) {
    }
}

/*
 * A MIDlet lifecycle: on the first start it builds the canvas, shows it and runs it on its own
 * thread; on pause in screen state 4 it flags the canvas paused and stops its five music players.
 */
package BellaRel;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class BellaRel_2 extends MIDlet
{
    private BrickRushCanvas canvas;
    private boolean          started;
    
    public void startApp()
    {
        // The platform can call startApp again after a pause, so this flag keeps the canvas from
        // being rebuilt.
        if (!started) {
            try {
                canvas = new BrickRushCanvas(this);
                System.out.println("heapSize  =  " + Runtime.getRuntime().totalMemory());
                Display.getDisplay(this).setCurrent(canvas);
                new Thread(canvas).start();
            } catch (IOException e) {}
            
            started = true;
        }
    }
  
    public void pauseApp()
    {
        if (canvas.screenState == 4) {
            canvas.paused = true;

            // Any exception from stopping a player is ignored.
            try {
                canvas.musicPlayers[0].stop();
                canvas.musicPlayers[1].stop();
                canvas.musicPlayers[2].stop();
                canvas.musicPlayers[3].stop();
                canvas.musicPlayers[4].stop();
            } catch (Exception e) {}
        }
    }  
  
    public void destroyApp(final boolean b) {
    }
}

package BellaRel;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class BellaRel_2 extends MIDlet
{
    private BrickRushCanvas game;
    private boolean          started;
    
    public void startApp()
    {
        // The MIDlet lifecycle can call startApp again after pauseApp, so this flag keeps the
        // canvas and its worker thread from being created twice.
        if (!started) {
            try {
                game = new BrickRushCanvas(this);
                final long heapSize = Runtime.getRuntime().totalMemory();
                System.out.println("heapSize  =  " + heapSize);
                Display.getDisplay(this).setCurrent(game);
                final Thread worker = new Thread(game);
                worker.start();
            } catch (IOException e2) {}
            
            started = true;
        }
    }
  
    public void pauseApp()
    {
        // Pausing only acts in screen state 4; other states leave the music playing.
        if (game.screenState == 4) {
            game.paused = true;

            // One try covers all five stops, so an exception from any player skips the stops after
            // it.
            try {
                game.musicPlayers[0].stop();
                game.musicPlayers[1].stop();
                game.musicPlayers[2].stop();
                game.musicPlayers[3].stop();
                game.musicPlayers[4].stop();
            } catch (Exception e) {}
        }
    }  
  
    public void destroyApp(final boolean b) {
    }
}

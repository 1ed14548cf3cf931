// Stand-in for PlayerBase's SysMediaPlayer (com.kk.taurus.playerbase, not served): only its class name is registered as decoder plan 0.
package com.kk.taurus.playerbase.player;

public class SysMediaPlayer {
}

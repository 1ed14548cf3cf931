// Stand-in for PlayerBase's ijkplayer decoder plugin MyIjkPlayer (not served): only its class name is registered as decoder plan 100.
package com.kk.taurus.myijkplayer;

public class MyIjkPlayer {
}

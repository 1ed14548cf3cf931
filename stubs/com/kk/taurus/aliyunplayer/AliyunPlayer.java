// Stand-in for PlayerBase's Aliyun player decoder plugin AliyunPlayer (not served): only its class name is registered as decoder plan 300.
package com.kk.taurus.aliyunplayer;

public class AliyunPlayer {
}

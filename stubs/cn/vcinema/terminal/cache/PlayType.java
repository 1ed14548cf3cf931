// Stands in for the terminal SDK's PlayType (cn.vcinema.terminal.cache, not served): how an address is played or downloaded.
package cn.vcinema.terminal.cache;

public enum PlayType {
    /** straight from the address, no P2P engine */
    CDN,
    ALI_PCDN,
    QCLOUD_P2P,
    XUNLEI_P2P,
    TITAN_P2P
}

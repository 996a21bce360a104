// Stand-in for ijkplayer (tv.danmaku.ijk.media.player): loader of the native libraries (none here).
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName);
}

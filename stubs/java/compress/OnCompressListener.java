// Stand-in for the Luban image compressor: its OnCompressListener under the renamed package one screen
// imports it from.
package compress;

public interface OnCompressListener extends top.zibin.luban.OnCompressListener {
}

// Stand-in for the Luban image compressor: its OnCompressListener under the renamed name one screen uses.
package compress;

public interface CompressCallback extends top.zibin.luban.OnCompressListener {
}

// Stand-in for the Luban image compressor: its OnCompressListener under the renamed package most screens
// import it from.
package compress;

public interface CompressListener extends top.zibin.luban.OnCompressListener {
}

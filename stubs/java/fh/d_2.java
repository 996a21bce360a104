// Stand-in for the Luban image compressor: its OnCompressListener under the obfuscated name two screens use,
// where onSuccess(File) is called a(File).
package fh;

import java.io.File;

public interface d_2 extends top.zibin.luban.OnCompressListener {
    void a(File file);

    @Override
    default void onSuccess(File file) {
        a(file);
    }
}

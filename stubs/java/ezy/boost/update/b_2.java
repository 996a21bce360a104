// Stand-in for the missing parts of the ezy in-app update library (ezy.boost.update): its string resources
// under their obfuscated names (b_2.d_2 = R.string): g the default update text, a and d the parts of the
// version line. The texts are the app's own strings.
package ezy.boost.update;

public final class b_2 {
    private b_2() {
    }

    public static final class d_2 {
        public static final int g = com.selrivel.mwbox.R.string.update_default_content;
        public static final int a = com.selrivel.mwbox.R.string.update_current_version;
        public static final int d = com.selrivel.mwbox.R.string.update_new_version;

        private d_2() {
        }
    }
}
